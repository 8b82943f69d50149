/*
 * Holds one rental order as a flat set of fields (identifiers, car and user details, prices,
 * times, outlet names and coordinates, payment amounts and Bluetooth values), exposed through
 * getters and setters that only read or replace a field. The object travels between Android
 * components as a Parcelable. writeToParcel emits every field in one fixed sequence, and the
 * protected Parcel constructor, reached through CREATOR.createFromParcel, reads them back in that
 * same sequence. Those two sequences are the whole contract of the parcel format, so they must
 * always be edited together. toString renders most fields as a single line of text.
 */
package com.fendatix.changan.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Mutable and unsynchronized. No setter validates its input, so any value, including null for the
 * String fields and for orderId, is stored and later parcelled as it is. A bean from the no-arg
 * constructor carries the declared defaults: 0 for the numbers, -1 for csoFlag, empty strings for
 * authCode and the Bluetooth fields, and null for the other Strings and for orderId.
 */
public class UnitOrderBean implements Parcelable {
    //订单id
    private long   id                     = 0L;
    //取车网点id
    private long   takeOutletsId;
    //还车网点id
    private long   retOutletsId;
    //车队id
    private long   host;
    //结算主体id
    private long   payMember;
    //结算单位id
    private long   unitChild;
    //车辆id
    private long   car;
    //车型id
    private long   carmodel;
    //车牌号
    private String carno;
    //车系
    private String carnumber;
    //车型名称
    private String carmodelname;
    //取车方式
    private int    type                   = 0;
    /**
     * 取车方式
     */
    private int    csoFlag                = -1;
    /**
     * 取车费用
     */
    private float  orderFee;
    /**
     * 餐补/补贴费用
     */
    private float  mealpFee;
    /**
     * 超时费用
     */
    private float  timeoutFee;
    //订单所属用户
    private long   person;
    //用户姓名
    private String userName;
    //账号
    private String alias;
    //用户手机号
    private String mobile;
    //头像url
    private String profile;
    //用户身份证号
    private String idcard;
    //日价格
    private double dayPrice               = 0D;
    //小时价格
    private double hourPrice              = 0D;
    //公里价格
    private double kmPrice                = 0D;
    //计价套餐id
    private long   special;
    //计划取用车时间
    private long   startTime;
    //计划还车时间
    private long   finishTime;
    //续租时间
    private long   renewFinishTime;
    //实际取车时间
    private long   takeTime;
    //实际还车时间
    private long   retTime;
    //租赁时长
    private String duration;
    //预定时长
    private String bookDuration;
    //超时时长
    private String timeOutDuration;
    //取车网点
    private String startOutletsName;
    //取车网点地址
    private String startOutletsAddr;
    //还车网点
    private String retOutletsName;
    //天数
    private double day                    = 0D;
    //小时数
    private double hour                   = 0D;
    //免费小时数
    private double freeHour               = 0D;
    //里程数
    private double mileage                = 0D;
    //应付费用
    private double payNeed                = 0D;
    //租金实付
    private double payRent                = 0D;
    //实付金额
    private double payReal                = 0D;
    //分享金额
    private double settlement             = 0D;
    //实付金额
    private double total_fee              = 0D;
    //备注
    private String remark;
    //预约添加时间
    private long   addTime;
    //更新时间
    private long   updateTime;
    //清算时间
    private long   statement;
    //审核时间
    private long   checkTime;
    //审核人
    private String checker;
    //审核状态
    private int    state;
    //订单状态
    private int    orderStatus;
    //付款状态
    private int    paysta;
    //车型图片
    private String carmodelImage;
    //车图片
    private String carImg;
    //订单id
    private Long   orderId;
    //续航
    private String endurance;
    //剩余电量
    private String evBattery;
    //充电状态
    private int    ischarging             = 0;
    //特殊车型要求
    private String specialcarmodel;
    /**
     * Has no initializer, so it stays null until set. In the parcel it sits between
     * specialcarmodel and startOutletsLat.
     */
    private String csoAddress;
    //取车网点纬度
    private double startOutletsLat        = 0D;
    //取车网点经度
    private double startOutletsLng        = 0D;
    //还车网点
    private String finishOutletsName;
    //还车网点地址
    private String finishOutletsAddr;
    //还车网点纬度
    private double finishOutletsLat       = 0D;
    //还车网点经度
    private double finishOutletsLng       = 0D;
    //预约时的验证码
    private String authCode               = "";
    //蓝牙名称
    private String bltName                = "";
    //蓝牙MAC地址
    private String bltMacAddr             = "";
    //蓝牙密钥
    private String bltKey                 = "";
    //蓝牙标识
    private int    bltable;


    /**
     * Leaves every field at its declared default, and callers fill it through the setters.
     */
    public UnitOrderBean() {
    }

    /**
     * Builds the text by plain concatenation, so a null String shows up as the word null inside
     * quotes, e.g. carno='null', and a null orderId prints as orderId=null.
     */
    @Override
    public String toString() {
        // Lists fields in the same sequence writeToParcel uses, except that takeOutletsId,
        // retOutletsId, bookDuration, timeOutDuration, payRent and paysta are not printed.
        return "UnitOrderBean{" +
                "id=" + id +
                ", host=" + host +
                ", payMember=" + payMember +
                ", unitChild=" + unitChild +
                ", car=" + car +
                ", carmodel=" + carmodel +
                ", carno='" + carno + '\'' +
                ", carnumber='" + carnumber + '\'' +
                ", carmodelname='" + carmodelname + '\'' +
                ", type=" + type +
                ", csoFlag=" + csoFlag +
                ", orderFee=" + orderFee +
                ", mealpFee=" + mealpFee +
                ", timeoutFee=" + timeoutFee +
                ", person=" + person +
                ", userName='" + userName + '\'' +
                ", alias='" + alias + '\'' +
                ", mobile='" + mobile + '\'' +
                ", profile='" + profile + '\'' +
                ", idcard='" + idcard + '\'' +
                ", dayPrice=" + dayPrice +
                ", hourPrice=" + hourPrice +
                ", kmPrice=" + kmPrice +
                ", special=" + special +
                ", startTime=" + startTime +
                ", finishTime=" + finishTime +
                ", renewFinishTime=" + renewFinishTime +
                ", takeTime=" + takeTime +
                ", retTime=" + retTime +
                ", duration='" + duration + '\'' +
                ", startOutletsName='" + startOutletsName + '\'' +
                ", startOutletsAddr='" + startOutletsAddr + '\'' +
                ", retOutletsName='" + retOutletsName + '\'' +
                ", day=" + day +
                ", hour=" + hour +
                ", freeHour=" + freeHour +
                ", mileage=" + mileage +
                ", payNeed=" + payNeed +
                ", payReal=" + payReal +
                ", remark='" + remark + '\'' +
                ", addTime=" + addTime +
                ", updateTime=" + updateTime +
                ", settlement=" + settlement +
                ", statement=" + statement +
                ", checkTime=" + checkTime +
                ", checker='" + checker + '\'' +
                ", state=" + state +
                ", orderStatus=" + orderStatus +
                ", carmodelImage='" + carmodelImage + '\'' +
                ", carImg='" + carImg + '\'' +
                ", orderId=" + orderId +
                ", endurance='" + endurance + '\'' +
                ", evBattery='" + evBattery + '\'' +
                ", ischarging=" + ischarging +
                ", total_fee=" + total_fee +
                ", specialcarmodel='" + specialcarmodel + '\'' +
                ", csoAddress='" + csoAddress + '\'' +
                ", startOutletsLat=" + startOutletsLat +
                ", startOutletsLng=" + startOutletsLng +
                ", finishOutletsName='" + finishOutletsName + '\'' +
                ", finishOutletsAddr='" + finishOutletsAddr + '\'' +
                ", finishOutletsLat=" + finishOutletsLat +
                ", finishOutletsLng=" + finishOutletsLng +
                ", authCode='" + authCode + '\'' +
                ", bltName='" + bltName + '\'' +
                ", bltMacAddr='" + bltMacAddr + '\'' +
                ", bltKey='" + bltKey + '\'' +
                ", bltable=" + bltable +
                '}';
    }

    public int getBltable() {
        return bltable;
    }

    public void setBltable(int bltable) {
        this.bltable = bltable;
    }

    public long getId() {
        return id;
    }

    /**
     * id starts at 0L. Nothing in this class ties it to orderId, which is a separate, boxed field.
     */
    public void setId(long id) {
        this.id = id;
    }

    public long getTakeOutletsId() {
        return takeOutletsId;
    }

    public void setTakeOutletsId(long takeOutletsId) {
        this.takeOutletsId = takeOutletsId;
    }

    public long getRetOutletsId() {
        return retOutletsId;
    }

    public void setRetOutletsId(long retOutletsId) {
        this.retOutletsId = retOutletsId;
    }

    public long getHost() {
        return host;
    }

    public void setHost(long host) {
        this.host = host;
    }

    public long getPayMember() {
        return payMember;
    }

    public void setPayMember(long payMember) {
        this.payMember = payMember;
    }

    public long getUnitChild() {
        return unitChild;
    }

    public void setUnitChild(long unitChild) {
        this.unitChild = unitChild;
    }

    public long getCar() {
        return car;
    }

    public void setCar(long car) {
        this.car = car;
    }

    public long getCarmodel() {
        return carmodel;
    }

    public void setCarmodel(long carmodel) {
        this.carmodel = carmodel;
    }

    public String getCarno() {
        return carno;
    }

    public void setCarno(String carno) {
        this.carno = carno;
    }

    public String getCarnumber() {
        return carnumber;
    }

    public void setCarnumber(String carnumber) {
        this.carnumber = carnumber;
    }

    public String getCarmodelname() {
        return carmodelname;
    }

    public void setCarmodelname(String carmodelname) {
        this.carmodelname = carmodelname;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getPerson() {
        return person;
    }

    public void setPerson(long person) {
        this.person = person;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getProfile() {
        return profile;
    }

    public void setProfile(String profile) {
        this.profile = profile;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public double getDayPrice() {
        return dayPrice;
    }

    public void setDayPrice(double dayPrice) {
        this.dayPrice = dayPrice;
    }

    public double getHourPrice() {
        return hourPrice;
    }

    public void setHourPrice(double hourPrice) {
        this.hourPrice = hourPrice;
    }

    public double getKmPrice() {
        return kmPrice;
    }

    public void setKmPrice(double kmPrice) {
        this.kmPrice = kmPrice;
    }

    /**
     * All time fields are plain longs copied through unchanged. This class does no unit or
     * time-zone conversion.
     */
    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getFinishTime() {
        return finishTime;
    }

    public void setFinishTime(long finishTime) {
        this.finishTime = finishTime;
    }

    public long getRenewFinishTime() {
        return renewFinishTime;
    }

    public void setRenewFinishTime(long renewFinishTime) {
        this.renewFinishTime = renewFinishTime;
    }

    public long getTakeTime() {
        return takeTime;
    }

    public void setTakeTime(long takeTime) {
        this.takeTime = takeTime;
    }

    public long getRetTime() {
        return retTime;
    }

    public void setRetTime(long retTime) {
        this.retTime = retTime;
    }

    /**
     * The duration fields are Strings, not numbers, so no arithmetic is done on them here. They
     * are parcelled with writeString and may be null.
     */
    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getBookDuration() {
        return bookDuration;
    }

    public void setBookDuration(String bookDuration) {
        this.bookDuration = bookDuration;
    }

    public String getTimeOutDuration() {
        return timeOutDuration;
    }

    public void setTimeOutDuration(String timeOutDuration) {
        this.timeOutDuration = timeOutDuration;
    }

    public String getStartOutletsName() {
        return startOutletsName;
    }

    public void setStartOutletsName(String startOutletsName) {
        this.startOutletsName = startOutletsName;
    }

    public String getRetOutletsName() {
        return retOutletsName;
    }

    public void setRetOutletsName(String retOutletsName) {
        this.retOutletsName = retOutletsName;
    }

    public double getDay() {
        return day;
    }

    public void setDay(double day) {
        this.day = day;
    }

    public double getHour() {
        return hour;
    }

    public void setHour(double hour) {
        this.hour = hour;
    }

    public double getFreeHour() {
        return freeHour;
    }

    public void setFreeHour(double freeHour) {
        this.freeHour = freeHour;
    }

    public double getMileage() {
        return mileage;
    }

    public void setMileage(double mileage) {
        this.mileage = mileage;
    }

    /**
     * None of the money fields are derived from each other here. payNeed, payRent, payReal,
     * settlement and total_fee are each set on their own, and changing one does not update
     * another.
     */
    public double getPayNeed() {
        return payNeed;
    }

    public void setPayNeed(double payNeed) {
        this.payNeed = payNeed;
    }

    public double getPayRent() {
        return payRent;
    }

    public void setPayRent(double payRent) {
        this.payRent = payRent;
    }

    public double getPayReal() {
        return payReal;
    }

    public void setPayReal(double payReal) {
        this.payReal = payReal;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public long getAddTime() {
        return addTime;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public double getSettlement() {
        return settlement;
    }

    public void setSettlement(double settlement) {
        this.settlement = settlement;
    }

    /**
     * statement is a long while settlement, stored next to it in the parcel, is a double. Each
     * must be read back with its own type.
     */
    public long getStatement() {
        return statement;
    }

    public void setStatement(long statement) {
        this.statement = statement;
    }

    public long getCheckTime() {
        return checkTime;
    }

    public void setCheckTime(long checkTime) {
        this.checkTime = checkTime;
    }

    public String getChecker() {
        return checker;
    }

    public void setChecker(String checker) {
        this.checker = checker;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getCarmodelImage() {
        return carmodelImage;
    }

    public void setCarmodelImage(String carmodelImage) {
        this.carmodelImage = carmodelImage;
    }

    /**
     * Returns a boxed Long that is null until set. Unboxing it into a long without a null check
     * throws NullPointerException, whereas getId returns 0 by default.
     */
    public Long getOrderId() {
        return orderId;
    }

    /**
     * Null is accepted and survives the parcel round trip, because the value goes through
     * writeValue and readValue rather than writeLong.
     */
    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }

    public long getSpecial() {
        return special;
    }

    public void setSpecial(long special) {
        this.special = special;
    }

    public String getFinishOutletsAddr() {
        return finishOutletsAddr;
    }

    public void setFinishOutletsAddr(String finishOutletsAddr) {
        this.finishOutletsAddr = finishOutletsAddr;
    }

    public String getStartOutletsAddr() {
        return startOutletsAddr;
    }

    public void setStartOutletsAddr(String startOutletsAddr) {
        this.startOutletsAddr = startOutletsAddr;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public int getPaysta() {
        return paysta;
    }

    public void setPaysta(int paysta) {
        this.paysta = paysta;
    }

    public String getEndurance() {
        return endurance;
    }

    public void setEndurance(String endurance) {
        this.endurance = endurance;
    }

    public String getSpecialcarmodel() {
        return specialcarmodel;
    }

    public void setSpecialcarmodel(String specialcarmodel) {
        this.specialcarmodel = specialcarmodel;
    }

    public double getTotal_fee() {
        return total_fee;
    }

    public void setTotal_fee(double total_fee) {
        this.total_fee = total_fee;
    }

    public String getCsoAddress() {
        return csoAddress;
    }

    public void setCsoAddress(String csoAddress) {
        this.csoAddress = csoAddress;
    }

    /**
     * Latitude and longitude default to 0.0, so an unset outlet position reads the same as a real
     * point at 0,0.
     */
    public double getStartOutletsLat() {
        return startOutletsLat;
    }

    public void setStartOutletsLat(double startOutletsLat) {
        this.startOutletsLat = startOutletsLat;
    }

    public double getStartOutletsLng() {
        return startOutletsLng;
    }

    public void setStartOutletsLng(double startOutletsLng) {
        this.startOutletsLng = startOutletsLng;
    }

    public String getCarImg() {
        return carImg;
    }

    public void setCarImg(String carImg) {
        this.carImg = carImg;
    }

    public double getFinishOutletsLat() {
        return finishOutletsLat;
    }

    public void setFinishOutletsLat(double finishOutletsLat) {
        this.finishOutletsLat = finishOutletsLat;
    }

    public double getFinishOutletsLng() {
        return finishOutletsLng;
    }

    public void setFinishOutletsLng(double finishOutletsLng) {
        this.finishOutletsLng = finishOutletsLng;
    }

    public String getFinishOutletsName() {
        return finishOutletsName;
    }

    public void setFinishOutletsName(String finishOutletsName) {
        this.finishOutletsName = finishOutletsName;
    }

    /**
     * Defaults to -1 rather than 0, unlike type and the other int fields, so an unset value can be
     * told apart from a stored 0.
     */
    public int getCsoFlag() {
        return csoFlag;
    }

    public void setCsoFlag(int csoFlag) {
        this.csoFlag = csoFlag;
    }

    /**
     * The three fee fields are floats, not doubles like the other amounts, and are parcelled with
     * writeFloat, so they keep only float precision. For example, 0.1f widened to a double becomes
     * about 0.10000000149.
     */
    public float getTimeoutFee() {
        return timeoutFee;
    }

    public void setTimeoutFee(float timeoutFee) {
        this.timeoutFee = timeoutFee;
    }

    public float getMealpFee() {
        return mealpFee;
    }

    public void setMealpFee(float mealpFee) {
        this.mealpFee = mealpFee;
    }

    public float getOrderFee() {
        return orderFee;
    }

    public void setOrderFee(float orderFee) {
        this.orderFee = orderFee;
    }

    public String getEvBattery() {
        return evBattery;
    }

    public void setEvBattery(String evBattery) {
        this.evBattery = evBattery;
    }

    /**
     * An int, not a boolean. Any int value is stored and parcelled as given, and the default is 0.
     */
    public int getIscharging() {
        return ischarging;
    }

    public void setIscharging(int ischarging) {
        this.ischarging = ischarging;
    }

    /**
     * Starts as an empty string rather than null, but setAuthCode accepts null, so callers cannot
     * rely on getting a non-null value.
     */
    public String getAuthCode() {
        return authCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    /**
     * The same holds for bltName, bltMacAddr and bltKey: each starts empty, but a setter can
     * replace it with null, which writeString then parcels as null.
     */
    public String getBltName() {
        return bltName;
    }

    public void setBltName(String bltName) {
        this.bltName = bltName;
    }

    public String getBltMacAddr() {
        return bltMacAddr;
    }

    public void setBltMacAddr(String bltMacAddr) {
        this.bltMacAddr = bltMacAddr;
    }

    public String getBltKey() {
        return bltKey;
    }

    public void setBltKey(String bltKey) {
        this.bltKey = bltKey;
    }

    /**
     * Returns 0 because only primitives, Strings and one boxed Long are written. The parcel holds
     * no file descriptors or other special objects that would need a flag.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * flags is not used, because every value is written directly rather than through a nested
     * Parcelable.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write sequence starts here. Each write must have a read of the same type at the same
        // position in UnitOrderBean(Parcel), because Parcel stores values back to back with no
        // field names.
        dest.writeLong(this.id);
        dest.writeLong(this.takeOutletsId);
        dest.writeLong(this.retOutletsId);
        dest.writeLong(this.host);
        dest.writeLong(this.payMember);
        dest.writeLong(this.unitChild);
        dest.writeLong(this.car);
        dest.writeLong(this.carmodel);
        // writeString accepts null and readString returns null for it, so an unset String comes
        // back as null, not as an empty string.
        dest.writeString(this.carno);
        dest.writeString(this.carnumber);
        dest.writeString(this.carmodelname);
        dest.writeInt(this.type);
        dest.writeInt(this.csoFlag);
        // Written with writeFloat to match the float fields. A matching readFloat is required,
        // since readDouble would consume eight bytes instead of four.
        dest.writeFloat(this.orderFee);
        dest.writeFloat(this.mealpFee);
        dest.writeFloat(this.timeoutFee);
        dest.writeLong(this.person);
        dest.writeString(this.userName);
        dest.writeString(this.alias);
        dest.writeString(this.mobile);
        dest.writeString(this.profile);
        dest.writeString(this.idcard);
        dest.writeDouble(this.dayPrice);
        dest.writeDouble(this.hourPrice);
        dest.writeDouble(this.kmPrice);
        dest.writeLong(this.special);
        // startTime and finishTime are both longs, so swapping their reads would not fail. The
        // values would simply come back exchanged, e.g. 1000 and 2000 would be read as 2000 and
        // 1000.
        dest.writeLong(this.startTime);
        dest.writeLong(this.finishTime);
        dest.writeLong(this.renewFinishTime);
        dest.writeLong(this.takeTime);
        dest.writeLong(this.retTime);
        dest.writeString(this.duration);
        dest.writeString(this.bookDuration);
        dest.writeString(this.timeOutDuration);
        dest.writeString(this.startOutletsName);
        dest.writeString(this.startOutletsAddr);
        dest.writeString(this.retOutletsName);
        dest.writeDouble(this.day);
        dest.writeDouble(this.hour);
        dest.writeDouble(this.freeHour);
        dest.writeDouble(this.mileage);
        dest.writeDouble(this.payNeed);
        dest.writeDouble(this.payRent);
        dest.writeDouble(this.payReal);
        dest.writeString(this.remark);
        dest.writeLong(this.addTime);
        dest.writeLong(this.updateTime);
        // settlement is written here, after updateTime, not beside payReal where it is declared.
        // The parcel sequence follows this method, not the order of the field declarations.
        dest.writeDouble(this.settlement);
        dest.writeLong(this.statement);
        dest.writeLong(this.checkTime);
        dest.writeString(this.checker);
        dest.writeInt(this.state);
        dest.writeInt(this.orderStatus);
        dest.writeInt(this.paysta);
        dest.writeString(this.carmodelImage);
        dest.writeString(this.carImg);
        // writeValue stores a type tag before the value, which lets a null orderId be written.
        // writeLong would need an unboxed long and would throw on null.
        dest.writeValue(this.orderId);
        dest.writeString(this.endurance);
        dest.writeString(this.evBattery);
        dest.writeInt(this.ischarging);
        // total_fee likewise appears here, after ischarging, apart from the other amounts.
        dest.writeDouble(this.total_fee);
        dest.writeString(this.specialcarmodel);
        dest.writeString(this.csoAddress);
        dest.writeDouble(this.startOutletsLat);
        dest.writeDouble(this.startOutletsLng);
        dest.writeString(this.finishOutletsName);
        dest.writeString(this.finishOutletsAddr);
        dest.writeDouble(this.finishOutletsLat);
        dest.writeDouble(this.finishOutletsLng);
        // authCode and the Bluetooth values come last. A new field belongs after bltable both here
        // and in the Parcel constructor, which keeps the two ends in step.
        dest.writeString(this.authCode);
        dest.writeString(this.bltName);
        dest.writeString(this.bltMacAddr);
        dest.writeString(this.bltKey);
        dest.writeInt(this.bltable);
    }

    /**
     * Reads from the parcel's current position and assumes the data there was produced by this
     * class's writeToParcel. Besides subclasses and same-package code, only CREATOR reaches it.
     */
    protected UnitOrderBean(Parcel in) {
        // Each read mirrors one write. If a read's type differs from what was written, for example
        // readInt where a long was written, every later field comes back shifted and wrong, and no
        // exception is guaranteed.
        this.id = in.readLong();
        this.takeOutletsId = in.readLong();
        this.retOutletsId = in.readLong();
        this.host = in.readLong();
        this.payMember = in.readLong();
        this.unitChild = in.readLong();
        this.car = in.readLong();
        this.carmodel = in.readLong();
        this.carno = in.readString();
        this.carnumber = in.readString();
        this.carmodelname = in.readString();
        this.type = in.readInt();
        this.csoFlag = in.readInt();
        // Read as floats, to match the writeFloat calls for the three fee fields.
        this.orderFee = in.readFloat();
        this.mealpFee = in.readFloat();
        this.timeoutFee = in.readFloat();
        this.person = in.readLong();
        this.userName = in.readString();
        this.alias = in.readString();
        this.mobile = in.readString();
        this.profile = in.readString();
        this.idcard = in.readString();
        this.dayPrice = in.readDouble();
        this.hourPrice = in.readDouble();
        this.kmPrice = in.readDouble();
        this.special = in.readLong();
        this.startTime = in.readLong();
        this.finishTime = in.readLong();
        this.renewFinishTime = in.readLong();
        this.takeTime = in.readLong();
        this.retTime = in.readLong();
        this.duration = in.readString();
        this.bookDuration = in.readString();
        this.timeOutDuration = in.readString();
        this.startOutletsName = in.readString();
        this.startOutletsAddr = in.readString();
        this.retOutletsName = in.readString();
        this.day = in.readDouble();
        this.hour = in.readDouble();
        this.freeHour = in.readDouble();
        this.mileage = in.readDouble();
        this.payNeed = in.readDouble();
        this.payRent = in.readDouble();
        this.payReal = in.readDouble();
        this.remark = in.readString();
        this.addTime = in.readLong();
        this.updateTime = in.readLong();
        // settlement is read at the same position where writeToParcel put it, after updateTime.
        this.settlement = in.readDouble();
        this.statement = in.readLong();
        this.checkTime = in.readLong();
        this.checker = in.readString();
        this.state = in.readInt();
        this.orderStatus = in.readInt();
        this.paysta = in.readInt();
        this.carmodelImage = in.readString();
        this.carImg = in.readString();
        // readValue needs a class loader to resolve the type tag, and Long's loader is enough. It
        // returns null when writeValue stored null, and the cast then yields null.
        this.orderId = (Long) in.readValue(Long.class.getClassLoader());
        this.endurance = in.readString();
        this.evBattery = in.readString();
        this.ischarging = in.readInt();
        // total_fee is read right after ischarging, mirroring its write position.
        this.total_fee = in.readDouble();
        this.specialcarmodel = in.readString();
        this.csoAddress = in.readString();
        this.startOutletsLat = in.readDouble();
        this.startOutletsLng = in.readDouble();
        this.finishOutletsName = in.readString();
        this.finishOutletsAddr = in.readString();
        this.finishOutletsLat = in.readDouble();
        this.finishOutletsLng = in.readDouble();
        this.authCode = in.readString();
        this.bltName = in.readString();
        this.bltMacAddr = in.readString();
        this.bltKey = in.readString();
        // Last read. The parcel position after it is where any data following this bean begins, so
        // a missing or extra read here shifts whatever the caller reads next.
        this.bltable = in.readInt();
    }

    /**
     * Android looks up this public static final field, by the name CREATOR, to rebuild instances
     * from a parcel. Renaming it or making it non-static breaks unparcelling.
     */
    public static final Parcelable.Creator<UnitOrderBean> CREATOR = new Parcelable.Creator<UnitOrderBean>() {
        @Override
        public UnitOrderBean createFromParcel(Parcel source) {
            // Delegates to the protected constructor, so all reading logic lives in one place.
            return new UnitOrderBean(source);
        }

        @Override
        public UnitOrderBean[] newArray(int size) {
            // Returns an array of the requested size filled with nulls. The framework calls it
            // when unparcelling arrays of this type.
            return new UnitOrderBean[size];
        }
    };
}
