/*
 * Extends RxBaseView with charging callbacks: one carries charge info as a CommonResultBean, the
 * others signal start success, start failure or stop success without data.
 */
package com.fendatix.changan.view.instant;

import com.fendatix.changan.bean.CommonResultBean;
import com.fendatix.common.base.RxBaseView;

public interface CarScanChargeView extends RxBaseView {

    /**
     * 一车一码充电信息
     *
     * @param data
     */
    void rechargeInfoResult(CommonResultBean data);

    /**
     * 开启充电成功
     */
    void startChargeRequestSuccess();

    /**
     * 开启充电失败
     */
    void startChargeRequestFailed();

    void stopChargeSuccess();
}
