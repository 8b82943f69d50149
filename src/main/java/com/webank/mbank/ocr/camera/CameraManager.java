/*
 * Owns the single android.hardware.Camera used for card capture and drives its lifecycle.
 * startCamera opens a camera, preferring a back-facing one. It sets the display orientation,
 * preview surface, and preview size and format through CameraConfig, then installs
 * CameraPreviewCallback. startPreview begins frames. requestPreviewFrames points frame delivery at
 * a Handler, and requestFocus runs area focus whose result FocusCallback posts back. stopCamera
 * releases the camera and clears both handler targets. Open and preview failures reach the
 * caller's ResultCallback with code -11, and other failures are only logged.
 */
package com.webank.mbank.ocr.camera;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.Display;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import com.webank.mbank.ocr.WbCloudOcrSDK;
import com.webank.mbank.ocr.tools.DisplayUtils;
import com.webank.normal.tools.WLogger;

import java.util.ArrayList;
import java.util.List;

//Camera管理类：用于打开相机、流与对焦等
public class CameraManager {
    /**
     * Package-visible so FocusLogger can log under the same tag.
     */
    static final String TAG = CameraManager.class.getSimpleName();
    private final CameraConfig configManager;                                      //打开相机获取到的相机参数配置
    private final CameraPreviewCallback previewCallback;
    private final FocusCallback autoFocusCallback;                                 //自动对焦的类，主要是定点对焦
    private final CameraHelper cameraHelper;                                       //相机配置类

    /**
     * Filled by openCamera and read by setDisplayOrientation, so it describes the camera that was
     * opened.
     */
    private Camera.CameraInfo cameraInfo;//camera info

    /**
     * A single instance is overwritten by every error, so a reference kept by the callback shows
     * the latest error.
     */
    private final ResultInfo resultInfo;
    private final ResultCallback resultCallback;                                   //调用者的结果回调

    private final Context context;

    /**
     * Set only after camera.startPreview succeeds and cleared in stopCamera. It gates both
     * startPreview and requestFocus.
     */
    private boolean previewing;                                                    //是否正在显示预览
    private Camera camera;                                                         //全局的camera
    private Point screenSize;                                                      //屏幕尺寸

    /**
     * Card frame in screen pixels; computeFocusRect converts it for each focus request.
     */
    private Rect focusRect;                                                        //聚焦的区域

    //相机管理类
    public CameraManager(Context context, ResultCallback resultCallback) {
        WLogger.d(TAG, "CameraManager: ");
        this.context = context;
        this.configManager = new CameraConfig(context);
        this.cameraHelper = CameraHelper.getInstance(context);
        this.previewCallback = new CameraPreviewCallback(configManager);

        // The listener only logs focus results; the Handler target is set later by requestFocus.
        this.autoFocusCallback = new FocusCallback(new FocusLogger(this));

        this.resultInfo = new ResultInfo();

        this.resultCallback = resultCallback;

        //获取屏幕的大小
        screenSize = DisplayUtils.getScreenSize(context);

        //确定聚焦的位置
        if (WbCloudOcrSDK.WBOCRTYPEMODE.WBOCRSDKTypeBankSide.equals(WbCloudOcrSDK.getInstance().getModeType())) {
            this.focusRect = DisplayUtils.getBankCardFrameRect(context, screenSize);
        } else {
            this.focusRect = DisplayUtils.getIdCardFrameRect(context, screenSize);
        }
    }

    //计算屏幕旋转的角度 这里是方向而不是宽高
    private static int orientationToDegrees(int screenRotationEnum) {
        int degree = 0;
        switch (screenRotationEnum) {
            case Surface.ROTATION_0:
                degree = 0;
                break;
            case Surface.ROTATION_90:
                degree = 90;
                break;
            case Surface.ROTATION_180:
                degree = 180;
                break;
            case Surface.ROTATION_270:
                degree = 270;
                break;
        }
        return degree;
    }

    /**
     * Display.getOrientation returns a Surface rotation constant, which is converted here to 0,
     * 90, 180 or 270 degrees.
     */
    private static int getScreenRotation(Context context) {
        Display display = getDefaultDisplay2(context);
        return orientationToDegrees(display.getOrientation());
    }

    //错误结果回调，状态回调代码，状态回调消息
    private void notifyError(int errorCode, String errorMsg) {
        // Code and message are written before the null check, so the shared object updates even
        // without a callback.
        resultInfo.setCode(errorCode);
        resultInfo.setMessage(errorMsg);
        if (resultCallback != null) {
            resultCallback.onResult(resultInfo);
        }
    }

    //打开相机 可以灵活选择是前置摄像头还是后置摄像头
    private Camera openCamera(int facing) {
        //笔记本，没有摄像头，cameraInfo则是一个空对象

        // get camera info
        cameraInfo = new Camera.CameraInfo();
        // The argument is a camera index, not a facing constant. An out-of-range value such as -1
        // opens the first back-facing camera. With exactly one camera, index 0 opens regardless of
        // the argument. The result is null when there is no camera, or when several exist and none
        // faces back.
        int numCameras = Camera.getNumberOfCameras();
        android.hardware.Camera open = null;
        if (numCameras > 0) {
            if (1 == numCameras) {//只支持一个摄像头
                open = android.hardware.Camera.open(0);
                android.hardware.Camera.getCameraInfo(0, cameraInfo);
            } else if (facing < 0 || facing >= numCameras) {
                for (int i = 0; i < numCameras; i++) {//有多个摄像头，就遍历一下所有的摄像头是否有后置摄像头
                    // cameraInfo is overwritten on each probe; if no back camera is found it holds
                    // the last camera's info.
                    android.hardware.Camera.getCameraInfo(i, cameraInfo);
                    if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                        open = Camera.open(i);
                        android.hardware.Camera.getCameraInfo(i, cameraInfo);
                        WLogger.i(TAG, "打开相机成功");
                        break;
                    }
                }
            } else {//返回一个指定序号的摄像头
                open = Camera.open(facing);
                Camera.getCameraInfo(facing, cameraInfo);
            }
        }
        return open;
    }

    private static Display getDefaultDisplay2(Context context) {
        return ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
    }

    /**
     * Needs camera and cameraInfo from openCamera. Front cameras also need compensation because
     * the preview is mirrored.
     */
    private void setDisplayOrientation() {
        int degrees = cameraInfo.orientation;

        int rotation = getScreenRotation(context);

        WLogger.d(TAG, "camera orientation is " + degrees + "" + "   screenOrientation is " + rotation);

        int previewOrientation;

        //前置摄像头 需要顺时针旋转图片，否则会出现镜像问题
        if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // For example, a front sensor at 270 with screen rotation 0 gives (360 - 270) % 360 =
            // 90; at screen rotation 90 it gives 0.
            previewOrientation = (360 - ((degrees + rotation) % 360)) % 360;  // compensate the mirror

        } else {
            //逆时针旋转
            previewOrientation = (degrees - rotation + 360) % 360;
        }
        WLogger.d(TAG, "camera.setDisplayOrientation(result) " + previewOrientation);

        //设置回摄像头用户看到的页面
        camera.setDisplayOrientation(previewOrientation);
    }

    /**
     * 计算定点对焦区域，因为是2000*2000的范围，所以维度都要乘以2000，然后再减去1000
     */
    private Rect computeFocusRect() {
        int focusRectLeft;
        int focusRectTop;
        int focusRectWidth;
        int focusRectHeight;
        if (WbCloudOcrSDK.WBOCRTYPEMODE.WBOCRSDKTypeBankSide.equals(WbCloudOcrSDK.getInstance().getModeType())) {
            focusRectLeft = this.focusRect.top * 2000 / screenSize.y - 1000;
            focusRectTop = this.focusRect.left * 2000 / screenSize.x - 1000;
            focusRectWidth = this.focusRect.height() * 2000 / screenSize.y;
            focusRectHeight = this.focusRect.width() * 2000 / screenSize.x;
        } else {
            focusRectLeft = this.focusRect.left * 2000 / screenSize.x - 1000;
            focusRectTop = this.focusRect.top * 2000 / screenSize.y - 1000;
            focusRectWidth = this.focusRect.width() * 2000 / screenSize.x;
            focusRectHeight = this.focusRect.height() * 2000 / screenSize.y;
        }

        Rect focusRect = new Rect(focusRectLeft, focusRectTop, focusRectWidth + focusRectLeft, focusRectHeight + focusRectTop);
        WLogger.d(TAG, "focusRect is" + focusRect.toString());
        return focusRect;
    }

    public CameraConfig getConfigManager() {
        return configManager;
    }

    /**
     * Once a non-null camera is set, startCamera skips opening and configuration entirely.
     */
    public void setCamera(Camera camera) {
        this.camera = camera;
    }

    //一直从Camera回调预览帧
    public void requestPreviewFrames(Handler handler, int message) {
        // Does nothing until a camera exists, so it must follow startCamera.
        if (camera != null) {
            previewCallback.setPreviewCallback(handler, message);
            CameraPreviewCallback.awaitingFrame = true;
        }
    }

    //开启摄像头
    public void startCamera(SurfaceHolder holder) {
        android.hardware.Camera theCamera = camera;
        try {
            // Setup runs only when no camera is held; a second call while open changes nothing.
            if (null == theCamera) {
                //打开相机
                theCamera = openCamera(-1);
                // Stored before the null check so the catch block can release a camera that fails
                // partway through setup.
                camera = theCamera;
                if (theCamera == null) {
                    notifyError(-11, "Open Camera error:camera is null ");
                    return;
                }
                cameraHelper.applyPreviewConfig();
                // On that Build.MODEL in ID-card mode, setDisplayOrientation is skipped and the
                // camera keeps its default display orientation.
                if ("vivo X9".equals(Build.MODEL) && !WbCloudOcrSDK.WBOCRTYPEMODE.WBOCRSDKTypeBankSide.equals(WbCloudOcrSDK.getInstance().getModeType())) {
                    WLogger.d(TAG, "当前手机是vivo X9并且是身份证识别模式");
                } else {
                    //设置偏转角度
                    setDisplayOrientation();
                }

                WLogger.d("debugtag00", "setPreviewCallback start");
                // The surface is attached and the size is computed and applied before the frame
                // callback is installed; the preview itself starts only in startPreview.
                theCamera.setPreviewDisplay(holder);
                //计算Camera显示的分辨率大小
                configManager.computePreviewSize(theCamera);
                //应用到摄像头
                configManager.applyParameters(theCamera);

                theCamera.setPreviewCallback(previewCallback);
                WLogger.d("debugtag00", "setDesiredCameraParameters");
            }
        } catch (Exception e) {
            // Releasing and nulling the field means a later startCamera reopens from scratch
            // instead of reusing a half-configured camera.
            if (camera != null) {
                camera.release();
                camera = null;
            }
            notifyError(-11, "Open Camera error: " + e.toString());
            e.printStackTrace();
        }
    }

    //自动对焦 适合定点对焦
    protected void triggerAutoFocus(FocusCallback focusCallback) {
        // Assumes a non-null camera; requestFocus checks this and catches any exception thrown
        // here.
        Camera.Parameters parameters = camera.getParameters();
        // A maximum of zero focus areas means the device cannot focus on a region, so it falls
        // back to plain auto focus.
        if (parameters.getMaxNumFocusAreas() <= 0) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
            camera.setParameters(parameters);
            camera.autoFocus(focusCallback);
        } else {
            List<Camera.Area> focusMeteringAreaList = new ArrayList<>();
            List<Camera.Area> meteringAreaList = new ArrayList<>();
            Rect areaRect1 = computeFocusRect();

            // Weight 1000 is the top of Camera.Area's 1..1000 range. The same rectangle is used
            // for metering, so exposure is measured on the card.
            focusMeteringAreaList.add(new Camera.Area(areaRect1, 1000));
            meteringAreaList.add(new Camera.Area(areaRect1, 1000));
            parameters.setMeteringAreas(meteringAreaList);
            parameters.setFocusAreas(focusMeteringAreaList);
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
            // If the area parameters are rejected, the error is only printed and autoFocus still
            // runs with the camera's previous parameters.
            try {
                camera.setParameters(parameters);
            } catch (Exception e) {
                e.printStackTrace();
            }
            camera.autoFocus(focusCallback);
        }
    }

    //从Camera中获取到图像，并进行预览
    public void startPreview() {
        WLogger.d(TAG, "startPreview ---------");
        // A second call while previewing is a no-op; on failure previewing stays false, so
        // requestFocus keeps doing nothing.
        if (null != camera && !previewing) {
            try {
                camera.startPreview();
                previewing = true;
            } catch (Exception e) {
                notifyError(-11, "Start Preview error: " + e.toString());
                e.printStackTrace();
            }
        }
    }

    public void requestFocus(Handler handler, int automaticModeMessWhat) {
        if (null != camera && previewing) {
            // The target is set before focusing so the callback has a Handler; FocusCallback
            // clears it after one message, so each request yields at most one message.
            autoFocusCallback.setTarget(handler, automaticModeMessWhat);
            try {
                triggerAutoFocus(autoFocusCallback);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Camera teardown happens whenever a camera is open. The callback targets are cleared either way,
     * so no further messages reach old handlers.
     */
    public void stopCamera() {
        if (null != camera) {
            try {
                // The frame callback is detached before the preview stops, so no frames arrive
                // during teardown.
                camera.setPreviewCallback(null);
                camera.stopPreview();
                camera.setPreviewDisplay(null);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Release has its own try so it still runs when stopping the preview threw; the
            // finally block nulls the field so startCamera will reopen.
            try {
                camera.release();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                camera = null;
            }

            previewing = false;
        }
        previewCallback.setPreviewCallback(null, 0);
        autoFocusCallback.setTarget(null, 0);
    }

    public void enableTorch() {
        if (camera != null) {
            try {
                Camera.Parameters p = camera.getParameters();
                // A rejected flash mode makes setParameters throw a RuntimeException, which is
                // only logged and never reported through ResultCallback.
                p.setFlashMode("torch");
                camera.setParameters(p);
            } catch (RuntimeException re) {
                Log.w(TAG, "Could not set flash mode: " + re);
            }
        }
    }

    public void disableTorch() {
        if (camera != null) {
            try {
                Camera.Parameters p = camera.getParameters();
                // Same failure handling as enableTorch.
                p.setFlashMode("off");
                camera.setParameters(p);
            } catch (RuntimeException re) {
                Log.w(TAG, "Could not set flash mode: " + re);
            }
        }
    }

    public Camera getCamera() {
        return camera;
    }

    /**
     * An inner class holding the latest error; code stays 0 and message null until notifyError
     * runs.
     */
    public class ResultInfo {
        private int code = 0;       //错误码
        private String message = null; //错误信息

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }
    }

    /**
     * Invoked synchronously on whichever thread called startCamera or startPreview when the error
     * occurred.
     */
    public interface ResultCallback {
        void onResult(ResultInfo resultInfo);
    }
}
