/*
 * Carries a brand's id, name and image between screens as a Parcelable. writeToParcel writes the
 * three fields in order, and CREATOR rebuilds the object through the protected Parcel constructor,
 * which reads them back in the same order.
 */
package com.fendatix.changan.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A car brand of the test-drive pages, passed to CarModelBrandsActivity as the "carBrandsBean"
 * extra.
 */
public class CarBrandsBean implements Parcelable {

    private long id;
    private String name;
    private String image;

    /**
     * Read order is id, name, image. It must stay in step with writeToParcel.
     */
    protected CarBrandsBean(Parcel in) {
        id = in.readLong();
        name = in.readString();
        image = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // id is a long, so it is written with writeLong to match the readLong in the constructor;
        // a different width would shift every later field.
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeString(image);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this static field by name when unparcelling; createFromParcel passes the
     * Parcel to the constructor, so the read order is kept in one place.
     */
    public static final Creator<CarBrandsBean> CREATOR = new Creator<CarBrandsBean>() {
        @Override
        public CarBrandsBean createFromParcel(Parcel in) {
            return new CarBrandsBean(in);
        }

        @Override
        public CarBrandsBean[] newArray(int size) {
            return new CarBrandsBean[size];
        }
    };

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
