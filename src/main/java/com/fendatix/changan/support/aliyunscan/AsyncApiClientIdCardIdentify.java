package com.fendatix.changan.support.aliyunscan;

import org.json.JSONObject;

import okhttp3.Callback;

/**
 * 身份证识别（API 网关 OCR）：回复为 {"outputs":[{"outputValue":{"dataValue":"<json>"}}]}，
 * dataValue 里人像面有 success、name、num、sex、nationality，国徽面有 success、start_date、end_date、issue
 */
public class AsyncApiClientIdCardIdentify {

    private static final String PATH = "/rest/160601/ocr/ocr_idcard.json";

    /**
     * @param imgPath 本地图片路径
     * @param side    "face" 人像面，"back" 国徽面
     */
    public static void identifyIdCardAsync(String imgPath, String side, Callback callback) {
        GatewayClient.postImage(PATH, imgPath, "{\"side\":" + JSONObject.quote(side) + "}", callback);
    }
}
