/*
 * Describes a parking lot on a map: a list of LatLonBean points for its area, a car count, an id,
 * and a latitude and longitude. It is Parcelable. The area list is carried first through
 * LatLonBean.CREATOR, followed by the scalar fields, in matching order in the constructor and
 * writeToParcel.
 */
package com.fendatix.changan.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class InstantParkingLets implements Parcelable {

    /**
     * May be null. writeTypedList writes a null list as a marker and createTypedArrayList returns
     * null for it, so null survives the round trip.
     */
    private List<LatLonBean> area;
    private int carCount;
    private long pklId;
    private double lat;
    private double lon;

    @Override
    public String toString() {
        // Prints area through List.toString, which calls each LatLonBean's own toString.
        return "InstantParkingLets{" +
                "area=" + area +
                ", carCount=" + carCount +
                ", pklId=" + pklId +
                ", lat=" + lat +
                ", lon=" + lon +
                '}';
    }

    /**
     * Reads the area list first because writeToParcel writes it first; the other four fields
     * follow in the same order.
     */
    protected InstantParkingLets(Parcel in) {
        area = in.createTypedArrayList(LatLonBean.CREATOR);
        carCount = in.readInt();
        pklId = in.readLong();
        lat = in.readDouble();
        lon = in.readDouble();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(area);
        dest.writeInt(carCount);
        dest.writeLong(pklId);
        dest.writeDouble(lat);
        dest.writeDouble(lon);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Static field the platform looks up by name to rebuild instances and arrays from a parcel.
     */
    public static final Creator<InstantParkingLets> CREATOR = new Creator<InstantParkingLets>() {
        @Override
        public InstantParkingLets createFromParcel(Parcel in) {
            return new InstantParkingLets(in);
        }

        @Override
        public InstantParkingLets[] newArray(int size) {
            return new InstantParkingLets[size];
        }
    };

    public List<LatLonBean> getArea() {
        return area;
    }

    public void setArea(List<LatLonBean> area) {
        this.area = area;
    }

    public int getCarCount() {
        return carCount;
    }

    public void setCarCount(int carCount) {
        this.carCount = carCount;
    }

    public long getPklId() {
        return pklId;
    }

    public void setPklId(long pklId) {
        this.pklId = pklId;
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
}
