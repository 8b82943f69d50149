package com.webank.facelight.tools;

import com.webank.facelight.contants.WbFaceVerifyResult;
import com.webank.facelight.ui.FaceVerifyStatus;

/**
 * State of the face check shared by its screens: the mode (reflect), the light check type, the
 * listener told the outcome, and whether the check is over.
 */
public class WbCloudFaceVerifySdk {
    private static final WbCloudFaceVerifySdk INSTANCE = new WbCloudFaceVerifySdk();

    public interface FaceVerifyResultListener {
        void onFinish(WbFaceVerifyResult result);
    }

    private FaceVerifyResultListener resultListener;
    private boolean isFinishedVerify;

    public static WbCloudFaceVerifySdk getInstance() {
        return INSTANCE;
    }

    public FaceVerifyResultListener getWbFaceVerifyResultListener() {
        return resultListener;
    }

    public void setWbFaceVerifyResultListener(FaceVerifyResultListener listener) {
        resultListener = listener;
    }

    public void setIsFinishedVerify(boolean finished) {
        isFinishedVerify = finished;
    }

    public boolean isFinishedVerify() {
        return isFinishedVerify;
    }

    public FaceVerifyStatus.Mode getFaceMode() {
        return FaceVerifyStatus.Mode.REFLECTION;
    }

    /**
     * "2": some light check errors still upload the data pack.
     */
    public String getLightDiffType() {
        return "2";
    }

    /**
     * Whether a failed video recording fails the check (no video is required here).
     */
    public boolean isCheckVideo() {
        return false;
    }

    /**
     * Whether preview frames come upside down on this device and must be turned.
     */
    public boolean isNeedRotation() {
        return false;
    }
}
