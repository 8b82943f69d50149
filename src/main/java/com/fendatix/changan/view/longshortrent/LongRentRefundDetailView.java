/*
 * Extends RxBaseView with one callback that delivers refund detail as a LongOrderRefundDetailBean.
 */
package com.fendatix.changan.view.longshortrent;

import com.fendatix.changan.bean.LongOrderRefundDetailBean;
import com.fendatix.common.base.RxBaseView;

/**
 * 获取已取消的操作
 */
public interface LongRentRefundDetailView extends RxBaseView {
    void refundDetailResult(LongOrderRefundDetailBean resultEntiy);
}
