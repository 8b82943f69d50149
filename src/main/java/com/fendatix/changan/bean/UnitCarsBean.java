/*
 * Describes one car: its model, fuel and battery readings, outlet location, hourly and daily rent,
 * and a list of OrderTimeLineBean entries. It carries all of this through an Android Parcel.
 * writeToParcel writes the scalar fields in declaration order, the nested CarModelBean as a
 * Parcelable and the orders as a typed list. CREATOR reads them back in the same order into a new
 * instance. The write and read sequences must match one for one, because a Parcel stores only
 * values and a skipped or reordered field would misread every value after it.
 */
package com.fendatix.changan.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class UnitCarsBean implements Parcelable {

    private String speed;
    private String carno;
    /**
     * A nested model object that is parcelled as a whole through writeParcelable, so CarModelBean
     * must itself implement Parcelable.
     */
    private CarModelBean carmodel;
    private String number;
    private String oil;
    private long id;
    private String endurance;
    private int color;
    private String power;
    private String ischarging;
    private String evBattery;
    private String images;
    private String previewimg;
    private long outletsId;
    private String outletsName;
    private double outletsLatitude;
    private double outletsLongitude;
    private double hourRent;
    private double dayRent;
    /**
     * Null on a bean built with the no-arg constructor until setOrders is called. After
     * createFromParcel it is never null, because the reader creates a new ArrayList before filling
     * it.
     */
    private List<OrderTimeLineBean> orders;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes 20 fields. This order is the contract that the CREATOR below depends on, so any
     * change here must be repeated there.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.speed);
        dest.writeString(this.carno);
        // writeParcelable records the object's class name along with its data, so the reader can
        // recreate the right type. The flags are passed on to the nested write.
        dest.writeParcelable(this.carmodel, flags);
        dest.writeString(this.number);
        dest.writeString(this.oil);
        dest.writeLong(this.id);
        dest.writeString(this.endurance);
        dest.writeInt(this.color);
        dest.writeString(this.power);
        dest.writeString(this.ischarging);
        dest.writeString(this.evBattery);
        dest.writeString(this.images);
        dest.writeString(this.previewimg);
        dest.writeLong(this.outletsId);
        dest.writeString(this.outletsName);
        dest.writeDouble(this.outletsLatitude);
        dest.writeDouble(this.outletsLongitude);
        dest.writeDouble(this.hourRent);
        dest.writeDouble(this.dayRent);
        // writeTypedList writes the element count and then each OrderTimeLineBean without its
        // class name. For that reason the reader must supply OrderTimeLineBean.CREATOR to rebuild
        // them.
        dest.writeTypedList(this.orders);
    }

    public static final Parcelable.Creator<UnitCarsBean> CREATOR = new Creator<UnitCarsBean>() {
        @Override
        public UnitCarsBean createFromParcel(Parcel in) {
            UnitCarsBean bean = new UnitCarsBean();
            bean.speed = in.readString();
            bean.carno = in.readString();
            // The class loader of CarModelBean is passed so that the class named in the Parcel can
            // be found. The result type is inferred from the field it is assigned to.
            bean.carmodel = in.readParcelable(CarModelBean.class.getClassLoader());
            bean.number = in.readString();
            bean.oil = in.readString();
            bean.id = in.readLong();
            bean.endurance = in.readString();
            bean.color = in.readInt();
            bean.power = in.readString();
            bean.ischarging = in.readString();
            bean.evBattery = in.readString();
            bean.images = in.readString();
            bean.previewimg = in.readString();
            bean.outletsId = in.readLong();
            bean.outletsName = in.readString();
            bean.outletsLatitude = in.readDouble();
            bean.outletsLongitude = in.readDouble();
            bean.hourRent = in.readDouble();
            bean.dayRent = in.readDouble();
            // readTypedList adds into an existing list rather than returning one, so an empty
            // ArrayList is created first. For a sent list of three orders, it reads the count 3
            // and then appends three OrderTimeLineBean objects in their original order.
            bean.orders = new ArrayList<>();
            in.readTypedList(bean.orders, OrderTimeLineBean.CREATOR);
            return bean;
        }

        @Override
        public UnitCarsBean[] newArray(int size) {
            return new UnitCarsBean[size];
        }
    };

    public String getSpeed() {
        return speed;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }

    public String getCarno() {
        return carno;
    }

    public void setCarno(String carno) {
        this.carno = carno;
    }

    public CarModelBean getCarmodel() {
        return carmodel;
    }

    public void setCarmodel(CarModelBean carmodel) {
        this.carmodel = carmodel;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getOil() {
        return oil;
    }

    public void setOil(String oil) {
        this.oil = oil;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getEndurance() {
        return endurance;
    }

    public void setEndurance(String endurance) {
        this.endurance = endurance;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public String getPower() {
        return power;
    }

    public void setPower(String power) {
        this.power = power;
    }

    public String getIscharging() {
        return ischarging;
    }

    public void setIscharging(String ischarging) {
        this.ischarging = ischarging;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made by the caller alter this bean's
     * orders.
     */
    public List<OrderTimeLineBean> getOrders() {
        return orders;
    }

    /**
     * Stores the given list reference without copying it.
     */
    public void setOrders(List<OrderTimeLineBean> orders) {
        this.orders = orders;
    }

    public String getEvBattery() {
        return evBattery;
    }

    public void setEvBattery(String evBattery) {
        this.evBattery = evBattery;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public String getPreviewimg() {
        return previewimg;
    }

    public void setPreviewimg(String previewimg) {
        this.previewimg = previewimg;
    }

    public long getOutletsId() {
        return outletsId;
    }

    public void setOutletsId(long outletsId) {
        this.outletsId = outletsId;
    }

    public double getOutletsLatitude() {
        return outletsLatitude;
    }

    public void setOutletsLatitude(double outletsLatitude) {
        this.outletsLatitude = outletsLatitude;
    }

    public double getOutletsLongitude() {
        return outletsLongitude;
    }

    public void setOutletsLongitude(double outletsLongitude) {
        this.outletsLongitude = outletsLongitude;
    }

    public String getOutletsName() {
        return outletsName;
    }

    public void setOutletsName(String outletsName) {
        this.outletsName = outletsName;
    }

    public double getDayRent() {
        return dayRent;
    }

    public void setDayRent(double dayRent) {
        this.dayRent = dayRent;
    }

    public double getHourRent() {
        return hourRent;
    }

    public void setHourRent(double hourRent) {
        this.hourRent = hourRent;
    }
}
