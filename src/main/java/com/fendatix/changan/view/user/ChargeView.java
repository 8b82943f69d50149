/*
 * Delivers the charge station list as a List of ChargeStationBean through a single callback.
 */
package com.fendatix.changan.view.user;

import com.fendatix.changan.bean.ChargeStationBean;
import com.fendatix.common.base.RxBaseView;

import java.util.List;

public interface ChargeView extends RxBaseView {
    void onChargeStationListGetted(List<ChargeStationBean> chargeStationBeanList);
}
