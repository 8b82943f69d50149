/*
 * Records one deposit freeze: amount frozen, amount deducted, freeze and thaw times, a type label,
 * order id, remark and a status code. It is passed between components through a Parcel, with
 * writeToParcel and the protected constructor handling the eight fields in the same order. A
 * public no-arg constructor and setters allow building an instance directly.
 */
package com.fendatix.changan.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class DepositionOnlineBean implements Parcelable {

    private double deductMoney;
    private double freezeMoney;
    private long freezeTime;
    private String freezeTypeStr;
    private long orderId;
    private String remark;
    /**
     * An integer code whose meaning is not defined in this class; it is stored and parcelled as
     * given.
     */
    private int status;
    private long thawTime;


    /**
     * Reads deductMoney, freezeMoney, freezeTime, freezeTypeStr, orderId, remark, status, thawTime
     * in the write order.
     */
    protected DepositionOnlineBean(Parcel in) {
        deductMoney = in.readDouble();
        freezeMoney = in.readDouble();
        freezeTime = in.readLong();
        freezeTypeStr = in.readString();
        orderId = in.readLong();
        remark = in.readString();
        status = in.readInt();
        thawTime = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(deductMoney);
        dest.writeDouble(freezeMoney);
        dest.writeLong(freezeTime);
        dest.writeString(freezeTypeStr);
        dest.writeLong(orderId);
        dest.writeString(remark);
        dest.writeInt(status);
        dest.writeLong(thawTime);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DepositionOnlineBean> CREATOR = new Creator<DepositionOnlineBean>() {
        @Override
        public DepositionOnlineBean createFromParcel(Parcel in) {
            return new DepositionOnlineBean(in);
        }

        @Override
        public DepositionOnlineBean[] newArray(int size) {
            return new DepositionOnlineBean[size];
        }
    };

    /**
     * Leaves the numbers at zero and the strings at null until the setters fill them.
     */
    public DepositionOnlineBean() {

    }

    public double getDeductMoney() {
        return deductMoney;
    }

    public void setDeductMoney(double deductMoney) {
        this.deductMoney = deductMoney;
    }

    public double getFreezeMoney() {
        return freezeMoney;
    }

    public void setFreezeMoney(double freezeMoney) {
        this.freezeMoney = freezeMoney;
    }

    public long getFreezeTime() {
        return freezeTime;
    }

    public void setFreezeTime(long freezeTime) {
        this.freezeTime = freezeTime;
    }

    public String getFreezeTypeStr() {
        return freezeTypeStr;
    }

    public void setFreezeTypeStr(String freezeTypeStr) {
        this.freezeTypeStr = freezeTypeStr;
    }

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getThawTime() {
        return thawTime;
    }

    public void setThawTime(long thawTime) {
        this.thawTime = thawTime;
    }
}
