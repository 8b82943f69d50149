package com.fendatix.changan.view.longshortrent;

import com.fendatix.common.base.RxBaseView;

/**
 * 获取中长租订单相关值
 */
public interface LongShortRentUsingView extends RxBaseView {


    /**
     * 获取车辆信息，因网络原因，进入异常情况
     */
    void carBoxNetWordBad();

}
