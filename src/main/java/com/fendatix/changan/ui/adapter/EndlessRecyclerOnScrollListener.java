package com.fendatix.changan.ui.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Calls onLoadMore when the list comes to rest with its last item visible after being moved
 * forward (to the right for a horizontal list, down for a vertical one).
 */
public class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {

    //最近一次滚动是否向前（向右或向下）
    private boolean movedForward = false;

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        movedForward = dx > 0 || dy > 0;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState != RecyclerView.SCROLL_STATE_IDLE || !movedForward) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (!(layoutManager instanceof LinearLayoutManager)) {
            return;
        }
        int lastVisible = ((LinearLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition();
        int itemCount = layoutManager.getItemCount();
        if (itemCount > 0 && lastVisible == itemCount - 1) {
            movedForward = false;
            onLoadMore(recyclerView);
        }
    }

    /**
     * 滑到最后一项时回调
     */
    public void onLoadMore(RecyclerView recyclerView) {
    }
}
