package com.fendatix.changan.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A review tag of a car model; nameAndCount is the label shown, such as "外观漂亮(12)".
 */
public class TestCarEvaluateReviewsBean implements Parcelable {

    private long id;
    private String nameAndCount;

    /**
     * Read order is id, nameAndCount. It must stay in step with writeToParcel.
     */
    protected TestCarEvaluateReviewsBean(Parcel in) {
        id = in.readLong();
        nameAndCount = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(nameAndCount);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TestCarEvaluateReviewsBean> CREATOR = new Creator<TestCarEvaluateReviewsBean>() {
        @Override
        public TestCarEvaluateReviewsBean createFromParcel(Parcel in) {
            return new TestCarEvaluateReviewsBean(in);
        }

        @Override
        public TestCarEvaluateReviewsBean[] newArray(int size) {
            return new TestCarEvaluateReviewsBean[size];
        }
    };

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getNameAndCount() {
        return nameAndCount;
    }

    public void setNameAndCount(String nameAndCount) {
        this.nameAndCount = nameAndCount;
    }
}
