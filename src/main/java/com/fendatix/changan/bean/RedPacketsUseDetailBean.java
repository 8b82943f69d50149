/*
 * Records one use of a card coin: the amount used, the order id, the time of use and a note. It
 * can be sent through an Android Parcel. With no constructor declared, the class has Java's
 * default no-arg constructor. CREATOR builds an empty instance with it and fills the four fields
 * straight from the Parcel, in the order writeToParcel writes them.
 */
package com.fendatix.changan.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @className: RedPacketsUseDetailBean
 * @description: 卡币使用明细实体
 */
public class RedPacketsUseDetailBean implements Parcelable {
    private double count;   //使用金额
    private int orderId;    //订单ID
    private long addTime;   //使用时间
    private String profile; //使用说明

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(this.count);
        dest.writeInt(this.orderId);
        dest.writeLong(this.addTime);
        dest.writeString(this.profile);
    }

    public static final Creator<RedPacketsUseDetailBean> CREATOR = new Creator<RedPacketsUseDetailBean>() {
        @Override
        public RedPacketsUseDetailBean createFromParcel(Parcel in) {
            // The anonymous Creator sits inside this class, so it can assign the private fields
            // directly without setters.
            RedPacketsUseDetailBean redPacketsUseDetailBean = new RedPacketsUseDetailBean();
            redPacketsUseDetailBean.count = in.readDouble();
            redPacketsUseDetailBean.orderId = in.readInt();
            redPacketsUseDetailBean.addTime = in.readLong();
            redPacketsUseDetailBean.profile = in.readString();
            return redPacketsUseDetailBean;
        }

        @Override
        public RedPacketsUseDetailBean[] newArray(int size) {
            return new RedPacketsUseDetailBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public double getCount() {
        return count;
    }

    public void setCount(double count) {
        this.count = count;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public long getAddTime() {
        return addTime;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    public String getProfile() {
        return profile;
    }

    public void setProfile(String profile) {
        this.profile = profile;
    }
}
