package com.fendatix.common.base.lce;

import android.view.View;

import com.fendatix.changan.R;
import com.fendatix.common.base.RxBaseActivity;
import com.fendatix.common.base.RxBasePresenter;

/**
 * Activity with three states: loading (R.id.loadingView), content (R.id.contentView, of type CV)
 * and error (R.id.errorView), all in the layout of getLayoutId. A tap on the error view calls
 * onErrorViewClicked.
 */
public abstract class RxLceActivity<CV extends View, M, V extends RxLceView<M>, P extends RxBasePresenter<V>>
        extends RxBaseActivity<V, P>
        implements RxLceView<M>
{

    protected View loadingView;
    protected CV contentView;
    protected View errorView;

    /**
     * The state views are found and dynamicAddView runs before the @Bind fields are bound, so
     * fields may point into views that dynamicAddView adds.
     */
    @SuppressWarnings("unchecked")
    @Override
    protected void bindViews()
    {
        loadingView = findViewById(R.id.loadingView);
        contentView = (CV) findViewById(R.id.contentView);
        errorView = findViewById(R.id.errorView);
        errorView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                onErrorViewClicked();
            }
        });
        dynamicAddView();
        super.bindViews();
    }

    /**
     * Hook to add views into the layout before binding. Does nothing by default.
     */
    public void dynamicAddView()
    {
    }

    /**
     * Does nothing by default.
     */
    public void onErrorViewClicked()
    {
    }

    @Override
    public void showLoading(boolean pullToRefresh)
    {
        if (!pullToRefresh)
        {
            loadingView.setVisibility(View.VISIBLE);
            contentView.setVisibility(View.GONE);
            errorView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showContent()
    {
        loadingView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
        contentView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showError(Throwable e, boolean pullToRefresh)
    {
        loadingView.setVisibility(View.GONE);
        // A failed refresh has already been toasted by the subscriber, and what was shown stays.
        if (!pullToRefresh)
        {
            contentView.setVisibility(View.GONE);
            errorView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public abstract void loadData(boolean pullToRefresh);
}
