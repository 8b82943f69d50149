/*
 * Carries a named point with an id, latitude, longitude and a title across Android components as a
 * Parcelable. writeToParcel and the Parcel constructor handle the five fields in one fixed order:
 * long, string, two doubles, string.
 */
package com.fendatix.changan.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class LongOrShortHostBean implements Parcelable {
    private long shId;
    private String shName;
    private double lat;
    private double lon;
    private String topTitle;

    public LongOrShortHostBean() {
    }

    /**
     * Sets only the name and title; shId stays 0 and lat and lon stay 0.0 until their setters run,
     * so callers cannot tell an unset coordinate from an actual 0.0 one.
     */
    public LongOrShortHostBean(String shName, String topTitle) {
        this.shName = shName;
        this.topTitle = topTitle;
    }

    /**
     * Parcel.readString returns null where null was written, so a null name or title survives the
     * round trip.
     */
    protected LongOrShortHostBean(Parcel in) {
        shId = in.readLong();
        shName = in.readString();
        lat = in.readDouble();
        lon = in.readDouble();
        topTitle = in.readString();
    }

    public static final Creator<LongOrShortHostBean> CREATOR = new Creator<LongOrShortHostBean>() {
        @Override
        public LongOrShortHostBean createFromParcel(Parcel in) {
            return new LongOrShortHostBean(in);
        }

        @Override
        public LongOrShortHostBean[] newArray(int size) {
            return new LongOrShortHostBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(shId);
        dest.writeString(shName);
        dest.writeDouble(lat);
        dest.writeDouble(lon);
        dest.writeString(topTitle);
    }

    public long getShId() {
        return shId;
    }

    public void setShId(long shId) {
        this.shId = shId;
    }

    public String getShName() {
        return shName;
    }

    public void setShName(String shName) {
        this.shName = shName;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public String getTopTitle() {
        return topTitle;
    }

    public void setTopTitle(String topTitle) {
        this.topTitle = topTitle;
    }
}
