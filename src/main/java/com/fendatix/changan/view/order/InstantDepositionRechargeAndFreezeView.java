/*
 * Callbacks for three outcomes: a PayBean result, plus two argument-less success signals for
 * recharge and freeze.
 */
package com.fendatix.changan.view.order;

import com.fendatix.changan.bean.PayBean;
import com.fendatix.common.base.RxBaseView;

public interface InstantDepositionRechargeAndFreezeView extends RxBaseView {

    void payResultDataSuccess(PayBean payBean);

    void rechargeSuccess();

    void freezeLeftMoneySuccess();
}
