/*
 * Handles the reply to the first kind of ID card recognition request for a CaptureDecodeHandler.
 * Every outcome appends the network time since owner.uploadStartTime to the H5 log text and stores
 * that text on the SDK. A non-null response goes to onIdCardResult. A null response or a transport
 * failure sets an error code and message and calls notifyFailure.
 */
package com.webank.mbank.ocr.camera;

import android.os.Build;

import com.webank.mbank.ocr.net.GetIDCardResultFirst;
import com.webank.mbank.wehttp.WeReq;
import com.webank.normal.tools.WLogger;

import java.io.IOException;

class IdCardFirstCallback implements WeReq.WeCallback {
    final CaptureDecodeHandler owner;

    IdCardFirstCallback(CaptureDecodeHandler handler) {
        owner = handler;
    }

    @Override
    public void onStart(WeReq req) {}

    @Override
    public void onSuccess(WeReq request, Object response) {
        // The response must be a GetIDCardResultFirstResponse, or this cast throws
        // ClassCastException.
        onSuccess(request, (GetIDCardResultFirst.GetIDCardResultFirstResponse) response);
    }

    public void onSuccess(WeReq request, GetIDCardResultFirst.GetIDCardResultFirstResponse response) {
        // uploadStartTime must be set before the request; a start of 400 ms and a reply at 900 ms
        // appends 500.
        owner.h5LogMsg = owner.h5LogMsg + "\\n idcard网络请求耗时：" + (System.currentTimeMillis() - owner.uploadStartTime);
        owner.ocrSdk.setH5LogMeg(owner.h5LogMsg);
        // The two log calls differ only in the front or back label, which comes from the
        // activity's current side.
        if (owner.activity.isFrontSide()) {
            WLogger.d("devtag666", Build.MODEL + "_NO1_" + "正面第 " + owner.frameCount
                    + "帧后台识别结果是：" + (response != null ? response.msg : null) + "，耗时" + (System.currentTimeMillis() - owner.uploadStartTime));
        } else {
            WLogger.d("devtag666", Build.MODEL + "_NO1_" + "反面第 " + owner.frameCount
                    + "帧后台识别结果是：" + (response != null ? response.msg : null) + "，耗时" + (System.currentTimeMillis() - owner.uploadStartTime));
        }
        // The log text is stored on the SDK before this point, so result handling sees the updated
        // log.
        if (response != null) {
            owner.onIdCardResult(response, response.result);
        } else {
            owner.ocrSdk.setErrorCode("-30000");
            owner.ocrSdk.setErrorMsg("baseResponse is null!");
            WLogger.i(CaptureDecodeHandler.TAG, "baseResponse is null！");
            owner.notifyFailure();
        }
    }

    @Override
    public void onFailed(WeReq request, int errorCode, int retCode, String baseResponse, IOException e) {
        owner.h5LogMsg = owner.h5LogMsg + "\\n idcard网络请求耗时：" + (System.currentTimeMillis() - owner.uploadStartTime);
        owner.ocrSdk.setH5LogMeg(owner.h5LogMsg);
        // CaptureActivityHandler shows its network-problem message for "100101", and the server's
        // body text is kept as the error message.
        owner.ocrSdk.setErrorCode("100101");
        owner.ocrSdk.setErrorMsg(baseResponse);
        owner.notifyFailure();
    }

    @Override
    public void onFinish() {}
}
