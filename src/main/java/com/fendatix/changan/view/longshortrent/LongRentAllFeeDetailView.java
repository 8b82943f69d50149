/*
 * Adds nothing to RxLceeView beyond fixing its item type to LongRentInstalmentDetailBean.
 */
package com.fendatix.changan.view.longshortrent;

import com.fendatix.changan.bean.LongRentInstalmentDetailBean;
import com.fendatix.common.base.lcee.RxLceeView;

public interface LongRentAllFeeDetailView extends RxLceeView<LongRentInstalmentDetailBean> {

}
