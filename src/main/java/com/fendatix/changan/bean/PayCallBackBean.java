/*
 * Carries a single integer order state, with one getter and one setter.
 */
package com.fendatix.changan.bean;

public class PayCallBackBean {
    private int orderState;

    public int getOrderState() {
        return orderState;
    }

    public void setOrderState(int orderState) {
        this.orderState = orderState;
    }
}
