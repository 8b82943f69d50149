package com.fendatix.changan.widget.zxingscanner.camera;

import android.graphics.Rect;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import com.fendatix.changan.widget.zxingscanner.camera.open.CameraFacing;

import java.io.IOException;

/**
 * Opens the camera facing the given way, shows its preview on a surface, hands single preview
 * frames to a callback and switches the torch.
 */
@SuppressWarnings("deprecation")
public final class CameraManager {

    private final CameraFacing facing;
    private Camera camera;
    private boolean previewing;

    public CameraManager(CameraFacing facing) {
        this.facing = facing;
    }

    /**
     * Opens the camera and starts its preview on holder. Returns false when no camera can be had.
     */
    public synchronized boolean openDriver(SurfaceHolder holder) {
        if (camera == null) {
            camera = open(facing);
            if (camera == null) {
                return false;
            }
            camera.setDisplayOrientation(90);
        }
        try {
            camera.setPreviewDisplay(holder);
        } catch (IOException e) {
            closeDriver();
            return false;
        }
        return true;
    }

    private static Camera open(CameraFacing facing) {
        int wanted = facing == CameraFacing.FRONT ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        int count = Camera.getNumberOfCameras();
        int index = 0;
        for (int i = 0; i < count; i++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(i, info);
            if (info.facing == wanted) {
                index = i;
                break;
            }
        }
        try {
            return count > 0 ? Camera.open(index) : Camera.open();
        } catch (RuntimeException e) {
            return null;
        }
    }

    public synchronized boolean isOpen() {
        return camera != null;
    }

    public synchronized void closeDriver() {
        if (camera != null) {
            stopPreview();
            camera.release();
            camera = null;
        }
    }

    public synchronized void startPreview() {
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    public synchronized void stopPreview() {
        if (camera != null && previewing) {
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            previewing = false;
        }
    }

    /**
     * The next preview frame goes to callback, once.
     */
    public synchronized void requestPreviewFrame(Camera.PreviewCallback callback) {
        if (camera != null && previewing) {
            camera.setOneShotPreviewCallback(callback);
        }
    }

    /**
     * Width and height of the preview frames, or null while the camera is closed.
     */
    public synchronized Camera.Size getPreviewSize() {
        if (camera == null) {
            return null;
        }
        return camera.getParameters().getPreviewSize();
    }

    /**
     * The part of a preview frame that is decoded: the whole frame, or a centred square of 5/8 of
     * its shorter side.
     */
    public synchronized Rect getFramingRectInPreview(boolean fullScreen) {
        Camera.Size size = getPreviewSize();
        if (size == null) {
            return null;
        }
        if (fullScreen) {
            return new Rect(0, 0, size.width, size.height);
        }
        int side = Math.min(size.width, size.height) * 5 / 8;
        int left = (size.width - side) / 2;
        int top = (size.height - side) / 2;
        return new Rect(left, top, left + side, top + side);
    }

    public synchronized void setTorch(boolean on) {
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        if (parameters.getSupportedFlashModes() == null) {
            return;
        }
        String mode = on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF;
        if (parameters.getSupportedFlashModes().contains(mode)) {
            parameters.setFlashMode(mode);
            camera.setParameters(parameters);
        }
    }
}
