/*
 * Car detail screen contract with two callbacks: one TestDriveCarModelBean for the model, and a
 * List of CarStoreInfoBean for the stores.
 */
package com.fendatix.changan.view.testdrive;

import com.fendatix.changan.bean.CarStoreInfoBean;
import com.fendatix.changan.bean.TestDriveCarModelBean;
import com.fendatix.common.base.RxBaseView;

import java.util.List;

public interface TestCarDetailView extends RxBaseView {

    void carModelDetailResult(TestDriveCarModelBean bean);

    void carStoreResult(List<CarStoreInfoBean> beans);
}
