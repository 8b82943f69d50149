/*
 * Holds an order's fee breakdown as doubles: total, shortfall, coin and coupon payments, amount
 * paid, amount needed, real payment, rent, amount already paid, refund, renewal and timeout fee,
 * plus one int flag. It is Parcelable. The Parcel constructor reads the thirteen values in the
 * exact order writeToParcel writes them, and instances come only from that constructor through the
 * CREATOR.
 */
package com.fendatix.changan.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderFeeDetailBean implements Parcelable {

    private double allMoney;
    private double lackMoney;
    /**
     * orderFlag is the one int among the doubles. Its meaning comes from whoever sets it; nothing
     * in this class reads it.
     */
    private int orderFlag;
    private double payCoin;
    private double payCoupon;
    private double payMoney;
    private double payNeed;
    private double payReal;
    private double payRent;
    private double payed;
    private double refundMoney;
    private double renewMoney;
    private double timeoutFee;

    /**
     * This is the only constructor, so instances are created from a Parcel, either through CREATOR
     * or by subclasses.
     */
    protected OrderFeeDetailBean(Parcel in) {
        allMoney = in.readDouble();
        lackMoney = in.readDouble();
        // The int sits third, between doubles. A double takes eight bytes in a Parcel and an int
        // takes four, so reading it as a double would corrupt every later value.
        orderFlag = in.readInt();
        payCoin = in.readDouble();
        payCoupon = in.readDouble();
        payMoney = in.readDouble();
        payNeed = in.readDouble();
        payReal = in.readDouble();
        payRent = in.readDouble();
        payed = in.readDouble();
        refundMoney = in.readDouble();
        renewMoney = in.readDouble();
        timeoutFee = in.readDouble();
    }

    /**
     * Write order: allMoney, lackMoney, orderFlag, then ten doubles ending with timeoutFee. The
     * Parcel constructor must keep the same sequence.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(allMoney);
        dest.writeDouble(lackMoney);
        dest.writeInt(orderFlag);
        dest.writeDouble(payCoin);
        dest.writeDouble(payCoupon);
        dest.writeDouble(payMoney);
        dest.writeDouble(payNeed);
        dest.writeDouble(payReal);
        dest.writeDouble(payRent);
        dest.writeDouble(payed);
        dest.writeDouble(refundMoney);
        dest.writeDouble(renewMoney);
        dest.writeDouble(timeoutFee);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Lets Android rebuild fee details from a Parcel, for example when they are passed through an
     * Intent or a Bundle.
     */
    public static final Creator<OrderFeeDetailBean> CREATOR = new Creator<OrderFeeDetailBean>() {
        @Override
        public OrderFeeDetailBean createFromParcel(Parcel in) {
            return new OrderFeeDetailBean(in);
        }

        @Override
        public OrderFeeDetailBean[] newArray(int size) {
            return new OrderFeeDetailBean[size];
        }
    };

    public double getAllMoney() {
        return allMoney;
    }

    public void setAllMoney(double allMoney) {
        this.allMoney = allMoney;
    }

    public double getLackMoney() {
        return lackMoney;
    }

    public void setLackMoney(double lackMoney) {
        this.lackMoney = lackMoney;
    }

    public int getOrderFlag() {
        return orderFlag;
    }

    public void setOrderFlag(int orderFlag) {
        this.orderFlag = orderFlag;
    }

    public double getPayCoin() {
        return payCoin;
    }

    public void setPayCoin(double payCoin) {
        this.payCoin = payCoin;
    }

    public double getPayCoupon() {
        return payCoupon;
    }

    public void setPayCoupon(double payCoupon) {
        this.payCoupon = payCoupon;
    }

    public double getPayMoney() {
        return payMoney;
    }

    public void setPayMoney(double payMoney) {
        this.payMoney = payMoney;
    }

    public double getPayNeed() {
        return payNeed;
    }

    public void setPayNeed(double payNeed) {
        this.payNeed = payNeed;
    }

    public double getPayReal() {
        return payReal;
    }

    public void setPayReal(double payReal) {
        this.payReal = payReal;
    }

    public double getPayRent() {
        return payRent;
    }

    public void setPayRent(double payRent) {
        this.payRent = payRent;
    }

    public double getPayed() {
        return payed;
    }

    public void setPayed(double payed) {
        this.payed = payed;
    }

    public double getRefundMoney() {
        return refundMoney;
    }

    public void setRefundMoney(double refundMoney) {
        this.refundMoney = refundMoney;
    }

    public double getRenewMoney() {
        return renewMoney;
    }

    public void setRenewMoney(double renewMoney) {
        this.renewMoney = renewMoney;
    }

    public double getTimeoutFee() {
        return timeoutFee;
    }

    public void setTimeoutFee(double timeoutFee) {
        this.timeoutFee = timeoutFee;
    }
}
