package com.webank.facelight.tools;

/**
 * The preview and video sizes the camera was set to, kept for the verification record.
 */
public class CameraInfoRecorder {
    private static final CameraInfoRecorder INSTANCE = new CameraInfoRecorder();

    private String previewSize;
    private String videoSize;

    public static CameraInfoRecorder getInstance() {
        return INSTANCE;
    }

    public void setPreviewSize(String previewSize) {
        this.previewSize = previewSize;
    }

    public void setVideoSize(String videoSize) {
        this.videoSize = videoSize;
    }

    @Override
    public String toString() {
        return "preview " + previewSize + ", video " + videoSize;
    }
}
