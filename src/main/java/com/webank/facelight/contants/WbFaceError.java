/*
 * Serializable holder describing why a face check failed. Its four text fields are filled one by
 * one through plain setters, and toString prints all four for logs.
 */
package com.webank.facelight.contants;

import java.io.Serializable;

/**
 * Why a face check failed: domain (where), code, text for the user (desc) and detail (reason).
 */
public class WbFaceError implements Serializable {
    private String domain;
    private String code;
    private String desc;
    private String reason;

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    @Override
    public String toString() {
        // Fields that were never set print as "null", because string concatenation turns null into
        // that text.
        return "WbFaceError{domain='" + domain + "', code='" + code + "', desc='" + desc + "', reason='" + reason + "'}";
    }
}
