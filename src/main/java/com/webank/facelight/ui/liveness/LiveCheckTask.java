/*
 * Wraps one camera frame and its size as a Callable, so the frame dispatcher's liveness check can
 * run on a background thread and return a face status of the type LiveCheckCallback accepts.
 */
package com.webank.facelight.ui.liveness;

import com.tencent.youtulivecheck.YoutuLiveCheck;

import java.util.concurrent.Callable;

/**
 * 活体检测任务类
 * 用于在后台线程执行活体检测
 */
class LiveCheckTask implements Callable<YoutuLiveCheck.FaceStatus> {

    final FrameDispatcher checker;        // 关联的帧分发器
    final byte[] frameData;             // 帧数据
    final int width;                     // 帧宽度
    final int height;                    // 帧高度

    LiveCheckTask(FrameDispatcher checker, byte[] data, int w, int h) {
        this.checker = checker;
        // The frame array is stored by reference, not copied, so the caller must not overwrite it
        // before the task runs.
        this.frameData = data;
        this.width = w;
        this.height = h;
    }

    /**
     * 执行活体检测
     * @return FaceStatus 人脸状态
     */
    public YoutuLiveCheck.FaceStatus checkFrame() {
        return checker.checkFrame(frameData, width, height);
    }

    @Override
    public YoutuLiveCheck.FaceStatus call() {
        return checkFrame();
    }
}
