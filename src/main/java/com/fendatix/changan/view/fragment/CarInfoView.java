/*
 * Extends RxBaseView with five callbacks that deliver car, parking lot, city, filter and tip data
 * to the implementer as beans or lists.
 */
package com.fendatix.changan.view.fragment;

import com.fendatix.changan.bean.HomeTipBean;
import com.fendatix.changan.bean.InstantCarDetailBean;
import com.fendatix.changan.bean.InstantDotsCarParkingBean;
import com.fendatix.changan.bean.InstantOneKeyCarBean;
import com.fendatix.changan.bean.LongShortRentCityBean;
import com.fendatix.common.base.RxBaseView;

import java.util.ArrayList;
import java.util.List;

/**
 * No order is declared between the callbacks; onGetCarSuccess also passes a boolean flag with the
 * car list.
 */
public interface CarInfoView extends RxBaseView {

    /**
     * 顺时用车路上停放点
     *
     * @param resultBean
     */
    void onGetCarSuccess(List<InstantCarDetailBean> resultBean, boolean isInstanceCarTypeUse);

    /**
     * 根据停车场id获取停车场信息
     *
     * @param resultBean
     */
    void onGetParkingLotSuccess(InstantDotsCarParkingBean resultBean);

    /**
     * 获取城市相关数据
     *
     * @param resultBean
     */
    void instantHostResult(LongShortRentCityBean resultBean);

    /***
     * 获取筛选条件
     * @param data 筛选条件
     */
    void oneKeyCarResult(InstantOneKeyCarBean data);

    /**
     * Takes an ArrayList rather than a List, so callers must pass that concrete type.
     */
    void homeTipDataResult(ArrayList<HomeTipBean> data);
}
