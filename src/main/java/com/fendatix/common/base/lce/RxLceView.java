package com.fendatix.common.base.lce;

import com.fendatix.common.base.RxBaseView;

/**
 * Loading-Content-Error view for one model M.
 */
public interface RxLceView<M> extends RxBaseView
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

    void setData(M data);

    void loadData(boolean pullToRefresh);
}
