package com.fendatix.common.base.lcee;

import com.fendatix.common.base.RxBaseView;

import java.util.List;

/**
 * Loading-Content-Error-Empty view for a list of M.
 */
public interface RxLceeView<M> extends RxBaseView
{

    /**
     * pullToRefresh true means a refresh gesture shows its own indicator, so the loading view
     * stays hidden.
     */
    void showLoading(boolean pullToRefresh);

    void showContent();

    /**
     * pullToRefresh true keeps the content on screen; false replaces it with the error view.
     */
    void showError(Throwable e, boolean pullToRefresh);

    /**
     * Null is allowed and means no data.
     */
    void setData(List<M> data);

    void loadData(boolean pullToRefresh);
}
