/*
 * Pairs a PayItemBean with an integer bank type so both travel as one object. The constructor sets
 * both values, and each has a plain getter and setter.
 */
package com.fendatix.changan.bean;

public class PayItemBankTypeAndMessageForEventBus {
    private PayItemBean payItemBean;
    private int bankType;

    public PayItemBankTypeAndMessageForEventBus(PayItemBean payItemBean, int bankType) {
        this.payItemBean = payItemBean;
        this.bankType = bankType;
    }

    public PayItemBean getPayItemBean() {
        return payItemBean;
    }

    public void setPayItemBean(PayItemBean payItemBean) {
        this.payItemBean = payItemBean;
    }

    public int getBankType() {
        return bankType;
    }

    public void setBankType(int bankType) {
        this.bankType = bankType;
    }
}
