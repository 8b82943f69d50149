package com.fendatix.changan.view.longshortrent;

import com.fendatix.changan.bean.PayBean;
import com.fendatix.common.base.RxBaseView;

/**
 * 周租、月租获取支付相关参数
 */
public interface LongRentPayView extends RxBaseView {

    /***
     * 调起支付
     * @param payParamsResult payParams
     */
    void payRequestParamsResult(PayBean payParamsResult);

}
