/*
 * Lets the user ask for a refund of part of their deposit. newIntent passes a UserDepositionBean,
 * and init reads it to show the refundable amount as a hint and the phone that will get the code.
 * getCode starts a button countdown and asks the presenter for a code. submitRefund checks the
 * amount and code, then hands them to presenter.putRefund. The countdown subscription is kept in a
 * static field and cancelled in onDestroy.
 */
package com.fendatix.changan.ui.activity.usermoney;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.fendatix.changan.R;
import com.fendatix.changan.app.GlobalContext;
import com.fendatix.changan.bean.UserDepositionBean;
import com.fendatix.changan.presenter.usermoney.DepositionRefundPresenter;
import com.fendatix.changan.rxapp.DkBaseActivity;
import com.fendatix.changan.support.RxCountDown;
import com.fendatix.changan.view.usermoney.DepositionRefundView;
import com.fendatix.changan.widget.CustomTitleView;

import java.util.HashMap;

import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action0;

public class DepositionRefundActivity extends DkBaseActivity<DepositionRefundView, DepositionRefundPresenter>
        implements DepositionRefundView {
    //region 界面控件声明
    @Bind(R.id.view_title)
    CustomTitleView mTitle;
    @Bind(R.id.etCanRefundDepositionMoney)
    EditText etCanRefundDepositionMoney;
    @Bind(R.id.tvTellUserCurrentPhone)
    TextView tvTellUserCurrentPhone;
    @Bind(R.id.etGetCodeForCurrentPhone)
    EditText etGetCodeForCurrentPhone;
    @Bind(R.id.tvGetCode)
    TextView tvGetCode;
    //endregion
    private UserDepositionBean userDepositionBean;

    /**
     * The extra key must match the one read in init, or the bean arrives as null.
     */
    public static Intent newIntent(UserDepositionBean userDepositionBean) {
        Intent intent = new Intent(GlobalContext.getInstance(), DepositionRefundActivity.class);
        intent.putExtra("userDepositionBean", userDepositionBean);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_deposition_refund;
    }

    @Override
    protected DepositionRefundPresenter createPresenter() {
        return new DepositionRefundPresenter();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        mTitle.setLeftButtonFromIcon(R.mipmap.icon_back, new CustomTitleView.OnLeftButtonClickListener() {
            @Override
            public void onClick(View button) {
                // The back button reports RESULT_OK to the caller before closing.
                setResult(Activity.RESULT_OK);
                finish();
            }
        });
        mTitle.setTitle("退款申请");
        // The screen expects to be started through newIntent, which supplies this extra.
        userDepositionBean = getIntent().getParcelableExtra("userDepositionBean");
        etCanRefundDepositionMoney.setHint("请输入退款金额\n(可退金额 " + userDepositionBean.getAbleCashDeposit() + "元)");
        tvTellUserCurrentPhone.setText("验证码将发送到 " + GlobalContext.getInstance().getMemberInfo().getMobile());
    }

    /**
     * Because it is static, this holds the countdown started most recently by any instance.
     * stopSubscription clears it.
     */
    private static Subscription mSubscription;

    /**
     * Each tick writes the remaining value followed by "s", for example 42 becomes "42s", then
     * greys out and disables the view. On completion the view gets its label back, turns teal and
     * is enabled again. Taking the view as a parameter keeps the static method independent of any
     * instance.
     */
    private static void cutDownMessage(final TextView tvGetCode) {
        mSubscription = RxCountDown.countDown(59)
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                    }
                })
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {
                        tvGetCode.setText("获取验证码");
                        tvGetCode.setTextColor(Color.parseColor("#26B7BC"));
                        tvGetCode.setEnabled(true);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Integer time) {
                        tvGetCode.setText(TextUtils.concat(time + "s"));
                        tvGetCode.setEnabled(false);
                        tvGetCode.setTextColor(Color.parseColor("#9DA7AB"));
                    }
                });
    }

    /**
     * 发送验证码，并开始计时
     */
    @OnClick(R.id.tvGetCode)
    public void getCode() {
        // The countdown starts before the request is sent and runs whatever the request's outcome.
        cutDownMessage(tvGetCode);
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", 5);
        params.put("access_token", GlobalContext.getInstance().getDefaultToken());
        presenter.getValidationCode(params);
    }

    /**
     * 退款申请
     */
    @OnClick(R.id.btnSure)
    public void submitRefund() {
        String refoundMoney = etCanRefundDepositionMoney.getText().toString().trim();
        if (TextUtils.isEmpty(refoundMoney)) {
            toastS("请输入退款金额");
            return;
        }

        // Amounts below 1 and amounts above the refundable balance are rejected here.
        double money;
        // Text that is not a number gets the same message as empty input.
        try {
            money = Double.parseDouble(refoundMoney);
        } catch (NumberFormatException e) {
            toastS("请输入退款金额");
            return;
        }
        // For example, "0.5" fails the first check. With 100 refundable, "100.01" fails the second
        // check, while "1" and "100" both pass.
        if (money < 1) {
            toastS("退款金额至少为1元");
            return;
        } else if (money > userDepositionBean.getAbleCashDeposit()) {
            toastS("退款金额大于可退保证金余额");
            return;
        }
        // The code is checked only after the amount is valid, so the user sees one message at a
        // time.
        String code = etGetCodeForCurrentPhone.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            toastS("请输入验证码");
            return;
        }

        HashMap<String, Object> params = new HashMap<>();
        params.put("access_token", GlobalContext.getInstance().getDefaultToken());
        params.put("code", code);
        // The parsed double is sent rather than the raw text, so an entry like "01.50" goes out as
        // 1.5.
        params.put("money", money);
        presenter.putRefund(params);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here stops later ticks from writing to the views of a destroyed screen.
        stopSubscription();
    }

    private void stopSubscription() {
        // The check skips the unsubscribe call when no countdown was started or it has already
        // ended. The field is cleared either way.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
        mSubscription = null;
    }
}
