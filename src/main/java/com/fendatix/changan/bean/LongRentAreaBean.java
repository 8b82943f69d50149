/*
 * Holds an area id and name with its list of LongRentStoreBean entries and passes them across
 * Android components as a Parcelable; each store in the list is flattened by its own Parcelable
 * code.
 */
package com.fendatix.changan.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class LongRentAreaBean implements Parcelable {
    private long csaId;
    private String csaName;
    private List<LongRentStoreBean> stores;

    public LongRentAreaBean() {
    }

    protected LongRentAreaBean(Parcel in) {
        csaId = in.readLong();
        csaName = in.readString();
        // createTypedArrayList returns null when writeTypedList was given null, so a null stores
        // list stays null after unparceling instead of becoming empty.
        stores = in.createTypedArrayList(LongRentStoreBean.CREATOR);
    }

    public static final Creator<LongRentAreaBean> CREATOR = new Creator<LongRentAreaBean>() {
        @Override
        public LongRentAreaBean createFromParcel(Parcel in) {
            return new LongRentAreaBean(in);
        }

        @Override
        public LongRentAreaBean[] newArray(int size) {
            return new LongRentAreaBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(csaId);
        dest.writeString(csaName);
        // Must stay after the name, matching the read order of the Parcel constructor.
        dest.writeTypedList(stores);
    }

    public long getCsaId() {
        return csaId;
    }

    public void setCsaId(long csaId) {
        this.csaId = csaId;
    }

    public String getCsaName() {
        return csaName;
    }

    public void setCsaName(String csaName) {
        this.csaName = csaName;
    }

    public List<LongRentStoreBean> getStores() {
        return stores;
    }

    public void setStores(List<LongRentStoreBean> stores) {
        this.stores = stores;
    }
}
