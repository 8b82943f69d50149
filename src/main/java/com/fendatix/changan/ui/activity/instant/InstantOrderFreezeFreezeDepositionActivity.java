/*
 * Screen where a user pays a deposit for a reserved item, either by freezing part of their
 * available balance or through the UnionPay payment control. `init` reads `cstId` and asks the
 * presenter for the deposit figures, and the presenter answers through `depositionMessage`, which
 * fills the labels, chooses the default payment option and starts a countdown to `finishTime`.
 * Clicking the confirm button calls `goFreeze`, which picks a presenter request by `freezeType`. A
 * UnionPay pre-pay number starts the payment control, and its result returns through
 * `onActivityResult` to be sent back to the presenter. The countdown subscription and the delayed
 * handler task are both released in `onDestroy`.
 */
package com.fendatix.changan.ui.activity.instant;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.fendatix.changan.R;
import com.fendatix.changan.app.GlobalContext;
import com.fendatix.changan.presenter.instant.InstantOrderFreezeDepositionPresenter;
import com.fendatix.changan.rxapp.DkBaseActivity;
import com.fendatix.changan.support.DialogUtil;
import com.fendatix.changan.support.RxCountDown;
import com.fendatix.changan.view.instant.InstantOrderFreezeDepositionView;
import com.fendatix.changan.widget.CustomTitleView;
import com.unionpay.UPPayAssistEx;

import java.text.DecimalFormat;
import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action0;

/**
 * 保证金支付
 */
public class InstantOrderFreezeFreezeDepositionActivity extends DkBaseActivity<InstantOrderFreezeDepositionView, InstantOrderFreezeDepositionPresenter> implements View.OnClickListener, InstantOrderFreezeDepositionView {
    @Bind(R.id.view_title)
    CustomTitleView mTitle;
    @Bind(R.id.tvCanFreezeLeftTime)
    TextView tvCanFreezeLeftTime;
    @Bind(R.id.tvInstantOrderMoneyDepositionTotal)
    TextView tvInstantOrderMoneyDepositionTotal;
    @Bind(R.id.tvInstantOrderUnionDepositionTotal)
    TextView tvInstantOrderUnionDepositionTotal;
    @Bind(R.id.tvInstantOrderDepositionBalance)
    TextView tvInstantOrderDepositionBalance;
    @Bind(R.id.tvInstantOrderDepositionNeed)
    TextView tvInstantOrderDepositionNeed;
    @Bind(R.id.tvInstantOrderGoRechargeDeposition)
    TextView tvInstantOrderGoRechargeDeposition;
    @Bind(R.id.cbInstantLeftMoneyFreeze)
    CheckBox cbInstantLeftMoneyFreeze;
    @Bind(R.id.cbInstantUnionFreeze)
    CheckBox cbInstantUnionFreeze;
    @Bind(R.id.btnSurePay)
    Button btnSurePay;
    /**
     * Read from the launching intent and sent with every presenter request. It is 0 when the extra
     * is missing.
     */
    private long cstId;
    /**
     * Amount still to top up before the balance can cover the deposit. While it is above 0, the
     * balance option cannot be confirmed.
     */
    private double needDeposition = 0;
    private double totalDeposition = 0;
    private Subscription mSubscription;
    /**
     * Absolute deadline in epoch milliseconds, compared directly with
     * `System.currentTimeMillis()`.
     */
    private long finishTime;
    /**
     * Value 2 selects the UnionPay pre-pay path in `goFreeze`.
     */
    private int freezeType = 1;//默认余额冻结
    private final String mMode = "00";//银联支付控件模式
    /**
     * Created while the activity is constructed on the main thread, so its posted tasks run on the
     * main thread.
     */
    private final Handler mHandler = new Handler();

    public static final String FINISH_INSTANT_ORDER_FREEZE_ACTIVITY = "finishInstantOrderFreezeFreezeDepositionActivity";

    public InstantOrderFreezeFreezeDepositionActivity() {
    }

    /**
     * The application context only supplies the package for the target component; `cstId` travels
     * as a long extra.
     */
    public static Intent newIntent(long cstId) {
        Intent intent = new Intent(GlobalContext.getInstance(), InstantOrderFreezeFreezeDepositionActivity.class);
        intent.putExtra("cstId", cstId);
        return intent;
    }

    /**
     * Finishes the screen when a non-empty String event equals
     * `FINISH_INSTANT_ORDER_FREEZE_ACTIVITY`. Any other string is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishThisActivity(String resultStr) {
        if (!TextUtils.isEmpty(resultStr)) {
            if (resultStr.equals(FINISH_INSTANT_ORDER_FREEZE_ACTIVITY)) {
                finish();
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_instant_order_deposition_pay;
    }

    @Override
    protected InstantOrderFreezeDepositionPresenter createPresenter() {
        return new InstantOrderFreezeDepositionPresenter();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        mTitle.setTitle("支付保证金");
        mTitle.setLeftButtonFromIcon(R.mipmap.icon_back, new CustomTitleView.OnLeftButtonClickListener() {
            @Override
            public void onClick(View button) {
                //支付冻结弹框提醒
                cancelBook();
            }
        });
        // `cstId` must be read before `loadDepositionData`, which puts it in the request.
        cstId = getIntent().getLongExtra("cstId", 0);
        loadDepositionData();
    }

    /**
     * 取消预约
     */
    private void cancelBook() {
        // The first button ("继续支付", keep paying) only closes the dialog. The second ("返回", go
        // back) asks the presenter to cancel the booking for `cstId`. The screen itself does not
        // finish here.
        DialogUtil.createTwoButtonMessageDialog(this, "提示", "返回后，您当前选中的车辆将不再保留", "继续支付", "返回", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogUtil.dimissDialog();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HashMap<String, Object> params = new HashMap<>();
                params.put("access_token", GlobalContext.getInstance().getDefaultToken());
                params.put("cstId", cstId);
                presenter.cancelBook(params);
                DialogUtil.dimissDialog();
            }
        });
    }

    /**
     * Back is routed to the confirmation dialog instead of closing the screen right away.
     */
    @Override
    public void onBackPressed() {
        cancelBook();
    }

    private void loadDepositionData() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("access_token", GlobalContext.getInstance().getDefaultToken());
        params.put("cstId", cstId);
        presenter.getNeedDeposit(params);
    }

    /**
     * `totalDepositionStr` must parse as a double, or this throws. The countdown restarts on every
     * call, so reloading after a top-up resyncs the timer as well as the labels.
     */
    @Override
    public void depositionMessage(String totalDepositionStr, String balanceDepositionStr, double needDepositionNum, long finishTimeNum) {
        this.totalDeposition = Double.parseDouble(totalDepositionStr);
        this.needDeposition = needDepositionNum;
        this.finishTime = finishTimeNum;
        cutDownDepositionTime();
        tvInstantOrderMoneyDepositionTotal.setText("(保证金:￥" + totalDepositionStr + ")");
        tvInstantOrderUnionDepositionTotal.setText("(保证金:￥" + totalDepositionStr + ")");
        tvInstantOrderDepositionBalance.setText("可用余额:￥" + balanceDepositionStr);
        if (needDepositionNum > 0) {
            // Concatenating the double prints its Java form, so 50 shows as "须充值：￥50.0".
            tvInstantOrderDepositionNeed.setText("须充值：￥" + needDepositionNum);
            tvInstantOrderDepositionNeed.setVisibility(View.VISIBLE);
            tvInstantOrderGoRechargeDeposition.setVisibility(View.VISIBLE);
            // When a top-up is needed, the balance option is shown checked but the confirm button
            // is disabled until a reload brings `needDeposition` to 0 or below.
            checkOnePay(cbInstantLeftMoneyFreeze);
            btnSurePay.setEnabled(false);
        } else {
            tvInstantOrderDepositionNeed.setVisibility(View.GONE);
            tvInstantOrderGoRechargeDeposition.setVisibility(View.GONE);
            btnSurePay.setEnabled(true);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();

        // Rebuilds the timer from the wall clock, so the display matches the real time left after
        // the screen was in the background.
        cutDownDepositionTime();
    }

    /**
     * 倒计时
     */
    private void cutDownDepositionTime() {
        // Any running timer is stopped first, so two subscriptions never write to the same label.
        stopSubscription();
        // Remaining whole seconds. For example, a deadline 90,500 ms away gives 90.
        int cutDownTime = (int) ((finishTime - System.currentTimeMillis()) / 1000);
        // Once the deadline has passed, payment is disabled and the screen closes without starting
        // a timer.
        if (cutDownTime <= 0) {
            btnSurePay.setEnabled(false);
            tvCanFreezeLeftTime.setText("00:00");
            finish();
        } else {
            mSubscription = RxCountDown.countDown(cutDownTime).doOnSubscribe(new Action0() {
                @Override
                public void call() {
                }
            }).subscribe(new Subscriber<Integer>() {
                @Override
                public void onCompleted() {
                    btnSurePay.setEnabled(false);
                    tvCanFreezeLeftTime.setText("00:00");
                    finish();
                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onNext(Integer integer) {
                    // Splits the emitted value into minutes and seconds. For example, 125 gives
                    // m=2 and s=5, shown as "02:05".
                    int m = integer / 60;
                    int s = integer % 60;
                    tvCanFreezeLeftTime.setText(new DecimalFormat("00").format(m) + ":" + new DecimalFormat("00").format(s));
                }
            });
        }
    }

    /**
     * Safe to call before any timer exists and more than once.
     */
    private void stopSubscription() {
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }

    private void goFreeze() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("access_token", GlobalContext.getInstance().getDefaultToken());
        params.put("cstId", cstId);
        // The full deposit is sent as `amount`, not the top-up figure.
        params.put("amount", totalDeposition);
        if (freezeType == 1) {
            presenter.instantLeftMoneyFreezeDeposition(params);
        } else {
            presenter.getInstantPrePayDeposition(params);
        }
    }


    @Override
    public void prePayResult(String prePayNumber) {
        // The UnionPay control reports its outcome through `onActivityResult` under the
        // `pay_result` extra.
        UPPayAssistEx.startPay(this, null, null, prePayNumber, mMode);
    }

    @Override
    public void payCallBackSuccess() {
        // Waits 5 s before asking the presenter for the order ID. `onDestroy` removes this task if
        // the screen closes first.
        showModalLoading();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                HashMap<String, Object> params = new HashMap<>();
                params.put("access_token", GlobalContext.getInstance().getDefaultToken());
                params.put("cstId", cstId);
                presenter.getOrderId(params);
                closeModalLoading();
            }
        }, 5000);
    }

    @Override
    @OnClick({R.id.tvInstantOrderGoRechargeDeposition, R.id.cbInstantLeftMoneyFreeze, R.id.cbInstantUnionFreeze, R.id.btnSurePay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvInstantOrderGoRechargeDeposition://去充值
                // Request code 101 is the one `onActivityResult` treats as a finished top-up.
                startActivityForResult(InstantOrderDepositionRechargeNeedMoneyActivity.newIntent(needDeposition, cstId, totalDeposition), 101);
                break;
            case R.id.cbInstantLeftMoneyFreeze://余额
                // The balance option can be confirmed only when nothing remains to top up.
                if (needDeposition > 0) {
                    btnSurePay.setEnabled(false);
                } else {
                    btnSurePay.setEnabled(true);
                }
                freezeType = 1;
                // A click has already toggled the box, so clicking a checked box would clear it.
                // `checkOnePay` sets it back to checked.
                checkOnePay(cbInstantLeftMoneyFreeze);
                // The deadline check runs last so it overrides the enable decision above.
                if (System.currentTimeMillis() >= finishTime) {
                    btnSurePay.setEnabled(false);
                }
                break;
            case R.id.cbInstantUnionFreeze://银联
                freezeType = 2;
                checkOnePay(cbInstantUnionFreeze);
                // The UnionPay option does not depend on the balance, so it is enabled unless the
                // deadline has passed.
                btnSurePay.setEnabled(true);
                if (System.currentTimeMillis() >= finishTime) {
                    btnSurePay.setEnabled(false);
                }
                break;
            case R.id.btnSurePay://确认支付
                goFreeze();
                break;
        }
    }

    /**
     * Makes the two checkboxes behave as a single-choice pair: both are cleared, then the given
     * one is checked.
     */
    private void checkOnePay(CheckBox cb) {
        cbInstantLeftMoneyFreeze.setChecked(false);
        cbInstantUnionFreeze.setChecked(false);
        cb.setChecked(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so `onCompleted` cannot call `finish` or touch views after the
        // screen is destroyed.
        stopSubscription();
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful top-up reloads the deposit figures, which recomputes `needDeposition` and
        // the button states.
        if (resultCode == Activity.RESULT_OK) {//成功
            switch (requestCode) {
                case 101://充值返回
                    loadDepositionData();
                    break;
            }
        }
        // The checks below apply to any result that carries data, whichever request code it came
        // with.
        if (data == null) {
            return;
        }
        /**
         * 支付控件返回字符串:success、fail、cancel 分别代表支付成功，支付失败，支付取消
         */
        String str = data.getExtras().getString("pay_result");

        if (TextUtils.isEmpty(str)) {
            return;
        }

        if (str.equalsIgnoreCase("success")) {
            // A success is confirmed with the presenter only when the control also returned
            // `result_data`. Otherwise the user is told to check the payment themselves.
            if (data.hasExtra("result_data")) {// 将结果数据交给后台确认
                String result = data.getExtras().getString("result_data");
                try {
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("access_token", GlobalContext.getInstance().getDefaultToken());
                    params.put("results", result);
                    params.put("bankType", 4);
                    presenter.getPrePayCallBack(params);
                } catch (Exception e) {
                }
            } else {
                toastL("未收到支付信息，建议确认是否支付成功");
            }
        } else if (str.equalsIgnoreCase("fail")) {
            toastL("支付失败");
        } else if (str.equalsIgnoreCase("cancel")) {
            toastL("您取消了支付");
        }
    }

}
