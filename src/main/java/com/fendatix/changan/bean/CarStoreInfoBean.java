/*
 * Holds one store's details and moves them between activities as a Parcelable. writeToParcel
 * writes id as a long and the other seven fields as strings. CREATOR rebuilds the object through
 * the Parcel constructor, which reads them back in that order. Every field except id is a String,
 * so distance, phone and coordinates come back exactly as the text they were given.
 */
package com.fendatix.changan.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A 4S store offering a car model, returned as the "CarStoreInfoBean" result extra of the store
 * picker. lat and lon are strings; the route view parses them.
 */
public class CarStoreInfoBean implements Parcelable {

    private long id;
    private String name;
    private String address;
    private String thumbnail;
    private String distance;
    private String telphone;
    private String lat;
    private String lon;

    /**
     * Read order is id, name, address, thumbnail, distance, telphone, lat, lon. It must stay in
     * step with writeToParcel.
     */
    protected CarStoreInfoBean(Parcel in) {
        // A Parcel holds no field names, so values are matched by position only; reading lon
        // before lat would quietly swap the coordinates.
        id = in.readLong();
        name = in.readString();
        address = in.readString();
        thumbnail = in.readString();
        distance = in.readString();
        telphone = in.readString();
        lat = in.readString();
        lon = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // To add a field, write it here and read it at the same position in the constructor; a
        // write with no matching read shifts every value after it.
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeString(address);
        dest.writeString(thumbnail);
        dest.writeString(distance);
        dest.writeString(telphone);
        // Parcel's writeString accepts null and readString returns it, so missing coordinates stay
        // null after the round trip.
        dest.writeString(lat);
        dest.writeString(lon);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CarStoreInfoBean> CREATOR = new Creator<CarStoreInfoBean>() {
        @Override
        public CarStoreInfoBean createFromParcel(Parcel in) {
            return new CarStoreInfoBean(in);
        }

        @Override
        public CarStoreInfoBean[] newArray(int size) {
            // Only allocates the array; its slots stay null until the caller fills them.
            return new CarStoreInfoBean[size];
        }
    };

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getTelphone() {
        return telphone;
    }

    public void setTelphone(String telphone) {
        this.telphone = telphone;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLon() {
        return lon;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }
}
