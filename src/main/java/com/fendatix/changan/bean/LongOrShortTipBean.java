/*
 * Groups a delay value, the current order's car details and a list of tip entries into one plain
 * object; it implements neither Parcelable nor Serializable, so it cannot go into an Intent extra
 * as it is.
 */
package com.fendatix.changan.bean;

import java.util.List;

public class LongOrShortTipBean {

    private long delayTime;
    private LongOrShortUsingOrderBean carInfo;
    private List<HomeTipBean> list;

    public LongOrShortUsingOrderBean getCarInfo() {
        return carInfo;
    }

    public void setCarInfo(LongOrShortUsingOrderBean carInfo) {
        this.carInfo = carInfo;
    }

    public List<HomeTipBean> getList() {
        return list;
    }

    public void setList(List<HomeTipBean> list) {
        this.list = list;
    }

    public long getDelayTime() {
        return delayTime;
    }

    public void setDelayTime(long delayTime) {
        this.delayTime = delayTime;
    }
}
