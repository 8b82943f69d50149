package com.webank.mbank.ocr.camera;

import android.app.Activity;
import android.content.Context;
import android.view.WindowManager;

/**
 * What the scanner screen sets once its camera is open: the screen stays on while the camera
 * previews.
 */
final class CameraHelper {
    private final Context context;

    private CameraHelper(Context context) {
        this.context = context;
    }

    static CameraHelper getInstance(Context context) {
        return new CameraHelper(context);
    }

    void applyPreviewConfig() {
        if (context instanceof Activity) {
            ((Activity) context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }
}
