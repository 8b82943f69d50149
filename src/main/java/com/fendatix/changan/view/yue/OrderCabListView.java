/*
 * Contract for a paged screen of SpecialsOrderBean items, where setTotalPage passes in the page
 * count.
 */
package com.fendatix.changan.view.yue;

import com.fendatix.changan.bean.SpecialsOrderBean;
import com.fendatix.common.base.lcee.RxLceeView;

/**
 * @ClassName: OrderCabListView
 * @Description: 我的订单列表页
 */

public interface OrderCabListView extends RxLceeView<SpecialsOrderBean> {
    void setTotalPage(int totalPages);
}
