/*
 * Stand-in for UMeng share's com.umeng.socialize.UMShareAPI (UMeng's share SDK is not served). ShareAction reports
 * its outcome when it hands on to Android's chooser, so no platform answers through onActivityResult and nothing is
 * held to release.
 */
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

public class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void release() {
    }
}
