/*
 * RxLceeView typed to PayItemBean, plus one callback for the total page count.
 */
package com.fendatix.changan.view.fragment;

import com.fendatix.changan.bean.PayItemBean;
import com.fendatix.common.base.lcee.RxLceeView;

public interface PayItemView extends RxLceeView<PayItemBean> {

    void setTotalPage(int totalPage);
}
