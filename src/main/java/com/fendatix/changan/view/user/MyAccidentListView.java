/*
 * Accident list contract: RxLceeView fixed to CarReportTroubleBean, with no extra methods.
 */
package com.fendatix.changan.view.user;

import com.fendatix.changan.bean.CarReportTroubleBean;
import com.fendatix.common.base.lcee.RxLceeView;

public interface MyAccidentListView extends RxLceeView<CarReportTroubleBean> {
}
