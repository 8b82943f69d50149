/*
 * Contract for a screen that receives two CarReportBean lists in one call, named mine and car.
 */
package com.fendatix.changan.view.order;

import com.fendatix.changan.bean.CarReportBean;
import com.fendatix.common.base.RxBaseView;

import java.util.List;

public interface CarReportAndMyReportView extends RxBaseView {

    void carReportIssue(List<CarReportBean> mine, List<CarReportBean> car);
}
