/*
 * Parcelable holder for a saved favorite address with coordinates, status, type, owner and two
 * timestamps, passed between Android components. writeToParcel and CREATOR handle the same ten
 * values in one fixed order, which differs from the field declaration order, so any change to one
 * side must be mirrored in the other. The getters and setters are plain field access.
 */
package com.fendatix.changan.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AddressFavBean implements Parcelable {

    /**
     * csfa_address :
     * csfa_addTime : 1498033971775
     * csfa_description :
     * csfa_id : 123
     * csfa_latitude : 0
     * csfa_longitude : 0
     * csfa_member : 123
     * csfa_status : 1
     * csfa_type : 1
     * csfa_updateTime : 1498033971775
     */

    private String csfaAddress;
    private long csfaAddTime;
    private String csfaDescription;
    private int csfaId;
    /**
     * Coordinates are doubles here, unlike the string lat and lon of AddressHistoryBean.
     */
    private double csfaLatitude;
    private double csfaLongitude;
    private long csfaMember;
    private int csfaStatus;
    private int csfaType;
    private long csfaUpdateTime;

    /**
     * Zero flags that the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Sequence is id, member, type, address, description, latitude, longitude, status, addTime,
     * updateTime; createFromParcel must read in exactly this order, since parcel values carry no
     * field names and a mismatch shifts every later value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.csfaId);
        dest.writeLong(this.csfaMember);
        dest.writeInt(this.csfaType);
        dest.writeString(this.csfaAddress);
        dest.writeString(this.csfaDescription);
        dest.writeDouble(this.csfaLatitude);
        dest.writeDouble(this.csfaLongitude);
        dest.writeInt(this.csfaStatus);
        dest.writeLong(this.csfaAddTime);
        dest.writeLong(this.csfaUpdateTime);
    }

    /**
     * There is no Parcel constructor, so this creator fills a fresh instance directly; the nested
     * class may assign the fields even though they are private.
     */
    public static final Creator<AddressFavBean> CREATOR = new Creator<AddressFavBean>() {
        @Override
        public AddressFavBean createFromParcel(Parcel in) {
            // Each read below must match the type written: readInt for id, type and status,
            // readLong for member and both times, readDouble for the coordinates.
            AddressFavBean addressBean = new AddressFavBean();
            addressBean.csfaId = in.readInt();
            addressBean.csfaMember = in.readLong();
            addressBean.csfaType = in.readInt();
            addressBean.csfaAddress = in.readString();
            addressBean.csfaDescription = in.readString();
            addressBean.csfaLatitude = in.readDouble();
            addressBean.csfaLongitude = in.readDouble();
            addressBean.csfaStatus = in.readInt();
            addressBean.csfaAddTime = in.readLong();
            addressBean.csfaUpdateTime = in.readLong();
            return addressBean;
        }

        // Used by the parcel machinery to size arrays of beans; entries start as null.
        @Override
        public AddressFavBean[] newArray(int size) {
            return new AddressFavBean[size];
        }
    };

    public String getCsfaAddress() {
        return csfaAddress;
    }

    public void setCsfaAddress(String csfaAddress) {
        this.csfaAddress = csfaAddress;
    }

    public long getCsfaAddTime() {
        return csfaAddTime;
    }

    public void setCsfaAddTime(long csfaAddTime) {
        this.csfaAddTime = csfaAddTime;
    }

    public String getCsfaDescription() {
        return csfaDescription;
    }

    public void setCsfaDescription(String csfaDescription) {
        this.csfaDescription = csfaDescription;
    }

    public int getCsfaId() {
        return csfaId;
    }

    public void setCsfaId(int csfaId) {
        this.csfaId = csfaId;
    }

    public double getCsfaLatitude() {
        return csfaLatitude;
    }

    public void setCsfaLatitude(double csfaLatitude) {
        this.csfaLatitude = csfaLatitude;
    }

    public double getCsfaLongitude() {
        return csfaLongitude;
    }

    public void setCsfaLongitude(double csfaLongitude) {
        this.csfaLongitude = csfaLongitude;
    }

    public long getCsfaMember() {
        return csfaMember;
    }

    public void setCsfaMember(long csfaMember) {
        this.csfaMember = csfaMember;
    }

    public int getCsfaStatus() {
        return csfaStatus;
    }

    public void setCsfaStatus(int csfaStatus) {
        this.csfaStatus = csfaStatus;
    }

    public int getCsfaType() {
        return csfaType;
    }

    public void setCsfaType(int csfaType) {
        this.csfaType = csfaType;
    }

    public long getCsfaUpdateTime() {
        return csfaUpdateTime;
    }

    public void setCsfaUpdateTime(long csfaUpdateTime) {
        this.csfaUpdateTime = csfaUpdateTime;
    }
}
