/*
 * Recharge screen contract with a single callback for a PayBean result.
 */
package com.fendatix.changan.view.order;

import com.fendatix.changan.bean.PayBean;
import com.fendatix.common.base.RxBaseView;

public interface ReChargeView extends RxBaseView {

    void payResultDataSuccess(PayBean payBean);
}
