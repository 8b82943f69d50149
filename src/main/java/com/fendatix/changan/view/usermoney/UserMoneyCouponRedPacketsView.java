/*
 * Single callback receiving a UserAccountBean, with the same parameter type as in EnsureMoneyView
 * and SesameCreditView.
 */
package com.fendatix.changan.view.usermoney;

import com.fendatix.changan.bean.UserAccountBean;
import com.fendatix.common.base.RxBaseView;

/**
 * @PackageName:com.fendatix.changan.view.usermoney
 * @Description: 我的钱包
 */

public interface UserMoneyCouponRedPacketsView extends RxBaseView {

    void accountDataResult(UserAccountBean data);
}
