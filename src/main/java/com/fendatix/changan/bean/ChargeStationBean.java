/*
 * Holds one charging station's data (location, opening hours, fees, operator, contact, and counts
 * of fast and slow charging points) and carries it between Android components through a Parcel.
 * writeToParcel writes the fields in a fixed order, and the protected constructor reads them back
 * in that same order. CREATOR is the framework's entry point for rebuilding an instance. There is
 * no public constructor, so code outside the package and its subclasses can only get instances
 * from CREATOR. getStationTypeStr builds its label from iconType rather than returning what was
 * stored.
 */
package com.fendatix.changan.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ChargeStationBean implements Parcelable {

    private String address;
    private String busineHours;
    private String busineHoursTag;
    /**
     * Selects the label returned by getStationTypeStr: 1, 2 and 3 each map to a fixed string, and
     * any other value maps to an empty string.
     */
    private int iconType;
    /**
     * Overwritten on every getStationTypeStr call. writeToParcel writes whatever this field holds
     * at that moment, so a value from setStationTypeStr only reaches the parcel if the getter has
     * not run since.
     */
    private String stationTypeStr;
    private String electricityFee;
    private int fastSpare;
    private int fastTotal;
    /**
     * Coordinates are written and read as doubles, so they cross the parcel at full precision.
     */
    private double lat;
    private double lon;
    private String operatorName;
    private String parkFee;
    private String parkFeeExplain;
    private String paymentExplain;
    private String serviceCall;
    private int parkNum;
    private int slowSpare;
    private int slowTotal;
    private int spareCount;
    private int stationId;
    private String stationName;
    private int stationType;
    private String currentCityStr;

    /**
     * Reads 23 values in exactly the order writeToParcel writes them, because a Parcel stores no
     * field names. Swapping two readInt calls would silently swap values such as fastSpare and
     * fastTotal. Swapping a readString with a readInt would misalign every read after it.
     */
    protected ChargeStationBean(Parcel in) {
        address = in.readString();
        busineHours = in.readString();
        busineHoursTag = in.readString();
        iconType = in.readInt();
        stationTypeStr = in.readString();
        electricityFee = in.readString();
        fastSpare = in.readInt();
        fastTotal = in.readInt();
        lat = in.readDouble();
        lon = in.readDouble();
        operatorName = in.readString();
        parkFee = in.readString();
        parkFeeExplain = in.readString();
        paymentExplain = in.readString();
        serviceCall = in.readString();
        parkNum = in.readInt();
        slowSpare = in.readInt();
        slowTotal = in.readInt();
        spareCount = in.readInt();
        stationId = in.readInt();
        stationName = in.readString();
        stationType = in.readInt();
        currentCityStr = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(address);
        dest.writeString(busineHours);
        dest.writeString(busineHoursTag);
        dest.writeInt(iconType);
        dest.writeString(stationTypeStr);
        dest.writeString(electricityFee);
        dest.writeInt(fastSpare);
        dest.writeInt(fastTotal);
        dest.writeDouble(lat);
        dest.writeDouble(lon);
        dest.writeString(operatorName);
        dest.writeString(parkFee);
        dest.writeString(parkFeeExplain);
        dest.writeString(paymentExplain);
        dest.writeString(serviceCall);
        dest.writeInt(parkNum);
        dest.writeInt(slowSpare);
        dest.writeInt(slowTotal);
        dest.writeInt(spareCount);
        dest.writeInt(stationId);
        dest.writeString(stationName);
        dest.writeInt(stationType);
        dest.writeString(currentCityStr);
    }

    @Override
    public int describeContents() {
        // 0 declares that the parcel contains no file descriptors.
        return 0;
    }

    /**
     * Must stay public, static and named CREATOR, because Android finds it by that name when
     * unparcelling.
     */
    public static final Creator<ChargeStationBean> CREATOR = new Creator<ChargeStationBean>() {
        @Override
        public ChargeStationBean createFromParcel(Parcel in) {
            return new ChargeStationBean(in);
        }

        @Override
        public ChargeStationBean[] newArray(int size) {
            // Returns an array of nulls that the framework fills.
            return new ChargeStationBean[size];
        }
    };

    public String getCurrentCityStr() {
        return currentCityStr;
    }

    public void setCurrentCityStr(String currentCityStr) {
        this.currentCityStr = currentCityStr;
    }

    public String getBusineHoursTag() {
        return busineHoursTag;
    }

    public void setBusineHoursTag(String busineHoursTag) {
        this.busineHoursTag = busineHoursTag;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getBusineHours() {
        return busineHours;
    }

    public void setBusineHours(String busineHours) {
        this.busineHours = busineHours;
    }

    public int getIconType() {
        return iconType;
    }

    public void setIconType(int iconType) {
        this.iconType = iconType;
    }

    // The label is always derived from iconType, overwriting any stored value
    public String getStationTypeStr() {
        // Resetting to empty first means an unmatched iconType, for example 0, returns "" rather
        // than a label left over from an earlier call or from setStationTypeStr.
        stationTypeStr = "";
        // Reads through getIconType rather than the field, so a subclass that overrides the getter
        // changes the label as well.
        switch (getIconType()) {
            case 1:
                stationTypeStr = "即行专用";
                break;
            case 2:
                stationTypeStr = "社会公用";
                break;
            case 3:
                stationTypeStr = "单位专用";
                break;
        }
        return stationTypeStr;
    }

    public void setStationTypeStr(String stationTypeStr) {
        this.stationTypeStr = stationTypeStr;
    }

    public String getElectricityFee() {
        return electricityFee;
    }

    public void setElectricityFee(String electricityFee) {
        this.electricityFee = electricityFee;
    }

    public int getFastSpare() {
        return fastSpare;
    }

    public void setFastSpare(int fastSpare) {
        this.fastSpare = fastSpare;
    }

    public int getFastTotal() {
        return fastTotal;
    }

    public void setFastTotal(int fastTotal) {
        this.fastTotal = fastTotal;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }

    public String getParkFee() {
        return parkFee;
    }

    public void setParkFee(String parkFee) {
        this.parkFee = parkFee;
    }

    public String getParkFeeExplain() {
        return parkFeeExplain;
    }

    public void setParkFeeExplain(String parkFeeExplain) {
        this.parkFeeExplain = parkFeeExplain;
    }

    public String getPaymentExplain() {
        return paymentExplain;
    }

    public void setPaymentExplain(String paymentExplain) {
        this.paymentExplain = paymentExplain;
    }

    public String getServiceCall() {
        return serviceCall;
    }

    public void setServiceCall(String serviceCall) {
        this.serviceCall = serviceCall;
    }

    public int getParkNum() {
        return parkNum;
    }

    public void setParkNum(int parkNum) {
        this.parkNum = parkNum;
    }

    public int getSlowSpare() {
        return slowSpare;
    }

    public void setSlowSpare(int slowSpare) {
        this.slowSpare = slowSpare;
    }

    public int getSlowTotal() {
        return slowTotal;
    }

    public void setSlowTotal(int slowTotal) {
        this.slowTotal = slowTotal;
    }

    public int getSpareCount() {
        return spareCount;
    }

    public void setSpareCount(int spareCount) {
        this.spareCount = spareCount;
    }

    public int getStationId() {
        return stationId;
    }

    public void setStationId(int stationId) {
        this.stationId = stationId;
    }

    public String getStationName() {
        return stationName;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    /**
     * Separate from iconType; getStationTypeStr uses iconType only, not this value.
     */
    public int getStationType() {
        return stationType;
    }

    public void setStationType(int stationType) {
        this.stationType = stationType;
    }

}
