package com.fendatix.changan.support.aliyunscan;

import okhttp3.Callback;

/**
 * 驾驶证识别（API 网关 OCR）：回复为 {"outputs":[{"outputValue":{"dataValue":"<json>"}}]}，
 * dataValue 里有 success、vehicle_type、name、num、start_date、end_date、addr
 */
public class AsyncApiClientDriveCard {

    private static final String PATH = "/rest/160601/ocr/ocr_driver_license.json";

    /**
     * @param imgPath 驾驶证正页的本地图片路径
     */
    public static void syncdriveCard(String imgPath, Callback callback) {
        GatewayClient.postImage(PATH, imgPath, null, callback);
    }
}
