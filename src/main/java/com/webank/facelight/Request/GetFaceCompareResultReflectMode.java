package com.webank.facelight.Request;

import com.webank.mbank.wehttp.WeReq;
import com.webank.normal.net.BaseResponse;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Sends the best face picture and the light check's data pack for comparison (reflect mode).
 * The answer has code "0" on a match, with the server's sign and scores in result; retry "1"
 * means the user may try again.
 */
public class GetFaceCompareResultReflectMode {

    public static class Result {
        public String sign;
        public String retry;
        public String liveRate;
        public String similarity;
    }

    public static class GetResultReflectModeResponse extends BaseResponse {
        public Result result;
    }

    public static void requestExec(String path, String verifyToken, String lightDiffType, String dataPack,
                                   File liveImage, WeReq.WeCallback callback) {
        Map<String, String> fields = new HashMap<>();
        fields.put("verifyToken", verifyToken);
        fields.put("lightDiffType", lightDiffType);
        fields.put("dataPack", dataPack);
        new WeReq(path, WeReq.form(fields, "liveImage", liveImage), GetResultReflectModeResponse.class)
                .execute(callback);
    }
}
