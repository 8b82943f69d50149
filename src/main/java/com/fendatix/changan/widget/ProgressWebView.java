/*
 * A WebView with a 2dp horizontal ProgressBar added as a child at its top left. The
 * WebChromeClient set here feeds page load progress into the bar: it shows the bar and sets its
 * value below 100, and hides it at 100. onScrollChanged moves the bar by the scroll offset so it
 * stays at the visible top. Setting another WebChromeClient replaces this one, and the bar then
 * stops updating.
 */
package com.fendatix.changan.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

/**
 * 顶部带细进度条的 WebView：页面加载时显示进度，加载完成后隐藏
 */
public class ProgressWebView extends WebView {

    private final ProgressBar progressBar;

    public ProgressWebView(Context context) {
        this(context, null);
    }

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
        // WebView extends AbsoluteLayout, so these params give the bar the full width, a 2dp
        // height, and position 0,0 in content coordinates.
        progressBar.setLayoutParams(new AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height, 0, 0));
        // Layer 0 is a transparent track. Layer 1 is a color clipped horizontally from the start,
        // so the progress level reveals that fraction of the width.
        LayerDrawable drawable = new LayerDrawable(new android.graphics.drawable.Drawable[]{
                new ColorDrawable(Color.TRANSPARENT),
                new ClipDrawable(new ColorDrawable(Color.parseColor("#29BDC3")), Gravity.START, ClipDrawable.HORIZONTAL)});
        // ProgressBar finds its track and fill layers by these two ids.
        drawable.setId(0, android.R.id.background);
        drawable.setId(1, android.R.id.progress);
        progressBar.setProgressDrawable(drawable);
        progressBar.setMax(100);
        addView(progressBar);
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar is hidden without setting its value. The next report below 100
                // makes it visible again with the new value.
                if (newProgress >= 100) {
                    progressBar.setVisibility(GONE);
                } else {
                    if (progressBar.getVisibility() == GONE) {
                        progressBar.setVisibility(VISIBLE);
                    }
                    progressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
    }

    /**
     * 进度条跟着页面滚动，始终停在可见区域的顶部
     */
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // The bar sits in content coordinates and would scroll away with the page. Translating it
        // by the scroll offset cancels that: at t = 500 it moves down 500 px.
        progressBar.setTranslationX(l);
        progressBar.setTranslationY(t);
    }
}
