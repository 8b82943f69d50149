/*
 * Holds two double amounts, pay_amount and time_amount, and moves them through a Parcel.
 * writeToParcel writes pay_amount, then time_amount, and CREATOR reads them back in that order
 * into a fresh instance.
 */
package com.fendatix.changan.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class TripSummaryBean implements Parcelable {

    private double pay_amount;
    private double time_amount;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(this.pay_amount);
        dest.writeDouble(this.time_amount);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Builds the bean through the implicit no-arg constructor and assigns its private fields
     * directly. This is allowed because the anonymous class is nested inside the bean.
     */
    public static final Parcelable.Creator<TripSummaryBean> CREATOR = new Creator<TripSummaryBean>() {
        @Override
        public TripSummaryBean createFromParcel(Parcel in) {
            TripSummaryBean bean = new TripSummaryBean();
            bean.pay_amount = in.readDouble();
            bean.time_amount = in.readDouble();
            return bean;
        }

        @Override
        public TripSummaryBean[] newArray(int size) {
            return new TripSummaryBean[size];
        }
    };

    public double getPay_amount() {
        return pay_amount;
    }

    public void setPay_amount(double pay_amount) {
        this.pay_amount = pay_amount;
    }

    public double getTime_amount() {
        return time_amount;
    }

    public void setTime_amount(double time_amount) {
        this.time_amount = time_amount;
    }
}
