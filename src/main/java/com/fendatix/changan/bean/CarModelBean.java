package com.fendatix.changan.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The model of a unit car, parcelled inside UnitCarsBean. type 1 is an electric car.
 */
public class CarModelBean implements Parcelable {

    private int type;

    /**
     * Read order is type. It must stay in step with writeToParcel.
     */
    protected CarModelBean(Parcel in) {
        type = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CarModelBean> CREATOR = new Creator<CarModelBean>() {
        @Override
        public CarModelBean createFromParcel(Parcel in) {
            return new CarModelBean(in);
        }

        @Override
        public CarModelBean[] newArray(int size) {
            return new CarModelBean[size];
        }
    };

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
