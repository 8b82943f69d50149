package com.webank.facelight.ui.liveness;

/**
 * Opens the camera on the camera thread.
 */
class CameraOpenTask implements Runnable {
    final CameraPreview preview;

    CameraOpenTask(CameraPreview preview) {
        this.preview = preview;
    }

    @Override
    public void run() {
        preview.openCamera();
    }
}
