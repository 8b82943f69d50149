/*
 * Chooses the camera preview resolution and the focus region for card scanning, and writes them
 * into an android.hardware.Camera. The constructor fixes the on-screen card frame from the SDK
 * mode type. computePreviewSize then picks a size: bank-card mode uses selectPreviewSize over the
 * supported size list, and other modes use findPreviewSize, which parses the raw preview-size
 * string through parseBestSize. applyParameters writes that size, NV21 format and auto focus to
 * the camera. computePreviewSize must run before getPreviewSize or applyParameters, because
 * previewSize stays null until then.
 */
package com.webank.mbank.ocr.camera;

import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.webank.mbank.ocr.WbCloudOcrSDK;
import com.webank.mbank.ocr.tools.DisplayUtils;
import com.webank.normal.tools.WLogger;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

@SuppressWarnings("unused")
public class CameraConfig {
    private static final String TAG = CameraConfig.class.getSimpleName();

    private static final Pattern COMMA_PATTERN = Pattern.compile(",");

    /**
     * Static, so it is shared by all instances; every constructor call resets it to false.
     */
    public static boolean initialized = false;

    private final Context context;
    /**
     * Set by computePreviewSize; null until that has run.
     */
    private Point previewSize;
    /**
     * Card frame in screen pixels, chosen by mode in the constructor; getFocusRect converts it to
     * focus coordinates.
     */
    private Rect frameRect;
    /**
     * Screen size from DisplayUtils, used only by getFocusRect; computePreviewSize measures the
     * display again with getScreenSize.
     */
    private Point screenSize;

    private byte[] buffer = null;

    public CameraConfig(Context context) {
        initialized = false;
        this.context = context;
        this.screenSize = DisplayUtils.getScreenSize(context);
        if (WbCloudOcrSDK.WBOCRTYPEMODE.WBOCRSDKTypeBankSide.equals(WbCloudOcrSDK.getInstance().getModeType())) {
            this.frameRect = DisplayUtils.getBankCardFrameRect(context, screenSize);
        } else {
            this.frameRect = DisplayUtils.getIdCardFrameRect(context, screenSize);
        }
    }

    /**
     * Returns the full display size without window decorations subtracted. Below API 17 it calls
     * the hidden getRawHeight and getRawWidth through reflection; from API 17 on it calls
     * Display.getRealSize. If reflection throws, the DisplayMetrics values read above are kept.
     */
    public static Point getScreenSize(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display screenDisplay = windowManager.getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        screenDisplay.getMetrics(displayMetrics);
        int screenWidth = displayMetrics.widthPixels;
        int screenHeight = displayMetrics.heightPixels;
        if (Build.VERSION.SDK_INT < 17) {
            //版本低于4.2时
            try {
                Method fetchRawHeight = Display.class.getMethod("getRawHeight");
                screenHeight = (Integer) fetchRawHeight.invoke(screenDisplay);
                Method fetchWidthMethod = Display.class.getMethod("getRawWidth");
                screenWidth = (Integer) fetchWidthMethod.invoke(screenDisplay);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (Build.VERSION.SDK_INT >= 17) {
            //版本大于4.2时
            try {
                Point realDisplayPoint = new Point();
                Method getRealSize = Display.class.getMethod("getRealSize", Point.class);
                getRealSize.invoke(screenDisplay, realDisplayPoint);
                screenHeight = realDisplayPoint.y;
                screenWidth = realDisplayPoint.x;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return new Point(screenWidth, screenHeight);
    }


    /**
     * Filters a sorted copy of the supported sizes by pixel count and aspect ratio. It returns an
     * exact axis-swapped screen match at once. Otherwise it returns the first survivor, then
     * 640x480 if the device lists it, and finally the camera's current default size.
     */
    private static Point selectPreviewSize(Camera.Parameters parameters, Point screenSize) {
        Camera.Size defaultPreviewSize = parameters.getPreviewSize();
        WLogger.d(TAG, "camera default resolution " + defaultPreviewSize.width + "x" + defaultPreviewSize.height);
        List<Camera.Size> rawSupportedSizes = parameters.getSupportedPreviewSizes();
        if (rawSupportedSizes == null) {
            WLogger.w(TAG, "Device returned no supported preview sizes; using default");
            return new Point(defaultPreviewSize.width, defaultPreviewSize.height);
        }

        // Works on a copy so iterator removal leaves the camera's list alone, and so
        // rawSupportedSizes stays complete for the 640x480 search below.
        List<Camera.Size> supportedPreviewSizes = new ArrayList<>(rawSupportedSizes);
        Collections.sort(supportedPreviewSizes, new PreviewSizeComparator());

        // The screen ratio is x/y, while each camera ratio is height/width. A portrait 1080x1920
        // screen gives 0.5625, and a 1920x1080 camera size gives 1080/1920 = 0.5625, so they
        // match.
        double screenAspectRatio = (double) screenSize.x / (double) screenSize.y;

        Iterator<Camera.Size> it = supportedPreviewSizes.iterator();
        while (it.hasNext()) {
            Camera.Size supportedPreviewSize = it.next();
            int realWidth = supportedPreviewSize.width;
            int realHeight = supportedPreviewSize.height;
            // Drops sizes under 153600 pixels. For example, 480x320 equals 153600 and is kept,
            // while 320x240 (76800) is removed.
            if (realWidth * realHeight < 153600) {
                it.remove();
                continue;
            }

            double aspectRatio = (double) realHeight / (double) realWidth;
            if (Math.abs(aspectRatio - screenAspectRatio) > 0.15) {
                it.remove();
                continue;
            }
            // An exact match is the screen size with its axes swapped, such as 1920x1080 for a
            // 1080x1920 screen. It returns immediately, so later entries are never examined.
            if (realHeight == screenSize.x && realWidth == screenSize.y) {
                Point bestPreviewSize = new Point(realWidth, realHeight);
                WLogger.d(TAG, "found preview resolution exactly matching screen resolutions: " + bestPreviewSize);
                return bestPreviewSize;
            }
            // Sizes inside the 0.15 tolerance are still removed when their ratio is below the
            // screen's. For a 720x1200 screen (0.6), 1280x720 (0.5625) is dropped.
            if (aspectRatio - screenAspectRatio < 0.0) {
                it.remove();
            }
        }

        // Takes the first survivor in PreviewSizeComparator order.
        if (!supportedPreviewSizes.isEmpty()) {
            Camera.Size largestPreview = supportedPreviewSizes.get(0);
            Point largestSize = new Point(largestPreview.width, largestPreview.height);
            WLogger.d(TAG, "using largest suitable preview resolution: " + largestSize);
            return largestSize;
        }

        // The list is empty here, so only an exact 640x480 entry in the unfiltered list is
        // accepted.
        if (supportedPreviewSizes.isEmpty()) {
            for (Camera.Size size : rawSupportedSizes) {
                if (size.width == 640 && size.height == 480) {
                    return new Point(size.width, size.height);
                }
            }
        }

        Point defaultSize = new Point(defaultPreviewSize.width, defaultPreviewSize.height);
        WLogger.i(TAG, "No suitable preview resolutions, using default: " + defaultSize);
        return defaultSize;
    }


    /**
     * Parses a flattened list such as "1920x1080,1280x720". Among entries whose width/height ratio
     * is within 0.1 of the screen's x/y, it picks the one whose height is closest to the screen
     * height. Ties keep the earlier entry because the comparison is strict.
     */
    private static Point parseBestSize(CharSequence previewSizeValueString, Point screenSize) {
        int bestWidth = 0;
        int bestHeight = 0;
        int wantHeight = screenSize.y;
        double wantRatio = (double) screenSize.x / (double) screenSize.y;
        double diff = Double.MAX_VALUE;
        for (String previewSizeString : COMMA_PATTERN.split(previewSizeValueString)) {
            previewSizeString = previewSizeString.trim();
            // Entries without an 'x', or with non-numeric parts, are skipped without failing the
            // whole parse.
            int dimPosition = previewSizeString.indexOf('x');
            if (dimPosition < 0) {
                continue;
            }
            try {
                int newX = Integer.parseInt(previewSizeString.substring(0, dimPosition));
                int newY = Integer.parseInt(previewSizeString.substring(dimPosition + 1));
                double newRatio = (double) newX / newY;
                if (Math.abs(newRatio - wantRatio) > 0.1) {
                    continue;
                }
                if (Math.abs(newY - wantHeight) < diff) {
                    diff = Math.abs(newY - wantHeight);
                    bestWidth = newX;
                    bestHeight = newY;
                }
            } catch (NumberFormatException nfe) {
                continue;
            }
        }
        //没有比例合适的尺寸时，只按高度选择最接近的
        if (bestWidth == 0 && bestHeight == 0) {
            diff = Double.MAX_VALUE;
            for (String previewSize : COMMA_PATTERN.split(previewSizeValueString)) {
                previewSize = previewSize.trim();
                int dimPosition = previewSize.indexOf('x');
                if (dimPosition < 0) {
                    continue;
                }
                try {
                    int newX = Integer.parseInt(previewSize.substring(0, dimPosition));
                    int newY = Integer.parseInt(previewSize.substring(dimPosition + 1));
                    if (Math.abs(newY - wantHeight) < diff) {
                        diff = Math.abs(newY - wantHeight);
                        bestWidth = newX;
                        bestHeight = newY;
                    }
                } catch (NumberFormatException nfe) {
                    continue;
                }
            }
        }
        // Returns null when no entry produced a positive width and height; findPreviewSize then
        // falls back to the screen size.
        return (bestWidth > 0 && bestHeight > 0) ? new Point(bestWidth, bestHeight) : null;
    }

    /**
     * Reads the raw "preview-size-values" parameter, or the "preview-size-value" key when the
     * first is absent. When neither yields a size, it uses the screen size rounded down to
     * multiples of 8.
     */
    private static Point findPreviewSize(Camera.Parameters parameters, Point screenSize) {
        String previewSizeValueString = parameters.get("preview-size-values");
        if (previewSizeValueString == null) {
            previewSizeValueString = parameters.get("preview-size-value");
        }
        Point previewSize = null;
        if (previewSizeValueString != null) {
            previewSize = parseBestSize(previewSizeValueString, screenSize);
        }
        if (previewSize == null) {
            // Shifting right and then left by 3 clears the low three bits: 1080 stays 1080, and
            // 2340 becomes 2336.
            int newX = screenSize.x >> 3 << 3;
            int newY = screenSize.y >> 3 << 3;
            previewSize = new Point(newX, newY);
        }
        return previewSize;
    }

    /**
     * Maps the card frame into the camera's -1000..1000 focus space, truncating with integer
     * division. Bank mode swaps axes, so the frame's top and height, measured against screen
     * height, become the focus left and width. For example, in ID mode with a 1080x1920 screen and
     * a frame at left 108, top 480, size 864x540, the result is Rect(-800, -500, 800, 62).
     */
    public Rect getFocusRect() {
        int focusRectLeft;
        int focusRectTop;
        int focusRectWidth;
        int focusRectHeight;
        if (WbCloudOcrSDK.WBOCRTYPEMODE.WBOCRSDKTypeBankSide.equals(WbCloudOcrSDK.getInstance().getModeType())) {
            focusRectLeft = this.frameRect.top * 2000 / screenSize.y - 1000;
            focusRectTop = this.frameRect.left * 2000 / screenSize.x - 1000;
            focusRectWidth = this.frameRect.height() * 2000 / screenSize.y;
            focusRectHeight = this.frameRect.width() * 2000 / screenSize.x;
        } else {
            focusRectLeft = this.frameRect.left * 2000 / screenSize.x - 1000;
            focusRectTop = this.frameRect.top * 2000 / screenSize.y - 1000;
            focusRectWidth = this.frameRect.width() * 2000 / screenSize.x;
            focusRectHeight = this.frameRect.height() * 2000 / screenSize.y;
        }

        Rect focusRect = new Rect(focusRectLeft, focusRectTop, focusRectWidth + focusRectLeft, focusRectHeight + focusRectTop);
        WLogger.d(TAG, "focusRect is" + focusRect.toString());
        return focusRect;
    }


    /**
     * The mode type is read at call time, so the strategy follows the SDK's current mode rather
     * than the mode at construction.
     */
    void computePreviewSize(Camera camera) {

        Camera.Parameters parameters = camera.getParameters();
        Point screenSize = getScreenSize(context);


        if (WbCloudOcrSDK.WBOCRTYPEMODE.WBOCRSDKTypeBankSide.equals(WbCloudOcrSDK.getInstance().getModeType())) {
            this.previewSize = selectPreviewSize(parameters, screenSize);
        } else {
            this.previewSize = findPreviewSize(parameters, screenSize);
        }
    }

    Point getPreviewSize() {
        return previewSize;
    }

    /**
     * Requires computePreviewSize to have run first. If the camera rejects the parameters,
     * setParameters throws and the exception is only printed, so the caller gets no error and the
     * camera keeps its previous settings.
     */
    void applyParameters(Camera camera) {
        Camera.Parameters cameraParameters = camera.getParameters();

        WLogger.d("camera", "Setting preview size: " + previewSize);
        cameraParameters.setPreviewSize(previewSize.x, previewSize.y);
        cameraParameters.setPreviewFormat(ImageFormat.NV21);

        //如果支持自动对焦，那么将聚焦设置成自动对焦
        List<String> focusModes = cameraParameters.getSupportedFocusModes();
        // When auto focus is unsupported, the camera's existing focus mode is left unchanged.
        if (focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
            cameraParameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
        }
        try {
            camera.setParameters(cameraParameters);
        } catch (Exception anfe) {
            anfe.printStackTrace();
            return;
        } finally {
            cameraParameters = camera.getParameters();
        }
    }
}
