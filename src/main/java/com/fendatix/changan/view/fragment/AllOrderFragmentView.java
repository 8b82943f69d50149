/*
 * Builds on RxLceeView typed to OrderBean and adds one callback that receives the total number of
 * pages as an int.
 */
package com.fendatix.changan.view.fragment;

import com.fendatix.changan.bean.OrderBean;
import com.fendatix.common.base.lcee.RxLceeView;

public interface AllOrderFragmentView extends RxLceeView<OrderBean> {

    /**
     * 总页数
     *
     * @param totalPage
     */
    void setTotalPage(int totalPage);
}
