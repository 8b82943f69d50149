package com.fendatix.changan.widget.zxingscanner;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;

import com.fendatix.changan.widget.zxingscanner.camera.CameraManager;
import com.fendatix.changan.widget.zxingscanner.camera.open.CameraFacing;
import com.fendatix.changan.widget.zxingscanner.decoding.BeepManager;
import com.fendatix.changan.widget.zxingscanner.decoding.DecodeThread;
import com.google.zxing.Result;
import com.google.zxing.client.result.ParsedResult;
import com.google.zxing.client.result.ResultParser;

/**
 * Barcode scanner view: the camera preview with the ViewfinderView above it. The host calls
 * onResume/onPause from its own. Preview frames are decoded one after another until a code is
 * read; then the beep plays, the listener gets the result, and decoding waits for
 * restartPreviewAfterDelay. While no listener is set, codes that are read are dropped and scanning
 * goes on.
 */
@SuppressWarnings("deprecation")
public class ScannerView extends FrameLayout implements SurfaceHolder.Callback, Camera.PreviewCallback, DecodeThread.Callback {

    private final SurfaceView surfaceView;
    private final ViewfinderView viewfinderView;
    private final CameraManager cameraManager = new CameraManager(CameraFacing.BACK);
    private final BeepManager beepManager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private DecodeThread decodeThread;
    private OnScannerCompletionListener scannerCompletionListener;
    private String scanMode;
    private boolean showResThumbnail;
    private boolean scanFullScreen;
    private boolean hasSurface;
    private boolean resumed;
    private boolean waitingForRestart;

    public ScannerView(Context context) {
        this(context, null);
    }

    public ScannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScannerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        surfaceView = new SurfaceView(context);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        viewfinderView = new ViewfinderView(context);
        addView(viewfinderView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        beepManager = new BeepManager(context);
    }

    /**
     * 扫码成功后播放的声音
     */
    public void setMediaResId(int resId) {
        beepManager.setMediaResId(resId);
    }

    /**
     * Text drawn under the scan frame (bottom true) or above it.
     */
    public void setDrawText(String text, boolean bottom) {
        viewfinderView.setDrawText(text, bottom);
    }

    public void setDrawTextColor(int color) {
        viewfinderView.setDrawTextColor(color);
    }

    /**
     * "QR_CODE" reads QR codes only; anything else reads all formats. Takes effect at the next
     * onResume.
     */
    public void setScanMode(String scanMode) {
        this.scanMode = scanMode;
    }

    /**
     * true hands a thumbnail of the decoded area to the listener; otherwise it gets null.
     */
    public void isShowResThumbnail(boolean show) {
        this.showResThumbnail = show;
    }

    /**
     * true decodes the whole preview frame, not only the centre square.
     */
    public void isScanFullScreen(boolean fullScreen) {
        this.scanFullScreen = fullScreen;
    }

    public void isHideLaserFrame(boolean hide) {
        viewfinderView.setHideLaserFrame(hide);
    }

    public void setLaserLineResId(int resId) {
        viewfinderView.setLaserLineResId(resId);
    }

    public void setLaserFrameBoundColor(int color) {
        viewfinderView.setLaserFrameBoundColor(color);
    }

    public void setOnScannerCompletionListener(OnScannerCompletionListener listener) {
        this.scannerCompletionListener = listener;
    }

    public ViewfinderView getmViewfinderView() {
        return viewfinderView;
    }

    /**
     * Puts a scan overlay (normally getmViewfinderView()) back above the preview.
     */
    public void addScanView(View view) {
        if (view != null && view.getParent() == null) {
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * Takes the scan overlay away; the preview stays.
     */
    public void removeScanView() {
        removeView(viewfinderView);
    }

    /**
     * 开关闪光灯
     */
    public void toggleLight(boolean on) {
        cameraManager.setTorch(on);
    }

    public void onResume() {
        resumed = true;
        waitingForRestart = false;
        if (decodeThread == null) {
            decodeThread = new DecodeThread(scanMode, this);
        }
        SurfaceHolder holder = surfaceView.getHolder();
        if (hasSurface) {
            startCamera(holder);
        } else {
            holder.addCallback(this);
        }
    }

    public void onPause() {
        resumed = false;
        handler.removeCallbacksAndMessages(null);
        if (decodeThread != null) {
            decodeThread.quit();
            decodeThread = null;
        }
        cameraManager.setTorch(false);
        cameraManager.closeDriver();
        if (!hasSurface) {
            surfaceView.getHolder().removeCallback(this);
        }
    }

    /**
     * Decoding starts again after delayMS (after a result was handed out).
     */
    public void restartPreviewAfterDelay(long delayMS) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                waitingForRestart = false;
                requestFrame();
            }
        }, delayMS);
    }

    private void startCamera(SurfaceHolder holder) {
        if (!cameraManager.openDriver(holder)) {
            return;
        }
        cameraManager.startPreview();
        requestFrame();
    }

    private void requestFrame() {
        if (resumed && !waitingForRestart) {
            cameraManager.requestPreviewFrame(this);
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Camera.Size size = cameraManager.getPreviewSize();
        Rect rect = cameraManager.getFramingRectInPreview(scanFullScreen);
        if (data == null || size == null || rect == null || decodeThread == null) {
            return;
        }
        decodeThread.decode(data, size.width, size.height, rect, showResThumbnail);
    }

    @Override
    public void onDecodeSucceeded(Result result, Bitmap thumbnail) {
        if (scannerCompletionListener == null) {
            requestFrame();
            return;
        }
        waitingForRestart = true;
        beepManager.playBeep();
        ParsedResult parsedResult = ResultParser.parseResult(result);
        scannerCompletionListener.OnScannerCompletion(result, parsedResult, thumbnail);
    }

    @Override
    public void onDecodeFailed() {
        requestFrame();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (!hasSurface) {
            hasSurface = true;
            if (resumed) {
                startCamera(holder);
            }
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
