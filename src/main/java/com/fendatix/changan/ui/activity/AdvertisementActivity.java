/*
 * Shows a splash advertisement for a countdown of 3, then opens HomeActivity and finishes. init
 * loads the optional image URL from the launching Intent and starts a countdown. Each tick updates
 * the skip label, and completion navigates home. Tapping the label navigates at once. Navigation
 * and onDestroy both cancel the countdown subscription, so it stops once the screen leaves.
 */
package com.fendatix.changan.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.fendatix.changan.R;
import com.fendatix.changan.app.GlobalContext;
import com.fendatix.changan.rxapp.DkBaseActivity;
import com.fendatix.changan.support.RxCountDown;
import com.fendatix.common.base.BasePresenter;
import com.squareup.picasso.Picasso;

import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action0;

/**
 * 启动页Splash页面
 */

public class AdvertisementActivity extends DkBaseActivity {

    @Bind(R.id.imgAdvertisement)
    ImageView imgAdvertisement;
    @Bind(R.id.tvSkipInstant)
    TextView tvSkipInstant;

    /**
     * Kept so that goHome and onDestroy can cancel the countdown.
     */
    private Subscription mSubscription;
    /**
     * @param imgUrl 加载启动页面的广告
     */
    public static Intent newIntent(String imgUrl) {
        // The imgUrl extra key must match the one read in init.
        Intent intent = new Intent(GlobalContext.getInstance(), AdvertisementActivity.class);
        intent.putExtra("imgUrl", imgUrl);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_advertisement;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        // A missing or empty URL skips Picasso and leaves the image view as the layout defines it.
        final String imgUrl = getIntent().getStringExtra("imgUrl");
        if (!TextUtils.isEmpty(imgUrl)) {
            Picasso.with(GlobalContext.getInstance())
                    .load(imgUrl)
                    .fit()
                    .placeholder(R.mipmap.icon_splash)
                    .error(R.mipmap.icon_splash)
                    .tag(GlobalContext.getInstance())
                    .into(imgAdvertisement);
        }

        mSubscription = RxCountDown.countDown(3)
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {

                    }
                })
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {
                        goHome();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Integer integer) {
                        // A tick value of 2 shows 跳过, a line break, then 2s.
                        tvSkipInstant.setText(TextUtils.concat("跳过\n" + integer + "s"));
                    }
                });

    }

    @OnClick(R.id.tvSkipInstant)
    public void clickSkip() {
        goHome();
    }

    private void goHome() {
        // Unsubscribing first stops onCompleted from opening HomeActivity a second time after a
        // skip click.
        stopSubscription();
        startActivity(HomeActivity.newIntent());
        finish();
    }

    private void stopSubscription() {
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a countdown still running when the screen is destroyed early, so its completion
        // cannot open HomeActivity afterwards.
        stopSubscription();
    }
}
