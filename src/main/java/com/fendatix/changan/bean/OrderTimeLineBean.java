package com.fendatix.changan.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An order entry of a unit car, parcelled inside UnitCarsBean. No caller reads its fields yet.
 */
public class OrderTimeLineBean implements Parcelable {

    /**
     * Nothing is parcelled: the bean has no fields.
     */
    protected OrderTimeLineBean(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<OrderTimeLineBean> CREATOR = new Creator<OrderTimeLineBean>() {
        @Override
        public OrderTimeLineBean createFromParcel(Parcel in) {
            return new OrderTimeLineBean(in);
        }

        @Override
        public OrderTimeLineBean[] newArray(int size) {
            return new OrderTimeLineBean[size];
        }
    };
}
