/*
 * Holds the values shown while a car is in use: distance, endurance, power, a charging flag,
 * coordinates, mileage, time figures, total, deposit settings, balance and signal strength. The
 * only constructor takes the four deposit values, so the other fields stay at 0, 0.0 or null until
 * their setters are called. toString prints just those four deposit values.
 */
package com.fendatix.changan.bean;

/**
 *页面主要信息实体类
 *
 */
public class InstantUsingCarMessageBean {

    /**
     * power is a String and ischarging an int, while the other measures are doubles, so a caller
     * checking charging state compares a number rather than a boolean.
     */
    private double distance;
    private double endurance;
    private String power;
    private int ischarging;
    private double lat;
    private double lon;
    private double mileage;
    private long takeTimetl;
    private int timeLen;
    private double total;

    private boolean isNeedDeposit;
    private int depositType;
    private double depositAmount;
    private String tips;
    private double ableDeposit;
    private double balance;

    //信号强度
    private int csqStrength;

    /**
     * There is no no-argument constructor, so every instance must get the deposit flag, type,
     * amount and tips up front; new InstantUsingCarMessageBean(true, 1, 500.0, tips) leaves
     * distance at 0.0 and power null.
     */
    public InstantUsingCarMessageBean(boolean isNeedDeposit, int depositType, double depositAmount, String tips) {
        this.isNeedDeposit = isNeedDeposit;
        this.depositType = depositType;
        this.depositAmount = depositAmount;
        this.tips = tips;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public double getEndurance() {
        return endurance;
    }

    public void setEndurance(double endurance) {
        this.endurance = endurance;
    }

    public String getPower() {
        return power;
    }

    public void setPower(String power) {
        this.power = power;
    }

    public int getIscharging() {
        return ischarging;
    }

    public void setIscharging(int ischarging) {
        this.ischarging = ischarging;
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

    public double getMileage() {
        return mileage;
    }

    public void setMileage(double mileage) {
        this.mileage = mileage;
    }

    public long getTakeTimetl() {
        return takeTimetl;
    }

    public void setTakeTimetl(long takeTimetl) {
        this.takeTimetl = takeTimetl;
    }

    public int getTimeLen() {
        return timeLen;
    }

    public void setTimeLen(int timeLen) {
        this.timeLen = timeLen;
    }

    public double getTotal() {
        return total;
    }

    public void setTotal(double total) {
        this.total = total;
    }

    /**
     * The field itself is named isNeedDeposit, so the getter keeps that name while the setter
     * drops the prefix and becomes setNeedDeposit.
     */
    public boolean isNeedDeposit() {
        return isNeedDeposit;
    }

    public void setNeedDeposit(boolean needDeposit) {
        isNeedDeposit = needDeposit;
    }

    public int getDepositType() {
        return depositType;
    }

    public void setDepositType(int depositType) {
        this.depositType = depositType;
    }

    public double getDepositAmount() {
        return depositAmount;
    }

    public void setDepositAmount(double depositAmount) {
        this.depositAmount = depositAmount;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public double getAbleDeposit() {
        return ableDeposit;
    }

    public void setAbleDeposit(double ableDeposit) {
        this.ableDeposit = ableDeposit;
    }

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public int getCsqStrength() {
        return csqStrength;
    }

    public void setCsqStrength(int csqStrength) {
        this.csqStrength = csqStrength;
    }

    /**
     * Only the constructor values appear. The arguments (true, 1, 500.0, tips) print
     * InstantUsingCarMessageBean{isNeedDeposit=true, depositType=1, depositAmount=500.0,
     * tips='…'}, so logs show nothing of distance, position or balance.
     */
    @Override
    public String toString() {
        return "InstantUsingCarMessageBean{" +
                "isNeedDeposit=" + isNeedDeposit +
                ", depositType=" + depositType +
                ", depositAmount=" + depositAmount +
                ", tips='" + tips + '\'' +
                '}';
    }
}
