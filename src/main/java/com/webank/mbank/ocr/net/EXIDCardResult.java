/*
 * Serializable holder for the text and saved image paths of one ID card scan; every field is
 * public and stays null until set.
 */
package com.webank.mbank.ocr.net;

import java.io.Serializable;

/**
 * What one ID card scan found: the text of both sides and the paths of the two saved images.
 */
public class EXIDCardResult implements Serializable {
    public String cardNum;
    public String name;
    public String sex;
    public String address;
    public String nation;
    public String birth;
    /**
     * frontFullImageSrc and backFullImageSrc hold paths of the saved images rather than image
     * data, so serializing the object does not carry pictures.
     */
    public String frontFullImageSrc;
    public String office;
    public String validDate;
    public String backFullImageSrc;
    public String sign;
    public String orderNo;
    public String ocrId;
    public String warning;

    @Override
    public String toString() {
        // Lists all fourteen fields in declaration order, each value in single quotes; a field
        // still null prints as null.
        return "EXIDCardResult{" +
                "cardNum='" + cardNum + '\'' +
                ", name='" + name + '\'' +
                ", sex='" + sex + '\'' +
                ", address='" + address + '\'' +
                ", nation='" + nation + '\'' +
                ", birth='" + birth + '\'' +
                ", frontFullImageSrc='" + frontFullImageSrc + '\'' +
                ", office='" + office + '\'' +
                ", validDate='" + validDate + '\'' +
                ", backFullImageSrc='" + backFullImageSrc + '\'' +
                ", sign='" + sign + '\'' +
                ", orderNo='" + orderNo + '\'' +
                ", ocrId='" + ocrId + '\'' +
                ", warning='" + warning + '\'' +
                '}';
    }
}
