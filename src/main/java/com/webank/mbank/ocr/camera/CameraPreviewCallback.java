/*
 * Passes camera preview frames to a handler one at a time. The static awaitingFrame flag lets a
 * single frame through. That frame is sent as a message carrying the preview width, height and raw
 * bytes. Later frames are dropped until the flag is set back to true.
 */
package com.webank.mbank.ocr.camera;

import android.graphics.Point;
import android.hardware.Camera;
import android.os.Handler;

import com.webank.normal.tools.WLogger;

final class CameraPreviewCallback implements Camera.PreviewCallback {
    private static final String tag = CameraPreviewCallback.class.getSimpleName();

    private final CameraConfig cameraConfig;
    private Handler handler;
    private int messageWhat;

    /**
     * All instances share this flag, and CaptureActivityHandler sets it to true after a
     * recoverable decode failure so that the next frame is decoded.
     */
    public static boolean awaitingFrame = true;

    long frameCounter = 0;

    CameraPreviewCallback(CameraConfig config) {
        cameraConfig = config;
    }

    void setPreviewCallback(Handler h, int message) {
        handler = h;
        messageWhat = message;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) { // 每帧预览数据只在等待新帧时交给解码线程处理
        WLogger.d("devtag00", "setPreviewCallback00000000000000000 start");
        // The flag is cleared before the handler check, so a frame that arrives while no handler
        // is set still uses up the pass.
        if (awaitingFrame) {
            awaitingFrame = false;
        } else {
            return;
        }
        if (handler != null) {
            Point cameraResolution = cameraConfig.getPreviewSize();
            // arg1 and arg2 carry the preview width and height, and obj carries the frame bytes.
            handler.obtainMessage(messageWhat, cameraResolution.x, cameraResolution.y, data).sendToTarget();
        }
    }
}
