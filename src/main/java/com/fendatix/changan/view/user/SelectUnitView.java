/*
 * Unit selection contract that delivers the full List of UnitBean through one callback.
 */
package com.fendatix.changan.view.user;

import com.fendatix.changan.bean.UnitBean;
import com.fendatix.common.base.RxBaseView;

import java.util.List;

public interface SelectUnitView extends RxBaseView {

    void unitDeptResult(List<UnitBean> bean);
}
