/*
 * Two callbacks for one screen: refundMessageData receives a RefoundBean, and cancelRefundResult
 * receives a CommonResultBean.
 */
package com.fendatix.changan.view.usermoney;

import com.fendatix.changan.bean.CommonResultBean;
import com.fendatix.changan.bean.RefoundBean;
import com.fendatix.common.base.RxBaseView;

/**
 * @ClassName: RefoundMoneyView
 * @Description: 申请退押金/退保证金页
 */

public interface RefoundMoneyView extends RxBaseView {

    void refundMessageData(RefoundBean bean);

    void cancelRefundResult(CommonResultBean data);
}
