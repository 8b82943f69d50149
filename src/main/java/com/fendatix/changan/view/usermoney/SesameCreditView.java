/*
 * Two callbacks for one screen: one receives a UserAccountBean and the other a single String
 * content value.
 */
package com.fendatix.changan.view.usermoney;

import com.fendatix.changan.bean.UserAccountBean;
import com.fendatix.common.base.RxBaseView;

/**
 * @PackageName:com.fendatix.changan.view.usermoney
 * @Description: 芝麻信誉页
 */

public interface SesameCreditView extends RxBaseView {

    void accountDataResult(UserAccountBean bean);

    void zmReslutParams(String content);
}
