package com.webank.mbank.ocr.net;

import com.webank.mbank.wehttp.WeReq;
import com.webank.normal.net.BaseResponse;

import java.io.File;
import java.util.Map;

/**
 * Upload of the other ID card side, sent with the ocrId the first side got.
 */
public class GetIDCardResultSecond {

    public static class GetIDCardResultSecondResponse extends BaseResponse {
        public Result result;
    }

    public static void requestExec(String path, File image, WeReq.WeCallback callback) {
        Map<String, String> fields = Param.fields();
        fields.put("ocrId", Param.getOcrId());
        new WeReq(path, WeReq.form(fields, "image", image), GetIDCardResultSecondResponse.class).execute(callback);
    }
}
