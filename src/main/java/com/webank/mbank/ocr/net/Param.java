package com.webank.mbank.ocr.net;

import java.util.HashMap;
import java.util.Map;

/**
 * The fields every card upload carries: those of the logged-in scan order, the side being sent and,
 * once the first side was read, the id of the scan.
 */
public class Param {
    private static String appId;
    private static String orderNo;
    private static String userId;
    private static String version;
    private static String cardType;
    private static String ocrId;

    public static void setLogin(String appId, String orderNo, String userId, String version) {
        Param.appId = appId;
        Param.orderNo = orderNo;
        Param.userId = userId;
        Param.version = version;
    }

    public static void setCardType(String cardType) {
        Param.cardType = cardType;
    }

    public static String getOcrId() {
        return ocrId;
    }

    public static void setOcrId(String ocrId) {
        Param.ocrId = ocrId;
    }

    /**
     * appId, orderNo, userId, version and cardType (the ocrId only where the request adds it).
     */
    static Map<String, String> fields() {
        Map<String, String> fields = new HashMap<>();
        fields.put("appId", appId);
        fields.put("orderNo", orderNo);
        fields.put("userId", userId);
        fields.put("version", version);
        fields.put("cardType", cardType);
        return fields;
    }
}
