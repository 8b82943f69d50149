/*
 * Describes one operating outlet on a map: car count, distance, id, coordinates, name, space text,
 * type, an online flag, and a discount message and flag. The class is Parcelable so an outlet can
 * be passed between Android components. The Parcel constructor and writeToParcel handle all eleven
 * fields in one fixed order, and CREATOR links them for the platform.
 */
package com.fendatix.changan.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class InstantOutLetsBean implements Parcelable {

    /**
     * This is the class's only constructor, so every instance built through it reads from a
     * parcel. Fields are read in the same order writeToParcel writes them; a field added to one
     * method but not the other misaligns every read after it.
     */
    protected InstantOutLetsBean(Parcel in) {
        carCount = in.readInt();
        distance = in.readDouble();
        pklId = in.readLong();
        lat = in.readDouble();
        lon = in.readDouble();
        name = in.readString();
        space = in.readString();
        type = in.readInt();
        isOnline = in.readInt();
        discountMessage = in.readString();
        discountType = in.readInt();
    }

    /**
     * Writes ints, doubles, a long and strings in the exact sequence the constructor reads them
     * back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(carCount);
        dest.writeDouble(distance);
        dest.writeLong(pklId);
        dest.writeDouble(lat);
        dest.writeDouble(lon);
        dest.writeString(name);
        dest.writeString(space);
        dest.writeInt(type);
        dest.writeInt(isOnline);
        dest.writeString(discountMessage);
        dest.writeInt(discountType);
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Required by Parcelable: the platform looks up this static field by name to rebuild instances
     * and arrays from a parcel.
     */
    public static final Creator<InstantOutLetsBean> CREATOR = new Creator<InstantOutLetsBean>() {
        @Override
        public InstantOutLetsBean createFromParcel(Parcel in) {
            return new InstantOutLetsBean(in);
        }

        @Override
        public InstantOutLetsBean[] newArray(int size) {
            return new InstantOutLetsBean[size];
        }
    };

    /**
     * These fields are declared after the parcel code, but their declaration order has no effect.
     * Only the read and write sequences must match.
     */
    private int carCount;
    private double distance;//距离
    private long pklId;
    private double lat;
    private double lon;
    private String name;
    private String space;
    private int type;//网点类型
    private int isOnline;//网点是否营业中 1: 营业中，0：停止营业
    private String discountMessage;//广告语
    private int discountType;//是否打折
    public int getCarCount() {
        return carCount;
    }

    public void setCarCount(int carCount) {
        this.carCount = carCount;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSpace() {
        return space;
    }

    public void setSpace(String space) {
        this.space = space;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getIsOnline() {
        return isOnline;
    }

    public void setIsOnline(int isOnline) {
        this.isOnline = isOnline;
    }

    public String getDiscountMessage() {
        return discountMessage;
    }

    public void setDiscountMessage(String discountMessage) {
        this.discountMessage = discountMessage;
    }

    public int getDiscountType() {
        return discountType;
    }

    public void setDiscountType(int discountType) {
        this.discountType = discountType;
    }
}
