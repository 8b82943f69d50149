package com.webank.facelight.listerners;

/**
 * Told when the live check keeps finding no face in the preview.
 */
public interface WbCloudFaceNoFaceListener {
    void onNoFace();
}
