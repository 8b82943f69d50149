/*
 * Stand-in for UMeng share's com.umeng.socialize.bean.SHARE_MEDIA (UMeng's share SDK is not served): the platforms
 * the app offers. The ShareAction stand-in hands every one of them to Android's share chooser.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE,
    QQ,
    QZONE,
    SINA
}
