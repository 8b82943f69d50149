/*
 * Contract for a paged screen of RedPacketsUseDetailBean items, where setTotalPage passes in the
 * total page count.
 */
package com.fendatix.changan.view.usermoney;

import com.fendatix.changan.bean.RedPacketsUseDetailBean;
import com.fendatix.common.base.lcee.RxLceeView;

/**
 * @ClassName: RedPacketsUseDetailView
 * @Description: 红包使用详情页
 */

public interface RedPacketsUseDetailView extends RxLceeView<RedPacketsUseDetailBean> {
    void setTotalPage(int totalPages);
}
