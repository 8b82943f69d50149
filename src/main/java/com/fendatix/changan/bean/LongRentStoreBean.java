/*
 * Describes a rental store: its id, name, address, trading hours, pick-up and delivery flags,
 * distance, area, code, coordinates, online time, phone, region and a price range. It has a public
 * no-argument constructor so code can create an empty instance and fill it through setters. It is
 * Parcelable. writeToParcel, placed at the end of the class, writes the fields in declaration
 * order, and the Parcel constructor reads them back in that same order.
 */
package com.fendatix.changan.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class LongRentStoreBean implements Parcelable {
    private long storeId;
    private String storeName;
    private String storeAddress;
    /**
     * The trading start and end times are plain strings. Nothing here parses them, so comparing
     * them against the current time needs parsing first.
     */
    private String storeTradeStartTime;
    private String storeTradeEndTime;
    /**
     * storeTakeCar and storeDeliverCar are ints, not booleans. Their meaning comes from the values
     * the caller stores; this class gives them none.
     */
    private int storeTakeCar;
    private int storeDeliverCar;
    /**
     * distance is stored as received and is not computed from storeLat and storeLon in this class.
     */
    private double distance;
    private String storeArea;
    private String storeCode;
    private double storeLat;
    private double storeLon;
    private String storeOnlineTime;
    private String storePhone;
    /**
     * The region is a long code. It is kept separate from storeArea, which is a string.
     */
    private long storeRegion;
    /**
     * The price bounds are strings, so they cannot be compared or summed without parsing. A null
     * or non-numeric value fails only where it is parsed.
     */
    private String minPrice;
    private String maxPrice;

    /**
     * Lets callers build a store by hand, for example before passing it in an Intent, without a
     * Parcel.
     */
    public LongRentStoreBean() {
    }

    /**
     * Reads the values in the exact order of writeToParcel: long, four strings, two ints, a
     * double, two strings, two doubles, two strings, a long, two strings. Any mismatch misaligns
     * every later field.
     */
    protected LongRentStoreBean(Parcel in) {
        storeId = in.readLong();
        storeName = in.readString();
        storeAddress = in.readString();
        storeTradeStartTime = in.readString();
        storeTradeEndTime = in.readString();
        storeTakeCar = in.readInt();
        storeDeliverCar = in.readInt();
        distance = in.readDouble();
        storeArea = in.readString();
        storeCode = in.readString();
        storeLat = in.readDouble();
        storeLon = in.readDouble();
        storeOnlineTime = in.readString();
        storePhone = in.readString();
        storeRegion = in.readLong();
        minPrice = in.readString();
        maxPrice = in.readString();
    }

    /**
     * Used by Android to unparcel stores, including inside typed lists via createTypedArrayList.
     */
    public static final Creator<LongRentStoreBean> CREATOR = new Creator<LongRentStoreBean>() {
        @Override
        public LongRentStoreBean createFromParcel(Parcel in) {
            return new LongRentStoreBean(in);
        }

        @Override
        public LongRentStoreBean[] newArray(int size) {
            return new LongRentStoreBean[size];
        }
    };

    public long getStoreId() {
        return storeId;
    }

    public void setStoreId(long storeId) {
        this.storeId = storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getStoreAddress() {
        return storeAddress;
    }

    public void setStoreAddress(String storeAddress) {
        this.storeAddress = storeAddress;
    }

    public String getStoreTradeStartTime() {
        return storeTradeStartTime;
    }

    public void setStoreTradeStartTime(String storeTradeStartTime) {
        this.storeTradeStartTime = storeTradeStartTime;
    }

    public String getStoreTradeEndTime() {
        return storeTradeEndTime;
    }

    public void setStoreTradeEndTime(String storeTradeEndTime) {
        this.storeTradeEndTime = storeTradeEndTime;
    }

    public int getStoreTakeCar() {
        return storeTakeCar;
    }

    public void setStoreTakeCar(int storeTakeCar) {
        this.storeTakeCar = storeTakeCar;
    }

    public int getStoreDeliverCar() {
        return storeDeliverCar;
    }

    public void setStoreDeliverCar(int storeDeliverCar) {
        this.storeDeliverCar = storeDeliverCar;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public String getStoreArea() {
        return storeArea;
    }

    public void setStoreArea(String storeArea) {
        this.storeArea = storeArea;
    }

    public String getStoreCode() {
        return storeCode;
    }

    public void setStoreCode(String storeCode) {
        this.storeCode = storeCode;
    }

    public double getStoreLat() {
        return storeLat;
    }

    public void setStoreLat(double storeLat) {
        this.storeLat = storeLat;
    }

    public double getStoreLon() {
        return storeLon;
    }

    public void setStoreLon(double storeLon) {
        this.storeLon = storeLon;
    }

    public String getStoreOnlineTime() {
        return storeOnlineTime;
    }

    public void setStoreOnlineTime(String storeOnlineTime) {
        this.storeOnlineTime = storeOnlineTime;
    }

    public String getStorePhone() {
        return storePhone;
    }

    public void setStorePhone(String storePhone) {
        this.storePhone = storePhone;
    }

    public long getStoreRegion() {
        return storeRegion;
    }

    public void setStoreRegion(long storeRegion) {
        this.storeRegion = storeRegion;
    }

    public String getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(String minPrice) {
        this.minPrice = minPrice;
    }

    public String getMaxPrice() {
        return maxPrice;
    }

    public void setMaxPrice(String maxPrice) {
        this.maxPrice = maxPrice;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes in field declaration order. If a field is added, add it to the Parcel constructor at
     * the same position with the same type.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(storeId);
        dest.writeString(storeName);
        dest.writeString(storeAddress);
        dest.writeString(storeTradeStartTime);
        dest.writeString(storeTradeEndTime);
        dest.writeInt(storeTakeCar);
        dest.writeInt(storeDeliverCar);
        dest.writeDouble(distance);
        dest.writeString(storeArea);
        dest.writeString(storeCode);
        dest.writeDouble(storeLat);
        dest.writeDouble(storeLon);
        dest.writeString(storeOnlineTime);
        dest.writeString(storePhone);
        dest.writeLong(storeRegion);
        dest.writeString(minPrice);
        dest.writeString(maxPrice);
    }
}
