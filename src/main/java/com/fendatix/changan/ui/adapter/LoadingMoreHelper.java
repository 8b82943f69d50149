/*
 * Drives the footer row of a paged RecyclerView list. It inflates one footer view, maps six
 * integer states onto that view's visibility and text, and forwards the end-of-list callback of an
 * EndlessRecyclerOnScrollListener to one registered OnLoadMoreListener. The caller places the
 * footer from getFooterLoadingView in its list, moves the state with setCurrentState around each
 * request, and may call canLoadMore before fetching. The footer starts hidden, in the default
 * state.
 */
package com.fendatix.changan.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fendatix.changan.R;

public class LoadingMoreHelper {
    //初始状态
    public static final int LOADING_DEFAULT = 0;
    //上拉加载更多
    public static final int LOADING_MORE = 1;
    //正在加载中
    public static final int LOADING = 2;
    //加载失败
    public static final int LOADING_FAILURE = 3;
    //加载完成
    public static final int LOADING_COMPLETED = 4;
    //加载没有更多数据
    public static final int LOADING_NO_MORE = 5;
    //记录当前的加载状态
    private int currentLoadingState = LOADING_DEFAULT;
    //加载更多时的底部引用view
    private View footerLoadingView = null;
    private ProgressBar progressBar;
    private TextView loadingTv;
    //滚动监听
    private OnLoadMoreListener onLoadMoreListener;


    public LoadingMoreHelper(Context context,RecyclerView recyclerView) {
        //加载底部Footer
        footerLoadingView = LayoutInflater.from(context).inflate(R.layout.footer_loading_layout, null);
        // Both child views are looked up once here and reused by every setCurrentState call, so
        // the footer layout must contain views with these ids.
        progressBar = (ProgressBar) footerLoadingView.findViewById(R.id.progressBar);
        loadingTv = (TextView) footerLoadingView.findViewById(R.id.loadingTv);
        //初始化底部状态
        setCurrentState(currentLoadingState);
        //添加滑动监听
        recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore(RecyclerView recyclerView) {
                // Every end-of-list callback is forwarded as it comes; canLoadMore is not
                // consulted here, so the state check is left to the listener.
                super.onLoadMore(recyclerView);
                if (onLoadMoreListener != null) {
                    //执行加载更多
                    onLoadMoreListener.loadMore();
                }
            }
        });
    }

    /**
     * The footer is inflated with no parent and is not added to any list here; placing it in the
     * list is up to the caller.
     */
    public View getFooterLoadingView() {
        return footerLoadingView;
    }

    /**
     * 设置上拉加载监听
     */
    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    /**
     * 设置当前加载状态
     */
    public void setCurrentState(int currentLoadingState) {
        this.currentLoadingState = currentLoadingState;
        // A value outside the six constants matches no case: the field still takes the value, but
        // the footer keeps its previous look.
        switch (currentLoadingState) {
            //加载默认
            case LOADING_DEFAULT:
                footerLoadingView.setVisibility(View.GONE);
                break;
            //上拉加载更多
            case LOADING_MORE:
                footerLoadingView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                loadingTv.setVisibility(View.VISIBLE);
                loadingTv.setText("上拉加载更多");
                break;
            //正在加载中
            case LOADING:
                footerLoadingView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.VISIBLE);
                loadingTv.setVisibility(View.VISIBLE);
                loadingTv.setText("正在加载");
                break;
            //加载失败
            case LOADING_FAILURE:
                footerLoadingView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                loadingTv.setVisibility(View.VISIBLE);
                loadingTv.setText("加载失败");
                break;
            //加载完成
            case LOADING_COMPLETED:
                // Completed shows the same prompt as LOADING_MORE, inviting the next pull.
                footerLoadingView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                loadingTv.setVisibility(View.VISIBLE);
                loadingTv.setText("上拉加载更多");
                break;
            case LOADING_NO_MORE:
                footerLoadingView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                loadingTv.setVisibility(View.VISIBLE);
                loadingTv.setText("无更多数据");
                break;
        }


    }


    /**
     * 通过返回来判断是否可以继续上拉加载
     */
    public boolean canLoadMore() {
        // False only for the default and no-more states; loading, failure, completed and more all
        // return true, so a caller can retry after LOADING_FAILURE.
        return currentLoadingState != LOADING_DEFAULT && currentLoadingState != LOADING_NO_MORE;
    }

    /**
     * Implemented by the owner of the list to start the next page request; it is called from the
     * scroll listener registered in the constructor.
     */
    public interface OnLoadMoreListener {
        /**
         * 上拉加载更多时 回调
         */
        public void loadMore();
    }
}
