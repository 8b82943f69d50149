/*
 * Holds one payment option's pricing: a cycle discount label, an instalment schedule, the original
 * and preferential prices, the rental day count, the rental figure and a list of day-and-price
 * entries. It is Parcelable, so it can travel between Android components. The Parcel constructor
 * reads the fields back in the same order that writeToParcel writes them, and the CREATOR builds
 * instances through that constructor.
 */
package com.fendatix.changan.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class LongRentPayDiscountBean implements Parcelable {
    private String cycleDiscount;
    private List<LongRentInstalmentDetailBean> instalmentList;
    private double originalPrice;
    private double preferentialPrice;
    private int rentDays;
    private double rental;
    private List<ShortRentDayAndPriceBean> list;

    /**
     * The only constructor shown takes a Parcel. It must read each value in the same order and
     * with the same type as writeToParcel. Reading a double where an int was written would shift
     * every later read and give wrong values.
     */
    protected LongRentPayDiscountBean(Parcel in) {
        cycleDiscount = in.readString();
        // createTypedArrayList pairs with writeTypedList, so a null list comes back as null, not
        // as an empty list. Callers of getInstalmentList and getList must allow for null.
        instalmentList = in.createTypedArrayList(LongRentInstalmentDetailBean.CREATOR);
        originalPrice = in.readDouble();
        preferentialPrice = in.readDouble();
        rentDays = in.readInt();
        rental = in.readDouble();
        list = in.createTypedArrayList(ShortRentDayAndPriceBean.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cycleDiscount);
        dest.writeTypedList(instalmentList);
        dest.writeDouble(originalPrice);
        dest.writeDouble(preferentialPrice);
        dest.writeInt(rentDays);
        dest.writeDouble(rental);
        dest.writeTypedList(list);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses CREATOR to rebuild instances from a Parcel and to size arrays. Other
     * Parcelables read this type through it, for example LongRentPaymentCycleTypeBean through
     * readParcelable.
     */
    public static final Creator<LongRentPayDiscountBean> CREATOR = new Creator<LongRentPayDiscountBean>() {
        @Override
        public LongRentPayDiscountBean createFromParcel(Parcel in) {
            return new LongRentPayDiscountBean(in);
        }

        @Override
        public LongRentPayDiscountBean[] newArray(int size) {
            return new LongRentPayDiscountBean[size];
        }
    };

    public String getCycleDiscount() {
        return cycleDiscount;
    }

    public void setCycleDiscount(String cycleDiscount) {
        this.cycleDiscount = cycleDiscount;
    }

    public List<LongRentInstalmentDetailBean> getInstalmentList() {
        return instalmentList;
    }

    public void setInstalmentList(List<LongRentInstalmentDetailBean> instalmentList) {
        this.instalmentList = instalmentList;
    }

    public double getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(double originalPrice) {
        this.originalPrice = originalPrice;
    }

    public double getPreferentialPrice() {
        return preferentialPrice;
    }

    public void setPreferentialPrice(double preferentialPrice) {
        this.preferentialPrice = preferentialPrice;
    }

    public int getRentDays() {
        return rentDays;
    }

    public void setRentDays(int rentDays) {
        this.rentDays = rentDays;
    }

    public double getRental() {
        return rental;
    }

    public void setRental(double rental) {
        this.rental = rental;
    }

    public List<ShortRentDayAndPriceBean> getList() {
        return list;
    }

    public void setList(List<ShortRentDayAndPriceBean> list) {
        this.list = list;
    }
}
