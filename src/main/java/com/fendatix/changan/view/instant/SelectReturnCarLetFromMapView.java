/*
 * Extends RxBaseView with one callback receiving an InstantDotsCarParkingBean, the same parking
 * type CarInfoView gets.
 */
package com.fendatix.changan.view.instant;

import com.fendatix.changan.bean.InstantDotsCarParkingBean;
import com.fendatix.common.base.RxBaseView;

/**
 * 获取停车场信息
 */
public interface SelectReturnCarLetFromMapView extends RxBaseView {

    void onGetParkingLotSuccess(InstantDotsCarParkingBean data);
}
