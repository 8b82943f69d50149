/*
 * Carries a user's account figures (money, coupon, commission and coin count), an optional nested
 * UserDepositionBean, two URL strings and several zm-prefixed status values, and moves them
 * between Android components as a Parcelable. The Parcel constructor and writeToParcel must handle
 * the fields in the same sequence. That sequence starts with coinCount, coupon, commission rather
 * than following the declaration order. The getters and setters only read and replace fields.
 */
package com.fendatix.changan.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 用户余额信息
 */
public class UserAccountBean implements Parcelable {
    private double commission;
    private int coinCount;
    private double coupon;
    /**
     * May be null: writeParcelable records null and readParcelable returns it, so getDepositInfo
     * can return null after unparcelling.
     */
    private UserDepositionBean depositInfo;
    private double money;
    private String balanceUrl;
    private String bankUrl;
    /**
     * Parcelled as a single byte, since this code stores the boolean through writeByte and
     * readByte.
     */
    private boolean zmAuthorized;
    private int zmIsCanUse;
    private int zmStatus;
    private String zmStatusText;


    /**
     * The only constructor, so code outside this package and its subclasses obtains instances
     * through CREATOR.
     */
    protected UserAccountBean(Parcel in) {
        coinCount = in.readInt();
        coupon = in.readDouble();
        commission = in.readDouble();
        // Passing UserDepositionBean's class loader lets the nested object's CREATOR be found
        // while reading.
        depositInfo = in.readParcelable(UserDepositionBean.class.getClassLoader());
        money = in.readDouble();
        balanceUrl = in.readString();
        bankUrl = in.readString();
        // Any nonzero byte reads as true, and writeToParcel writes only 1 or 0.
        zmAuthorized = in.readByte() != 0;
        zmIsCanUse = in.readInt();
        zmStatus = in.readInt();
        zmStatusText = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(coinCount);
        dest.writeDouble(coupon);
        dest.writeDouble(commission);
        // flags is passed on to the nested object, the only place in this class where it is used.
        dest.writeParcelable(depositInfo, flags);
        dest.writeDouble(money);
        dest.writeString(balanceUrl);
        dest.writeString(bankUrl);
        dest.writeByte((byte) (zmAuthorized ? 1 : 0));
        dest.writeInt(zmIsCanUse);
        dest.writeInt(zmStatus);
        dest.writeString(zmStatusText);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<UserAccountBean> CREATOR = new Creator<UserAccountBean>() {
        @Override
        public UserAccountBean createFromParcel(Parcel in) {
            return new UserAccountBean(in);
        }

        @Override
        public UserAccountBean[] newArray(int size) {
            return new UserAccountBean[size];
        }
    };

    public double getCommission() {
        return commission;
    }

    public void setCommission(double commission) {
        this.commission = commission;
    }

    public int getCoinCount() {
        return coinCount;
    }

    public void setCoinCount(int coinCount) {
        this.coinCount = coinCount;
    }

    public double getCoupon() {
        return coupon;
    }

    public void setCoupon(double coupon) {
        this.coupon = coupon;
    }

    public UserDepositionBean getDepositInfo() {
        return depositInfo;
    }

    public void setDepositInfo(UserDepositionBean depositInfo) {
        this.depositInfo = depositInfo;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public String getBalanceUrl() {
        return balanceUrl;
    }

    public void setBalanceUrl(String balanceUrl) {
        this.balanceUrl = balanceUrl;
    }

    public String getBankUrl() {
        return bankUrl;
    }

    public void setBankUrl(String bankUrl) {
        this.bankUrl = bankUrl;
    }

    public boolean isZmAuthorized() {
        return zmAuthorized;
    }

    public void setZmAuthorized(boolean zmAuthorized) {
        this.zmAuthorized = zmAuthorized;
    }

    public int getZmIsCanUse() {
        return zmIsCanUse;
    }

    public void setZmIsCanUse(int zmIsCanUse) {
        this.zmIsCanUse = zmIsCanUse;
    }

    public int getZmStatus() {
        return zmStatus;
    }

    public void setZmStatus(int zmStatus) {
        this.zmStatus = zmStatus;
    }

    public String getZmStatusText() {
        return zmStatusText;
    }

    public void setZmStatusText(String zmStatusText) {
        this.zmStatusText = zmStatusText;
    }
}
