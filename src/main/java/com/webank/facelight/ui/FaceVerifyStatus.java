package com.webank.facelight.ui;

/**
 * The step a face check is at; each change is told to the listener.
 */
public class FaceVerifyStatus {

    public enum Mode {
        EASY, REFLECTION, ADVANCED
    }

    public enum FaceLiveStatus {
        /** looking for a face in the frame */
        FINDFACE,
        /** face found, hold still */
        LIVEPREPARE,
        /** light check running */
        FACELIVE,
        /** best picture and data pack sent for comparison */
        UPLOAD,
        FINISHED
    }

    public interface StatusListener {
        void onStatusChanged(FaceLiveStatus status);
    }

    private final StatusListener listener;
    private volatile FaceLiveStatus currentStep;

    public FaceVerifyStatus(StatusListener listener) {
        this.listener = listener;
    }

    public FaceLiveStatus getCurrentStep() {
        return currentStep;
    }

    public void setStatus(FaceLiveStatus status) {
        if (currentStep == status) {
            return;
        }
        currentStep = status;
        if (listener != null) {
            listener.onStatusChanged(status);
        }
    }
}
