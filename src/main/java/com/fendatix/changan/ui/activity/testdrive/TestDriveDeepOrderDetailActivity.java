/*
 * Shows one deep test-drive order. init requests the order by the intent's id, and
 * testDriveOrderData hands the result to initView. initView fills the text, reveals sections for
 * the order status and gives the submit button its action. For a paid order that has not started,
 * the button sends a start command, and the returned opId starts a 15-second countdown. During the
 * countdown a Timer ticks each second and posts to mHandler, which polls the command status every
 * third tick. Polling ends when orderOperStaResult reports an outcome or the count runs out.
 */
package com.fendatix.changan.ui.activity.testdrive;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.fendatix.changan.R;
import com.fendatix.changan.app.GlobalContext;
import com.fendatix.changan.bean.CommonResultBean;
import com.fendatix.changan.bean.TestDriveOrderBean;
import com.fendatix.changan.presenter.testdrive.TestDriveDeepOrderDetailPresenter;
import com.fendatix.changan.rxapp.DkBaseActivity;
import com.fendatix.changan.support.DialogUtil;
import com.fendatix.changan.support.DrawSourceUtil;
import com.fendatix.changan.support.SpannalbeStringUtils;
import com.fendatix.changan.ui.activity.order.RouteMapEntryActivity;
import com.fendatix.changan.view.testdrive.TestDriveDeepOrderDetailView;
import com.fendatix.changan.widget.CustomTitleView;
import com.fendatix.common.utils.android.PublicIntentUtils;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The presenter calls back the view methods implemented below: testDriveOrderData,
 * startDriveResult and orderOperStaResult.
 */
public class TestDriveDeepOrderDetailActivity extends DkBaseActivity<TestDriveDeepOrderDetailView, TestDriveDeepOrderDetailPresenter> implements TestDriveDeepOrderDetailView {
    @Bind(R.id.view_title)
    CustomTitleView mTitle;
    @Bind(R.id.tvTestDriveOrderState)
    TextView tvTestDriveOrderState;
    @Bind(R.id.tvTestDriveOrderId)
    TextView tvTestDriveOrderId;
    @Bind(R.id.tvTestDriveCarType)
    TextView tvTestDriveCarType;
    @Bind(R.id.tvTestDriveOrderStartTime)
    TextView tvTestDriveOrderStartTime;
    @Bind(R.id.tvTestDriveType)
    TextView tvTestDriveType;
    @Bind(R.id.tvTestDriveDeepDay)
    TextView tvTestDriveDeepDay;
    @Bind(R.id.linearTestDriveCarNo)
    LinearLayout linearTestDriveCarNo;
    @Bind(R.id.tvTestDriveCarNo)
    TextView tvTestDriveCarNo;
    @Bind(R.id.linearTestDriveStoreContactsName)
    LinearLayout linearTestDriveStoreContactsName;
    @Bind(R.id.tvTestDriveStoreContactsName)
    TextView tvTestDriveStoreContactsName;
    @Bind(R.id.linearTestDriveStoreContactsPhone)
    LinearLayout linearTestDriveStoreContactsPhone;
    @Bind(R.id.tvTestDriveStoreContactsPhone)
    TextView tvTestDriveStoreContactsPhone;
    @Bind(R.id.linearTestDriveTimeTitle)
    LinearLayout linearTestDriveTimeTitle;
    @Bind(R.id.viewDeepTime)
    View viewDeepTime;
    @Bind(R.id.tvTestDriveOrderTimeDurTxt)
    TextView tvTestDriveOrderTimeDurTxt;
    @Bind(R.id.tvTestDriveOrderTimeDur)
    TextView tvTestDriveOrderTimeDur;
    @Bind(R.id.linearForOrderDur)
    LinearLayout linearForOrderDur;
    @Bind(R.id.tvTestDriveOrderTakeStartTime)
    TextView tvTestDriveOrderTakeStartTime;
    @Bind(R.id.tvTestDriveOrderBookEndTime)
    TextView tvTestDriveOrderBookEndTime;
    @Bind(R.id.linearTakeEndTime)
    LinearLayout linearTakeEndTime;
    @Bind(R.id.tvTestDriveOrderTakeEndTime)
    TextView tvTestDriveOrderTakeEndTime;
    @Bind(R.id.linearTestDriveOrderAllFee)
    LinearLayout linearTestDriveOrderAllFee;
    @Bind(R.id.viewDepositionTop)
    View viewDepositionTop;
    @Bind(R.id.tvAllFeeTitleTxt)
    TextView tvAllFeeTitleTxt;
    @Bind(R.id.tvTestDriveOrderAllFee)
    TextView tvTestDriveOrderAllFee;
    @Bind(R.id.linearTestDriveOrderFeeVisibleOrNo)
    LinearLayout linearTestDriveOrderFeeVisibleOrNo;
    @Bind(R.id.linearTestDriveDeposition)
    LinearLayout linearTestDriveDeposition;
    @Bind(R.id.tvTestDriveDepositionTitleTxt)
    TextView tvTestDriveDepositionTitleTxt;
    @Bind(R.id.tvTestDriveDeposition)
    TextView tvTestDriveDeposition;
    @Bind(R.id.linearTestDrivePayRentTitle)
    LinearLayout linearTestDrivePayRentTitle;
    @Bind(R.id.tvTestDriveOrderFeeTxt)
    TextView tvTestDriveOrderFeeTxt;
    @Bind(R.id.tvTestDriveBookFee)
    TextView tvTestDriveBookFee;
    @Bind(R.id.linearTestDriveInsurance)
    LinearLayout linearTestDriveInsurance;
    @Bind(R.id.tvTestDriveInsuranceTitle)
    TextView tvTestDriveInsuranceTitle;
    @Bind(R.id.tvTestDriveInsurance)
    TextView tvTestDriveInsurance;
    @Bind(R.id.linearTestDriveOrderTimeOutFee)
    LinearLayout linearTestDriveOrderTimeOutFee;
    @Bind(R.id.tvTestDriveTimeOutFeeTitle)
    TextView tvTestDriveTimeOutFeeTitle;
    @Bind(R.id.tvTestDriveOrderTimeOutFee)
    TextView tvTestDriveOrderTimeOutFee;
    @Bind(R.id.tvTestDriveStore)
    TextView tvTestDriveStore;
    @Bind(R.id.viewDeepDriveEvaluate)
    View viewDeepDriveEvaluate;
    @Bind(R.id.tvOrderHasEvaluate)
    TextView tvOrderHasEvaluate;
    @Bind(R.id.btnSubmit)
    Button btn_submit;
    /**
     * Holds the order id read from the intent, or 0 when the extra is absent.
     */
    private long testDriveId;
    /**
     * Stays null until testDriveOrderData runs. initView, the click handlers and the polling
     * handler all read it, so they depend on the detail response having arrived.
     */
    TestDriveOrderBean testDriveOrderBean;
    /**
     * The Timer and its task exist only while a start-command countdown runs. stopCheckReturnCar
     * nulls both, and its null test on the task decides whether there is anything to cancel.
     */
    private Timer mCheckReturnTimer;
    private MyBackTimeTask mMyBackTimeTask;
    /**
     * Seconds left in the countdown. startCarCheck sets it to 15, the Timer's thread decrements it
     * and mHandler reads it on the main thread.
     */
    private int mNunber;
    /**
     * Message code that the timer task posts for each tick.
     */
    private static final int RETURN_NUMBER_COUNT = 101;
    /**
     * The Handler is created while the activity is constructed, so it is bound to that thread's
     * looper. Each tick's dialog update and status request therefore run there and not on the
     * Timer thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case RETURN_NUMBER_COUNT:
                    // A count of zero or below ends the wait: the countdown stops and a toast says
                    // the command timed out and should be retried. The break skips the dialog
                    // update because the dialog has just been dismissed.
                    if (mNunber <= 0) {
                        stopCheckReturnCar();
                        toastL("指令超时，请重试");
                        break;
                    } else {
                        // poll the operation status every third second
                        if (mNunber % 3 == 0) {
                            // mNunber starts at 15 and the first tick brings it to 14, so status
                            // is requested at 12, 9, 6 and 3, four polls in all. opId, set by
                            // startDriveResult, identifies which command to check.
                            Map<String, Object> map = new HashMap<>();
                            map.put("access_token", GlobalContext.getInstance().getDefaultToken());
                            map.put("id", testDriveOrderBean.getId());
                            map.put("opId", opId);
                            presenter.getTestDriveOrderOperSta(map);
                            Log.e("请求数据：", "mNunber-->" + mNunber);
                        }
                    }
                    // Writes the remaining seconds into the dialog that showLoadingDialog opened,
                    // for example 14 after the first tick.
                    mMaterialLoadingDialog.setContent("允许启动指令执行中 " + mNunber + "秒");
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * Operation id returned for the start command, sent with every status poll.
     */
    private long opId;
    /**
     * Loading dialog for the countdown. showLoadingDialog rebuilds it on each call, and
     * dismissLoadingDialog closes it.
     */
    private MaterialDialog mMaterialLoadingDialog;
    private MaterialDialog.Builder mMaterialBuild;
    private long mShowLoadingTime = 0;

    /**
     * Builds the launch intent from the global application context and carries only the order id.
     * The screen then loads the rest itself.
     */
    public static Intent newIntent(long id) {
        Intent i = new Intent(GlobalContext.getInstance(), TestDriveDeepOrderDetailActivity.class);
        i.putExtra("testDriveId", id);
        return i;
    }

    /**
     * Only the bean's id is passed on, so the screen still fetches the details itself instead of
     * using this bean.
     */
    public static Intent newIntent(TestDriveOrderBean testDriveOrderBean) {
        Intent i = new Intent(GlobalContext.getInstance(), TestDriveDeepOrderDetailActivity.class);
        i.putExtra("testDriveId", testDriveOrderBean.getId());
        return i;
    }

    /**
     * Runs on the main thread when a String event equal to finishTestDriveOrderDetail is
     * delivered, and any other String is ignored. The empty check keeps a null event away from
     * equals.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishThisOrderDetail(String msg) {
        if (!TextUtils.isEmpty(msg) && msg.equals("finishTestDriveOrderDetail")) {
            finish();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_test_drive_deep_order_detail;
    }

    @Override
    protected TestDriveDeepOrderDetailPresenter createPresenter() {
        return new TestDriveDeepOrderDetailPresenter();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        mTitle.setLeftButtonFromIcon(R.mipmap.icon_back, new CustomTitleView.OnLeftButtonClickListener() {
            @Override
            public void onClick(View button) {
                finish();
            }
        });
        mTitle.setTitle("订单详情");
        // The id is read before the request so that it can go into the parameters. A missing extra
        // sends id 0.
        this.testDriveId = getIntent().getLongExtra("testDriveId", 0);
        Map<String, Object> params = new HashMap<>();
        params.put("access_token", GlobalContext.getInstance().getDefaultToken());
        params.put("id", testDriveId);
        presenter.getTestDriveOrderDetail(params);
    }

    @Override
    public void testDriveOrderData(TestDriveOrderBean testDriveOrderBean) {
        this.testDriveOrderBean = testDriveOrderBean;
        initView();
    }

    /**
     * Only shows views and sets or appends text; it never hides a section. Anything not revealed
     * here keeps its layout visibility.
     */
    private void initView() {
        tvTestDriveOrderId.setText(testDriveOrderBean.getId() + "");
        tvTestDriveCarType.setText(testDriveOrderBean.getBrandname() + testDriveOrderBean.getModelname());
        tvTestDriveOrderStartTime.setText(testDriveOrderBean.getBespeaktime());
        tvTestDriveType.setText(testDriveOrderBean.getDrivetypename());
        tvTestDriveDeepDay.setText(testDriveOrderBean.getBespeakday() + "天");
        // The car plate and adviser contact rows appear for every status except 0 and 3, which the
        // switch below treats as booked and cancelled.
        if (testDriveOrderBean.getStatus() != 3 && testDriveOrderBean.getStatus() != 0) {
            linearTestDriveCarNo.setVisibility(View.VISIBLE);
            linearTestDriveStoreContactsName.setVisibility(View.VISIBLE);
            linearTestDriveStoreContactsPhone.setVisibility(View.VISIBLE);
            tvTestDriveCarNo.setText(testDriveOrderBean.getCarplnumber());
            tvTestDriveStoreContactsName.setText(testDriveOrderBean.getAdvisername());
            tvTestDriveStoreContactsPhone.setText(testDriveOrderBean.getAdvisermobile());
        }
        // Driving-time details appear only once driving has begun. That means status 1 with the
        // deposit paid and the driving flag set, or status 2 or 4.
        if ((testDriveOrderBean.getStatus() == 1 && testDriveOrderBean.isDepositIsPay() && testDriveOrderBean.isdrive()) ||
                (testDriveOrderBean.getStatus() == 2) ||
                (testDriveOrderBean.getStatus() == 4)) {
            linearTestDriveTimeTitle.setVisibility(View.VISIBLE);
            viewDeepTime.setVisibility(View.VISIBLE);
            tvTestDriveOrderTimeDur.setText(testDriveOrderBean.getDuration());
            tvTestDriveOrderTakeStartTime.setText(testDriveOrderBean.getBegintime());
            tvTestDriveOrderBookEndTime.setText(testDriveOrderBean.getExpectTetTime());
            // Statuses 2 and 4 also show the return time. When an overtime duration is present, it
            // is appended after the duration in 26 px text.
            if (testDriveOrderBean.getStatus() == 2 || testDriveOrderBean.getStatus() == 4) {
                if (!TextUtils.isEmpty(testDriveOrderBean.getTimeOutDuration())) {
                    tvTestDriveOrderTimeDur.append(SpannalbeStringUtils.setTextSizePx(
                            testDriveOrderBean.getTimeOutDuration(), 26));
                }
                linearTakeEndTime.setVisibility(View.VISIBLE);
                tvTestDriveOrderTakeEndTime.setText(testDriveOrderBean.getReturnTime());
            }
        }
        // The status chooses the state label, which fee rows appear, the total shown and what the
        // submit button does.
        switch (testDriveOrderBean.getStatus()) {
            // Status 0 shows getPayTotal as the total. Each fee row appears only when its amount
            // is above zero, with a bracketed note on when it is paid. The button cancels the
            // order.
            case 0:
                tvAllFeeTitleTxt.setText("合计费用");
                tvTestDriveOrderAllFee.setText(testDriveOrderBean.getPayTotal() + "元");
                linearTestDriveOrderAllFee.setVisibility(View.VISIBLE);
                viewDepositionTop.setVisibility(View.VISIBLE);
                if (testDriveOrderBean.getDeposit() > 0) {
                    linearTestDriveDeposition.setVisibility(View.VISIBLE);
                    tvTestDriveDepositionTitleTxt.append(SpannalbeStringUtils.setTextSizePx("(试驾前支付)", 26));
                    tvTestDriveDeposition.setText(testDriveOrderBean.getDeposit() + "元");
                }
                if (testDriveOrderBean.getPayRent() > 0) {
                    linearTestDrivePayRentTitle.setVisibility(View.VISIBLE);
                    tvTestDriveOrderFeeTxt.append(SpannalbeStringUtils.setTextSizePx("(还车时结算)", 26));
                    tvTestDriveBookFee.setText(testDriveOrderBean.getPayRent() + "元");
                }
                if (testDriveOrderBean.getPayPremium() > 0) {
                    linearTestDriveInsurance.setVisibility(View.VISIBLE);
                    tvTestDriveInsuranceTitle.append(SpannalbeStringUtils.setTextSizePx("(还车时结算)", 26));
                    tvTestDriveInsurance.setText(testDriveOrderBean.getPayPremium() + "元");
                }
                tvTestDriveOrderState.setText("已预约");
                tvTestDriveOrderState.setTextColor(Color.parseColor("#12C700"));
                btn_submit.setBackgroundResource(R.drawable.rb_test_drive_main_green_selected_bg);
                btn_submit.setTextColor(Color.parseColor("#26B7BC"));
                btn_submit.setText("取消订单");
                // The confirm action of the two-button dialog sends the cancel request and closes
                // the dialog. The other button's behaviour is left to DialogUtil.
                btn_submit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogUtil.createTwoButtonMessageDialog(TestDriveDeepOrderDetailActivity.this, "提示", "您确定要取消订单吗?", "取消订单", "返回",
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Map<String, Object> map = new HashMap<>();
                                        map.put("access_token", GlobalContext.getInstance().getDefaultToken());
                                        // Cancel and start requests send the order id under the
                                        // key "order", while the detail and status requests use
                                        // "id".
                                        map.put("order", testDriveOrderBean.getId());
                                        presenter.cancelOrder(map);
                                        DialogUtil.dimissDialog();
                                    }
                                });
                    }
                });
                break;
            // Status 1 has three sub-states: deposit unpaid, deposit paid but not started, and
            // driving.
            case 1:
                tvTestDriveOrderState.setTextColor(Color.parseColor("#12C700"));
                // When the deposit is unpaid, the total and the button both show the deposit. The
                // button opens the deposit payment screen with the order id and the amount.
                if (!testDriveOrderBean.isDepositIsPay()) {
                    tvTestDriveOrderState.setText("待支付保证金");
                    tvAllFeeTitleTxt.setText("待支付保证金");
                    tvTestDriveOrderAllFee.setText(testDriveOrderBean.getDeposit() + "元");
                    linearTestDriveOrderAllFee.setVisibility(View.VISIBLE);
                    viewDepositionTop.setVisibility(View.VISIBLE);
                    if (testDriveOrderBean.getDeposit() > 0) {
                        linearTestDriveDeposition.setVisibility(View.VISIBLE);
                        tvTestDriveDepositionTitleTxt.append(SpannalbeStringUtils.setTextSizePx("(需立即支付)", 26));
                        tvTestDriveDeposition.setText(testDriveOrderBean.getDeposit() + "元");
                    }
                    btn_submit.setText("支付保证金 " + testDriveOrderBean.getDeposit() + "元");
                    btn_submit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(TestDriveOrderDepositionPayActivity.newIntent(testDriveOrderBean.getId(),
                                    testDriveOrderBean.getDeposit()));
                        }
                    });
                } else {
                    // When the deposit is paid but driving has not started, the button sends the
                    // start command. startDriveResult then begins the countdown.
                    if (!testDriveOrderBean.isdrive()) {
                        tvTestDriveOrderState.setText("待发送启动指令");
                        tvAllFeeTitleTxt.setText("待结算");
                        // Rounds the summed fees half-up to two decimals. With fractional doubles
                        // such as 0.1 + 0.2, which gives 0.30000000000000004, the label reads
                        // 0.3元.
                        double money = BigDecimal.valueOf(testDriveOrderBean.getPayRent() + testDriveOrderBean.getPayPremium() + testDriveOrderBean.getPayTimeout())
                                .setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                        tvTestDriveOrderAllFee.setText(money + "元");
                        linearTestDriveOrderAllFee.setVisibility(View.VISIBLE);
                        viewDepositionTop.setVisibility(View.VISIBLE);
                        if (testDriveOrderBean.getPayRent() > 0) {
                            linearTestDrivePayRentTitle.setVisibility(View.VISIBLE);
                            tvTestDriveOrderFeeTxt.append(SpannalbeStringUtils.setTextSizePx("(还车时结算)", 26));
                            tvTestDriveBookFee.setText(testDriveOrderBean.getPayRent() + "元");
                        }
                        if (testDriveOrderBean.getPayPremium() > 0) {
                            linearTestDriveInsurance.setVisibility(View.VISIBLE);
                            tvTestDriveInsuranceTitle.append(SpannalbeStringUtils.setTextSizePx("(还车时结算)", 26));
                            tvTestDriveInsurance.setText(testDriveOrderBean.getPayPremium() + "元");
                        }
                        btn_submit.setText("发送允许启动指令");
                        btn_submit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Map<String, Object> map = new HashMap<>();
                                map.put("access_token", GlobalContext.getInstance().getDefaultToken());
                                map.put("order", testDriveOrderBean.getId());
                                // The presenter answers through startDriveResult.
                                presenter.startTestDriving(map);
                            }
                        });
                    } else {
                        // While driving, the fee summary matches the not-started case, but the
                        // button is hidden.
                        tvTestDriveOrderState.setText("试驾中");
                        tvAllFeeTitleTxt.setText("待结算");
                        double money = BigDecimal.valueOf(testDriveOrderBean.getPayRent() + testDriveOrderBean.getPayPremium() + testDriveOrderBean.getPayTimeout())
                                .setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                        tvTestDriveOrderAllFee.setText(money + "元");
                        linearTestDriveOrderAllFee.setVisibility(View.VISIBLE);
                        viewDepositionTop.setVisibility(View.VISIBLE);
                        if (testDriveOrderBean.getPayRent() > 0) {
                            linearTestDrivePayRentTitle.setVisibility(View.VISIBLE);
                            tvTestDriveOrderFeeTxt.append(SpannalbeStringUtils.setTextSizePx("(还车时结算)", 26));
                            tvTestDriveBookFee.setText(testDriveOrderBean.getPayRent() + "元");
                        }
                        if (testDriveOrderBean.getPayPremium() > 0) {
                            linearTestDriveInsurance.setVisibility(View.VISIBLE);
                            tvTestDriveInsuranceTitle.append(SpannalbeStringUtils.setTextSizePx("(还车时结算)", 26));
                            tvTestDriveInsurance.setText(testDriveOrderBean.getPayPremium() + "元");
                        }
                        // Hiding the button leaves nothing to tap, so no start command can be sent
                        // again from this state.
                        btn_submit.setVisibility(View.GONE);
                    }
                }
                break;
            // Status 2 lists every fee row with a positive amount, without payment notes. The
            // review flag chooses between an evaluate button and a completed state that links to
            // the existing evaluation.
            case 2:
                tvAllFeeTitleTxt.setText("总费用");
                tvTestDriveOrderAllFee.setText(testDriveOrderBean.getPayTotal() + "元");
                linearTestDriveOrderAllFee.setVisibility(View.VISIBLE);
                viewDepositionTop.setVisibility(View.VISIBLE);
                if (testDriveOrderBean.getDeposit() > 0) {
                    linearTestDriveDeposition.setVisibility(View.VISIBLE);
                    tvTestDriveDeposition.setText(testDriveOrderBean.getDeposit() + "元");
                }
                if (testDriveOrderBean.getPayRent() > 0) {
                    linearTestDrivePayRentTitle.setVisibility(View.VISIBLE);
                    tvTestDriveBookFee.setText(testDriveOrderBean.getPayRent() + "元");
                }
                if (testDriveOrderBean.getPayPremium() > 0) {
                    linearTestDriveInsurance.setVisibility(View.VISIBLE);
                    tvTestDriveInsurance.setText(testDriveOrderBean.getPayPremium() + "元");
                }
                if (testDriveOrderBean.getPayTimeout() > 0) {
                    linearTestDriveOrderTimeOutFee.setVisibility(View.VISIBLE);
                    tvTestDriveOrderTimeOutFee.setText(testDriveOrderBean.getPayTimeout() + "元");
                }
                // A review flag of 0 means the order has no evaluation yet, so the button opens
                // the evaluation screen.
                if (testDriveOrderBean.getIsreview() == 0) {
                    tvTestDriveOrderState.setText("待评价");
                    tvTestDriveOrderState.setTextColor(Color.parseColor("#243B48"));
                    btn_submit.setText("立即评价");
                    btn_submit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(TestDriveOrderEvaluateActivity.newIntent(testDriveOrderBean.getId()));
                        }
                    });
                } else {
                    tvTestDriveOrderState.setText("已完成");
                    tvTestDriveOrderState.setTextColor(Color.parseColor("#9DA7AB"));
                    btn_submit.setVisibility(View.GONE);
                    tvOrderHasEvaluate.setVisibility(View.VISIBLE);
                    viewDeepDriveEvaluate.setVisibility(View.VISIBLE);
                }
                break;
            // Status 3 sets only the cancelled label and hides the button, so the fee section
            // keeps its layout visibility.
            case 3:
                tvTestDriveOrderState.setText("已取消");
                tvTestDriveOrderState.setTextColor(Color.parseColor("#9DA7AB"));
                btn_submit.setVisibility(View.GONE);
                break;
            // For status 4, the rent, insurance and overtime rows carry a note saying they must be
            // paid now. The button shows the rounded sum and opens the payment screen.
            case 4:
                tvTestDriveOrderState.setText("待结算");
                tvAllFeeTitleTxt.setText("待结算");
                double money = BigDecimal.valueOf(testDriveOrderBean.getPayRent() + testDriveOrderBean.getPayPremium() + testDriveOrderBean.getPayTimeout())
                        .setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                tvTestDriveOrderAllFee.setText(money + "元");
                linearTestDriveOrderAllFee.setVisibility(View.VISIBLE);
                viewDepositionTop.setVisibility(View.VISIBLE);
                if (testDriveOrderBean.getPayRent() > 0) {
                    linearTestDrivePayRentTitle.setVisibility(View.VISIBLE);
                    tvTestDriveOrderFeeTxt.append(SpannalbeStringUtils.setTextSizePx("(需立即支付)", 26));
                    tvTestDriveBookFee.setText(testDriveOrderBean.getPayRent() + "元");
                }
                if (testDriveOrderBean.getPayPremium() > 0) {
                    linearTestDriveInsurance.setVisibility(View.VISIBLE);
                    tvTestDriveInsuranceTitle.append(SpannalbeStringUtils.setTextSizePx("(需立即支付)", 26));
                    tvTestDriveInsurance.setText(testDriveOrderBean.getPayPremium() + "元");
                }
                if (testDriveOrderBean.getPayTimeout() > 0) {
                    linearTestDriveOrderTimeOutFee.setVisibility(View.VISIBLE);
                    tvTestDriveTimeOutFeeTitle.append(SpannalbeStringUtils.setTextSizePx("(需立即支付)", 26));
                    tvTestDriveOrderTimeOutFee.setText(testDriveOrderBean.getPayTimeout() + "元");
                }
                tvTestDriveOrderState.setTextColor(Color.parseColor("#12C700"));
                double payMoney = BigDecimal.valueOf(testDriveOrderBean.getPayRent() + testDriveOrderBean.getPayPremium() + testDriveOrderBean.getPayTimeout())
                        .setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                btn_submit.setText("支付费用 " + payMoney + "元");
                btn_submit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(TestDriveRechargeOrOrderPayActivity.newIntent(testDriveOrderBean.getId(), 3));
                    }
                });
                break;
            default:
                break;
        }
        // The store name is set for every status, including any value the switch does not match.
        tvTestDriveStore.setText(testDriveOrderBean.getStorename());
    }

    @Override
    public void startDriveResult(CommonResultBean commonResultBean) {
        // A refused command has no opId; its message is already shown.
        if (!commonResultBean.getSuccess()) return;
        // The opId entry must be a Long at runtime for this cast to unbox. The value is kept for
        // the status polls.
        opId = (long) commonResultBean.getData().get("opId");
        startCarCheck();
    }

    @Override
    public void orderOperStaResult(CommonResultBean commonResultBean) {
        // The result is parsed through toString, so 1, 1.0 and "1" all count as success, and any
        // other value counts as failure.
        double result = Double.parseDouble(commonResultBean.getData().get("opResult").toString());
        if (result != 1) {
            // Shows the server's failReason, or a generic retry message when failReason is empty.
            toastL(TextUtils.isEmpty(commonResultBean.getData().get("failReason").toString()) ? "执行失败，请重试！" : commonResultBean.getData().get("failReason").toString());
            stopCheckReturnCar();
        } else {
            toastL("执行成功，请安全驾驶");
            stopCheckReturnCar();
            // On success the countdown stops, RESULT_OK goes back to the caller and the screen
            // closes.
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * Runs a 15 s countdown, with the first tick after 1 s and then one tick every second. Each
     * call builds a new Timer, so any running countdown is stopped first.
     */
    private void startCarCheck() {
        stopCheckReturnCar();
        mCheckReturnTimer = new Timer();
        mMyBackTimeTask = new MyBackTimeTask();
        mNunber = 15;
        showLoadingDialog("允许启动指令执行中 " + mNunber + "秒");
        if (mMyBackTimeTask == null) {
            mMyBackTimeTask = new MyBackTimeTask();
        }
        // Delay and period are in milliseconds: the first tick comes at 1000 ms and then one every
        // 1000 ms. mNunber therefore reaches 0 after about 15 s.
        mCheckReturnTimer.schedule(mMyBackTimeTask, 1000, 1000);
    }

    /**
     * Runs on the Timer's background thread, so it only changes the counter and leaves the rest to
     * mHandler.
     */
    class MyBackTimeTask extends TimerTask {

        @Override
        public void run() {
            mNunber--;
            mHandler.sendEmptyMessage(RETURN_NUMBER_COUNT);
        }
    }


    /**
     * Always dismisses the loading dialog. When a task exists, it also cancels the Timer and its
     * task and clears both, so a new countdown can start. When no countdown is running, it only
     * dismisses the dialog.
     */
    private void stopCheckReturnCar() {
        dismissLoadingDialog();
        if (mMyBackTimeTask != null) {
            mCheckReturnTimer.cancel();
            mCheckReturnTimer = null;
            mMyBackTimeTask.cancel();

            mMyBackTimeTask = null;
        }
    }

    @OnClick(R.id.tvTestDriveStoreContactsPhone)
    protected void callPhone() {
        // Opens the dialer with the adviser's number filled in; the user still places the call.
        PublicIntentUtils.startActionIntent(this, Intent.ACTION_DIAL, "tel:" + testDriveOrderBean.getAdvisermobile());
    }

    @OnClick(R.id.tvTestDriveOrderTimeDur)
    protected void timeDurVisibleOrNo() {
        if (linearForOrderDur.getVisibility() == View.VISIBLE) {
            linearForOrderDur.setVisibility(View.GONE);
            DrawSourceUtil.setViewDraw(this, tvTestDriveOrderTimeDur, R.mipmap.icon_instant_order_down, 3);
        } else {
            linearForOrderDur.setVisibility(View.VISIBLE);
            DrawSourceUtil.setViewDraw(this, tvTestDriveOrderTimeDur, R.mipmap.icon_instant_order_up, 3);
        }
    }

    @OnClick(R.id.tvTestDriveOrderAllFee)
    protected void AllFeeDetailVisibleOrNo() {
        if (linearTestDriveOrderFeeVisibleOrNo.getVisibility() == View.VISIBLE) {
            linearTestDriveOrderFeeVisibleOrNo.setVisibility(View.GONE);
            DrawSourceUtil.setViewDraw(this, tvTestDriveOrderAllFee, R.mipmap.icon_instant_order_down, 3);
        } else {
            linearTestDriveOrderFeeVisibleOrNo.setVisibility(View.VISIBLE);
            DrawSourceUtil.setViewDraw(this, tvTestDriveOrderAllFee, R.mipmap.icon_instant_order_up, 3);
        }
    }

    @OnClick(R.id.tvTestDriveStore)
    protected void goStoreMap() {
        // Wraps the store's coordinates, name and address in a PoiItem for the route map screen.
        // The order bean is passed along as well.
        PoiItem poiItem = new PoiItem("1",
                new LatLonPoint(testDriveOrderBean.getStorelat(), testDriveOrderBean.getStorelon()),
                testDriveOrderBean.getStorename(), testDriveOrderBean.getStoreaddress());
        startActivity(RouteMapEntryActivity.newIntent(poiItem, testDriveOrderBean.getStoreaddress(), testDriveOrderBean));
    }

    @OnClick(R.id.tvOrderHasEvaluate)
    protected void goEvaluateDetail() {
        startActivity(TestDriveOrderEvaluateActivity.newIntent(testDriveOrderBean.getId()));
    }

    /**
     * Keeps one builder, set up once as non-cancelable with indeterminate progress, but builds a
     * fresh dialog with new content on every call.
     */
    public void showLoadingDialog(String content) {
        if (mMaterialBuild == null) {
            mMaterialBuild = new MaterialDialog.Builder(this);
            mMaterialBuild.progress(true, 0)
                    .cancelable(false)
                    .progressIndeterminateStyle(false);
        }
        mMaterialBuild.content(content);
        mMaterialLoadingDialog = mMaterialBuild.build();
        mShowLoadingTime = System.currentTimeMillis();
        // An exception from show is printed and not rethrown, so the countdown keeps running
        // without a visible dialog.
        try {
            mMaterialLoadingDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void closeLoadingDialog() {
        dismissLoadingDialog();
    }

    @Override
    protected void onDestroy() {
        // Stops the timer before the activity goes away, then drops any queued tick messages so
        // the handler does not touch views afterwards.
        stopCheckReturnCar();
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void dismissLoadingDialog() {
        // Works when there is no dialog or it is already hidden, so callers need not know whether
        // a countdown ran.
        if (mMaterialLoadingDialog != null && mMaterialLoadingDialog.isShowing()) {
            mMaterialLoadingDialog.dismiss();
        }
    }

}
