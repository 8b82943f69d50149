package com.fendatix.changan.view;

import com.fendatix.common.base.RxBaseView;

/**
 * SplashActivity 启动页面 数据接口
 */

public interface SplashView extends RxBaseView {

    /***
     * get the url of advertisement
     * @param urls url
     */
    void advertisementUrl(String[] urls);

}
