/*
 * Carries one order record as plain fields with getters and setters, and moves it between Android
 * components through Parcelable. writeToParcel writes the 28 fields as a flat sequence of longs,
 * ints, doubles and strings. CREATOR rebuilds an object by reading that same sequence back into a
 * fresh instance. Because a Parcel carries no field names, the two sides must list fields in
 * identical order and with identical types. The parcel order is not the declaration order, so
 * edits must follow writeToParcel rather than the field list.
 */
package com.fendatix.changan.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SpecialsOrderBean implements Parcelable {


    /**
     * Static factory the Android framework finds by the name CREATOR to turn parcel data back into
     * objects. It sits above the fields it fills, which Java allows because it only touches them
     * when createFromParcel runs.
     */
    public static final Creator<SpecialsOrderBean> CREATOR = new Creator<SpecialsOrderBean>() {
        @Override
        public SpecialsOrderBean createFromParcel(Parcel in) {
            // Builds through the implicit no-argument constructor, then assigns the private fields
            // directly, which the anonymous class may do because it is nested inside this class.
            SpecialsOrderBean specialsBean = new SpecialsOrderBean();
            // Each read takes the next value in the stream, so this sequence must mirror
            // writeToParcel exactly. Swapping two reads of the same type, such as toAddr and
            // carTypeInfo, silently exchanges their values, while a type mismatch shifts every
            // later field.
            specialsBean.specialId = in.readLong();
            specialsBean.fromAddr = in.readString();
            specialsBean.status = in.readInt();
            specialsBean.toAddr = in.readString();
            specialsBean.carTypeInfo = in.readString();
            specialsBean.driverPhone = in.readString();
            // third travels as an int, not a boolean, so whatever integer was set comes back
            // unchanged.
            specialsBean.third = in.readInt();
            specialsBean.startTime = in.readLong();
            specialsBean.driverImage = in.readString();
            specialsBean.carNumber = in.readString();
            specialsBean.driverName = in.readString();
            specialsBean.carColor = in.readString();
            specialsBean.addTime = in.readLong();
            specialsBean.duration = in.readInt();
            specialsBean.kilo = in.readInt();
            specialsBean.score = in.readInt();
            specialsBean.assess = in.readString();
            specialsBean.finishTime = in.readLong();
            // thirdFee, mileage and payNeed are read with readDouble to match writeDouble; reading
            // one as a long or int would desynchronise every remaining field.
            specialsBean.thirdFee = in.readDouble();
            specialsBean.carModel = in.readInt();
            // From here the read order departs from the declaration order. mobile, mileage,
            // payNeed, share and profile come before the three driver fields, matching
            // writeToParcel rather than the field list.
            specialsBean.mobile = in.readString();
            specialsBean.mileage = in.readDouble();
            specialsBean.payNeed = in.readDouble();
            specialsBean.share = in.readInt();
            specialsBean.profile = in.readString();
            // The last three are read as driverMobile, driverCarNumber, driverCarColor, the
            // reverse of their declaration order, because that is the order writeToParcel emits
            // them.
            specialsBean.driverMobile = in.readString();
            specialsBean.driverCarNumber = in.readString();
            specialsBean.driverCarColor = in.readString();
            return specialsBean;
        }

        @Override
        public SpecialsOrderBean[] newArray(int size) {
            // Allocates an array of nulls of the requested length; the framework fills the slots
            // through createFromParcel.
            return new SpecialsOrderBean[size];
        }
    };
    private long specialId;//专车单号
    private String fromAddr;//出发地址
    private int status;//订单状态
    private String toAddr;//目的地
    private String carTypeInfo;//车型
    private String driverPhone;//司机电话
    private int third;//是否第三方订单
    private long startTime;//开始时间
    private String driverImage;//司机头像
    private String carNumber; //车牌
    private String driverName;//司机名称
    private String carColor;//车辆颜色
    private long addTime;//添加时间
    private int duration;//时长
    private int kilo;//公里数
    private int score;//评分
    private String assess;//评价内容
    private long finishTime;//完成时间
    /**
     * thirdFee, mileage and payNeed are doubles, so these amounts carry binary floating-point
     * rounding. For example, 0.1 + 0.2 yields 0.30000000000000004.
     */
    private double thirdFee;//费用
    /**
     * An int, carried separately from the string carTypeInfo; neither is derived from the other in
     * this class.
     */
    private int carModel;//车型
    /**
     * The three driver fields declared here sit at the very end of the parcel, after profile, in
     * the opposite order to this declaration.
     */
    private String driverCarColor;//司机车辆颜色
    private String driverCarNumber;//司机车辆车牌
    private String driverMobile;//司机联系方式


    private String mobile;//联系方式
    private double mileage;//里程数
    private double payNeed;//需要支付
    private int share;//分享
    /**
     * Written and read as a string between share and driverMobile in the parcel; null when never
     * set.
     */
    private String profile;

    public long getSpecialId() {
        return specialId;
    }

    public void setSpecialId(long specialId) {
        this.specialId = specialId;
    }

    public String getFromAddr() {
        return fromAddr;
    }

    public void setFromAddr(String fromAddr) {
        this.fromAddr = fromAddr;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getToAddr() {
        return toAddr;
    }

    public void setToAddr(String toAddr) {
        this.toAddr = toAddr;
    }

    public String getCarTypeInfo() {
        return carTypeInfo;
    }

    public void setCarTypeInfo(String carTypeInfo) {
        this.carTypeInfo = carTypeInfo;
    }

    public String getDriverPhone() {
        return driverPhone;
    }

    public void setDriverPhone(String driverPhone) {
        this.driverPhone = driverPhone;
    }

    public int getThird() {
        return third;
    }

    public void setThird(int third) {
        this.third = third;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public String getDriverImage() {
        return driverImage;
    }

    public void setDriverImage(String driverImage) {
        this.driverImage = driverImage;
    }

    public String getCarNumber() {
        return carNumber;
    }

    public void setCarNumber(String carNumber) {
        this.carNumber = carNumber;
    }

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public String getCarColor() {
        return carColor;
    }

    public void setCarColor(String carColor) {
        this.carColor = carColor;
    }

    public long getAddTime() {
        return addTime;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getKilo() {
        return kilo;
    }

    public void setKilo(int kilo) {
        this.kilo = kilo;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getAssess() {
        return assess;
    }

    public void setAssess(String assess) {
        this.assess = assess;
    }

    public long getFinishTime() {
        return finishTime;
    }

    public void setFinishTime(long finishTime) {
        this.finishTime = finishTime;
    }

    public double getThirdFee() {
        return thirdFee;
    }

    public void setThirdFee(double thirdFee) {
        this.thirdFee = thirdFee;
    }

    public int getCarModel() {
        return carModel;
    }

    public void setCarModel(int carModel) {
        this.carModel = carModel;
    }

    public double getMileage() {
        return mileage;
    }

    public void setMileage(double mileage) {
        this.mileage = mileage;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public double getPayNeed() {
        return payNeed;
    }

    public void setPayNeed(double payNeed) {
        this.payNeed = payNeed;
    }

    public String getProfile() {
        return profile;
    }

    public void setProfile(String profile) {
        this.profile = profile;
    }

    public int getShare() {
        return share;
    }

    public void setShare(int share) {
        this.share = share;
    }

    public String getDriverMobile() {
        return driverMobile;
    }

    public void setDriverMobile(String driverMobile) {
        this.driverMobile = driverMobile;
    }

    public String getDriverCarColor() {
        return driverCarColor;
    }

    public void setDriverCarColor(String driverCarColor) {
        this.driverCarColor = driverCarColor;
    }

    public String getDriverCarNumber() {
        return driverCarNumber;
    }

    public void setDriverCarNumber(String driverCarNumber) {
        this.driverCarNumber = driverCarNumber;
    }

    @Override
    public String toString() {
        // Lists fields in declaration order, not parcel order. String values are wrapped in single
        // quotes, so a null string prints as 'null'.
        return "SpecialsOrderBean{" +
                "specialId=" + specialId +
                ", fromAddr='" + fromAddr + '\'' +
                ", status=" + status +
                ", toAddr='" + toAddr + '\'' +
                ", carTypeInfo='" + carTypeInfo + '\'' +
                ", driverPhone='" + driverPhone + '\'' +
                ", third=" + third +
                ", startTime=" + startTime +
                ", driverImage='" + driverImage + '\'' +
                ", carNumber='" + carNumber + '\'' +
                ", driverName='" + driverName + '\'' +
                ", carColor='" + carColor + '\'' +
                ", addTime=" + addTime +
                ", duration=" + duration +
                ", kilo=" + kilo +
                ", score=" + score +
                ", assess='" + assess + '\'' +
                ", finishTime=" + finishTime +
                ", thirdFee=" + thirdFee +
                ", carModel=" + carModel +
                ", driverCarColor='" + driverCarColor + '\'' +
                ", driverCarNumber='" + driverCarNumber + '\'' +
                ", driverMobile='" + driverMobile + '\'' +
                ", mobile='" + mobile + '\'' +
                ", mileage=" + mileage +
                ", payNeed=" + payNeed +
                ", share=" + share +
                ", profile='" + profile + '\'' +
                '}';
    }

    /**
     * Returns 0 because no field is a file descriptor, so no special parcel handling is flagged.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null string written here comes back as null from readString, while unset numeric
        // fields go out as 0 or 0.0.
        dest.writeLong(this.specialId);
        dest.writeString(this.fromAddr);
        dest.writeInt(this.status);
        dest.writeString(this.toAddr);
        dest.writeString(this.carTypeInfo);
        dest.writeString(this.driverPhone);
        dest.writeInt(this.third);
        dest.writeLong(this.startTime);
        dest.writeString(this.driverImage);
        dest.writeString(this.carNumber);
        dest.writeString(this.driverName);
        dest.writeString(this.carColor);
        dest.writeLong(this.addTime);
        dest.writeInt(this.duration);
        dest.writeInt(this.kilo);
        dest.writeInt(this.score);
        dest.writeString(this.assess);
        dest.writeLong(this.finishTime);
        dest.writeDouble(this.thirdFee);
        dest.writeInt(this.carModel);
        // mobile is emitted here, ahead of mileage, not in its declared position after the driver
        // fields; keep createFromParcel in step when reordering.
        dest.writeString(this.mobile);
        dest.writeDouble(this.mileage);
        dest.writeDouble(this.payNeed);
        dest.writeInt(this.share);
        dest.writeString(this.profile);
        // Reverse of declaration order: driverMobile, driverCarNumber, then driverCarColor,
        // matching the read sequence in createFromParcel.
        dest.writeString(this.driverMobile);
        dest.writeString(this.driverCarNumber);
        dest.writeString(this.driverCarColor);
    }
}
