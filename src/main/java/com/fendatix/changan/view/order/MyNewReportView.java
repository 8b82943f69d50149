/*
 * Adds nothing to RxLceeView and only fixes its element type to ReportPartBean.
 */
package com.fendatix.changan.view.order;

import com.fendatix.changan.bean.ReportPartBean;
import com.fendatix.common.base.lcee.RxLceeView;

public interface MyNewReportView extends RxLceeView<ReportPartBean> {
}
