/*
 * Describes one order in use together with its car data and the Bluetooth details needed to reach
 * the car, and moves it between Android components as a Parcelable. The only constructor reads
 * from a Parcel. Outside this package and its subclasses, a new instance therefore comes from
 * CREATOR and is then changed through setters. writeToParcel and that constructor handle sixteen
 * fields in one fixed order, which both sides must keep.
 */
package com.fendatix.changan.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 目前使用中的订单包含了车和蓝牙钥匙的对应信息
 */

public class LongOrShortUsingOrderBean implements Parcelable {
    private long orderId;
    private long carId;
    private String carno;
    private String image;
    /**
     * Held as an int rather than a boolean, so any value the source sends is kept as received.
     */
    private int ischarging; //表示充电状态
    private String modelName;
    /**
     * Kept as a string, with no numeric parsing in this class.
     */
    private String power;

    private String endurance; //剩余续航里程
    private int powerType;

    private String previewimg;
    private int bltable; //蓝牙是否可用
    private String authCode;

    private String bltKey;  //蓝牙钥匙
    private String bltMacAddr; //连接设备MAC
    private String bltName; //连接设备Name
    private String message;

    /**
     * Reads two longs, then strings and ints interleaved exactly as writeToParcel writes them.
     * Parcel stores no field names, so an int read where a string was written shifts every later
     * field.
     */
    protected LongOrShortUsingOrderBean(Parcel in) {
        orderId = in.readLong();
        carId = in.readLong();
        carno = in.readString();
        image = in.readString();
        ischarging = in.readInt();
        modelName = in.readString();
        power = in.readString();
        endurance = in.readString();
        powerType = in.readInt();
        previewimg = in.readString();
        bltable = in.readInt();
        authCode = in.readString();
        bltKey = in.readString();
        bltMacAddr = in.readString();
        bltName = in.readString();
        message = in.readString();
    }

    /**
     * createFromParcel delegates to the Parcel constructor; newArray returns an array whose slots
     * are all null.
     */
    public static final Creator<LongOrShortUsingOrderBean> CREATOR = new Creator<LongOrShortUsingOrderBean>() {
        @Override
        public LongOrShortUsingOrderBean createFromParcel(Parcel in) {
            return new LongOrShortUsingOrderBean(in);
        }

        @Override
        public LongOrShortUsingOrderBean[] newArray(int size) {
            return new LongOrShortUsingOrderBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The three ints sit at positions five, nine and eleven of the sixteen values; a new field
     * must be added at the same position here and in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(orderId);
        dest.writeLong(carId);
        dest.writeString(carno);
        dest.writeString(image);
        dest.writeInt(ischarging);
        dest.writeString(modelName);
        dest.writeString(power);
        dest.writeString(endurance);
        dest.writeInt(powerType);
        dest.writeString(previewimg);
        dest.writeInt(bltable);
        dest.writeString(authCode);
        dest.writeString(bltKey);
        dest.writeString(bltMacAddr);
        dest.writeString(bltName);
        dest.writeString(message);
    }

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public long getCarId() {
        return carId;
    }

    public void setCarId(long carId) {
        this.carId = carId;
    }

    public String getCarno() {
        return carno;
    }

    public void setCarno(String carno) {
        this.carno = carno;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getIscharging() {
        return ischarging;
    }

    public void setIscharging(int ischarging) {
        this.ischarging = ischarging;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public String getPower() {
        return power;
    }

    public void setPower(String power) {
        this.power = power;
    }

    public String getEndurance() {
        return endurance;
    }

    public void setEndurance(String endurance) {
        this.endurance = endurance;
    }

    public int getPowerType() {
        return powerType;
    }

    public void setPowerType(int powerType) {
        this.powerType = powerType;
    }

    public String getPreviewimg() {
        return previewimg;
    }

    public void setPreviewimg(String previewimg) {
        this.previewimg = previewimg;
    }

    public int getBltable() {
        return bltable;
    }

    public void setBltable(int bltable) {
        this.bltable = bltable;
    }

    public String getAuthCode() {
        return authCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public String getBltKey() {
        return bltKey;
    }

    public void setBltKey(String bltKey) {
        this.bltKey = bltKey;
    }

    public String getBltMacAddr() {
        return bltMacAddr;
    }

    public void setBltMacAddr(String bltMacAddr) {
        this.bltMacAddr = bltMacAddr;
    }

    public String getBltName() {
        return bltName;
    }

    public void setBltName(String bltName) {
        this.bltName = bltName;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
