package com.fendatix.common.base;

import android.support.annotation.CallSuper;

/**
 * Define the relationship of RxBasePresenter and RxBaseView interface. Define the relationship
 * of RxBaseActivity and RxBaseFragment class. Provide methods of RxBaseActivity.
 */
public abstract class RxBaseFragment<V extends RxBaseView, P extends RxBasePresenter<V>>
        extends BaseFragment<V, P>
        implements RxBaseView
{

    /**
     * Registers the lifecycle of the current presenter's subscriptions.
     */
    @CallSuper
    @Override
    protected void init()
    {
        // Without a presenter there is no subscription container to renew.
        if (getPresenter() != null)
        {
            ((RxBasePresenter) getPresenter()).registerLifeCycle();
        }
    }

    @Override
    public void showModalLoading()
    {
        // Needs an RxBaseActivity host, because getRxContext is null otherwise and this call would
        // throw.
        getRxContext().showModalLoading();
    }

    @Override
    public void closeModalLoading()
    {
        getRxContext().closeModalLoading();
    }



    @Override
    public void onDestroy()
    {
        // Presenter subscriptions are cancelled before the fragment's own teardown runs.
        if (getPresenter() != null)
        {
            ((RxBasePresenter) getPresenter()).unRegisterLifeCycle();
        }
        super.onDestroy();
    }

    @Override
    public RxBaseActivity getRxContext()
    {
        // This is false when the fragment is detached, since getActivity is then null.
        if (getActivity() instanceof RxBaseActivity)
        {
            return (RxBaseActivity) getActivity();
        }
        return null;
    }
}
