/*
 * Bundles the result of a one-tap car request: an integer flag about a local park, a message, the
 * chosen car's details and an outlet. All four values are stored and returned unchanged.
 */
package com.fendatix.changan.bean;

/**
 * 一键用车
 */

public class InstantOneKeyCarBean {

    private int hasLocalPark;
    private String message;
    private InstantCarDetailBean car;

    public int getHasLocalPark() {
        return hasLocalPark;
    }

    public void setHasLocalPark(int hasLocalPark) {
        this.hasLocalPark = hasLocalPark;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public InstantCarDetailBean getCar() {
        return car;
    }

    public void setCar(InstantCarDetailBean car) {
        this.car = car;
    }

    public InstantOutLetsBean getOutlets() {
        return outlets;
    }

    public void setOutlets(InstantOutLetsBean outlets) {
        this.outlets = outlets;
    }

    /**
     * Declared after its accessors; field placement does not affect behaviour.
     */
    private InstantOutLetsBean outlets;
}
