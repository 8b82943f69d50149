/*
 * Stand-in for the Alibaba Cloud API-gateway Android SDK's com.alibaba.cloudapi.sdk.SdkConstant (not served; the
 * served com.aliyun.api.gateway:sdk-core-java keeps its constants elsewhere): the gateway's text encoding.
 */
package com.alibaba.cloudapi.sdk;

public class SdkConstant {
    public static final String CLOUDAPI_ENCODING = "UTF-8";
}
