/*
 * Stand-in for Tencent Youtu's com.tencent.youtulivecheck.YoutuLiveCheck (a native live-check SDK, not served): only
 * the result type the app passes around. The detector is not available here, so no status is ever found.
 */
package com.tencent.youtulivecheck;

public class YoutuLiveCheck {
    public static class FaceStatus {
    }
}
