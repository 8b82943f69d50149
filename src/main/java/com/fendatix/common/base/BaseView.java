package com.fendatix.common.base;

/**
 * The view side of MVP. The presenter reaches the screen that hosts the view through
 * getViewContext.
 */
public interface BaseView
{

    /**
     * The activity showing this view. It is null for a fragment that is not attached to an
     * RxBaseActivity.
     */
    RxBaseActivity getViewContext();
}
