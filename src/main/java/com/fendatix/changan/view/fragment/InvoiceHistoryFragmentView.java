/*
 * Adds nothing to RxLceeView beyond fixing its type to the nested
 * InvoiceLinkOrderBean.InvoiceOrderBean.
 */
package com.fendatix.changan.view.fragment;

import com.fendatix.changan.bean.InvoiceLinkOrderBean;
import com.fendatix.common.base.lcee.RxLceeView;

public interface InvoiceHistoryFragmentView extends RxLceeView<InvoiceLinkOrderBean.InvoiceOrderBean> {


}
