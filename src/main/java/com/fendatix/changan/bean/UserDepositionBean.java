/*
 * Holds a user's deposit figures, three totals plus three per-service cash and unionpay splits,
 * and passes them between Android components as a Parcelable. CREATOR sends each incoming Parcel
 * to the Parcel constructor, which reads the fields in exactly the order writeToParcel writes
 * them. The three nested objects travel as their own Parcelables inside the same Parcel.
 */
package com.fendatix.changan.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class UserDepositionBean implements Parcelable {

    /**
     * ableCashDeposit : 0
     * freezeDeposit : 1000
     * refundCashDeposit : 500
     * carRent : {"cash":500,"unionpay":500}
     * carShare : {"cash":234,"unionpay":125}
     * testDrive : {"cash":85,"unionpay":65}
     */

    private double ableCashDeposit;
    private double freezeDeposit;
    private double refundCashDeposit;
    private UserDepositionFreezeBean carRent;
    private UserDepositionFreezeBean carShare;
    private UserDepositionFreezeBean testDrive;

    /**
     * Reads three doubles and then three nested objects. Each nested read passes
     * UserDepositionFreezeBean's class loader so the platform can locate that class while
     * rebuilding it. Changing the order of these lines without changing writeToParcel to match
     * would shift the values, for example putting freezeDeposit into ableCashDeposit.
     */
    protected UserDepositionBean(Parcel in) {
        ableCashDeposit = in.readDouble();
        freezeDeposit = in.readDouble();
        refundCashDeposit = in.readDouble();
        carRent = in.readParcelable(UserDepositionFreezeBean.class.getClassLoader());
        carShare = in.readParcelable(UserDepositionFreezeBean.class.getClassLoader());
        testDrive = in.readParcelable(UserDepositionFreezeBean.class.getClassLoader());
    }

    /**
     * Android looks up this public static field by name to rebuild instances from a Parcel;
     * newArray only allocates an empty array of the requested size.
     */
    public static final Creator<UserDepositionBean> CREATOR = new Creator<UserDepositionBean>() {
        @Override
        public UserDepositionBean createFromParcel(Parcel in) {
            return new UserDepositionBean(in);
        }

        @Override
        public UserDepositionBean[] newArray(int size) {
            return new UserDepositionBean[size];
        }
    };

    /**
     * The order written here is the format the constructor expects: the three doubles first, then
     * carRent, carShare and testDrive, with flags passed on to each nested write.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(ableCashDeposit);
        dest.writeDouble(freezeDeposit);
        dest.writeDouble(refundCashDeposit);
        dest.writeParcelable(carRent, flags);
        dest.writeParcelable(carShare, flags);
        dest.writeParcelable(testDrive, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public double getAbleCashDeposit() {
        return ableCashDeposit;
    }

    public void setAbleCashDeposit(double ableCashDeposit) {
        this.ableCashDeposit = ableCashDeposit;
    }

    public double getFreezeDeposit() {
        return freezeDeposit;
    }

    public void setFreezeDeposit(double freezeDeposit) {
        this.freezeDeposit = freezeDeposit;
    }

    public double getRefundCashDeposit() {
        return refundCashDeposit;
    }

    public void setRefundCashDeposit(double refundCashDeposit) {
        this.refundCashDeposit = refundCashDeposit;
    }

    public UserDepositionFreezeBean getCarRent() {
        return carRent;
    }

    public void setCarRent(UserDepositionFreezeBean carRent) {
        this.carRent = carRent;
    }

    public UserDepositionFreezeBean getCarShare() {
        return carShare;
    }

    public void setCarShare(UserDepositionFreezeBean carShare) {
        this.carShare = carShare;
    }

    public UserDepositionFreezeBean getTestDrive() {
        return testDrive;
    }

    public void setTestDrive(UserDepositionFreezeBean testDrive) {
        this.testDrive = testDrive;
    }
}
