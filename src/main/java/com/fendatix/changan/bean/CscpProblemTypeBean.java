package com.fendatix.changan.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A problem type of a car part report, parcelled inside ReportPartBean. spId is sent as the
 * problem type and also serves as a view id.
 */
public class CscpProblemTypeBean implements Parcelable {

    private int spId;
    private String spName;

    /**
     * Read order is spId, spName. It must stay in step with writeToParcel.
     */
    protected CscpProblemTypeBean(Parcel in) {
        spId = in.readInt();
        spName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(spId);
        dest.writeString(spName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CscpProblemTypeBean> CREATOR = new Creator<CscpProblemTypeBean>() {
        @Override
        public CscpProblemTypeBean createFromParcel(Parcel in) {
            return new CscpProblemTypeBean(in);
        }

        @Override
        public CscpProblemTypeBean[] newArray(int size) {
            return new CscpProblemTypeBean[size];
        }
    };

    public int getSpId() {
        return spId;
    }

    public void setSpId(int spId) {
        this.spId = spId;
    }

    public String getSpName() {
        return spName;
    }

    public void setSpName(String spName) {
        this.spName = spName;
    }
}
