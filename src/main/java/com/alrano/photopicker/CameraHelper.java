package com.alrano.photopicker;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

/**
 * The back camera behind {@link com.alrano.photopicker.widget.MaskSurfaceView}: the view opens it
 * onto its surface and releases it when the surface goes; a screen takes a picture with
 * {@link #tackPicture}. The photo is turned upright, cut to the frame the mask shows and saved as a
 * JPEG in the app's cache folder (cache/photopicker).
 */
@SuppressWarnings("deprecation")
public class CameraHelper {

    /** Told about each picture on the main thread; file is null when success is false. */
    public interface OnCaptureCallback {
        void onCapture(boolean success, String file);
    }

    private static final int MAX_DECODE_SIDE = 2048;
    private static final int JPEG_QUALITY = 90;

    private static CameraHelper instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Camera camera;
    private int displayOrientation;
    private boolean previewing;
    private boolean capturing;

    // Frame drawn by the mask, in the coordinates of a view of viewWidth x viewHeight.
    private Rect maskRect;
    private int viewWidth;
    private int viewHeight;

    public static synchronized CameraHelper getInstance() {
        if (instance == null) {
            instance = new CameraHelper();
        }
        return instance;
    }

    private CameraHelper() {
    }

    /**
     * Opens the back camera (the first one if there is no back one) and shows its preview on
     * holder. Returns false when no camera can be opened (none, busy or no permission).
     */
    public synchronized boolean openCamera(Context context, SurfaceHolder holder) {
        releaseCamera();
        int cameraId = findBackCamera();
        if (cameraId < 0) {
            return false;
        }
        try {
            camera = Camera.open(cameraId);
            if (camera == null) {
                return false;
            }
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(cameraId, info);
            displayOrientation = computeDisplayOrientation(context, info);
            camera.setDisplayOrientation(displayOrientation);
            Camera.Parameters parameters = camera.getParameters();
            List<String> focusModes = parameters.getSupportedFocusModes();
            if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                camera.setParameters(parameters);
            }
            camera.setPreviewDisplay(holder);
            return true;
        } catch (IOException | RuntimeException e) {
            releaseCamera();
            return false;
        }
    }

    public synchronized boolean isCameraOpen() {
        return camera != null;
    }

    public synchronized void startPreview() {
        if (camera != null && !previewing) {
            try {
                camera.startPreview();
                previewing = true;
            } catch (RuntimeException e) {
                previewing = false;
            }
        }
    }

    public synchronized void stopPreview() {
        if (camera != null && previewing) {
            camera.stopPreview();
        }
        previewing = false;
    }

    public synchronized void releaseCamera() {
        if (camera != null) {
            stopPreview();
            camera.release();
            camera = null;
        }
        previewing = false;
        capturing = false;
    }

    /** The frame the mask shows, so that the picture can be cut to it (null: keep it whole). */
    public synchronized void setMaskRect(Rect rect, int viewWidth, int viewHeight) {
        this.maskRect = rect == null ? null : new Rect(rect);
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
    }

    /**
     * Takes a picture (with the flash when flash is true and the camera has one) and reports it to
     * activity. Without a running preview it reports failure at once.
     */
    public synchronized <T extends Activity & OnCaptureCallback> void tackPicture(final T activity, boolean flash) {
        if (camera == null || !previewing || capturing) {
            mainHandler.post(() -> activity.onCapture(false, null));
            return;
        }
        try {
            Camera.Parameters parameters = camera.getParameters();
            List<String> flashModes = parameters.getSupportedFlashModes();
            String mode = flash ? Camera.Parameters.FLASH_MODE_ON : Camera.Parameters.FLASH_MODE_OFF;
            if (flashModes != null && flashModes.contains(mode)) {
                parameters.setFlashMode(mode);
                camera.setParameters(parameters);
            }
            capturing = true;
            final int rotation = displayOrientation;
            final Rect crop = maskRect == null ? null : new Rect(maskRect);
            final int vw = viewWidth;
            final int vh = viewHeight;
            camera.takePicture(null, null, new Camera.PictureCallback() {
                @Override
                public void onPictureTaken(final byte[] data, Camera cam) {
                    synchronized (CameraHelper.this) {
                        capturing = false;
                        // The preview stops by itself once a picture is taken.
                        previewing = false;
                    }
                    new Thread(() -> {
                        final String path = savePicture(activity, data, rotation, crop, vw, vh);
                        mainHandler.post(() -> {
                            if (!activity.isFinishing()) {
                                activity.onCapture(path != null, path);
                            }
                        });
                    }, "CameraHelper-save").start();
                }
            });
        } catch (RuntimeException e) {
            capturing = false;
            mainHandler.post(() -> activity.onCapture(false, null));
        }
    }

    /** Decodes, turns, cuts and saves the JPEG; null when any step fails. */
    static String savePicture(Context context, byte[] data, int rotation, Rect crop, int viewWidth, int viewHeight) {
        if (data == null || data.length == 0) {
            return null;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / options.inSampleSize > MAX_DECODE_SIDE) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
        if (bitmap == null) {
            return null;
        }
        if (rotation != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(rotation);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        if (crop != null && viewWidth > 0 && viewHeight > 0) {
            // The preview fills the view, so view coordinates scale straight onto the picture.
            float sx = bitmap.getWidth() / (float) viewWidth;
            float sy = bitmap.getHeight() / (float) viewHeight;
            int left = Math.max(0, Math.round(crop.left * sx));
            int top = Math.max(0, Math.round(crop.top * sy));
            int right = Math.min(bitmap.getWidth(), Math.round(crop.right * sx));
            int bottom = Math.min(bitmap.getHeight(), Math.round(crop.bottom * sy));
            if (right > left && bottom > top) {
                bitmap = Bitmap.createBitmap(bitmap, left, top, right - left, bottom - top);
            }
        }
        File file = PhotoPickerActivity.newPhotoFile(context, "jpg");
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out)) {
                file.delete();
                return null;
            }
            return file.getAbsolutePath();
        } catch (IOException e) {
            file.delete();
            return null;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    private static int findBackCamera() {
        int count = Camera.getNumberOfCameras();
        if (count <= 0) {
            return -1;
        }
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < count; i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                return i;
            }
        }
        return 0;
    }

    private static int computeDisplayOrientation(Context context, Camera.CameraInfo info) {
        int degrees = 0;
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            switch (wm.getDefaultDisplay().getRotation()) {
                case Surface.ROTATION_90:
                    degrees = 90;
                    break;
                case Surface.ROTATION_180:
                    degrees = 180;
                    break;
                case Surface.ROTATION_270:
                    degrees = 270;
                    break;
                default:
                    degrees = 0;
                    break;
            }
        }
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            return (360 - (info.orientation + degrees) % 360) % 360;
        }
        return (info.orientation - degrees + 360) % 360;
    }
}
