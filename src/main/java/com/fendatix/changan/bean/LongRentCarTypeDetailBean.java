/*
 * Holds the details of one long-rent car type as plain fields with getters and setters, and
 * carries them between Android components as a Parcelable. The Parcel constructor and
 * writeToParcel handle the same twenty fields in the same order, with the same types. The nested
 * configList goes through a Parcel as a typed list built by LongRentCarTypeBaseConfigBean.CREATOR.
 * Code that builds an instance directly uses the no-arg constructor and the setters, while Android
 * rebuilds instances through the static CREATOR.
 */
package com.fendatix.changan.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class LongRentCarTypeDetailBean implements Parcelable {
    private long cscmBrand;
    private String cscmCapacity;//排量
    private int cscmFile;
    private long cscmId;
    private String cscmImage;//车型图
    private long cscmLevel;
    private String cscmName;//车型名称
    private long cscmPower;//动力类型
    private int cscmSeatS;
    private String cscmThumb;
    private String cscmTrunk;//行李舱容量 L
    private String cscmVolume;//油耗
    private String cspName;//车型系列
    private String ctbName;//车型品牌
    private String ctclName;//车型类别
    /**
     * Parcel has no boolean write in this class, so this flag goes out as a byte of 1 or 0 and is
     * read back by testing for non-zero. Its accessors are isOwnStore and setOwnStore.
     */
    private boolean isOwnStore;
    /**
     * Both prices are kept as strings and passed through as given, with no numeric parsing or
     * min/max check in this class.
     */
    private String maxPrice;
    private String minPrice;
    private long storeId;
    /**
     * Elements must stay Parcelable with a public CREATOR, because the Parcel constructor rebuilds
     * the list through LongRentCarTypeBaseConfigBean.CREATOR.
     */
    private List<LongRentCarTypeBaseConfigBean> configList;

    public long getCscmBrand() {
        return cscmBrand;
    }

    public void setCscmBrand(long cscmBrand) {
        this.cscmBrand = cscmBrand;
    }

    public String getCscmCapacity() {
        return cscmCapacity;
    }

    public void setCscmCapacity(String cscmCapacity) {
        this.cscmCapacity = cscmCapacity;
    }

    public int getCscmFile() {
        return cscmFile;
    }

    public void setCscmFile(int cscmFile) {
        this.cscmFile = cscmFile;
    }

    public long getCscmId() {
        return cscmId;
    }

    public void setCscmId(long cscmId) {
        this.cscmId = cscmId;
    }

    public String getCscmImage() {
        return cscmImage;
    }

    public void setCscmImage(String cscmImage) {
        this.cscmImage = cscmImage;
    }

    public long getCscmLevel() {
        return cscmLevel;
    }

    public void setCscmLevel(long cscmLevel) {
        this.cscmLevel = cscmLevel;
    }

    public String getCscmName() {
        return cscmName;
    }

    public void setCscmName(String cscmName) {
        this.cscmName = cscmName;
    }

    public long getCscmPower() {
        return cscmPower;
    }

    public void setCscmPower(long cscmPower) {
        this.cscmPower = cscmPower;
    }

    public int getCscmSeatS() {
        return cscmSeatS;
    }

    public void setCscmSeatS(int cscmSeatS) {
        this.cscmSeatS = cscmSeatS;
    }

    public String getCscmThumb() {
        return cscmThumb;
    }

    public void setCscmThumb(String cscmThumb) {
        this.cscmThumb = cscmThumb;
    }

    public String getCscmTrunk() {
        return cscmTrunk;
    }

    public void setCscmTrunk(String cscmTrunk) {
        this.cscmTrunk = cscmTrunk;
    }

    public String getCscmVolume() {
        return cscmVolume;
    }

    public void setCscmVolume(String cscmVolume) {
        this.cscmVolume = cscmVolume;
    }

    public String getCspName() {
        return cspName;
    }

    public void setCspName(String cspName) {
        this.cspName = cspName;
    }

    public String getCtbName() {
        return ctbName;
    }

    public void setCtbName(String ctbName) {
        this.ctbName = ctbName;
    }

    public String getCtclName() {
        return ctclName;
    }

    public void setCtclName(String ctclName) {
        this.ctclName = ctclName;
    }

    public boolean isOwnStore() {
        return isOwnStore;
    }

    public void setOwnStore(boolean ownStore) {
        isOwnStore = ownStore;
    }

    public String getMaxPrice() {
        return maxPrice;
    }

    public void setMaxPrice(String maxPrice) {
        this.maxPrice = maxPrice;
    }

    public String getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(String minPrice) {
        this.minPrice = minPrice;
    }

    public long getStoreId() {
        return storeId;
    }

    public void setStoreId(long storeId) {
        this.storeId = storeId;
    }

    public List<LongRentCarTypeBaseConfigBean> getConfigList() {
        return configList;
    }

    public void setConfigList(List<LongRentCarTypeBaseConfigBean> configList) {
        this.configList = configList;
    }

    /**
     * Leaves every numeric field at 0, isOwnStore false, and all strings and configList null until
     * the setters fill them.
     */
    public LongRentCarTypeDetailBean() {

    }

    /**
     * Reads values back in exactly the sequence writeToParcel wrote them, because a Parcel stores
     * no field names. If a field is added, removed, reordered or retyped on one side only, every
     * later value is read from the wrong position. For example, swapping cscmFile and cscmId here
     * would read an int where a long was written.
     */
    protected LongRentCarTypeDetailBean(Parcel in) {
        cscmBrand = in.readLong();
        cscmCapacity = in.readString();
        cscmFile = in.readInt();
        cscmId = in.readLong();
        cscmImage = in.readString();
        cscmLevel = in.readLong();
        cscmName = in.readString();
        cscmPower = in.readLong();
        cscmSeatS = in.readInt();
        cscmThumb = in.readString();
        cscmTrunk = in.readString();
        cscmVolume = in.readString();
        cspName = in.readString();
        ctbName = in.readString();
        ctclName = in.readString();
        // Any non-zero byte counts as true, matching the 1 written for true.
        isOwnStore = in.readByte() != 0;
        maxPrice = in.readString();
        minPrice = in.readString();
        storeId = in.readLong();
        // If the list was null when written, this returns null. Otherwise it returns a new list
        // whose elements are each created by the config bean's CREATOR.
        configList = in.createTypedArrayList(LongRentCarTypeBaseConfigBean.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(cscmBrand);
        dest.writeString(cscmCapacity);
        dest.writeInt(cscmFile);
        dest.writeLong(cscmId);
        dest.writeString(cscmImage);
        dest.writeLong(cscmLevel);
        dest.writeString(cscmName);
        dest.writeLong(cscmPower);
        dest.writeInt(cscmSeatS);
        dest.writeString(cscmThumb);
        dest.writeString(cscmTrunk);
        dest.writeString(cscmVolume);
        dest.writeString(cspName);
        dest.writeString(ctbName);
        dest.writeString(ctclName);
        dest.writeByte((byte) (isOwnStore ? 1 : 0));
        dest.writeString(maxPrice);
        dest.writeString(minPrice);
        dest.writeLong(storeId);
        // Writes the list size and then each element. A null list is written as size -1, so it
        // reads back as null rather than empty.
        dest.writeTypedList(configList);
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the fields is a file descriptor.
        return 0;
    }

    /**
     * Android finds this field by name when unparcelling, so it must stay public static final and
     * named CREATOR.
     */
    public static final Creator<LongRentCarTypeDetailBean> CREATOR = new Creator<LongRentCarTypeDetailBean>() {
        @Override
        public LongRentCarTypeDetailBean createFromParcel(Parcel in) {
            return new LongRentCarTypeDetailBean(in);
        }

        @Override
        public LongRentCarTypeDetailBean[] newArray(int size) {
            // Returns an array of the given size with every slot null.
            return new LongRentCarTypeDetailBean[size];
        }
    };
}
