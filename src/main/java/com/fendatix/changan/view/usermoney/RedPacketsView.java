package com.fendatix.changan.view.usermoney;

import com.fendatix.changan.bean.RedPacketsBean;
import com.fendatix.common.base.lcee.RxLceeView;

/**
 * @ClassName: RedPacketsView
 * @Description: 红包列表页
 */

public interface RedPacketsView extends RxLceeView<RedPacketsBean> {
}
