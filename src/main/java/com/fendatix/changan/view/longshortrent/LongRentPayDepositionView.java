/*
 * Extends RxBaseView with a PayBean callback and a no-argument callback that carries no result
 * data.
 */
package com.fendatix.changan.view.longshortrent;

import com.fendatix.changan.bean.PayBean;
import com.fendatix.common.base.RxBaseView;

/**
 * 中长租支付保证金
 */
public interface LongRentPayDepositionView extends RxBaseView {

    void payResultDataSuccess(PayBean isSchemeChanged);

    void callBackResult();
}
