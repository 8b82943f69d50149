/*
 * Event reporting a changed payment type for a car and parking lot. Its values are set once in the
 * constructor and, with no setters, are read-only afterwards.
 */
package com.fendatix.changan.event;

/**
 * Event：支付方式已更改
 */
public class PayTypeChangedEvent {
    private long carId, pklId;
    private int payType;

    /**
     * 支付方式已更改事件
     * @param carId 车辆ID
     * @param pklId 停车场ID
     * @param payType 支付类型
     */
    public PayTypeChangedEvent(long carId, long pklId, int payType) {
        this.carId = carId;
        this.pklId = pklId;
        this.payType = payType;
    }

    public long getCarId() {
        return carId;
    }

    public long getPklId() {
        return pklId;
    }

    public int getPayType() {
        return payType;
    }

    /**
     * Prints all three fields in one line, which is handy when logging posted events.
     */
    @Override
    public String toString() {
        return "PayTypeChangedEvent{" +
                "carId=" + carId +
                ", pklId=" + pklId +
                ", payType=" + payType +
                '}';
    }
}
