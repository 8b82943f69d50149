/*
 * Extends RxBaseView with one callback that delivers an order, as an InstantUnitOrderBean, to the
 * implementer.
 */
package com.fendatix.changan.view.approval;

import com.fendatix.changan.bean.InstantUnitOrderBean;
import com.fendatix.common.base.RxBaseView;

public interface OrderApprovalDetailView extends RxBaseView {


    /**
     * 跟据订单id获取订单信息返回值
     *
     * @param resultBean
     */
    void orderByIdResult(InstantUnitOrderBean resultBean);
}
