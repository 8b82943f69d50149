/*
 * Payment screen contract that receives a PayBean result and a separate, argument-less
 * callback-success signal.
 */
package com.fendatix.changan.view.order;

import com.fendatix.changan.bean.PayBean;
import com.fendatix.common.base.RxBaseView;

public interface PayItemActivityView extends RxBaseView {

    void payResultDataSuccess(PayBean payBean);

    void payCallBackSuccess();
}
