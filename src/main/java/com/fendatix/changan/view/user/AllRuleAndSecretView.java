/*
 * Rules list contract: RxLceeView fixed to ChargeRuleBean, with no extra methods.
 */
package com.fendatix.changan.view.user;

import com.fendatix.changan.bean.ChargeRuleBean;
import com.fendatix.common.base.lcee.RxLceeView;

public interface AllRuleAndSecretView extends RxLceeView<ChargeRuleBean> {
}
