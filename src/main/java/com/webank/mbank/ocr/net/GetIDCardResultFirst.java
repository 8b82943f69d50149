package com.webank.mbank.ocr.net;

import com.webank.mbank.wehttp.WeReq;
import com.webank.normal.net.BaseResponse;

import java.io.File;
import java.util.Map;

/**
 * Upload of the first ID card side of a scan: no ocrId yet, the server starts one.
 */
public class GetIDCardResultFirst {

    public static class GetIDCardResultFirstResponse extends BaseResponse {
        public Result result;
    }

    public static void requestExec(String path, File image, WeReq.WeCallback callback) {
        Map<String, String> fields = Param.fields();
        new WeReq(path, WeReq.form(fields, "image", image), GetIDCardResultFirstResponse.class).execute(callback);
    }
}
