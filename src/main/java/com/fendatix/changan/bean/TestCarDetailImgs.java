package com.fendatix.changan.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One picture of a test-drive car model, parcelled inside TestDriveCarModelBean.
 */
public class TestCarDetailImgs implements Parcelable {

    private String image;

    /**
     * Read order is image. It must stay in step with writeToParcel.
     */
    protected TestCarDetailImgs(Parcel in) {
        image = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(image);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TestCarDetailImgs> CREATOR = new Creator<TestCarDetailImgs>() {
        @Override
        public TestCarDetailImgs createFromParcel(Parcel in) {
            return new TestCarDetailImgs(in);
        }

        @Override
        public TestCarDetailImgs[] newArray(int size) {
            return new TestCarDetailImgs[size];
        }
    };

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
