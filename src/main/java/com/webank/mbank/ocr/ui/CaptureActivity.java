/*
 * Runs the scan screen: onCreate sets orientation, title and tip from the SDK's mode, and onResume
 * makes a CameraManager, starts the camera once a surface exists and arms the scan timeout;
 * onPause undoes all three. The camera starts in initCamera, reached from onResume when the
 * surface survived a pause, otherwise from surfaceCreated. The decode side reports through
 * showResult, focus outcomes arrive on uiHandler and camera errors arrive on cameraResult.
 * Timeout, camera error, back press and a final result each end in finishScan, which closes the
 * screen and hands the SDK's error code and message to the listener once.
 */
package com.webank.mbank.ocr.ui;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.webank.mbank.ocr.R;
import com.webank.mbank.ocr.WbCloudOcrSDK;
import com.webank.mbank.ocr.camera.CameraManager;
import com.webank.mbank.ocr.camera.CaptureActivityHandler;
import com.webank.mbank.ocr.ui.component.PreviewMaskView;
import com.webank.normal.tools.WLogger;

/**
 * The card scanner: camera preview under a mask with the card frame. Frames go to the decode
 * thread (CaptureActivityHandler), which uploads a good one; in WBOCRSDKTypeNormal mode the
 * portrait side is scanned first, then the emblem side. The outcome goes to the SDK's
 * IDCardScanResultListener when the screen closes.
 */
public class CaptureActivity extends Activity implements SurfaceHolder.Callback {
    private static final String TAG = "CaptureActivity";

    /**
     * Set on each onCreate; static, so it can be read without the activity.
     */
    public static long launchTimeMillis;

    /**
     * Whether the last auto focus succeeded; frames are checked only while it is true.
     */
    public volatile boolean autoFocusSuccess;

    private WbCloudOcrSDK sdk;
    private CameraManager cameraManager;
    private CaptureActivityHandler captureHandler;
    private PreviewMaskView previewMaskView;
    private SurfaceView surfaceView;
    /**
     * True from surfaceCreated to surfaceDestroyed. onResume starts the camera at once only when
     * this is true, because surfaceCreated does not fire again for a surface that still exists.
     */
    private boolean hasSurface;
    /**
     * Set once by finishScan. After that, showResult and finishScan return at once, and initCamera
     * stops after startCamera.
     */
    private boolean finished;
    /**
     * True while the portrait side is wanted; volatile because other threads read it through
     * isFrontSide.
     */
    private volatile boolean frontSide;
    private volatile boolean cardDetected;

    private final Handler uiHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == R.id.auto_focus) {
                // Any obj other than Boolean.TRUE, null included, counts as a failed focus.
                autoFocusSuccess = Boolean.TRUE.equals(msg.obj);
            }
        }
    };

    /**
     * Posted in onResume with delay sdk.getScanTime() and removed in onPause, so each resume
     * restarts the full wait; moving to the emblem side does not reset it.
     */
    private final Runnable scanTimeout = new Runnable() {
        @Override
        public void run() {
            WLogger.d(TAG, "scan time out");
            sdk.setErrorCode(WbCloudOcrSDK.ERROR_TIMEOUT);
            sdk.setErrorMsg("识别超时");
            Toast.makeText(CaptureActivity.this, "识别超时", Toast.LENGTH_SHORT).show();
            finishScan();
        }
    };

    private final CameraManager.ResultCallback cameraResult = new CameraManager.ResultCallback() {
        @Override
        public void onResult(CameraManager.ResultInfo resultInfo) {
            // Every report from CameraManager is treated as a failure: the code is set to
            // ERROR_CAMERA, its message is kept and the scan ends.
            WLogger.e(TAG, "camera error " + resultInfo.getCode() + " " + resultInfo.getMessage());
            sdk.setErrorCode(WbCloudOcrSDK.ERROR_CAMERA);
            sdk.setErrorMsg(resultInfo.getMessage());
            Toast.makeText(CaptureActivity.this, R.string.wbocr_open_camera_failed, Toast.LENGTH_SHORT).show();
            finishScan();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        launchTimeMillis = System.currentTimeMillis();
        sdk = WbCloudOcrSDK.getInstance();
        boolean bankCard = WbCloudOcrSDK.WBOCRTYPEMODE.WBOCRSDKTypeBankSide.equals(sdk.getModeType());
        // Bank cards scan in portrait and ID cards in landscape, matching the two frames
        // DisplayUtils computes.
        setRequestedOrientation(bankCard ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.wbocr_activity_capture);

        surfaceView = (SurfaceView) findViewById(R.id.wbocr_preview_surface);
        previewMaskView = (PreviewMaskView) findViewById(R.id.wbocr_preview_mask);
        View titleBar = findViewById(R.id.wbocr_title_bar);
        TextView title = (TextView) findViewById(R.id.wbocr_title);
        if (!TextUtils.isEmpty(sdk.getTitleBarColor())) {
            try {
                // parseColor throws IllegalArgumentException on a bad string; the layout's own
                // background is then kept.
                titleBar.setBackgroundColor(Color.parseColor(sdk.getTitleBarColor()));
            } catch (IllegalArgumentException e) {
                WLogger.w(TAG, "bad title_bar_color " + sdk.getTitleBarColor());
            }
        }
        if (!TextUtils.isEmpty(sdk.getTitleBarContent())) {
            title.setText(sdk.getTitleBarContent());
        } else {
            title.setText(bankCard ? R.string.wbocr_title_bank_card : R.string.wbocr_title_id_card);
        }
        findViewById(R.id.wbocr_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // True in every mode except WBOCRSDKTypeBackSide, so bank card mode also starts with it
        // true.
        frontSide = !WbCloudOcrSDK.WBOCRTYPEMODE.WBOCRSDKTypeBackSide.equals(sdk.getModeType());
        if (bankCard) {
            previewMaskView.setTipInfo("请将银行卡正面对齐框边缘");
        } else {
            previewMaskView.setTipInfo(frontSide ? "请将人像面对齐边框，避免反光" : "请将国徽面对齐边框，避免反光");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        cameraManager = new CameraManager(this, cameraResult);
        SurfaceHolder holder = surfaceView.getHolder();
        if (hasSurface) {
            initCamera(holder);
        } else {
            holder.addCallback(this);
        }
        uiHandler.postDelayed(scanTimeout, sdk.getScanTime());
    }

    @Override
    protected void onPause() {
        uiHandler.removeCallbacks(scanTimeout);
        // Quits the decode handler before stopping the camera and drops it, so the next initCamera
        // builds a new one.
        if (captureHandler != null) {
            captureHandler.quit();
            captureHandler = null;
        }
        cameraManager.stopCamera();
        // The callback is removed only while no surface exists; with a live surface it stays
        // registered, so surfaceDestroyed can still clear hasSurface.
        if (!hasSurface) {
            surfaceView.getHolder().removeCallback(this);
        }
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        sdk.setErrorCode(WbCloudOcrSDK.ERROR_USER_CANCEL);
        sdk.setErrorMsg("用户取消操作");
        finishScan();
    }

    private void initCamera(SurfaceHolder holder) {
        cameraManager.startCamera(holder);
        // If there is no camera (cameraResult may already have ended the scan) or the scan is
        // finished, no decode handler is made and no focus is requested.
        if (cameraManager.getCamera() == null || finished) {
            return;
        }
        if (captureHandler == null) {
            captureHandler = new CaptureActivityHandler(this);
        }
        startAutoFocus();
    }

    /**
     * Called on the UI thread with "识别完成" when the side sent was read, otherwise with the reason
     * the scan stops (the SDK holds the error code).
     */
    public void showResult(String result) {
        if (finished) {
            return;
        }
        if ("识别完成".equals(result)) {
            // Only a completed portrait side in WBOCRSDKTypeNormal leads to a second pass; a
            // completed read in any other case ends the scan.
            if (WbCloudOcrSDK.WBOCRTYPEMODE.WBOCRSDKTypeNormal.equals(sdk.getModeType()) && frontSide) {
                // portrait side read: go on with the emblem side
                frontSide = false;
                cardDetected = false;
                previewMaskView.setTipInfo("请将国徽面对齐边框，避免反光");
                if (captureHandler != null) {
                    // Sent only while a decode handler exists, for example not after onPause has
                    // cleared it.
                    Message.obtain(captureHandler, R.id.restart_preview).sendToTarget();
                }
                return;
            }
        } else {
            // Any other text is a stop reason and is shown as a toast; the listener receives the
            // error code the caller already set on the SDK.
            Toast.makeText(this, result, Toast.LENGTH_SHORT).show();
        }
        finishScan();
    }

    private void finishScan() {
        if (finished) {
            return;
        }
        // Set before finish() and the listener call, so a second path (a timeout racing a result)
        // returns at the guard.
        finished = true;
        finish();
        // finish() only requests closing, so the listener runs while the activity is still alive;
        // onPause comes later.
        WbCloudOcrSDK.IDCardScanResultListener listener = sdk.getIDCardScanResultListener();
        if (listener != null) {
            listener.onFinish(sdk.getErrorCode(), sdk.getErrorMsg());
        }
    }

    /**
     * Asks the camera to focus on the card frame; the outcome lands in autoFocusSuccess. Any
     * thread may call this.
     */
    public void startAutoFocus() {
        // Reads the field once so the null check and the call see the same object.
        CameraManager manager = cameraManager;
        if (manager != null) {
            manager.requestFocus(uiHandler, R.id.auto_focus);
        }
    }

    public CameraManager getCameraManager() {
        return cameraManager;
    }

    public CaptureActivityHandler getCaptureHandler() {
        return captureHandler;
    }

    public PreviewMaskView getPreviewMaskView() {
        return previewMaskView;
    }

    public PreviewMaskView getMaskView() {
        return previewMaskView;
    }

    public boolean isFrontSide() {
        return frontSide;
    }

    public boolean isCardDetected() {
        return cardDetected;
    }

    public void setCardDetected(boolean cardDetected) {
        this.cardDetected = cardDetected;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Guards against a second surfaceCreated, without a destroy in between, starting the
        // camera twice.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
    }
}
