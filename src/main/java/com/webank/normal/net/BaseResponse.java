package com.webank.normal.net;

/**
 * Envelope of every answer of the face and OCR server: code "0" is success, msg says why not.
 */
public class BaseResponse {
    public String code;
    public String msg;
}
