package com.fendatix.changan.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Contact person of a multi-car accident: name and mobile. Sent in the report's "list" and read
 * back inside CarReportTroubleBean.
 */
public class AccidentPersonContactBean implements Parcelable {

    private String name;
    private String mobile;

    public AccidentPersonContactBean(String name, String mobile) {
        this.name = name;
        this.mobile = mobile;
    }

    /**
     * Read order is name, mobile. It must stay in step with writeToParcel.
     */
    protected AccidentPersonContactBean(Parcel in) {
        name = in.readString();
        mobile = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(mobile);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AccidentPersonContactBean> CREATOR = new Creator<AccidentPersonContactBean>() {
        @Override
        public AccidentPersonContactBean createFromParcel(Parcel in) {
            return new AccidentPersonContactBean(in);
        }

        @Override
        public AccidentPersonContactBean[] newArray(int size) {
            return new AccidentPersonContactBean[size];
        }
    };

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
