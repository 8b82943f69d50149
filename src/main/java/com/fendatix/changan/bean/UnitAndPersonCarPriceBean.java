/*
 * Pairs two InstantCarDetailBean.InstantCarPrice values, socialPrice and unitPrice, in one holder.
 * The setters keep the references passed in, and the getters return them unchanged; both are null
 * until set.
 */
package com.fendatix.changan.bean;

public class UnitAndPersonCarPriceBean {
    private InstantCarDetailBean.InstantCarPrice socialPrice;

    private InstantCarDetailBean.InstantCarPrice unitPrice;

    public InstantCarDetailBean.InstantCarPrice getSocialPrice() {
        return socialPrice;
    }

    public void setSocialPrice(InstantCarDetailBean.InstantCarPrice socialPrice) {
        this.socialPrice = socialPrice;
    }

    public InstantCarDetailBean.InstantCarPrice getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(InstantCarDetailBean.InstantCarPrice unitPrice) {
        this.unitPrice = unitPrice;
    }
}
