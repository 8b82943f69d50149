/*
 * Describes one account record: an amount, the balance remaining after it, a subject name, a time
 * and a related order id. It can be built with the no-arg constructor and setters, or rebuilt from
 * a Parcel through CREATOR. writeToParcel and the protected Parcel constructor handle the six
 * fields in the same order: id, remain, recordAmount, subjectName, addTime, orderId.
 */
package com.fendatix.changan.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ConsumerRecordBean implements Parcelable {

    private long id;
    /**
     * Stored as doubles, so adding amounts can produce binary rounding, e.g. 0.1 + 0.2 gives
     * 0.30000000000000004.
     */
    private double remain;
    private double recordAmount;
    private String subjectName;
    private long addTime;
    private long orderId;

    public ConsumerRecordBean() {

    }

    public long getAddTime() {
        return addTime;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public double getRecordAmount() {
        return recordAmount;
    }

    public void setRecordAmount(double recordAmount) {
        this.recordAmount = recordAmount;
    }

    public double getRemain() {
        return remain;
    }

    public void setRemain(double remain) {
        this.remain = remain;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must mirror the read order in the Parcel constructor. Reading a double where a long was
        // written would reinterpret its bytes rather than fail.
        dest.writeLong(this.id);
        dest.writeDouble(this.remain);
        dest.writeDouble(this.recordAmount);
        dest.writeString(this.subjectName);
        dest.writeLong(this.addTime);
        dest.writeLong(this.orderId);
    }

    /**
     * Protected, so other code rebuilds instances through CREATOR.
     */
    protected ConsumerRecordBean(Parcel in) {
        this.id = in.readLong();
        this.remain = in.readDouble();
        this.recordAmount = in.readDouble();
        this.subjectName = in.readString();
        this.addTime = in.readLong();
        this.orderId = in.readLong();
    }

    public static final Creator<ConsumerRecordBean> CREATOR = new Creator<ConsumerRecordBean>() {
        @Override
        public ConsumerRecordBean createFromParcel(Parcel source) {
            return new ConsumerRecordBean(source);
        }

        @Override
        public ConsumerRecordBean[] newArray(int size) {
            return new ConsumerRecordBean[size];
        }
    };
}
