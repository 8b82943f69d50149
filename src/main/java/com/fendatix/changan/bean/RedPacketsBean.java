/*
 * Holds one card-coin record: id, remaining amount, start and end times, and usage limits such as
 * car models, minimum spend, pickup outlet, time range, using unit and business scope. It can be
 * sent through an Android Parcel. writeToParcel and the Parcel constructor handle the thirteen
 * fields in one shared order, and CREATOR uses that constructor to rebuild instances. The public
 * constructor fills only three fields, so all other data must come from the setters.
 */
package com.fendatix.changan.bean;

import android.os.Parcel;
import android.os.Parcelable;

//卡币实体
public class RedPacketsBean implements Parcelable {
    private long coinId;    //卡币 id,唯一值
    private double cscRemain;   //剩余金额
    private long cscEndTime;    //到期时间
    private long cscStartTime;  //生效时间
    private String type;    //M/C
    private String carModels;   //适用车型,用逗号分割,如果为空,表示全部
    private boolean onece;  //是否单次使用
    /**
     * The minimum spend is kept as a String, not a number, so any comparison with an order amount
     * has to parse it first.
     */
    private String startFee;    //消费总金额[如果金额大于该值，则可使用]
    private String takeOutlets; //取车网点
    private String timeRange;   //使用时间区间
    private boolean exclude;    //与其它券是否排斥
    private String useHost;     //使用单位,为空则无单位限制;
    private String bizTypeText; //使用范围,为空则为通用;

    /**
     * Only the id, remaining amount and exclusion flag are set here. For example, new
     * RedPacketsBean(5, 10.5, true) leaves cscStartTime and cscEndTime at 0, onece false, and
     * type, carModels and the other strings null.
     */
    public RedPacketsBean(long coinId, double cscRemain, boolean exclude) {
        this.coinId = coinId;
        this.cscRemain = cscRemain;
        this.exclude = exclude;
    }


    /**
     * Reads the fields in the exact order writeToParcel writes them: long, double, two longs, two
     * strings, a byte, three strings, a byte, then two strings. Each flag byte counts as true when
     * it is non-zero.
     */
    protected RedPacketsBean(Parcel in) {
        coinId = in.readLong();
        cscRemain = in.readDouble();
        cscEndTime = in.readLong();
        cscStartTime = in.readLong();
        type = in.readString();
        carModels = in.readString();
        onece = in.readByte() != 0;
        startFee = in.readString();
        takeOutlets = in.readString();
        timeRange = in.readString();
        exclude = in.readByte() != 0;
        useHost = in.readString();
        bizTypeText = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This sequence is the Parcel format. A new field must go in at the same position here and
        // in the Parcel constructor, or every later value is read into the wrong field.
        dest.writeLong(coinId);
        dest.writeDouble(cscRemain);
        dest.writeLong(cscEndTime);
        dest.writeLong(cscStartTime);
        dest.writeString(type);
        dest.writeString(carModels);
        // Flags are written as one byte each, 1 for true and 0 for false.
        dest.writeByte((byte) (onece ? 1 : 0));
        dest.writeString(startFee);
        dest.writeString(takeOutlets);
        dest.writeString(timeRange);
        dest.writeByte((byte) (exclude ? 1 : 0));
        dest.writeString(useHost);
        dest.writeString(bizTypeText);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The Parcel framework needs CREATOR to rebuild instances. newArray returns an array whose
     * slots are all null.
     */
    public static final Creator<RedPacketsBean> CREATOR = new Creator<RedPacketsBean>() {
        @Override
        public RedPacketsBean createFromParcel(Parcel in) {
            return new RedPacketsBean(in);
        }

        @Override
        public RedPacketsBean[] newArray(int size) {
            return new RedPacketsBean[size];
        }
    };

    public long getCoinId() {
        return coinId;
    }

    public void setCoinId(long coinId) {
        this.coinId = coinId;
    }

    public double getCscRemain() {
        return cscRemain;
    }

    public void setCscRemain(double cscRemain) {
        this.cscRemain = cscRemain;
    }

    public long getCscEndTime() {
        return cscEndTime;
    }

    public void setCscEndTime(long cscEndTime) {
        this.cscEndTime = cscEndTime;
    }

    public long getCscStartTime() {
        return cscStartTime;
    }

    public void setCscStartTime(long cscStartTime) {
        this.cscStartTime = cscStartTime;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCarModels() {
        return carModels;
    }

    public void setCarModels(String carModels) {
        this.carModels = carModels;
    }

    public boolean isOnece() {
        return onece;
    }

    public void setOnece(boolean onece) {
        this.onece = onece;
    }

    public String getStartFee() {
        return startFee;
    }

    public void setStartFee(String startFee) {
        this.startFee = startFee;
    }

    public String getTakeOutlets() {
        return takeOutlets;
    }

    public void setTakeOutlets(String takeOutlets) {
        this.takeOutlets = takeOutlets;
    }

    public String getTimeRange() {
        return timeRange;
    }

    public void setTimeRange(String timeRange) {
        this.timeRange = timeRange;
    }

    public boolean isExclude() {
        return exclude;
    }

    public void setExclude(boolean exclude) {
        this.exclude = exclude;
    }

    public String getUseHost() {
        return useHost;
    }

    public void setUseHost(String useHost) {
        this.useHost = useHost;
    }

    public String getBizTypeText() {
        return bizTypeText;
    }

    public void setBizTypeText(String bizTypeText) {
        this.bizTypeText = bizTypeText;
    }
}
