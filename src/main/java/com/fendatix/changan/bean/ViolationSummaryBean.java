package com.fendatix.changan.bean;

/**
 * Totals of the member's traffic violations: how many, the points and the fines.
 */
public class ViolationSummaryBean {

    private int count;
    private int score;
    private double money;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }
}
