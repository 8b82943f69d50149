/*
 * Holds one unpaid charge: an amount and title for the list, a breakdown in detail, and the
 * recordId and bizType pair sent back to the server when it is paid.
 */
package com.fendatix.changan.bean;

import java.util.List;

/**
 * A pending-payment item of InstantCarDao.getPayedItemList. payState 1 means not paid yet;
 * bizType and recordId go back to the server when it is paid.
 */
public class PayItemBean {

    private long recordId;
    private int bizType;
    private String title;
    /**
     * No initial list: it stays null until set, so check it before iterating.
     */
    private List<PayItemDetailBean> detail;
    private double amount;
    /**
     * Defaults to 0 when unset, which is not the pending value 1.
     */
    private int payState;//1待支付

    public long getRecordId() {
        return recordId;
    }

    public void setRecordId(long recordId) {
        this.recordId = recordId;
    }

    public int getBizType() {
        return bizType;
    }

    public void setBizType(int bizType) {
        this.bizType = bizType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<PayItemDetailBean> getDetail() {
        return detail;
    }

    public void setDetail(List<PayItemDetailBean> detail) {
        this.detail = detail;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public int getPayState() {
        return payState;
    }

    public void setPayState(int payState) {
        this.payState = payState;
    }
}
