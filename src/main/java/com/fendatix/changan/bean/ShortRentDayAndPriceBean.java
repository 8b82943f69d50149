/*
 * Holds three ready-made display strings for a short-rent option: original price, rental period
 * and total rent. The sample values in the comment show currency signs and labels already inside
 * the text. The fields are sent through an Android Parcel in a fixed order. The only constructor
 * reads from a Parcel, so outside the package and its subclasses, instances come through CREATOR.
 */
package com.fendatix.changan.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ShortRentDayAndPriceBean implements Parcelable {

    /**
     * originalPrice : ￥254.00
     * rentDays : 租期1天
     * rental : 总租金:￥190.82
     */

    private String originalPrice;
    private String rentDays;
    private String rental;

    /**
     * Reads the three strings in the order writeToParcel writes them. Null values round-trip as
     * null.
     */
    protected ShortRentDayAndPriceBean(Parcel in) {
        originalPrice = in.readString();
        rentDays = in.readString();
        rental = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(originalPrice);
        dest.writeString(rentDays);
        dest.writeString(rental);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The annotation only silences an unused warning. The Parcel framework still needs this
     * CREATOR to rebuild instances.
     */
    @SuppressWarnings("unused")
    public static final Creator<ShortRentDayAndPriceBean> CREATOR = new Creator<ShortRentDayAndPriceBean>() {
        @Override
        public ShortRentDayAndPriceBean createFromParcel(Parcel in) {
            return new ShortRentDayAndPriceBean(in);
        }

        @Override
        public ShortRentDayAndPriceBean[] newArray(int size) {
            return new ShortRentDayAndPriceBean[size];
        }
    };

    public String getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public String getRentDays() {
        return rentDays;
    }

    public void setRentDays(String rentDays) {
        this.rentDays = rentDays;
    }

    public String getRental() {
        return rental;
    }

    public void setRental(String rental) {
        this.rental = rental;
    }
}
