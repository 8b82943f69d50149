/*
 * Carries a deductible day count and two double amounts, and passes them through an Android
 * Parcel.
 */
package com.fendatix.changan.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class LongRentDeductibleBean implements Parcelable {
    private int deductibleDays;
    /**
     * Both amounts are doubles, so decimal values are held as binary approximations.
     */
    private double deductibleFare;
    private double deductibleSum;


    /**
     * This is the class's only constructor. It reads an int followed by two doubles, which must
     * match the order writeToParcel uses. New instances therefore come from CREATOR, from
     * subclasses or from code in the same package.
     */
    protected LongRentDeductibleBean(Parcel in) {
        deductibleDays = in.readInt();
        deductibleFare = in.readDouble();
        deductibleSum = in.readDouble();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(deductibleDays);
        dest.writeDouble(deductibleFare);
        dest.writeDouble(deductibleSum);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android rebuilds instances from a Parcel through this field, found by its name.
     */
    public static final Creator<LongRentDeductibleBean> CREATOR = new Creator<LongRentDeductibleBean>() {
        @Override
        public LongRentDeductibleBean createFromParcel(Parcel in) {
            return new LongRentDeductibleBean(in);
        }

        @Override
        public LongRentDeductibleBean[] newArray(int size) {
            return new LongRentDeductibleBean[size];
        }
    };

    public int getDeductibleDays() {
        return deductibleDays;
    }

    public void setDeductibleDays(int deductibleDays) {
        this.deductibleDays = deductibleDays;
    }

    public double getDeductibleFare() {
        return deductibleFare;
    }

    public void setDeductibleFare(double deductibleFare) {
        this.deductibleFare = deductibleFare;
    }

    public double getDeductibleSum() {
        return deductibleSum;
    }

    public void setDeductibleSum(double deductibleSum) {
        this.deductibleSum = deductibleSum;
    }
}
