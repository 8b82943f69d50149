package com.webank.mbank.ocr.net;

/**
 * The "result" of a bank card upload; bankcardNoPhoto is the picture of the number in Base64.
 */
public class ResultOfBank {
    public String ocrId;
    public String orderNo;
    public String bankcardNo;
    public String bankcardValidDate;
    public String bankcardNoPhoto;
    public String warningCode;
    public String warningMsg;
}
