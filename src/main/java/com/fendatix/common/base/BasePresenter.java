package com.fendatix.common.base;

import android.support.annotation.CallSuper;

import java.lang.ref.WeakReference;

/**
 * Present a view in MVP. The view is held weakly, so a presenter never keeps a finished screen
 * alive.
 */
public abstract class BasePresenter<V extends BaseView>
{

    private WeakReference<V> viewRef;

    /**
     * Called by the base activity or fragment once its views are bound. onViewAttached runs right
     * after the view is stored.
     */
    @CallSuper
    public void attachView(V view)
    {
        viewRef = new WeakReference<>(view);
        onViewAttached();
    }

    public void detachView()
    {
        if (viewRef != null)
        {
            viewRef.clear();
            viewRef = null;
        }
    }

    /**
     * Null before attachView and after detachView.
     */
    public V getView()
    {
        return viewRef == null ? null : viewRef.get();
    }

    public boolean isViewAttached()
    {
        return getView() != null;
    }

    /**
     * Hook for subclasses, run at the end of attachView.
     */
    @CallSuper
    protected void onViewAttached()
    {
    }
}
