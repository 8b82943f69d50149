/*
 * Shows a slideshow of guide images whose URLs come from the launching Intent, and reveals a skip
 * control only on the last image. SlideShowView reports the current index through the
 * forGetCurrentItem callback declared here. Tapping skip opens HomeActivity and finishes this
 * activity.
 */
package com.fendatix.changan.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.fendatix.changan.R;
import com.fendatix.changan.app.GlobalContext;
import com.fendatix.changan.rxapp.DkBaseActivity;
import com.fendatix.changan.widget.SlideShowView;
import com.fendatix.common.base.BasePresenter;

/**
 * Description:启动页引导模块
 */
public class GuideActivity extends DkBaseActivity {
    @Bind(R.id.slide)
    SlideShowView slideView;
    @Bind(R.id.tvSkipInstant)
    TextView tvSkipInstant;

    /**
     * Stores the URL array under "imgUrls", the key that init reads back.
     */
    public static Intent newIntent(String[] imgUrls) {
        Intent intent = new Intent(GlobalContext.getInstance(), GuideActivity.class);
        intent.putExtra("imgUrls", imgUrls);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    protected BasePresenter createPresenter() {
        // This screen has no presenter.
        return null;
    }


    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        final String[] imgUrls = getIntent().getStringArrayExtra("imgUrls");
        slideView.getInstance(getViewContext(), imgUrls, false, new forGetCurrentItem() {
            @Override
            public void currentItem(int item) {
                // Example: with 4 images the skip view appears only at index 3, and it hides again
                // when the user swipes back to an earlier one.
                if (item == imgUrls.length - 1) {
                    tvSkipInstant.setVisibility(View.VISIBLE);
                } else {
                    tvSkipInstant.setVisibility(View.GONE);
                }

            }
        });
        // A single image is already the last one, so the skip view is shown at once instead of
        // waiting for the callback.
        if (imgUrls.length == 1) {
            tvSkipInstant.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.tvSkipInstant)
    public void clickSkip() {
        startActivity(HomeActivity.newIntent());
        // Finishing here means going back from the home screen does not return to the guide.
        finish();
    }

    /**
     * Callback passed into SlideShowView.getInstance. init compares item with imgUrls.length - 1
     * to decide whether the last image is showing.
     */
    public interface forGetCurrentItem {
        void currentItem(int item);
    }
}
