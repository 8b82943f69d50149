/*
 * Extends RxBaseView with one callback delivering a list of LongRentStoreBean entries.
 */
package com.fendatix.changan.view.longshortrent;

import com.fendatix.changan.bean.LongRentStoreBean;
import com.fendatix.common.base.RxBaseView;

import java.util.List;

public interface LongRentStoreFromMapView extends RxBaseView {

    void longRentStoreResult(List<LongRentStoreBean> longRentAreaBeanList);
}
