package com.fendatix.changan.bean;

/**
 * One fee line of an instant order: name, count (shown as "(count)" unless empty or "0"),
 * amount (negative for a discount) and an optional explanation.
 */
public class InstantOrderFeeDetailBean {

    private String name;
    private String count;
    private double totalFee;
    private String text;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public double getTotalFee() {
        return totalFee;
    }

    public void setTotalFee(double totalFee) {
        this.totalFee = totalFee;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
