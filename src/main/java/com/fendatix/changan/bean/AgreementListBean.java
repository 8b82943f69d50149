/*
 * Parcelable pair of a content string and a list of AgreemenItemBean entries; the protected Parcel
 * constructor is its sole constructor, so instances are built from a Parcel.
 */
package com.fendatix.changan.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class AgreementListBean implements Parcelable {

    private String content;

    private List<AgreemenItemBean> list;
    protected AgreementListBean(Parcel in) {
        content = in.readString();
        // Pairs with writeTypedList below and relies on AgreemenItemBean.CREATOR; a null list
        // written there comes back as null, not empty.
        list = in.createTypedArrayList(AgreemenItemBean.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(content);
        dest.writeTypedList(list);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<AgreemenItemBean> getList() {
        return list;
    }

    public void setList(List<AgreemenItemBean> list) {
        this.list = list;
    }

    public static final Creator<AgreementListBean> CREATOR = new Creator<AgreementListBean>() {
        @Override
        public AgreementListBean createFromParcel(Parcel in) {
            return new AgreementListBean(in);
        }

        @Override
        public AgreementListBean[] newArray(int size) {
            return new AgreementListBean[size];
        }
    };


}
