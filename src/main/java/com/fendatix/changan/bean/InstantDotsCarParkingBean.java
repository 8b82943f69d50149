/*
 * Groups three lists for a map view: cars, operating outlets and parking lots. Each list is held
 * by reference as given, with no copying or null checks.
 */
package com.fendatix.changan.bean;

import java.util.List;

public class InstantDotsCarParkingBean {

    private List<InstantCarDetailBean> carList;//车辆列表
    private List<InstantOutLetsBean> outlets;//运营网点
    private List<InstantParkingLets> parking;//停放网点

    /**
     * Joins the three lists' own toString output, so the text depends on each element class's
     * toString; a null list prints as null.
     */
    @Override
    public String toString() {
        return "InstantDotsCarParkingBean{" +
                "carList=" + carList +
                ", outlets=" + outlets +
                ", parking=" + parking +
                '}';
    }

    public List<InstantCarDetailBean> getCarList() {
        return carList;
    }

    public void setCarList(List<InstantCarDetailBean> carList) {
        this.carList = carList;
    }

    public List<InstantOutLetsBean> getOutlets() {
        return outlets;
    }

    public void setOutlets(List<InstantOutLetsBean> outlets) {
        this.outlets = outlets;
    }

    public List<InstantParkingLets> getParking() {
        return parking;
    }

    public void setParking(List<InstantParkingLets> parking) {
        this.parking = parking;
    }
}
