package com.webank.facelight.ui.liveness;

/**
 * Closes the camera on the camera thread.
 */
class CameraCloseTask implements Runnable {
    final CameraPreview preview;

    CameraCloseTask(CameraPreview preview) {
        this.preview = preview;
    }

    @Override
    public void run() {
        preview.closeCamera();
    }
}
