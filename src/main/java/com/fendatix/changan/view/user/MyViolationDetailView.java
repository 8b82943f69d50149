/*
 * Violation detail contract that receives one ViolationBean through a single callback.
 */
package com.fendatix.changan.view.user;

import com.fendatix.changan.bean.ViolationBean;
import com.fendatix.common.base.RxBaseView;

public interface MyViolationDetailView extends RxBaseView {

    void violationDetailResult(ViolationBean bean);
}
