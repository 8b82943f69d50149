package com.webank.mbank.ocr.net;

/**
 * The "result" of an ID card upload: the text read from the side sent, and the ids of the scan.
 */
public class Result {
    public String ocrId;
    public String orderNo;
    public String sign;
    public String warning;
    // portrait side
    public String name;
    public String sex;
    public String nation;
    public String birth;
    public String address;
    public String idcard;
    // emblem side
    public String authority;
    public String validDate;
}
