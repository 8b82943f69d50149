package com.webank.mbank.ocr.net;

import android.graphics.Bitmap;

/**
 * What one bank card scan found: the card number, its validity and the picture of the number.
 */
public class EXBankCardResult {
    public String ocrId;
    public String bankcardNo;
    public String orderNo;
    public String bankcardValidDate;
    public String warningCode;
    public String warningMsg;
    public Bitmap bankcardNoPhoto;

    @Override
    public String toString() {
        return "EXBankCardResult{" +
                "ocrId='" + ocrId + '\'' +
                ", bankcardNo='" + bankcardNo + '\'' +
                ", orderNo='" + orderNo + '\'' +
                ", bankcardValidDate='" + bankcardValidDate + '\'' +
                ", warningCode='" + warningCode + '\'' +
                ", warningMsg='" + warningMsg + '\'' +
                '}';
    }
}
