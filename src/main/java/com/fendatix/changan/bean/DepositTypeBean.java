/*
 * Describes a deposit state: balance, required, standard and frozen deposit amounts, a union
 * freeze amount, a time, and four flags. It moves between components through a Parcel. Booleans
 * are encoded as single bytes, 1 for true and 0 for false. The only constructor is the protected
 * Parcel one, so code outside the package and its subclasses gets instances from CREATOR.
 * writeToParcel and that constructor must keep the same ten-field order.
 */
package com.fendatix.changan.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class DepositTypeBean implements Parcelable {

    private double balance;
    /**
     * The four booleans travel as bytes; the getters use the isX form and the setters drop the is
     * prefix, e.g. setNeed.
     */
    private boolean isNeed;
    private double needDeposit;
    private double standDeposit;
    private double freezeDeposit;
    private boolean isDepositRefounding;
    private boolean isPay;
    private boolean isUnionPay;
    private double freezeUnion;
    private long addTime;

    /**
     * Reads ten values, mixing doubles, bytes and a long. A mismatch with the write order shifts
     * every later read.
     */
    protected DepositTypeBean(Parcel in) {
        balance = in.readDouble();
        // Decoding with != 0 means any nonzero byte reads as true, not just the 1 that
        // writeToParcel writes.
        isNeed = in.readByte() != 0;
        needDeposit = in.readDouble();
        standDeposit = in.readDouble();
        freezeDeposit = in.readDouble();
        isDepositRefounding = in.readByte() != 0;
        isPay = in.readByte() != 0;
        isUnionPay = in.readByte() != 0;
        freezeUnion = in.readDouble();
        addTime = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(balance);
        // Encodes true as 1 and false as 0, matching the != 0 test on the read side.
        dest.writeByte((byte) (isNeed ? 1 : 0));
        dest.writeDouble(needDeposit);
        dest.writeDouble(standDeposit);
        dest.writeDouble(freezeDeposit);
        dest.writeByte((byte) (isDepositRefounding ? 1 : 0));
        dest.writeByte((byte) (isPay ? 1 : 0));
        dest.writeByte((byte) (isUnionPay ? 1 : 0));
        dest.writeDouble(freezeUnion);
        // addTime is last, so the constructor must read it last as a long.
        dest.writeLong(addTime);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DepositTypeBean> CREATOR = new Creator<DepositTypeBean>() {
        @Override
        public DepositTypeBean createFromParcel(Parcel in) {
            return new DepositTypeBean(in);
        }

        @Override
        public DepositTypeBean[] newArray(int size) {
            return new DepositTypeBean[size];
        }
    };

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public boolean isNeed() {
        return isNeed;
    }

    public void setNeed(boolean need) {
        isNeed = need;
    }

    public double getNeedDeposit() {
        return needDeposit;
    }

    public void setNeedDeposit(double needDeposit) {
        this.needDeposit = needDeposit;
    }

    public double getStandDeposit() {
        return standDeposit;
    }

    public void setStandDeposit(double standDeposit) {
        this.standDeposit = standDeposit;
    }

    public double getFreezeDeposit() {
        return freezeDeposit;
    }

    public void setFreezeDeposit(double freezeDeposit) {
        this.freezeDeposit = freezeDeposit;
    }

    public boolean isDepositRefounding() {
        return isDepositRefounding;
    }

    public void setDepositRefounding(boolean depositRefounding) {
        isDepositRefounding = depositRefounding;
    }

    public boolean isPay() {
        return isPay;
    }

    public void setPay(boolean pay) {
        isPay = pay;
    }

    public boolean isUnionPay() {
        return isUnionPay;
    }

    public void setUnionPay(boolean unionPay) {
        isUnionPay = unionPay;
    }

    public double getFreezeUnion() {
        return freezeUnion;
    }

    public void setFreezeUnion(double freezeUnion) {
        this.freezeUnion = freezeUnion;
    }

    public long getAddTime() {
        return addTime;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }
}
