package com.fendatix.changan.bean;

/**
 * One payment of a long-rent order. payTime is "yyyy-MM-dd HH:mm:ss"; the list shows its date.
 */
public class LongRentPayedRecordBean {

    private String payTime;
    private double payAmount;

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public double getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(double payAmount) {
        this.payAmount = payAmount;
    }
}
