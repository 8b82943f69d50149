/*
 * Carries one car grade as an id and a name across Android components as a Parcelable;
 * LongRentCarTypeAttributeBean reads lists of it through CREATOR.
 */
package com.fendatix.changan.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class LongRentCarGradesBean implements Parcelable {
    private long ctclId;
    private String ctclName;

    /**
     * Leaves the id at 0 and the name null until the setters run.
     */
    public LongRentCarGradesBean() {
    }

    /**
     * Reads the long id before the name, mirroring writeToParcel; both methods must change
     * together.
     */
    protected LongRentCarGradesBean(Parcel in) {
        ctclId = in.readLong();
        ctclName = in.readString();
    }

    /**
     * Parcel.createTypedArrayList uses this to rebuild each element of a list.
     */
    public static final Creator<LongRentCarGradesBean> CREATOR = new Creator<LongRentCarGradesBean>() {
        @Override
        public LongRentCarGradesBean createFromParcel(Parcel in) {
            return new LongRentCarGradesBean(in);
        }

        @Override
        public LongRentCarGradesBean[] newArray(int size) {
            return new LongRentCarGradesBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(ctclId);
        dest.writeString(ctclName);
    }

    public long getCtclId() {
        return ctclId;
    }

    public void setCtclId(long ctclId) {
        this.ctclId = ctclId;
    }

    public String getCtclName() {
        return ctclName;
    }

    public void setCtclName(String ctclName) {
        this.ctclName = ctclName;
    }
}
