/*
 * Extends RxBaseView with three payment callbacks; two receive the BaseResult wrapper itself
 * rather than its payload, so the implementer gets the wrapper and unwraps PayBean or
 * PayCallBackBean on its own.
 */
package com.fendatix.changan.view.instant;

import com.fendatix.changan.bean.BaseResult;
import com.fendatix.changan.bean.InstantPayDetailBean;
import com.fendatix.changan.bean.PayBean;
import com.fendatix.changan.bean.PayCallBackBean;
import com.fendatix.common.base.RxBaseView;

public interface InstantOrderPayView extends RxBaseView {

    void payResultDataSuccess(BaseResult<PayBean> resultBean);

    /**
     * 是否已经支付
     *
     * @param resultBean
     */
    void callBackResult(BaseResult<PayCallBackBean> resultBean);

    /**
     * 订单支付信息
     *
     * @param resultBean
     */
    void payDetail(InstantPayDetailBean resultBean);
}
