/*
 * Stand-in for UMeng share's com.umeng.socialize.media.UMImage (UMeng's share SDK is not served): a thumbnail given
 * by its URL. Android's text share (see ShareAction) carries no thumbnail, so nothing reads it.
 */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    public UMImage(Context context, String url) {
    }
}
