package com.fendatix.changan.bean;

/**
 * The envelope every server reply shares: {"success": true|false, "code": "0" or an error code
 * ("100" means the token has expired), "text": message, "data": ...}. The subclasses add data.
 */
public class CommonDataBean {

    protected String code;
    protected String text;
    protected boolean success;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public boolean getSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
