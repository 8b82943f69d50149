package com.fendatix.changan.bean;

/**
 * Payment request data from PayDao and LongOrShortRentDao. Which part is used depends on the
 * pay way: urlData is the Alipay order string, tn the UnionPay serial number, and the WeChat
 * PayReq fields are either on this bean itself or in wxPay.
 */
public class PayBean {

    private String urlData;//支付宝订单信息
    private String tn;//银联交易流水号
    private WxPayBean wxPay;//微信支付参数
    private String appid;
    private String partnerid;
    private String prepayid;
    private String noncestr;
    private String timestamp;
    private String packageStr;
    private String sign;

    public String getUrlData() {
        return urlData;
    }

    public void setUrlData(String urlData) {
        this.urlData = urlData;
    }

    public String getTn() {
        return tn;
    }

    public void setTn(String tn) {
        this.tn = tn;
    }

    public WxPayBean getWxPay() {
        return wxPay;
    }

    public void setWxPay(WxPayBean wxPay) {
        this.wxPay = wxPay;
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public void setPartnerid(String partnerid) {
        this.partnerid = partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public void setPrepayid(String prepayid) {
        this.prepayid = prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public void setNoncestr(String noncestr) {
        this.noncestr = noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getPackageStr() {
        return packageStr;
    }

    public void setPackageStr(String packageStr) {
        this.packageStr = packageStr;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
