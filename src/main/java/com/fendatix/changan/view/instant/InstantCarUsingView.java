/*
 * Extends RxBaseView with eight callbacks for a car in use: parking lot, station binding, charge
 * status, order detail, car message and price, a generic error, and return-car results.
 */
package com.fendatix.changan.view.instant;

import com.fendatix.changan.bean.CommonResultBean;
import com.fendatix.changan.bean.InstantDotsCarParkingBean;
import com.fendatix.changan.bean.InstantOrderDetailBean;
import com.fendatix.changan.bean.InstantUsingCarMessageBean;
import com.fendatix.common.base.RxBaseView;

public interface InstantCarUsingView extends RxBaseView {

    void onGetParkingLotSuccess(InstantDotsCarParkingBean data);

    void checkStationHasBind(boolean data);

    void carChargeResult(int result);

    void orderDetailData(InstantOrderDetailBean data);

    void carMessageAndPrice(InstantUsingCarMessageBean data);

    void forError();

    void returnCallBack(CommonResultBean resultBean);

    /**
     * Receives a start time in milliseconds as a long.
     */
    void returnCarFirst(long startTimeMills);
}
