/*
 * Single callback through which the implementing screen receives one InvoiceDetailBean to display.
 */
package com.fendatix.changan.view.usermoney;

import com.fendatix.changan.bean.InvoiceDetailBean;
import com.fendatix.common.base.RxBaseView;

/**
 * @ClassName: InvoiceDetailView
 * @Description: 发票详情页
 */

public interface InvoiceDetailView extends RxBaseView {

    void invoiceDetailResult(InvoiceDetailBean invoiceDetailBean);
}
