/*
 * Extends RxBaseView with five result callbacks, each taking one bean or, for banners, a list of
 * beans, which the implementing home screen receives independently; no call order is declared
 * between them.
 */
package com.fendatix.changan.view;

import com.fendatix.changan.bean.AppVersionBean;
import com.fendatix.changan.bean.BannerImageBean;
import com.fendatix.changan.bean.MemberInfoBean;
import com.fendatix.changan.bean.MessageCountBean;
import com.fendatix.changan.bean.ShareMessageBean;
import com.fendatix.common.base.RxBaseView;

import java.util.List;

/**
 * HomeFragment需要用到的接口数据
 */

public interface HomeView extends RxBaseView {

    /**
     * 应用市场更新
     *
     * @param data
     */
    void updateApp(AppVersionBean data);

    /**
     * 头部banner 广告图
     *
     * @param data
     */
    void bannerListValue(List<BannerImageBean> data);

    /**
     * 获取个人信息，头像，名称
     *
     * @param data
     */
    void userInfoMessage(MemberInfoBean data);

    /**
     * Takes the message count result as a MessageCountBean.
     */
    void messageCountResult(MessageCountBean data);

    /**
     * Takes share data as a ShareMessageBean, the same type BaseWebView receives.
     */
    void shareAppMessageResult(ShareMessageBean data);

}
