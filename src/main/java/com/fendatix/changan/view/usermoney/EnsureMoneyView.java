/*
 * Single callback through which the implementing screen receives a UserAccountBean to display.
 */
package com.fendatix.changan.view.usermoney;

import com.fendatix.changan.bean.UserAccountBean;
import com.fendatix.common.base.RxBaseView;

/**
 * @PackageName:com.fendatix.changan.view.usermoney
 * @Description: 保证金页
 */

public interface EnsureMoneyView extends RxBaseView {

    void accountDataResult(UserAccountBean data);

}
