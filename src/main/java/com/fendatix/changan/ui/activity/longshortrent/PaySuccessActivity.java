/*
 * Shows a payment success message and closes itself when a countdown started from 3 completes.
 * init sets the title, shows the optional text passed in the intent, and writes each number the
 * countdown emits into a label. The back arrow, the system back key and the end of the countdown
 * all lead to doSomeThing. That method stops the countdown, posts two string events through
 * EventBusHelper and finishes this activity.
 */
package com.fendatix.changan.ui.activity.longshortrent;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.fendatix.changan.R;
import com.fendatix.changan.app.GlobalContext;
import com.fendatix.changan.rxapp.DkBaseActivity;
import com.fendatix.changan.support.RxCountDown;
import com.fendatix.changan.widget.CustomTitleView;
import com.fendatix.common.base.BasePresenter;
import com.fendatix.common.support.EventBusHelper;

import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action0;

public class PaySuccessActivity extends DkBaseActivity {
    /**
     * Kept so the countdown can be stopped early from doSomeThing or onDestroy. It stays null
     * until init subscribes.
     */
    private Subscription mSubscription;
    private String successTxtStr;

    @Bind(R.id.view_title)
    CustomTitleView mTitle;
    @Bind(R.id.tvPaySuccessTxt)
    TextView tvPaySuccessTxt;
    @Bind(R.id.tvPayCutDownTime)
    TextView tvPayCutDownTime;

    public static Intent newIntent(String successTxtStr) {
        Intent intent = new Intent(GlobalContext.getInstance(), PaySuccessActivity.class);
        intent.putExtra("successTxtStr", successTxtStr);
        return intent;
    }

    /**
     * Builds an intent without the success text, in which case the screen keeps whatever text the
     * layout gives tvPaySuccessTxt.
     */
    public static Intent newIntent() {
        Intent intent = new Intent(GlobalContext.getInstance(), PaySuccessActivity.class);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_success;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        mTitle.setTitle("支付");

        mTitle.setLeftButtonFromIcon(R.mipmap.icon_back, new CustomTitleView.OnLeftButtonClickListener() {
            @Override
            public void onClick(View v) {
                doSomeThing();
            }
        });

        successTxtStr = getIntent().getStringExtra("successTxtStr");
        // TextUtils.isEmpty treats a missing extra (null) and an empty string alike.
        if (!TextUtils.isEmpty(successTxtStr)) {
            tvPaySuccessTxt.setText(successTxtStr);
        }

        // Each emitted value is shown as "(" + n + "s)", so 3 becomes "(3s)". When the stream
        // completes, the screen closes just as if back had been pressed. onError does nothing, so
        // the screen then stays open.
        mSubscription = RxCountDown.countDown(3)
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {

                    }
                })
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {
                        doSomeThing();
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Integer integer) {
                        tvPayCutDownTime.setText(TextUtils.concat("(" + integer.intValue(), "s)"));
                    }
                });
    }

    /**
     * Unsubscribing first means that if the user leaves during the countdown, onCompleted cannot
     * run this method a second time. The events are posted before finish is called.
     */
    private void doSomeThing() {
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }

        EventBusHelper.post("finishLongRentOrderDetailActivity");
        EventBusHelper.post("LongRentOrderPaymentCycleDetailActivity");
        finish();
    }

    @Override
    public void onBackPressed() {
        doSomeThing();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Covers exits that do not go through doSomeThing, so the countdown stops writing to
        // tvPayCutDownTime once the activity is destroyed.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }
}
