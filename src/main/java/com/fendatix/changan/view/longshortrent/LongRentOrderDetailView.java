/*
 * Builds on RxLceView, not RxLceeView, typed to LongRentOrderDetailBean, and adds three callbacks:
 * weekly and monthly prices as strings, a no-argument signal that continuing was cancelled, and an
 * order cancel result.
 */
package com.fendatix.changan.view.longshortrent;

import com.fendatix.changan.bean.BaseResult;
import com.fendatix.changan.bean.LongRentOrderDetailBean;
import com.fendatix.common.base.lce.RxLceView;

public interface LongRentOrderDetailView extends RxLceView<LongRentOrderDetailBean> {

    /***
     * 重新获取周租、月租价格
     * @param dailyPriceWeekBack 周租价格
     * @param dailyPriceMonthBack 月租价格
     */
    void dailyPriceResult(String dailyPriceWeekBack, String dailyPriceMonthBack);

    /**
     * 取消续租成功
     */
    void cancelContinueSuccess();

    /**
     * 取消订单
     *
     * @param data
     */
    void cancelLongRentOrderResult(BaseResult data);
}
