/*
 * Keeps all OCR state in one process-wide instance, so options, thresholds and the latest result
 * persist between calls. init must succeed before a scan for the server's thresholds to apply;
 * otherwise the field defaults stay. startActivityForOcr replaces the per-scan state (mode,
 * listener, empty result objects, error fields) and opens the scanner, while the public getters
 * and setters expose that state.
 */
package com.webank.mbank.ocr;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.webank.mbank.ocr.net.CommmonPhoneControlInfo;
import com.webank.mbank.ocr.net.EXBankCardResult;
import com.webank.mbank.ocr.net.EXIDCardResult;
import com.webank.mbank.ocr.net.Param;
import com.webank.mbank.ocr.ui.CaptureActivity;
import com.webank.mbank.wehttp.WeReq;
import com.webank.normal.net.BaseResponse;
import com.webank.normal.tools.WLogger;

import java.io.IOException;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Card OCR: init logs the scan order in at the server (which checks the sign and answers the
 * detection thresholds), startActivityForOcr opens the scanner and reports the outcome to the
 * listener: code "0" with the result in getResultReturn() / getBankCardResult(), or an error code.
 */
public class WbCloudOcrSDK {
    private static final String TAG = "WbCloudOcrSDK";

    /**
     * init returns ERROR_PARAM when inputData is missing or incomplete, and ERROR_NETWORK when the
     * login request fails or returns no response.
     */
    public static final String ERROR_PARAM = "-20000";
    public static final String ERROR_NETWORK = "-10000";
    public static final String ERROR_USER_CANCEL = "200101";
    public static final String ERROR_TIMEOUT = "200102";
    public static final String ERROR_CAMERA = "200103";

    public enum WBOCRTYPEMODE {
        /** both ID card sides, portrait side first */
        WBOCRSDKTypeNormal,
        WBOCRSDKTypeFrontSide,
        WBOCRSDKTypeBackSide,
        WBOCRSDKTypeBankSide
    }

    public interface OcrLoginListener {
        void onLoginSuccess();

        void onLoginFailed(String errorCode, String errorMsg);
    }

    public interface IDCardScanResultListener {
        void onFinish(String resultCode, String resultMsg);
    }

    /**
     * The scan order the caller's server signed.
     */
    public static class InputData implements Serializable {
        /**
         * init requires the six fields other than ip and gps to be non-empty; ip and gps are
         * neither checked nor sent in the login body.
         */
        public final String orderNo;
        public final String appId;
        public final String version;
        public final String nonce;
        public final String userId;
        public final String sign;
        public final String ip;
        public final String gps;

        public InputData(String orderNo, String appId, String version, String nonce, String userId,
                         String sign, String ip, String gps) {
            this.orderNo = orderNo;
            this.appId = appId;
            this.version = version;
            this.nonce = nonce;
            this.userId = userId;
            this.sign = sign;
            this.ip = ip;
            this.gps = gps;
        }
    }

    /**
     * The code and msg fields that init reads come from BaseResponse; result holds the control
     * info.
     */
    static class LoginResponse extends BaseResponse {
        CommmonPhoneControlInfo result;
    }

    /**
     * Created eagerly, so getInstance always returns the same object without synchronisation.
     */
    private static final WbCloudOcrSDK INSTANCE = new WbCloudOcrSDK();

    private WBOCRTYPEMODE modeType = WBOCRTYPEMODE.WBOCRSDKTypeNormal;
    private IDCardScanResultListener scanResultListener;
    private EXIDCardResult resultReturn;
    private EXBankCardResult bankCardResult;
    private String errorCode;
    private String errorMsg;
    /**
     * Empty rather than null, and reset to empty for each scan.
     */
    private String h5LogMeg = "";

    private String titleBarColor;
    private String titleBarContent;
    private String waterMaskText;
    /**
     * Defaults to 20000 ms; init replaces it with scan_time, or with the same default if scan_time
     * is absent.
     */
    private long scanTime = 20000L;

    // detection thresholds, as the login answer gives them
    private int idCardThredHold = 40;
    /**
     * Each of these keeps its default when the login answer lacks the value or the value does not
     * parse.
     */
    private int bankCardThredHold = 40;
    private float idCardDistoration = 0.4f;
    private int notInBlurCount = 20;
    private int notInRoiCount = 20;

    public static WbCloudOcrSDK getInstance() {
        return INSTANCE;
    }

    /**
     * data: "inputData" (InputData), and optional "title_bar_color", "title_bar_content",
     * "water_mask_text", "scan_time" (ms). The listener is called on the UI thread.
     */
    public void init(Context context, Bundle data, final OcrLoginListener listener) {
        // A null bundle is treated like missing inputData and fails with ERROR_PARAM; the listener
        // is called directly, so it must not be null.
        InputData input = data == null ? null : (InputData) data.getSerializable("inputData");
        if (input == null || TextUtils.isEmpty(input.orderNo) || TextUtils.isEmpty(input.appId)
                || TextUtils.isEmpty(input.version) || TextUtils.isEmpty(input.nonce)
                || TextUtils.isEmpty(input.userId) || TextUtils.isEmpty(input.sign)) {
            listener.onLoginFailed(ERROR_PARAM, "inputData 缺少参数");
            return;
        }
        // Options are read only after validation; missing strings become null.
        titleBarColor = data.getString("title_bar_color");
        titleBarContent = data.getString("title_bar_content");
        waterMaskText = data.getString("water_mask_text");
        scanTime = data.getLong("scan_time", 20000L);
        // Login details are set on Param before the request is sent.
        Param.setLogin(input.appId, input.orderNo, input.userId, input.version);

        Map<String, String> body = new HashMap<>();
        body.put("appId", input.appId);
        body.put("orderNo", input.orderNo);
        body.put("userId", input.userId);
        body.put("nonce", input.nonce);
        body.put("version", input.version);
        body.put("sign", input.sign);
        new WeReq("api/ocrapp/login", WeReq.json(body), LoginResponse.class).execute(new WeReq.WeCallback() {
            @Override
            public void onStart(WeReq req) {
            }

            @Override
            public void onSuccess(WeReq req, Object result) {
                LoginResponse response = (LoginResponse) result;
                // Only code "0" counts as success. A null response maps to ERROR_NETWORK; any
                // other code is passed on as text with the server's message.
                if (response == null || !"0".equals(response.code)) {
                    listener.onLoginFailed(response == null ? ERROR_NETWORK : String.valueOf(response.code),
                            response == null ? "登录无返回" : response.msg);
                    return;
                }
                // Thresholds are applied before onLoginSuccess, so the caller sees the new values
                // as soon as it is told.
                applyControlInfo(response.result);
                listener.onLoginSuccess();
            }

            @Override
            public void onFailed(WeReq req, int errorDomain, int code, String errorDesc, IOException exception) {
                WLogger.e(TAG, "login failed: " + code + " " + errorDesc);
                // Every transport failure is reported as ERROR_NETWORK, with the description
                // appended to the message.
                listener.onLoginFailed(ERROR_NETWORK, "网络异常：" + errorDesc);
            }

            @Override
            public void onFinish() {
            }
        });
    }

    private void applyControlInfo(CommmonPhoneControlInfo info) {
        // A login answer without control info keeps every current threshold.
        if (info == null) {
            return;
        }
        WLogger.d(TAG, "control info " + info);
        idCardThredHold = parseInt(info.idCardBlur, idCardThredHold);
        bankCardThredHold = parseInt(info.bankCardBlur, bankCardThredHold);
        notInBlurCount = parseInt(info.sumNotBlured, notInBlurCount);
        notInRoiCount = parseInt(info.sumNotInRoi, notInRoiCount);
        // Parsed separately as a float; a bad value keeps the current distortion and is only
        // logged.
        try {
            if (info.distoration != null) {
                idCardDistoration = Float.parseFloat(info.distoration);
            }
        } catch (NumberFormatException e) {
            WLogger.w(TAG, "bad distoration " + info.distoration);
        }
    }

    private static int parseInt(String value, int fallback) {
        try {
            // Trims before parsing, so " 35 " gives 35; null or "abc" returns the fallback, e.g.
            // 40 for the ID card blur threshold.
            return value == null ? fallback : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /**
     * Opens the scanner for the given mode; the result of an earlier scan is dropped.
     */
    public void startActivityForOcr(Context context, IDCardScanResultListener listener, WBOCRTYPEMODE mode) {
        scanResultListener = listener;
        modeType = mode;
        // Fresh empty result objects, so the result getters do not return null once a scan has
        // started.
        resultReturn = new EXIDCardResult();
        bankCardResult = new EXBankCardResult();
        // Errors and log text from the previous scan are cleared, so they cannot carry over into
        // this one.
        errorCode = null;
        errorMsg = null;
        h5LogMeg = "";
        Param.setOcrId(null);
        Intent intent = new Intent(context, CaptureActivity.class);
        // Opens the scanner and returns at once, without waiting for a result.
        context.startActivity(intent);
    }

    public IDCardScanResultListener getIDCardScanResultListener() {
        return scanResultListener;
    }

    public WBOCRTYPEMODE getModeType() {
        return modeType;
    }

    public EXIDCardResult getResultReturn() {
        return resultReturn;
    }

    public EXBankCardResult getBankCardResult() {
        return bankCardResult;
    }

    /**
     * Null until set again after startActivityForOcr clears it.
     */
    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public String getH5LogMeg() {
        return h5LogMeg;
    }

    public void setH5LogMeg(String h5LogMeg) {
        this.h5LogMeg = h5LogMeg;
    }

    public String getTitleBarColor() {
        return titleBarColor;
    }

    public String getTitleBarContent() {
        return titleBarContent;
    }

    public String getWaterMaskText() {
        return waterMaskText;
    }

    public long getScanTime() {
        return scanTime;
    }

    /**
     * The threshold getters return the defaults until a successful login supplies others.
     */
    public int getIdCardThredHold() {
        return idCardThredHold;
    }

    public int getBankCardThredHold() {
        return bankCardThredHold;
    }

    public float getIdCardDistoration() {
        return idCardDistoration;
    }

    public int getNotInBlurCount() {
        return notInBlurCount;
    }

    public int getNotInRoiCount() {
        return notInRoiCount;
    }
}
