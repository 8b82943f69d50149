/*
 * Stand-in for UMeng share's com.umeng.socialize.ShareAction (UMeng's share SDK is not served, and its platforms
 * need their apps and servers). share() hands the page on to Android's share chooser (ACTION_SEND, text/plain:
 * title as subject; title, description and URL as text) and reports to the listener: onStart, then onResult once
 * the chooser has it, or onError if nothing here can take it. What the chosen app does with it is not seen.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.text.TextUtils;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private final Activity activity;
    private UMShareListener listener;
    private SHARE_MEDIA platform;
    private UMWeb web;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public void share() {
        if (listener != null) {
            listener.onStart(platform);
        }
        StringBuilder text = new StringBuilder();
        String title = null;
        if (web != null) {
            title = web.getTitle();
            for (String part : new String[]{web.getTitle(), web.getDescription(), web.toUrl()}) {
                if (!TextUtils.isEmpty(part)) {
                    if (text.length() > 0) {
                        text.append('\n');
                    }
                    text.append(part);
                }
            }
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        if (!TextUtils.isEmpty(title)) {
            send.putExtra(Intent.EXTRA_SUBJECT, title);
        }
        send.putExtra(Intent.EXTRA_TEXT, text.toString());
        try {
            activity.startActivity(Intent.createChooser(send, TextUtils.isEmpty(title) ? "分享" : title));
        } catch (ActivityNotFoundException e) {
            if (listener != null) {
                listener.onError(platform, e);
            }
            return;
        }
        if (listener != null) {
            listener.onResult(platform);
        }
    }
}
