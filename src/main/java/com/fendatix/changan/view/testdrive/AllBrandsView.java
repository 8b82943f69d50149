/*
 * Brand list contract: RxLceeView fixed to CarBrandsBean, with no extra methods.
 */
package com.fendatix.changan.view.testdrive;

import com.fendatix.changan.bean.CarBrandsBean;
import com.fendatix.common.base.lcee.RxLceeView;

public interface AllBrandsView extends RxLceeView<CarBrandsBean> {
}
