/*
 * Extends RxBaseView with three callbacks carrying message counts, member info and share data.
 */
package com.fendatix.changan.view.fragment;

import com.fendatix.changan.bean.MemberInfoBean;
import com.fendatix.changan.bean.MessageCountBean;
import com.fendatix.changan.bean.ShareMessageBean;
import com.fendatix.common.base.RxBaseView;

/**
 * 消息总量接口
 */
public interface UserHomeView extends RxBaseView {

    void messageCountResult(MessageCountBean bean);

    /**
     * Receives the same MemberInfoBean type that HomeView gets through userInfoMessage.
     */
    void userInfo(MemberInfoBean bean);

    void shareAppMessageResult(ShareMessageBean bean);
}
