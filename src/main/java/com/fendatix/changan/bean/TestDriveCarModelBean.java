/*
 * Describes one car model with display strings, a few integer fields and two nested lists of
 * images and reviews, and can be carried between Android components as a Parcelable. writeToParcel
 * emits the scalar fields in declaration order, then the image list, then the review list. The
 * Parcel constructor, reached through CREATOR, reads them back in that same order. The nested
 * lists rely on the element classes' own CREATOR objects, so those classes must stay
 * parcel-compatible with this one.
 */
package com.fendatix.changan.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class TestDriveCarModelBean implements Parcelable {


    private long id;
    private String thumbnail;
    private String introduce;
    private String name;
    private String price;
    private String batterylife;
    private String carlevel;
    private String consume;
    private String displacement;
    private String geartype;
    private int powertype;
    private String powertypename;
    private int seating;
    private int isddrive;
    private int istdrive;
    private List<TestCarDetailImgs> images;
    private List<TestCarEvaluateReviewsBean> reviews;

    /**
     * Declared explicitly because the Parcel constructor below would otherwise suppress the
     * default one. A new instance starts with every reference null and every int 0.
     */
    public TestDriveCarModelBean() {
    }

    /**
     * Protected, so code outside the package and subclasses rebuilds instances only through
     * CREATOR. Reads must follow writeToParcel field for field.
     */
    protected TestDriveCarModelBean(Parcel in) {
        id = in.readLong();
        thumbnail = in.readString();
        introduce = in.readString();
        name = in.readString();
        price = in.readString();
        batterylife = in.readString();
        carlevel = in.readString();
        consume = in.readString();
        displacement = in.readString();
        geartype = in.readString();
        // powertype, seating, isddrive and istdrive are ints. powertypename is carried as its own
        // string and is not derived from powertype here.
        powertype = in.readInt();
        powertypename = in.readString();
        seating = in.readInt();
        isddrive = in.readInt();
        istdrive = in.readInt();
        // createTypedArrayList returns null when the writer stored a null list, so images and
        // reviews may be null after unparcelling; an empty list round-trips as an empty ArrayList.
        images = in.createTypedArrayList(TestCarDetailImgs.CREATOR);
        reviews = in.createTypedArrayList(TestCarEvaluateReviewsBean.CREATOR);
    }

    public static final Creator<TestDriveCarModelBean> CREATOR = new Creator<TestDriveCarModelBean>() {
        @Override
        public TestDriveCarModelBean createFromParcel(Parcel in) {
            return new TestDriveCarModelBean(in);
        }

        @Override
        public TestDriveCarModelBean[] newArray(int size) {
            return new TestDriveCarModelBean[size];
        }
    };

    @Override
    public int describeContents() {
        // 0: no field carries a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(thumbnail);
        dest.writeString(introduce);
        dest.writeString(name);
        dest.writeString(price);
        dest.writeString(batterylife);
        dest.writeString(carlevel);
        dest.writeString(consume);
        dest.writeString(displacement);
        dest.writeString(geartype);
        dest.writeInt(powertype);
        dest.writeString(powertypename);
        dest.writeInt(seating);
        dest.writeInt(isddrive);
        dest.writeInt(istdrive);
        // The lists go last, images before reviews. writeTypedList records the element count, or a
        // null marker, and then writes each element through its own writeToParcel.
        dest.writeTypedList(images);
        dest.writeTypedList(reviews);
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getBatterylife() {
        return batterylife;
    }

    public void setBatterylife(String batterylife) {
        this.batterylife = batterylife;
    }

    public String getCarlevel() {
        return carlevel;
    }

    public void setCarlevel(String carlevel) {
        this.carlevel = carlevel;
    }

    public String getConsume() {
        return consume;
    }

    public void setConsume(String consume) {
        this.consume = consume;
    }

    public String getDisplacement() {
        return displacement;
    }

    public void setDisplacement(String displacement) {
        this.displacement = displacement;
    }

    public String getGeartype() {
        return geartype;
    }

    public void setGeartype(String geartype) {
        this.geartype = geartype;
    }

    public int getPowertype() {
        return powertype;
    }

    public void setPowertype(int powertype) {
        this.powertype = powertype;
    }

    public String getPowertypename() {
        return powertypename;
    }

    public void setPowertypename(String powertypename) {
        this.powertypename = powertypename;
    }

    public int getSeating() {
        return seating;
    }

    public void setSeating(int seating) {
        this.seating = seating;
    }

    public int getIsddrive() {
        return isddrive;
    }

    public void setIsddrive(int isddrive) {
        this.isddrive = isddrive;
    }

    public int getIstdrive() {
        return istdrive;
    }

    public void setIstdrive(int istdrive) {
        this.istdrive = istdrive;
    }

    /**
     * Returns the stored list itself, so a caller that modifies it changes this bean's contents.
     */
    public List<TestCarDetailImgs> getImages() {
        return images;
    }

    public void setImages(List<TestCarDetailImgs> images) {
        this.images = images;
    }

    public List<TestCarEvaluateReviewsBean> getReviews() {
        return reviews;
    }

    public void setReviews(List<TestCarEvaluateReviewsBean> reviews) {
        this.reviews = reviews;
    }
}
