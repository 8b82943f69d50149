/*
 * Mutable carrier that passes a long-rent store bean and a car type detail bean together in one
 * event object, with one getter and setter per bean.
 */
package com.fendatix.changan.event;

import com.fendatix.changan.bean.LongRentCarTypeDetailBean;
import com.fendatix.changan.bean.LongRentStoreBean;

/**
 * 长租选车收车网点和车型详情
 */

public class CarTypeAndStoreEvent {
    /**
     * There is no constructor, so both beans stay null until their setters run, and receivers
     * should check each of them before use.
     */
    private LongRentStoreBean longRentStoreBean;
    private LongRentCarTypeDetailBean longRentCarTypeDetailBean;

    public LongRentStoreBean getLongRentStoreBean() {
        return longRentStoreBean;
    }

    public void setLongRentStoreBean(LongRentStoreBean longRentStoreBean) {
        this.longRentStoreBean = longRentStoreBean;
    }

    public LongRentCarTypeDetailBean getLongRentCarTypeDetailBean() {
        return longRentCarTypeDetailBean;
    }

    public void setLongRentCarTypeDetailBean(LongRentCarTypeDetailBean longRentCarTypeDetailBean) {
        this.longRentCarTypeDetailBean = longRentCarTypeDetailBean;
    }
}
