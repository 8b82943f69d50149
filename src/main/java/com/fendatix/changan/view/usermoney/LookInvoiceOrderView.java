/*
 * Single callback through which the implementing screen receives an ArrayList of
 * InvoiceLinkOrderBean entries to display.
 */
package com.fendatix.changan.view.usermoney;

import com.fendatix.changan.bean.InvoiceLinkOrderBean;
import com.fendatix.common.base.RxBaseView;

import java.util.ArrayList;

/**
 * @ClassName: LookInvoiceOrderView
 * @Description: 查看已开发票订单详情
 */

public interface LookInvoiceOrderView extends RxBaseView {

    void invoiceLinkOrderResult(ArrayList<InvoiceLinkOrderBean> data);
}
