/*
 * Handles the reply to the second kind of ID card recognition request for a CaptureDecodeHandler.
 * The flow is the same as for the first request. The network time since owner.uploadStartTime goes
 * into the H5 log text. A non-null response goes to onIdCardResult, and a null response or a
 * transport failure records an error on the SDK and calls notifyFailure.
 */
package com.webank.mbank.ocr.camera;

import android.os.Build;

import com.webank.mbank.ocr.net.GetIDCardResultSecond;
import com.webank.mbank.wehttp.WeReq;
import com.webank.normal.tools.WLogger;

import java.io.IOException;

class IdCardSecondCallback implements WeReq.WeCallback {
    final CaptureDecodeHandler owner;

    IdCardSecondCallback(CaptureDecodeHandler handler) {
        owner = handler;
    }

    @Override
    public void onStart(WeReq req) {}

    @Override
    public void onSuccess(WeReq request, Object response) {
        // The response must be a GetIDCardResultSecondResponse, or this cast throws
        // ClassCastException.
        onSuccess(request, (GetIDCardResultSecond.GetIDCardResultSecondResponse) response);
    }

    public void onSuccess(WeReq request, GetIDCardResultSecond.GetIDCardResultSecondResponse response) {
        // The elapsed time is measured from owner.uploadStartTime; a start of 1200 ms and a reply
        // at 1700 ms appends 500.
        owner.h5LogMsg = owner.h5LogMsg + "\\n idcard网络请求耗时：" + (System.currentTimeMillis() - owner.uploadStartTime);
        // The log line is labelled front or back from the activity's current side, and both
        // branches log the same fields.
        if (owner.activity.isFrontSide()) {
            WLogger.d("devtag666", Build.MODEL + "_NO1_" + "正面第 " + owner.frameCount
                    + "帧后台识别结果是：" + (response != null ? response.msg : null) + "，耗时" + (System.currentTimeMillis() - owner.uploadStartTime));
        } else {
            WLogger.d("devtag666", Build.MODEL + "_NO1_" + "反面第 " + owner.frameCount
                    + "帧后台识别结果是：" + (response != null ? response.msg : null) + "，耗时" + (System.currentTimeMillis() - owner.uploadStartTime));
        }
        // The SDK receives the updated log before the result or the failure is handled.
        owner.ocrSdk.setH5LogMeg(owner.h5LogMsg);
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
        // CaptureActivityHandler maps "100101" to its network-problem message, and baseResponse
        // becomes the error message.
        owner.ocrSdk.setErrorCode("100101");
        owner.ocrSdk.setErrorMsg(baseResponse);
        owner.notifyFailure();
    }

    @Override
    public void onFinish() {}
}
