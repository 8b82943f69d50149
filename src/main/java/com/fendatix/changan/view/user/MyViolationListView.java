/*
 * Violation list typed to ViolationBean, plus violationSummary, which passes a ViolationBean list
 * together with one ViolationSummaryBean in a single call.
 */
package com.fendatix.changan.view.user;

import com.fendatix.changan.bean.ViolationBean;
import com.fendatix.changan.bean.ViolationSummaryBean;
import com.fendatix.common.base.lcee.RxLceeView;

import java.util.List;

public interface MyViolationListView extends RxLceeView<ViolationBean> {

    void violationSummary(List<ViolationBean> list, ViolationSummaryBean item);
}
