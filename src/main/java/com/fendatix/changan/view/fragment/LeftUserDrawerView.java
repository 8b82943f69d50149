/*
 * Extends RxBaseView with a single callback delivering a ShareMessageBean, matching the share
 * callback in HomeView and BaseWebView.
 */
package com.fendatix.changan.view.fragment;

import com.fendatix.changan.bean.ShareMessageBean;
import com.fendatix.common.base.RxBaseView;

public interface LeftUserDrawerView extends RxBaseView {


    /**
     * 分享信息
     *
     * @param resultBean
     */
    void shareAppMessageResult(ShareMessageBean resultBean);
}
