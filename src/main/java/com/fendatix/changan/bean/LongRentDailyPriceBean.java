/*
 * Holds a set of daily rent prices, one int for each day-count band named in its fields plus an
 * average, and copies them through a Parcel so they can be passed between Android components.
 */
package com.fendatix.changan.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 商务用车 --- 日租金列表
 */
public class LongRentDailyPriceBean implements Parcelable {
    /**
     * Each price is an int, so it holds whole units only.
     */
    private int days0to29;
    private int days30to89;
    private int days90to179;
    private int days180to359;
    private int days360;
    private int daysAvg;

    /**
     * Reads the six ints in the same order writeToParcel writes them. Reordering either side alone
     * swaps the values between bands, for example putting the 30-89 price into days0to29.
     */
    protected LongRentDailyPriceBean(Parcel in) {
        days0to29 = in.readInt();
        days30to89 = in.readInt();
        days90to179 = in.readInt();
        days180to359 = in.readInt();
        days360 = in.readInt();
        daysAvg = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(days0to29);
        dest.writeInt(days30to89);
        dest.writeInt(days90to179);
        dest.writeInt(days180to359);
        dest.writeInt(days360);
        dest.writeInt(daysAvg);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Leaves all six prices at 0 until the setters fill them.
     */
    public LongRentDailyPriceBean(){

    }

    /**
     * Android looks this field up by name to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<LongRentDailyPriceBean> CREATOR = new Creator<LongRentDailyPriceBean>() {
        @Override
        public LongRentDailyPriceBean createFromParcel(Parcel in) {
            return new LongRentDailyPriceBean(in);
        }

        @Override
        public LongRentDailyPriceBean[] newArray(int size) {
            return new LongRentDailyPriceBean[size];
        }
    };

    public int getDays0to29() {
        return days0to29;
    }

    public void setDays0to29(int days0to29) {
        this.days0to29 = days0to29;
    }

    public int getDays30to89() {
        return days30to89;
    }

    public void setDays30to89(int days30to89) {
        this.days30to89 = days30to89;
    }

    public int getDays90to179() {
        return days90to179;
    }

    public void setDays90to179(int days90to179) {
        this.days90to179 = days90to179;
    }

    public int getDays180to359() {
        return days180to359;
    }

    public void setDays180to359(int days180to359) {
        this.days180to359 = days180to359;
    }

    public int getDays360() {
        return days360;
    }

    public void setDays360(int days360) {
        this.days360 = days360;
    }

    public int getDaysAvg() {
        return daysAvg;
    }

    public void setDaysAvg(int daysAvg) {
        this.daysAvg = daysAvg;
    }
}
