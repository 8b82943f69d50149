/*
 * Holds one service's frozen deposit, split into cash and unionpay amounts, and parcels them as
 * two doubles; UserDepositionBean nests three of these.
 */
package com.fendatix.changan.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class UserDepositionFreezeBean implements Parcelable {
    /**
     * cash : 500
     * unionpay : 500
     */

    private double cash;
    private double unionpay;

    /**
     * Reads cash and then unionpay, matching writeToParcel. A record written as 500 and 125 comes
     * back into the same fields only while both methods keep this order.
     */
    protected UserDepositionFreezeBean(Parcel in) {
        cash = in.readDouble();
        unionpay = in.readDouble();
    }

    public static final Creator<UserDepositionFreezeBean> CREATOR = new Creator<UserDepositionFreezeBean>() {
        @Override
        public UserDepositionFreezeBean createFromParcel(Parcel in) {
            return new UserDepositionFreezeBean(in);
        }

        @Override
        public UserDepositionFreezeBean[] newArray(int size) {
            return new UserDepositionFreezeBean[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(cash);
        dest.writeDouble(unionpay);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public double getCash() {
        return cash;
    }

    public void setCash(double cash) {
        this.cash = cash;
    }

    public double getUnionpay() {
        return unionpay;
    }

    public void setUnionpay(double unionpay) {
        this.unionpay = unionpay;
    }
}
