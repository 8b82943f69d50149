/*
 * Holds seven money amounts that make up an order's price breakdown, all as doubles. Instances are
 * built with the no-arg constructor and setters, or rebuilt from a Parcel through CREATOR.
 * writeToParcel and the Parcel constructor handle the fields in the same order. The class stores
 * values exactly as given and computes nothing, so payTotal is never checked against the other
 * amounts.
 */
package com.fendatix.changan.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class DeepOrderPriceBean  implements Parcelable {

    /**
     * Every amount defaults to 0.0 until set.
     */
    private double payAbleMoney;
    private double payDeductible;
    private double payDeposit;
    private double payOnline;
    private double payRent;
    private double payTimeou;
    private double payTotal;


    /**
     * Reads seven doubles in the write order. Because every value has the same width, a reordering
     * would not throw, it would silently move amounts between fields.
     */
    protected DeepOrderPriceBean(Parcel in) {
        payAbleMoney = in.readDouble();
        payDeductible = in.readDouble();
        payDeposit = in.readDouble();
        payOnline = in.readDouble();
        payRent = in.readDouble();
        payTimeou = in.readDouble();
        payTotal = in.readDouble();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(payAbleMoney);
        dest.writeDouble(payDeductible);
        dest.writeDouble(payDeposit);
        dest.writeDouble(payOnline);
        dest.writeDouble(payRent);
        dest.writeDouble(payTimeou);
        dest.writeDouble(payTotal);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DeepOrderPriceBean> CREATOR = new Creator<DeepOrderPriceBean>() {
        @Override
        public DeepOrderPriceBean createFromParcel(Parcel in) {
            return new DeepOrderPriceBean(in);
        }

        @Override
        public DeepOrderPriceBean[] newArray(int size) {
            return new DeepOrderPriceBean[size];
        }
    };

    /**
     * Public entry for building an instance with setters, since the Parcel constructor is
     * protected.
     */
    public DeepOrderPriceBean() {

    }

    public double getPayAbleMoney() {
        return payAbleMoney;
    }

    public void setPayAbleMoney(double payAbleMoney) {
        this.payAbleMoney = payAbleMoney;
    }

    public double getPayDeductible() {
        return payDeductible;
    }

    public void setPayDeductible(double payDeductible) {
        this.payDeductible = payDeductible;
    }

    public double getPayDeposit() {
        return payDeposit;
    }

    public void setPayDeposit(double payDeposit) {
        this.payDeposit = payDeposit;
    }

    public double getPayOnline() {
        return payOnline;
    }

    public void setPayOnline(double payOnline) {
        this.payOnline = payOnline;
    }

    public double getPayRent() {
        return payRent;
    }

    public void setPayRent(double payRent) {
        this.payRent = payRent;
    }

    public double getPayTimeou() {
        return payTimeou;
    }

    public void setPayTimeou(double payTimeou) {
        this.payTimeou = payTimeou;
    }

    public double getPayTotal() {
        return payTotal;
    }

    public void setPayTotal(double payTotal) {
        this.payTotal = payTotal;
    }
}
