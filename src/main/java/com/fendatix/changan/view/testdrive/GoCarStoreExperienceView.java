/*
 * Store list typed to CarStoreInfoBean, plus a separate callback that delivers one
 * LongShortRentCityBean result.
 */
package com.fendatix.changan.view.testdrive;

import com.fendatix.changan.bean.CarStoreInfoBean;
import com.fendatix.changan.bean.LongShortRentCityBean;
import com.fendatix.common.base.lcee.RxLceeView;

public interface GoCarStoreExperienceView extends RxLceeView<CarStoreInfoBean> {

    void instantHostResult(LongShortRentCityBean bean);
}
