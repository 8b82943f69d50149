package com.fendatix.changan.view.yue;

import com.fendatix.changan.bean.AddressFavBean;
import com.fendatix.common.base.lcee.RxLceeView;

/**
 * @PackageName:com.fendatix.changan.view.yue
 * @Description: 收藏的地址页
 */

public interface FavAddressListView extends RxLceeView<AddressFavBean> {
}
