/*
 * Holds one outlet record: ids, name, booking times, coordinates, address and text fields, cost,
 * contact, several timestamps and counts, four flags and a status. It can be sent through an
 * Android Parcel and also serves as an entry in a wheel picker. writeToParcel writes every field
 * in one fixed order. The Parcel constructor reads them back in that same order, and CREATOR calls
 * that constructor when a Parcel is turned back into an object. getText and getValue give the
 * wheel its label and key, both taken from csoName and csoId.
 */
package com.fendatix.changan.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.fendatix.changan.widget.BaseWheelViewData;

/**
 * @className: OutletsBean
 * @description: 网点实体类，本类请勿随意修改变量，否则，序列化等操作就有可能出现异常，数据赋值可能出错
 */
public class OutletsBean extends BaseWheelViewData implements Parcelable {


    /**
     * csoId is the outlet's key, and getValue turns it into the wheel value string.
     */
    private int csoId;
    private int csoHost;
    private String csoName;

    /**
     * The explicit 0 is the same as the Java default. Both booking times travel through the Parcel
     * as plain ints.
     */
    private int csoUnitBookTime = 0;  //单位预定时间
    private int csoPersonBookTime = 0;//个人预定时间

    private int csoArea;
    private int csoType;
    private double csoLongitude;
    private double csoLatitude;
    private String csoAddr;
    private String csoSpace;
    private String csoDetails;
    private String csoDoorTime;
    private double csoCost;
    private String csoPerson;
    private String csoContact;
    private long csoUntil;
    private long csoExpire;
    private long csoPileTime;
    private int csoCarS;
    private int csoPositionS;
    private String csoImage;
    private boolean csoCanA;
    private boolean csoCanB;
    private boolean csoCanReg;
    private boolean csoCanOrder;
    private int csoPriority;
    private int csoVoteS;
    private String csoProfile;
    private long csoUpdateTime;
    private long csoAddTime;
    private int csoStatus;

    /**
     * 单独构建一个网点实例，只含ID及文字
     */
    public OutletsBean(int csoId, String csoName) {
        // Only the id and name are set here. Every other field keeps its default: 0 for numbers,
        // 0.0 for doubles, false for flags and null for strings. Such an instance can still label
        // a wheel row, because getText and getValue need only these two fields.
        this.csoId = csoId;
        this.csoName = csoName;
    }

    /**
     * All fields start at their defaults and are filled one by one with the setters below.
     */
    public OutletsBean() {
    }

    @Override
    public int describeContents() {
        // Returning 0 means the written contents carry no special objects such as file
        // descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is the Parcel format, and the constructor below must read the fields in
        // exactly this sequence. If one side adds, drops or moves a field, every later read lands
        // on the wrong bytes. For example, removing the csoHost write would make the constructor
        // read csoName's data as an int, and every field after it would shift as well. Null
        // strings are fine, because writeString records null and readString returns null.
        dest.writeInt(this.csoId);
        dest.writeInt(this.csoHost);
        dest.writeString(this.csoName);
        dest.writeInt(this.csoUnitBookTime);
        dest.writeInt(this.csoPersonBookTime);
        dest.writeInt(this.csoArea);
        dest.writeInt(this.csoType);
        dest.writeDouble(this.csoLongitude);
        dest.writeDouble(this.csoLatitude);
        dest.writeString(this.csoAddr);
        dest.writeString(this.csoSpace);
        dest.writeString(this.csoDetails);
        dest.writeString(this.csoDoorTime);
        dest.writeDouble(this.csoCost);
        dest.writeString(this.csoPerson);
        dest.writeString(this.csoContact);
        dest.writeLong(this.csoUntil);
        dest.writeLong(this.csoExpire);
        dest.writeLong(this.csoPileTime);
        dest.writeInt(this.csoCarS);
        dest.writeInt(this.csoPositionS);
        dest.writeString(this.csoImage);
        // Each boolean goes out as a single byte, 1 for true and 0 for false, so the four flags
        // take four bytes in this order.
        dest.writeByte(this.csoCanA ? (byte) 1 : (byte) 0);
        dest.writeByte(this.csoCanB ? (byte) 1 : (byte) 0);
        dest.writeByte(this.csoCanReg ? (byte) 1 : (byte) 0);
        dest.writeByte(this.csoCanOrder ? (byte) 1 : (byte) 0);
        dest.writeInt(this.csoPriority);
        dest.writeInt(this.csoVoteS);
        dest.writeString(this.csoProfile);
        dest.writeLong(this.csoUpdateTime);
        dest.writeLong(this.csoAddTime);
        // csoStatus is the last value written. A new field appended after it must also be read
        // last in the constructor.
        dest.writeInt(this.csoStatus);
    }

    /**
     * Rebuilds an instance from a Parcel filled by writeToParcel, taking each value in the same
     * order and with the same type it was written. It is protected and reached through CREATOR.
     */
    protected OutletsBean(Parcel in) {
        this.csoId = in.readInt();
        this.csoHost = in.readInt();
        this.csoName = in.readString();
        this.csoUnitBookTime = in.readInt();
        this.csoPersonBookTime = in.readInt();
        this.csoArea = in.readInt();
        this.csoType = in.readInt();
        this.csoLongitude = in.readDouble();
        this.csoLatitude = in.readDouble();
        this.csoAddr = in.readString();
        this.csoSpace = in.readString();
        this.csoDetails = in.readString();
        this.csoDoorTime = in.readString();
        this.csoCost = in.readDouble();
        this.csoPerson = in.readString();
        this.csoContact = in.readString();
        this.csoUntil = in.readLong();
        this.csoExpire = in.readLong();
        this.csoPileTime = in.readLong();
        this.csoCarS = in.readInt();
        this.csoPositionS = in.readInt();
        this.csoImage = in.readString();
        // Any non-zero byte reads as true, so the 1 or 0 written for each flag maps back to true
        // or false.
        this.csoCanA = in.readByte() != 0;
        this.csoCanB = in.readByte() != 0;
        this.csoCanReg = in.readByte() != 0;
        this.csoCanOrder = in.readByte() != 0;
        this.csoPriority = in.readInt();
        this.csoVoteS = in.readInt();
        this.csoProfile = in.readString();
        this.csoUpdateTime = in.readLong();
        this.csoAddTime = in.readLong();
        this.csoStatus = in.readInt();
    }

    /**
     * The Parcel framework needs this static CREATOR to rebuild OutletsBean objects.
     * createFromParcel passes the work to the Parcel constructor. newArray only allocates an array
     * of the requested size with every slot null.
     */
    public static final Creator<OutletsBean> CREATOR = new Creator<OutletsBean>() {
        @Override
        public OutletsBean createFromParcel(Parcel source) {
            return new OutletsBean(source);
        }

        @Override
        public OutletsBean[] newArray(int size) {
            return new OutletsBean[size];
        }
    };

    //########## setters简单赋值


    public void setCsoId(int csoId) {
        this.csoId = csoId;
    }

    public void setCsoHost(int csoHost) {
        this.csoHost = csoHost;
    }

    public void setCsoName(String csoName) {
        this.csoName = csoName;
    }

    public int getCsoUnitBookTime() {
        return csoUnitBookTime;
    }

    public void setCsoUnitBookTime(int csoUnitBookTime) {
        this.csoUnitBookTime = csoUnitBookTime;
    }

    public int getCsoPersonBookTime() {
        return csoPersonBookTime;
    }

    public void setCsoPersonBookTime(int csoPersonBookTime) {
        this.csoPersonBookTime = csoPersonBookTime;
    }

    public void setCsoArea(int csoArea) {
        this.csoArea = csoArea;
    }

    public void setCsoType(int csoType) {
        this.csoType = csoType;
    }

    public void setCsoLongitude(double csoLongitude) {
        this.csoLongitude = csoLongitude;
    }

    public void setCsoLatitude(double csoLatitude) {
        this.csoLatitude = csoLatitude;
    }

    /**
     * This setter is named for an address but stores into the field csoAddr, which is also the
     * field read by getCsoAddress.
     */
    public void setCsoAddress(String csoAddress) {
        this.csoAddr = csoAddress;
    }

    public void setCsoSpace(String csoSpace) {
        this.csoSpace = csoSpace;
    }

    public void setCsoDetails(String csoDetails) {
        this.csoDetails = csoDetails;
    }

    public void setCsoDoorTime(String csoDoorTime) {
        this.csoDoorTime = csoDoorTime;
    }

    public void setCsoCost(double csoCost) {
        this.csoCost = csoCost;
    }

    public void setCsoPerson(String csoPerson) {
        this.csoPerson = csoPerson;
    }

    public void setCsoContact(String csoContact) {
        this.csoContact = csoContact;
    }

    public void setCsoUntil(long csoUntil) {
        this.csoUntil = csoUntil;
    }

    public void setCsoExpire(long csoExpire) {
        this.csoExpire = csoExpire;
    }

    public void setCsoPileTime(long csoPileTime) {
        this.csoPileTime = csoPileTime;
    }

    public void setCsoCarS(int csoCarS) {
        this.csoCarS = csoCarS;
    }

    public void setCsoPositionS(int csoPositionS) {
        this.csoPositionS = csoPositionS;
    }

    public void setCsoImage(String csoImage) {
        this.csoImage = csoImage;
    }

    public void setCsoCanA(boolean csoCanA) {
        this.csoCanA = csoCanA;
    }

    public void setCsoCanB(boolean csoCanB) {
        this.csoCanB = csoCanB;
    }

    public void setCsoCanReg(boolean csoCanReg) {
        this.csoCanReg = csoCanReg;
    }

    public void setCsoCanOrder(boolean csoCanOrder) {
        this.csoCanOrder = csoCanOrder;
    }

    public void setCsoPriority(int csoPriority) {
        this.csoPriority = csoPriority;
    }

    public void setCsoVoteS(int csoVoteS) {
        this.csoVoteS = csoVoteS;
    }

    public void setCsoProfile(String csoProfile) {
        this.csoProfile = csoProfile;
    }

    public void setCsoUpdateTime(long csoUpdateTime) {
        this.csoUpdateTime = csoUpdateTime;
    }

    public void setCsoAddTime(long csoAddTime) {
        this.csoAddTime = csoAddTime;
    }

    public void setCsoStatus(int csoStatus) {
        this.csoStatus = csoStatus;
    }

//###################

    public int getCsoId() {
        return csoId;
    }

    public int getCsoHost() {
        return csoHost;
    }

    public String getCsoName() {
        return csoName;
    }

    public int getCsoArea() {
        return csoArea;
    }

    public int getCsoType() {
        return csoType;
    }

    public double getCsoLongitude() {
        return csoLongitude;
    }

    public double getCsoLatitude() {
        return csoLatitude;
    }

    /**
     * Returns csoAddr. The accessor name and the field name differ.
     */
    public String getCsoAddress() {
        return csoAddr;
    }

    public String getCsoSpace() {
        return csoSpace;
    }

    public String getCsoDetails() {
        return csoDetails;
    }

    public String getCsoDoorTime() {
        return csoDoorTime;
    }

    public double getCsoCost() {
        return csoCost;
    }

    public String getCsoPerson() {
        return csoPerson;
    }

    public String getCsoContact() {
        return csoContact;
    }

    public long getCsoUntil() {
        return csoUntil;
    }

    public long getCsoExpire() {
        return csoExpire;
    }

    public long getCsoPileTime() {
        return csoPileTime;
    }

    public int getCsoCarS() {
        return csoCarS;
    }

    public int getCsoPositionS() {
        return csoPositionS;
    }

    public String getCsoImage() {
        return csoImage;
    }

    public boolean isCsoCanA() {
        return csoCanA;
    }

    public boolean isCsoCanB() {
        return csoCanB;
    }

    public boolean isCsoCanReg() {
        return csoCanReg;
    }

    public boolean isCsoCanOrder() {
        return csoCanOrder;
    }

    public int getCsoPriority() {
        return csoPriority;
    }

    public int getCsoVoteS() {
        return csoVoteS;
    }

    public String getCsoProfile() {
        return csoProfile;
    }

    public long getCsoUpdateTime() {
        return csoUpdateTime;
    }

    public long getCsoAddTime() {
        return csoAddTime;
    }

    public int getCsoStatus() {
        return csoStatus;
    }

    /**
     * 获取用于展示的文字
     */
    @Override
    public String getText() {
        // The wheel label is csoName. It is null for a bean built with the no-arg constructor
        // until setCsoName is called.
        return csoName;
    }

    /**
     * 唯一值
     */
    @Override
    public String getValue() {
        // The key is csoId as a decimal string: csoId 12 gives "12", and a bean that was never
        // given an id gives "0".
        return String.valueOf(csoId);
    }

}
