package com.fendatix.changan.bean;

/**
 * One line of a pending-payment item: what is charged and how much.
 */
public class PayItemDetailBean {

    private String name;
    private double value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getValue() {
        return value;
    }

    public void setValue(double value) {
        this.value = value;
    }
}
