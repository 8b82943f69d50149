package com.fendatix.common.base;

import android.support.annotation.CallSuper;

import com.fendatix.common.support.RxHelper;

import rx.subscriptions.CompositeSubscription;

/**
 * Present a view in MVP. Provide {@link CompositeSubscription} to each item presenter in
 * order to manage the lifecycle of subscriptions.
 */
public abstract class RxBasePresenter<T extends RxBaseView> extends BasePresenter<T>
{

    /**
     * {@link CompositeSubscription} to keep track of all subscriptions initiated by the presenter.
     */
    protected CompositeSubscription mSubscriptions = new CompositeSubscription();

    /**
     * Renews the subscription container if it has been unsubscribed.
     */
    @CallSuper
    public void registerLifeCycle()
    {
        // An unsubscribed CompositeSubscription unsubscribes anything added to it at once, so a
        // fresh one is needed after unRegisterLifeCycle.
        mSubscriptions = RxHelper.getNewCompositeSubIfUnsubscribed(mSubscriptions);
    }

    @CallSuper
    public void unRegisterLifeCycle()
    {
        // This cancels all tracked subscriptions, and registerLifeCycle must run before new ones
        // are added.
        RxHelper.unsubscribeIfNotNull(mSubscriptions);
    }

}
