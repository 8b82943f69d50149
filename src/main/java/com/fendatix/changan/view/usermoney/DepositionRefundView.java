package com.fendatix.changan.view.usermoney;

import com.fendatix.common.base.RxBaseView;

/**
 * @ClassName: DepositionRefundView
 * @Description: 申请退押金页
 */

public interface DepositionRefundView extends RxBaseView {

}
