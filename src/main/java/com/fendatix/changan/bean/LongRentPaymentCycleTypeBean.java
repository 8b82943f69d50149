/*
 * Bundles everything one long-rent quote offers. That covers insurance and deductible data, a type
 * code, five optional pay-cycle pricings (one-off, yearly, half-yearly, seasonal, monthly), the
 * deposit, the delivery and return fares, a store electric fence made of coordinates, and the
 * pickup store's coordinates. It is Parcelable. Nested pricing and deductible objects go through
 * writeParcelable and readParcelable, so each can be null. The Parcel constructor and
 * writeToParcel must list the fields in the same order, which is not the declaration order.
 */
package com.fendatix.changan.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class LongRentPaymentCycleTypeBean implements Parcelable {
    private double basicRisks;
    private LongRentDeductibleBean deductible;
    private int type;
    /**
     * Each of the five pay-cycle fields holds a separate LongRentPayDiscountBean. Any of them may
     * be null after unparcelling, because writeParcelable records null and readParcelable returns
     * it.
     */
    private LongRentPayDiscountBean oncePay;
    private LongRentPayDiscountBean yearPay;
    private LongRentPayDiscountBean halfYearPay;
    private LongRentPayDiscountBean seasonPay;
    private LongRentPayDiscountBean monthPay;
    private double deposit;

    private double homeDeliveryFare;
    private double localReturnFare;
    private double remoteReturnFare;
    private int storeDeliverCar;
    /**
     * The fence is a list of LatLonBean points. It is parcelled as a typed list, so null survives
     * a round trip as null.
     */
    private List<LatLonBean> storeElectricFence;
    /**
     * These two fields are public and also have getters and setters, so code can change them
     * either way.
     */
    public double takeStoreLat, takeStoreLon;

    /**
     * Reads the fields in writeToParcel's exact order. The class loader passed to readParcelable
     * lets Android find the nested bean's CREATOR by the class name stored in the parcel.
     */
    protected LongRentPaymentCycleTypeBean(Parcel in) {
        basicRisks = in.readDouble();
        deductible = in.readParcelable(LongRentDeductibleBean.class.getClassLoader());
        type = in.readInt();
        oncePay = in.readParcelable(LongRentPayDiscountBean.class.getClassLoader());
        yearPay = in.readParcelable(LongRentPayDiscountBean.class.getClassLoader());
        halfYearPay = in.readParcelable(LongRentPayDiscountBean.class.getClassLoader());
        seasonPay = in.readParcelable(LongRentPayDiscountBean.class.getClassLoader());
        monthPay = in.readParcelable(LongRentPayDiscountBean.class.getClassLoader());
        deposit = in.readDouble();
        homeDeliveryFare = in.readDouble();
        localReturnFare = in.readDouble();
        remoteReturnFare = in.readDouble();
        // The fence list comes before storeDeliverCar here even though it is declared after it.
        // This order must match writeToParcel, which writes the list first and then the int.
        storeElectricFence = in.createTypedArrayList(LatLonBean.CREATOR);
        storeDeliverCar = in.readInt();
        // The pickup store coordinates are the last two doubles in the parcel. Any new field
        // should be added after them on both sides, in the same position.
        takeStoreLat = in.readDouble();
        takeStoreLon = in.readDouble();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(basicRisks);
        // Passing flags through lets each nested Parcelable see the same write flags, such as
        // PARCELABLE_WRITE_RETURN_VALUE.
        dest.writeParcelable(deductible, flags);
        dest.writeInt(type);
        dest.writeParcelable(oncePay, flags);
        dest.writeParcelable(yearPay, flags);
        dest.writeParcelable(halfYearPay, flags);
        dest.writeParcelable(seasonPay, flags);
        dest.writeParcelable(monthPay, flags);
        dest.writeDouble(deposit);
        dest.writeDouble(homeDeliveryFare);
        dest.writeDouble(localReturnFare);
        dest.writeDouble(remoteReturnFare);
        // Must stay just before writeInt(storeDeliverCar) to mirror the read order in the Parcel
        // constructor.
        dest.writeTypedList(storeElectricFence);
        dest.writeInt(storeDeliverCar);
        dest.writeDouble(takeStoreLat);
        dest.writeDouble(takeStoreLon);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Rebuilds instances through the protected Parcel constructor. There is no public no-argument
     * constructor in this class.
     */
    public static final Creator<LongRentPaymentCycleTypeBean> CREATOR = new Creator<LongRentPaymentCycleTypeBean>() {
        @Override
        public LongRentPaymentCycleTypeBean createFromParcel(Parcel in) {
            return new LongRentPaymentCycleTypeBean(in);
        }

        @Override
        public LongRentPaymentCycleTypeBean[] newArray(int size) {
            return new LongRentPaymentCycleTypeBean[size];
        }
    };

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public double getTakeStoreLat() {
        return takeStoreLat;
    }

    public void setTakeStoreLat(double takeStoreLat) {
        this.takeStoreLat = takeStoreLat;
    }

    public double getTakeStoreLon() {
        return takeStoreLon;
    }

    public void setTakeStoreLon(double takeStoreLon) {
        this.takeStoreLon = takeStoreLon;
    }

    public double getBasicRisks() {
        return basicRisks;
    }

    public void setBasicRisks(double basicRisks) {
        this.basicRisks = basicRisks;
    }

    public LongRentDeductibleBean getDeductible() {
        return deductible;
    }

    public void setDeductible(LongRentDeductibleBean deductible) {
        this.deductible = deductible;
    }

    public LongRentPayDiscountBean getOncePay() {
        return oncePay;
    }

    public void setOncePay(LongRentPayDiscountBean oncePay) {
        this.oncePay = oncePay;
    }

    public LongRentPayDiscountBean getYearPay() {
        return yearPay;
    }

    public void setYearPay(LongRentPayDiscountBean yearPay) {
        this.yearPay = yearPay;
    }

    public LongRentPayDiscountBean getHalfYearPay() {
        return halfYearPay;
    }

    public void setHalfYearPay(LongRentPayDiscountBean halfYearPay) {
        this.halfYearPay = halfYearPay;
    }

    public LongRentPayDiscountBean getSeasonPay() {
        return seasonPay;
    }

    public void setSeasonPay(LongRentPayDiscountBean seasonPay) {
        this.seasonPay = seasonPay;
    }

    public LongRentPayDiscountBean getMonthPay() {
        return monthPay;
    }

    public void setMonthPay(LongRentPayDiscountBean monthPay) {
        this.monthPay = monthPay;
    }

    public double getDeposit() {
        return deposit;
    }

    public void setDeposit(double deposit) {
        this.deposit = deposit;
    }

    public double getHomeDeliveryFare() {
        return homeDeliveryFare;
    }

    public void setHomeDeliveryFare(double homeDeliveryFare) {
        this.homeDeliveryFare = homeDeliveryFare;
    }

    public double getLocalReturnFare() {
        return localReturnFare;
    }

    public void setLocalReturnFare(double localReturnFare) {
        this.localReturnFare = localReturnFare;
    }

    public double getRemoteReturnFare() {
        return remoteReturnFare;
    }

    public void setRemoteReturnFare(double remoteReturnFare) {
        this.remoteReturnFare = remoteReturnFare;
    }

    public List<LatLonBean> getStoreElectricFence() {
        return storeElectricFence;
    }

    public void setStoreElectricFence(List<LatLonBean> storeElectricFence) {
        this.storeElectricFence = storeElectricFence;
    }

    public int getStoreDeliverCar() {
        return storeDeliverCar;
    }

    public void setStoreDeliverCar(int storeDeliverCar) {
        this.storeDeliverCar = storeDeliverCar;
    }
}
