/*
 * Parcelable accident report tied to an order: time, channel, description, image strings, type,
 * car number, casualties, identity images and a list of AccidentPersonContactBean entries. The
 * protected Parcel constructor and writeToParcel share one order, with the typed list written
 * before orderId. accidentTypeTxt is not parceled, because getAccidentTypeTxt rebuilds it from
 * accidentType on each call.
 */
package com.fendatix.changan.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CarReportTroubleBean implements Parcelable {

    /**
     * id : 0
     * accidentAddTime : 0
     * accidentChannel : 0
     * accidentDecipt : string
     * accidentImages : string
     * accidentType : 0
     * carNumber : string
     * casualties : 0
     * identifyImages : string
     * list : [{"address":"string","id":0,"licence":"string","licenceImgs":"string","name":"string","phone":"string"}]
     * orderId : 0
     */

    private long id;
    private long accidentAddTime;
    private int accidentChannel;
    private String accidentDecipt;
    private String accidentImages;
    private int accidentType;
    private String carNumber;
    private int casualties;
    private String identifyImages;
    private long orderId;
    /**
     * Not part of the parcel; it holds only the last label built by the getter.
     */
    private String accidentTypeTxt;
    private List<AccidentPersonContactBean> list;

    /**
     * Sole constructor; it must read in the order writeToParcel writes: id, add time, channel,
     * description, accident images, type, car number, casualties, identity images, list, orderId.
     */
    protected CarReportTroubleBean(Parcel in) {
        id = in.readLong();
        accidentAddTime = in.readLong();
        accidentChannel = in.readInt();
        accidentDecipt = in.readString();
        accidentImages = in.readString();
        accidentType = in.readInt();
        carNumber = in.readString();
        casualties = in.readInt();
        identifyImages = in.readString();
        // Uses AccidentPersonContactBean.CREATOR to rebuild each entry; a null list written by
        // writeTypedList reads back as null.
        list = in.createTypedArrayList(AccidentPersonContactBean.CREATOR);
        orderId = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeLong(accidentAddTime);
        dest.writeInt(accidentChannel);
        dest.writeString(accidentDecipt);
        dest.writeString(accidentImages);
        dest.writeInt(accidentType);
        dest.writeString(carNumber);
        dest.writeInt(casualties);
        dest.writeString(identifyImages);
        // Written ahead of orderId, so the constructor must read the list before the final long.
        dest.writeTypedList(list);
        dest.writeLong(orderId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CarReportTroubleBean> CREATOR = new Creator<CarReportTroubleBean>() {
        @Override
        public CarReportTroubleBean createFromParcel(Parcel in) {
            return new CarReportTroubleBean(in);
        }

        @Override
        public CarReportTroubleBean[] newArray(int size) {
            return new CarReportTroubleBean[size];
        }
    };

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getAccidentAddTime() {
        return accidentAddTime;
    }

    public void setAccidentAddTime(long accidentAddTime) {
        this.accidentAddTime = accidentAddTime;
    }

    public int getAccidentChannel() {
        return accidentChannel;
    }

    public void setAccidentChannel(int accidentChannel) {
        this.accidentChannel = accidentChannel;
    }

    public String getAccidentDecipt() {
        return accidentDecipt;
    }

    public void setAccidentDecipt(String accidentDecipt) {
        this.accidentDecipt = accidentDecipt;
    }

    public String getAccidentImages() {
        return accidentImages;
    }

    public void setAccidentImages(String accidentImages) {
        this.accidentImages = accidentImages;
    }

    public int getAccidentType() {
        return accidentType;
    }

    public void setAccidentType(int accidentType) {
        this.accidentType = accidentType;
    }

    public String getCarNumber() {
        return carNumber;
    }

    public void setCarNumber(String carNumber) {
        this.carNumber = carNumber;
    }

    public int getCasualties() {
        return casualties;
    }

    public void setCasualties(int casualties) {
        this.casualties = casualties;
    }

    public String getIdentifyImages() {
        return identifyImages;
    }

    public void setIdentifyImages(String identifyImages) {
        this.identifyImages = identifyImages;
    }

    public List<AccidentPersonContactBean> getList() {
        return list;
    }

    public void setList(List<AccidentPersonContactBean> list) {
        this.list = list;
    }

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    /**
     * Maps accidentType to a Chinese label: 0 simple accident, 1 single-party accident, 2 our side
     * fully at fault, 3 other side fully at fault, 4 equal liability. Any other value, such as 5,
     * yields an empty string, because the field is reset before the switch.
     */
    public String getAccidentTypeTxt() {
        accidentTypeTxt = "";
        switch (getAccidentType()) {
            case 0:
                accidentTypeTxt = "简易事故";
                break;
            case 1:
                accidentTypeTxt = "单方事故";
                break;
            case 2:
                accidentTypeTxt = "我方全责";
                break;
            case 3:
                accidentTypeTxt = "对方全责";
                break;
            case 4:
                accidentTypeTxt = "同等责任";
                break;
            default:
                break;
        }
        return accidentTypeTxt;
    }

    /**
     * Lasts only until the next getAccidentTypeTxt call, which overwrites the field from
     * accidentType.
     */
    public void setAccidentTypeTxt(String accidentTypeTxt) {
        this.accidentTypeTxt = accidentTypeTxt;
    }

}
