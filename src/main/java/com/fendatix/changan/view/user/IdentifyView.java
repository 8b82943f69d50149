/*
 * Identity check screen contract with a single CommonResultBean result callback.
 */
package com.fendatix.changan.view.user;

import com.fendatix.changan.bean.CommonResultBean;
import com.fendatix.common.base.RxBaseView;

public interface IdentifyView extends RxBaseView {

    void authInfoIdentifyResult(CommonResultBean bean);
}
