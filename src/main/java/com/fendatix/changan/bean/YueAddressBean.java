/*
 * Moves a named map point between screens as a Parcelable: the Parcel constructor and
 * writeToParcel form a matched pair, and CREATOR lets Android rebuild the object and arrays of it
 * on the receiving side.
 */
package com.fendatix.changan.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A destination of the cab booking, returned as the "showItem" result extra. The longitude
 * key is spelt lngitude.
 */
public class YueAddressBean implements Parcelable {

    private int id;
    private String name;
    private double latitude;
    /**
     * Written and read right after latitude; swapping the order in only one of the two Parcel
     * methods would silently exchange the coordinates, since both are doubles.
     */
    private double lngitude;

    /**
     * Read order is id, name, latitude, lngitude. It must stay in step with writeToParcel.
     */
    protected YueAddressBean(Parcel in) {
        id = in.readInt();
        name = in.readString();
        latitude = in.readDouble();
        lngitude = in.readDouble();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeDouble(latitude);
        dest.writeDouble(lngitude);
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors; only an int, a string and two doubles
        // are written.
        return 0;
    }

    /**
     * Android looks this static field up by name when unparcelling; without it getParcelableExtra
     * cannot rebuild the bean.
     */
    public static final Creator<YueAddressBean> CREATOR = new Creator<YueAddressBean>() {
        @Override
        public YueAddressBean createFromParcel(Parcel in) {
            return new YueAddressBean(in);
        }

        @Override
        public YueAddressBean[] newArray(int size) {
            return new YueAddressBean[size];
        }
    };

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLngitude() {
        return lngitude;
    }

    public void setLngitude(double lngitude) {
        this.lngitude = lngitude;
    }
}
