package com.webank.mbank.ocr.camera;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;

import com.tencent.fujikoli.recdetectdemo.Jni.ScanRecNative;
import com.webank.mbank.ocr.R;
import com.webank.mbank.ocr.WbCloudOcrSDK;
import com.webank.mbank.ocr.net.EXBankCardResult;
import com.webank.mbank.ocr.net.EXIDCardResult;
import com.webank.mbank.ocr.net.GetBankCardResult;
import com.webank.mbank.ocr.net.GetIDCardResultFirst;
import com.webank.mbank.ocr.net.GetIDCardResultSecond;
import com.webank.mbank.ocr.net.Param;
import com.webank.mbank.ocr.net.Result;
import com.webank.mbank.ocr.net.ResultOfBank;
import com.webank.mbank.ocr.tools.DisplayUtils;
import com.webank.mbank.ocr.tools.GeometryUtils;
import com.webank.mbank.ocr.ui.CaptureActivity;
import com.webank.mbank.ocr.ui.component.PreviewMaskView;
import com.webank.normal.net.BaseResponse;
import com.webank.normal.tools.WLogger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Handles preview frames on its own looper. It checks focus and runs the native blur, border, skew
 * and size checks. A frame that passes is saved and uploaded, and the outcome is reported to the
 * capture handler.
 */
final class CaptureDecodeHandler extends Handler {

    static final String TAG = CaptureDecodeHandler.class.getSimpleName();

    private final int decodeWhat;

    private final int succeededWhat;

    private final int failedWhat;

    private final int quitWhat;
    WbCloudOcrSDK ocrSdk;

    private int[] cornerCoords;

    private Rect cropRect;

    private boolean isBankCard;

    private int idCardThreshold;

    private int bankCardThreshold;

    private EXBankCardResult firstBankCardResult;

    private int focusCount;

    private float distortionThreshold;

    private int skewCount;

    private int blurCount;

    private int distortionCount;

    private int noBorderCount;

    private File frontFile;

    private File backFile;

    private String cardType;

    private int notInRoiCount;

    private int notBlurredCount;

    private boolean autoFocusPending;

    private int autoFocusFailCount;

    private CameraManager cameraHolder;

    private long netStartTime;

    private long processedTime;

    final CaptureActivity activity;

    private final EXIDCardResult idCardResult;

    private EXBankCardResult bankCardResult;

    PreviewMaskView maskView;

    long frameCount;

    public static long startTimeMillis;

    private Point previewSize;

    private long createdTime;

    private long idCardDetectStart;

    private long bankDetectStart;

    long uploadStartTime;

    long bankUploadStartTime;

    String h5LogMsg;

    CaptureDecodeHandler(CaptureActivity activity) {
        WLogger.d(TAG, "decodeHandler captureActivity");
        focusCount = 0;
        createdTime = System.currentTimeMillis();
        bankDetectStart = idCardDetectStart = System.currentTimeMillis();
        this.activity = activity;
        cameraHolder = activity.getCameraManager();
        maskView = activity.getPreviewMaskView();
        decodeWhat = R.id.decode;
        succeededWhat = R.id.decode_succeeded;
        failedWhat = R.id.decode_failed;
        quitWhat = R.id.quit;
        ocrSdk = WbCloudOcrSDK.getInstance();
        h5LogMsg=ocrSdk.getH5LogMeg();
        isBankCard = WbCloudOcrSDK.WBOCRTYPEMODE.WBOCRSDKTypeBankSide.equals(ocrSdk.getModeType());
        idCardResult = ocrSdk.getResultReturn();
        bankCardResult = ocrSdk.getBankCardResult();
        autoFocusPending = false;
        // 1.jpg and 2.jpg under files/ocr are reused and overwritten for every uploaded frame.
        String folder = activity.getFilesDir().getAbsolutePath() + "/ocr/";
        File fFolder = new File(folder);
        if (!fFolder.exists()) {
            fFolder.mkdirs();
        }
        frameCount = 0;
        autoFocusFailCount=0;
        notBlurredCount=0;
        notInRoiCount=0;
        frontFile = new File(folder + "1.jpg");
        if (!frontFile.exists()) {
            try {
                frontFile.createNewFile();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        previewSize = DisplayUtils.getScreenSize(activity);
        if (!isBankCard) {
            // backFile stays null in bank card mode; only the ID card path uses it.
            backFile = new File(folder + "2.jpg");
            if (!backFile.exists()) {
                try {
                    backFile.createNewFile();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // cropRect is in screen pixels; detectFrame scales it into frame pixels.
            cropRect = DisplayUtils.getIdCardRect(activity, previewSize);
        } else {
            cropRect=DisplayUtils.getBankCardRect(activity,previewSize);
        }
        ocrSdk = WbCloudOcrSDK.getInstance();
        idCardThreshold = ocrSdk.getIdCardThredHold();
        bankCardThreshold = ocrSdk.getBankCardThredHold();
        distortionThreshold = ocrSdk.getIdCardDistoration();
        WLogger.d("devlog55", "idCardThresHold is " + idCardThreshold + "bankCardThredHold is " + bankCardThreshold + "  idCardDistoration " + distortionThreshold + "  sumNotBlured" +ocrSdk.getNotInBlurCount() +"  sumNotInRoi " +ocrSdk.getNotInRoiCount());
    }

    /**
     * 检测结果转化成需要的坐标
     *
     * @param rect
     * @param hScale 纵向的放大倍数
     * @param wScale 横向的放大倍数
     * @return
     */
    private Rect scaleRect(Rect rect, float hScale, float wScale) {
        // Axes are swapped as well as scaled: top/hScale becomes left, and left/wScale becomes
        // top. This turns a portrait screen rectangle into camera frame coordinates. Example: top
        // 300 with hScale 1.5 gives left 200.
        Rect scaledRect = new Rect((int) (rect.top / hScale), (int) (rect.left / wScale), (int) (rect.bottom / hScale), (int) (rect.right / wScale));
        return scaledRect;
    }

    /**
     * 身份证网络返回，封装结果，跳转结果页
     *
     * @param baseResponse 普通返回，包含code message
     * @param result       业务result，包含名字，身份证号等
     */
    void onIdCardResult(final BaseResponse baseResponse, final Result result) {
        if (!TextUtils.isEmpty(baseResponse.code)) {
            if ("0".equals(baseResponse.code) && result != null) {
                       /*正常返回的情况*/
                WLogger.d("devlog666", Build.MODEL+"_NO1_"+"第 "+frameCount+"帧"+"后台识别成功");
                ocrSdk.setErrorCode(baseResponse.code);
                ocrSdk.setErrorMsg(baseResponse.msg);
                // The ocrId saved here makes the next ID card upload use the second-side request.
                Param.setOcrId(result.ocrId);
                if (activity.isFrontSide()) {
                    idCardResult.frontFullImageSrc = frontFile.getAbsolutePath();
                    idCardResult.name = result.name;
                    idCardResult.sex = result.sex;
                    idCardResult.nation = result.nation;
                    idCardResult.birth = result.birth;
                    idCardResult.address = result.address;
                    idCardResult.cardNum = result.idcard;
                    WLogger.d("devlog55", "result is" + idCardResult.toString());
                } else {
                    idCardResult.backFullImageSrc = backFile.getAbsolutePath();
                    idCardResult.office = result.authority;
                    idCardResult.validDate = result.validDate;
                    WLogger.d("devlog55", "result is" + idCardResult.toString());
                }
                idCardResult.sign = result.sign;
                idCardResult.orderNo = result.orderNo;
                idCardResult.ocrId = result.ocrId;
                idCardResult.warning = result.warning;
                // The success message carries no object; results are read from the SDK result
                // objects.
                if (activity.getCaptureHandler() != null) Message.obtain(activity.getCaptureHandler(), succeededWhat, null).sendToTarget();
                long netEndTime=System.currentTimeMillis();
                WLogger.d(TAG,"net time is " +(netEndTime-netStartTime));
            } else {
                WLogger.d("devlog55", Build.MODEL+"_NO1_"+"第 "+frameCount+"帧"+ "后台返回的结果是" + baseResponse.msg);
                ocrSdk.setErrorCode(baseResponse.code);
                ocrSdk.setErrorMsg(baseResponse.msg);
                notifyFailure();
            }
        } else {
            //baseResponse.code为空的情况
            ocrSdk.setErrorCode("-30000");
            ocrSdk.setErrorMsg("baseResponse code is null");
            notifyFailure();
        }
    }

    /**
     * 银行卡网络返回，封装结果，跳转结果页
     *
     * @param baseResponse 普通返回，包含code message
     * @param result       业务result，包含银行卡号等
     */
    void onBankCardResult(final BaseResponse baseResponse, final ResultOfBank result) {
        if (!TextUtils.isEmpty(baseResponse.code)) {
            if ("0".equals(baseResponse.code) && result != null) {
                /*正常返回的情况*/
                WLogger.d(TAG, "cardNo is " + result.bankcardNo);
                String cardNo = result.bankcardNo;
                // A 16- or 19-digit number is accepted at once. Any other length, including empty,
                // needs the same number from two consecutive responses.
                if (!TextUtils.isEmpty(cardNo) && (cardNo.length() == 16 || cardNo.length() == 19)) {
                    //卡号长度有效
                    ocrSdk.setErrorCode(baseResponse.code);
                    ocrSdk.setErrorMsg(baseResponse.msg);
                    bankCardResult.ocrId = result.ocrId;
                    bankCardResult.bankcardNo =result.bankcardNo;
                    bankCardResult.orderNo = result.orderNo;
                    bankCardResult.bankcardValidDate = result.bankcardValidDate;
                    bankCardResult.warningCode=result.warningCode;
                    bankCardResult.warningMsg=result.warningMsg;
                    // Flag 0 is Base64.DEFAULT. decodeByteArray returns a null bitmap if the bytes
                    // are not an image.
                    byte[] temp = Base64.decode(result.bankcardNoPhoto, 0);
                    bankCardResult.bankcardNoPhoto = BitmapFactory.decodeByteArray(temp, 0, temp.length);
                    WLogger.d(TAG, "bankCardResult is " + bankCardResult.toString());
                    // When a capture handler exists, return skips the timing log below.
                    if (activity.getCaptureHandler() != null) {
                        Message.obtain(activity.getCaptureHandler(), succeededWhat, null).sendToTarget();
                        return;
                    }
                } else {
                    if (firstBankCardResult == null) {
                        //第一次识别，记录卡号后继续扫描
                        firstBankCardResult = new EXBankCardResult();
                        firstBankCardResult.bankcardNo = result.bankcardNo;
                        activity.setCardDetected(false);
                        resumeFocus();
                    } else if(TextUtils.equals(firstBankCardResult.bankcardNo, result.bankcardNo)) {
                        //第二次和第一次相同,返回跳页
                        ocrSdk.setErrorCode(baseResponse.code);
                        ocrSdk.setErrorMsg(baseResponse.msg);
                        bankCardResult.ocrId = result.ocrId;
                        bankCardResult.bankcardNo =result.bankcardNo;
                        bankCardResult.orderNo = result.orderNo;
                        bankCardResult.bankcardValidDate = result.bankcardValidDate;
                        bankCardResult.warningCode=result.warningCode;
                        bankCardResult.warningMsg=result.warningMsg;
                        byte[] temp = Base64.decode(result.bankcardNoPhoto, 0);
                        bankCardResult.bankcardNoPhoto = BitmapFactory.decodeByteArray(temp, 0, temp.length);
                        WLogger.d(TAG, "bankCardResult is " + bankCardResult.toString());
                        if (activity.getCaptureHandler() != null) {
                            Message.obtain(activity.getCaptureHandler(), succeededWhat, null).sendToTarget();
                            return;
                        }
                    }else{
                        //两次银行卡号不同，刷新第二次结果的UI,疑似反光检测
                        maskView.post(new GlareTipTask(this));
                        firstBankCardResult.bankcardNo =result.bankcardNo;
                        activity.setCardDetected(false);
                        resumeFocus();
                    }
                }
                long netEndTime=System.currentTimeMillis();
                WLogger.d(TAG,"net time is " +(netEndTime-netStartTime));
            } else {
                /*异常输入的情况*/
                final String error=baseResponse.code;
                // These three codes also show a tip before the failure is reported: -9012 means a
                // blurred card, -9013 means no card found, and the remaining one means glare or
                // occlusion.
                if("-9012".equals(error)||"-9013".equals(error)||"-9014".equals(error)){
                    //反光 模糊  未检测到 明确提示
                    String continuousError = "-9012".equals(error) ? "银行卡模糊" : "-9013".equals(error) ? "未找到银行卡" : "请避免遮挡或反光";
                    maskView.post(new TipTask(this,continuousError));
                }
                ocrSdk.setErrorCode(baseResponse.code);
                ocrSdk.setErrorMsg(baseResponse.msg);
                notifyFailure();
            }
        } else {
            //baseResponse.code为空的情况
            ocrSdk.setErrorCode("-30000");
            ocrSdk.setErrorMsg("baseResponse code is null");
            notifyFailure();
        }
    }

    /*上传二次照片，判断是否是第二次上传，并调用不同接口*/
    private void uploadIdCard(final File file) {
        uploadStartTime=System.currentTimeMillis();
        // cardType is "0" for the portrait side and "1" for the emblem side. It is set in
        // processIdCardFrame before this call.
        Param.setCardType(cardType);
        // An ocrId stored by an earlier successful response marks this as the second side, so the
        // Second request is used.
        if (!TextUtils.isEmpty(Param.getOcrId())) {
            WLogger.d(TAG, "不是第一次,要传OcrId");
            GetIDCardResultSecond.requestExec("api/ocrapp/upload",file,new IdCardSecondCallback(this));
        } else {
            WLogger.d(TAG, "是第一次,不要传OcrId");
            GetIDCardResultFirst.requestExec("api/ocrapp/upload",file,new IdCardFirstCallback(this));
        }
    }

    /**
     * 保存银行卡照片并上传
     */
    private void saveBankCardFrame(byte[] data) {
        WLogger.d(TAG, "TO  NET  COUNT  IS " + frameCount);
        bankDetectStart=System.currentTimeMillis();
        maskView.setTipInfo("请将银行卡正面对齐框边缘");
        // The frame is saved, read back, rotated 90 degrees and rewritten in place at quality 100.
        // If decoding or rotating throws, the unrotated JPEG is still uploaded.
        if (saveFrameToFile(data, cameraHolder, frontFile)) {
                /*将二次预览图片旋转90度保存*/
            Bitmap bitmap = null;
            FileOutputStream fos = null;
            FileInputStream fis = null;
            try {
                fis = new FileInputStream(frontFile);
                bitmap = BitmapFactory.decodeStream(fis);
                bitmap = GeometryUtils.rotateBitmap(bitmap, 90);
                fos = new FileOutputStream(frontFile);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (fis != null)
                    try {
                        fis.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                if (fos != null)
                    try {
                        fos.flush();
                        fos.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
            }
            if (bitmap != null && !bitmap.isRecycled())
                bitmap.recycle();
            processedTime = System.currentTimeMillis();
            uploadBankCard(frontFile);
        } else {
            activity.setCardDetected(false);
            resumeFocus();
        }
    }


    /**
     * 对焦后才处理data数据
     *
     * @param data
     * @param width
     * @param height
     */
    private void processIfFocused(byte[] data, int width, int height) {
        // An unfocused frame is dropped: focus is restarted and the next frame is requested.
        if (activity.autoFocusSuccess) {
            autoFocusFailCount=0;
            //自动对焦成功
            WLogger.d("devlog66689","activity.autoFocusSuccess success count is " + focusCount);
            detectFrame(data, width, height);
        } else {
            //自动对焦失败
            activity.startAutoFocus();
            if(activity.isCardDetected()){
                activity.setCardDetected(false);
            }
            WLogger.d("devlog66689","activity.autoFocusSuccess false count is " + focusCount);
            autoFocusFailCount++;
            resumeFocus();
        }
    }


    /**
     * 保存data到file中
     */
    private boolean saveFrameToFile(byte[] data, CameraManager cameraHolder, File file) {
        long time1 = System.currentTimeMillis();
        // Null or empty data returns false. Callers then clear the detected flag and request a new
        // frame.
        if (data == null || data.length == 0) return false;
        Camera camera = cameraHolder.getCamera();
        Camera.Parameters parameters = camera.getParameters();
        // Size and format come from the current camera parameters, not from the message arguments,
        // so data must match them.
        int format = parameters.getPreviewFormat();
        int width = parameters.getPreviewSize().width;
        int height = parameters.getPreviewSize().height;
        Rect rect = new Rect(0, 0, width, height);
        YuvImage yuvImage = new YuvImage(data, format, width, height, null);
        FileOutputStream fos;
        try {
            fos = new FileOutputStream(file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        }
        // JPEG quality is 40 of 100, and the return value is not checked.
        yuvImage.compressToJpeg(rect, 40, fos);
        try {
            fos.flush();
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        WLogger.d(TAG, "getBitMap time2=" + (System.currentTimeMillis() - time1));
        return true;
    }

    /**
     * 继续接收预览帧
     */
    private void resumeFocus() {
        // This lets CameraPreviewCallback hand over the next preview frame. Every path here that
        // drops a frame without uploading sets this flag.
        CameraPreviewCallback.awaitingFrame = true;
    }


    /*上传银行卡照片*/
    private void uploadBankCard(final File file) {
        bankUploadStartTime=System.currentTimeMillis();
        GetBankCardResult.requestExec("api/bankcardocrapp/upload",file,new BankCardCallback(this));
    }


    private void processIdCardFrame(byte[] data) {

        WLogger.d("devlog55", "TO  NET  COUNT  IS " + frameCount);
        idCardDetectStart=System.currentTimeMillis();
        cardType = activity.isFrontSide() ? "0" : "1";
        if (activity.isFrontSide()) {
            maskView.setTipInfo("请将人像面对齐边框，避免反光");
            if(saveFrameToFile(data, cameraHolder, frontFile)){
                uploadIdCard(frontFile);
            }else{
                activity.setCardDetected(false);
                resumeFocus();
            }
        } else {
            maskView.setTipInfo("请将国徽面对齐边框，避免反光");
            if (saveFrameToFile(data, cameraHolder, backFile)) {
                uploadIdCard(backFile);
            }else{
                activity.setCardDetected(false);
                resumeFocus();
            }
        }

    }


    private void detectFrame(byte[] data, int width, int height) {
        /**
         * 先转化YUV才能进行数据处理
         */
        ScanRecNative.nativeYUV2RGB(data, width, height);
        final int[] results = new int[8];
        if (isBankCard) {
            //除去两边边距以及xml多余的高度,屏幕和真实图片的比例
            float heightScale = (float) previewSize.x / height;
            float widthScale = (float) previewSize.y / width;
            //前端模糊检测，模糊不进行边缘检测
            final Rect rect=scaleRect(cropRect, heightScale, widthScale);
            // The crop is widened by 10 frame pixels on each side. Arguments run left, top, right,
            // bottom, and nothing here clamps them to the frame.
            double blurCheckNum = ScanRecNative.nativeBlurDetect(rect.left-10,rect.top - 10,rect.right + 10,rect.bottom + 10);
            if (blurCheckNum > bankCardThreshold) {
                ScanRecNative.nativeBankCardDetect(rect.left-10,rect.top - 10,rect.right + 10,rect.bottom + 10, results, 1.5, 2);
            } else {
                WLogger.d(TAG, "银行卡图片模糊");
                // Each failure branch zeroes the other three counters. So blurCount,
                // noBorderCount, skewCount and distortionCount each count consecutive frames of
                // one failure kind. Tips appear from the third such frame in a row, and refocus
                // starts from the second blurred frame.
                noBorderCount=0;
                blurCount++;
                skewCount=0;
                distortionCount=0;
                notBlurredCount++;
                // notBlurredCount is reset only in the constructor. Once it passes the SDK limit,
                // every further blurred frame is uploaded instead of dropped.
                if(notBlurredCount >ocrSdk.getNotInBlurCount()){
                    saveBankCardFrame(data);
                    return;
                }
                if(blurCount>=2){
                    activity.startAutoFocus();
                }
                if(activity.isCardDetected()) {
                    activity.setCardDetected(false);
                    if(blurCount>=3)
                    maskView.setTipInfo("请将银行卡正面对齐框边缘");
                }
                resumeFocus();
                return;
            }
            // A zero first coordinate is taken as no card found.
            if (results[0] == 0) {
                noBorderCount++;
                blurCount=0;
                skewCount=0;
                distortionCount=0;
                WLogger.d(TAG, "没有检测到边框");
                notInRoiCount++;
                // The same rule applies to frames with no border. Past the SDK limit the frame is
                // uploaded anyway, and notInRoiCount is reset only in the constructor.
                if(notInRoiCount >ocrSdk.getNotInRoiCount()){
                    WLogger.d("devlog55", "没有检测到边框>10");
                    saveBankCardFrame(data);
                    return;
                }
                if(activity.isCardDetected()){
                    activity.setCardDetected(false);
                    if(noBorderCount>=3){
                        maskView.setTipInfo("请将银行卡正面对齐框边缘");
                    }
                }
                resumeFocus();
                return;
            } else {
                cornerCoords = new int[8];
                // Each detected corner is rotated into portrait: x becomes height minus y, and y
                // becomes x. Example: with height 720, corner (100, 50) becomes (670, 100).
                cornerCoords[0] = height - results[1];
                cornerCoords[1] = results[0];
                cornerCoords[2] = height - results[3];
                cornerCoords[3] = results[2];
                cornerCoords[4] = height - results[5];
                cornerCoords[5] = results[4];
                cornerCoords[6] = height - results[7];
                cornerCoords[7] = results[6];

                // Corners are scaled to screen pixels so the area below can be compared with
                // cropRect, which is also in screen pixels.
                final Point[] corners ={
                        new Point((int)(cornerCoords[0] * heightScale), (int) (cornerCoords[1] * widthScale)),
                        new Point((int)(cornerCoords[2] * heightScale), (int) (cornerCoords[3] * widthScale)),
                        new Point((int)(cornerCoords[4] * heightScale), (int) (cornerCoords[5] * widthScale)),
                        new Point((int)(cornerCoords[6] * heightScale), (int) (cornerCoords[7] * widthScale))};
                // This is given the raw frame corners, not the rotated ones. A result under 0.6
                // counts as a skewed frame.
                double distortionPercent = ScanRecNative.nativeDistortionDetect(results);
                if (distortionPercent < 0.6) {
                    WLogger.d(TAG, "银行卡图片倾斜角<0.6");
                    noBorderCount=0;
                    blurCount=0;
                    skewCount++;
                    distortionCount=0;
                    if(activity.isCardDetected()) {
                        activity.setCardDetected(false);
                        if(skewCount>=3)
                        maskView.setTipInfo("请将手机水平对准银行卡");
                    }
                    resumeFocus();
                    return;
                }else{
                    double dist1 = GeometryUtils.distance(corners[0], corners[1]);
                    double dist2 = GeometryUtils.distance(corners[1], corners[2]);
                    double dist3 = GeometryUtils.distance(corners[2], corners[3]);
                    double dist4 = GeometryUtils.distance(corners[3], corners[0]);
                    // With four sides this is Brahmagupta's formula, which is exact for a cyclic
                    // quadrilateral such as a rectangle. Example: a 300 by 200 card gives p 500
                    // and s = sqrt(200*300*200*300) = 60000.
                    double p = (dist1 + dist2 + dist3 + dist4) / 2;// 求周长的一半
                    double s = Math.sqrt((p - dist4) * ((p - dist1) * (p - dist2)
                            * (p - dist3)));//海伦公式求面积，周长的一半，然后四条边长
                    // This is the share of the guide frame covered by the card. Example: 60000
                    // over a 400 by 250 crop (100000) is 0.6. Below distortionThreshold the card
                    // is treated as too small in the frame.
                    double realPercent = ( s ) /(cropRect.width() * cropRect.height());
                    WLogger.d("devlog44", "realPercent is " + realPercent);
                    if (realPercent < distortionThreshold) {
                        WLogger.d(TAG, "bankcard图片distoration<0.4");
                        noBorderCount=0;
                        blurCount=0;
                        skewCount=0;
                        distortionCount++;
                        if(activity.isCardDetected()) {
                            activity.setCardDetected(false);
                            if(distortionCount>=3)
                            maskView.post(new NearTipTask(this));
                        }
                        resumeFocus();
                        return;
                    }else{
                        noBorderCount=0;
                        blurCount=0;
                        skewCount=0;
                        distortionCount=0;
                    }
                }
            }

        } else {
            WLogger.d(TAG, "ENTER  IDCARD");
            //除去两边边距以及xml多余的高度,屏幕和真实图片的比例
            float heightScale = (float) previewSize.x / width;
            float widthScale = (float) previewSize.y / height;
            // The letters are crossed: w and p come from the top and bottom of cropRect, h and q
            // from its left and right. They are passed as (h, w, q, p), which is left, top, right,
            // bottom, each widened by 10 frame pixels.
            final int w = (int) (cropRect.top / widthScale) - 10;
            final int h = (int) (cropRect.left / heightScale) - 10;
            final int p = (int) (cropRect.bottom / widthScale) + 10;
            final int q = (int) (cropRect.right / heightScale) + 10;
            final double blurCheckNum=ScanRecNative.nativeBlurDetect(h, w, q, p);
            long idEnd=System.currentTimeMillis();
            if (blurCheckNum > idCardThreshold) {
                ScanRecNative.nativeIDCardDetect(h, w, q, p,results, 1.5, 2);
            } else {
                activity.startAutoFocus();
                WLogger.d(TAG, "图片模糊");
                noBorderCount=0;
                blurCount++;
                skewCount=0;
                distortionCount=0;
                notBlurredCount++;
                if(notBlurredCount >ocrSdk.getNotInBlurCount()){
                    WLogger.d("devlog55", "sunNotBlured >20");
                    processIdCardFrame(data);
                    return;
                }
                if(blurCount>=2){
                    activity.startAutoFocus();
                }
                if(activity.isCardDetected()) {
                    activity.setCardDetected(false);
                    if(blurCount>=3)
                    if(activity.isFrontSide()) {
                        maskView.setTipInfo("请将人像面对齐边框，避免反光");
                    }else {
                        maskView.setTipInfo("请将国徽面对齐边框，避免反光");
                    }
                }

                resumeFocus();
                return;
            }
            long trailEnd=System.currentTimeMillis();
            //四边检测结果存到results
            if (results[0] == 0) {
                noBorderCount++;
                blurCount=0;
                skewCount=0;
                distortionCount=0;
                notInRoiCount++;
                WLogger.d("devlog55", "no  -- " + notInRoiCount);
                if(notInRoiCount>ocrSdk.getNotInRoiCount()){
                    WLogger.d("devlog55", "sumNotInRoi >20");
                    processIdCardFrame(data);
                    return;
                }
                WLogger.d(TAG,"没有检测到边框");
                if(activity.isCardDetected()){
                    activity.setCardDetected(false);
                    if(noBorderCount>=3){
                        if(activity.isFrontSide()) {
                            maskView.setTipInfo("请将人像面对齐边框，避免反光");
                        }else {
                            maskView.setTipInfo("请将国徽面对齐边框，避免反光");
                        }
                    }
                }
                resumeFocus();
                return;
            } else {

                // ID card corners are only scaled, without the rotation applied on the bank card
                // path.
                final Point[] corners = new Point[]{
                        new Point((int) (results[0] * heightScale), (int) (results[1] * widthScale)),
                        new Point((int) (results[2] * heightScale), (int) (results[3] * widthScale)),
                        new Point((int) (results[4] * heightScale), (int) (results[5] * widthScale)),
                        new Point((int) (results[6] * heightScale), (int) (results[7] * widthScale))
                };
                double distortionPercent = ScanRecNative.nativeDistortionDetect(results);
                if (distortionPercent < 0.6) {
                    WLogger.d(TAG, "身份证图片倾斜角<0.6");
                    noBorderCount=0;
                    blurCount=0;
                    skewCount++;
                    distortionCount=0;
                    if(activity.isCardDetected()) {
                        activity.setCardDetected(false);
                        if(skewCount>=3)
                        maskView.setTipInfo("请将手机水平对准身份证");
                    }
                    resumeFocus();
                    return;
                } else {
                    double dist1 = GeometryUtils.distance(corners[0], corners[1]);
                    double dist2 = GeometryUtils.distance(corners[1], corners[2]);
                    double dist3 = GeometryUtils.distance(corners[2], corners[3]);
                    double dist4 = GeometryUtils.distance(corners[3], corners[0]);
                    double p2 = (dist1 + dist2 + dist3 + dist4) / 2;// 求周长的一半
                    double s = Math.sqrt((p2 - dist4) * ((p2 - dist1) * (p2 - dist2)
                            * (p2 - dist3)));//海伦公式求面积，周长的一半，然后四条边长
                    double realPercent = ( s ) / (cropRect.width() * cropRect.height());
                    WLogger.d("devlog44", "realPercent is " + realPercent);
                    if (realPercent < distortionThreshold) {
                        WLogger.d(TAG, "身份证图片distoration<0.4");
                        noBorderCount=0;
                        blurCount=0;
                        skewCount=0;
                        distortionCount++;
                        if(activity.isCardDetected()) {
                            activity.setCardDetected(false);
                            if(distortionCount>=3)
                            maskView.setTipInfo("请靠近一点");
                        }
                        resumeFocus();
                        return;
                    } else {
                        noBorderCount=0;
                        blurCount=0;
                        skewCount=0;
                        distortionCount=0;
                    }
                }
            }
        }
        long lastTime=System.currentTimeMillis();
        if(activity.isFrontSide())
            WLogger.d("devlog666",Build.MODEL+"_NO1_"+"正面第" + frameCount + "帧照片上送后台,前端预检测总共"
                    +"耗时"+(lastTime-CaptureActivityHandler.previewStartTime));
        else
            WLogger.d("devlog666",Build.MODEL+"_NO1_"+"反面第" + frameCount + "帧照片上送后台,前端预检测总共"
                    +"耗时" + (lastTime - CaptureActivityHandler.previewStartTime));
        // The detected flag stays true while the upload runs. Every failure path clears it and
        // calls resumeFocus, but this success path does not call resumeFocus.
        activity.setCardDetected(true);
        if(isBankCard) {
            saveBankCardFrame(data);
            h5LogMsg=h5LogMsg+"\\n bank离线检测成功耗时："+(System.currentTimeMillis()-bankDetectStart);
            ocrSdk.setH5LogMeg(h5LogMsg);
        }else {
            processIdCardFrame(data);
            h5LogMsg=h5LogMsg+"\\n idcard离线检测成功耗时："+(System.currentTimeMillis()-idCardDetectStart);
            ocrSdk.setH5LogMeg(h5LogMsg);
        }
    }


    /**
     * 检测失败
     */
    final void notifyFailure() {
        activity.setCardDetected(false);
        if (activity.getCaptureHandler() != null) {
            // The failure message carries the SDK error code set just before it.
            Message message = Message.obtain(activity.getCaptureHandler(), failedWhat);
            message.obj = ocrSdk.getErrorCode();
            message.sendToTarget();
        }
    }


    @Override
    public void handleMessage(Message msg) {
        // The first decode message only starts autofocus and asks for another frame. Frames are
        // examined from the second message on.
        if (msg.what == decodeWhat) {
            focusCount++;
            if(focusCount<2){
                WLogger.d("devlog66689","focus begin count" + focusCount);
                activity.startAutoFocus();
                CameraPreviewCallback.awaitingFrame = true;
            }else{
                try {
                    // Exceptions from detection are swallowed here. That includes YuvImage
                    // rejecting a preview format other than NV21 or YUY2.
                    processIfFocused((byte[]) msg.obj, msg.arg1, msg.arg2);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return;
        }
        if (msg.what == quitWhat) {
            try {
                // This quits the looper of the thread this handler runs on, so later messages are
                // not handled.
                if (Looper.myLooper() != null)
                    Looper.myLooper().quit();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }


}
