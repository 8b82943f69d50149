/*
 * Holds five test-drive cost figures (day and hour prices, deductible, deposit and timeout price)
 * as doubles. They are passed between components through a Parcel, with writeToParcel and the
 * protected constructor using the same field order. Values are stored as set; no cost is computed
 * here.
 */
package com.fendatix.changan.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class DeepTestDrivePriceCostBean implements Parcelable {

    private double dayPrice;
    private double deductible;
    private double deposit;
    private double hourPrice;
    private double timeoutPrice;


    /**
     * Reads dayPrice, deductible, deposit, hourPrice, timeoutPrice in the write order.
     */
    protected DeepTestDrivePriceCostBean(Parcel in) {
        dayPrice = in.readDouble();
        deductible = in.readDouble();
        deposit = in.readDouble();
        hourPrice = in.readDouble();
        timeoutPrice = in.readDouble();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(dayPrice);
        dest.writeDouble(deductible);
        dest.writeDouble(deposit);
        dest.writeDouble(hourPrice);
        dest.writeDouble(timeoutPrice);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DeepTestDrivePriceCostBean> CREATOR = new Creator<DeepTestDrivePriceCostBean>() {
        @Override
        public DeepTestDrivePriceCostBean createFromParcel(Parcel in) {
            return new DeepTestDrivePriceCostBean(in);
        }

        @Override
        public DeepTestDrivePriceCostBean[] newArray(int size) {
            return new DeepTestDrivePriceCostBean[size];
        }
    };

    /**
     * Leaves every price at 0.0 for callers to fill with setters.
     */
    public DeepTestDrivePriceCostBean() {

    }

    public double getDayPrice() {
        return dayPrice;
    }

    public void setDayPrice(double dayPrice) {
        this.dayPrice = dayPrice;
    }

    public double getDeductible() {
        return deductible;
    }

    public void setDeductible(double deductible) {
        this.deductible = deductible;
    }

    public double getDeposit() {
        return deposit;
    }

    public void setDeposit(double deposit) {
        this.deposit = deposit;
    }

    public double getHourPrice() {
        return hourPrice;
    }

    public void setHourPrice(double hourPrice) {
        this.hourPrice = hourPrice;
    }

    public double getTimeoutPrice() {
        return timeoutPrice;
    }

    public void setTimeoutPrice(double timeoutPrice) {
        this.timeoutPrice = timeoutPrice;
    }
}
