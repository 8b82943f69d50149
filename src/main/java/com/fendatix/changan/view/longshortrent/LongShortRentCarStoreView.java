/*
 * Extends RxBaseView with one callback delivering long rental areas as a list of LongRentAreaBean
 * entries.
 */
package com.fendatix.changan.view.longshortrent;

import com.fendatix.changan.bean.LongRentAreaBean;
import com.fendatix.common.base.RxBaseView;

import java.util.List;

public interface LongShortRentCarStoreView extends RxBaseView {

    /**
     * 获取长租车型、门店结果
     *
     * @param longRentAreaBeans
     */
    void longRentAreaAndStoreResult(List<LongRentAreaBean> longRentAreaBeans);
}
