/*
 * Handles the reply to a bank card recognition request for a CaptureDecodeHandler. Each outcome
 * first appends the network time to the handler's H5 log text and pushes that text to the SDK. A
 * non-null response is passed to onBankCardResult. A null response or a transport failure instead
 * sets an error code and message on the SDK and calls notifyFailure.
 */
package com.webank.mbank.ocr.camera;

import com.webank.mbank.ocr.net.GetBankCardResult;
import com.webank.mbank.wehttp.WeReq;
import com.webank.normal.tools.WLogger;

import java.io.IOException;

class BankCardCallback implements WeReq.WeCallback {
    final CaptureDecodeHandler owner;

    BankCardCallback(CaptureDecodeHandler handler) {
        owner = handler;
    }

    @Override
    public void onStart(WeReq request) {}

    @Override
    public void onSuccess(WeReq request, Object response) {
        // The untyped callback casts and delegates to the typed overload, so a response of any
        // other type throws ClassCastException here.
        onSuccess(request, (GetBankCardResult.GetBankCardResultResponse) response);
    }

    public void onSuccess(WeReq request, GetBankCardResult.GetBankCardResultResponse response) {
        long netFinishTime = System.currentTimeMillis();
        // Elapsed time is counted from owner.bankUploadStartTime, which must be set before the
        // request is sent; a start of 1000 ms and a finish of 1350 ms appends 350.
        owner.h5LogMsg = owner.h5LogMsg + "\\n bank网络请求耗时：" + (netFinishTime - owner.bankUploadStartTime);
        WLogger.d("devtag666", "第" + owner.frameCount + "帧网络请求结果:" + (response != null ? response.msg : null) + "，网络耗时"
                + (netFinishTime - owner.bankUploadStartTime));
        owner.ocrSdk.setH5LogMeg(owner.h5LogMsg);
        if (response != null) {
            owner.onBankCardResult(response, response.result);
        } else {
            owner.ocrSdk.setErrorCode("-30000");
            owner.ocrSdk.setErrorMsg("baseResponse is null!");
            WLogger.i(CaptureDecodeHandler.TAG, "baseResponse is null！");
            owner.notifyFailure();
        }
    }

    @Override
    public void onFailed(WeReq request, int errorCode, int retCode, String baseResponse, IOException e) {
        owner.h5LogMsg = owner.h5LogMsg + "\\n bank网络请求耗时：" + (System.currentTimeMillis() - owner.bankUploadStartTime);
        owner.ocrSdk.setH5LogMeg(owner.h5LogMsg);
        // CaptureActivityHandler maps "100101" to its network-problem message.
        owner.ocrSdk.setErrorCode("100101");
        owner.ocrSdk.setErrorMsg(baseResponse);
        WLogger.i(CaptureDecodeHandler.TAG, "user no net！");
        owner.notifyFailure();
    }

    @Override
    public void onFinish() {}
}
