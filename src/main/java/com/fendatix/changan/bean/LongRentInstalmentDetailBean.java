/*
 * Holds one instalment line of an order, with its amount, cost name, start and end times, stage,
 * pay status and ids, and moves it through an Android Parcel. The no-arg constructor and setters
 * serve direct use, while CREATOR and the Parcel constructor serve unparcelling. Both Parcel paths
 * must handle the eight fields in the same order and with the same types.
 */
package com.fendatix.changan.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class LongRentInstalmentDetailBean implements Parcelable {
    /**
     * The amount is a double, so decimal sums are held as binary approximations.
     */
    private double detailAmount;
    private String detailCostName;
    /**
     * Both times are kept as raw strings. No format is parsed or checked here, and nothing checks
     * that the start time comes before the end time.
     */
    private String instalmentEndTime;
    private String instalmentStartTime;
    private long detailId;
    /**
     * The pay status is a raw int that is copied unchanged. This class gives no meaning to its
     * values.
     */
    private int detailPayStatus;
    private int instalmentStage;
    private long orderId;

    /**
     * Leaves the numbers at 0 and the strings null until the setters fill them.
     */
    public LongRentInstalmentDetailBean() {

    }

    /**
     * Reads the end time before the start time, in the same order writeToParcel writes them.
     * Swapping only one side would swap the two times without any error.
     */
    protected LongRentInstalmentDetailBean(Parcel in) {
        detailAmount = in.readDouble();
        detailCostName = in.readString();
        instalmentEndTime = in.readString();
        instalmentStartTime = in.readString();
        detailId = in.readLong();
        detailPayStatus = in.readInt();
        instalmentStage = in.readInt();
        orderId = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the Parcel constructor field for field: a double, three
        // strings, a long, two ints and a long.
        dest.writeDouble(detailAmount);
        dest.writeString(detailCostName);
        dest.writeString(instalmentEndTime);
        dest.writeString(instalmentStartTime);
        dest.writeLong(detailId);
        dest.writeInt(detailPayStatus);
        dest.writeInt(instalmentStage);
        dest.writeLong(orderId);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor.
        return 0;
    }

    /**
     * Android finds this field by name to recreate single instances and typed arrays.
     */
    public static final Creator<LongRentInstalmentDetailBean> CREATOR = new Creator<LongRentInstalmentDetailBean>() {
        @Override
        public LongRentInstalmentDetailBean createFromParcel(Parcel in) {
            return new LongRentInstalmentDetailBean(in);
        }

        @Override
        public LongRentInstalmentDetailBean[] newArray(int size) {
            return new LongRentInstalmentDetailBean[size];
        }
    };

    public double getDetailAmount() {
        return detailAmount;
    }

    public void setDetailAmount(double detailAmount) {
        this.detailAmount = detailAmount;
    }

    public String getDetailCostName() {
        return detailCostName;
    }

    public void setDetailCostName(String detailCostName) {
        this.detailCostName = detailCostName;
    }

    public String getInstalmentEndTime() {
        return instalmentEndTime;
    }

    public void setInstalmentEndTime(String instalmentEndTime) {
        this.instalmentEndTime = instalmentEndTime;
    }

    public String getInstalmentStartTime() {
        return instalmentStartTime;
    }

    public void setInstalmentStartTime(String instalmentStartTime) {
        this.instalmentStartTime = instalmentStartTime;
    }

    public long getDetailId() {
        return detailId;
    }

    public void setDetailId(long detailId) {
        this.detailId = detailId;
    }

    public int getDetailPayStatus() {
        return detailPayStatus;
    }

    public void setDetailPayStatus(int detailPayStatus) {
        this.detailPayStatus = detailPayStatus;
    }

    public int getInstalmentStage() {
        return instalmentStage;
    }

    public void setInstalmentStage(int instalmentStage) {
        this.instalmentStage = instalmentStage;
    }

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }
}
