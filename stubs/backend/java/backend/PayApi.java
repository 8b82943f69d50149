// Part of the backend stand-in (see BackendServer): payments shared by all areas (PayDao create / verify).
// A payment from the balance completes at once; a third-party one (bankType 1 Alipay, 2 WeChat, 3 UnionPay) is
// kept pending until the app reports the third party's result, which the billing stand-ins never give as paid.
// What a completed payment does is the area's: each registers a Paid action for its bizType in State.paidActions.
package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class PayApi {
    /** What a completed payment of one bizType does; answers the PayCallBackBean data (or null). */
    interface Paid {
        JsonObject paid(Member member, JsonObject params, double amount);
    }

    /** bizType of a deposit recharge. */
    static final int DEPOSIT_RECHARGE = 4;

    private final State state;

    PayApi(State state) {
        this.state = state;
    }

    void register(BackendServer server) {
        server.route("/carshare/pay/create", this::create);
        server.route("/carshare/pay/verify", this::verify);
        state.paidActions.put(DEPOSIT_RECHARGE, (member, params, amount) -> {
            add(member.deposit, "ableCashDeposit", amount);
            return null;
        });
    }

    /** PayBean: money paid for bizType, from the balance when no bankType comes, else by the third party named. */
    private Reply create(Request req) {
        Member member = req.member();
        Integer bizType = req.intVal("bizType");
        Double money = req.dblVal("money");
        if (bizType == null || !state.paidActions.containsKey(bizType)) {
            throw ApiException.failed("不支持的支付业务");
        }
        if (money == null || money <= 0) {
            throw ApiException.failed("支付金额不正确");
        }
        return Reply.ok(pay(state, member, req, bizType, money, "充值"));
    }

    /**
     * Pays amount for bizType: from the balance at once (running the area's action) when the request names no
     * bankType, else a pending third-party payment whose PayBean the app hands to the SDK.
     */
    static JsonObject pay(State state, Member member, Request req, int bizType, double amount, String subject) {
        Integer bankType = req.intVal("bankType");
        if (bankType == null) {
            member.spend(amount, subject, 0);
            JsonObject done = state.paidActions.get(bizType).paid(member, req.params, amount);
            return done == null ? new JsonObject() : done;
        }
        boolean useBalance = "true".equals(req.str("useBalance"));
        double third = useBalance ? Math.max(0, amount - member.balance()) : amount;
        String id = "P" + state.nextId();
        JsonObject payment = new JsonObject();
        payment.addProperty("memberId", member.id());
        payment.addProperty("bizType", bizType);
        payment.addProperty("amount", amount);
        payment.addProperty("thirdPay", third);
        payment.addProperty("bankType", bankType);
        payment.addProperty("subject", subject);
        payment.add("params", req.params.deepCopy());
        state.payments.put(id, payment);

        JsonObject bean = new JsonObject();
        bean.addProperty("urlData", "payId=" + id + "&total_amount=" + third + "&subject=" + subject);
        bean.addProperty("tn", id);
        bean.addProperty("appid", "stand-in");
        bean.addProperty("partnerid", "stand-in");
        bean.addProperty("prepayid", id);
        bean.addProperty("noncestr", id);
        bean.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        bean.addProperty("packageStr", "Sign=WXPay");
        bean.addProperty("sign", Integer.toHexString(id.hashCode()));
        return bean;
    }

    /**
     * The app reports a third party's result for the member's newest pending payment (of bankType, if sent):
     * a result that says paid completes it (the balance part first), anything else leaves it unpaid.
     */
    private Reply verify(Request req) {
        Member member = req.member();
        Integer bankType = req.intVal("bankType");
        String id = null;
        List<String> ids = new ArrayList<>(state.payments.keySet());
        for (int i = ids.size() - 1; i >= 0 && id == null; i--) {
            JsonObject p = state.payments.get(ids.get(i));
            if (p.get("memberId").getAsInt() == member.id()
                    && (bankType == null || p.get("bankType").getAsInt() == bankType)) {
                id = ids.get(i);
            }
        }
        String results = req.str("results");
        if (id == null) {
            throw ApiException.failed("没有待确认的支付");
        }
        if (results == null || results.isEmpty() || "false".equals(results)) {
            throw ApiException.failed("支付未完成");
        }
        JsonObject payment = state.payments.remove(id);
        double amount = payment.get("amount").getAsDouble();
        double fromBalance = amount - payment.get("thirdPay").getAsDouble();
        if (fromBalance > 0) {
            member.spend(fromBalance, payment.get("subject").getAsString(), 0);
        }
        JsonObject done = state.paidActions.get(payment.get("bizType").getAsInt())
                .paid(member, payment.getAsJsonObject("params"), amount);
        return Reply.ok(done == null ? new JsonObject() : done);
    }

    static void add(JsonObject object, String key, double amount) {
        object.addProperty(key, Math.round((object.get(key).getAsDouble() + amount) * 100) / 100.0);
    }
}
