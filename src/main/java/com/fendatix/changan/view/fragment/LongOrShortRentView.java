/*
 * Extends RxBaseView with eight callbacks for the long and short rental screen: ongoing and
 * appointed orders, weekly and monthly prices, price by term, payment cycle options, city data,
 * nearby stores and tips. Weekly and monthly prices arrive as two strings, and the payment cycle
 * result comes with a HashMap of parameters handed back alongside it.
 */
package com.fendatix.changan.view.fragment;

import com.fendatix.changan.bean.HomeTipBean;
import com.fendatix.changan.bean.LongOrShortUsingOrderBean;
import com.fendatix.changan.bean.LongRentDailyPriceBean;
import com.fendatix.changan.bean.LongRentPaymentCycleTypeBean;
import com.fendatix.changan.bean.LongRentStoreBean;
import com.fendatix.changan.bean.LongShortRentCityBean;
import com.fendatix.common.base.RxBaseView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The interface declares no ordering between these callbacks.
 */
public interface LongOrShortRentView extends RxBaseView {

    /**
     * 获取用户进行中的中长租订单
     */
    void hasLongOrderUsingCar(LongOrShortUsingOrderBean usingOrder);

    /**
     * 是否有预约订单
     */
    void hasAnAppointOrder(boolean hasAppointOrder, HomeTipBean resultBean);


    /**
     * 获取周租、月租相关价格
     */
    void dailyPriceResult(String dailyPriceWeekBack, String dailyPriceMonthBack);

    /**
     * 获取周租、月租支付方式
     */
    void longRentPaymentCycleResult(LongRentPaymentCycleTypeBean paymentCycleTypeBean, HashMap<String, Object> paramsMap);


    /**
     * 获取城市相关数据
     */
    void longOrShortHostResult(LongShortRentCityBean resultBean);


    /**
     * 修改周租、月租价格相关信息
     *
     * @param longRentWeekPriceBean
     */
    void dailyPriceByTermResult(LongRentDailyPriceBean longRentWeekPriceBean);

    //* 地图上中长租附近门店列表
    void longRentNearByStore(LongRentStoreBean bean);

    //* 中长租提示
    void longRentTipDataResult(ArrayList<HomeTipBean> data);
}
