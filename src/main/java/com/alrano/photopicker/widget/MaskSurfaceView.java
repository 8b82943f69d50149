package com.alrano.photopicker.widget;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;

import com.alrano.photopicker.CameraHelper;

/**
 * Camera preview under a mask: everything outside a centred frame is dimmed, the frame is outlined
 * and may hold a guide picture (e.g. the outline of an ID card). The camera is opened through
 * {@link CameraHelper} while the preview surface exists, and CameraHelper is told the frame so
 * that pictures are cut to it.
 */
public class MaskSurfaceView extends FrameLayout implements SurfaceHolder.Callback {

    private static final int MASK_COLOR = 0x99000000;
    private static final int REQUEST_CAMERA_PERMISSION = 0x4d53;

    private final SurfaceView surfaceView;
    private final MaskView maskView;

    private int maskWidth;
    private int maskHeight;
    private SurfaceHolder surfaceHolder;

    public MaskSurfaceView(Context context) {
        this(context, null);
    }

    public MaskSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        surfaceView = new SurfaceView(context);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        maskView = new MaskView(context);
        addView(maskView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        surfaceView.getHolder().addCallback(this);
    }

    /**
     * Size of the frame in pixels and the guide drawn inside it (0: none). A width or height of 0
     * or less means the default frame: 70% of the view width wide and 3/2 of that tall.
     */
    public void setMaskSize(int width, int height, int overlayRes) {
        this.maskWidth = width;
        this.maskHeight = height;
        maskView.setOverlay(overlayRes == 0 ? null : getResources().getDrawable(overlayRes));
        updateMaskRect(getWidth(), getHeight());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateMaskRect(w, h);
    }

    private void updateMaskRect(int viewWidth, int viewHeight) {
        if (viewWidth <= 0 || viewHeight <= 0) {
            return;
        }
        int w = maskWidth;
        int h = maskHeight;
        if (w <= 0 || h <= 0) {
            w = viewWidth * 70 / 100;
            h = w * 3 / 2;
        }
        // A frame larger than the view is scaled down, keeping its shape.
        float scale = Math.min(1f, Math.min(viewWidth * 0.95f / w, viewHeight * 0.95f / h));
        w = Math.round(w * scale);
        h = Math.round(h * scale);
        int left = (viewWidth - w) / 2;
        int top = (viewHeight - h) / 2;
        Rect rect = new Rect(left, top, left + w, top + h);
        maskView.setMaskRect(rect);
        CameraHelper.getInstance().setMaskRect(rect, viewWidth, viewHeight);
    }

    private boolean hasCameraPermission() {
        return ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Opens the camera when the app may use it; otherwise asks the user (the screen gets the window
     * focus back after the system dialog, see onWindowFocusChanged).
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceHolder = holder;
        if (hasCameraPermission()) {
            CameraHelper.getInstance().openCamera(getContext(), holder);
        } else if (getContext() instanceof Activity) {
            ActivityCompat.requestPermissions((Activity) getContext(), new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        CameraHelper.getInstance().stopPreview();
        CameraHelper.getInstance().startPreview();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceHolder = null;
        CameraHelper.getInstance().releaseCamera();
    }

    /** Back from the permission dialog with the permission granted: start the camera now. */
    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (hasWindowFocus && surfaceHolder != null && !CameraHelper.getInstance().isCameraOpen() && hasCameraPermission()) {
            if (CameraHelper.getInstance().openCamera(getContext(), surfaceHolder)) {
                CameraHelper.getInstance().startPreview();
            }
        }
    }

    /** The dimmed surroundings, the frame outline and the guide picture. */
    private static class MaskView extends View {
        private final Paint maskPaint = new Paint();
        private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private Rect maskRect;
        private Drawable overlay;

        MaskView(Context context) {
            super(context);
            maskPaint.setColor(MASK_COLOR);
            maskPaint.setStyle(Paint.Style.FILL);
            borderPaint.setColor(Color.WHITE);
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
        }

        void setMaskRect(Rect rect) {
            this.maskRect = rect;
            invalidate();
        }

        void setOverlay(Drawable drawable) {
            this.overlay = drawable;
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            if (maskRect == null) {
                return;
            }
            int w = getWidth();
            int h = getHeight();
            canvas.drawRect(0, 0, w, maskRect.top, maskPaint);
            canvas.drawRect(0, maskRect.bottom, w, h, maskPaint);
            canvas.drawRect(0, maskRect.top, maskRect.left, maskRect.bottom, maskPaint);
            canvas.drawRect(maskRect.right, maskRect.top, w, maskRect.bottom, maskPaint);
            canvas.drawRect(maskRect, borderPaint);
            if (overlay != null) {
                overlay.setBounds(maskRect);
                overlay.draw(canvas);
            }
        }
    }
}
