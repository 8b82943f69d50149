/*
 * Holds one order record with adviser, time, amount and store fields, and passes it between
 * Android components as a Parcelable. writeToParcel writes all 33 fields in declaration order. The
 * Parcel constructor, invoked from CREATOR, reads them back in that same order, so the two lists
 * must change together. The two boolean fields travel as one byte each.
 */
package com.fendatix.changan.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class TestDriveOrderBean implements Parcelable {


    private long adviser;
    private String advisermobile;
    private String advisername;
    private int bespeakday;
    private String bespeaktime;
    /**
     * These times are plain strings, passed through unparsed; this class does no date handling.
     */
    private String begintime;
    private String expectTetTime;
    private String returnTime;

    private String brandname;
    private String carplnumber;
    /**
     * deposit and the pay amounts are doubles, so they carry binary floating-point rounding.
     */
    private double deposit;
    private boolean depositIsPay;
    private int drivetype;
    private String drivetypename;
    /**
     * duration and timeOutDuration are kept as strings and never converted to numbers.
     */
    private String duration;
    private long id;
    private boolean isdrive;
    /**
     * isreview is an int while isdrive is a boolean, so the two flags are parcelled differently:
     * writeInt versus a 1-or-0 writeByte.
     */
    private int isreview;
    private String modelimage;
    private String modelname;
    private double payPremium;
    private double payRent;
    private double payTimeout;
    private double payTotal;
    private int status;
    private String statusname;
    private String storeaddress;
    private String storecontacts;
    /**
     * Store coordinates as doubles; 0.0 when never set.
     */
    private double storelat;
    private double storelon;
    private String storename;
    private String storetel;
    private String timeOutDuration;

    /**
     * Needed because declaring the Parcel constructor removes the implicit default one. All fields
     * start at null, 0, 0.0 or false.
     */
    public TestDriveOrderBean(){

    }

    /**
     * Reads in exactly the sequence writeToParcel writes; any mismatch in order or type shifts
     * every later value.
     */
    protected TestDriveOrderBean(Parcel in) {
        adviser = in.readLong();
        advisermobile = in.readString();
        advisername = in.readString();
        bespeakday = in.readInt();
        bespeaktime = in.readString();
        begintime = in.readString();
        expectTetTime = in.readString();
        returnTime = in.readString();
        brandname = in.readString();
        carplnumber = in.readString();
        deposit = in.readDouble();
        // Booleans come back from a byte, and any non-zero byte means true. For example,
        // depositIsPay = true is written as writeByte(1), and 1 != 0 restores true, while 0
        // restores false.
        depositIsPay = in.readByte() != 0;
        drivetype = in.readInt();
        drivetypename = in.readString();
        duration = in.readString();
        // id sits in the middle of the stream, after duration, not first. Moving it requires the
        // same move in writeToParcel.
        id = in.readLong();
        isdrive = in.readByte() != 0;
        isreview = in.readInt();
        modelimage = in.readString();
        modelname = in.readString();
        payPremium = in.readDouble();
        payRent = in.readDouble();
        payTimeout = in.readDouble();
        payTotal = in.readDouble();
        status = in.readInt();
        statusname = in.readString();
        storeaddress = in.readString();
        storecontacts = in.readString();
        storelat = in.readDouble();
        storelon = in.readDouble();
        storename = in.readString();
        storetel = in.readString();
        timeOutDuration = in.readString();
    }

    /**
     * Entry point the framework finds by name to unparcel this type; it delegates to the protected
     * constructor.
     */
    public static final Creator<TestDriveOrderBean> CREATOR = new Creator<TestDriveOrderBean>() {
        @Override
        public TestDriveOrderBean createFromParcel(Parcel in) {
            return new TestDriveOrderBean(in);
        }

        @Override
        public TestDriveOrderBean[] newArray(int size) {
            return new TestDriveOrderBean[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 because no field is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null strings survive the round trip as null through writeString and readString, while
        // numbers have no null form and unset ones go out as 0 or 0.0.
        dest.writeLong(adviser);
        dest.writeString(advisermobile);
        dest.writeString(advisername);
        dest.writeInt(bespeakday);
        dest.writeString(bespeaktime);
        dest.writeString(begintime);
        dest.writeString(expectTetTime);
        dest.writeString(returnTime);
        dest.writeString(brandname);
        dest.writeString(carplnumber);
        dest.writeDouble(deposit);
        // Encodes the boolean as 1 or 0 for the byte check in the constructor; isdrive below uses
        // the same scheme.
        dest.writeByte((byte) (depositIsPay ? 1 : 0));
        dest.writeInt(drivetype);
        dest.writeString(drivetypename);
        dest.writeString(duration);
        dest.writeLong(id);
        dest.writeByte((byte) (isdrive ? 1 : 0));
        dest.writeInt(isreview);
        dest.writeString(modelimage);
        dest.writeString(modelname);
        dest.writeDouble(payPremium);
        dest.writeDouble(payRent);
        dest.writeDouble(payTimeout);
        dest.writeDouble(payTotal);
        dest.writeInt(status);
        dest.writeString(statusname);
        dest.writeString(storeaddress);
        dest.writeString(storecontacts);
        dest.writeDouble(storelat);
        dest.writeDouble(storelon);
        dest.writeString(storename);
        dest.writeString(storetel);
        // timeOutDuration is last on both the write and read sides. A new field is simplest to add
        // after it, on both sides.
        dest.writeString(timeOutDuration);
    }

    public long getAdviser() {
        return adviser;
    }

    public void setAdviser(long adviser) {
        this.adviser = adviser;
    }

    public String getAdvisermobile() {
        return advisermobile;
    }

    public void setAdvisermobile(String advisermobile) {
        this.advisermobile = advisermobile;
    }

    public String getAdvisername() {
        return advisername;
    }

    public void setAdvisername(String advisername) {
        this.advisername = advisername;
    }

    public int getBespeakday() {
        return bespeakday;
    }

    public void setBespeakday(int bespeakday) {
        this.bespeakday = bespeakday;
    }

    public String getBespeaktime() {
        return bespeaktime;
    }

    public void setBespeaktime(String bespeaktime) {
        this.bespeaktime = bespeaktime;
    }

    public String getBegintime() {
        return begintime;
    }

    public void setBegintime(String begintime) {
        this.begintime = begintime;
    }

    public String getExpectTetTime() {
        return expectTetTime;
    }

    public void setExpectTetTime(String expectTetTime) {
        this.expectTetTime = expectTetTime;
    }

    public String getReturnTime() {
        return returnTime;
    }

    public void setReturnTime(String returnTime) {
        this.returnTime = returnTime;
    }

    public String getBrandname() {
        return brandname;
    }

    public void setBrandname(String brandname) {
        this.brandname = brandname;
    }

    public String getCarplnumber() {
        return carplnumber;
    }

    public void setCarplnumber(String carplnumber) {
        this.carplnumber = carplnumber;
    }

    public double getDeposit() {
        return deposit;
    }

    public void setDeposit(double deposit) {
        this.deposit = deposit;
    }

    public boolean isDepositIsPay() {
        return depositIsPay;
    }

    public void setDepositIsPay(boolean depositIsPay) {
        this.depositIsPay = depositIsPay;
    }

    public int getDrivetype() {
        return drivetype;
    }

    public void setDrivetype(int drivetype) {
        this.drivetype = drivetype;
    }

    public String getDrivetypename() {
        return drivetypename;
    }

    public void setDrivetypename(String drivetypename) {
        this.drivetypename = drivetypename;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public boolean isdrive() {
        return isdrive;
    }

    public void setIsdrive(boolean isdrive) {
        this.isdrive = isdrive;
    }

    public int getIsreview() {
        return isreview;
    }

    public void setIsreview(int isreview) {
        this.isreview = isreview;
    }

    public String getModelimage() {
        return modelimage;
    }

    public void setModelimage(String modelimage) {
        this.modelimage = modelimage;
    }

    public String getModelname() {
        return modelname;
    }

    public void setModelname(String modelname) {
        this.modelname = modelname;
    }

    public double getPayPremium() {
        return payPremium;
    }

    public void setPayPremium(double payPremium) {
        this.payPremium = payPremium;
    }

    public double getPayRent() {
        return payRent;
    }

    public void setPayRent(double payRent) {
        this.payRent = payRent;
    }

    public double getPayTimeout() {
        return payTimeout;
    }

    public void setPayTimeout(double payTimeout) {
        this.payTimeout = payTimeout;
    }

    /**
     * Returns payTotal as stored; it is not recomputed from payRent, payPremium or payTimeout.
     */
    public double getPayTotal() {
        return payTotal;
    }

    public void setPayTotal(double payTotal) {
        this.payTotal = payTotal;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatusname() {
        return statusname;
    }

    public void setStatusname(String statusname) {
        this.statusname = statusname;
    }

    public String getStoreaddress() {
        return storeaddress;
    }

    public void setStoreaddress(String storeaddress) {
        this.storeaddress = storeaddress;
    }

    public String getStorecontacts() {
        return storecontacts;
    }

    public void setStorecontacts(String storecontacts) {
        this.storecontacts = storecontacts;
    }

    public double getStorelat() {
        return storelat;
    }

    public void setStorelat(double storelat) {
        this.storelat = storelat;
    }

    public double getStorelon() {
        return storelon;
    }

    public void setStorelon(double storelon) {
        this.storelon = storelon;
    }

    public String getStorename() {
        return storename;
    }

    public void setStorename(String storename) {
        this.storename = storename;
    }

    public String getStoretel() {
        return storetel;
    }

    public void setStoretel(String storetel) {
        this.storetel = storetel;
    }

    public String getTimeOutDuration() {
        return timeOutDuration;
    }

    public void setTimeOutDuration(String timeOutDuration) {
        this.timeOutDuration = timeOutDuration;
    }
}
