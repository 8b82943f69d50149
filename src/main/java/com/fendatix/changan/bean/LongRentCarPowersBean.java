/*
 * Carries one car power entry, an id and a name, across Android components as a Parcelable;
 * LongRentCarTypeAttributeBean rebuilds lists of it through CREATOR.
 */
package com.fendatix.changan.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class LongRentCarPowersBean implements Parcelable {
    private long cspId;
    private String cspName;

    /**
     * This is the only constructor, so instances come from a Parcel through CREATOR unless created
     * in this package or a subclass; its long-then-string order must match writeToParcel.
     */
    protected LongRentCarPowersBean(Parcel in) {
        cspId = in.readLong();
        cspName = in.readString();
    }

    public static final Creator<LongRentCarPowersBean> CREATOR = new Creator<LongRentCarPowersBean>() {
        @Override
        public LongRentCarPowersBean createFromParcel(Parcel in) {
            return new LongRentCarPowersBean(in);
        }

        @Override
        public LongRentCarPowersBean[] newArray(int size) {
            return new LongRentCarPowersBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(cspId);
        dest.writeString(cspName);
    }

    public long getCspId() {
        return cspId;
    }

    public void setCspId(long cspId) {
        this.cspId = cspId;
    }

    public String getCspName() {
        return cspName;
    }

    public void setCspName(String cspName) {
        this.cspName = cspName;
    }
}
