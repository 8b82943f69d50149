/*
 * Holds one car as shown on the map and when booking: location, outlet id, pricing object, plate,
 * range, images, charging text, model, power and power type. It also carries a booking time limit,
 * a restricted-area message and link, coupon and payment codes, and two selection flags. Apart
 * from plain accessors it defines toString, which prints only the identity, location, price and
 * descriptive text fields. Two inner classes describe per-unit prices and a list of time-window
 * prices; InstantCarPrice holds that list. Being non-static inner classes, each of their instances
 * belongs to an enclosing InstantCarDetailBean object.
 */
package com.fendatix.changan.bean;

import java.util.List;

/**
 * 首页地图车辆详情实体类
 */

@SuppressWarnings("WeakerAccess")
public class InstantCarDetailBean {

    private long carId;//id
    /**
     * Latitude and longitude are plain doubles with no range check; the setters store any value
     * given.
     */
    private double lat;//纬度
    private double lon;//经度
    /**
     * Stored as a long and left at 0 when never set.
     */
    private long pklId;//网点id

    /**
     * Pricing is held as a UnitAndPersonCarPriceBean, not as the inner InstantCarPrice class
     * below. toString prints it through that class's own toString.
     */
    private UnitAndPersonCarPriceBean carPrice;//车辆计费
    private String name;

    private String carno;//车牌号
    private String endurance;//续航
    private String image;//图片
    /**
     * Held as text rather than a boolean, so the charging state is whatever string was set.
     */
    private String ischarging;//是否在充电
    private String modelName;//模型名称
    private String power;//发动机功率
    private int powerType;//燃油车类型 1新能源，2 燃油车
    private String previewimg;//车辆图片

    /**
     * Plain string with no parsing or checks; it is not part of toString.
     */
    private String space;

    private int type;

    /**
     * A boxed Integer, so it stays null when never set. Unboxing it into an int without a null
     * check throws NullPointerException.
     */
    private Integer bookTimeLimit;//用户预约时间限制，单位，秒

    private String limitMessage;//禁飞区
    private String limitUrl;//禁飞区超链接
    /**
     * The accessors are isLimit and setLimit, so under JavaBean naming the property is called
     * limit while the field is isLimit.
     */
    private boolean isLimit;
    private String coinText;
    private int coinType;//是否在使用卡劵
    private int payType;//支付方式

    /**
     * Both selection flags default to false and change only through their setters.
     */
    private boolean selectInsurance;//是否选中保险
    private boolean selectUnitPay;

    /**
     * Leaves out name, space, type, bookTimeLimit, the limit fields, coin and payment fields and
     * both selection flags. Two beans that differ only in those fields therefore print the same
     * text.
     */
    @Override
    public String toString() {
        return "InstantCarDetailBean{" +
                "carId=" + carId +
                ", lat=" + lat +
                ", lon=" + lon +
                ", pklId=" + pklId +
                ", carPrice=" + carPrice +
                ", carno='" + carno + '\'' +
                ", endurance='" + endurance + '\'' +
                ", image='" + image + '\'' +
                ", ischarging='" + ischarging + '\'' +
                ", modelName='" + modelName + '\'' +
                ", power='" + power + '\'' +
                ", previewimg='" + previewimg + '\'' +
                '}';
    }

    public boolean isSelectUnitPay() {
        return selectUnitPay;
    }

    public void setSelectUnitPay(boolean selectUnitPay) {
        this.selectUnitPay = selectUnitPay;
    }

    public boolean isSelectInsurance() {
        return selectInsurance;
    }

    public void setSelectInsurance(boolean selectInsurance) {
        this.selectInsurance = selectInsurance;
    }

    public long getCarId() {
        return carId;
    }

    public void setCarId(long carId) {
        this.carId = carId;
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

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public String getCoinText() {
        return coinText;
    }

    public void setCoinText(String coinText) {
        this.coinText = coinText;
    }

    public int getCoinType() {
        return coinType;
    }

    public void setCoinType(int coinType) {
        this.coinType = coinType;
    }

    public long getPklId() {
        return pklId;
    }

    public void setPklId(long pklId) {
        this.pklId = pklId;
    }

    public UnitAndPersonCarPriceBean getCarPrice() {
        return carPrice;
    }

    public void setCarPrice(UnitAndPersonCarPriceBean carPrice) {
        this.carPrice = carPrice;
    }

    public String getCarno() {
        return carno;
    }

    public void setCarno(String carno) {
        this.carno = carno;
    }

    public boolean isLimit() {
        return isLimit;
    }

    public void setLimit(boolean limit) {
        isLimit = limit;
    }

    public String getLimitMessage() {
        return limitMessage;
    }

    public void setLimitMessage(String limitMessage) {
        this.limitMessage = limitMessage;
    }

    public String getLimitUrl() {
        return limitUrl;
    }

    public void setLimitUrl(String limitUrl) {
        this.limitUrl = limitUrl;
    }

    public String getEndurance() {
        return endurance;
    }

    public void setEndurance(String endurance) {
        this.endurance = endurance;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getIscharging() {
        return ischarging;
    }

    public void setIscharging(String ischarging) {
        this.ischarging = ischarging;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public String getPower() {
        return power;
    }

    public void setPower(String power) {
        this.power = power;
    }

    public int getPowerType() {
        return powerType;
    }

    public void setPowerType(int powerType) {
        this.powerType = powerType;
    }

    public String getPreviewimg() {
        return previewimg;
    }

    public void setPreviewimg(String previewimg) {
        this.previewimg = previewimg;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSpace() {
        return space;
    }

    public void setSpace(String space) {
        this.space = space;
    }

    public Integer getBookTimeLimit() {
        return bookTimeLimit;
    }

    public void setBookTimeLimit(Integer bookTimeLimit) {
        this.bookTimeLimit = bookTimeLimit;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * All four prices default to 0.0 when never set, and activityList stays null until set.
     */
    public class InstantCarPrice {

        private double bookPrice;//预约分钟价格：元/分钟
        private double minutePrice;//分钟价格：元/分钟
        private double mileagePrice;//公里价格：元/公里
        private double premiumPrice;//全险价格：元/小时
        /**
         * Each entry gives its own minutePrice for a window bounded by start and end time strings.
         * No parsing, ordering or overlap check happens in this class.
         */
        private List<InstantTimeDurCarPrice> activityList;//特价时间段

        public List<InstantTimeDurCarPrice> getActivityList() {
            return activityList;
        }

        public void setActivityList(List<InstantTimeDurCarPrice> activityList) {
            this.activityList = activityList;
        }

        public double getBookPrice() {
            return bookPrice;
        }

        public void setBookPrice(double bookPrice) {
            this.bookPrice = bookPrice;
        }

        public double getMileagePrice() {
            return mileagePrice;
        }

        public void setMileagePrice(double mileagePrice) {
            this.mileagePrice = mileagePrice;
        }

        public double getMinutePrice() {
            return minutePrice;
        }

        public void setMinutePrice(double minutePrice) {
            this.minutePrice = minutePrice;
        }

        public double getPremiumPrice() {
            return premiumPrice;
        }

        public void setPremiumPrice(double premiumPrice) {
            this.premiumPrice = premiumPrice;
        }
    }

    /**
     * Start and end times are stored as unparsed strings, so comparing or ordering windows is left
     * to the code that reads them.
     */
    public class InstantTimeDurCarPrice {
        private String endTime;
        private double minutePrice;
        private String startTime;

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public double getMinutePrice() {
            return minutePrice;
        }

        public void setMinutePrice(double minutePrice) {
            this.minutePrice = minutePrice;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }
    }

}
