/*
 * Posts a bank card image as a form with the shared upload fields and parses the reply as
 * GetBankCardResultResponse, whose result is a ResultOfBank.
 */
package com.webank.mbank.ocr.net;

import com.webank.mbank.wehttp.WeReq;
import com.webank.normal.net.BaseResponse;

import java.io.File;
import java.util.Map;

/**
 * Upload of a bank card image.
 */
public class GetBankCardResult {

    public static class GetBankCardResultResponse extends BaseResponse {
        public ResultOfBank result;
    }

    public static void requestExec(String path, File image, WeReq.WeCallback callback) {
        Map<String, String> fields = Param.fields();
        // Param.fields builds a fresh map on each call, so dropping cardType here leaves Param
        // unchanged.
        fields.remove("cardType");
        new WeReq(path, WeReq.form(fields, "image", image), GetBankCardResultResponse.class).execute(callback);
    }
}
