/*
 * Adds pull-to-refresh on top of the LCE activity base, with contentView being the
 * SwipeRefreshLayout. Subclasses supply a content view, which is placed in a NestedScrollView
 * below a title view, and may supply a bottom view. A pull, a first load or an error click each go
 * to loadData, and showContent or showError stop the spinner. Page start and end are reported to
 * Umeng analytics in onResume and onPause.
 */
package com.fendatix.changan.rxapp;

import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;

import com.fendatix.changan.R;
import com.fendatix.changan.widget.CustomTitleView;
import com.fendatix.common.base.RxBasePresenter;
import com.fendatix.common.base.lce.RxLceActivity;
import com.fendatix.common.base.lce.RxLceView;
import com.umeng.analytics.MobclickAgent;

/**
 * description：添加下拉刷新到LCE
 */
public abstract class RxLceSwipeRefreshActivity<M, V extends RxLceView<M>, P extends RxBasePresenter<V>> extends RxLceActivity<SwipeRefreshLayout, M, V, P>
        implements RxLceView<M>, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Assigned only in dynamicAddView, and only when getLceContentView returns a view; it stays
     * null otherwise.
     */
    public CustomTitleView mTitle;
    protected NestedScrollView lceContent;
    protected LinearLayout linearBottomView;
    /**
     * 初始化
     */
    @CallSuper
    @Override
    protected void init(final Bundle savedInstanceState) {
        // super.init must run first, since the two calls below cast contentView, which has to be
        // set by then.
        super.init(savedInstanceState);
        setContentView();
        initListener();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_lce_swipe_refresh_content_wrap;
    }


    public abstract View getLceContentView();

    /**
     * Returning null, the default, leaves the bottom container empty and linearBottomView unset.
     */
    public View getLceBottomView() {
        return null;
    }

    @Override
    public void dynamicAddView() {
        //NestedScrollView +自定义的titleview
        View view = getLceContentView();
        if (view != null) {
            mTitle = (CustomTitleView) $(R.id.view_title);
            lceContent = (NestedScrollView) $(R.id.nestedScrollView);
            lceContent.addView(view);
        }

        View viewbottom = getLceBottomView();
        if (viewbottom != null) {
            linearBottomView = (LinearLayout) $(R.id.linearBottomView);
            linearBottomView.addView(viewbottom);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getLocalClassName());
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getLocalClassName());
        MobclickAgent.onPause(this);
    }

    /**
     * 初始化listener
     */
    private void initListener() {
        ((SwipeRefreshLayout) contentView).setOnRefreshListener(this);
    }

    /**
     * 设置刷新颜色
     */
    private void setContentView() {
        // 设置SwipeRefreshLayout
        ((SwipeRefreshLayout) contentView).setColorSchemeColors(getResources().getColor(R.color.green_main_color));
    }


    /**
     * 是否正在加载数据
     */
    public boolean isRefreshing() {
        return ((SwipeRefreshLayout) contentView).isRefreshing();
    }


    /**
     * Pull-driven loads pass true, while firstLoad and onErrorViewClicked pass false.
     */
    @Override
    public void onRefresh() {
        loadData(true);
    }

    public void firstLoad() {
        loadData(false);
    }

    /**
     * 自动刷新
     */
    protected void autoRefresh() {
        ((SwipeRefreshLayout) contentView).setRefreshing(true);
        // setRefreshing(true) only shows the spinner and does not notify the OnRefreshListener, so
        // onRefresh is called directly.
        onRefresh();
    }

    @Override
    public void onErrorViewClicked() {
        loadData(false);
    }

    @Override
    public void showContent() {
        // Both outcomes clear the spinner so that a later pull can start again.
        super.showContent();
        ((SwipeRefreshLayout) contentView).setRefreshing(false);
    }

    @Override
    public void showError(Throwable e, boolean pullToRefresh) {
        super.showError(e, pullToRefresh);
        ((SwipeRefreshLayout) contentView).setRefreshing(false);
    }
}
