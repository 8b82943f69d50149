/*
 * Carries one violation record, holding its business type and status as integer codes that the two
 * label getters turn into fixed display labels. The class is Parcelable: the Parcel constructor
 * reads all ten fields in the order writeToParcel writes them, and that includes the two label
 * strings.
 */
package com.fendatix.changan.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ViolationBean implements Parcelable {

    /**
     * bizType : 1
     * decipt :
     * money : 200
     * orderId : 144811
     * score : 3
     * status : 2
     * time : 1484585700000
     */

    private String address;
    private int bizType;
    private String decipt;
    private double money;
    private long orderId;
    private int score;
    private int status;
    private long time;

    /**
     * Both labels are filled by their getters from bizType and status. A parceled copy holds
     * whatever was last stored in these fields, which is null if neither a getter nor a setter
     * ran, until a getter rebuilds them.
     */
    private String bizTypeStr;
    private String statusStr;

    /**
     * The field order here must match writeToParcel exactly, because Parcel stores values by
     * position; the strings address and decipt sit between numeric fields, and the two labels come
     * last.
     */
    protected ViolationBean(Parcel in) {
        address = in.readString();
        bizType = in.readInt();
        decipt = in.readString();
        money = in.readDouble();
        orderId = in.readLong();
        score = in.readInt();
        status = in.readInt();
        time = in.readLong();
        bizTypeStr = in.readString();
        statusStr = in.readString();
    }

    public static final Creator<ViolationBean> CREATOR = new Creator<ViolationBean>() {
        @Override
        public ViolationBean createFromParcel(Parcel in) {
            return new ViolationBean(in);
        }

        @Override
        public ViolationBean[] newArray(int size) {
            return new ViolationBean[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(address);
        dest.writeInt(bizType);
        dest.writeString(decipt);
        dest.writeDouble(money);
        dest.writeLong(orderId);
        dest.writeInt(score);
        dest.writeInt(status);
        dest.writeLong(time);
        dest.writeString(bizTypeStr);
        dest.writeString(statusStr);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Leaves every field at its default, zero or null, for callers that fill the object through
     * setters.
     */
    public ViolationBean(){}

    public int getBizType() {
        return bizType;
    }

    public void setBizType(int bizType) {
        this.bizType = bizType;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDecipt() {
        return decipt;
    }

    public void setDecipt(String decipt) {
        this.decipt = decipt;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    /**
     * Rebuilds the label on every call. It first resets the field to an empty string, then maps
     * codes 1 to 4 to fixed labels; any other code, such as 0 or 5, produces and stores the empty
     * string. A value passed to setBizTypeStr is replaced the next time this method runs.
     */
    public String getBizTypeStr() {
        bizTypeStr = "";
        switch (getBizType()){
            case 1 :
                bizTypeStr = "分时";
                break;
            case 2 :
                bizTypeStr = "试驾";
                break;
            case 3 :
                bizTypeStr = "长短租";
                break;
            case 4 :
                bizTypeStr = "网约车";
                break;
        }
        return bizTypeStr;
    }

    public void setBizTypeStr(String bizTypeStr) {
        this.bizTypeStr = bizTypeStr;
    }

    /**
     * Uses the same pattern as getBizTypeStr but reads status. Codes 0 to 3 map to fixed labels,
     * and any other code, such as -1 or 4, returns and stores an empty string.
     */
    public String getStatusStr() {
        statusStr = "";
        switch (getStatus()){
            case 0 :
                statusStr = "未交款，未处理";
                break;
            case 1 :
                statusStr = "未交款，已处理";
                break;
            case 2 :
                statusStr = "已交款，已处理";
                break;
            case 3 :
                statusStr = "等待查询";
                break;
        }
        return statusStr;
    }

    public void setStatusStr(String statusStr) {
        this.statusStr = statusStr;
    }
}
