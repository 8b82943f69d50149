package com.webank.facelight.ui.liveness;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.youtulivecheck.YoutuLiveCheck;
import com.webank.facelight.listerners.WbCloudFaceNoFaceListener;
import com.webank.facelight.ui.FaceVerifyStatus;
import com.webank.normal.thread.ThreadOperate;
import com.webank.normal.tools.WLogger;

/**
 * Hands preview frames to the live check, one at a time on a background thread (frames that
 * come while one is checked are dropped), and moves the check on from what it finds: a face
 * while looking for one goes on to LIVEPREPARE; a run of frames without a face is told to the
 * no-face listener.
 */
class FrameDispatcher {
    private static final String TAG = "FrameDispatcher";
    /**
     * Frames in a row without a face before the user is told.
     */
    private static final int NO_FACE_FRAMES = 10;

    private final WbCloudFaceNoFaceListener noFaceListener;
    private FaceVerifyStatus verifyStatus;
    private TextView hintView;
    private int previewWidth;
    private int previewHeight;
    private volatile boolean running;
    private volatile boolean checking;
    private volatile YoutuLiveCheck.FaceStatus lastStatus;
    private int noFaceCount;

    FrameDispatcher(Context context, WbCloudFaceNoFaceListener noFaceListener) {
        this.noFaceListener = noFaceListener;
    }

    void setVerifyStatus(FaceVerifyStatus verifyStatus) {
        this.verifyStatus = verifyStatus;
    }

    void setPreviewSize(int width, int height) {
        this.previewWidth = width;
        this.previewHeight = height;
    }

    /**
     * Reflect mode: the background shows the light of the check, the face frame is shown, and
     * hints go to hintView. Any thread may call this.
     */
    void bindReflectViews(final ImageView backgroundView, final ImageView frameView, final Drawable backgroundDrawable,
                          TextView hintView) {
        this.hintView = hintView;
        ThreadOperate.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (backgroundView != null && backgroundDrawable != null) {
                    backgroundView.setImageDrawable(backgroundDrawable);
                }
                if (frameView != null) {
                    frameView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    void start() {
        running = true;
        checking = false;
        noFaceCount = 0;
    }

    /**
     * The frame is copied, so the camera may reuse its buffer at once.
     */
    void dispatchFrame(byte[] data, int width, int height) {
        if (!running || checking || data == null) {
            return;
        }
        checking = true;
        ThreadOperate.runOnSubThread(new LiveCheckTask(this, data.clone(), width, height),
                new LiveCheckCallback(this, width, height));
    }

    /**
     * Runs on the background thread. The live check detector is native; its stand-in finds no
     * face status (null).
     */
    YoutuLiveCheck.FaceStatus checkFrame(byte[] data, int width, int height) {
        lastStatus = null;
        return lastStatus;
    }

    /**
     * On the UI thread, after checkFrame. A result for a frame of another size than the preview
     * (the preview changed meanwhile) is dropped.
     */
    void onFrameChecked(int width, int height) {
        checking = false;
        if (!running || verifyStatus == null || width != previewWidth || height != previewHeight) {
            return;
        }
        if (lastStatus == null) {
            noFaceCount++;
            if (noFaceCount == NO_FACE_FRAMES) {
                WLogger.d(TAG, "no face in " + NO_FACE_FRAMES + " frames");
                if (hintView != null) {
                    hintView.setText("未检测到人脸");
                }
                if (noFaceListener != null) {
                    noFaceListener.onNoFace();
                }
            }
            return;
        }
        noFaceCount = 0;
        if (verifyStatus.getCurrentStep() == FaceVerifyStatus.FaceLiveStatus.FINDFACE) {
            verifyStatus.setStatus(FaceVerifyStatus.FaceLiveStatus.LIVEPREPARE);
        }
    }
}
