package com.webank.facelight.listerners;

import android.graphics.Bitmap;

/**
 * Gets the last preview picture (mirrored like the preview) and a blurred copy of it, once the
 * preview stops after the light check. Called on the camera's thread.
 */
public interface WbCloudFacePicListner {
    void onFinish(Bitmap lastPicture, Bitmap blurredPicture);
}
