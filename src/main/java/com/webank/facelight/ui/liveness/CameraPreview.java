/*
 * Owns the front camera for the liveness screen: it opens and configures the camera, runs its
 * preview on a bound SurfaceHolder, and passes preview frames to a FrameDispatcher for face checks
 * and to an optional frame listener. The SurfaceHolder callbacks drive the lifecycle:
 * surfaceCreated opens the camera, surfaceChanged starts the preview and surfaceDestroyed closes
 * it, either inline or as tasks posted to a background HandlerThread. onPreviewFrame only forwards
 * frames while the face-check thread is running, and it thins frames according to the current
 * verify step and light mode. setLightMode changes exposure and white balance for the reflection
 * step, and results and errors reach the activity through one reused PreviewResult.
 */
package com.webank.facelight.ui.liveness;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.youtuface.Timeval;
import com.tencent.youtuface.YoutuFaceReflect;
import com.webank.facelight.config.FaceVerifyConfig;
import com.webank.facelight.listerners.WbCloudFaceNoFaceListener;
import com.webank.facelight.listerners.WbCloudFacePicListner;
import com.webank.facelight.tools.BlurUtil;
import com.webank.facelight.tools.CameraInfoRecorder;
import com.webank.facelight.tools.UiHelper;
import com.webank.facelight.tools.WbCloudFaceVerifySdk;
import com.webank.facelight.tools.YuvUtil;
import com.webank.facelight.ui.FaceVerifyStatus;
import com.webank.normal.tools.WLogger;
import com.webank.record.WeMediaManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * preview action and callback
 */
public class  CameraPreview implements Camera.PreviewCallback, SurfaceHolder.Callback {

    /**
     * preview camera result definition
     */
    public  class PreviewResult {
        /**
         * Zero with a "success" message marks a started preview; openCamera, startPreview,
         * stopRecording, reconnectCamera and the surface callbacks set negative codes through
         * reportError.
         */
        private int mErrorCode = 0;
        private String mErrorMessage = null;

        /**
         * Called from surfaceCreated so a new surface session does not carry the previous code and
         * message; the listener always receives this same instance, so it should copy values it
         * wants to keep.
         */
        public void reset() {
            this.mErrorCode = 0;
            this.mErrorMessage = null;
        }

        public void setErrorCode(int code) {
            this.mErrorCode = code;
        }

        public void setErrorMessage(String message) {
            this.mErrorMessage = message;
        }

        public int getErrorCode() {
            return this.mErrorCode;
        }

        public String getErrorMessage() {
            return this.mErrorMessage;
        }
    }

    /**
     * activity callback
     */
    public interface PreviewStateListener {
        /**
         * callback at camera open finish
         */
        void onCameraOpened();

        /**
         * result callback
         *
         * @param result preview result
         */
        void onPreviewResult(PreviewResult result);
    }

    /**
     * Marker type with no members; the constructor stores the instance only when both media codec
     * and face-live options are on.
     */
    public interface PreviewHook {

    }

    /**
     * Receives every raw preview frame, but only when the media-codec option is on and a listener
     * was given.
     */
    public interface PreviewFrameListener {
        void onFrame(byte[] yuvFrame, Camera camera);
    }

    /**
     * Set true only at the end of a successful openCamera; getCamera returns null until then.
     */
    private boolean cameraReady = false;
    private boolean recording = false;
    private boolean previewing = false;
    private boolean pendingFlag = false;
    private static boolean startupFlag = true;


    private static boolean cameraThreadIdle = true;  //相机线程是否空闲
    private static boolean faceCheckIdle = true;
    private boolean faceCheckRunning = false;
    /**
     * 闪光灯常数
     */
    private int lightMode;
    /**
     * Static, so the FACELIVE frame throttling timestamp and counter in onPreviewFrame are shared
     * by all instances.
     */
    private static long lastFrameTime = 0;
    private static int frameCount = 0;
    /**
     * Makes the blurred last frame in light mode 2 be produced and reported only once.
     */
    private boolean frameBlurred;

    /**
     * Sized by getPreviewBufferSize in openCamera and queued to the camera in bindPreviewCallback,
     * so it must be allocated before the preview starts in buffer mode; closeCamera drops it.
     */
    private byte[] previewBuffer = null;
    /**
     * One object reused for every report to the state listener.
     */
    private PreviewResult previewResult;

    //模块内数据
    private static final String TAG = "we-camera";
    /**
     * Set only when more than one camera exists and one matches the wanted facing; otherwise it
     * keeps its default of 0, which matches the Camera.open(0) path.
     */
    private int cameraId;
    private int cameraFacing;
    private Camera camera;
    private MediaRecorder mediaRecorder;
    private int previewWidth;
    private int previewHeight;
    private boolean meteringSupported;

    //其他外界值
    private PreviewStateListener stateListener;
    private PreviewFrameListener frameListener;
    private PreviewHook previewHook;
    private SurfaceHolder surfaceHolder;
    /**
     * When true, open, start-preview and close run as tasks on cameraHandler instead of on the
     * caller's thread.
     */
    private boolean useCameraThread;
    private HandlerThread cameraThread;
    private HandlerThread faceCheckThread;
    private FaceVerifyStatus.Mode verifyMode;
    private int hintOrientation;
    /**
     * Created with the no-face listener and the shared verify status; it receives the preview size
     * in openCamera and is started just before the camera preview.
     */
    private FrameDispatcher frameDispatcher;
    public TextView hintView;
    public ImageView frameView;
    public Drawable backgroundDrawable;
    public ImageView backgroundView;
    private Handler cameraHandler;
    private boolean faceCheckEnabled;
    private Context context;
    private String h264Path;
    private FaceVerifyStatus verifyStatus;
    private WbCloudFacePicListner picListener;
    private CamcorderProfile camcorderProfile;


    /**
     * Only stores collaborators and builds the dispatcher; the camera is not touched until the
     * bound surface reports it was created.
     */
    public CameraPreview(Context context, PreviewStateListener stateListener,
                         boolean useCameraThread, boolean faceCheckEnabled,
                         final FaceVerifyStatus faceVerifyStatus, PreviewFrameListener frameListener,
                         PreviewHook previewHook, WbCloudFacePicListner picListener, WbCloudFaceNoFaceListener faceListener) {
        this.context = context;
        this.cameraReady = false;
        this.recording = false;
        this.previewing = false;
        this.stateListener = stateListener;

        // define preview
        this.frameListener = frameListener;
        this.previewResult = new PreviewResult();
        this.cameraFacing = Camera.CameraInfo.CAMERA_FACING_FRONT;

        //use a separate thread for camera action
        this.useCameraThread = useCameraThread;
        this.cameraThread = null;

        //use a thread for face detection
        this.faceCheckEnabled = faceCheckEnabled;
        this.faceCheckThread = null;
        this.frameDispatcher = new FrameDispatcher(context, faceListener);
        this.verifyStatus = faceVerifyStatus;
        this.frameDispatcher.setVerifyStatus(faceVerifyStatus);

        //计算h264 的保存路径
        if (FaceVerifyConfig.getInstance().useMediaCodec()) {
            // The h264 path is only looked up in media-codec mode, so getH264Path2 returns null
            // otherwise.
            h264Path = WeMediaManager.getInstance().getH264Path();
            //mPreviewHook配置对象
            if (FaceVerifyConfig.getInstance().useFaceLive()) {
                setPreviewHook(previewHook);
            }
        }
        this.picListener = picListener;
    }

    /**
     * 更改预览帧率
     *
     * @param param
     * @param targetPreviewFps
     * @return
     */
    public static int chooseFixedPreviewFps(Camera.Parameters param, int targetPreviewFps) {
        // First pass looks for an exact fixed range equal to the target; with target 30000 and
        // ranges [15000,30000] and [30000,30000], the second is applied and 30000 is returned
        // right away.
        for (int[] fpsArray : param.getSupportedPreviewFpsRange()) {
            WLogger.i(TAG, "chooseFixedPreviewFps-SupportedPreviewFpsRange entry: " + fpsArray[0] + " - " + fpsArray[1]);
            if (fpsArray[0] == fpsArray[1] && fpsArray[0] == targetPreviewFps) {
                param.setPreviewFpsRange(fpsArray[0], fpsArray[1]);
                WLogger.i(TAG, "use preview fps range: " + fpsArray[0] + " " + fpsArray[1]);
                return fpsArray[0];
            }
        }

        // No fixed match: start from the range the camera is currently set to.
        int[] range = new int[2];
        param.getPreviewFpsRange(range);
        WLogger.i(TAG, "chooseFixedPreviewFps-PreviewFpsRange: " + range[0] + " - " + range[1]);
        int newPreviewFps;
        // A fixed current range is kept; otherwise the target is clamped into it, e.g. current
        // 15000-24000 with target 30000 gives 24000.
        if (range[0] == range[1]) {
            newPreviewFps = range[0];
        } else {
            newPreviewFps = targetPreviewFps;
            if (newPreviewFps > range[1]) {
                newPreviewFps = range[1];
            }
            if (newPreviewFps < range[0]) {
                newPreviewFps = range[0];
            }
        }

        // Some drivers also publish a comma-separated list of whole frame rates under this key,
        // which is used to snap the value to one the driver lists.
        String frameRateValues = param.get("preview-frame-rate-values");
        WLogger.i(TAG, "chooseFixedPreviewFps-preview_frame_rate_values: " + frameRateValues);
        if (!TextUtils.isEmpty(frameRateValues)) {
            // This is a substring test, so "24" also counts as present inside a value such as
            // "124".
            boolean contains = frameRateValues.contains(newPreviewFps / 1000 + "");
            if (!contains) {
                String[] fpsArray = frameRateValues.split(",");
                for (String aFpsArray : fpsArray) {
                    // Takes the first listed rate above the current value; with "15,20,25" and
                    // 24000 that is 25, so 25000 is returned and 25 set as the frame rate.
                    if (newPreviewFps < 1000 * Integer.parseInt(aFpsArray)) {
                        newPreviewFps = 1000 * Integer.parseInt(aFpsArray);
                        param.setPreviewFrameRate(newPreviewFps / 1000);
                        return newPreviewFps;
                    }
                }
                // If no listed rate is higher, the value is capped at the last listed rate, scaled
                // by 1000.
                if (fpsArray.length > 0) {
                    int temPreviewFps = 1000 * Integer.parseInt(fpsArray[fpsArray.length - 1]);
                    if (newPreviewFps > temPreviewFps) {
                        newPreviewFps = temPreviewFps;
                    }
                }
            }
        }

        // The legacy frame rate takes whole frames per second, while the returned value stays in
        // the thousandths used by fps ranges.
        param.setPreviewFrameRate(newPreviewFps / 1000);

        return newPreviewFps;
    }

    /**
     * choose one proper preview size
     *
     * @param previewSizes
     * @param width
     * @param height
     * @return
     */
    private Camera.Size chooseOptimalPreviewSize(List<Camera.Size> previewSizes, int width, int height) {
        // A null list yields null, and callers then fall back to 640x480.
        if (previewSizes == null) {
            return null;
        }

        Camera.Size optimalSize = null;
        double minDiffHeight = Double.MAX_VALUE;

        int largeSize = Math.max(width, height);
        int smallSize = Math.min(width, height);

        // Width and height are ordered so the ratio is always at least 1, matching landscape
        // camera sizes; 640 and 480 give about 1.333.
        double targetRatio = (double) largeSize / smallSize;
        for (Camera.Size size : previewSizes) {
            double ratio = (double) size.width / size.height;
            // Only sizes whose ratio is within 0.001 of the target are candidates in this first
            // pass.
            if (Math.abs(ratio - targetRatio) > 0.001) {
                continue;
            }

            // Among matching sizes the one whose height is closest to the short side wins; for a
            // 640x480 target, 800x600 differs by 120 and 640x480 by 0, so 640x480 is chosen.
            if (Math.abs(size.height - smallSize) < minDiffHeight) {
                optimalSize = size;
                minDiffHeight = Math.abs(size.height - smallSize);
            }
        }

        // When no size has the ratio, the second pass ignores ratio and takes the closest height;
        // ties keep the earlier size.
        if (optimalSize == null) {
            WLogger.i(TAG, "No preview size match the aspect ratio");
            minDiffHeight = Double.MAX_VALUE;
            for (Camera.Size size : previewSizes) {
                if (Math.abs(size.height - smallSize) < minDiffHeight) {
                    optimalSize = size;
                    minDiffHeight = Math.abs(size.height - smallSize);
                }
            }
        }

        return optimalSize;
    }

    /**
     * 更新当前相机的常量
     *
     * @param param
     */
    private void updateMeteringSupport(Camera.Parameters param) {
        // Any positive count of metering areas enables setMeteringAreas; zero turns it into a
        // no-op.
        int maxNumMeteringAreas = param.getMaxNumMeteringAreas();
        WLogger.d(TAG, "onResume,getMaxNumMeteringAreas=" + maxNumMeteringAreas);
        if (maxNumMeteringAreas > 0) {
            meteringSupported = true;
        } else {
            meteringSupported = false;
        }
    }


    ////////////////////////////////////surface view///////////////////////////////////////////////////////
    /**
     * 设置 previewHook
     *
     * @param previewHook
     */
    private void setPreviewHook(PreviewHook previewHook) {
        this.previewHook = previewHook;
    }

    /**
     * used by the camera thread task to start preview
     *
     * @param cameraPreview
     * @param holder
     */
    static void startPreviewFor(CameraPreview cameraPreview, SurfaceHolder holder) {
        // Static entry so the posted camera-thread task can reach the private startPreview.
        cameraPreview.startPreview(holder);
    }

    /**
     * bingPreviewCallback
     *
     * @param logInfo
     */
    private void bindPreviewCallback(String logInfo) {
        // In media-codec mode frames are delivered only into buffers queued with
        // addCallbackBuffer, so previewBuffer has to exist here; otherwise the camera allocates a
        // new array for each frame.
        if (FaceVerifyConfig.getInstance().useMediaCodec()) {
            WLogger.i(TAG, logInfo + " setPreviewCallback setPreviewCallbackWithBuffer");
            // Only one buffer is queued here.
            camera.addCallbackBuffer(previewBuffer);
            camera.setPreviewCallbackWithBuffer(this);
        } else {
            WLogger.i(TAG, logInfo + " setPreviewCallback setPreviewCallback");
            camera.setPreviewCallback(this);
        }
    }

    /**
     * showBlurredLastFrame
     *
     * @param oriData
     */
    private void showBlurredLastFrame(byte[] oriData) {
        // Rotating to portrait swaps the frame's dimensions, which is why height is used as width
        // below.
        byte[] data = YuvUtil.rotateToPortrait(oriData, previewWidth, previewHeight);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // The crop rectangle covers the whole rotated frame, e.g. 480 wide and 640 high for a
        // 640x480 preview.
        Rect rect = new Rect(0, 0, previewHeight, previewWidth);
        YuvImage yuvimage = new YuvImage(
                data,
                ImageFormat.NV21,
                previewHeight,
                previewWidth,
                null);
        //读到内存
        yuvimage.compressToJpeg(rect, 90, baos);
        // The frame goes through JPEG at quality 90 because YuvImage can only compress, and
        // BitmapFactory then decodes that JPEG into a Bitmap.
        byte[] rawImage = baos.toByteArray();
        //转成bitmap ，屏幕镜像
        Bitmap lastBitmap = BitmapFactory.decodeByteArray(rawImage, 0, rawImage.length);
        if (lastBitmap != null) {
            // A scale of -1 on x mirrors the image horizontally, as a front-camera preview is
            // shown.
            Matrix matrix = new Matrix(); // 镜像水平翻转
            matrix.postScale(-1, 1);
            lastBitmap = Bitmap.createBitmap(lastBitmap, 0, 0, lastBitmap.getWidth(),
                    lastBitmap.getHeight(), matrix, true);
            // Both the mirrored frame and its blurred copy go to the picture listener, and only
            // when both exist.
            Bitmap blurred = BlurUtil.blur(context, lastBitmap);
            if (lastBitmap != null && blurred != null) {
                picListener.onFinish(lastBitmap, blurred);
            } else {
                WLogger.e(TAG, "showLastPic bitmap or blur is null");
            }
        } else {
            WLogger.e(TAG, "onPreviewFrame bitmap is null");
        }
    }

    /**
     * choose a proper size for surface preview
     *
     * @param parameters
     */
    private void chooseVideoAndPreviewSize(Camera.Parameters parameters) {
        // Profile choice is 480P first, then 720P, then the device's highest quality; this sets
        // the target video size used below.
        if (CamcorderProfile.hasProfile(cameraId, CamcorderProfile.QUALITY_480P)) {
            camcorderProfile = CamcorderProfile.get(cameraId, CamcorderProfile.QUALITY_480P);
            WLogger.d("TAG", "480P mCamcorderProfile:" + camcorderProfile.videoFrameWidth
                    + "x" + camcorderProfile.videoFrameHeight);
        } else if (CamcorderProfile.hasProfile(cameraId, CamcorderProfile.QUALITY_720P)) {
            camcorderProfile = CamcorderProfile.get(cameraId, CamcorderProfile.QUALITY_720P);
            WLogger.d("TAG", "720P mCamcorderProfile:" + camcorderProfile.videoFrameWidth
                    + "x" + camcorderProfile.videoFrameHeight);
        } else {
            camcorderProfile = CamcorderProfile.get(cameraId, CamcorderProfile.QUALITY_HIGH);
            WLogger.d("TAG", "High mCamcorderProfile:" + camcorderProfile.videoFrameWidth
                    + "x" + camcorderProfile.videoFrameHeight);
        }

        List<Camera.Size> videoSizes = parameters.getSupportedVideoSizes();
        if (videoSizes != null) {
            for (Camera.Size size : videoSizes) {
                WLogger.i(TAG, "video size : " + size.width + " " + size.height);
            }
        }

        List<Camera.Size> previewSizes = parameters.getSupportedPreviewSizes();
        if (previewSizes != null) {
            for (Camera.Size previewSize : previewSizes) {
                WLogger.i(TAG, "preview size : " + previewSize.width + " " + previewSize.height);
            }
        }

        // getParameters returns its own lists, so removing entries from this one below only
        // affects the local choice.
        List<Camera.Size> previewSizeList = parameters.getSupportedPreviewSizes();
        //当相机返回的视频尺寸列表为空的时候，按profile尺寸选择预览尺寸
        if (parameters.getSupportedVideoSizes() == null) {
            // Without a supported video size list the preview size is matched to the profile and
            // the profile is then overwritten with the chosen preview size, so recording and
            // preview share one size.
            previewWidth = camcorderProfile.videoFrameWidth;
            previewHeight = camcorderProfile.videoFrameHeight;
            WLogger.i(TAG, "preview size from profile is : " + previewWidth + " " + previewHeight);
            Camera.Size optimalSize = chooseOptimalPreviewSize(previewSizeList,
                    camcorderProfile.videoFrameWidth, camcorderProfile.videoFrameHeight);
            if (optimalSize != null) {
                previewWidth = optimalSize.width;
                previewHeight = optimalSize.height;
            } else {
                WLogger.i(TAG, "do not find proper preview size, use default");
                previewWidth = 640;
                previewHeight = 480;
            }
            // Keeps the recorder frame size equal to the preview size in this branch.
            camcorderProfile.videoFrameWidth = previewWidth;
            camcorderProfile.videoFrameHeight = previewHeight;
        } else {
            //根据相机推荐的视频预览尺寸，排除像素过大的预览尺寸
            Camera.Size optimalVideoSize = parameters.getPreferredPreviewSizeForVideo();
            // The preferred preview size for video caps the pixel count; larger preview sizes are
            // removed so the choice stays within it.
            int maxPreviewPixels = optimalVideoSize.width * optimalVideoSize.height;
            if (previewSizeList != null) {
                Iterator<Camera.Size> it = previewSizeList.iterator();
                Camera.Size size;
                while (it.hasNext()) {
                    size = it.next();
                    WLogger.i(TAG, "size: " + size.width + "<>" + size.height);
                    // E.g. with a preferred 1280x720 (921600 pixels), 1920x1080 is removed while
                    // 640x480 stays.
                    if (size.width * size.height > maxPreviewPixels) {
                        it.remove();
                    }
                }
            }
            //尽量把preview的尺寸压成Video的尺寸
            Camera.Size optimalSize = chooseOptimalPreviewSize(previewSizeList,
                    camcorderProfile.videoFrameWidth, camcorderProfile.videoFrameHeight);
            if (optimalSize != null) {
                previewWidth = optimalSize.width;
                previewHeight = optimalSize.height;
            } else {
                WLogger.i(TAG, "do not find proper preview size, use default");
                previewWidth = 640;
                previewHeight = 480;
            }
            // A single device model gets a fixed 1280x720 preview size regardless of the search
            // above.
            if (Build.MODEL.equals("GT-I9508")) {
                WLogger.d(TAG, "log9");
                previewWidth = 1280;
                previewHeight = 720;
            }
        }
        // Fallback recorder size used when the profile's video size is not in the camera's
        // supported video sizes.
        int maxPreviewWidth = 640;
        int maxPreviewHeight = 480;
        WLogger.i(TAG, "select preview size is : " + previewWidth + " " + previewHeight);
        CameraInfoRecorder.getInstance().setPreviewSize(previewWidth + " * " + previewHeight);

        // The profile's frame size is checked against the supported video sizes; a null list skips
        // the check and keeps the profile size.
        List<Camera.Size> videoSizeList = parameters.getSupportedVideoSizes();
        if (videoSizeList != null) {
            boolean hasVideoSize = false;
            for (int i = 0; i < videoSizeList.size(); i++) {
                Camera.Size size = videoSizeList.get(i);
                if (size.width == camcorderProfile.videoFrameWidth
                        && size.height == camcorderProfile.videoFrameHeight) {
                    hasVideoSize = true;
                }
            }

            // Only an exact width and height match counts; otherwise recording falls back to
            // 640x480.
            if (!hasVideoSize) {
                camcorderProfile.videoFrameWidth = maxPreviewWidth;
                camcorderProfile.videoFrameHeight = maxPreviewHeight;
            }
        }
        WLogger.d(TAG, "select video size mCamcorderProfile:" + camcorderProfile.videoFrameWidth
                + "x" + camcorderProfile.videoFrameHeight);
        CameraInfoRecorder.getInstance().setVideoSize(camcorderProfile.videoFrameWidth + " * " + camcorderProfile.videoFrameHeight);
    }


    /**
     * start preview with a surfaceHolder
     *
     * @param surfaceHodler
     */
    private void startPreview(SurfaceHolder surfaceHodler) {
        try {
            // The previewing flag keeps repeated surfaceChanged calls from restarting a running
            // preview, and a null camera (open failed) skips everything without a report.
            if (this.camera != null && !previewing) {
                bindPreviewCallback("startPreview");
                this.camera.setPreviewDisplay(surfaceHodler);
                // The dispatcher is started before the camera preview so it can take the first
                // frames.
                startFrameDispatch();
                this.camera.startPreview();
                previewing = true;
                WLogger.i(TAG, "start preview, is previewing");
                // In reflection mode the dispatcher gets the public view fields, so they must be
                // assigned before the preview starts.
                if (WbCloudFaceVerifySdk.getInstance().getFaceMode().
                        equals(FaceVerifyStatus.Mode.REFLECTION)) {
                    frameDispatcher.bindReflectViews(backgroundView, frameView, backgroundDrawable, hintView);
                }
                // Success is reported through the same shared result object with code 0 and
                // message "success".
                this.previewResult.setErrorCode(0);
                this.previewResult.setErrorMessage("success");
                this.stateListener.onPreviewResult(this.previewResult);
            }
        } catch (IOException ex) {
            ex.printStackTrace();
            this.reportError(-2, "IOException in camera preview: " + ex.getMessage());
        } catch (RuntimeException ex) {
            ex.printStackTrace();
            this.reportError(-2, "RunException in camera preview: " + ex.getMessage());
        }
    }

    ///////////////////////////////////camera 开启与关闭/////////////////////////////////
    /**
     * open camera action in background
     *
     * @return
     */
    final boolean openCamera() {
        // Stays false on every failure path; only a fully configured camera makes it true.
        boolean result = false;
        WLogger.i(TAG, "start open camera");
        this.cameraReady = false;

        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        try {
            // No camera at all reports -1 and returns before anything is opened.
            int numCameras = Camera.getNumberOfCameras();
            WLogger.i(TAG, "numberOfCameras: " + numCameras);
            if (numCameras < 1) {
                this.reportError(-1, "no camera device found");
                return result;
            }

            // With several cameras the first one whose facing equals cameraFacing (front) is
            // opened; if none matches, camera stays null and is reported below.
            if (numCameras != 1) {
                for (int i = 0; i < numCameras; ++i) {
                    Camera.getCameraInfo(i, cameraInfo);
                    WLogger.i(TAG, "cameraInfo.facing: " + cameraInfo.facing + ", mCameraFacing: " + this.cameraFacing);
                    if (cameraInfo.facing == this.cameraFacing) {
                        this.cameraId = i;
                        this.camera = Camera.open(this.cameraId);
                        break;
                    }
                }
            } else {
                // With a single camera it is opened whatever way it faces.
                this.camera = Camera.open(0);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            this.reportError(-1, "Open Camera error: " + ex.toString());
            return result;
        }
        // Covers the case of several cameras with no front-facing one.
        if (this.camera == null) {
            this.reportError(-1, "do not find front camera");
        } else {
            WLogger.i(TAG, "camera id: " + this.cameraId);
            Camera.Parameters param;
            try {
                // If parameters cannot be read the camera is released and cleared, so closeCamera
                // later has nothing to release.
                param = this.camera.getParameters();
            } catch (Exception ex) {
                ex.printStackTrace();
                WLogger.i(TAG, "Camera.getParameters failed!!: " + ex.getLocalizedMessage());
                this.camera.release();
                this.camera = null;

                this.reportError(-1, "cant get camera parameters!");
                return result;
            }


            List<String> focusModes = param.getSupportedFocusModes();
            for (int i = 0; i < focusModes.size(); i++) {
                String focusMode = focusModes.get(i);
                WLogger.i(TAG, "suporrtedFocusModes " + i + " :" + focusMode);
            }

            // On devices where the probed activity resolves, only auto focus is set; elsewhere
            // continuous-video focus is preferred with auto as the second choice.
            if (this.isGioneePhone()) {
                if (focusModes != null && focusModes.indexOf(Camera.Parameters.FOCUS_MODE_AUTO) >= 0) {
                    param.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
                    WLogger.i(TAG, "Gionee Phone " + "set camera focus mode auto");
                }
                WLogger.i(TAG, "Gionee Phone " + "NOT set camera focus mode");
            } else {
                if (focusModes != null && focusModes.indexOf(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO) >= 0) {
                    param.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
                    WLogger.i(TAG, "set camera focus mode continuous video");
                } else if (focusModes != null && focusModes.indexOf(Camera.Parameters.FOCUS_MODE_AUTO) >= 0) {
                    param.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
                    WLogger.i(TAG, "set camera focus mode auto");
                }
                WLogger.i(TAG, "NOT set camera focus mode");
            }

            // Each setParameters is wrapped so a rejected value does not abort the open, and the
            // finally block re-reads parameters so the next step starts from what the driver kept.
            try {
                this.camera.setParameters(param);
            } catch (Exception ex) {
                ex.printStackTrace();
                WLogger.i(TAG, "Camera.setParameters.setPreviewSize failed!!: " + ex.getLocalizedMessage());
            } finally {
                param = this.camera.getParameters();
            }

            try {
                // A focus area is only set when the driver accepts at least one; the rectangle
                // comes from the face background area of UiHelper.
                if (param.getMaxNumFocusAreas() > 0) {
                    WLogger.d(TAG, "camera support set FocusAreas");
                    List<Camera.Area> mArea = new ArrayList<Camera.Area>();
                    Rect area1 = new Rect();
                    UiHelper uiHelper = new UiHelper(this.context);
                    area1.set(uiHelper.getFaceBgRect());
                    // 900 is the area's weight; Camera.Area weights range from 1 to 1000.
                    Camera.Area myArea = new Camera.Area(area1, 900);
                    mArea.add(myArea);
                    param.setFocusAreas(mArea);
                } else {
                    WLogger.d(TAG, "camera didn't support set FocusAreas");
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                WLogger.i(TAG, "Camera parameters.setFocusAreas failed!!: " + ex.getLocalizedMessage());
            }
            try {
                this.camera.setParameters(param);
            } catch (Exception ex) {
                ex.printStackTrace();
                WLogger.i(TAG, "Camera setParameters setFocusAreas failed!!: " + ex.getLocalizedMessage());
            } finally {
                param = this.camera.getParameters();
            }

            // Camera info is fetched again for the chosen id so orientation and facing refer to
            // the opened camera.
            Camera.getCameraInfo(this.cameraId, cameraInfo);
            WindowManager windowManager = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
            // Display rotation is turned into degrees; a rotation outside the four cases leaves 0.
            int rotation = windowManager.getDefaultDisplay().getRotation();
            int degrees = 0;
            switch (rotation) {
                case Surface.ROTATION_0:
                    degrees = 0;
                    break;
                case Surface.ROTATION_90:
                    degrees = 90;
                    break;
                case Surface.ROTATION_180:
                    degrees = 180;
                    break;
                case Surface.ROTATION_270:
                    degrees = 270;
                    break;
            }

            int videoOrientation;
            // For the front camera the hint orientation adds the display rotation and the display
            // orientation is its mirror, e.g. camera orientation 270 with display 0 gives hint 270
            // and display orientation (360-270)%360 = 90.
            if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                WLogger.d(TAG, "front facing");
                hintOrientation = (cameraInfo.orientation + degrees) % 360;
                videoOrientation = (360 - hintOrientation) % 360;
                WLogger.i(TAG, "debug front camera orientation is " + cameraInfo.orientation + " ui degrees is " + degrees);
            } else {
                WLogger.d(TAG, "back facing");
                // For the back camera both values are the same; orientation 90 with display 90
                // gives (90-90+360)%360 = 0.
                hintOrientation = videoOrientation = (cameraInfo.orientation - degrees + 360) % 360;
                WLogger.i(TAG, "debug back camera orientation is " + cameraInfo.orientation + " ui degrees is " + degrees);
            }
            // One device model from the vendor probed by isGioneePhone gets the front-camera
            // formula even if the facing differs.
            if (isGioneePhone() && android.os.Build.MODEL.equals("M5")) {
                hintOrientation = (degrees + cameraInfo.orientation) % 360;
                videoOrientation = (360 - hintOrientation) % 360;
            }
            // Only the on-screen preview is rotated; frame bytes still arrive in sensor
            // orientation, which is why onPreviewFrame rotates them when needed.
            this.camera.setDisplayOrientation(videoOrientation);
            WLogger.i(TAG, "videoOrietation is" + videoOrientation);
            WLogger.i(TAG, "hintOrietation is" + hintOrientation);
            // This still fills camcorderProfile and records preview and video sizes, while the
            // preview size given to the camera is fixed just below.
            this.chooseVideoAndPreviewSize(param);
            // The camera preview is 640x480, and the dispatcher is told the same size so it reads
            // frames with these dimensions.
            previewWidth = 640;
            previewHeight = 480;
            param.setPreviewSize(previewWidth, previewHeight);
            frameDispatcher.setPreviewSize(previewWidth, previewHeight);
            param.setPreviewFormat(ImageFormat.NV21);

            try {
                this.camera.setParameters(param);
            } catch (Exception ex) {
                ex.printStackTrace();
                WLogger.i(TAG, "Camera.setParameters.setPreviewSize failed!!: " + ex.getLocalizedMessage());
            }

            // Re-read so the fps logic works on the parameters the driver accepted.
            param = this.camera.getParameters();
            // For these listed models, a fixed current fps range is swapped for the first variable
            // range the camera supports; other devices aim for a fixed 30 fps.
            if (android.os.Build.MODEL.equals("SM-G9008V") ||
                    android.os.Build.MODEL.equals("SM-N9106W") ||
                    android.os.Build.MODEL.equals("vivo Y67A")) { //vivo y67
                WLogger.d(TAG, "The Phone Model is " + Build.MODEL);
                for (int[] entry : param.getSupportedPreviewFpsRange()) {
                    WLogger.i(TAG, "entry: " + entry[0] + " - " + entry[1]);
                }

                int[] curRate = new int[2];
                param.getPreviewFpsRange(curRate);
                WLogger.d(TAG, "parameters getPreviewFpsRange=" + curRate[0] + "-" + curRate[1]);
                // Only a fixed range is changed; a current variable range is left as is.
                if (curRate[0] == curRate[1]) {
                    for (int[] entry : param.getSupportedPreviewFpsRange()) {
                        if (entry[0] != entry[1]) {
                            param.setPreviewFpsRange(entry[0], entry[1]);
                            WLogger.d(TAG, "new choose range is " + entry[0] + "-" + entry[1]);
                            break;
                        }
                    }
                }
            } else {
                // Target 30000 means 30 fps in the thousandths used by fps ranges.
                int newMaxFps = chooseFixedPreviewFps(param, 30000);
                WLogger.i(TAG, "choose camera fps is : " + newMaxFps);
            }

            try {
                this.camera.setParameters(param);
            } catch (Exception ex) {
                ex.printStackTrace();
                WLogger.i(TAG, "Camera.setParameters.preview fps failed!!: " + ex.getLocalizedMessage());
            }
            param = this.camera.getParameters();
            int[] newCurRate = new int[2];
            param.getPreviewFpsRange(newCurRate);
            int afterSetFps = param.getPreviewFrameRate();
            WLogger.d(TAG, "after set parameters getPreviewFpsRange=" + newCurRate[0] + "-" + newCurRate[1] + " ;after set parameter fps=" + afterSetFps);

            // Metering support is only probed with face-live on, so setMeteringAreas stays a no-op
            // otherwise.
            if (FaceVerifyConfig.getInstance().useFaceLive()) {
                updateMeteringSupport(param);
            }
            // Unlike the earlier calls this one is not wrapped, so an exception here leaves
            // cameraReady false and propagates to the caller.
            this.camera.setParameters(param);

            // The buffer is sized from the parameters the camera ended up with, so it matches the
            // frames it will deliver.
            this.previewBuffer = new byte[this.getPreviewBufferSize()];
            Camera.Size previewSize = param.getPreviewSize();
            WLogger.i(TAG, "camera preview size is " + previewSize.width + " " + previewSize.height);
            // The listener is told only after the buffer is allocated, so a preview started in
            // response can queue it.
            this.cameraReady = true;
            this.stateListener.onCameraOpened();
            result = this.cameraReady;
        }
        return result;

    }

    /**
     * getPreviewBufferSize
     *
     * @return
     */
    private int getPreviewBufferSize() {
        // Bits per pixel times pixels divided by 8; NV21 uses 12 bits, so 640x480 gives
        // 12*640*480/8 = 460800 bytes.
        int format = this.camera.getParameters().getPreviewFormat();
        Camera.Size previewSize = this.camera.getParameters().getPreviewSize();
        return ImageFormat.getBitsPerPixel(format) * previewSize.width * previewSize.height / 8;
    }

    /**
     * close camera action in background
     */
    final void closeCamera() {
        WLogger.i(TAG, "closeCamera start");
        // Order: stop recording, stop preview and detach the callback, then release; a null camera
        // makes the whole call a no-op.
        if (this.camera != null) {
            this.previewBuffer = null;
            // Recording is stopped first, while the camera is still held.
            if (this.recording) {
                this.stopRecording();
            }
            try {
                // The flag is cleared before stopPreview so a failing stop still leaves the object
                // marked as not previewing.
                if (this.previewing) {
                    this.previewing = false;
                    this.camera.stopPreview();
                    // The callback is cleared with the same API that bindPreviewCallback used to
                    // set it.
                    if (FaceVerifyConfig.getInstance().useMediaCodec()) {
                        this.camera.setPreviewCallbackWithBuffer(null);
                    } else {
                        this.camera.setPreviewCallback(null);
                    }
                    WLogger.i(TAG, "stop preview, not previewing");
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                WLogger.i(TAG, "Error setting camera preview: " + ex.toString());
            }
            // camera is nulled in finally so even a failing release leaves no handle that later
            // calls would reuse.
            try {
                this.camera.release();
                this.camera = null;
            } catch (Exception ex) {
                ex.printStackTrace();
                WLogger.i(TAG, "Error setting camera preview: " + ex.toString());
            } finally {
                this.camera = null;
            }
        }
        WLogger.i(TAG, "closeCamera end");
    }

    /**
     * reconnectCamera
     */
    private void reconnectCamera() {
        if (this.camera != null) {
            try {
                // reconnect takes the camera back after another user (e.g. a MediaRecorder) had
                // it; the preview is then stopped and restarted with the callback and display
                // bound again.
                this.camera.reconnect();
                this.camera.stopPreview();
                bindPreviewCallback("reconnectCamera");
                this.camera.setPreviewDisplay(this.surfaceHolder);
                this.camera.startPreview();
            } catch (Exception ex) {
                ex.printStackTrace();
                WLogger.d(TAG, "reconnect camera failed:" + ex.toString());
                this.reportError(-60, "reconnect camera failed:" + ex.toString());
            }
        }
    }
    ////////////////////////////////对外暴露方法////////////////////////////////////

    public Camera getCamera() {
        // Hides the camera until openCamera has finished configuring it.
        return this.cameraReady ? this.camera : null;
    }

    public void setLightMode(int light) {
        lightMode = light;
        if (this.camera != null) {
            // Mode 0 locks auto white balance; mode 1 drops exposure to its minimum after saving
            // the current value; mode 2 restores the saved exposure and unlocks white balance;
            // other values only store lightMode.
            if (light == 0) {
                Camera.Parameters param = this.camera.getParameters();
                param.setAutoWhiteBalanceLock(true);
                this.camera.setParameters(param);
            } else if (light == 1) {
                Camera.Parameters param = this.camera.getParameters();
                int nowIso;
                try {
                    // If exposure cannot be read, 0 is saved as the backup that mode 2 restores
                    // later.
                    nowIso = param.getExposureCompensation();
                } catch (Exception e) {
                    e.printStackTrace();
                    nowIso = 0;
                }
                // The saved value lives in the reflection singleton, so mode 2 depends on mode 1
                // having run first.
                YoutuFaceReflect.getInstance().FRSetISObackup(nowIso);
                int iso = param.getMinExposureCompensation();
                param.setExposureCompensation(iso);
                WLogger.d(TAG, "CameraPreview,MinExposureCompensation=" + iso);
                this.camera.setParameters(param);

                // Current monotonic time in microseconds, split into whole seconds and the
                // microsecond rest; e.g. 5250000 µs gives 5 s and 250000 µs.
                long now = System.nanoTime() / 1000;
                Timeval isoTime = new Timeval(now / 1000000L,
                        (int) (now % 1000000));
                YoutuFaceReflect.getInstance().FRSetISOchangeTime(isoTime);

                YoutuFaceReflect.getInstance().FRSetDoingDelayCalc(true);
            } else if (light == 2) {
                // Mode 2 also makes onPreviewFrame stop the preview and report one blurred last
                // frame.
                Camera.Parameters param = this.camera.getParameters();
                param.setExposureCompensation((int) YoutuFaceReflect.getInstance().FRGetISObackup());
                param.setAutoWhiteBalanceLock(false);
                this.camera.setParameters(param);
            }
        }
    }

    /**
     * Fills the shared result, logs it and notifies the listener when one is set.
     */
    public void reportError(int errorCode, String errorMessage) {
        this.previewResult.setErrorCode(errorCode);
        this.previewResult.setErrorMessage(errorMessage);
        WLogger.e(TAG, errorMessage);
        if (this.stateListener != null) {
            this.stateListener.onPreviewResult(this.previewResult);
        }
    }

    public void bindSurfaceHolder(SurfaceHolder surfaceHolder) {
        this.surfaceHolder = surfaceHolder;
        // Registers this object so the surface lifecycle drives open, preview and close.
        this.surfaceHolder.addCallback(this);
    }

    public void setVerifyMode(FaceVerifyStatus.Mode verifyMode) {
        this.verifyMode = verifyMode;
    }

    /**
     * 设置测光区域
     *
     * @param mMeteringAreas
     */
    public void setMeteringAreas(List<Camera.Area> mMeteringAreas) {
        WLogger.e(TAG, "WeCamera setMeteringAreas threadName=" + Thread.currentThread().getName());
        // Only acts after updateMeteringSupport found metering support; any exception from the
        // driver is caught and only printed.
        if (meteringSupported) {
            try {
                Camera.Parameters params = camera.getParameters();
                params.setMeteringAreas(mMeteringAreas);
                camera.setParameters(params);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * start face check thread
     */
    public void startFaceCheck() {
        // Only the first call makes a thread; onPreviewFrame forwards frames only while
        // faceCheckRunning is true.
        if (this.faceCheckEnabled && this.faceCheckThread == null) {
            WLogger.i(TAG, "start faceCheck thread");
            faceCheckRunning = true;
            faceCheckIdle = false;
            this.faceCheckThread = new HandlerThread("facecheck");
            this.faceCheckThread.start();
        }
    }

    /**
     * stop face check thread
     */
    public void stopFaceCheck() {
        if (this.faceCheckEnabled && this.faceCheckThread != null) {
            WLogger.i(TAG, "stop faceCheck thread");
            try {
                // The 500 ms sleep gives in-flight frame work time before the looper quits.
                Thread.sleep(500L, 0);
            } catch (InterruptedException ex) {
                ex.printStackTrace();
            }

            // quitSafely (API 18+) lets already queued messages run before the looper stops; older
            // versions only have quit.
            if (Build.VERSION.SDK_INT >= 18) {
                this.faceCheckThread.quitSafely();
            } else {
                this.faceCheckThread.quit();
            }

            try {
                // join waits for the thread to end; if interrupted, the thread reference is kept
                // but the flags are still cleared below.
                this.faceCheckThread.join();
                this.faceCheckThread = null;
            } catch (InterruptedException ex) {
                ex.printStackTrace();
            }
            faceCheckRunning = false;
            faceCheckIdle = true;
            WLogger.i(TAG, "stop faceCheck thread finish");
        }
    }

    /**
     * start camera thread
     */
    public void startCameraThread() {
        // The handler is bound to this thread's looper, so every posted open, preview and close
        // task runs on it in post order.
        if (this.useCameraThread && this.cameraThread == null) {
            WLogger.i(TAG, "start camera thread");
            cameraThreadIdle = false;
            this.cameraThread = new HandlerThread("CameraBackground");
            this.cameraThread.start();
            this.cameraHandler = new Handler(this.cameraThread.getLooper());
        }
    }

    /**
     * stop camera thread
     */
    public void stopCameraThread() {
        if (this.useCameraThread && this.cameraThread != null) {
            WLogger.i(TAG, "stop camera thread");
            try {
                // Waits 500 ms before quitting the looper, as stopFaceCheck does.
                Thread.sleep(500L, 0);
            } catch (InterruptedException ex) {
                ex.printStackTrace();
            }

            // With quitSafely the close task posted by surfaceDestroyed still runs before the
            // thread ends.
            if (Build.VERSION.SDK_INT >= 18) {
                this.cameraThread.quitSafely();
            } else {
                this.cameraThread.quit();
            }

            try {
                this.cameraThread.join();
                this.cameraThread = null;
                this.cameraHandler = null;
            } catch (InterruptedException ex) {
                ex.printStackTrace();
            }
            cameraThreadIdle = true;
            WLogger.i(TAG, "stop camera thread finish");
        }
    }

    /**
     * 获取相机摄像头Id
     *
     * @return
     */
    public int getCameraId() {
        return this.cameraId;
    }

    /**
     * 获取预览宽度
     *
     * @return
     */
    public int getPreviewWidth() {
        return this.previewWidth;
    }

    /**
     * 获取预览高度
     *
     * @return
     */
    public int getPreviewHeight() {
        return this.previewHeight;
    }

    public byte[] getPreviewBuffer() {
        return this.previewBuffer;
    }

    /**
     * stop recoding action
     */
    public void stopRecording() {
        WLogger.i(TAG, "stop media record : " + this.recording);
        // recording is only acted on when true; closeCamera calls this before releasing the
        // camera.
        if (this.recording) {
            // verifyMode must have been set through setVerifyMode before a recording is stopped.
            if (!this.verifyMode.equals(FaceVerifyStatus.Mode.REFLECTION)) {
                WLogger.i(TAG, "Easy or Advanced mode stops Record!");
                if (this.mediaRecorder != null) {
                    try {
                        // The flag is cleared before stop, so a failing stop is not retried; that
                        // failure reports -20 and skips the release steps below.
                        this.recording = false;
                        this.mediaRecorder.stop();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        WLogger.i(TAG, "stop media recode failed: " + ex.toString());
                        this.reportError(-20, "stop media recode failed: " + ex.toString());
                        return;
                    }
                }
                if (this.mediaRecorder != null) {
                    this.mediaRecorder.reset();
                    this.mediaRecorder.release();
                    this.mediaRecorder = null;
                }
                // The camera is locked again so this process can use it after the recorder.
                if (this.camera != null) {
                    this.camera.lock();
                }
            } else {
                WLogger.i(TAG, "Middle mode stops Record!");
                // 关闭record
                if (this.mediaRecorder != null) {
                    // In reflection mode stop, reset and release run in one block; a failure is
                    // only reported when video checking is enabled, and otherwise the code goes on
                    // to reconnect.
                    try {
                        this.recording = false;
                        this.mediaRecorder.stop(); // stop the recording
                        this.mediaRecorder.reset(); // reset record
                        this.mediaRecorder.release();
                        this.mediaRecorder = null;
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        WLogger.i(TAG, "stop media recode failed: " + ex.toString());
                        if (WbCloudFaceVerifySdk.getInstance().isCheckVideo()) {
                            this.reportError(-20, "stop media recode failed: " + ex.toString());
                            return;
                        }
                    }
                }

                // Reconnecting restores the camera and restarts the preview with callbacks after
                // the recorder.
                reconnectCamera();
            }
        }
    }

    /**
     * return h264path
     *
     * @return file path
     */
    public String getH264Path2() {
        return this.h264Path;
    }

    /**
     * 是否是金立手机
     */
    public boolean isGioneePhone() {
        // Builds an explicit intent for one fixed activity; the answer is true when the package
        // manager resolves at least one matching activity.
        Intent intent = new Intent();
        intent.setClassName("com.gionee.account", "com.gionee.account.activity.LoginActivity");
        List<ResolveInfo> appList = this.context.getPackageManager().queryIntentActivities(intent,
                PackageManager.MATCH_DEFAULT_ONLY);
        // Each call runs a new package manager query; openCamera calls this twice.
        return appList.size() > 0;
    }

    public void startFrameDispatch() {
        this.frameDispatcher.start();
    }

    /**
     * android.hardware.Camera.PreviewCallback
     *
     * @param data   byte data
     * @param camera camera
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // In light mode 2 the preview is stopped at the first frame and that frame is blurred once
        // and handed to the picture listener; the face check below still sees this frame.
        if (lightMode == 2) {
            this.camera.stopPreview();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                // Blurring only runs on API 17 and above, and frameBlurred keeps it to a single
                // report.
                if (!frameBlurred) {
                    if (WbCloudFaceVerifySdk.getInstance().isNeedRotation()) {
                        showBlurredLastFrame(YuvUtil.rotate(data, previewWidth, previewHeight));
                    } else {
                        showBlurredLastFrame(data);
                    }
                    frameBlurred = true;
                }
            } else {
                WLogger.e(TAG, "android version is below 17! CANT BLUR!");
            }

        }
        // Frames are dropped for face checks unless startFaceCheck has run; the frame listener
        // below is reached either way.
        if (faceCheckRunning) {
            if (verifyStatus.getCurrentStep() != null) {
                boolean needCallback = false;
                //反光先减帧
                if (FaceVerifyConfig.getInstance().needDetectFaceInReflect() && verifyStatus.getCurrentStep()
                        .equals(FaceVerifyStatus.FaceLiveStatus.FACELIVE) && lightMode == 0) {
                    // During FACELIVE in light mode 0 with face detection in reflection enabled, a
                    // frame passes if at least 100 ms passed since the last marked frame or if it
                    // is every third frame.
                    long nowTime = System.currentTimeMillis(); //let no of frames be less for face process
                    // The first frame only sets the timestamp and is not dispatched unless it is a
                    // third frame.
                    if (lastFrameTime == 0) {
                        lastFrameTime = nowTime;
                    } else {
                        if (nowTime - lastFrameTime >= 100) {
                            lastFrameTime = nowTime;
                            needCallback = true;
                        }
                    }
                    // E.g. frames 3, 6 and 9 always pass, and a frame 150 ms after the last marked
                    // one also passes.
                    frameCount++;
                    if (frameCount % 3 == 0) {
                        lastFrameTime = nowTime;
                        needCallback = true;
                    }
                }
                // FINDFACE and LIVEPREPARE get every frame; FACELIVE only gets frames the throttle
                // allowed in light mode 0; other steps get none.
                if (verifyStatus.getCurrentStep().equals(FaceVerifyStatus.FaceLiveStatus.FINDFACE)
                        || (verifyStatus.getCurrentStep().equals(FaceVerifyStatus.FaceLiveStatus.FACELIVE) && needCallback && lightMode == 0)
                        || verifyStatus.getCurrentStep().equals(FaceVerifyStatus.FaceLiveStatus.LIVEPREPARE)) {
                    // The rotated bytes are passed with the original width and height values, so
                    // the dispatcher receives the same size arguments in both cases.
                    if (WbCloudFaceVerifySdk.getInstance().isNeedRotation()) {
                        byte[] rotatedData = YuvUtil.rotate(data, previewWidth, previewHeight);
                        frameDispatcher.dispatchFrame(rotatedData, previewWidth, previewHeight);
                    } else {
                        frameDispatcher.dispatchFrame(data, previewWidth, previewHeight);
                    }
                }
            } else {
                WLogger.e(TAG, "faceVerifyStatus.getmCurrentStep()=null");
            }

        } else {
            WLogger.e(TAG, "FaceCheckThread is not Running");
        }


        // In media-codec mode the raw frame and camera also go to the frame listener on every
        // frame.
        if (FaceVerifyConfig.getInstance().useMediaCodec() && this.frameListener != null) {//facelight use
            WLogger.i(TAG, "onPreviewFrame useFaceLive--callback");
            this.frameListener.onFrame(data, camera);
        }

    }

    /**
     * android.view.SurfaceHolder.Callback
     *
     * @param holder SurfaceHolder
     * @param format int
     * @param width  int
     * @param height int
     */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        WLogger.i(TAG, "surfaceChanged");
        // Preview only starts once the holder has a surface; in thread mode a missing handler
        // reports -30.
        if (this.surfaceHolder.getSurface() != null) {
            // Posting to the camera handler puts the preview task after the open task posted by
            // surfaceCreated.
            if (this.useCameraThread) {
                if (this.cameraHandler != null) {
                    this.cameraHandler.post(new PreviewSurfaceTask(CameraPreview.this, holder));
                } else {
                    this.reportError(-30, "back thread is not running");
                }
            } else {
                startPreview(holder);
            }
        }
    }

    /**
     * android.view.SurfaceHolder.Callback
     *
     * @param holder SurfaceHolder
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        WLogger.i(TAG, "surfaceCreated");
        // Clears the previous session's result before opening again.
        this.previewResult.reset();

        // In thread mode the thread is started here, so a later surfaceChanged finds a handler to
        // post to.
        if (this.useCameraThread) { //使用相机后台线程
            this.startCameraThread();
            if (this.cameraHandler != null) {
                this.cameraHandler.post(new CameraOpenTask(CameraPreview.this));
            } else {
                this.reportError(-30, "back thread is not running");
            }
        } else {
            this.openCamera();
        }
    }

    /**
     * android.view.SurfaceHolder.Callback
     *
     * @param holder SurfaceHolder
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        WLogger.i(TAG, "surfaceDestroyed");
        // Unregistering first stops further surface callbacks on this object.
        holder.removeCallback(this);
        if (this.useCameraThread) {
            if (this.cameraHandler != null) {
                // The close task is posted before the threads are stopped, so it is queued ahead
                // of the camera thread's shutdown.
                this.cameraHandler.post(new CameraCloseTask(CameraPreview.this));
                if (faceCheckRunning) {
                    stopFaceCheck(); //当相机挂了的时候，人脸识别也要停掉
                }
                // Stopping the camera thread blocks the caller for at least 500 ms plus the join.
                this.stopCameraThread();
            } else {
                this.reportError(-30, "back thread is not running");
            }
        } else {
            this.closeCamera();
        }
    }
}
