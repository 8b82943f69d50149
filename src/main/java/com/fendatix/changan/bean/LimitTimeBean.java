/*
 * Holds six integer limits that move between Android components as a Parcelable. A new instance
 * starts from the field initializers below. The six-argument constructor replaces all six values.
 * The Parcel constructor restores them in the exact order writeToParcel emits them, so those two
 * methods must change together. Setters let each value be adjusted one at a time after
 * construction.
 */
package com.fendatix.changan.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 系统设定的限制时间
 */
public class LimitTimeBean implements Parcelable {
    /**
     * These initial values apply whenever the no-argument constructor is used and no setter later
     * overrides them; for example, a fresh instance reports 60 from getOrderTimeMin and 1 from
     * getPersonPresetTimeMax.
     */
    private int appTimerSep = 20;
    private int orderTimeMin = 60;
    private int preOrderTimeMin = 120;
    private int renewOrderTimeMin = 20;
    private int unitPresetTimeMax = 1;
    private int personPresetTimeMax = 1;

    /**
     * Keeps every field at its initializer value.
     */
    public LimitTimeBean() {

    }

    public LimitTimeBean(int appTimerSep, int orderTimeMin, int preOrderTimeMin, int renewOrderTimeMin, int unitPresetTimeMax, int personPresetTimeMax) {
        this.appTimerSep = appTimerSep;
        this.orderTimeMin = orderTimeMin;
        this.preOrderTimeMin = preOrderTimeMin;
        this.renewOrderTimeMin = renewOrderTimeMin;
        this.unitPresetTimeMax = unitPresetTimeMax;
        this.personPresetTimeMax = personPresetTimeMax;
    }

    /**
     * Reads six ints in the same sequence writeToParcel writes them; reordering either side would
     * silently put, say, the value written for preOrderTimeMin into orderTimeMin, since all six
     * share one type and nothing fails.
     */
    protected LimitTimeBean(Parcel in) {
        appTimerSep = in.readInt();
        orderTimeMin = in.readInt();
        preOrderTimeMin = in.readInt();
        renewOrderTimeMin = in.readInt();
        unitPresetTimeMax = in.readInt();
        personPresetTimeMax = in.readInt();
    }

    public static final Creator<LimitTimeBean> CREATOR = new Creator<LimitTimeBean>() {
        @Override
        public LimitTimeBean createFromParcel(Parcel in) {
            return new LimitTimeBean(in);
        }

        @Override
        public LimitTimeBean[] newArray(int size) {
            return new LimitTimeBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because none of the fields is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(appTimerSep);
        dest.writeInt(orderTimeMin);
        dest.writeInt(preOrderTimeMin);
        dest.writeInt(renewOrderTimeMin);
        dest.writeInt(unitPresetTimeMax);
        dest.writeInt(personPresetTimeMax);
    }

    public int getAppTimerSep() {
        return appTimerSep;
    }

    public void setAppTimerSep(int appTimerSep) {
        this.appTimerSep = appTimerSep;
    }

    public int getOrderTimeMin() {
        return orderTimeMin;
    }

    public void setOrderTimeMin(int orderTimeMin) {
        this.orderTimeMin = orderTimeMin;
    }

    public int getPreOrderTimeMin() {
        return preOrderTimeMin;
    }

    public void setPreOrderTimeMin(int preOrderTimeMin) {
        this.preOrderTimeMin = preOrderTimeMin;
    }

    public int getRenewOrderTimeMin() {
        return renewOrderTimeMin;
    }

    public void setRenewOrderTimeMin(int renewOrderTimeMin) {
        this.renewOrderTimeMin = renewOrderTimeMin;
    }

    public int getUnitPresetTimeMax() {
        return unitPresetTimeMax;
    }

    public void setUnitPresetTimeMax(int unitPresetTimeMax) {
        this.unitPresetTimeMax = unitPresetTimeMax;
    }

    public int getPersonPresetTimeMax() {
        return personPresetTimeMax;
    }

    public void setPersonPresetTimeMax(int personPresetTimeMax) {
        this.personPresetTimeMax = personPresetTimeMax;
    }
}
