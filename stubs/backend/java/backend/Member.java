// Part of the backend stand-in (see BackendServer): one member's record. profile is what getMemberInfo
// answers (the MemberInfoBean shape); the rest is what the member has done or received.
package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

final class Member {
    final JsonObject profile;
    /** Ids of the agreements the member has accepted (saveProtocol). */
    final Set<String> acceptedAgreements = new LinkedHashSet<>();
    /** The member's messages: id, type (1 order, 2 activity, 3 violation, 4 system), title, content, addTime, readStatus. */
    final List<JsonObject> messages = new ArrayList<>();
    /**
     * The deposit (UserDepositionBean shape): ableCashDeposit (free to use or refund), freezeDeposit (frozen in all),
     * refundCashDeposit (being refunded), and what is frozen per business, carShare / carRent / testDrive, each
     * {cash, unionpay}.
     */
    final JsonObject deposit = new JsonObject();
    /** Balance movements, newest last (ConsumerRecordBean shape: id, remain, recordAmount, subjectName, addTime, orderId). */
    final List<JsonObject> records = new ArrayList<>();
    /** Red packets (RedPacketsBean shape), used or not. */
    final List<JsonObject> redPackets = new ArrayList<>();
    /** Coupon (the profile's canUseCoupon) movements, newest last (ConsumerRecordBean shape, as records). */
    final List<JsonObject> couponRecords = new ArrayList<>();
    /** Red-packet uses, newest last (RedPacketsUseDetailBean shape: count, orderId, addTime, profile). */
    final List<JsonObject> coinRecords = new ArrayList<>();

    Member(JsonObject profile) {
        this.profile = profile;
        for (String key : new String[]{"ableCashDeposit", "freezeDeposit", "refundCashDeposit"}) {
            deposit.addProperty(key, 0.0);
        }
        for (String business : new String[]{"carShare", "carRent", "testDrive"}) {
            JsonObject frozen = new JsonObject();
            frozen.addProperty("cash", 0.0);
            frozen.addProperty("unionpay", 0.0);
            deposit.add(business, frozen);
        }
    }

    int id() {
        return profile.get("memberId").getAsInt();
    }

    String mobile() {
        return profile.get("mobile").getAsString();
    }

    /** The balance (the profile's canUseMoney, which getAccount answers as money). */
    double balance() {
        return profile.get("canUseMoney").getAsDouble();
    }

    /** Pays amount from the balance for subject (of order orderId, 0 for none); refuses when the balance is short. */
    void spend(double amount, String subject, long orderId) {
        if (amount > balance() + 1e-9) {
            throw ApiException.failed("余额不足");
        }
        move(-amount, subject, orderId);
    }

    /** Adds amount to the balance. */
    void credit(double amount, String subject, long orderId) {
        move(amount, subject, orderId);
    }

    /** Adds amount to the coupons (a negative amount spends them; refused when short). */
    void coupons(double amount, String subject, long orderId) {
        if (-amount > profile.get("canUseCoupon").getAsDouble() + 1e-9) {
            throw ApiException.failed("即行券余额不足");
        }
        move("canUseCoupon", couponRecords, amount, subject, orderId);
    }

    private void move(double amount, String subject, long orderId) {
        move("canUseMoney", records, amount, subject, orderId);
    }

    private void move(String key, List<JsonObject> records, double amount, String subject, long orderId) {
        double remain = Math.round((profile.get(key).getAsDouble() + amount) * 100) / 100.0;
        profile.addProperty(key, remain);
        JsonObject record = new JsonObject();
        record.addProperty("id", records.size() + 1);
        record.addProperty("remain", remain);
        record.addProperty("recordAmount", amount);
        record.addProperty("subjectName", subject);
        record.addProperty("addTime", System.currentTimeMillis());
        record.addProperty("orderId", orderId);
        records.add(record);
    }
}
