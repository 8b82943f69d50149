/*
 * Shows one test-drive order, which it loads by id through the presenter when the activity starts.
 * testDriveOrderData stores the returned bean and fills the views, choosing which rows are visible
 * and what the bottom button does from the order status. Sending the start command leads to
 * startDriveResult, which starts a one-second Timer. Each tick decrements a shared counter on the
 * timer thread and posts a message to mHandler on the main thread. Every third second the handler
 * polls the command status, and orderOperStaResult ends the countdown on success or failure; if
 * neither comes first, the countdown stops at zero with a timeout message. stopCheckReturnCar is
 * the single place that tears down the dialog, the timer and any queued ticks.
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
import com.fendatix.changan.presenter.testdrive.TestDriveOrderDetailPresenter;
import com.fendatix.changan.rxapp.DkBaseActivity;
import com.fendatix.changan.support.DialogUtil;
import com.fendatix.changan.support.DrawSourceUtil;
import com.fendatix.changan.ui.activity.order.RouteMapEntryActivity;
import com.fendatix.changan.view.testdrive.TestDriveOrderDetailView;
import com.fendatix.changan.widget.CustomTitleView;
import com.fendatix.common.utils.android.PublicIntentUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts both as the screen and as the view interface that TestDriveOrderDetailPresenter calls back
 * with results.
 */
public class TestDriveOrderDetailActivity extends DkBaseActivity<TestDriveOrderDetailView, TestDriveOrderDetailPresenter> implements TestDriveOrderDetailView {

    /**
     * 倒计时消息标识
     */
    private static final int RETURN_NUMBER_COUNT = 101;
    /**
     * The bound fields below are filled in by the ViewBinder's bind and cleared by its unbind.
     */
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
    @Bind(R.id.tvTestDriveOrderTimeDur)
    TextView tvTestDriveOrderTimeDur;
    @Bind(R.id.viewForTimeDur)
    View viewForTimeDur;
    @Bind(R.id.linearForOrderDur)
    LinearLayout linearForOrderDur;
    @Bind(R.id.tvTestDriveOrderTakeStartTime)
    TextView tvTestDriveOrderTakeStartTime;
    @Bind(R.id.linearReturnTitle)
    LinearLayout linearReturnTitle;
    @Bind(R.id.tvTestDriveOrderTakeEndTime)
    TextView tvTestDriveOrderTakeEndTime;
    @Bind(R.id.tvTestDriveStore)
    TextView tvTestDriveStore;
    @Bind(R.id.tvOrderHasEvaluate)
    TextView tvOrderHasEvaluate;
    @Bind(R.id.viewEvaluate)
    View viewEvaluate;
    @Bind(R.id.btnSubmit)
    Button btn_submit;


    /**
     * mMyBackTimeTask and mCheckReturnTimer are created together in startCarCheck and set back to
     * null together in stopCheckReturnCar.
     */
    private MyBackTimeTask mMyBackTimeTask;
    private Timer mCheckReturnTimer;
    /**
     * The builder is created once and reused; every call to showLoadingDialog builds a fresh
     * dialog from it.
     */
    private MaterialDialog.Builder mMaterialBuild;
    private MaterialDialog mMaterialLoadingDialog;
    /**
     * Seconds left in the countdown. The Timer thread writes it and the main-thread handler reads
     * it, hence volatile.
     */
    private volatile int mNunber = 0;
    /**
     * Operation id returned when the start command is accepted; it is sent with every status poll.
     */
    private long opId;
    private long mShowLoadingTime = 0;
    /**
     * Created during field initialisation with no Looper argument, so it is bound to the thread
     * that constructs the activity. All countdown UI work therefore runs on that thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case RETURN_NUMBER_COUNT:
                    // The counter reaches 0 on the fifteenth tick. The countdown then stops and
                    // shows a timeout message, unless orderOperStaResult has already stopped it.
                    if (mNunber <= 0) {
                        // 关闭loading框
                        stopCheckReturnCar();
                        toastL("指令超时，请重试");
                    } else {
                        // Starting from 15, the ticks give 14 down to 0, so a status poll is sent
                        // at 12, 9, 6 and 3 seconds, four polls in all.
                        if (mNunber % 3 == 0) {
                            // 发起执行任务的接口请求
                            Map<String, Object> map = new HashMap<>();
                            map.put("access_token", GlobalContext.getInstance().getDefaultToken());
                            map.put("id", testDriveOrderBean.getId());
                            map.put("opId", opId);
                            presenter.getTestDriveOrderOperSta(map);
                            Log.e("请求数据：", "mNunber-->" + mNunber);
                        }
                        // Refreshes the dialog's seconds count on every tick, including ticks with
                        // no poll.
                        mMaterialLoadingDialog.setContent("允许启动指令执行中 " + mNunber + "秒");
                    }
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * The order id read from the launching intent, which falls back to 0 when the extra is absent.
     */
    private long testDriveId;


    /**
     * Handles EventBus string events on the main thread; only the exact action
     * "finishTestDriveOrderDetail" closes the screen, and any other string is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishThisOrderDetail(String action) {
        if (!TextUtils.isEmpty(action) && action.equals("finishTestDriveOrderDetail")) {
            finish();
        }
    }


    /**
     * Only the bean's id goes into the intent; the activity reloads the full order itself.
     */
    public static Intent newIntent(TestDriveOrderBean bean) {
        Intent intent = new Intent(GlobalContext.getInstance(), TestDriveOrderDetailActivity.class);
        intent.putExtra("testDriveId", bean.getId());
        return intent;
    }

    public static Intent newIntent(long id) {
        Intent intent = new Intent(GlobalContext.getInstance(), TestDriveOrderDetailActivity.class);
        intent.putExtra("testDriveId", id);
        return intent;
    }

    /**
     * 获取布局文件
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_test_drive_order_detail;
    }

    @Override
    protected TestDriveOrderDetailPresenter createPresenter() {
        return new TestDriveOrderDetailPresenter();
    }

    /**
     * Stays null until testDriveOrderData runs. initView, the polling and every click handler read
     * it, so they depend on that callback having arrived first.
     */
    TestDriveOrderBean testDriveOrderBean;

    /**
     * Sets up the title bar, reads the order id and asks the presenter for the order detail. The
     * result comes back through testDriveOrderData.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        mTitle.setLeftButtonFromIcon(R.mipmap.icon_back, new CustomTitleView.OnLeftButtonClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTitle.setTitle("订单详情");

        testDriveId = getIntent().getLongExtra("testDriveId", 0);

        final Map<String, Object> params = new HashMap<>();
        params.put("access_token", GlobalContext.getInstance().getDefaultToken());
        params.put("id", testDriveId);
        presenter.getTestDriveOrderDetail(params);
    }

    /**
     * Presenter callback with the loaded order. It stores the bean before initView runs, because
     * initView reads only from that field.
     */
    @Override
    public void testDriveOrderData(TestDriveOrderBean bean) {
        testDriveOrderBean = bean;
        initView();
    }

    /**
     * 初始化view...
     */
    private void initView() {
        // 订单id
        tvTestDriveOrderId.setText(testDriveOrderBean.getId() + "");
        // 购买车型
        tvTestDriveCarType.setText(testDriveOrderBean.getBrandname() + testDriveOrderBean.getModelname());
        // 预约(开始)时间
        tvTestDriveOrderStartTime.setText(testDriveOrderBean.getBespeaktime());
        // 试驾模式
        tvTestDriveType.setText(testDriveOrderBean.getDrivetypename());

        // The plate, adviser name and adviser phone rows are shown for every status except 0 and
        // 3, which in practice means statuses 1 and 2.
        if (testDriveOrderBean.getStatus() != 3 && testDriveOrderBean.getStatus() != 0) {
            // 车牌号
            linearTestDriveCarNo.setVisibility(View.VISIBLE);
            // 试驾专员
            linearTestDriveStoreContactsName.setVisibility(View.VISIBLE);
            // 预约联系号码
            linearTestDriveStoreContactsPhone.setVisibility(View.VISIBLE);

            // 车牌号
            tvTestDriveCarNo.setText(testDriveOrderBean.getCarplnumber());
            // 试驾专员
            tvTestDriveStoreContactsName.setText(testDriveOrderBean.getAdvisername());
            // 预约联系号码
            tvTestDriveStoreContactsPhone.setText(testDriveOrderBean.getAdvisermobile());
        }

        // For status 2, shows the timing rows with both the take time and the return time. The
        // status 1 branch below shows the same rows but hides the return row.
        if (testDriveOrderBean.getStatus() == 2) {
            // 取车、还车时间Title
            linearTestDriveTimeTitle.setVisibility(View.VISIBLE);
            viewForTimeDur.setVisibility(View.VISIBLE);
            //订单时长
            tvTestDriveOrderTimeDur.setText(testDriveOrderBean.getDuration());
            //取车时间
            tvTestDriveOrderTakeStartTime.setText(testDriveOrderBean.getBegintime());
            //还车时间
            tvTestDriveOrderTakeEndTime.setText(testDriveOrderBean.getReturnTime());
        }
        // 去程(取车)地址
        tvTestDriveStore.setText(testDriveOrderBean.getStorename());

        /**
         * 订单状态
         0  已预约
         1  试驾中
         2  待评价
         3  已取消
         */
        // 订单状态
        switch (testDriveOrderBean.getStatus()) {
            // Status 0: the button asks for confirmation, then sends the cancel request and closes
            // the dialog without waiting for a reply.
            case 0:
                // 已预约
                tvTestDriveOrderState.setText("已预约");
                tvTestDriveOrderState.setTextColor(Color.parseColor("#12C700"));
                // 取消订单
                btn_submit.setBackgroundResource(R.drawable.rb_test_drive_main_green_selected_bg);
                btn_submit.setTextColor(Color.parseColor("#26B7BC"));
                btn_submit.setText("取消订单");
                btn_submit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogUtil.createTwoButtonMessageDialog(TestDriveOrderDetailActivity.this, "提示", "您确定要取消订单吗?", "取消订单", "返回"
                                , view -> {
                                    Map<String, Object> map = new HashMap<String, Object>();
                                    map.put("access_token", GlobalContext.getInstance().getDefaultToken());
                                    map.put("order", testDriveOrderBean.getId());
                                    presenter.cancelOrder(map);
                                    DialogUtil.dimissDialog();
                                });
                    }
                });
                break;
            // Status 1: if no start command has been sent yet, the button sends one, and the reply
            // arrives at startDriveResult. Otherwise the button is hidden and the timing rows are
            // shown without a return time.
            case 1:
                // 判断是否已经发送启动指令
                if (!testDriveOrderBean.isdrive()) {
                    tvTestDriveOrderState.setText("待发送启动指令");
                    tvTestDriveOrderState.setTextColor(Color.parseColor("#12C700"));
                    btn_submit.setText("发送允许启动指令");
                    btn_submit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Map<String, Object> map = new HashMap<String, Object>();
                            map.put("access_token", GlobalContext.getInstance().getDefaultToken());
                            map.put("order", testDriveOrderBean.getId());
                            presenter.startTestDriving(map);
                        }
                    });
                } else {
                    // 试驾中
                    tvTestDriveOrderState.setText("试驾中");
                    tvTestDriveOrderState.setTextColor(Color.parseColor("#FF9100"));
                    btn_submit.setVisibility(View.GONE);
                    // 取车、还车时间Title
                    linearTestDriveTimeTitle.setVisibility(View.VISIBLE);
                    viewForTimeDur.setVisibility(View.VISIBLE);
                    //订单时长
                    tvTestDriveOrderTimeDur.setText(testDriveOrderBean.getDuration());
                    //取车时间
                    tvTestDriveOrderTakeStartTime.setText(testDriveOrderBean.getBegintime());
                    linearReturnTitle.setVisibility(View.GONE);
                }
                // This runs after both branches of status 1, so the state text ends in this colour
                // whichever branch set one above.
                tvTestDriveOrderState.setTextColor(Color.parseColor("#03B5BB"));
                break;
            // Status 2: getIsreview of 0 gives a button that opens the evaluation screen. Any
            // other value hides the button and shows the link to the existing evaluation.
            case 2:
                // 是否评价
                if (testDriveOrderBean.getIsreview() == 0) {
                    tvTestDriveOrderState.setText("待评价");
                    tvTestDriveOrderState.setTextColor(Color.parseColor("#243B48"));
                    // 立即评价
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
                    // 查看评价
                    btn_submit.setVisibility(View.GONE);
                    tvOrderHasEvaluate.setVisibility(View.VISIBLE);
                    viewEvaluate.setVisibility(View.VISIBLE);
                }
                break;
            // Status 3 hides the button. A status outside 0 to 3 matches no case, so the state
            // text and button keep their layout defaults.
            case 3:
                tvTestDriveOrderState.setText("已取消");
                tvTestDriveOrderState.setTextColor(Color.parseColor("#9DA7AB"));
                btn_submit.setVisibility(View.GONE);
                break;
        }

    }

    /**
     * 发启动车指令成功
     *
     * @param resultBean
     */
    @Override
    public void startDriveResult(CommonResultBean resultBean) {
        // A refused command has no opId; its message is already shown.
        if (!resultBean.getSuccess()) return;
        // Reads the operation id from the reply data, then starts the countdown that polls its
        // status.
        opId = (Long) resultBean.getData().get("opId");
        startCarCheck();
    }

    /**
     * 指令执行结果
     *
     * @param commonResultBean
     */
    @Override
    public void orderOperStaResult(CommonResultBean commonResultBean) {
        // opResult is parsed through its string form as a double, so "1", "1.0" and a numeric 1
        // all count as success. Any other value counts as a failure, and the toast shows
        // failReason when it is non-empty, otherwise a generic retry message.
        if (Double.parseDouble(commonResultBean.getData().get("opResult").toString()) != 1) {
            toastL(TextUtils.isEmpty(commonResultBean.getData().get("failReason").toString()) ? "执行失败，请重试！" : commonResultBean.getData().get("failReason").toString());
            stopCheckReturnCar();
        } else {
            toastL("执行成功，请安全驾驶");
            stopCheckReturnCar();
            // Reports success to the launching screen with RESULT_OK and then closes.
            setResult(RESULT_OK);
            finish();

        }
    }


    /**
     * 开始感应任务
     */
    private void startCarCheck() {
        // Tears down any running countdown first, so a second start never leaves two timers
        // posting ticks.
        stopCheckReturnCar();
        mCheckReturnTimer = new Timer();
        mMyBackTimeTask = new MyBackTimeTask();
        // Gives the command 15 seconds, counted as 15 one-second ticks.
        mNunber = 15;
        showLoadingDialog("允许启动指令执行中 " + mNunber + "秒");
        if (mMyBackTimeTask == null) {
            mMyBackTimeTask = new MyBackTimeTask();
        }
        // The first tick comes one second after scheduling, and then one comes every second on the
        // Timer's own thread.
        mCheckReturnTimer.schedule(mMyBackTimeTask, 1000, 1000);

    }

    /**
     * 停止感应车
     */
    private void stopCheckReturnCar() {
        // The dialog is dismissed even when no countdown is running.
        dismissLoadingDialog();
        // The timer and the task are always created together, so checking the task is enough to
        // know the timer exists too.
        if (mMyBackTimeTask != null) {
            mCheckReturnTimer.cancel();
            mCheckReturnTimer = null;
            mMyBackTimeTask.cancel();
            mMyBackTimeTask = null;
        }
        // Drops ticks the timer has already queued, so a late message cannot poll or show the
        // timeout after the countdown has stopped.
        mHandler.removeMessages(RETURN_NUMBER_COUNT);
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown before the activity goes away, so the Timer stops posting ticks to
        // it.
        stopCheckReturnCar();
        super.onDestroy();
    }

    /**
     * 倒计时任务
     */
    class MyBackTimeTask extends TimerTask {

        @Override
        public void run() {
            // Runs on the Timer thread. It only changes the counter and hands the UI work to
            // mHandler on the main thread.
            mNunber--;
            mHandler.sendEmptyMessage(RETURN_NUMBER_COUNT);
        }
    }


    /**
     * 试驾专员电话
     */
    @OnClick(R.id.tvTestDriveStoreContactsPhone)
    protected void callPhone() {

        // ACTION_DIAL opens the dialer with the adviser's number already filled in; it does not
        // place the call.
        PublicIntentUtils.startActionIntent(this, Intent.ACTION_DIAL, "tel:" + testDriveOrderBean.getAdvisermobile());
    }

    /**
     * 是否显示订单时长
     */
    @OnClick(R.id.tvTestDriveOrderTimeDur)
    protected void timeDurVisibleOrNo() {
        // Toggles the duration details and swaps the arrow icon to match: down when the details
        // are hidden, up when they are shown.
        if (linearForOrderDur.getVisibility() == View.VISIBLE) {
            linearForOrderDur.setVisibility(View.GONE);
            DrawSourceUtil.setViewDraw(this, tvTestDriveOrderTimeDur, R.mipmap.icon_instant_order_down, 3);
        } else {
            linearForOrderDur.setVisibility(View.VISIBLE);
            DrawSourceUtil.setViewDraw(this, tvTestDriveOrderTimeDur, R.mipmap.icon_instant_order_up, 3);
        }
    }


    /**
     * 跳转至地图界面
     */
    @OnClick(R.id.tvTestDriveStore)
    protected void goStoreMap() {
        // Builds an AMap PoiItem for the store: its coordinates as a LatLonPoint of latitude then
        // longitude, its name as the title and its address as the snippet. The map screen also
        // receives the address and the whole order.
        PoiItem point = new PoiItem("1", new LatLonPoint(testDriveOrderBean.getStorelat(), testDriveOrderBean.getStorelon()), testDriveOrderBean.getStorename(), testDriveOrderBean.getStoreaddress());
        startActivity(RouteMapEntryActivity.newIntent(point, testDriveOrderBean.getStoreaddress(), testDriveOrderBean));
    }


    /**
     * 跳转至评价界面
     */
    @OnClick(R.id.tvOrderHasEvaluate)
    protected void goEvaluateDetail() {
        // Opens the same evaluation screen that the status 2 button uses, for this order's id.
        startActivity(TestDriveOrderEvaluateActivity.newIntent(testDriveOrderBean.getId()));
    }

    /**
     * 显示loading图片
     *
     * @param textMsg
     */
    public void showLoadingDialog(String textMsg) {
        // The builder is set up once with indeterminate progress and cancelable(false), so the
        // user cannot dismiss the dialog during the countdown.
        if (mMaterialBuild == null) {
            mMaterialBuild = new MaterialDialog.Builder(this);
            mMaterialBuild.progress(true, 0).cancelable(false).progressIndeterminateStyle(false);
        }
        mMaterialBuild.content(textMsg);
        // Each call replaces mMaterialLoadingDialog with a new dialog, so dismissLoadingDialog
        // only reaches the most recent one.
        mMaterialLoadingDialog = mMaterialBuild.build();
        mShowLoadingTime = System.currentTimeMillis();

        // If show throws, the exception is logged and ignored, and the countdown keeps running
        // without a visible dialog.
        try {
            mMaterialLoadingDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
    }

    private void closeLoadingDialog() {
        dismissLoadingDialog();
    }

    private void dismissLoadingDialog() {
        // Does nothing when no dialog has been built yet or the dialog is already hidden, so it is
        // harmless to call repeatedly.
        if (mMaterialLoadingDialog != null && mMaterialLoadingDialog.isShowing()) {
            mMaterialLoadingDialog.dismiss();
        }
    }

}
