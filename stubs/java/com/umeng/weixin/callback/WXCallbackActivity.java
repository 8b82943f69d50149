/*
 * Stand-in for UMeng share's com.umeng.weixin.callback.WXCallbackActivity (UMeng's share SDK is not served): the
 * screen WeChat opens after a share or login. A plain Activity: no WeChat share is ever started here (ShareAction
 * goes through Android's chooser), so there is nothing to hand on, and it closes at once.
 */
package com.umeng.weixin.callback;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
