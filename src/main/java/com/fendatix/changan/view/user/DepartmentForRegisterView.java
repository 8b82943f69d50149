/*
 * Registration screen callbacks: CommonResultBean outcomes arrive through registerSecondResult and
 * relieveUnitResult, and member details arrive as a MemberInfoBean.
 */
package com.fendatix.changan.view.user;

import com.fendatix.changan.bean.CommonResultBean;
import com.fendatix.changan.bean.MemberInfoBean;
import com.fendatix.common.base.RxBaseView;

public interface DepartmentForRegisterView extends RxBaseView {

    void registerSecondResult(CommonResultBean bean);

    void relieveUnitResult(CommonResultBean bean);

    void userInfo(MemberInfoBean bean);

}
