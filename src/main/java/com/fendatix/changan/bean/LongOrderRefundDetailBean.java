/*
 * Models the detail of a long-rent refund as three stage objects: one for the request, one for the
 * rental approval and one for the finance approval, plus a finishRefund flag. None of these
 * classes implements Parcelable or Serializable. None has logic beyond getters and setters, so
 * they only hold data that other code fills in.
 */
package com.fendatix.changan.bean;

/**
 * 长租退款订单详情
 */

public class LongOrderRefundDetailBean {

    private LongOrderRefundDetailCreateBean create;
    private LongOrderRefundDetailApproveBean lsRent;
    private LongOrderRefundDetailFinanceBean finance;
    /**
     * A primitive int, so it reads 0 when never set; a stage object left unset stays null, and
     * callers must check it before calling its getters.
     */
    private int finishRefund;

    public LongOrderRefundDetailCreateBean getCreate() {
        return create;
    }

    public void setCreate(LongOrderRefundDetailCreateBean create) {
        this.create = create;
    }

    public LongOrderRefundDetailApproveBean getLsRent() {
        return lsRent;
    }

    public void setLsRent(LongOrderRefundDetailApproveBean lsRent) {
        this.lsRent = lsRent;
    }

    public LongOrderRefundDetailFinanceBean getFinance() {
        return finance;
    }

    public void setFinance(LongOrderRefundDetailFinanceBean finance) {
        this.finance = finance;
    }

    public int getFinishRefund() {
        return finishRefund;
    }

    public void setFinishRefund(int finishRefund) {
        this.finishRefund = finishRefund;
    }

    /**
     * Request stage: the amount as a double and the time as a string, with no parsing or
     * formatting in this class.
     */
    public static class LongOrderRefundDetailCreateBean {
        private double refundAmount;
        private String refundTime;

        public double getRefundAmount() {
            return refundAmount;
        }

        public void setRefundAmount(double refundAmount) {
            this.refundAmount = refundAmount;
        }

        public String getRefundTime() {
            return refundTime;
        }

        public void setRefundTime(String refundTime) {
            this.refundTime = refundTime;
        }
    }

    /**
     * Although the field holding it is named lsRent, this type carries an int audit result with
     * its cause and time as strings.
     */
    public static class LongOrderRefundDetailApproveBean {
        private int lsRentAudit;
        private String lsRentAuditCause;
        private String lsRentAuditTime;

        public int getLsRentAudit() {
            return lsRentAudit;
        }

        public void setLsRentAudit(int lsRentAudit) {
            this.lsRentAudit = lsRentAudit;
        }

        public String getLsRentAuditCause() {
            return lsRentAuditCause;
        }

        public void setLsRentAuditCause(String lsRentAuditCause) {
            this.lsRentAuditCause = lsRentAuditCause;
        }

        public String getLsRentAuditTime() {
            return lsRentAuditTime;
        }

        public void setLsRentAuditTime(String lsRentAuditTime) {
            this.lsRentAuditTime = lsRentAuditTime;
        }
    }

    /**
     * Same shape as the approval stage, an int result with cause and time strings, under
     * finance-prefixed names.
     */
    public static class LongOrderRefundDetailFinanceBean {
        private int financeAudit;
        private String financeAuditCause;
        private String financeAutitTime;

        public int getFinanceAudit() {
            return financeAudit;
        }

        public void setFinanceAudit(int financeAudit) {
            this.financeAudit = financeAudit;
        }

        public String getFinanceAuditCause() {
            return financeAuditCause;
        }

        public void setFinanceAuditCause(String financeAuditCause) {
            this.financeAuditCause = financeAuditCause;
        }

        public String getFinanceAutitTime() {
            return financeAutitTime;
        }

        public void setFinanceAutitTime(String financeAutitTime) {
            this.financeAutitTime = financeAutitTime;
        }
    }
}
