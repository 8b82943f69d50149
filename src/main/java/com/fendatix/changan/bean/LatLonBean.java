/*
 * Holds one latitude and longitude pair and carries it across Android components as a Parcelable;
 * writeToParcel flattens it and CREATOR rebuilds it through the protected constructor.
 */
package com.fendatix.changan.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One point of an electric fence or parking area polygon.
 */
public class LatLonBean implements Parcelable {

    private double lat;
    private double lon;

    /**
     * Read order is lat, lon. It must stay in step with writeToParcel.
     */
    protected LatLonBean(Parcel in) {
        lat = in.readDouble();
        lon = in.readDouble();
    }

    /**
     * Writes the two doubles with no header, so the flags argument plays no part.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(lat);
        dest.writeDouble(lon);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this public static final field by its name CREATOR when unparcelling a
     * LatLonBean or an array of them.
     */
    public static final Creator<LatLonBean> CREATOR = new Creator<LatLonBean>() {
        @Override
        public LatLonBean createFromParcel(Parcel in) {
            return new LatLonBean(in);
        }

        @Override
        public LatLonBean[] newArray(int size) {
            return new LatLonBean[size];
        }
    };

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
}
