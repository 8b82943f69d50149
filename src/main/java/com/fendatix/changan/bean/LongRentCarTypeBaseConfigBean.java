/*
 * Carries one model configuration entry as three strings, cscmcUrl, cscmcName and cscmcValue,
 * across Android components as a Parcelable. Instances come from the three-string constructor or
 * from a Parcel; there is no empty constructor.
 */
package com.fendatix.changan.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 车型配置
 */

public class LongRentCarTypeBaseConfigBean implements Parcelable {
    private String cscmcUrl;
    private String cscmcName;
    private String cscmcValue;

    /**
     * Stores the arguments as given, with no null or format checks.
     */
    public LongRentCarTypeBaseConfigBean(String cscmcUrl, String cscmcName, String cscmcValue) {
        this.cscmcUrl = cscmcUrl;
        this.cscmcName = cscmcName;
        this.cscmcValue = cscmcValue;
    }

    /**
     * Reads the strings in the order writeToParcel writes them; because all three share a type, a
     * reordering would not fail but would silently swap values, such as the name landing in
     * cscmcValue.
     */
    protected LongRentCarTypeBaseConfigBean(Parcel in) {
        cscmcUrl = in.readString();
        cscmcName = in.readString();
        cscmcValue = in.readString();
    }

    public static final Creator<LongRentCarTypeBaseConfigBean> CREATOR = new Creator<LongRentCarTypeBaseConfigBean>() {
        @Override
        public LongRentCarTypeBaseConfigBean createFromParcel(Parcel in) {
            return new LongRentCarTypeBaseConfigBean(in);
        }

        @Override
        public LongRentCarTypeBaseConfigBean[] newArray(int size) {
            return new LongRentCarTypeBaseConfigBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cscmcUrl);
        dest.writeString(cscmcName);
        dest.writeString(cscmcValue);
    }

    public String getCscmcUrl() {
        return cscmcUrl;
    }

    public void setCscmcUrl(String cscmcUrl) {
        this.cscmcUrl = cscmcUrl;
    }

    public String getCscmcName() {
        return cscmcName;
    }

    public void setCscmcName(String cscmcName) {
        this.cscmcName = cscmcName;
    }

    public String getCscmcValue() {
        return cscmcValue;
    }

    public void setCscmcValue(String cscmcValue) {
        this.cscmcValue = cscmcValue;
    }
}
