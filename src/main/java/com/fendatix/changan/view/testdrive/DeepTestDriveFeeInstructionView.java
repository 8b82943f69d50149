/*
 * Fee-instruction screen contract with one callback that receives a DeepTestDrivePriceCostBean.
 */
package com.fendatix.changan.view.testdrive;

import com.fendatix.changan.bean.DeepTestDrivePriceCostBean;
import com.fendatix.common.base.RxBaseView;

public interface DeepTestDriveFeeInstructionView extends RxBaseView {

    void deepTestDrivePriceCost(DeepTestDrivePriceCostBean bean);
}
