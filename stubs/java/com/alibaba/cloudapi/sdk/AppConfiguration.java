/*
 * Stand-in for the Alibaba Cloud API-gateway Android SDK's com.alibaba.cloudapi.sdk.AppConfiguration (not served;
 * the served com.aliyun.api.gateway:sdk-core-java has no such class): the app key and secret the OCR calls sign with.
 */
package com.alibaba.cloudapi.sdk;

public class AppConfiguration {
    public static String APP_KEY;
    public static String APP_SECRET;
}
