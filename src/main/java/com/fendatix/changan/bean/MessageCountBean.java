/*
 * Holds five message counters as boxed Integers, each starting at 0, so the getters return 0
 * instead of null until a setter stores another value. Setters accept any Integer, including null.
 * The class implements Parcelable, with a CREATOR that builds instances through the Parcel
 * constructor.
 */
package com.fendatix.changan.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MessageCountBean implements Parcelable {

    /**
     * activityCount : 0
     * orderCount : 0
     * sysCount : 0
     * totalCount : 0
     * violatCount : 0
     */

    private Integer activityCount=0;
    /**
     * Because these fields are Integer, not int, a caller that unboxes a value after setting it to
     * null gets a NullPointerException.
     */
    private Integer orderCount=0;
    private Integer sysCount=0;
    private Integer totalCount=0;
    private Integer violatCount=0;


    /**
     * The Parcel constructor reads no values, so a recreated instance holds the field
     * initializers' zeros.
     */
    protected MessageCountBean(Parcel in) {
    }

    public static final Creator<MessageCountBean> CREATOR = new Creator<MessageCountBean>() {
        @Override
        public MessageCountBean createFromParcel(Parcel in) {
            return new MessageCountBean(in);
        }

        @Override
        public MessageCountBean[] newArray(int size) {
            return new MessageCountBean[size];
        }
    };

    /**
     * Public no-argument constructor. A new instance starts with every count at 0.
     */
    public MessageCountBean() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    public Integer getActivityCount() {
        return activityCount;
    }

    public void setActivityCount(Integer activityCount) {
        this.activityCount = activityCount;
    }

    public Integer getOrderCount() {
        return orderCount;
    }

    public void setOrderCount(Integer orderCount) {
        this.orderCount = orderCount;
    }

    public Integer getSysCount() {
        return sysCount;
    }

    public void setSysCount(Integer sysCount) {
        this.sysCount = sysCount;
    }

    public Integer getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(Integer totalCount) {
        this.totalCount = totalCount;
    }

    public Integer getViolatCount() {
        return violatCount;
    }

    public void setViolatCount(Integer violatCount) {
        this.violatCount = violatCount;
    }
}
