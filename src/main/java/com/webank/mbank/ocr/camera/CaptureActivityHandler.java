/*
 * Runs on the activity's thread and coordinates a scan. The constructor starts a DecodeThread,
 * points preview frames at that thread's handler and starts the camera preview. Decode results
 * come back here as messages. On success it shows the finished result and appends the total
 * elapsed time to the SDK log. On failure it maps the error code in message.obj to a result
 * screen, a mask tip or a fresh frame. quit stops the camera, tells the decode thread to quit,
 * waits for it and clears pending messages.
 */
package com.webank.mbank.ocr.camera;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.webank.mbank.ocr.R;
import com.webank.mbank.ocr.WbCloudOcrSDK;
import com.webank.mbank.ocr.ui.CaptureActivity;
import com.webank.normal.tools.WLogger;

/**
 * 预览、解码和拍摄后的处理
 */
public final class CaptureActivityHandler extends Handler {
    private CameraManager cameraManager;
    private final CaptureActivity activity;
    private final DecodeThread decodeThread;
    /**
     * The state starts as SUCCESS, and auto-focus requests are acted on only while it is PREVIEW.
     */
    private State state;
    private final int autoFocusMessage;
    private final int restartPreviewMessage;
    private final int decodeFailedMessage;
    private final int decodeSucceededMessage;
    private final int decodeMessage;
    private final int quitMessage;
    private static final String tag = CaptureActivityHandler.class.getSimpleName();
    private WbCloudOcrSDK sdk;
    private String logMessage;
    private long bankStartTime;
    private long idCardStartTime;
    /**
     * These static timestamps are written here and read only for elapsed-time logging.
     */
    public static long previewStartTime;
    public static long decodeFinishTime;

    public CaptureActivityHandler(CaptureActivity activity) {
        WLogger.d("CaptureActivity", "new CaptureActivityHandler");
        this.activity = activity;
        bankStartTime = System.currentTimeMillis();
        // Both start times hold the same moment, and the success branch picks one by recognition
        // mode.
        idCardStartTime = bankStartTime;
        //在其他线程做一些解码的相关工作
        decodeThread = new DecodeThread(this.activity);
        decodeThread.start();
        state = State.SUCCESS;
        sdk = WbCloudOcrSDK.getInstance();
        this.cameraManager = this.activity.getCameraManager();
        autoFocusMessage = R.id.auto_focus;
        restartPreviewMessage = R.id.restart_preview;
        decodeMessage = R.id.decode;
        // getHandler blocks until the decode thread has created its handler, so the constructor
        // waits for that thread, and frames have a target before the preview starts.
        this.cameraManager.requestPreviewFrames(decodeThread.getHandler(), decodeMessage);
        decodeSucceededMessage = R.id.decode_succeeded;
        decodeFailedMessage = R.id.decode_failed;
        quitMessage = R.id.quit;
        WLogger.d("devtag666", "before startPreview" + (System.currentTimeMillis() - CaptureActivity.launchTimeMillis));
        this.cameraManager.startPreview();
        WLogger.d("devtag00", "startPreview has start");
        WLogger.d("devtag666", "startPreview" + (System.currentTimeMillis() - CaptureActivity.launchTimeMillis));
        previewStartTime = System.currentTimeMillis();
    }

    private void requestPreviewFrame() {
        cameraManager.requestPreviewFrames(decodeThread.getHandler(), decodeMessage);
        WLogger.d("devtag666", "requestPreviewFrame" + (System.currentTimeMillis() - previewStartTime));
    }

    @Override
    public void handleMessage(final Message message) {
        if (message.what == autoFocusMessage) {
            if (state == State.PREVIEW) {
                // 预览中时请求自动对焦
                cameraManager.requestFocus(this, autoFocusMessage);
            }
        } else if (message.what == restartPreviewMessage) {
            WLogger.d(tag, "restart_preview_id");
            requestPreviewFrame();
        } else if (message.what == decodeSucceededMessage) {
            // In bank-card mode the bank start time is used, and in every other mode the ID card
            // time; a start at 2000 ms and a success at 5000 ms logs 3000.
            if (sdk.getModeType().equals(WbCloudOcrSDK.WBOCRTYPEMODE.WBOCRSDKTypeBankSide)) {
                logMessage = sdk.getH5LogMeg() + "\\n bank识别成功总耗时：" + (System.currentTimeMillis() - bankStartTime);
            } else {
                logMessage = sdk.getH5LogMeg() + "\\n idcard识别成功总耗时：" + (System.currentTimeMillis() - idCardStartTime);
            }
            String res = "识别完成";
            state = State.SUCCESS;
            activity.showResult(res);
            sdk.setH5LogMeg(logMessage);
        } else if (message.what == decodeFailedMessage) {
            decodeFinishTime = System.currentTimeMillis();
            WLogger.d("devtag666", "decodeHandler is " + (decodeFinishTime - CaptureDecodeHandler.startTimeMillis));
            // Concatenation turns a null obj into the string "null", which matches no code below
            // and falls through to the final branch.
            String errorCode = message.obj + "";
            // These codes are matched by prefix, so a code such as "400105" also shows the
            // not-recognized result.
            if (!TextUtils.isEmpty(errorCode) && (errorCode.startsWith("99999") || errorCode
                    .startsWith("40010") || errorCode.startsWith("40050"))) {
                activity.showResult("未能识别");
            } else if ("100101".equals(errorCode)) {
                activity.showResult("网络出小差啦");
            } else if ("66661002".equals(errorCode) || "66661003".equals(errorCode)
                    || "66661004".equals(errorCode)) {
                // This nested chain picks the dialog text; only the three codes checked just above
                // reach it.
                String diaErrStr = null;
                if ("66661002".equals(errorCode)) {
                    diaErrStr = "不支持临时身份证识别";
                } else if ("66661003".equals(errorCode)) {
                    diaErrStr = "身份证已失效";
                } else if ("66661004".equals(errorCode)) {
                    diaErrStr = "身份证日期不正确";
                }
                activity.showResult(diaErrStr);
            } else {
                // Codes 66661005 to 66661007 show a tip on the mask. Any other code shows nothing
                // and only re-arms the frame gate.
                if ("66661006".equals(errorCode)) {
                    activity.getMaskView().setTipInfo("非身份证人像面");
                } else if ("66661007".equals(errorCode)) {
                    activity.getMaskView().setTipInfo("非身份证国徽面");
                } else if ("66661005".equals(errorCode)) {
                    activity.getMaskView().setTipInfo("图片异常，请重新识别");
                }
                // Only this branch lets the next preview frame go to the decoder; the branches
                // above end the scan with a result screen.
                CameraPreviewCallback.awaitingFrame = true;
            }
        }
    }

    public void quit() {
        // Setting DONE stops any later auto-focus message from requesting focus.
        state = State.DONE;
        cameraManager.stopCamera();
        Message quit = Message.obtain(decodeThread.getHandler(), quitMessage);
        quit.sendToTarget();
        try {
            // join blocks the caller until the decode thread's run method returns.
            decodeThread.join();
        } catch (InterruptedException e) {
            // An interruption is only printed, and cleanup goes on regardless.
            e.printStackTrace();
        }
        removeMessages(decodeSucceededMessage);
        removeMessages(decodeFailedMessage);
        removeMessages(autoFocusMessage);
        removeMessages(restartPreviewMessage);
        // A null token removes every pending callback and message, including those left over from
        // the specific removals above.
        removeCallbacksAndMessages(null);
    }

    public enum State {
        PREVIEW, SUCCESS, DONE
    }
}
