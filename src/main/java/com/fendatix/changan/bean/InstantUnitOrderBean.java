/*
 * Carries a 秒租 unit order (applicant, auditor, car, pick-up and return points and times, estimated
 * fee, usage and audit state) and lets Android pass it between components as a Parcelable.
 * writeToParcel writes the twenty-one fields in a fixed sequence. The Parcel constructor, reached
 * through CREATOR, reads them back in that same sequence, so the two must always change together.
 * Apart from that, the members are plain getters and setters.
 */
package com.fendatix.changan.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 秒租单位订单详情
 */

public class InstantUnitOrderBean implements Parcelable{

    private long unitBookId;
    private String applicant;
    private long applyTime;
    private long auditor;
    private String auditorMobile;
    private String auditorName;
    private long bookedTakeTime;
    private long carModel;
    private String carModelName;
    private String carNo;
    private String takeAddress;
    //预计还车网点id
    private long estiRetAddr;
    private String estiRetAddress;
    //预计还车时间
    private long estiRetTime;
    //取车网点id
    private long takeAddr;
    private String timeLen;
    private double estiTotalFee;
    private long usage;
    private String usageNote;
    private String usageText;
    private int auditState;

    /**
     * This is the only constructor, so outside the package and subclasses an instance can only
     * come from a Parcel through CREATOR. Each read must mirror the type and position of the
     * matching write in writeToParcel. A Parcel holds no field names, so reading a long where a
     * String was written, or skipping one read, shifts every later field.
     */
    protected InstantUnitOrderBean(Parcel in) {
        unitBookId = in.readLong();
        // readString gives back null where null was written, so any String field may be null after
        // a round trip.
        applicant = in.readString();
        applyTime = in.readLong();
        auditor = in.readLong();
        auditorMobile = in.readString();
        auditorName = in.readString();
        bookedTakeTime = in.readLong();
        carModel = in.readLong();
        carModelName = in.readString();
        carNo = in.readString();
        takeAddress = in.readString();
        // The sequence here interleaves text and ids (takeAddress, estiRetAddr, estiRetAddress,
        // estiRetTime, takeAddr) exactly as writeToParcel does; grouping them differently on one
        // side only would scramble them.
        estiRetAddr = in.readLong();
        estiRetAddress = in.readString();
        estiRetTime = in.readLong();
        takeAddr = in.readLong();
        timeLen = in.readString();
        // estiTotalFee is the only double and auditState the only int, so readDouble and readInt
        // must sit at exactly these positions for the byte widths to line up with the writes.
        estiTotalFee = in.readDouble();
        usage = in.readLong();
        usageNote = in.readString();
        usageText = in.readString();
        auditState = in.readInt();
    }

    /**
     * flags is not used. A new field must be appended at the same position here and in the
     * constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(unitBookId);
        dest.writeString(applicant);
        dest.writeLong(applyTime);
        dest.writeLong(auditor);
        dest.writeString(auditorMobile);
        dest.writeString(auditorName);
        dest.writeLong(bookedTakeTime);
        dest.writeLong(carModel);
        dest.writeString(carModelName);
        dest.writeString(carNo);
        dest.writeString(takeAddress);
        dest.writeLong(estiRetAddr);
        dest.writeString(estiRetAddress);
        dest.writeLong(estiRetTime);
        dest.writeLong(takeAddr);
        dest.writeString(timeLen);
        dest.writeDouble(estiTotalFee);
        dest.writeLong(usage);
        dest.writeString(usageNote);
        dest.writeString(usageText);
        dest.writeInt(auditState);
    }

    /**
     * Returns 0 because no field is a file descriptor, so the parcel needs no special marshalling
     * flag.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this public static field by the name CREATOR when it rebuilds the object, for
     * example from an Intent extra or a Bundle. Renaming or removing it makes unparceling fail.
     */
    public static final Creator<InstantUnitOrderBean> CREATOR = new Creator<InstantUnitOrderBean>() {
        @Override
        public InstantUnitOrderBean createFromParcel(Parcel in) {
            return new InstantUnitOrderBean(in);
        }

        @Override
        public InstantUnitOrderBean[] newArray(int size) {
            // Only allocates an array of the given size filled with nulls; createFromParcel
            // creates the elements one at a time.
            return new InstantUnitOrderBean[size];
        }
    };

    public long getUnitBookId() {
        return unitBookId;
    }

    public void setUnitBookId(long unitBookId) {
        this.unitBookId = unitBookId;
    }

    public String getApplicant() {
        return applicant;
    }

    public void setApplicant(String applicant) {
        this.applicant = applicant;
    }

    public long getApplyTime() {
        return applyTime;
    }

    public void setApplyTime(long applyTime) {
        this.applyTime = applyTime;
    }

    public long getAuditor() {
        return auditor;
    }

    public void setAuditor(long auditor) {
        this.auditor = auditor;
    }

    public String getAuditorMobile() {
        return auditorMobile;
    }

    public void setAuditorMobile(String auditorMobile) {
        this.auditorMobile = auditorMobile;
    }

    public String getAuditorName() {
        return auditorName;
    }

    public void setAuditorName(String auditorName) {
        this.auditorName = auditorName;
    }

    public long getBookedTakeTime() {
        return bookedTakeTime;
    }

    public void setBookedTakeTime(long bookedTakeTime) {
        this.bookedTakeTime = bookedTakeTime;
    }

    public long getCarModel() {
        return carModel;
    }

    public void setCarModel(long carModel) {
        this.carModel = carModel;
    }

    public String getCarModelName() {
        return carModelName;
    }

    public void setCarModelName(String carModelName) {
        this.carModelName = carModelName;
    }

    public String getCarNo() {
        return carNo;
    }

    public void setCarNo(String carNo) {
        this.carNo = carNo;
    }

    public long getEstiRetAddr() {
        return estiRetAddr;
    }

    public void setEstiRetAddr(long estiRetAddr) {
        this.estiRetAddr = estiRetAddr;
    }

    public String getEstiRetAddress() {
        return estiRetAddress;
    }

    public void setEstiRetAddress(String estiRetAddress) {
        this.estiRetAddress = estiRetAddress;
    }

    public long getEstiRetTime() {
        return estiRetTime;
    }

    public void setEstiRetTime(long estiRetTime) {
        this.estiRetTime = estiRetTime;
    }

    public long getTakeAddr() {
        return takeAddr;
    }

    public void setTakeAddr(long takeAddr) {
        this.takeAddr = takeAddr;
    }

    public String getTimeLen() {
        return timeLen;
    }

    public void setTimeLen(String timeLen) {
        this.timeLen = timeLen;
    }

    public double getEstiTotalFee() {
        return estiTotalFee;
    }

    public void setEstiTotalFee(double estiTotalFee) {
        this.estiTotalFee = estiTotalFee;
    }

    public long getUsage() {
        return usage;
    }

    public void setUsage(long usage) {
        this.usage = usage;
    }

    public String getUsageNote() {
        return usageNote;
    }

    public void setUsageNote(String usageNote) {
        this.usageNote = usageNote;
    }

    public String getUsageText() {
        return usageText;
    }

    public void setUsageText(String usageText) {
        this.usageText = usageText;
    }

    public int getAuditState() {
        return auditState;
    }

    public void setAuditState(int auditState) {
        this.auditState = auditState;
    }

    public String getTakeAddress() {
        return takeAddress;
    }

    public void setTakeAddress(String takeAddress) {
        this.takeAddress = takeAddress;
    }
}
