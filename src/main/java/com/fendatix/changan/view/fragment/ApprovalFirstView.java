/*
 * Same shape as AllOrderFragmentView but typed to InstantUnitOrderBean: RxLceeView plus one
 * callback for the total page count.
 */
package com.fendatix.changan.view.fragment;

import com.fendatix.changan.bean.InstantUnitOrderBean;
import com.fendatix.common.base.lcee.RxLceeView;

public interface ApprovalFirstView extends RxLceeView<InstantUnitOrderBean> {


    /**
     * 总页数
     *
     * @param totalPage
     */
    void setTotalPage(int totalPage);



}
