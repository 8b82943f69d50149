/*
 * Shows the launch screen and compares the version code saved in preferences with the running one
 * to tell an update launch from a normal one, then asks the presenter for banner images of that
 * type. After a delay it opens the guide, an advertisement or the home screen, based on whether
 * images arrived and whether the version is new, and finishes with no transition. The pending jump
 * is removed while paused and posted again on resume.
 */
package com.fendatix.changan.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import cn.jpush.android.api.JPushInterface;

import com.fendatix.changan.R;
import com.fendatix.changan.app.GlobalContext;
import com.fendatix.changan.presenter.SplashPresenter;
import com.fendatix.changan.rxapp.DkBaseActivity;
import com.fendatix.changan.support.SPUtils;
import com.fendatix.changan.view.SplashView;

/**
 * ================================================
 * 启动页面
 * <p>
 * <p>
 * ================================================
 */
public class SplashActivity extends DkBaseActivity<SplashView, SplashPresenter> implements SplashView {
    //当前版本
    private int currentVersion = 0;
    //上一次版本
    private int lastVersion = 0;
    private String[] imgUrls;
    private final Handler handler = new Handler();
    private Runnable nextRunnable;
    private long nextDelay;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        //获取上一次版本
        lastVersion = (int) SPUtils.get(GlobalContext.getInstance(), "VersionCode", 0);
        //获取当前版本
        currentVersion = GlobalContext.getCurrentVersion();
        //获取版本更新状态 1  版本更新 2  正常启动
        int type;
        // A current code above the stored one, such as 12 against 11, or against the default 0 on
        // first run, yields type 1; equal or lower yields 2.
        if (currentVersion > lastVersion) {
            type = 1;
        } else {
            type = 2;
        }
        presenter.loadActiveBanner(type);
        startNextActivity(2000);
    }

    @Override
    protected SplashPresenter createPresenter() {
        return new SplashPresenter();
    }

    @Override
    public void advertisementUrl(String[] imgUrls) {
        // A null result is ignored, keeping any earlier urls.
        if (imgUrls != null) {
            this.imgUrls = imgUrls;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    private void startNextActivity(long dur) {
        nextDelay = dur;
        nextRunnable = new Runnable() {
            @Override
            public void run() {
                // Urls that arrive after this runs are not used. The version code is saved only on
                // the guide path, so after a home launch the next start still compares against the
                // old value.
                if (imgUrls == null || imgUrls.length == 0) {
                    startActivity(HomeActivity.newIntent());
                } else {
                    if (currentVersion > lastVersion) {
                        SPUtils.put(GlobalContext.getInstance(), "VersionCode", GlobalContext.getCurrentVersion());
                        startActivity(GuideActivity.newIntent(imgUrls));
                    } else {
                        startActivity(AdvertisementActivity.newIntent(imgUrls[0]));
                    }
                }
                finish();
                SplashActivity.this.overridePendingTransition(0, 0);
            }
        };
        handler.postDelayed(nextRunnable, dur);
    }


    @Override
    protected void onResume() {
        super.onResume();
        JPushInterface.onResume(this);
        // Removing first keeps a single pending copy; the wait restarts at the full delay instead
        // of resuming the time left.
        if (nextRunnable != null) {
            handler.removeCallbacks(nextRunnable);
            handler.postDelayed(nextRunnable, nextDelay);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        JPushInterface.onPause(this);
        if (nextRunnable != null) {
            handler.removeCallbacks(nextRunnable);
        }
    }
}
