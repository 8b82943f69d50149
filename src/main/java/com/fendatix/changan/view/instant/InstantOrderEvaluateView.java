/*
 * Extends RxBaseView with one callback that hands an InstantEvaluateBean to the implementer.
 */
package com.fendatix.changan.view.instant;

import com.fendatix.changan.bean.InstantEvaluateBean;
import com.fendatix.common.base.RxBaseView;

public interface InstantOrderEvaluateView extends RxBaseView {


    /**
     * 是否有业务评价
     *
     * @param resultBean
     */
    void hasEvaluateData(InstantEvaluateBean resultBean);
}
