package com.fendatix.common.base;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.CallSuper;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.fendatix.changan.support.DialogHelper;
import com.fendatix.common.netstate.NetworkUtils;
import com.fendatix.common.support.ActivityManagerHelper;
import com.fendatix.common.support.EventBusHelper;

import java.lang.reflect.Method;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Base of every screen. onCreate sets the layout from getLayoutId, binds the @Bind fields, creates
 * and attaches the presenter, registers the screen on the EventBus when it has @Subscribe
 * methods, and then calls init.
 */
public abstract class RxBaseActivity<V extends RxBaseView, P extends BasePresenter<V>>
        extends AppCompatActivity
        implements BaseActivityInterface, RxBaseView
{

    /**
     * Null when createPresenter returns null.
     */
    protected P presenter;

    private Dialog modalLoadingDialog;

    private long activityId;

    protected abstract int getLayoutId();

    protected abstract P createPresenter();

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Window features must be set before the content view.
        if (isRemoveTitleBar())
        {
            supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        if (isRemoveStatusBar())
        {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        activityId = System.currentTimeMillis();
        ActivityManagerHelper.getInstance().addActivity(this);
        setContentView(getLayoutId());
        bindViews();
        presenter = createPresenter();
        if (presenter != null)
        {
            presenter.attachView((V) this);
        }
        // Screens never register themselves, so every one with a @Subscribe method is registered
        // here. A screen that already registered (isRegistered) is left as it is.
        if (hasSubscriberMethods() && !EventBus.getDefault().isRegistered(this))
        {
            EventBusHelper.register(this);
        }
        init(savedInstanceState);
    }

    /**
     * Binds the @Bind fields of the layout set from getLayoutId. A subclass that adds views to the
     * layout adds them before calling this.
     */
    protected void bindViews()
    {
        ButterKnife.bind(this);
    }

    /**
     * Runs once the layout is bound and the presenter attached.
     */
    @CallSuper
    protected void init(Bundle savedInstanceState)
    {
        if (presenter instanceof RxBasePresenter)
        {
            ((RxBasePresenter) presenter).registerLifeCycle();
        }
    }

    @Override
    protected void onDestroy()
    {
        closeModalLoading();
        if (presenter instanceof RxBasePresenter)
        {
            ((RxBasePresenter) presenter).unRegisterLifeCycle();
        }
        if (presenter != null)
        {
            presenter.detachView();
        }
        if (EventBus.getDefault().isRegistered(this))
        {
            EventBusHelper.unregister(this);
        }
        // Views stay bound: subclasses call super.onDestroy() first, then release their MapView.
        ActivityManagerHelper.getInstance().removeActivity(this);
        super.onDestroy();
    }

    /**
     * True when this class or a superclass of it in the app declares a @Subscribe method; EventBus
     * refuses to register any other object.
     */
    private boolean hasSubscriberMethods()
    {
        for (Class<?> clazz = getClass(); clazz != null; clazz = clazz.getSuperclass())
        {
            String name = clazz.getName();
            if (name.startsWith("android.") || name.startsWith("java."))
            {
                break;
            }
            for (Method method : clazz.getDeclaredMethods())
            {
                if (method.isAnnotationPresent(Subscribe.class))
                {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Finds a view of the current layout, typed as the caller needs it.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T $(int id)
    {
        return (T) findViewById(id);
    }

    @Override
    public void showModalLoading()
    {
        if (isFinishing())
        {
            return;
        }
        if (modalLoadingDialog == null)
        {
            modalLoadingDialog = DialogHelper.createLoadingDialog(this);
        }
        if (!modalLoadingDialog.isShowing())
        {
            modalLoadingDialog.show();
        }
    }

    @Override
    public void closeModalLoading()
    {
        // Screens also call this from network callback threads; the dialog is closed on the UI thread.
        runOnUiThread(() -> {
            if (modalLoadingDialog != null && modalLoadingDialog.isShowing())
            {
                modalLoadingDialog.dismiss();
            }
        });
    }

    @Override
    public RxBaseActivity getViewContext()
    {
        return this;
    }

    @Override
    public RxBaseActivity getRxContext()
    {
        return this;
    }

    @Override
    public long getActivityId()
    {
        return activityId;
    }

    @Override
    public boolean isFirstUsing()
    {
        return getDefaultPreferences().getBoolean(PRFERENCES_FIRST_USING, true);
    }

    @Override
    public void setFirstUsing(boolean isFirstUsing)
    {
        getDefaultPreferences().edit().putBoolean(PRFERENCES_FIRST_USING, isFirstUsing).apply();
    }

    @Override
    public SharedPreferences getDefaultPreferences()
    {
        return PreferenceManager.getDefaultSharedPreferences(this);
    }

    @Override
    public boolean isNetworkAvailable()
    {
        return NetworkUtils.isConnectedByState(this);
    }

    @Override
    public boolean isRemoveStatusBar()
    {
        return false;
    }

    @Override
    public boolean isRemoveTitleBar()
    {
        return false;
    }

    @Override
    public void toastL(int resId)
    {
        Toast.makeText(this, resId, Toast.LENGTH_LONG).show();
    }

    @Override
    public void toastS(int resId)
    {
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void toastL(String message)
    {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void toastS(String message)
    {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Finishes every screen on the activity stack, this one included.
     */
    @Override
    public void finishApplication()
    {
        ActivityManagerHelper.getInstance().finishApplication();
    }
}
