package com.fendatix.common.base;

import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.fendatix.common.support.EventBusHelper;

import org.greenrobot.eventbus.EventBus;

/**
 * Base fragment. onCreate creates the presenter, onCreateView inflates getLayoutId and
 * onViewCreated binds the @Bind fields, then attaches the presenter. init runs lazily, from onVisible, the first time the fragment is both prepared (its
 * view exists) and visible. Visibility follows setUserVisibleHint (ViewPager) and onHiddenChanged
 * (hide/show transactions), and onVisible is raised on every change to visible.
 */
public abstract class BaseFragment<V extends BaseView, P extends BasePresenter<V>> extends Fragment
        implements BaseView
{

    /**
     * Null when createPresenter returns null.
     */
    protected P presenter;

    /**
     * True between onViewCreated and onDestroyView.
     */
    protected boolean isPrepared;

    /**
     * True while the user can see the fragment.
     */
    protected boolean isVisible;

    /**
     * True until init has run for the current view.
     */
    protected boolean isFirstLoad = true;

    protected abstract int getLayoutId();

    protected abstract P createPresenter();

    /**
     * Runs once per view, the first time it is visible.
     */
    protected void init()
    {
    }

    /**
     * Subscribers return true to be registered on the EventBus from when their view first shows until it is destroyed.
     */
    protected boolean isBindEventBusHere()
    {
        return false;
    }

    /**
     * Raised each time the fragment becomes visible with its view created. The first time it runs
     * init.
     */
    protected void onVisible()
    {
        if (isPrepared && isVisible && isFirstLoad)
        {
            isFirstLoad = false;
            init();
        }
    }

    public P getPresenter()
    {
        return presenter;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        presenter = createPresenter();
    }

    @SuppressWarnings("unchecked")
    @CallSuper
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // Here rather than in onCreateView, so that a fragment inflating its own view is bound too.
        ButterKnife.bind(this, view);
        // Attached once the views are bound, as the presenter's onViewAttached may use them.
        if (presenter != null)
        {
            presenter.attachView((V) this);
        }
        // A fragment may register itself as well (guarded by isRegistered), so this one is guarded
        // too.
        isPrepared = true;
        isVisible = getUserVisibleHint() && !isHidden();
        if (isVisible)
        {
            shown();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        // Before the view exists onViewCreated raises it instead.
        if (isVisibleToUser && isPrepared)
        {
            shown();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden)
    {
        super.onHiddenChanged(hidden);
        isVisible = !hidden && getUserVisibleHint();
        if (isVisible && isPrepared)
        {
            shown();
        }
    }

    /**
     * The fragment is showing: it hears its events from now on (a lazy list is set up only now), then loads.
     */
    private void shown()
    {
        if (isBindEventBusHere() && !EventBus.getDefault().isRegistered(this))
        {
            EventBusHelper.register(this);
        }
        onVisible();
    }

    @Override
    public void onDestroyView()
    {
        if (EventBus.getDefault().isRegistered(this))
        {
            EventBusHelper.unregister(this);
        }
        ButterKnife.unbind(this);
        // A new view gets its own init.
        isPrepared = false;
        isFirstLoad = true;
        super.onDestroyView();
    }

    @Override
    public void onDestroy()
    {
        if (presenter != null)
        {
            presenter.detachView();
        }
        super.onDestroy();
    }

    @Override
    public RxBaseActivity getViewContext()
    {
        if (getActivity() instanceof RxBaseActivity)
        {
            return (RxBaseActivity) getActivity();
        }
        return null;
    }
}
