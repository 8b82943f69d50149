/*
 * Runs on the UI thread once a liveness check result is ready and tells the frame dispatcher that
 * a frame of the stored width and height has been checked.
 */
package com.webank.facelight.ui.liveness;

import com.tencent.youtulivecheck.YoutuLiveCheck;
import com.webank.normal.thread.ThreadOperate;

/**
 * 活体检测回调类
 * 用于处理活体检测完成后的回调
 */
class LiveCheckCallback implements ThreadOperate.UiThreadCallback<YoutuLiveCheck.FaceStatus> {

    final FrameDispatcher checker;    // 关联的帧分发器
    final int width;                 // 帧宽度
    final int height;                // 帧高度

    LiveCheckCallback(FrameDispatcher checker, int w, int h) {
        this.checker = checker;
        this.width = w;
        this.height = h;
    }

    /**
     * 活体检测结果回调
     * @param faceStatus 人脸状态
     */
    public void onFaceStatus(YoutuLiveCheck.FaceStatus faceStatus) {
        // The face status is not used here; only the frame size recorded at construction is passed
        // on.
        checker.onFrameChecked(width, height);
    }

    @Override
    public void callback(YoutuLiveCheck.FaceStatus result) {
        onFaceStatus(result);
    }
}
