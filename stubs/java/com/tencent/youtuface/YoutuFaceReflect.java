/*
 * Stand-in for Tencent Youtu's com.tencent.youtuface.YoutuFaceReflect (a native face-reflection detector, not
 * served, and its native library cannot load here). It keeps the camera settings it is told and detects nothing:
 * there is never a best face image.
 */
package com.tencent.youtuface;

import android.graphics.Bitmap;

public class YoutuFaceReflect {
    private static final YoutuFaceReflect INSTANCE = new YoutuFaceReflect();

    private float isoBackup;
    private Timeval isoChangeTime;
    private boolean doingDelayCalc;

    public static YoutuFaceReflect getInstance() {
        return INSTANCE;
    }

    public Bitmap FRGetBestImg() {
        return null;
    }

    public void FRSetISObackup(float iso) {
        isoBackup = iso;
    }

    public float FRGetISObackup() {
        return isoBackup;
    }

    public void FRSetISOchangeTime(Timeval time) {
        isoChangeTime = time;
    }

    public void FRSetDoingDelayCalc(boolean doing) {
        doingDelayCalc = doing;
    }
}
