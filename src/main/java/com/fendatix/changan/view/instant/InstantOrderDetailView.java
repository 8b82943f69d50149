/*
 * Extends RxBaseView with one callback delivering order details as an InstantOrderDetailBean, the
 * type InstantCarUsingView also receives.
 */
package com.fendatix.changan.view.instant;

import com.fendatix.changan.bean.InstantOrderDetailBean;
import com.fendatix.common.base.RxBaseView;

public interface InstantOrderDetailView extends RxBaseView {
    /**
     * 订单信息
     *
     * @param resultBean
     */
    void orderDetailData(InstantOrderDetailBean resultBean);
}
