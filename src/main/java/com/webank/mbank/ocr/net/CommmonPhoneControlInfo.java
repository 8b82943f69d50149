/*
 * Carries five public string fields as one serializable value, with no checks on what they hold,
 * and prints all five through toString.
 */
package com.webank.mbank.ocr.net;

import java.io.Serializable;

public class CommmonPhoneControlInfo implements Serializable {
    public String idCardBlur;
    public String bankCardBlur;
    public String distoration;
    public String sumNotBlured;
    public String sumNotInRoi;

    @Override
    public String toString() {
        // Each value is wrapped in single quotes, so a null field prints as 'null' and an empty
        // one as ''.
        return "CommmonPhoneControlInfo{" +
                "idCardBlur='" + idCardBlur + '\'' +
                ", bankCardBlur='" + bankCardBlur + '\'' +
                ", distoration='" + distoration + '\'' +
                ", sumNotBlured='" + sumNotBlured + '\'' +
                ", sumNotInRoi='" + sumNotInRoi + '\'' +
                '}';
    }
}
