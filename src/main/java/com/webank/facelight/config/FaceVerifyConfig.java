package com.webank.facelight.config;

/**
 * How the face check runs on this build: preview frames come through one reusable buffer and are
 * also handed to the recorder (media codec), the live check runs, and in reflect mode faces are
 * looked for before the light check.
 */
public class FaceVerifyConfig {
    private static final FaceVerifyConfig INSTANCE = new FaceVerifyConfig();

    public static FaceVerifyConfig getInstance() {
        return INSTANCE;
    }

    public boolean useMediaCodec() {
        return true;
    }

    public boolean useFaceLive() {
        return true;
    }

    public boolean needDetectFaceInReflect() {
        return true;
    }
}
