/*
 * Holds the detailed bill for a 秒租 payment: a total, four payment-method flags, coupon and balance
 * amounts, and three lists filled in by their setters. The nested InstantPayPackageBean and
 * InstantPayRebateBean types make up the package list, and each package holds its own list of
 * rebate items. Every member is a plain field with a getter and setter, so no value is computed or
 * checked here.
 */
package com.fendatix.changan.bean;

import java.util.List;

/**
 * 秒租支付  详细账单实体类
 */
public class InstantPayDetailBean {

    /**
     * Amounts are doubles, so a sum such as 0.1 + 0.2 gives 0.30000000000000004; round before
     * showing or comparing them.
     */
    private double total;
    private boolean aliPay;
    private boolean wechatPay;
    private boolean unionPay;
    private boolean coinPay;
    private double coupon;
    private double balance;
    /**
     * The three lists stay null until set. Each getter returns the stored list itself, so changes
     * made through it also change this bean.
     */
    private List<InstantOrderFeeDetailBean> priceList;
    private List<RedPacketsBean> usableCoins;
    private List<InstantPayPackageBean> packageList;

    public double getTotal() {
        return total;
    }

    public void setTotal(double total) {
        this.total = total;
    }

    public boolean isAliPay() {
        return aliPay;
    }

    public void setAliPay(boolean aliPay) {
        this.aliPay = aliPay;
    }

    public boolean isWechatPay() {
        return wechatPay;
    }

    public void setWechatPay(boolean wechatPay) {
        this.wechatPay = wechatPay;
    }

    public boolean isUnionPay() {
        return unionPay;
    }

    public void setUnionPay(boolean unionPay) {
        this.unionPay = unionPay;
    }

    public boolean isCoinPay() {
        return coinPay;
    }

    public void setCoinPay(boolean coinPay) {
        this.coinPay = coinPay;
    }

    public double getCoupon() {
        return coupon;
    }

    public void setCoupon(double coupon) {
        this.coupon = coupon;
    }

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public List<InstantOrderFeeDetailBean> getPriceList() {
        return priceList;
    }

    public void setPriceList(List<InstantOrderFeeDetailBean> priceList) {
        this.priceList = priceList;
    }

    public List<RedPacketsBean> getUsableCoins() {
        return usableCoins;
    }

    public void setUsableCoins(List<RedPacketsBean> usableCoins) {
        this.usableCoins = usableCoins;
    }

    public List<InstantPayPackageBean> getPackageList() {
        return packageList;
    }

    public void setPackageList(List<InstantPayPackageBean> packageList) {
        this.packageList = packageList;
    }

    /**
     * 优惠套餐列表
     */
    public static class InstantPayPackageBean {
        // 优惠套餐ID
        private String packageId;
        // 优惠套餐名称
        private String packageName;
        // 最高抵扣
        private String rebateAmount;
        // 可用优惠
        private List<InstantPayRebateBean> usablePromote;

        public String getPackageId() {
            return packageId;
        }

        public void setPackageId(String packageId) {
            this.packageId = packageId;
        }

        public String getPackageName() {
            return packageName;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        /**
         * rebateAmount is a String, unlike the double amounts of the outer bean, so callers must
         * parse it before doing arithmetic; parsing an empty or non-numeric value throws.
         */
        public String getRebateAmount() {
            return rebateAmount;
        }

        public void setRebateAmount(String rebateAmount) {
            this.rebateAmount = rebateAmount;
        }

        public List<InstantPayRebateBean> getUsablePromote() {
            return usablePromote;
        }

        public void setUsablePromote(List<InstantPayRebateBean> usablePromote) {
            this.usablePromote = usablePromote;
        }
    }

    /**
     * 可用优惠item
     */
    public static class InstantPayRebateBean {
        // 优惠名称
        private String name;
        // 金额
        private String totalFee;


        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * totalFee is also text; a value of "5.00" must be parsed to 5.0 before it can be added to
         * the outer bean's double total.
         */
        public String getTotalFee() {
            return totalFee;
        }

        public void setTotalFee(String totalFee) {
            this.totalFee = totalFee;
        }
    }

}
