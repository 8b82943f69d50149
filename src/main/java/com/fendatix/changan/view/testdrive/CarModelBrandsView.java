/*
 * Delivers a complete List of CarModelTypeBean to the screen in a single callback.
 */
package com.fendatix.changan.view.testdrive;

import com.fendatix.changan.bean.CarModelTypeBean;
import com.fendatix.common.base.RxBaseView;

import java.util.List;

public interface CarModelBrandsView extends RxBaseView {

    void carModelResult(List<CarModelTypeBean> carModelTypeBean);
}
