/*
 * Lists the orders linked to one invoice as an expandable list. init reads the invoice id from the
 * intent and asks the presenter for the list. invoiceLinkOrderResult then either shows the list
 * through initExpandListData or shows the empty-state view. Each call of initExpandListData builds
 * a fresh adapter over the stored list and expands every group.
 */
package com.fendatix.changan.ui.activity.usermoney;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.Bind;

import com.fendatix.changan.R;
import com.fendatix.changan.app.GlobalContext;
import com.fendatix.changan.bean.InvoiceLinkOrderBean;
import com.fendatix.changan.presenter.usermoney.LookInvoiceOrderPresenter;
import com.fendatix.changan.rxapp.DkBaseActivity;
import com.fendatix.changan.ui.adapter.InvoiceForOrderAdapter;
import com.fendatix.changan.view.usermoney.LookInvoiceOrderView;
import com.fendatix.changan.widget.CustomTitleView;

import java.util.ArrayList;

public class LookInvoiceOrderActivity extends DkBaseActivity<LookInvoiceOrderView, LookInvoiceOrderPresenter>
        implements LookInvoiceOrderView {

    /**
     * Uses the same "invoiceId" key that init reads; InvoiceDetailActivity launches this screen
     * with its stored id.
     */
    public static Intent newIntent(long invoiceId) {
        Intent intent = new Intent(GlobalContext.getInstance(), LookInvoiceOrderActivity.class);
        intent.putExtra("invoiceId", invoiceId);
        return intent;
    }


    @Bind(R.id.view_title)
    CustomTitleView mTitle;
    @Bind(R.id.expandListViewForInvoiceOrder)
    ExpandableListView expandListViewForInvoiceOrder;
    @Bind(R.id.viewForInvoiceOrderEmpty)
    View viewForInvoiceOrderEmpty;

    private InvoiceForOrderAdapter invoiceForOrderAdapter;
    private ArrayList<InvoiceLinkOrderBean> invoiceLinkOrderBeanArrayList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_look_invoice_order;
    }

    @Override
    protected LookInvoiceOrderPresenter createPresenter() {
        return new LookInvoiceOrderPresenter();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        mTitle.setLeftButtonFromIcon(R.mipmap.icon_back, new CustomTitleView.OnLeftButtonClickListener() {
            @Override
            public void onClick(View button) {
                finish();
            }
        });
        mTitle.setTitle("开票内容");
        // A missing extra sends 0 to the presenter.
        presenter.getInvoiceContentList(getIntent().getLongExtra("invoiceId", 0));
    }

    @Override
    public void invoiceLinkOrderResult(ArrayList<InvoiceLinkOrderBean> invoiceLinkOrderBeanArrayList) {
        // A null or empty list only shows the empty-state view. The list's visibility is left
        // unchanged in that branch, and the stored list keeps its earlier value.
        if (invoiceLinkOrderBeanArrayList != null && invoiceLinkOrderBeanArrayList.size() > 0) {
            viewForInvoiceOrderEmpty.setVisibility(View.GONE);
            expandListViewForInvoiceOrder.setVisibility(View.VISIBLE);
            this.invoiceLinkOrderBeanArrayList = invoiceLinkOrderBeanArrayList;
            initExpandListData();
        } else {
            viewForInvoiceOrderEmpty.setVisibility(View.VISIBLE);
        }

    }

    private void initExpandListData() {
        // A new adapter wraps the stored list on every non-empty result, replacing any earlier
        // one.
        invoiceForOrderAdapter = new InvoiceForOrderAdapter(this, invoiceLinkOrderBeanArrayList, 2);
        //为adapter设置数据
        expandListViewForInvoiceOrder.setAdapter(invoiceForOrderAdapter);
        //默认展开所有的group
        for (int i = 0; i < invoiceLinkOrderBeanArrayList.size(); i++) {
            // Expands one index per element of the stored list; for three beans, groups 0, 1 and 2
            // open.
            expandListViewForInvoiceOrder.expandGroup(i);
        }
        //隐藏系统分组效果
        expandListViewForInvoiceOrder.setGroupIndicator(null);
    }
}
