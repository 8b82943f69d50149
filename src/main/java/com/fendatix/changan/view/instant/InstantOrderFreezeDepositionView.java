package com.fendatix.changan.view.instant;

import com.fendatix.common.base.RxBaseView;

/**
 * Deposit and minutes come as strings, unit prices as numbers: the day price double, the calendar
 * price long.
 */
public interface InstantOrderFreezeDepositionView extends RxBaseView {
    /**
     * 冻结信息
     *
     * @param unitDeposit
     * @param minutes
     * @param dayUnitPrice
     * @param calendarUnitPrice
     */
    void depositionMessage(String unitDeposit, String minutes, double dayUnitPrice, long calendarUnitPrice);

    /**
     * 获取预支付信息，生成支付订单
     *
     * @param resultBean
     */
    void prePayResult(String resultBean);

    /**
     * 支付完成回调
     */
    void payCallBackSuccess();
}
