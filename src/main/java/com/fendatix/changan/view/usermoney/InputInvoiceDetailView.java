package com.fendatix.changan.view.usermoney;

import com.fendatix.common.base.RxBaseView;

/**
 * @ClassName: InputInvoiceDetailView
 * @Description: 输入发票相关信息的页面
 */

public interface InputInvoiceDetailView extends RxBaseView {

}
