/*
 * Address history entry that is both stored in Realm, keyed by its string id, and passed between
 * components as a Parcelable. The Parcel constructor reads the nine values in the same order
 * writeToParcel writes them, so adding a field means updating both methods in step.
 */
package com.fendatix.changan.bean;

import android.os.Parcel;
import android.os.Parcelable;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class AddressHistoryBean extends RealmObject implements Parcelable {
    /**
     * Realm's primary key, so each stored entry needs a distinct id.
     */
    @PrimaryKey
    private String id;
    private long member;
    private String address;
    private String description;
    /**
     * Coordinates are kept as strings, so callers must parse them before any arithmetic.
     */
    private String lat;
    private String lon;
    private int status;
    private long addtime;
    private long modtime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public long getMember() {
        return member;
    }

    public void setMember(long member) {
        this.member = member;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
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

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getAddtime() {
        return addtime;
    }

    public void setAddtime(long addtime) {
        this.addtime = addtime;
    }

    public long getModtime() {
        return modtime;
    }

    public void setModtime(long modtime) {
        this.modtime = modtime;
    }
    /**
     * Realm needs a public no-argument constructor to create instances, so this must stay even
     * though it is empty.
     */
    public AddressHistoryBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Order is id, member, address, description, lat, lon, status, addtime, modtime; the Parcel
     * constructor below reads in this same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeLong(this.member);
        dest.writeString(this.address);
        dest.writeString(this.description);
        dest.writeString(this.lat);
        dest.writeString(this.lon);
        dest.writeInt(this.status);
        dest.writeLong(this.addtime);
        dest.writeLong(this.modtime);
    }

    /**
     * Reads strings, longs and the int in write order; readString returns null wherever a null
     * string was written.
     */
    protected AddressHistoryBean(Parcel in) {
        this.id = in.readString();
        this.member = in.readLong();
        this.address = in.readString();
        this.description = in.readString();
        this.lat = in.readString();
        this.lon = in.readString();
        this.status = in.readInt();
        this.addtime = in.readLong();
        this.modtime = in.readLong();
    }

    /**
     * Delegates to the protected Parcel constructor.
     */
    public static final Creator<AddressHistoryBean> CREATOR = new Creator<AddressHistoryBean>() {
        @Override
        public AddressHistoryBean createFromParcel(Parcel source) {
            return new AddressHistoryBean(source);
        }

        @Override
        public AddressHistoryBean[] newArray(int size) {
            return new AddressHistoryBean[size];
        }
    };
}
