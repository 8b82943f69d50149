/*
 * Shows one electronic invoice's details. newIntent packs an invoice id, and init reads it back
 * and asks the presenter for the details. invoiceDetailResult then fills in the status text, the
 * issue time and one label/value row per entry of the bean's message map. The bean is kept so a
 * tap on the status text can open the invoice image, while the linked-order tap reuses the stored
 * id.
 */
package com.fendatix.changan.ui.activity.usermoney;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.fendatix.changan.R;
import com.fendatix.changan.app.GlobalContext;
import com.fendatix.changan.bean.InvoiceDetailBean;
import com.fendatix.changan.presenter.usermoney.InvoiceDetailPresenter;
import com.fendatix.changan.rxapp.DkBaseActivity;
import com.fendatix.changan.support.DrawSourceUtil;
import com.fendatix.changan.view.usermoney.InvoiceDetailView;
import com.fendatix.changan.widget.CustomTitleView;
import com.fendatix.changan.widget.FlowRadioGroup;

import java.util.LinkedHashMap;
import java.util.Map;

public class InvoiceDetailActivity extends DkBaseActivity<InvoiceDetailView, InvoiceDetailPresenter> implements
        InvoiceDetailView {

    /**
     * Only the class and the id under the "invoiceId" key matter here; init reads the same key
     * back.
     */
    public static Intent newIntent(long invoiceId) {
        Intent intent = new Intent(GlobalContext.getInstance(), InvoiceDetailActivity.class);
        intent.putExtra("invoiceId", invoiceId);
        return intent;
    }

    @Bind(R.id.view_title)
    CustomTitleView mTitle;
    @Bind(R.id.tvInvoiceTime)
    TextView tvInvoiceTime;
    @Bind(R.id.tvInvoiceStatusTxt)
    TextView tvInvoiceStatusTxt;
    @Bind(R.id.rgInstantCarFeeDetail)
    FlowRadioGroup rgInstantCarFeeDetail;

    /**
     * Taken from the launching intent, or 0 when the extra is absent, and passed unchanged to the
     * presenter and to the linked-order screen.
     */
    private long invoiceId;
    /**
     * Holds the latest bean from invoiceDetailResult and stays null until it arrives, so
     * goLookInvoice depends on that callback having run.
     */
    private InvoiceDetailBean invoiceDetailBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invoice_detail;
    }

    @Override
    protected InvoiceDetailPresenter createPresenter() {
        return new InvoiceDetailPresenter();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        mTitle.setTitle("电子发票详情");
        mTitle.setLeftButtonFromIcon(R.mipmap.icon_back, new CustomTitleView.OnLeftButtonClickListener() {
            @Override
            public void onClick(View button) {
                finish();
            }
        });
        invoiceId = getIntent().getLongExtra("invoiceId", 0);
        presenter.getInvoiceDetail(invoiceId);
    }

    /**
     * View callback that renders a fetched detail. It can run more than once because old rows are
     * removed before new ones are added.
     */
    @Override
    public void invoiceDetailResult(InvoiceDetailBean invoiceDetailBean) {
        this.invoiceDetailBean = invoiceDetailBean;
        tvInvoiceStatusTxt.setText(invoiceDetailBean.getInvoiceStatusTxt());
        // Status code 2 shows the issue time, enables the status text and adds a right arrow. Any
        // other code hides the time and disables the text.
        if (invoiceDetailBean.getInvoiceStatus() == 2) {
            tvInvoiceTime.setVisibility(View.VISIBLE);
            tvInvoiceTime.setText("开票时间：" + invoiceDetailBean.getInvoiceTime());
            tvInvoiceStatusTxt.setEnabled(true);
            DrawSourceUtil.setViewDraw(this, tvInvoiceStatusTxt, R.mipmap.icon_order_go_right, 3);
        }
        else {
            tvInvoiceTime.setVisibility(View.GONE);
            tvInvoiceStatusTxt.setEnabled(false);
        }
        // Clearing first keeps a repeated result from adding the same rows a second time.
        if (rgInstantCarFeeDetail.getChildCount() > 0) {
            rgInstantCarFeeDetail.removeAllViews();
        }
        // Being a LinkedHashMap, the entries come out in insertion order, so rows appear in the
        // order the bean put them in.
        LinkedHashMap<String, String> messageMap = invoiceDetailBean.getMessageMap();
        for (Map.Entry<String, String> entry : messageMap.entrySet()) {
            System.out.println("key= " + entry.getKey() + " and value= " + entry.getValue());
            // Passing the group as parent with attachToRoot false gives the row the group's layout
            // params, and addView below attaches it.
            View invoiceItemDetailView = LayoutInflater.from(this).inflate(R.layout.layout_invoice_item_text,
                    rgInstantCarFeeDetail, false);
            TextView tvInvoiceTitle = (TextView) invoiceItemDetailView.findViewById(R.id.tvInvoiceTitle);
            TextView tvInvoiceValue = (TextView) invoiceItemDetailView.findViewById(R.id.tvInvoiceValue);
            tvInvoiceTitle.setText(entry.getKey());
            tvInvoiceValue.setText(entry.getValue());
            // A value equal to the "not filled in" placeholder text is drawn in the lighter gray,
            // and any other value in the darker color.
            if ("未填写".equals(entry.getValue())) {
                tvInvoiceValue.setTextColor(Color.parseColor("#9DA7AB"));
            } else {
                tvInvoiceValue.setTextColor(Color.parseColor("#243B48"));
            }
            rgInstantCarFeeDetail.addView(invoiceItemDetailView);
        }
    }

    @OnClick(R.id.tvInvoiceStatusTxt)
    protected void goLookInvoice() {
        // Opens the image URL taken from the stored bean.
        startActivity(ElectronicInvoiceActivity.newIntent(invoiceDetailBean.getInvoiceImageURL()));
    }

    @OnClick(R.id.tvGoLookLinkOrder)
    protected void goLookInvoiceLinkOrder() {
        // Opens the orders linked to the same invoice id that init read.
        startActivity(LookInvoiceOrderActivity.newIntent(invoiceId));
    }
}
