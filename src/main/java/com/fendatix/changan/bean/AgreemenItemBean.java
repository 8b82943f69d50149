package com.fendatix.changan.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One agreement of AgreementListBean. Only its id is used: the ids are joined by commas when the
 * user accepts.
 */
public class AgreemenItemBean implements Parcelable {

    private long id;

    protected AgreemenItemBean(Parcel in) {
        id = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AgreemenItemBean> CREATOR = new Creator<AgreemenItemBean>() {
        @Override
        public AgreemenItemBean createFromParcel(Parcel in) {
            return new AgreemenItemBean(in);
        }

        @Override
        public AgreemenItemBean[] newArray(int size) {
            return new AgreemenItemBean[size];
        }
    };

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
