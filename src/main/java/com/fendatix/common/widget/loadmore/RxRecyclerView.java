/*
 * Keeps an inner adapter behind a WrapperAdapter that adds one trailing footer row, and watches
 * that inner adapter with two observers: the wrapper's own, which re-reports each change to the
 * list at the same positions, and emptyObserver, which toggles the empty view. The single
 * LoadMoreFooterView built in the constructor is moved into whichever footer row is bound. On each
 * idle scroll state, canTriggerLoadMore checks that load-more is on, a listener is set, the footer
 * can load and the last visible position is the footer's; only then is the listener called. Only
 * setIAdapter wires up both observers, so it is the way to give this list an adapter.
 */
package com.fendatix.common.widget.loadmore;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.fendatix.changan.view.footer.LoadMoreFooterView;

/**
 * RecyclerView with a load-more footer and an empty view. The adapter is given with setIAdapter,
 * which wraps it so that a LoadMoreFooterView row follows its items (always there, so that what is
 * posted to the footer runs; load-more is off until setLoadMoreEnabled(true)). When a scroll comes
 * to rest with the footer in sight and the footer can load (LoadMoreFooterView.canLoadMore), the
 * OnLoadMoreListener is called. The empty view is shown while there is no adapter or it has no
 * items, and hidden otherwise.
 */
public class RxRecyclerView extends RecyclerView {

    /**
     * View type of the footer row; the inner adapter must not return this value from
     * getItemViewType, or its rows would be created as empty footer containers.
     */
    private static final int TYPE_LOAD_MORE_FOOTER = Integer.MIN_VALUE + 1;

    /**
     * One instance for every footer row; it is what the listener receives and what
     * getLoadMoreFooterView returns.
     */
    private final LoadMoreFooterView loadMoreFooterView;
    private boolean loadMoreEnabled;
    private OnLoadMoreListener onLoadMoreListener;
    /**
     * Kept beside wrapperAdapter because the empty check counts this adapter's items, not the
     * wrapper's, whose count never drops below one.
     */
    private Adapter iAdapter;
    private WrapperAdapter wrapperAdapter;
    private View emptyView;

    /**
     * Registered on the inner adapter only, in setIAdapter; full changes, insertions and removals
     * re-run the empty check.
     */
    private final AdapterDataObserver emptyObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            checkIfEmpty();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            checkIfEmpty();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            checkIfEmpty();
        }
    };

    public RxRecyclerView(Context context) {
        this(context, null);
    }

    public RxRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RxRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        loadMoreFooterView = new LoadMoreFooterView(context);
        // FrameLayout params because the view is only ever hosted inside a FrameLayout footer
        // container.
        loadMoreFooterView.setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Checked only when scrolling stops, so one gesture that ends with the footer in
                // sight leads to at most one call.
                if (newState == SCROLL_STATE_IDLE && canTriggerLoadMore()) {
                    // Never null here: canTriggerLoadMore returns false when no listener is set.
                    onLoadMoreListener.onLoadMore(loadMoreFooterView);
                }
            }
        });
    }

    public void setLoadMoreEnabled(boolean enabled) {
        // An unchanged value returns early, avoiding a needless rebind of every row.
        if (loadMoreEnabled == enabled) {
            return;
        }
        loadMoreEnabled = enabled;
        if (!enabled) {
            // Only the footer's content is hidden; the footer row itself stays in the list, empty.
            loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
        }
        if (wrapperAdapter != null) {
            // Rebinds every row, the footer included, so the new setting shows at once.
            wrapperAdapter.notifyDataSetChanged();
        }
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        onLoadMoreListener = listener;
    }

    /**
     * The footer row, a LoadMoreFooterView.
     */
    public View getLoadMoreFooterView() {
        return loadMoreFooterView;
    }

    /**
     * Shows adapter's items followed by the load-more footer.
     */
    @SuppressWarnings("unchecked")
    public void setIAdapter(Adapter adapter) {
        // Both observers come off the old inner adapter before the fields are replaced; otherwise
        // it would keep refreshing this list and its empty view after being swapped out.
        if (iAdapter != null) {
            iAdapter.unregisterAdapterDataObserver(emptyObserver);
        }
        if (wrapperAdapter != null) {
            wrapperAdapter.adapter.unregisterAdapterDataObserver(wrapperAdapter.observer);
        }
        iAdapter = adapter;
        // A null adapter clears the list; otherwise the wrapper's constructor registers its
        // forwarding observer on adapter.
        wrapperAdapter = adapter == null ? null : new WrapperAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(emptyObserver);
        }
        setAdapter(wrapperAdapter);
        // Run now because the new adapter sends no change notification on its own; with a null
        // adapter the empty view shows.
        checkIfEmpty();
    }

    /**
     * The adapter given to setIAdapter, null before.
     */
    public Adapter getIAdapter() {
        return iAdapter;
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        checkIfEmpty();
    }

    private void checkIfEmpty() {
        if (emptyView != null) {
            // Example: an inner adapter with 0 items gives the wrapper 1 row, the footer alone,
            // and the empty view is still shown.
            boolean empty = iAdapter == null || iAdapter.getItemCount() == 0;
            emptyView.setVisibility(empty ? VISIBLE : GONE);
        }
    }

    /**
     * Example: 20 inner items make 21 wrapper rows with the footer at position 20; the result is
     * true only when the last visible position is 20.
     */
    private boolean canTriggerLoadMore() {
        if (!loadMoreEnabled || onLoadMoreListener == null || wrapperAdapter == null
                || !loadMoreFooterView.canLoadMore()) {
            return false;
        }
        LayoutManager layoutManager = getLayoutManager();
        // With no children nothing is laid out, so no position can be read.
        if (layoutManager == null || layoutManager.getChildCount() == 0) {
            return false;
        }
        int lastVisible;
        if (layoutManager instanceof LinearLayoutManager) {
            lastVisible = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else {
            // For other layout managers the last attached child stands for the last visible row.
            lastVisible = getChildAdapterPosition(layoutManager.getChildAt(layoutManager.getChildCount() - 1));
        }
        return lastVisible == wrapperAdapter.getItemCount() - 1;
    }

    /**
     * The inner adapter's rows at the same positions, then the footer row (empty while load-more is off, but
     * always there: what is posted to the footer view runs once it is attached).
     */
    private class WrapperAdapter extends Adapter<ViewHolder> {

        private final Adapter<ViewHolder> adapter;
        private final AdapterDataObserver observer;

        WrapperAdapter(Adapter<ViewHolder> adapter) {
            this.adapter = adapter;
            // The observer is kept in a field so setIAdapter can unregister it when the adapter is
            // replaced.
            adapter.registerAdapterDataObserver(observer = new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    notifyItemRangeChanged(positionStart, itemCount);
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                    notifyItemRangeChanged(positionStart, itemCount, payload);
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    // Positions pass through unchanged, since the footer comes after every inner
                    // row.
                    notifyItemRangeInserted(positionStart, itemCount);
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    notifyItemRangeRemoved(positionStart, itemCount);
                }

                @Override
                public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                    // A move is forwarded as a full refresh, not as a move.
                    notifyDataSetChanged();
                }
            });
        }

        private boolean isFooter(int position) {
            // The footer's position is the one just past the inner items, e.g. 5 for 5 inner
            // items.
            return position == adapter.getItemCount();
        }

        @Override
        public int getItemCount() {
            // One more than the inner count, even while load-more is off.
            return adapter.getItemCount() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            return isFooter(position) ? TYPE_LOAD_MORE_FOOTER : adapter.getItemViewType(position);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_LOAD_MORE_FOOTER) {
                // The container starts empty; the shared footer view is put into it at bind time.
                FrameLayout container = new FrameLayout(parent.getContext());
                container.setLayoutParams(new RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                // An anonymous subclass because RecyclerView.ViewHolder is abstract.
                return new ViewHolder(container) {
                };
            }
            return adapter.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            if (isFooter(position)) {
                // The one footer view moves into whichever footer row is being bound.
                FrameLayout container = (FrameLayout) holder.itemView;
                if (loadMoreFooterView.getParent() != container) {
                    // A view can have only one parent, and addView throws while the footer still
                    // sits in an older row, so it is detached first.
                    if (loadMoreFooterView.getParent() != null) {
                        ((ViewGroup) loadMoreFooterView.getParent()).removeView(loadMoreFooterView);
                    }
                    container.addView(loadMoreFooterView);
                }
                return;
            }
            adapter.onBindViewHolder(holder, position);
        }
    }
}
