/*
 * Sets the app key and secret as static fields on the cloud API SDK's AppConfiguration.
 */
package com.fendatix.changan.support.aliyunscan;

/**
 * 初始化您的APPKEY APPSECRET
 */

public class AppConfigurationInitializer {

    public static void init() {
        com.alibaba.cloudapi.sdk.AppConfiguration.APP_KEY = "YOUR_APP_KEY";
        com.alibaba.cloudapi.sdk.AppConfiguration.APP_SECRET = "YOUR_APP_SECRET";
    }
}
