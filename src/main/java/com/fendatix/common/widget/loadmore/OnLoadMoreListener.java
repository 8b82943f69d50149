package com.fendatix.common.widget.loadmore;

import android.view.View;

/**
 * Raised by RxRecyclerView when the list has been scrolled to its footer.
 */
public interface OnLoadMoreListener {

    /**
     * @param loadMoreView the footer view (a LoadMoreFooterView)
     */
    void onLoadMore(View loadMoreView);
}
