package com.fendatix.common.base.lcee;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fendatix.changan.R;
import com.fendatix.common.base.RxBaseFragment;
import com.fendatix.common.base.RxBasePresenter;

/**
 * Fragment with the states loading (R.id.loadingView), content (R.id.contentView, of type CV),
 * error (R.id.errorView) and empty (R.id.emptyView, with R.id.imgEmpty and R.id.tvEmptyMessage),
 * all in the layout of getLayoutId. Whether the empty view shows is left to the list that is given
 * it (RxRecyclerView.setEmptyView); it belongs inside the content view.
 */
public abstract class RxLceeFragment<CV extends View, M, V extends RxLceeView<M>, P extends RxBasePresenter<V>>
        extends RxBaseFragment<V, P>
        implements RxLceeView<M>
{

    protected View loadingView;
    protected CV contentView;
    protected View errorView;
    protected View emptyView;

    @SuppressWarnings("unchecked")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        loadingView = view.findViewById(R.id.loadingView);
        contentView = (CV) view.findViewById(R.id.contentView);
        errorView = view.findViewById(R.id.errorView);
        emptyView = view.findViewById(R.id.emptyView);
        ((TextView) emptyView.findViewById(R.id.tvEmptyMessage)).setText(getEmptyMessage());
        ((ImageView) emptyView.findViewById(R.id.imgEmpty)).setImageResource(getEmptyImage());
        errorView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                onErrorViewClicked();
            }
        });
        emptyView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                onEmptyViewClicked();
            }
        });
        return view;
    }

    /**
     * Text shown in the empty view.
     */
    public abstract String getEmptyMessage();

    /**
     * Image resource shown in the empty view.
     */
    public abstract int getEmptyImage();

    /**
     * Does nothing by default.
     */
    public void onEmptyViewClicked()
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
