/*
 * Parcelable record of a car number with an id and start and end times, which are held as strings
 * even though the sample above shows numeric values. The Parcel constructor and writeToParcel
 * share the order id, end time, number, start time.
 */
package com.fendatix.changan.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CarNoBean implements Parcelable {
    /**
     * cscId : 12
     * cscCarEndTime : 1473126328000
     * cscCarNo : 测试
     * cscCarStartTime : 1473126328000
     */
    private long cscId;
    private String cscCarEndTime;
    private String cscCarNo;
    private String cscCarStartTime;

    /**
     * Sole constructor; it reads in writeToParcel's order, so the end time comes before the car
     * number here.
     */
    protected CarNoBean(Parcel in) {
        cscId = in.readLong();
        cscCarEndTime = in.readString();
        cscCarNo = in.readString();
        cscCarStartTime = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(cscId);
        dest.writeString(cscCarEndTime);
        dest.writeString(cscCarNo);
        dest.writeString(cscCarStartTime);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Delegates to the protected constructor; newArray gives an array of nulls for the parcel
     * machinery to fill.
     */
    public static final Creator<CarNoBean> CREATOR = new Creator<CarNoBean>() {
        @Override
        public CarNoBean createFromParcel(Parcel in) {
            return new CarNoBean(in);
        }

        @Override
        public CarNoBean[] newArray(int size) {
            return new CarNoBean[size];
        }
    };

    public long getCscId() {
        return cscId;
    }

    public void setCscId(long cscId) {
        this.cscId = cscId;
    }

    public String getCscCarEndTime() {
        return cscCarEndTime;
    }

    public void setCscCarEndTime(String cscCarEndTime) {
        this.cscCarEndTime = cscCarEndTime;
    }

    public String getCscCarNo() {
        return cscCarNo;
    }

    public void setCscCarNo(String cscCarNo) {
        this.cscCarNo = cscCarNo;
    }

    public String getCscCarStartTime() {
        return cscCarStartTime;
    }

    public void setCscCarStartTime(String cscCarStartTime) {
        this.cscCarStartTime = cscCarStartTime;
    }
}
