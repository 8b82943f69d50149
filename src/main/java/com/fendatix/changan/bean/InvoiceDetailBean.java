/*
 * Holds one invoice's details and turns them into display text. getInvoiceStatusTxt maps the
 * numeric status to a label. getMessageMap builds an ordered label-to-value map of eight rows; the
 * remaining members are plain getters and setters. Both helpers read the fields through their
 * getters, so the setters must run before either is called.
 */
package com.fendatix.changan.bean;

import android.text.TextUtils;

import java.util.LinkedHashMap;

/**
 * 发票详情实体类
 *
 */
public class InvoiceDetailBean {

    private long invoiceId;

    private String applyTime;

    private String invoiceTime;

    private String bankAccount;

    private String invoiceAddress;

    private double invoiceAmount;

    private String invoiceContent;

    private String invoiceHeader;

    private String invoiceImageURL;

    private int invoiceStatus;

    private String remarks;

    private String taxpayerNo;

    /**
     * Starts empty and is assigned only inside getInvoiceStatusTxt, so it holds the last label
     * that method set.
     */
    private String invoiceStatusTxt = "";

    private LinkedHashMap<String,String> messageMap;

    public long getInvoiceId() {
        return invoiceId;
    }

    public void setInvoiceId(long invoiceId) {
        this.invoiceId = invoiceId;
    }

    public String getApplyTime() {
        return applyTime;
    }

    public void setApplyTime(String applyTime) {
        this.applyTime = applyTime;
    }

    public String getInvoiceTime() {
        return invoiceTime;
    }

    public void setInvoiceTime(String invoiceTime) {
        this.invoiceTime = invoiceTime;
    }

    public String getBankAccount() {
        return bankAccount;
    }

    public void setBankAccount(String bankAccount) {
        this.bankAccount = bankAccount;
    }

    public String getInvoiceAddress() {
        return invoiceAddress;
    }

    public void setInvoiceAddress(String invoiceAddress) {
        this.invoiceAddress = invoiceAddress;
    }

    public double getInvoiceAmount() {
        return invoiceAmount;
    }

    public void setInvoiceAmount(double invoiceAmount) {
        this.invoiceAmount = invoiceAmount;
    }

    public String getInvoiceContent() {
        return invoiceContent;
    }

    public void setInvoiceContent(String invoiceContent) {
        this.invoiceContent = invoiceContent;
    }

    public String getInvoiceHeader() {
        return invoiceHeader;
    }

    public void setInvoiceHeader(String invoiceHeader) {
        this.invoiceHeader = invoiceHeader;
    }

    public String getInvoiceImageURL() {
        return invoiceImageURL;
    }

    public void setInvoiceImageURL(String invoiceImageURL) {
        this.invoiceImageURL = invoiceImageURL;
    }

    public int getInvoiceStatus() {
        return invoiceStatus;
    }

    public void setInvoiceStatus(int invoiceStatus) {
        this.invoiceStatus = invoiceStatus;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getTaxpayerNo() {
        return taxpayerNo;
    }

    public void setTaxpayerNo(String taxpayerNo) {
        this.taxpayerNo = taxpayerNo;
    }

    /**
     * Maps status 1, 2 and 3 to 待开票, 已开票 and 开票失败. Any other status leaves the field as it was: ""
     * on a fresh bean, or an earlier label if the status changed after a call. For example, status
     * 2 and then 0 still returns 已开票.
     */
    public String getInvoiceStatusTxt() {

        switch (getInvoiceStatus()){
            case 1:
                invoiceStatusTxt = "待开票";
                break;
            case 2:
                invoiceStatusTxt = "已开票";
                break;
            case 3:
                invoiceStatusTxt = "开票失败";
                break;
            default:
                break;
        }

        return invoiceStatusTxt;
    }

    /**
     * Builds a new LinkedHashMap on every call and stores it in messageMap. Insertion order makes
     * the rows below the display order, and maps returned earlier are left unchanged.
     */
    public LinkedHashMap<String, String> getMessageMap() {
        messageMap = new LinkedHashMap<>();
        messageMap.put("发票抬头",getInvoiceHeader());
        messageMap.put("发票内容",getInvoiceContent());
        // The double is concatenated as is, so 100 shows as ￥100.0 and 12.5 as ￥12.5, with no
        // fixed two decimals.
        messageMap.put("发票金额","￥" + getInvoiceAmount());
        messageMap.put("纳税人识别号",getTaxpayerNo());
        // TextUtils.isEmpty is true for null or "", so these three optional rows show 未填写 instead.
        // Header, content, taxpayer number and apply time are put as stored and may be null.
        messageMap.put("地址及电话", TextUtils.isEmpty(getInvoiceAddress()) ? "未填写":getInvoiceAddress() );
        messageMap.put("开户行及账号", TextUtils.isEmpty(getBankAccount()) ? "未填写":getBankAccount());
        messageMap.put("备注说明", TextUtils.isEmpty(getRemarks()) ? "未填写":getRemarks());
        messageMap.put("申请时间",getApplyTime());
        return messageMap;
    }
}
