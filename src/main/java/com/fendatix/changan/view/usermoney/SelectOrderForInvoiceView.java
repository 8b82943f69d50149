/*
 * Single callback receiving an ArrayList of InvoiceLinkOrderBean entries, with the same signature
 * as the one in LookInvoiceOrderView.
 */
package com.fendatix.changan.view.usermoney;

import com.fendatix.changan.bean.InvoiceLinkOrderBean;
import com.fendatix.common.base.RxBaseView;

import java.util.ArrayList;

/**
 * @ClassName: SelectOrderForInvoiceView
 * @Description: 选择开发票的订单页
 */

public interface SelectOrderForInvoiceView extends RxBaseView {

    public void invoiceLinkOrderResult(ArrayList<InvoiceLinkOrderBean> data);
}
