/*
 * Holds one refund record: id, amount, status code, a time field, and total and remaining days.
 * The only constructor reads from a Parcel. Code outside this package and its subclasses gets
 * instances through CREATOR; code inside can also call that constructor directly. The setters then
 * adjust single fields.
 */
package com.fendatix.changan.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 记录退款信息的JavaBean
 */

public class RefoundBean implements Parcelable {

    /**
     * refundId : 退款ID,唯一值
     * addTime : 保留字段
     * amount : 金额
     * status : 状态: 0 审批中，1 审批失败，2 审批成功，3 汇款成功，4 汇款失败，5 退款成功
     * totalDays : 总天数
     * remainDays : 剩余天数
     */

    private long refundId;
    private double amount;
    private int status;
    private long addTime;
    private int totalDays;
    private int remainDays;

    /**
     * Reads long, double, int, long, int, int in that order, mirroring writeToParcel, so the two
     * methods must change together.
     */
    protected RefoundBean(Parcel in) {
        refundId = in.readLong();
        amount = in.readDouble();
        status = in.readInt();
        addTime = in.readLong();
        totalDays = in.readInt();
        remainDays = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the format the constructor above depends on. Moving the status
        // write, for example, would shift addTime and every value after it.
        dest.writeLong(refundId);
        dest.writeDouble(amount);
        dest.writeInt(status);
        dest.writeLong(addTime);
        dest.writeInt(totalDays);
        dest.writeInt(remainDays);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RefoundBean> CREATOR = new Creator<RefoundBean>() {
        @Override
        public RefoundBean createFromParcel(Parcel in) {
            return new RefoundBean(in);
        }

        @Override
        public RefoundBean[] newArray(int size) {
            return new RefoundBean[size];
        }
    };

    public int getTotalDays() {
        return totalDays;
    }

    public void setTotalDays(int totalDays) {
        this.totalDays = totalDays;
    }

    public int getRemainDays() {
        return remainDays;
    }

    public void setRemainDays(int remainDays) {
        this.remainDays = remainDays;
    }

    public long getAddTime() {
        return addTime;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public long getRefundId() {
        return refundId;
    }

    public void setRefundId(long refundId) {
        this.refundId = refundId;
    }

    /**
     * The status is an integer code whose meanings, 0 to 5, are listed in the comment above the
     * fields.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
