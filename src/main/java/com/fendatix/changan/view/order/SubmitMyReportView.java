/*
 * Single callback that hands over a BaseResult used as a raw type.
 */
package com.fendatix.changan.view.order;

import com.fendatix.changan.bean.BaseResult;
import com.fendatix.common.base.RxBaseView;

public interface SubmitMyReportView extends RxBaseView {

    void submitCarBadResult(BaseResult bean);
}
