/*
 * User profile callbacks: a MemberInfoBean, a canRead boolean, and a head update result.
 */
package com.fendatix.changan.view.user;

import com.fendatix.changan.bean.CommonResultBean;
import com.fendatix.changan.bean.MemberInfoBean;
import com.fendatix.common.base.RxBaseView;

public interface UserInfoView extends RxBaseView {

    void userInfo(MemberInfoBean bean);

    void identifyIdCardResult(boolean canRead);

    /**
     * The url arrives beside the CommonResultBean, not inside it.
     */
    void updateHeadResult(CommonResultBean bean, String url);
}
