package com.fendatix.changan.bean;

/**
 * A tip shown on the home tabs, such as an order waiting for payment. type says what the tip
 * is about and where a tap leads (2 user info, 3 order in use, 4 order to pay, 21 long-rent
 * order with a pay deadline, ...); objectId is the id of that order or record.
 */
public class HomeTipBean {

    private int type;
    private long objectId;
    private String message;
    private long delayTime;//支付截止时间，毫秒

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getObjectId() {
        return objectId;
    }

    public void setObjectId(long objectId) {
        this.objectId = objectId;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public long getDelayTime() {
        return delayTime;
    }

    public void setDelayTime(long delayTime) {
        this.delayTime = delayTime;
    }
}
