/*
 * Carries one car brand, made of an icon string, an id and a name, across Android components as a
 * Parcelable; LongRentCarTypeAttributeBean parcels lists of it through CREATOR.
 */
package com.fendatix.changan.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 品牌 属性比较单一
 */

public class LongRentCarBrandsBean implements Parcelable {
    private String ctbIcon;
    private long ctbId;
    private String ctbName;

    /**
     * Leaves all fields at their defaults: null strings and an id of 0.
     */
    public LongRentCarBrandsBean() {
    }

    /**
     * Reads string, long, string in the order writeToParcel writes them; the id sits between the
     * two strings, so moving it on one side alone would break the read of every later field.
     */
    protected LongRentCarBrandsBean(Parcel in) {
        ctbIcon = in.readString();
        ctbId = in.readLong();
        ctbName = in.readString();
    }

    public static final Creator<LongRentCarBrandsBean> CREATOR = new Creator<LongRentCarBrandsBean>() {
        @Override
        public LongRentCarBrandsBean createFromParcel(Parcel in) {
            return new LongRentCarBrandsBean(in);
        }

        @Override
        public LongRentCarBrandsBean[] newArray(int size) {
            return new LongRentCarBrandsBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ctbIcon);
        dest.writeLong(ctbId);
        dest.writeString(ctbName);
    }

    public String getCtbIcon() {
        return ctbIcon;
    }

    public void setCtbIcon(String ctbIcon) {
        this.ctbIcon = ctbIcon;
    }

    public long getCtbId() {
        return ctbId;
    }

    public void setCtbId(long ctbId) {
        this.ctbId = ctbId;
    }

    public String getCtbName() {
        return ctbName;
    }

    public void setCtbName(String ctbName) {
        this.ctbName = ctbName;
    }
}
