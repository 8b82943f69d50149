/*
 * Holds the details of one rental order: car, pickup and return places, fee lines, total fee,
 * state codes and the Bluetooth fields used for one-key start. Apart from plain accessors,
 * getStatusTxt builds the status label from csoiBadState and status on each call, writing the
 * result into statusTxt before returning it. The returned label always reflects those two codes at
 * the moment of the call, not what setStatusTxt stored.
 */
package com.fendatix.changan.bean;

import java.util.List;

@SuppressWarnings("WeakerAccess")
public class InstantOrderDetailBean {

    private long carId;//车辆id
    private String carModelName;//车辆型号
    private String carNo;//车牌号
    private boolean isLimit;//禁飞区
    private String limitMessage;
    private String limitUrl;
    private long orderId;//订单id
    /**
     * Stored by reference and null when unset. totalFee is a separate field and is not computed
     * from this list here.
     */
    private List<InstantOrderFeeDetailBean> priceList;//费用明细
    private String retAddrName;//还车地址
    /**
     * Read by getStatusTxt, which maps codes 0 to 7 to labels.
     */
    private int status;//订单状态
    /**
     * Only the value 1 is handled specially, by getStatusTxt; any other value falls through to the
     * status switch.
     */
    private int csoiBadState;//是否坏账
    private long takePklId;//取车网点id
    private String takeAddrName;//取车网点名字
    /**
     * Held as a double and never recomputed from priceList in this class.
     */
    private double totalFee;//总费用
    private boolean isEvaluate;//是否已经评价
    private String previewimg;
    private int powerType;//燃油车类型 1新能源，2 燃油车

    /**
     * Overwritten on every getStatusTxt call, so a value passed to setStatusTxt does not survive
     * the next read through the getter.
     */
    private String statusTxt;//订单状态
    private String orderNo;//订单编号
    /**
     * These four strings start empty rather than null, so their getters return non-null values
     * unless a caller sets null.
     */
    private String authCode = "";//动力电池授权验证码
    private String bltName = "";//蓝牙名称（一键启动）
    private String bltMacAddr = "";//蓝牙MAC地址（一键启动）
    private String bltKey = "";//蓝牙密钥（一键启动）
    private int bltable = 0;//是否支持蓝牙控制，0-支持
    private int type;//订单类型

    public long getCarId() {
        return carId;
    }

    public void setCarId(long carId) {
        this.carId = carId;
    }

    public String getCarModelName() {
        return carModelName;
    }

    public void setCarModelName(String carModelName) {
        this.carModelName = carModelName;
    }

    public String getCarNo() {
        return carNo;
    }

    public void setCarNo(String carNo) {
        this.carNo = carNo;
    }

    public boolean isLimit() {
        return isLimit;
    }

    public void setLimit(boolean limit) {
        isLimit = limit;
    }

    public String getLimitMessage() {
        return limitMessage;
    }

    public void setLimitMessage(String limitMessage) {
        this.limitMessage = limitMessage;
    }

    public String getLimitUrl() {
        return limitUrl;
    }

    public void setLimitUrl(String limitUrl) {
        this.limitUrl = limitUrl;
    }

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public List<InstantOrderFeeDetailBean> getPriceList() {
        return priceList;
    }

    public void setPriceList(List<InstantOrderFeeDetailBean> priceList) {
        this.priceList = priceList;
    }

    public String getRetAddrName() {
        return retAddrName;
    }

    public void setRetAddrName(String retAddrName) {
        this.retAddrName = retAddrName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getCsoiBadState() {
        return csoiBadState;
    }

    public void setCsoiBadState(int csoiBadState) {
        this.csoiBadState = csoiBadState;
    }

    public long getTakePklId() {
        return takePklId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setTakePklId(long takePklId) {
        this.takePklId = takePklId;
    }

    public String getTakeAddrName() {
        return takeAddrName;
    }

    public void setTakeAddrName(String takeAddrName) {
        this.takeAddrName = takeAddrName;
    }

    public double getTotalFee() {
        return totalFee;
    }

    public void setTotalFee(double totalFee) {
        this.totalFee = totalFee;
    }

    public boolean isEvaluate() {
        return isEvaluate;
    }

    public void setEvaluate(boolean evaluate) {
        isEvaluate = evaluate;
    }

    public String getPreviewimg() {
        return previewimg;
    }

    public void setPreviewimg(String previewimg) {
        this.previewimg = previewimg;
    }

    public int getPowerType() {
        return powerType;
    }

    public void setPowerType(int powerType) {
        this.powerType = powerType;
    }

    /**
     * The bad-debt check takes priority over status. For example, csoiBadState 1 with status 5
     * returns the bad-debt label, not the completed one.
     */
    public String getStatusTxt() {
        if (getCsoiBadState() == 1) {
            statusTxt = "已坏账";
        } else {
            // Set before the switch, so a status outside 0 to 7 returns the same label as status
            // 0.
            statusTxt = "已预约";
            switch (getStatus()) {
                case 0:
                    statusTxt = "已预约";
                    break;
                case 1:
                    statusTxt = "使用中";
                    break;
                case 2:
                    statusTxt = "待处理";
                    break;
                case 3:
                    statusTxt = "待支付";
                    break;
                case 4:
                    statusTxt = "已取消";
                    break;
                case 5:
                    statusTxt = "已完成";
                    break;
                case 6:
                    statusTxt = "已作废";
                    break;
                case 7:
                    statusTxt = "支付确认中";
                    break;
            }
        }

        return statusTxt;
    }

    /**
     * Any value set here is replaced at the next getStatusTxt call.
     */
    public void setStatusTxt(String statusTxt) {
        this.statusTxt = statusTxt;
    }

    public String getAuthCode() {
        return authCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public String getBltName() {
        return bltName;
    }

    public void setBltName(String bltName) {
        this.bltName = bltName;
    }

    public String getBltMacAddr() {
        return bltMacAddr;
    }

    public void setBltMacAddr(String bltMacAddr) {
        this.bltMacAddr = bltMacAddr;
    }

    public String getBltKey() {
        return bltKey;
    }

    public void setBltKey(String bltKey) {
        this.bltKey = bltKey;
    }

    public int getBltable() {
        return bltable;
    }

    public void setBltable(int bltable) {
        this.bltable = bltable;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
