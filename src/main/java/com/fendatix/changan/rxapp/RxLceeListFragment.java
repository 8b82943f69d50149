/*
 * Fragment version of the paged list screen, built on the LCEE fragment base with contentView
 * being the SwipeRefreshLayout. currentPage starts at 0 and is reset by a refresh, an auto
 * refresh, an empty click or an error click. A load-more increments it, and a failed load-more
 * decrements it. setData turns each delivered page into adapter contents, and setMaxPage decides
 * whether load-more stays enabled. There are no analytics hooks, and the layout manager is built
 * from getRxContext.
 */
package com.fendatix.changan.rxapp;

import android.support.annotation.CallSuper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.fendatix.changan.R;
import com.fendatix.changan.view.footer.LoadMoreFooterView;
import com.fendatix.common.adapter.OnItemClickListener;
import com.fendatix.common.adapter.SuperAdapter;
import com.fendatix.common.base.RxBasePresenter;
import com.fendatix.common.base.lcee.RxLceeFragment;
import com.fendatix.common.base.lcee.RxLceeView;
import com.fendatix.common.widget.loadmore.OnLoadMoreListener;
import com.fendatix.common.widget.loadmore.RxRecyclerView;

import java.util.List;

/**
 * description：下拉刷新+上拉加载更多
 */

public abstract class RxLceeListFragment<M, V extends RxLceeView<M>, P extends RxBasePresenter<V>> extends RxLceeFragment<SwipeRefreshLayout, M, V, P>
        implements
        RxLceeView<M>,
        SwipeRefreshLayout.OnRefreshListener,
        OnLoadMoreListener, OnItemClickListener {

    @Bind(R.id.recyclerView)
    protected RxRecyclerView recyclerView;//recyclerView

    protected SuperAdapter<M> adapter;//通用的适配器(子类不是初始化即可)
    protected LoadMoreFooterView loadMoreFooterView;//加载的底部控件
    protected int currentPage = 0;//当前的页数 0为初始化
    protected int maxPage = 0;//总页数 默认为0


    @CallSuper
    @Override
    protected void init() {
        // The base init must run first. The order after it matters because initListener needs the
        // adapter, and the footer view fetched in setRecyclerView is used by every load path.
        super.init();
        adapter = getAdapter(null);
        setRecyclerView();
        setContentView();
        initListener();
    }


    /**
     * 初始化listener
     */
    private void initListener() {
        ((SwipeRefreshLayout) contentView).setOnRefreshListener(this);
        if (adapter != null) {
            adapter.setOnItemClickListener(this);
        }
        recyclerView.setOnLoadMoreListener(RxLceeListFragment.this);
    }

    /**
     * 设置RecyclerView的
     */
    private void setRecyclerView() {
        recyclerView.setLayoutManager(getLayoutManager());
        loadMoreFooterView = (LoadMoreFooterView) recyclerView.getLoadMoreFooterView();
        recyclerView.setEmptyView(emptyView);
    }

    /**
     * 设置刷新颜色
     */
    private void setContentView() {
        // 设置SwipeRefreshLayout
        ((SwipeRefreshLayout) contentView).setColorSchemeColors(getResources().getColor(R.color.green_main_color));
    }

    /**
     * 是否可以加载更多
     */
    public void enableLoadMore(boolean canload) {
        recyclerView.setLoadMoreEnabled(canload);
    }

    /**
     * 默认纵向
     */
    public RecyclerView.LayoutManager getLayoutManager() {
        // Subclasses can override this method to use another layout; by default the list is
        // vertical.
        LinearLayoutManager staggeredGridLayoutManager = new LinearLayoutManager(getRxContext());
        staggeredGridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        return staggeredGridLayoutManager;
    }

    /**
     * 是否正在加载数据
     */
    public boolean isRefreshing() {
        // True when either the pull spinner is showing or the footer is in LOADING.
        return ((SwipeRefreshLayout) contentView).isRefreshing() || loadMoreFooterView.getStatus() == LoadMoreFooterView.Status.LOADING;
    }


    @Override
    public void onRefresh() {
        currentPage = 0;
        loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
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
        currentPage = 0;
        loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
        // Shows the spinner now and calls loadData(true) 1000 ms later from the footer's message
        // queue.
        loadMoreFooterView.postDelayed(() -> loadData(true), 1000);
    }

    @Override
    public void onLoadMore(View loadMoreView) {
        // Both checks must pass: the footer must allow loading and at least one item must already
        // be shown.
        if (loadMoreFooterView.canLoadMore() && adapter.getItemCount() > 0) {
            currentPage++;
            loadMoreFooterView.setStatus(LoadMoreFooterView.Status.LOADING);
            loadData(true);
        }

    }

    @Override
    public void setData(List<M> data) {
        if (adapter != null && data != null) {
            // Page 0 replaces all items; once currentPage reaches 2, the new items are appended
            // after those of pages 0 and 1.
            if (currentPage == 0) {
                adapter.replaceAll(data);
            } else {
                adapter.addAll(data);
            }
            if (recyclerView.getIAdapter() == null) {
                recyclerView.setIAdapter(adapter);
            }
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onItemClick(View view, int viewType, int position) {

    }

    public abstract SuperAdapter<M> getAdapter(final List<M> datas);


    @Override
    public void onEmptyViewClicked() {
        currentPage = 0;
        loadData(false);
    }

    /**
     * 重新加载点击
     */
    @Override
    public void onErrorViewClicked() {
        currentPage = 0;
        loadData(false);
    }

    /**
     * 分页设置
     */
    public void setMaxPage(int max) {
        maxPage = max;
        // With max 5 and currentPage 4, 4 >= 4 turns load-more off; with currentPage 3 it stays
        // on.
        if (currentPage >= maxPage - 1) {
            recyclerView.setLoadMoreEnabled(false);
        } else {
            recyclerView.setLoadMoreEnabled(true);
        }
    }


    @Override
    public void showContent() {
        super.showContent();
        ((SwipeRefreshLayout) contentView).setRefreshing(false);
        loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
    }

    @Override
    public void showError(Throwable e, boolean pullToRefresh) {
        super.showError(e, pullToRefresh);
        // Only a failed load-more, seen from the LOADING footer, moves the page back, so a retry
        // fetches the failed page again.
        if (loadMoreFooterView.getStatus() == LoadMoreFooterView.Status.LOADING && currentPage > 0) {
            currentPage--;
        }
        ((SwipeRefreshLayout) contentView).setRefreshing(false);
        loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
    }
}
