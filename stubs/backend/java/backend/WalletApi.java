// Part of the backend stand-in (see BackendServer): the wallet (MemberDao account, coupons, refund, Zhima; PayDao red
// packets, cards and refund; the invoice calls of InstantCarDao). Coupon packs are paid through PayApi (bizType 1).
// Test members (balance, paid orders) come from the seed's "wallet" key. Invoiceable orders are the member's orders
// in State.orders with a positive "paidAmount" (what was paid; "carNo" and "outletsName" are shown when present)
// that no invoice holds yet.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class WalletApi {
    /** bizType of a coupon pack bought through /carshare/pay/create. */
    static final int COUPON_PACK = 1;
    private static final long DAY = 24L * 3600 * 1000;
    private static final String[][] KINDS = {
            {"instant", "即时用车"}, {"unit", "单位用车"}, {"longRent", "长短租"}, {"testDrive", "试驾"}, {"yue", "约车"}};

    private final State state;
    private final JsonObject seed;
    /** Card numbers already redeemed. */
    private final Set<String> usedCards = new HashSet<>();
    /** memberId -> the deposit refund in progress (RefoundBean shape, addTime in ms). */
    private final Map<Integer, JsonObject> refunds = new HashMap<>();
    /** Invoices by id: memberId, the InvoiceDetailBean fields, applyMillis and orderIds. */
    private final Map<Long, JsonObject> invoices = new LinkedHashMap<>();

    WalletApi(State state) {
        this.state = state;
        this.seed = state.seed.getAsJsonObject("wallet");
        for (JsonObject m : objects(seed.getAsJsonArray("members"))) {
            state.createMember(m.get("mobile").getAsString()).credit(m.get("canUseMoney").getAsDouble(), "充值", 0);
        }
        for (JsonElement e : seed.getAsJsonArray("orders")) {
            JsonObject order = e.getAsJsonObject().deepCopy();
            Member member = state.memberByMobile(order.remove("mobile").getAsString());
            order.addProperty("orderId", state.nextId());
            order.addProperty("memberId", member.id());
            if ("testDrive".equals(order.get("kind").getAsString())) {
                order.add("id", order.get("orderId"));
            }
            state.orders.add(order);
        }
    }

    void register(BackendServer server) {
        server.route("/member/getAccount", this::account);
        server.route("/carshare/getPrefCouponList", req -> Reply.ok(Lists.whole(objects(seed.getAsJsonArray("couponPacks")))));
        server.route("/carshare/member/record", req -> Reply.ok(Lists.whole(req.member().couponRecords)));
        server.route("/carshare/coin/getCoinList", this::redPackets);
        server.route("/carshare/coin/getCoinRecord", req -> Reply.ok(Lists.whole(req.member().coinRecords)));
        server.route("/carshare/coin/submitRcgcard", this::redeem);
        server.route("/member/refund", this::refund);
        server.route("/member/refund/detail", this::refundDetail);
        server.route("/member/cancelRefund", this::cancelRefund);
        server.route("/carshare/ali/risk/getAliOauthUrl", this::zhimaUrl);
        server.route("/wallet/balance", this::balancePage);
        server.route("/wallet/bank", req -> Reply.html("<html><head><meta charset=\"utf-8\"><title>银行卡</title></head>"
                + "<body><h2>银行卡</h2><p>暂无绑定的银行卡</p></body></html>"));
        server.route("/getProtocol", this::protocol);
        server.route("/carshare/member/invoice/getRecods", req -> Reply.ok(Lists.whole(groups(invoiceable(req.member())))));
        server.route("/carshare/member/invoice/commit", this::commitInvoice);
        server.route("/carshare/member/invoice/history", this::invoiceHistory);
        server.route("/carshare/member/invoice/detail", req -> Reply.ok(detail(invoice(req))));
        server.route("/carshare/member/invoice/content", this::invoiceOrders);
        state.paidActions.put(COUPON_PACK, this::couponPackPaid);
    }

    /** {accountInfo: UserAccountBean}: balance (as commission and money), coupons, usable red packets, deposit, Zhima. */
    private Reply account(Request req) {
        Member member = req.member();
        JsonObject info = new JsonObject();
        info.addProperty("commission", member.balance());
        info.addProperty("money", member.balance());
        info.addProperty("coupon", member.profile.get("canUseCoupon").getAsDouble());
        info.addProperty("coinCount", packets(member, true).size());
        info.add("depositInfo", member.deposit);
        info.addProperty("balanceUrl", state.abs("wallet/balance"));
        info.addProperty("bankUrl", state.abs("wallet/bank"));
        boolean zm = member.profile.get("zmAuthorized").getAsBoolean();
        info.addProperty("zmAuthorized", zm);
        info.addProperty("zmIsCanUse", zm ? 1 : 0);
        info.addProperty("zmStatus", zm ? 3 : 2);
        JsonObject data = new JsonObject();
        data.add("accountInfo", info);
        return Reply.ok(data);
    }

    /** A coupon pack paid: its amount goes to the coupons, its present comes as a red packet. */
    private JsonObject couponPackPaid(Member member, JsonObject params, double paid) {
        JsonObject pack = null;
        for (JsonObject p : objects(seed.getAsJsonArray("couponPacks"))) {
            if (params.has("item") && p.get("itemId").getAsInt() == params.get("item").getAsInt()) {
                pack = p;
            }
        }
        if (pack == null) {
            throw ApiException.failed("即行券不存在");
        }
        member.coupons(pack.get("amount").getAsDouble(), "购买" + pack.get("itemName").getAsString(), 0);
        double present = pack.get("present").getAsDouble();
        if (present > 0) {
            addPacket(member, present, seed.get("presentDays").getAsInt(), "0", "通用");
        }
        return null;
    }

    /** type 1: usable red packets (money left, not expired); type 2: expired ones. */
    private Reply redPackets(Request req) {
        return Reply.ok(Lists.whole(packets(req.member(), !"2".equals(req.str("type")))));
    }

    private List<JsonObject> packets(Member member, boolean usable) {
        long now = state.millis();
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject p : member.redPackets) {
            boolean expired = p.get("cscEndTime").getAsLong() < now;
            if (usable ? !expired && p.get("cscRemain").getAsDouble() > 0 : expired) {
                list.add(p);
            }
        }
        return list;
    }

    /** number, password: a seed card not yet redeemed becomes a red packet of its value. */
    private Reply redeem(Request req) {
        Member member = req.member();
        for (JsonObject card : objects(seed.getAsJsonArray("cards"))) {
            String number = card.get("number").getAsString();
            if (number.equals(req.str("number")) && card.get("password").getAsString().equals(req.str("password"))) {
                if (!usedCards.add(number)) {
                    throw ApiException.failed("该卡已兑换");
                }
                addPacket(member, card.get("value").getAsDouble(), card.get("days").getAsInt(),
                        card.get("startFee").getAsString(), card.get("bizTypeText").getAsString());
                return Reply.ok(null, "兑换成功");
            }
        }
        throw ApiException.failed("卡号或密码错误");
    }

    private void addPacket(Member member, double value, int days, String startFee, String bizTypeText) {
        long now = state.millis();
        JsonObject p = new JsonObject();
        p.addProperty("coinId", state.nextId());
        p.addProperty("cscRemain", value);
        p.addProperty("cscStartTime", now);
        p.addProperty("cscEndTime", now + days * DAY);
        p.addProperty("type", "M");
        p.addProperty("onece", false);
        p.addProperty("startFee", startFee);
        p.addProperty("exclude", false);
        p.addProperty("bizTypeText", bizTypeText);
        member.redPackets.add(p);
    }

    /** code (the SMS code issued to the member's phone), money: moves that much free deposit into a refund. */
    private Reply refund(Request req) {
        Member member = req.member();
        String code = req.str("code");
        if (code == null || !code.equals(state.pendingCodes.get(member.mobile()))) {
            throw ApiException.failed("验证码错误");
        }
        Double money = req.dblVal("money");
        if (money == null || money < 1) {
            throw ApiException.failed("退款金额至少为1元");
        }
        if (money > member.deposit.get("ableCashDeposit").getAsDouble() + 1e-9) {
            throw ApiException.failed("退款金额大于可退保证金余额");
        }
        if (refunds.containsKey(member.id())) {
            throw ApiException.failed("已有退款申请在处理中");
        }
        state.pendingCodes.remove(member.mobile());
        PayApi.add(member.deposit, "ableCashDeposit", -money);
        PayApi.add(member.deposit, "refundCashDeposit", money);
        JsonObject refund = new JsonObject();
        refund.addProperty("refundId", state.nextId());
        refund.addProperty("amount", money);
        refund.addProperty("status", 1);
        refund.addProperty("addTime", System.currentTimeMillis());
        refund.addProperty("totalDays", seed.get("refundDays").getAsInt());
        refunds.put(member.id(), refund);
        return Reply.ok(null, "提交成功");
    }

    /** RefoundBean of the refund in progress; remainDays counts down from totalDays. */
    private Reply refundDetail(Request req) {
        JsonObject refund = refunds.get(req.member().id());
        if (refund == null) {
            throw ApiException.failed("暂无退款申请");
        }
        JsonObject bean = refund.deepCopy();
        long days = (System.currentTimeMillis() - refund.get("addTime").getAsLong()) / DAY;
        bean.addProperty("remainDays", Math.max(0, refund.get("totalDays").getAsInt() - days));
        return Reply.ok(bean);
    }

    private Reply cancelRefund(Request req) {
        Member member = req.member();
        JsonObject refund = refunds.remove(member.id());
        if (refund == null) {
            throw ApiException.failed("暂无退款申请");
        }
        double amount = refund.get("amount").getAsDouble();
        PayApi.add(member.deposit, "refundCashDeposit", -amount);
        PayApi.add(member.deposit, "ableCashDeposit", amount);
        return Reply.ok(null, "取消成功");
    }

    /** type: {title, content} of that agreement: the seed's "protocols" by type, else the agreement with that id. */
    private Reply protocol(Request req) {
        JsonObject protocols = state.seed.getAsJsonObject("protocols");
        String type = String.valueOf(req.intVal("type"));
        if (protocols.has(type)) {
            return Reply.ok(protocols.getAsJsonObject(type));
        }
        for (JsonObject a : state.agreements) {
            if (a.get("id").getAsString().equals(type)) {
                JsonObject data = new JsonObject();
                data.add("title", a.get("title"));
                data.add("content", a.get("content"));
                return Reply.ok(data);
            }
        }
        throw ApiException.failed("协议不存在");
    }

    /** {url}: the Zhima credit authorisation page for this member. */
    private Reply zhimaUrl(Request req) {
        JsonObject data = new JsonObject();
        data.addProperty("url", state.abs("zhima/authorize?memberId=" + req.member().id()));
        return Reply.ok(data);
    }

    /** The balance page (balanceUrl / bankUrl): the balance and its movements. */
    private Reply balancePage(Request req) {
        Member member = req.member();
        StringBuilder rows = new StringBuilder();
        for (JsonObject r : member.records) {
            rows.append("<li>").append(r.get("subjectName").getAsString()).append(' ')
                    .append(r.get("recordAmount").getAsDouble()).append("</li>");
        }
        return Reply.html("<html><head><meta charset=\"utf-8\"><title>余额</title></head><body><h2>余额 ￥"
                + member.balance() + "</h2><ul>" + rows + "</ul></body></html>");
    }

    /** The member's paid orders that no invoice holds yet. */
    private List<JsonObject> invoiceable(Member member) {
        Set<Long> invoiced = new HashSet<>();
        for (JsonObject inv : invoices.values()) {
            for (JsonElement id : inv.getAsJsonArray("orderIds")) {
                invoiced.add(id.getAsLong());
            }
        }
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : state.orders) {
            if (o.get("memberId").getAsInt() == member.id() && o.has("paidAmount")
                    && o.get("paidAmount").getAsDouble() > 0 && !invoiced.contains(o.get("orderId").getAsLong())) {
                list.add(o);
            }
        }
        return list;
    }

    /** InvoiceLinkOrderBean groups, one per order kind: recordList of InvoiceOrderBean. */
    private List<JsonObject> groups(List<JsonObject> orders) {
        List<JsonObject> groups = new ArrayList<>();
        for (int k = 0; k < KINDS.length; k++) {
            JsonArray records = new JsonArray();
            for (JsonObject o : orders) {
                if (KINDS[k][0].equals(o.get("kind").getAsString())) {
                    JsonObject r = new JsonObject();
                    r.addProperty("recordId", o.get("orderId").getAsLong());
                    r.addProperty("invoiceAmount", o.get("paidAmount").getAsDouble());
                    r.addProperty("invoiceTime", o.has("addTime") ? o.get("addTime").getAsString() : "");
                    r.add("carNo", o.get("carNo"));
                    r.add("outletsName", o.get("outletsName"));
                    r.addProperty("groupType", k + 1);
                    records.add(r);
                }
            }
            if (records.size() > 0) {
                JsonObject g = new JsonObject();
                g.addProperty("groupName", KINDS[k][1]);
                g.addProperty("groupType", k + 1);
                g.add("recordList", records);
                groups.add(g);
            }
        }
        return groups;
    }

    /** invoiceType (1 company, 2 personal), invoiceHeader, taxpaperNo, address, bankAccount, remarks, records. */
    private Reply commitInvoice(Request req) {
        Member member = req.member();
        Integer type = req.intVal("invoiceType");
        String header = req.str("invoiceHeader");
        String taxpayerNo = req.str("taxpaperNo");
        if (header == null || header.isEmpty()) {
            throw ApiException.failed("请输入发票抬头");
        }
        if (type == null || type == 1 && (taxpayerNo == null || taxpayerNo.isEmpty())) {
            throw ApiException.failed("请输入纳税人识别号");
        }
        List<JsonObject> open = invoiceable(member);
        JsonArray orderIds = new JsonArray();
        double amount = 0;
        JsonElement records = req.params.get("records");
        for (JsonElement r : records != null && records.isJsonArray() ? records.getAsJsonArray() : new JsonArray()) {
            long id = r.getAsJsonObject().get("recordId").getAsLong();
            JsonObject order = null;
            for (JsonObject o : open) {
                if (o.get("orderId").getAsLong() == id && !orderIds.contains(o.get("orderId"))) {
                    order = o;
                }
            }
            if (order == null) {
                throw ApiException.failed("订单不可开票: " + id);
            }
            orderIds.add(id);
            amount += order.get("paidAmount").getAsDouble();
        }
        if (orderIds.size() == 0) {
            throw ApiException.failed("请选择开票订单");
        }
        long invoiceId = state.nextId();
        JsonObject inv = new JsonObject();
        inv.addProperty("invoiceId", invoiceId);
        inv.addProperty("memberId", member.id());
        inv.addProperty("invoiceType", type);
        inv.addProperty("invoiceHeader", header);
        inv.addProperty("taxpayerNo", type == 1 ? taxpayerNo : null);
        inv.addProperty("invoiceAddress", req.str("address"));
        inv.addProperty("bankAccount", req.str("bankAccount"));
        inv.addProperty("remarks", req.str("remarks"));
        inv.addProperty("invoiceAmount", Math.round(amount * 100) / 100.0);
        inv.addProperty("invoiceContent", seed.get("invoiceContent").getAsString());
        inv.addProperty("applyTime", State.now());
        inv.addProperty("applyMillis", System.currentTimeMillis());
        inv.add("orderIds", orderIds);
        invoices.put(invoiceId, inv);
        JsonObject data = new JsonObject();
        data.addProperty("invoiceId", invoiceId);
        return Reply.ok(data, "提交成功");
    }

    /** The member's invoice named by invoiceId; refuses an unknown one. */
    private JsonObject invoice(Request req) {
        Member member = req.member();
        Long id = req.dblVal("invoiceId") == null ? null : req.dblVal("invoiceId").longValue();
        JsonObject inv = id == null ? null : invoices.get(id);
        if (inv == null || inv.get("memberId").getAsInt() != member.id()) {
            throw ApiException.failed("发票不存在");
        }
        return inv;
    }

    /** InvoiceDetailBean: pending (1) until the seed's invoiceIssueSeconds have passed, then issued (2) with its image. */
    private JsonObject detail(JsonObject inv) {
        JsonObject bean = inv.deepCopy();
        long issuedAt = inv.get("applyMillis").getAsLong() + seed.get("invoiceIssueSeconds").getAsLong() * 1000;
        boolean issued = System.currentTimeMillis() >= issuedAt;
        bean.addProperty("invoiceStatus", issued ? 2 : 1);
        if (issued) {
            bean.addProperty("invoiceTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(issuedAt));
            bean.addProperty("invoiceImageURL", state.abs("img/invoice-" + inv.get("invoiceId").getAsLong() + ".png"));
        }
        return bean;
    }

    /** type 1: invoices not issued yet, type 2: issued ones (InvoiceOrderBean rows: header, amount, time). */
    private Reply invoiceHistory(Request req) {
        Member member = req.member();
        int type = req.intVal("type") == null ? 1 : req.intVal("type");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject inv : invoices.values()) {
            JsonObject d = detail(inv);
            if (inv.get("memberId").getAsInt() == member.id() && (d.get("invoiceStatus").getAsInt() == 2) == (type == 2)) {
                JsonObject row = new JsonObject();
                row.add("invoiceId", inv.get("invoiceId"));
                row.add("invoiceAmount", inv.get("invoiceAmount"));
                row.add("invoiceTime", inv.get("applyTime"));
                row.add("outletsName", inv.get("invoiceHeader"));
                rows.add(0, row);
            }
        }
        return Reply.ok(Lists.whole(rows));
    }

    /** The orders an invoice holds, grouped as for picking. */
    private Reply invoiceOrders(Request req) {
        JsonObject inv = invoice(req);
        List<JsonObject> orders = new ArrayList<>();
        for (JsonElement id : inv.getAsJsonArray("orderIds")) {
            orders.add(state.order(req.member(), id.getAsLong()));
        }
        return Reply.ok(Lists.whole(groups(orders)));
    }

    private static List<JsonObject> objects(JsonArray array) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : array) {
            list.add(e.getAsJsonObject());
        }
        return list;
    }
}
