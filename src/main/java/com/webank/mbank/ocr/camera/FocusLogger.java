/*
 * Receives each autofocus result from FocusCallback and only writes it to the debug log under
 * CameraManager's tag.
 */
package com.webank.mbank.ocr.camera;

import com.webank.normal.tools.WLogger;

class FocusLogger implements FocusCallback.FocusListener {
    final CameraManager cameraManager;

    FocusLogger(CameraManager cameraManager) {
        this.cameraManager = cameraManager;
    }

    @Override
    public void onFocusChanged(boolean focused) {
        WLogger.d(CameraManager.TAG, "focused is " + focused);
    }
}
