/*
 * Shows a single, non-paged list of invoice records for one type, loaded through
 * InvoiceHistoryFragmentPresenter and drawn by InvoiceHistoryFragmentAdapter. The type from
 * newInstance is read once in init before the first load. loadData passes that type and the
 * pull-to-refresh flag to the presenter. Tapping a row opens InvoiceDetailActivity for that row's
 * invoice id.
 */
package com.fendatix.changan.ui.fragment;

import android.os.Bundle;
import android.view.View;

import com.fendatix.changan.R;
import com.fendatix.changan.bean.InvoiceLinkOrderBean;
import com.fendatix.changan.presenter.fragment.InvoiceHistoryFragmentPresenter;
import com.fendatix.changan.rxapp.RxLceeListFragment;
import com.fendatix.changan.ui.activity.usermoney.InvoiceDetailActivity;
import com.fendatix.changan.ui.adapter.InvoiceHistoryFragmentAdapter;
import com.fendatix.changan.view.fragment.InvoiceHistoryFragmentView;
import com.fendatix.common.adapter.SuperAdapter;

import java.util.List;

public class InvoiceHistoryFragment extends RxLceeListFragment<InvoiceLinkOrderBean.InvoiceOrderBean, InvoiceHistoryFragmentView, InvoiceHistoryFragmentPresenter> implements InvoiceHistoryFragmentView {
    private int type = 0;

    public static InvoiceHistoryFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        InvoiceHistoryFragment fragment = new InvoiceHistoryFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    protected int getLayoutId() {
        return R.layout.fragment_order_complete_status;
    }

    protected boolean isBindEventBusHere() {
        // No @Subscribe methods exist here, so EventBus binding is declined.
        return false;
    }

    protected InvoiceHistoryFragmentPresenter createPresenter() {
        return new InvoiceHistoryFragmentPresenter();
    }

    protected void init() {
        super.init();
        // Read before firstLoad, so any load it starts already sees the right type instead of the
        // field default 0.
        this.type = this.getArguments().getInt("type");
        this.firstLoad();
        // Load-more is switched off, and loadData sends no page number, so only the type and
        // refresh flag shape each request.
        enableLoadMore(false);
    }

    public void loadData(boolean isPullToRefresh) {
        presenter.getHistoryInvoiceList(isPullToRefresh, type);
    }

    @Override
    public void onItemClick(View view, int viewType, int position) {
        super.onItemClick(view, viewType, position);
        // Looks up the row in adapter.getList() by position and passes only its invoice id. The
        // cast relies on the list holding InvoiceOrderBean items.
        startActivity(InvoiceDetailActivity.newIntent(((InvoiceLinkOrderBean.InvoiceOrderBean) adapter.getList().get(position)).getInvoiceId()));
    }

    public SuperAdapter<InvoiceLinkOrderBean.InvoiceOrderBean> getAdapter(List<InvoiceLinkOrderBean.InvoiceOrderBean> issuedOrders) {
        return new InvoiceHistoryFragmentAdapter(getActivity(), issuedOrders, R.layout.recycler_item_my_invoice_record);
    }

    public String getEmptyMessage() {
        return "暂无数据";
    }

    public int getEmptyImage() {
        return R.mipmap.icon_no_data;
    }
}
