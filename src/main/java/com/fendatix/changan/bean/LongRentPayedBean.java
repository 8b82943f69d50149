/*
 * Plain data holder for one paid cost entry: a cost name, an id, the amount paid and the pay time,
 * exposed through getters and setters. It is not Parcelable.
 */
package com.fendatix.changan.bean;

public class LongRentPayedBean {
    private String detailCostName;
    private long detailId;
    private double detailPaidAmount;
    /**
     * The pay time is kept as the raw string, not parsed. Any date comparison must parse it first.
     */
    private String detailPayTime;

    public String getDetailCostName() {
        return detailCostName;
    }

    public void setDetailCostName(String detailCostName) {
        this.detailCostName = detailCostName;
    }

    public long getDetailId() {
        return detailId;
    }

    public void setDetailId(long detailId) {
        this.detailId = detailId;
    }

    public double getDetailPaidAmount() {
        return detailPaidAmount;
    }

    public void setDetailPaidAmount(double detailPaidAmount) {
        this.detailPaidAmount = detailPaidAmount;
    }

    public String getDetailPayTime() {
        return detailPayTime;
    }

    public void setDetailPayTime(String detailPayTime) {
        this.detailPayTime = detailPayTime;
    }
}
