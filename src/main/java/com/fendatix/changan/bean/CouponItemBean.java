/*
 * Holds one coupon item: amounts, price, count, id, name, description and title. It is passed
 * between components through a Parcel, with nine fields written by writeToParcel and read back in
 * the same order by the protected constructor. Most setters return void. setDescript and setTitle
 * return the instance, so only those two can be chained.
 */
package com.fendatix.changan.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CouponItemBean implements Parcelable {

    /**
     * No field is computed from another. totalFee, for example, is stored as set; price 10 and
     * count 3 give 30 only if a caller sets it to 30.
     */
    private double amount;
    private double present;
    private String itemName;
    private double totalFee;
    private double price;
    private int count;
    private int itemId;
    private String descript;
    private String title;

    public CouponItemBean(){
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setPresent(double present) {
        this.present = present;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public void setTotalFee(double totalFee) {
        this.totalFee = totalFee;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public double getAmount() {
        return amount;
    }

    public double getPresent() {
        return present;
    }

    public String getItemName() {
        return itemName;
    }

    public double getTotalFee() {
        return totalFee;
    }

    public double getPrice() {
        return price;
    }

    public int getCount() {
        return count;
    }

    public int getItemId() {
        return itemId;
    }

    public String getDescript() {
        return descript;
    }

    /**
     * Returns this so calls chain, for example new CouponItemBean().setTitle(t).setDescript(d).
     */
    public CouponItemBean setDescript(String descript) {
        this.descript = descript;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public CouponItemBean setTitle(String title) {
        this.title = title;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(this.amount);
        dest.writeDouble(this.present);
        dest.writeString(this.itemName);
        dest.writeDouble(this.totalFee);
        dest.writeDouble(this.price);
        dest.writeInt(this.count);
        dest.writeInt(this.itemId);
        dest.writeString(this.descript);
        dest.writeString(this.title);
    }

    /**
     * Protected; the framework reaches it through CREATOR.
     */
    protected CouponItemBean(Parcel in) {
        this.amount = in.readDouble();
        this.present = in.readDouble();
        this.itemName = in.readString();
        this.totalFee = in.readDouble();
        this.price = in.readDouble();
        this.count = in.readInt();
        this.itemId = in.readInt();
        this.descript = in.readString();
        this.title = in.readString();
    }

    public static final Creator<CouponItemBean> CREATOR = new Creator<CouponItemBean>() {
        @Override
        public CouponItemBean createFromParcel(Parcel source) {
            return new CouponItemBean(source);
        }

        @Override
        public CouponItemBean[] newArray(int size) {
            return new CouponItemBean[size];
        }
    };
}
