/*
 * Banner list contract: RxLceeView fixed to BannerImageBean, with no extra methods.
 */
package com.fendatix.changan.view.user;

import com.fendatix.changan.bean.BannerImageBean;
import com.fendatix.common.base.lcee.RxLceeView;

public interface ActiveForUserView extends RxLceeView<BannerImageBean> {
}
