// Part of the backend stand-in (see BackendServer): the test-drive area (TestDriveDao). Brands, models, review tags
// and reviews, and the 4S stores offering each model come from the seed's "testDrive"; a booking is an order of kind
// "testDrive" in State.orders. The stand-in also plays the store's side, by the clock: a booking is confirmed (car and
// adviser assigned) when its booked time comes; a started experience drive ends EXPERIENCE_HOURS later, a deep one
// after its booked days, when its fees fall due; a paid deep order's deposit thaws THAW_DAYS later. The deposit account
// is the member's shared one (Member.deposit: ableCashDeposit, freezeDeposit, testDrive {cash, unionpay}).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class TestDriveApi {
    static final int PAGE_SIZE = 3;
    static final int EXPERIENCE_HOURS = 1;
    /** A deep order's deposit is kept this long after its fees are paid (the traffic-fine check), then thawed. */
    static final int THAW_DAYS = 15;
    static final long HOUR = 3600_000L;
    static final String[] TYPE_NAMES = {"体验试驾", "深度试驾"};

    private final State state;
    private final JsonObject seed;
    private final List<JsonObject> reviews = new ArrayList<>();
    /** Third-party payments of this area not yet confirmed, by id: memberId, what, amount, orderId. */
    private final Map<String, JsonObject> pending = new LinkedHashMap<>();

    TestDriveApi(State state) {
        this.state = state;
        this.seed = state.seed.getAsJsonObject("testDrive");
        for (JsonElement e : seed.getAsJsonArray("reviews")) {
            reviews.add(e.getAsJsonObject().deepCopy());
        }
    }

    void register(BackendServer server) {
        server.route("/testdrive/brands.ashx", req -> Reply.ok(Lists.whole(urls(seed.getAsJsonArray("brands"), "image"))));
        server.route("/testdrive/models.ashx", this::models);
        server.route("/testdrive/modeldetail.ashx", this::modelDetail);
        server.route("/testdrive/reviewtags.ashx", req -> Reply.ok(Lists.whole(tags(longParam(req, "model")))));
        server.route("/testdrive/reviews.ashx", this::reviews);
        server.route("/testdrive/storedistance.ashx", this::stores);
        server.route("/testdrive/getDriveTypes.ashx", this::driveTypes);
        server.route("/testdrive/order/getPriceCost.ashx", this::priceCost);
        server.route("/testdrive/order/getOrderPrice.ashx", this::orderPrice);
        server.route("/testdrive/order/saveorder.ashx", this::saveOrder);
        server.route("/testdrive/order/getOrderList.ashx", this::orderList);
        server.route("/testdrive/order/getOrderDetail.ashx", req -> Reply.ok(bean(order(req, "id"))));
        server.route("/testdrive/cancel.ashx", this::cancel);
        server.route("/testdrive/begindrive.ashx", this::beginDrive);
        server.route("/testdrive/order/getOrderOperSta.ashx", this::operationState);
        server.route("/testdrive/account/getUserAccount.ashx", this::account);
        server.route("/testdrive/account/freezeDeposit.ashx", this::freezeDeposit);
        server.route("/testdrive/account/prepay.ashx", req -> third(req, "preauth", "tn"));
        server.route("/testdrive/account/applyRefund.ashx", this::applyRefund);
        server.route("/testdrive/account/getDepositList.ashx", req -> records(req, req.intVal("type") != null && req.intVal("type") == 1 ? "cash" : "offline"));
        server.route("/testdrive/account/getUnionpayList.ashx", req -> records(req, "unionpay"));
        server.route("/testdrive/pay/orderPay.ashx", this::orderPay);
        server.route("/testdrive/pay/getAliPay.ashx", req -> third(req, null, "urlData"));
        server.route("/testdrive/pay/getUnionpay.ashx", req -> third(req, null, "tn"));
        server.route("/testdrive/pay/getWeChatPay.ashx", req -> third(req, null, "map"));
        server.route("/testdrive/pay/verify.ashx", req -> paid(req, req.str("results")));
        server.route("/testdrive/pay/callbackPayment.ashx", req -> paid(req, req.str("resultInfo")));
        server.route("/testdrive/pay/callbackByWeChat.ashx", req -> paid(req, req.str("isSuccess")));
        server.route("/testdrive/myreviews.ashx", this::myReview);
        server.route("/testdrive/savereview.ashx", this::saveReview);
    }

    /** data.deposit (the cash account: deposit_able, deposit_freezed, isRefunding) and data.unionpay (unionpay_acount). */
    private Reply account(Request req) {
        Member member = req.member();
        JsonObject deposit = member.deposit;
        for (JsonObject o : myOrders(member)) {
            refresh(o);
        }
        Map<String, Object> cash = new LinkedHashMap<>();
        cash.put("deposit_able", deposit.get("ableCashDeposit").getAsDouble());
        cash.put("deposit_freezed", testDrive(member).get("cash").getAsDouble());
        cash.put("isRefunding", deposit.get("refundCashDeposit").getAsDouble() > 0);
        Map<String, Object> unionpay = new LinkedHashMap<>();
        unionpay.put("unionpay_acount", testDrive(member).get("unionpay").getAsDouble());
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("deposit", cash);
        data.put("unionpay", unionpay);
        return Reply.ok(data);
    }

    /** Pays a deep order's deposit by freezing it in the member's cash deposit account. */
    private Reply freezeDeposit(Request req) {
        JsonObject order = depositDue(req);
        Member member = req.member();
        double amount = order.get("deposit").getAsDouble();
        if (member.deposit.get("ableCashDeposit").getAsDouble() + 1e-9 < amount) {
            throw ApiException.failed("保证金账户余额不足，请先充值");
        }
        PayApi.add(member.deposit, "ableCashDeposit", -amount);
        depositPaid(member, order, "cash");
        return Reply.ok(null, "保证金支付成功");
    }

    private JsonObject depositDue(Request req) {
        JsonObject order = order(req, "id");
        if (order.get("drivetype").getAsInt() != 1 || order.get("status").getAsInt() != 1 || order.get("depositIsPay").getAsBoolean()) {
            throw ApiException.failed("该订单无需支付保证金");
        }
        return order;
    }

    private void depositPaid(Member member, JsonObject order, String way) {
        double amount = order.get("deposit").getAsDouble();
        PayApi.add(testDrive(member), way, amount);
        PayApi.add(member.deposit, "freezeDeposit", amount);
        order.addProperty("depositIsPay", true);
        order.addProperty("depositWay", way);
        order.addProperty("depositStatus", 1);
        order.addProperty("freezeTime", state.millis());
    }

    /** Full refund of the cash deposit account, refused while part of it is frozen. */
    private Reply applyRefund(Request req) {
        Member member = req.member();
        if (testDrive(member).get("cash").getAsDouble() > 0) {
            throw ApiException.failed("您当前仍有金额被冻结，暂不能申请退款");
        }
        double able = member.deposit.get("ableCashDeposit").getAsDouble();
        if (able <= 0) {
            throw ApiException.failed("保证金账户没有可退款的金额");
        }
        PayApi.add(member.deposit, "ableCashDeposit", -able);
        PayApi.add(member.deposit, "refundCashDeposit", able);
        return Reply.ok(null, "退款申请已提交");
    }

    /** DepositionOnlineBean list: the member's test-drive deposits paid the given way, newest first. */
    private Reply records(Request req, String way) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : myOrders(req.member())) {
            refresh(o);
            if (o.has("depositWay") && way.equals(o.get("depositWay").getAsString())) {
                JsonObject r = new JsonObject();
                r.add("orderId", o.get("orderId"));
                r.add("freezeMoney", o.get("deposit"));
                r.add("freezeTime", o.get("freezeTime"));
                r.addProperty("freezeTypeStr", "cash".equals(way) ? "余额冻结" : "银联预授权");
                r.add("status", o.get("depositStatus"));
                long due = o.has("paidTime") ? o.get("paidTime").getAsLong() : time(o.get("expectTetTime").getAsString());
                r.addProperty("thawTime", o.has("thawTime") ? o.get("thawTime").getAsLong() : due + THAW_DAYS * 24 * HOUR);
                r.addProperty("deductMoney", 0.0);
                r.addProperty("remark", o.get("storename").getAsString() + " " + o.get("brandname").getAsString() + o.get("modelname").getAsString());
                list.add(0, r);
            }
        }
        return Reply.ok(Lists.whole(list));
    }

    /** Pays the fees of a deep order whose car is back, from the balance. */
    private Reply orderPay(Request req) {
        JsonObject order = feesDue(req, "id");
        req.member().spend(fees(order), "深度试驾费用", order.get("orderId").getAsLong());
        settle(order);
        return Reply.ok(null, "订单支付成功");
    }

    private JsonObject feesDue(Request req, String key) {
        JsonObject order = order(req, key);
        if (order.get("status").getAsInt() != 4) {
            throw ApiException.failed("该订单当前无需支付");
        }
        return order;
    }

    private void settle(JsonObject order) {
        order.addProperty("status", 2);
        order.addProperty("payTotal", round(order.get("deposit").getAsDouble() + fees(order)));
        order.addProperty("paidTime", state.millis());
        // What invoices read of any order: the amount paid and where.
        order.addProperty("paidAmount", fees(order));
        order.add("outletsName", order.get("storename"));
    }

    /**
     * A third-party payment, pending until the app reports it paid: what = "preauth" (the deposit of order id),
     * else by type 2 a deposit account top-up of amount, or 3 the fees of order id. Answers data[key].
     */
    private Reply third(Request req, String what, String key) {
        Member member = req.member();
        JsonObject payment = new JsonObject();
        payment.addProperty("memberId", member.id());
        if (what == null) {
            Integer type = req.intVal("type");
            what = type != null && type == 2 ? "recharge" : "fees";
        }
        double amount;
        if ("preauth".equals(what)) {
            amount = depositDue(req).get("deposit").getAsDouble();
            payment.addProperty("orderId", longParam(req, "id"));
        } else if ("fees".equals(what)) {
            JsonObject order = feesDue(req, "id");
            amount = fees(order);
            payment.add("orderId", order.get("orderId"));
        } else {
            amount = parse(required(req, "amount"));
            if (amount <= 0) {
                throw ApiException.failed("充值金额不正确");
            }
        }
        String id = "T" + state.nextId();
        payment.addProperty("what", what);
        payment.addProperty("amount", amount);
        pending.put(id, payment);
        Map<String, Object> data = new LinkedHashMap<>();
        if ("map".equals(key)) {
            // WeChat Pay issues prepayid from its own order API and signs these app fields with a
            // digest over the sorted fields and the merchant's key. Here, appid and partnerid are
            // fixed text. The payment id serves as prepayid, noncestr and csaId. The sign is only
            // the hex hash code of that id.
            JsonObject wx = new JsonObject();
            for (String k : new String[]{"appid", "partnerid"}) {
                wx.addProperty(k, "stand-in");
            }
            wx.addProperty("prepayid", id);
            wx.addProperty("noncestr", id);
            wx.addProperty("timestamp", String.valueOf(state.millis() / 1000));
            wx.addProperty("packageStr", "Sign=WXPay");
            wx.addProperty("sign", Integer.toHexString(id.hashCode()));
            wx.addProperty("csaId", id);
            data.put(key, wx);
        } else {
            // UnionPay's gateway issues a real tn, and a real Alipay order string carries a
            // signature. Here, the tn is the payment id itself, and urlData is just
            // "payId=<id>&total_amount=<amount>", built locally.
            data.put(key, "urlData".equals(key) ? "payId=" + id + "&total_amount=" + amount : id);
        }
        return Reply.ok(data);
    }

    /** The third party's result for the member's newest pending payment: one that says paid completes it. */
    private Reply paid(Request req, String result) {
        Member member = req.member();
        String id = null;
        for (Map.Entry<String, JsonObject> e : pending.entrySet()) {
            if (e.getValue().get("memberId").getAsInt() == member.id()) {
                id = e.getKey();
            }
        }
        if (id == null) {
            throw ApiException.failed("没有待确认的支付");
        }
        if (result == null || result.isEmpty() || "false".equals(result)) {
            throw ApiException.failed("支付未完成");
        }
        JsonObject payment = pending.remove(id);
        String what = payment.get("what").getAsString();
        if ("recharge".equals(what)) {
            PayApi.add(member.deposit, "ableCashDeposit", payment.get("amount").getAsDouble());
        } else if ("preauth".equals(what)) {
            depositPaid(member, state.order(member, payment.get("orderId").getAsLong()), "unionpay");
        } else {
            settle(state.order(member, payment.get("orderId").getAsLong()));
        }
        return Reply.ok(null);
    }

    /** TestDrivingOrderCommentBean: the member's review of the order, or (none yet) the tags to choose from. */
    private Reply myReview(Request req) {
        JsonObject order = order(req, "order");
        JsonObject data = new JsonObject();
        JsonObject review = order.has("review") ? order.getAsJsonObject("review") : null;
        data.addProperty("havreview", review != null);
        JsonArray tags = new JsonArray();
        for (JsonObject t : objects("tags")) {
            if (review == null || hasTag(review, t.get("id").getAsInt())) {
                tags.add(t);
            }
        }
        data.add("tags", tags);
        if (review != null) {
            data.add("level", review.get("level"));
            data.add("content", review.get("content"));
        }
        return Reply.ok(data);
    }

    /** Rates a finished order once: level (stars), content and tags ("1,3"); the review joins the model's reviews. */
    private Reply saveReview(Request req) {
        Member member = req.member();
        JsonObject order = order(req, "order");
        if (order.get("status").getAsInt() != 2 || order.get("isreview").getAsInt() != 0) {
            throw ApiException.failed("该订单当前不能评价");
        }
        Integer level = req.intVal("level");
        if (level == null || level < 1 || level > 5) {
            throw ApiException.failed("请选择评分");
        }
        JsonObject review = new JsonObject();
        review.add("model", order.get("modelId"));
        review.addProperty("mobile", member.mobile());
        review.addProperty("level", level);
        review.addProperty("content", req.str("content") == null ? "" : req.str("content"));
        review.addProperty("addtime", format(state.millis()).substring(0, 16));
        JsonArray tags = new JsonArray();
        String tagText = req.str("tags");
        for (String t : tagText == null ? new String[0] : tagText.split(",")) {
            if (!t.trim().isEmpty()) {
                tags.add(Integer.parseInt(t.trim()));
            }
        }
        review.add("tags", tags);
        reviews.add(review);
        order.add("review", review);
        order.addProperty("isreview", 1);
        return Reply.ok(null, "评论成功");
    }

    private static JsonObject testDrive(Member member) {
        return member.deposit.getAsJsonObject("testDrive");
    }

    /** CarModelTypeBean list: the brand's models grouped by car level. */
    private Reply models(Request req) {
        long brand = longParam(req, "brand");
        Map<String, JsonArray> groups = new LinkedHashMap<>();
        for (JsonObject m : objects("models")) {
            if (m.get("brandId").getAsLong() == brand) {
                groups.computeIfAbsent(m.get("carlevel").getAsString(), k -> new JsonArray()).add(modelBean(m));
            }
        }
        List<JsonObject> types = new ArrayList<>();
        for (Map.Entry<String, JsonArray> g : groups.entrySet()) {
            JsonObject type = new JsonObject();
            type.addProperty("name", g.getKey());
            type.add("models", g.getValue());
            types.add(type);
        }
        return Reply.ok(Lists.whole(types));
    }

    /** data.detail: the model (TestDriveCarModelBean) with its images and review tags. */
    private Reply modelDetail(Request req) {
        JsonObject model = model(longParam(req, "model"));
        JsonObject detail = modelBean(model);
        JsonArray images = new JsonArray();
        for (JsonElement p : model.getAsJsonArray("pictures")) {
            JsonObject image = new JsonObject();
            image.addProperty("image", state.abs(p.getAsString()));
            images.add(image);
        }
        detail.add("images", images);
        JsonArray tags = new JsonArray();
        tags(model.get("id").getAsLong()).forEach(tags::add);
        detail.add("reviews", tags);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("detail", detail);
        return Reply.ok(data);
    }

    /** TestCarEvaluateContentBean page: the model's reviews with tag reviewsTag (0 = all), newest first. */
    private Reply reviews(Request req) {
        long model = longParam(req, "model");
        Integer tag = req.intVal("reviewsTag");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject r : reviews) {
            if (r.get("model").getAsLong() == model && (tag == null || tag == 0 || hasTag(r, tag))) {
                JsonObject item = r.deepCopy();
                item.addProperty("header", state.abs("img/head_" + r.get("mobile").getAsString().substring(7) + ".png"));
                found.add(0, item);
            }
        }
        return Reply.ok(page(found, req.intVal("page")));
    }

    /** CarStoreInfoBean list: the stores of city host (0 = any) offering the model, nearest to lat/lon first. */
    private Reply stores(Request req) {
        long model = longParam(req, "model");
        Integer host = req.intVal("host");
        double lat = parse(req.str("lat"));
        double lon = parse(req.str("lon"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject s : objects("stores")) {
            if ((host == null || host == 0 || s.get("host").getAsInt() == host) && offer(s, model) != null) {
                JsonObject store = new JsonObject();
                for (String key : new String[]{"id", "name", "address", "telphone", "lat", "lon"}) {
                    store.addProperty(key, s.get(key).getAsString());
                }
                store.addProperty("thumbnail", state.abs(s.get("thumbnail").getAsString()));
                double km = Geo.metres(lat, lon, s.get("lat").getAsDouble(), s.get("lon").getAsDouble()) / 1000;
                store.addProperty("km", km);
                store.addProperty("distance", String.format("%.1fkm", km));
                found.add(store);
            }
        }
        found.sort(Comparator.comparingDouble(s -> s.get("km").getAsDouble()));
        Integer limit = req.intVal("limit");
        if (limit != null && found.size() > limit) {
            found = new ArrayList<>(found.subList(0, limit));
        }
        return Reply.ok(Lists.whole(found));
    }

    /** istdrive / isddrive: what the store offers for the model, as far as the model allows it. */
    private Reply driveTypes(Request req) {
        JsonObject model = model(longParam(req, "model"));
        JsonObject offer = requireOffer(store(longParam(req, "store")), model.get("id").getAsLong());
        Map<String, Integer> data = new LinkedHashMap<>();
        data.put("istdrive", model.get("istdrive").getAsInt());
        data.put("isddrive", model.get("isddrive").getAsInt() * offer.get("ddrive").getAsInt());
        return Reply.ok(data);
    }

    /** DeepTestDrivePriceCostBean: the store's deep-drive prices for the model. */
    private Reply priceCost(Request req) {
        JsonObject store = store(longParam(req, "store"));
        JsonObject offer = requireOffer(store, longParam(req, "model"));
        JsonObject data = new JsonObject();
        data.add("dayPrice", offer.get("dayPrice"));
        data.add("hourPrice", offer.get("hourPrice"));
        data.add("deposit", offer.get("deposit"));
        data.add("deductible", store.get("deductible"));
        data.add("timeoutPrice", store.get("timeoutPrice"));
        return Reply.ok(data);
    }

    /**
     * DeepOrderPriceBean: for an order (orderId) what it costs now; else the quote of a deep drive of the model at the
     * store from startTime to endTime (whole days, begun days counted), deductible included when premium is true.
     */
    private Reply orderPrice(Request req) {
        JsonObject price = new JsonObject();
        if (req.str("orderId") != null) {
            JsonObject order = order(req, "orderId");
            double fees = fees(order);
            price.addProperty("payDeposit", order.get("deposit").getAsDouble());
            price.addProperty("payRent", order.get("payRent").getAsDouble());
            price.addProperty("payDeductible", order.get("payPremium").getAsDouble());
            price.addProperty("payTimeou", order.get("payTimeout").getAsDouble());
            price.addProperty("payTotal", fees);
            price.addProperty("payAbleMoney", fees);
            price.addProperty("payOnline", fees);
            return Reply.ok(price);
        }
        JsonObject store = store(longParam(req, "store"));
        JsonObject offer = requireOffer(store, longParam(req, "model"));
        long start = time(required(req, "startTime"));
        long end = time(required(req, "endTime"));
        if (end <= start) {
            throw ApiException.failed("结束时间须晚于开始时间");
        }
        int days = (int) Math.ceil((end - start) / (24.0 * HOUR));
        double rent = offer.get("dayPrice").getAsDouble() * days;
        double deductible = "true".equals(req.str("premium")) ? store.get("deductible").getAsDouble() : 0;
        price.addProperty("payDeposit", offer.get("deposit").getAsDouble());
        price.addProperty("payRent", rent);
        price.addProperty("payDeductible", deductible);
        price.addProperty("payTimeou", 0.0);
        price.addProperty("payTotal", round(offer.get("deposit").getAsDouble() + rent + deductible));
        price.addProperty("payAbleMoney", round(rent + deductible));
        price.addProperty("payOnline", round(rent + deductible));
        return Reply.ok(price);
    }

    /** Books a drive of the model at the store; a deep one is refused (109) while another deep order is open. */
    private Reply saveOrder(Request req) {
        Member member = req.member();
        JsonObject model = model(longParam(req, "model"));
        JsonObject store = store(longParam(req, "store"));
        JsonObject offer = requireOffer(store, model.get("id").getAsLong());
        Integer type = req.intVal("drive_type");
        Integer days = req.intVal("bespeak_day");
        String when = required(req, "bespeak_time");
        long bespeak = time(when);
        if (type == null || type < 0 || type > 1) {
            throw ApiException.failed("请选择试驾类型");
        }
        if (type == 1 && (model.get("isddrive").getAsInt() == 0 || offer.get("ddrive").getAsInt() == 0)) {
            throw ApiException.failed("该4S店不提供此车型的深度试驾");
        }
        if (type == 1 && member.deposit.get("refundCashDeposit").getAsDouble() > 0) {
            throw new ApiException("110", "您当前正在申请退款");
        }
        for (JsonObject o : myOrders(member)) {
            refresh(o);
            int status = o.get("status").getAsInt();
            if (status == 4) {
                throw new ApiException("111", "您当前有订单未支付");
            }
            if (type == 1 && o.get("drivetype").getAsInt() == 1 && status != 2 && status != 3) {
                throw new ApiException("109", "当前您已有深度试驾订单");
            }
        }
        if (type == 1) {
            days = days == null || days < 1 ? 1 : days;
        } else {
            days = 0;
        }
        boolean premium = type == 1 && "true".equals(req.str("premium"));
        JsonObject order = new JsonObject();
        long id = state.nextId();
        order.addProperty("kind", "testDrive");
        order.addProperty("orderId", id);
        order.addProperty("memberId", member.id());
        order.addProperty("addTime", State.now());
        order.addProperty("id", id);
        order.add("modelId", model.get("id"));
        order.add("storeId", store.get("id"));
        order.addProperty("drivetype", type);
        order.addProperty("drivetypename", TYPE_NAMES[type]);
        order.addProperty("bespeaktime", when);
        order.addProperty("bespeakday", days);
        String brand = brandName(model.get("brandId").getAsLong());
        order.addProperty("brandname", brand);
        order.addProperty("modelname", model.get("name").getAsString().replaceFirst("^" + brand + " ", ""));
        order.addProperty("modelimage", state.abs(model.get("thumbnail").getAsString()));
        order.add("storename", store.get("name"));
        order.add("storeaddress", store.get("address"));
        order.add("storetel", store.get("telphone"));
        order.add("storelat", store.get("lat"));
        order.add("storelon", store.get("lon"));
        order.add("storecontacts", store.get("advisername"));
        order.addProperty("carplnumber", "");
        order.addProperty("advisername", "");
        order.addProperty("advisermobile", "");
        order.addProperty("deposit", type == 1 ? offer.get("deposit").getAsDouble() : 0);
        order.addProperty("depositIsPay", false);
        order.addProperty("payRent", type == 1 ? offer.get("dayPrice").getAsDouble() * days : 0);
        order.addProperty("payPremium", premium ? store.get("deductible").getAsDouble() : 0);
        order.addProperty("payTimeout", 0.0);
        order.addProperty("payTotal", round(order.get("deposit").getAsDouble() + order.get("payRent").getAsDouble()
                + order.get("payPremium").getAsDouble()));
        order.addProperty("status", 0);
        order.addProperty("isdrive", false);
        order.addProperty("isreview", 0);
        order.addProperty("begintime", "");
        order.addProperty("expectTetTime", type == 1 ? format(bespeak + days * 24 * HOUR) : format(bespeak + EXPERIENCE_HOURS * HOUR));
        order.addProperty("returnTime", "");
        order.addProperty("duration", "");
        order.addProperty("timeOutDuration", "");
        state.orders.add(order);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("id", id);
        return Reply.ok(data, "试驾订单提交成功");
    }

    /** TestDriveOrderBean page: the member's orders of driveType (0 experience, 1 deep), newest first. */
    private Reply orderList(Request req) {
        Member member = req.member();
        Integer type = req.intVal("driveType");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject o : myOrders(member)) {
            if (type == null || o.get("drivetype").getAsInt() == type) {
                found.add(0, bean(o));
            }
        }
        return Reply.ok(page(found, req.intVal("page")));
    }

    /** Cancels a booking the store has not yet confirmed. */
    private Reply cancel(Request req) {
        JsonObject order = order(req, "order");
        if (order.get("status").getAsInt() != 0) {
            throw ApiException.failed("订单当前状态不能取消");
        }
        order.addProperty("status", 3);
        return Reply.ok(null, "订单取消成功");
    }

    /** The "allow start" command to the car of a confirmed order (deep: deposit paid); data.opId to poll. */
    private Reply beginDrive(Request req) {
        JsonObject order = order(req, "order");
        if (order.get("status").getAsInt() != 1 || order.get("isdrive").getAsBoolean()) {
            throw ApiException.failed("订单当前状态不能发送启动指令");
        }
        if (order.get("drivetype").getAsInt() == 1 && !order.get("depositIsPay").getAsBoolean()) {
            throw ApiException.failed("请先支付保证金");
        }
        for (JsonObject o : myOrders(state.members.get(order.get("memberId").getAsInt()))) {
            refresh(o);
            if (o.get("isdrive").getAsBoolean() && o.get("status").getAsInt() == 1) {
                throw ApiException.failed("您有正在进行的试驾，请结束后再启动");
            }
        }
        long opId = state.nextId();
        order.addProperty("opId", opId);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("opId", opId);
        return Reply.ok(data);
    }

    /** opResult 1 once the command opId reached the car: the drive begins now. */
    private Reply operationState(Request req) {
        JsonObject order = order(req, "id");
        Map<String, Object> data = new LinkedHashMap<>();
        if (!order.has("opId") || order.get("opId").getAsLong() != longParam(req, "opId")) {
            data.put("opResult", 0);
            data.put("failReason", "指令不存在");
            return Reply.ok(data);
        }
        order.remove("opId");
        long now = state.millis();
        order.addProperty("isdrive", true);
        order.addProperty("begintime", format(now));
        long days = order.get("bespeakday").getAsLong();
        order.addProperty("expectTetTime", format(now + (order.get("drivetype").getAsInt() == 1 ? days * 24 : EXPERIENCE_HOURS) * HOUR));
        data.put("opResult", 1);
        data.put("failReason", "");
        return Reply.ok(data);
    }

    /** The store's side, by the clock: confirms a booking whose time has come; takes back a car whose drive is over. */
    private void refresh(JsonObject order) {
        long now = state.millis();
        int status = order.get("status").getAsInt();
        if (status == 0 && now >= time(order.get("bespeaktime").getAsString())) {
            JsonObject store = store(order.get("storeId").getAsLong());
            order.addProperty("status", 1);
            order.addProperty("carplnumber", offer(store, order.get("modelId").getAsLong()).get("plate").getAsString());
            order.add("adviser", store.get("adviser"));
            order.add("advisername", store.get("advisername"));
            order.add("advisermobile", store.get("advisermobile"));
        } else if (status == 1 && order.get("isdrive").getAsBoolean()
                && now >= time(order.get("expectTetTime").getAsString())) {
            long begin = time(order.get("begintime").getAsString());
            long end = time(order.get("expectTetTime").getAsString());
            order.addProperty("returnTime", format(end));
            order.addProperty("duration", duration(end - begin));
            order.addProperty("status", order.get("drivetype").getAsInt() == 1 ? 4 : 2);
        } else if (status == 2 && order.has("depositWay") && order.get("depositStatus").getAsInt() == 1
                && now >= order.get("paidTime").getAsLong() + THAW_DAYS * 24 * HOUR) {
            Member member = state.members.get(order.get("memberId").getAsInt());
            String way = order.get("depositWay").getAsString();
            double amount = order.get("deposit").getAsDouble();
            PayApi.add(testDrive(member), way, -amount);
            PayApi.add(member.deposit, "freezeDeposit", -amount);
            if ("cash".equals(way)) {
                PayApi.add(member.deposit, "ableCashDeposit", amount);
            }
            order.addProperty("depositStatus", 2);
            order.addProperty("thawTime", now);
        }
    }

    /** What a deep order still owes when its car is back: rent, deductible and timeout. */
    private static double fees(JsonObject order) {
        return round(order.get("payRent").getAsDouble() + order.get("payPremium").getAsDouble() + order.get("payTimeout").getAsDouble());
    }

    /** The order (TestDriveOrderBean) as the app reads it, after the store's side has run. */
    private JsonObject bean(JsonObject order) {
        refresh(order);
        return order.deepCopy();
    }

    private JsonObject order(Request req, String key) {
        JsonObject order = state.order(req.member(), longParam(req, key));
        if (!"testDrive".equals(order.get("kind").getAsString())) {
            throw ApiException.failed("订单不存在");
        }
        refresh(order);
        return order;
    }

    private List<JsonObject> myOrders(Member member) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject o : state.orders) {
            if ("testDrive".equals(o.get("kind").getAsString()) && o.get("memberId").getAsInt() == member.id()) {
                mine.add(o);
            }
        }
        return mine;
    }

    /** The model's review tags (TestCarEvaluateReviewsBean): id and "name(count)" of its reviews carrying each. */
    private List<JsonObject> tags(long model) {
        List<JsonObject> tags = new ArrayList<>();
        for (JsonObject t : objects("tags")) {
            int count = 0;
            for (JsonObject r : reviews) {
                if (r.get("model").getAsLong() == model && hasTag(r, t.get("id").getAsInt())) {
                    count++;
                }
            }
            if (count > 0) {
                JsonObject tag = new JsonObject();
                tag.add("id", t.get("id"));
                tag.addProperty("nameAndCount", t.get("name").getAsString() + "(" + count + ")");
                tags.add(tag);
            }
        }
        return tags;
    }

    private static boolean hasTag(JsonObject review, int tag) {
        for (JsonElement t : review.getAsJsonArray("tags")) {
            if (t.getAsInt() == tag) {
                return true;
            }
        }
        return false;
    }

    /** One page (0 first) of PAGE_SIZE items, with the page count. */
    private static JsonObject page(List<JsonObject> items, Integer page) {
        int p = page == null || page < 0 ? 0 : page;
        int pages = Math.max(1, (items.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        JsonObject data = Lists.whole(items.subList(Math.min(items.size(), p * PAGE_SIZE), Math.min(items.size(), (p + 1) * PAGE_SIZE)));
        data.getAsJsonObject("page").addProperty("total", pages);
        data.getAsJsonObject("page").addProperty("hasNextPage", p < pages - 1);
        return data;
    }

    private JsonObject modelBean(JsonObject model) {
        JsonObject bean = model.deepCopy();
        bean.remove("pictures");
        bean.addProperty("thumbnail", state.abs(model.get("thumbnail").getAsString()));
        return bean;
    }

    private JsonObject model(long id) {
        for (JsonObject m : objects("models")) {
            if (m.get("id").getAsLong() == id) {
                return m;
            }
        }
        throw ApiException.failed("车型不存在");
    }

    private JsonObject store(long id) {
        for (JsonObject s : objects("stores")) {
            if (s.get("id").getAsLong() == id) {
                return s;
            }
        }
        throw ApiException.failed("4S店不存在");
    }

    private static JsonObject offer(JsonObject store, long model) {
        for (JsonElement e : store.getAsJsonArray("offers")) {
            if (e.getAsJsonObject().get("model").getAsLong() == model) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject requireOffer(JsonObject store, long model) {
        JsonObject offer = offer(store, model);
        if (offer == null) {
            throw ApiException.failed("该4S店暂不提供此车型试驾");
        }
        return offer;
    }

    private String brandName(long id) {
        for (JsonObject b : objects("brands")) {
            if (b.get("id").getAsLong() == id) {
                return b.get("name").getAsString();
            }
        }
        return "";
    }

    private List<JsonObject> objects(String key) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray(key)) {
            list.add(e.getAsJsonObject());
        }
        return list;
    }

    private List<JsonObject> urls(JsonArray items, String key) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : items) {
            JsonObject copy = e.getAsJsonObject().deepCopy();
            copy.addProperty(key, state.abs(copy.get(key).getAsString()));
            list.add(copy);
        }
        return list;
    }

    private static long longParam(Request req, String name) {
        return (long) parse(required(req, name));
    }

    private static String required(Request req, String name) {
        String value = req.str(name);
        if (value == null || value.isEmpty()) {
            throw ApiException.failed("缺少参数" + name);
        }
        return value;
    }

    private static double parse(String number) {
        try {
            return Double.parseDouble(number);
        } catch (RuntimeException e) {
            throw ApiException.failed("参数格式不正确: " + number);
        }
    }

    static long time(String text) {
        try {
            return new SimpleDateFormat(text.length() > 16 ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd HH:mm").parse(text).getTime();
        } catch (ParseException e) {
            throw ApiException.failed("时间格式不正确: " + text);
        }
    }

    static String format(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    private static String duration(long millis) {
        long minutes = millis / 60_000L;
        return minutes / 60 + "小时" + minutes % 60 + "分钟";
    }

    static double round(double amount) {
        return Math.round(amount * 100) / 100.0;
    }
}
