/*
 * Screen callbacks in which two methods receive CommonResultBean results, one for a data task and
 * one for map markers, and setTotalFee passes the fee as a String.
 */
package com.fendatix.changan.view.yue;

import com.fendatix.changan.bean.CommonResultBean;
import com.fendatix.common.base.RxBaseView;

/**
 * @PackageName:com.fendatix.changan.view.yue
 * @Description: 订单进行中页
 */

public interface OrderCabOnwayView extends RxBaseView {

    void dataTaskResult(CommonResultBean data);

    void addMarkerToMapResult(CommonResultBean data);

    void setTotalFee(String totalFee);
}
