/*
 * Empty subclass whose behaviour all comes from the Umeng WeChat callback activity.
 */
package com.fendatix.changan.wxapi;

import com.umeng.weixin.callback.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity
{

}
