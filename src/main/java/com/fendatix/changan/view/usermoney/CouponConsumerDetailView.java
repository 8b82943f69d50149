/*
 * Contract for a paged screen of ConsumerRecordBean items, where setTotalPage passes in the total
 * page count.
 */
package com.fendatix.changan.view.usermoney;

import com.fendatix.changan.bean.ConsumerRecordBean;
import com.fendatix.common.base.lcee.RxLceeView;

/**
 * @ClassName: CouponConsumerDetailView
 * @Description: 优惠券消费记录页
 */

public interface CouponConsumerDetailView extends RxLceeView<ConsumerRecordBean> {

    void setTotalPage(int totalPages);
}
