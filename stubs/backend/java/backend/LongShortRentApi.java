// Part of the backend stand-in (see BackendServer): long and short rental (LongOrShortRentDao). Stores, areas,
// models and prices come from the seed's "longRent" key and "longRentStores"; orders are kept in State.orders
// (kind "longRent") in the LongRentOrderDetailBean shape, with the payments, paid items and refund they gather.
// Fees are paid through /order/pay (a pending third-party payment, or the balance when no payWay comes) and
// confirmed by /order/payCallback; a deposit through PayApi (bizType 3) raises the member's deposit balance, which
// the order's deposit is then frozen from. The store hands the car over at the take time of a paid order.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class LongShortRentApi {
    /** bizType of /carshare/pay/create for a long-rent deposit (LongRentPayDepositionActivity). */
    static final int DEPOSIT = 3;
    /** The stand-in's own bizType for order fees paid through /order/pay. */
    static final int FEES = 301;
    private static final String TIME = "yyyy-MM-dd HH:mm:ss";
    private static final long HOUR = 3600_000L;
    /** Fee keys of a payment (the detail's payParams), with the name a paid item shows. */
    private static final String[][] FEE_NAMES = {{"carRentFare", "租金"}, {"instalmentFare", "分期租金"},
            {"basicRisks", "基本保险费"}, {"deductibleFare", "不计免赔服务费"}, {"homeDeliveryFare", "送车上门费"},
            {"localReturnFare", "同城还车费"}, {"remoteReturnFare", "异地还车费"}, {"continueFee", "续租租金"},
            {"takeVisitFare", "上门取车费"}, {"lateFee", "滞纳金"}, {"timeoutFee", "超期租金"},
            {"rentSupplyFare", "租金差价"}, {"violationDeposition", "违章押金"}};

    private final State state;
    private final JsonObject seed;

    LongShortRentApi(State state) {
        this.state = state;
        this.seed = state.seed.getAsJsonObject("longRent");
    }

    void register(BackendServer server) {
        server.route("/book/chooseStore", this::chooseStore);
        server.route("/book/getStores", this::stores);
        server.route("/book/changeStore", this::stores);
        server.route("/book/getModels", this::models);
        server.route("/book/getConditions", this::conditions);
        server.route("/billing/getDailyPrice", this::dailyPrice);
        server.route("/billing/getDailyPriceByTerm", this::dailyPriceByTerm);
        server.route("/order/calcOrder", req -> Reply.ok(calc(req)));
        server.route("/order/createOrder", this::createOrder);
        server.route("/order/getOrderDetail", req -> Reply.ok(detail(req.member(), order(req))));
        server.route("/order/cancelOrder", this::cancelOrder);
        server.route("/order/renewOrder", this::renew);
        server.route("/order/cancel/relet", this::cancelRenew);
        server.route("/order/getMyOrder", this::myOrders);
        server.route("/order/pay", this::pay);
        server.route("/order/payCallback", this::payCallback);
        server.route("/order/pay/record", req -> Reply.ok(Lists.whole(list(order(req), "payments"))));
        server.route("/order/getOrderPaidDetail", req -> Reply.ok(Lists.whole(list(order(req), "paidItems"))));
        server.route("/order/getRefundProcess", this::refund);
        server.route("/order/tip", this::tip);
        server.route("/order/remote/sendRemote", this::remote);
        server.route("/order/remote/signal", this::signal);
        state.paidActions.put(DEPOSIT, (member, params, amount) -> {
            PayApi.add(member.deposit, "ableCashDeposit", amount);
            return null;
        });
        state.paidActions.put(FEES, this::feesPaid);
        for (JsonElement e : seed.getAsJsonArray("orders")) {
            seedOrder(e.getAsJsonObject());
        }
    }

    // ---- stores and models ----

    /** LongRentAreaBean list: the city's stores by area (csaId = storeRegion), nearest first; storeId's area first. */
    private Reply chooseStore(Request req) {
        List<JsonObject> stores = cityStores(req);
        Long first = req.dblVal("storeId") == null ? null : req.dblVal("storeId").longValue();
        Map<Long, JsonObject> areas = new LinkedHashMap<>();
        for (JsonObject s : stores) {
            JsonObject area = areas.computeIfAbsent(s.get("storeRegion").getAsLong(), id -> {
                JsonObject a = new JsonObject();
                a.addProperty("csaId", id);
                a.add("csaName", s.get("storeArea"));
                a.add("stores", new JsonArray());
                return a;
            });
            area.getAsJsonArray("stores").add(s);
        }
        List<JsonObject> list = new ArrayList<>(areas.values());
        list.sort(Comparator.comparing(a -> !containsStore(a, first)));
        return Reply.ok(Lists.whole(list));
    }

    /**
     * LongRentStoreBean list of city cityId, nearest to lat/lon first: those whose name holds storeName, and with
     * modelId those that have the model, but for store storeId (the one being changed from).
     */
    private Reply stores(Request req) {
        String name = req.str("storeName");
        Integer modelId = req.intVal("modelId");
        Integer except = modelId == null ? null : req.intVal("storeId");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject s : cityStores(req)) {
            long id = s.get("storeId").getAsLong();
            if ((name == null || s.get("storeName").getAsString().contains(name))
                    && (modelId == null || (hasModel(model(modelId), id) && (except == null || id != except)))) {
                found.add(s);
            }
        }
        return Reply.ok(Lists.whole(found));
    }

    private List<JsonObject> cityStores(Request req) {
        Integer cityId = req.intVal("cityId");
        if (cityId == null) {
            throw ApiException.failed("缺少参数cityId");
        }
        Double lat = req.dblVal("lat");
        Double lon = req.dblVal("lon");
        List<JsonObject> stores = new ArrayList<>();
        for (JsonObject s : state.longRentStores) {
            if (s.get("cityId").getAsInt() == cityId) {
                JsonObject store = s.deepCopy();
                if (lat != null && lon != null) {
                    double km = Geo.metres(lat, lon, s.get("storeLat").getAsDouble(), s.get("storeLon").getAsDouble()) / 1000;
                    store.addProperty("distance", Math.round(km * 100) / 100.0);
                }
                stores.add(store);
            }
        }
        stores.sort(Comparator.comparingDouble(s -> s.has("distance") ? s.get("distance").getAsDouble() : 0));
        return stores;
    }

    /**
     * LongRentCarTypeDetailBean list: the models of store storeId (isOwnStore), then those only other stores of
     * the city have; filtered by name and by brand / grade / power ids (comma-separated).
     */
    private Reply models(Request req) {
        JsonObject take = store(req.intVal("storeId"));
        String name = req.str("name");
        List<JsonObject> own = new ArrayList<>();
        List<JsonObject> other = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("models")) {
            JsonObject m = e.getAsJsonObject();
            if ((name != null && !m.get("cscmName").getAsString().contains(name)) || !matches(req.str("brand"), m, "cscmBrand")
                    || !matches(req.str("grade"), m, "cscmLevel") || !matches(req.str("power"), m, "cscmPower")) {
                continue;
            }
            boolean isOwn = hasModel(m, take.get("storeId").getAsLong());
            JsonObject bean = modelBean(m);
            bean.addProperty("isOwnStore", isOwn);
            bean.add("storeId", take.get("storeId"));
            if (isOwn) {
                own.add(bean);
            } else if (!cityStoresWith(m, take.get("cityId").getAsInt()).isEmpty()) {
                other.add(bean);
            }
        }
        own.addAll(other);
        return Reply.ok(Lists.whole(own));
    }

    private Reply conditions(Request req) {
        JsonObject data = new JsonObject();
        data.add("brands", withUrls(seed.getAsJsonArray("brands"), "ctbIcon"));
        data.add("grades", seed.get("grades"));
        data.add("powers", seed.get("powers"));
        return Reply.ok(data);
    }

    private static boolean matches(String ids, JsonObject model, String key) {
        if (ids == null || ids.isEmpty() || "0".equals(ids)) {
            return true;
        }
        for (String id : ids.replaceAll("[\\[\\]\\s]", "").split(",")) {
            if (!id.isEmpty() && (long) Double.parseDouble(id) == model.get(key).getAsLong()) {
                return true;
            }
        }
        return false;
    }

    private JsonObject modelBean(JsonObject m) {
        JsonObject bean = m.deepCopy();
        bean.remove("stores");
        bean.addProperty("cscmImage", state.abs(m.get("cscmImage").getAsString()));
        bean.addProperty("cscmThumb", state.abs(m.get("cscmThumb").getAsString()));
        bean.add("configList", withUrls(m.getAsJsonArray("configList"), "cscmcUrl"));
        int day = m.get("dayPrice").getAsInt();
        bean.addProperty("maxPrice", String.valueOf(Math.round(day * seed.get("weekendRate").getAsDouble())));
        bean.addProperty("minPrice", String.valueOf(tierPrice(m, 360)));
        return bean;
    }

    private JsonArray withUrls(JsonArray items, String key) {
        JsonArray out = new JsonArray();
        for (JsonElement e : items) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            o.addProperty(key, state.abs(o.get(key).getAsString()));
            out.add(o);
        }
        return out;
    }

    private List<JsonObject> cityStoresWith(JsonObject model, int cityId) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject s : state.longRentStores) {
            if (s.get("cityId").getAsInt() == cityId && hasModel(model, s.get("storeId").getAsLong())) {
                found.add(s);
            }
        }
        return found;
    }

    private static boolean hasModel(JsonObject model, long storeId) {
        for (JsonElement id : model.getAsJsonArray("stores")) {
            if (id.getAsLong() == storeId) {
                return true;
            }
        }
        return false;
    }

    private static boolean containsStore(JsonObject area, Long storeId) {
        if (storeId != null) {
            for (JsonElement s : area.getAsJsonArray("stores")) {
                if (s.getAsJsonObject().get("storeId").getAsLong() == storeId) {
                    return true;
                }
            }
        }
        return false;
    }

    private JsonObject store(Integer id) {
        if (id != null) {
            for (JsonObject s : state.longRentStores) {
                if (s.get("storeId").getAsInt() == id) {
                    return s;
                }
            }
        }
        throw ApiException.failed("门店不存在");
    }

    private JsonObject model(Integer id) {
        if (id != null) {
            for (JsonElement e : seed.getAsJsonArray("models")) {
                if (e.getAsJsonObject().get("cscmId").getAsInt() == id) {
                    return e.getAsJsonObject();
                }
            }
        }
        throw ApiException.failed("车型不存在");
    }

    // ---- prices ----

    /** Price of one day of a rent of 29 days or fewer: the model's dayPrice, times weekendRate on Saturday and Sunday. */
    private int dayPrice(JsonObject model, Calendar day) {
        int dow = day.get(Calendar.DAY_OF_WEEK);
        double rate = dow == Calendar.SATURDAY || dow == Calendar.SUNDAY ? seed.get("weekendRate").getAsDouble() : 1;
        return (int) Math.round(model.get("dayPrice").getAsInt() * rate);
    }

    /** Daily price of a term of so many days: dayPrice times the rate of the tier the days fall in. */
    private int tierPrice(JsonObject model, int days) {
        double rate = 1;
        for (JsonElement t : seed.getAsJsonArray("tiers")) {
            if (days >= t.getAsJsonObject().get("from").getAsInt()) {
                rate = t.getAsJsonObject().get("rate").getAsDouble();
            }
        }
        return (int) Math.round(model.get("dayPrice").getAsInt() * rate);
    }

    /** Billed days between two times: whole days, a remainder of 4 hours or more counting as one more; at least 1. */
    static int rentDays(Date take, Date ret) {
        long hours = (ret.getTime() - take.getTime()) / HOUR;
        return hours % 24 < 4 ? (hours / 24 == 0 ? 1 : (int) (hours / 24)) : (int) (hours / 24 + 1);
    }

    /** The calendar's prices: dailyPrice for the 30 days from today (comma-separated), disabledDate the no-return days (yyyyMMdd). */
    private Reply dailyPrice(Request req) {
        JsonObject model = model(req.intVal("modelId"));
        store(req.intVal("storeId"));
        Calendar day = Calendar.getInstance();
        day.setTime(parse(req.str("today") == null ? State.now() : req.str("today"), "today"));
        int year = day.get(Calendar.YEAR);
        List<String> prices = new ArrayList<>();
        for (int i = 0; i < 30; i++) {
            prices.add(String.valueOf(dayPrice(model, day)));
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        Map<String, String> data = new LinkedHashMap<>();
        data.put("dailyPrice", String.join(",", prices));
        data.put("disabledDate", String.join(",", noReturnDays(year)));
        return Reply.ok(data);
    }

    /** The seed's noReturnDays (MM-dd) in year and the next, as yyyyMMdd. */
    private List<String> noReturnDays(int year) {
        List<String> days = new ArrayList<>();
        for (int y = year; y <= year + 1; y++) {
            for (JsonElement d : seed.getAsJsonArray("noReturnDays")) {
                days.add(y + d.getAsString().replace("-", ""));
            }
        }
        return days;
    }

    /** LongRentDailyPriceBean: the daily price per tier, and daysAvg the average daily price of the times asked. */
    private Reply dailyPriceByTerm(Request req) {
        JsonObject model = model(req.intVal("modelId"));
        store(req.intVal("storeId"));
        Date take = parse(req.str("takeTime"), "takeTime");
        Date ret = parse(req.str("returnTime"), "returnTime");
        int days = rentDays(take, ret);
        JsonObject data = new JsonObject();
        String[] keys = {"days0to29", "days30to89", "days90to179", "days180to359", "days360"};
        int[] from = {1, 30, 90, 180, 360};
        for (int i = 0; i < keys.length; i++) {
            data.addProperty(keys[i], tierPrice(model, from[i]));
        }
        data.addProperty("daysAvg", days <= 29 ? (int) Math.round(shortRental(model, take, days) / days) : tierPrice(model, days));
        return Reply.ok(data);
    }

    /** Sum of the day prices of days days from take. */
    private double shortRental(JsonObject model, Date take, int days) {
        Calendar day = Calendar.getInstance();
        day.setTime(take);
        double sum = 0;
        for (int i = 0; i < days; i++) {
            sum += dayPrice(model, day);
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        return sum;
    }

    /**
     * LongRentPaymentCycleTypeBean for the chosen model, stores and times: type 1 (pay all, rows of equal day
     * prices) up to 29 days, else the cycles whose length the term exceeds, each with its instalments; basic
     * insurance, deductible, deposit, home delivery and return fares.
     */
    private JsonObject calc(Request req) {
        JsonObject model = model(req.intVal("modelsId"));
        JsonObject take = store(req.intVal("takeStore"));
        JsonObject ret = store(req.intVal("returnStore"));
        if (!hasModel(model, take.get("storeId").getAsLong())) {
            throw ApiException.failed("取车门店暂无该车型");
        }
        Date takeTime = parse(req.str("takeTime"), "takeTime");
        Date returnTime = parse(req.str("returnTime"), "returnTime");
        if (!returnTime.after(takeTime)) {
            throw ApiException.failed("还车时间须晚于取车时间");
        }
        int days = rentDays(takeTime, returnTime);
        JsonObject bean = new JsonObject();
        bean.addProperty("type", days <= 29 ? 1 : 2);
        if (days <= 29) {
            bean.add("oncePay", shortPay(model, takeTime, days));
        } else {
            for (JsonElement e : seed.getAsJsonArray("cycles")) {
                JsonObject cycle = e.getAsJsonObject();
                int length = cycle.get("days").getAsInt();
                if (length == 0 || days > length) {
                    bean.add(new String[]{null, "oncePay", "yearPay", "halfYearPay", "seasonPay", "monthPay"}[cycle.get("type").getAsInt()],
                            cyclePay(model, cycle, takeTime, days));
                }
            }
        }
        bean.addProperty("basicRisks", seed.get("riskPerDay").getAsDouble() * days);
        int perThirty = seed.get("deductibleDaysPer30").getAsInt();
        int deductibleDays = days / 30 * perThirty + Math.min(perThirty, days % 30);
        JsonObject deductible = new JsonObject();
        deductible.addProperty("deductibleDays", deductibleDays);
        deductible.add("deductibleFare", seed.get("deductiblePerDay"));
        deductible.addProperty("deductibleSum", deductibleDays * seed.get("deductiblePerDay").getAsDouble());
        bean.add("deductible", deductible);
        bean.add("deposit", model.get("deposit"));
        bean.add("storeDeliverCar", take.get("storeDeliverCar"));
        bean.addProperty("homeDeliveryFare", take.get("storeDeliverCar").getAsInt() == 1 ? seed.get("homeDeliveryFare").getAsDouble() : 0);
        boolean sameStore = take.get("storeId").getAsLong() == ret.get("storeId").getAsLong();
        boolean sameCity = take.get("cityId").getAsInt() == ret.get("cityId").getAsInt();
        bean.addProperty("localReturnFare", !sameStore && sameCity ? seed.get("localReturnFare").getAsDouble() : 0);
        bean.addProperty("remoteReturnFare", sameCity ? 0 : seed.get("remoteReturnFare").getAsDouble());
        bean.add("storeElectricFence", fence(take));
        bean.add("takeStoreLat", take.get("storeLat"));
        bean.add("takeStoreLon", take.get("storeLon"));
        return bean;
    }

    private JsonObject shortPay(JsonObject model, Date take, int days) {
        JsonArray rows = new JsonArray();
        Calendar day = Calendar.getInstance();
        day.setTime(take);
        double rental = 0;
        JsonObject row = null;
        for (int i = 0; i < days; i++) {
            int price = dayPrice(model, day);
            if (row == null || Integer.parseInt(row.get("originalPrice").getAsString()) != price) {
                row = new JsonObject();
                row.addProperty("originalPrice", String.valueOf(price));
                row.addProperty("rentDays", "0");
                row.addProperty("rental", "0");
                rows.add(row);
            }
            row.addProperty("rentDays", String.valueOf(Integer.parseInt(row.get("rentDays").getAsString()) + 1));
            row.addProperty("rental", String.valueOf(Integer.parseInt(row.get("rental").getAsString()) + price));
            rental += price;
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        JsonObject pay = new JsonObject();
        pay.addProperty("cycleDiscount", "10");
        pay.addProperty("rentDays", days);
        pay.addProperty("originalPrice", round(rental / days));
        pay.addProperty("preferentialPrice", round(rental / days));
        pay.addProperty("rental", rental);
        pay.add("list", rows);
        pay.add("instalmentList", instalments(take, days, days, rental / days));
        return pay;
    }

    private JsonObject cyclePay(JsonObject model, JsonObject cycle, Date take, int days) {
        int price = tierPrice(model, days);
        String discount = cycle.get("discount").getAsString();
        double preferential = round(price * Double.parseDouble(discount) / 10);
        int length = cycle.get("days").getAsInt();
        JsonObject pay = new JsonObject();
        pay.addProperty("cycleDiscount", discount);
        pay.addProperty("rentDays", days);
        pay.addProperty("originalPrice", price);
        pay.addProperty("preferentialPrice", preferential);
        pay.addProperty("rental", round(preferential * days));
        pay.add("instalmentList", instalments(take, days, length == 0 ? days : length, preferential));
        return pay;
    }

    /** The instalments of days days from take, length days each (the last one the rest), at price a day. */
    private JsonArray instalments(Date take, int days, int length, double price) {
        JsonArray list = new JsonArray();
        Calendar start = Calendar.getInstance();
        start.setTime(take);
        for (int done = 0, stage = 1; done < days; done += length, stage++) {
            int n = Math.min(length, days - done);
            Calendar end = (Calendar) start.clone();
            end.add(Calendar.DAY_OF_MONTH, n);
            JsonObject item = new JsonObject();
            item.addProperty("detailId", state.nextId());
            item.addProperty("instalmentStage", stage);
            item.addProperty("detailCostName", "第" + stage + "期租金(" + n + "天)");
            item.addProperty("detailAmount", round(price * n));
            item.addProperty("instalmentStartTime", format(start.getTime(), "yyyy-MM-dd"));
            item.addProperty("instalmentEndTime", format(end.getTime(), "yyyy-MM-dd"));
            item.addProperty("detailPayStatus", 0);
            list.add(item);
            start = end;
        }
        return list;
    }

    /** The take store's delivery area: a square fenceDegrees around it. */
    private JsonArray fence(JsonObject store) {
        double lat = store.get("storeLat").getAsDouble();
        double lon = store.get("storeLon").getAsDouble();
        double d = seed.get("fenceDegrees").getAsDouble();
        JsonArray fence = new JsonArray();
        for (double[] p : new double[][]{{lat - d, lon - d}, {lat - d, lon + d}, {lat + d, lon + d}, {lat + d, lon - d}}) {
            JsonObject point = new JsonObject();
            point.addProperty("lat", p[0]);
            point.addProperty("lon", p[1]);
            fence.add(point);
        }
        return fence;
    }

    // ---- orders ----

    /**
     * Makes the order from the same inputs as calcOrder (worked out again here), the chosen paymentCycleType and
     * the services sent; refuses a totalAmount that differs from that. Answers {"longRentOrderId": id}.
     */
    private Reply createOrder(Request req) {
        Member member = req.member();
        for (JsonObject o : state.orders) {
            if (isLongRent(o, member) && (refresh(o).get("orderStatus").getAsInt() == 1 || o.get("orderStatus").getAsInt() == 3)) {
                throw ApiException.failed("您有未完成的长短租订单");
            }
        }
        JsonObject calc = calc(req);
        int cycleType = req.intVal("paymentCycleType") == null ? 1 : req.intVal("paymentCycleType");
        String cycleKey = new String[]{null, "oncePay", "yearPay", "halfYearPay", "seasonPay", "monthPay"}[Math.max(0, Math.min(5, cycleType))];
        if (cycleKey == null || !calc.has(cycleKey)) {
            throw ApiException.failed("不支持该付款周期");
        }
        JsonObject pay = calc.getAsJsonObject(cycleKey);
        double total = pay.get("rental").getAsDouble();
        boolean deductible = req.str("deductible") != null;
        boolean delivery = req.str("homeDelivery") != null;
        if (deductible) {
            total += calc.getAsJsonObject("deductible").get("deductibleSum").getAsDouble();
        }
        if (delivery) {
            if (calc.get("storeDeliverCar").getAsInt() != 1) {
                throw ApiException.failed("该门店不提供送车上门");
            }
            if (req.str("sendAddr") == null || req.str("sendAddr").isEmpty()) {
                throw ApiException.failed("请选择送车地址");
            }
            total += calc.get("homeDeliveryFare").getAsDouble();
        }
        total += calc.get("localReturnFare").getAsDouble() + calc.get("remoteReturnFare").getAsDouble();
        Double sent = req.dblVal("totalAmount");
        if (sent == null || Math.abs(sent - total) > 0.01) {
            throw ApiException.failed("订单金额有误，请重新下单");
        }
        JsonObject model = model(req.intVal("modelsId"));
        JsonObject take = store(req.intVal("takeStore"));
        JsonObject ret = store(req.intVal("returnStore"));
        JsonObject o = newOrder(member, model, take, ret, req.str("takeTime"), req.str("returnTime"));
        o.addProperty("paymentCycleType", cycleType);
        o.add("basicRisks", calc.get("basicRisks"));
        o.addProperty("deductibleFare", deductible ? calc.getAsJsonObject("deductible").get("deductibleSum").getAsDouble() : 0);
        o.addProperty("sendVisit", delivery ? 1 : 0);
        o.addProperty("homeDeliveryFare", delivery ? calc.get("homeDeliveryFare").getAsDouble() : 0);
        o.addProperty("sendAddr", delivery ? req.str("sendAddr") : "");
        o.add("localReturnFare", calc.get("localReturnFare"));
        o.add("remoteReturnFare", calc.get("remoteReturnFare"));
        o.add("carRentFare", pay.get("rental"));
        o.add("instalmentList", pay.get("instalmentList"));
        o.addProperty("totalAmount", round(total + calc.get("basicRisks").getAsDouble()));
        state.orders.add(o);
        Map<String, Long> data = new LinkedHashMap<>();
        data.put("longRentOrderId", o.get("orderId").getAsLong());
        return Reply.ok(data);
    }

    private JsonObject newOrder(Member member, JsonObject model, JsonObject take, JsonObject ret, String takeTime, String returnTime) {
        long id = state.nextId();
        JsonObject o = new JsonObject();
        o.addProperty("kind", "longRent");
        o.addProperty("orderId", id);
        o.addProperty("memberId", member.id());
        o.addProperty("addTime", State.now());
        o.addProperty("orderCode", "LR" + id);
        o.addProperty("orderStatus", 1);
        o.addProperty("orderPayStatus", 0);
        o.addProperty("depositStatus", 0);
        o.add("modelsId", model.get("cscmId"));
        o.add("cscmName", model.get("cscmName"));
        o.addProperty("cscmThumb", state.abs(model.get("cscmThumb").getAsString()));
        o.add("deposit", model.get("deposit"));
        for (String side : new String[]{"take", "return"}) {
            JsonObject s = side.equals("take") ? take : ret;
            o.add(side + "Store", s.get("storeId"));
            o.add(side + "StoreName", s.get("storeName"));
            o.add(side + "StorePhone", s.get("storePhone"));
            o.add(side + "StoreLat", s.get("storeLat"));
            o.add(side + "StoreLon", s.get("storeLon"));
            o.add(side + "City", s.get("cityId"));
            o.addProperty(side + "CityName", cityName(s.get("cityId").getAsInt()));
        }
        o.add("returnStoreTradeStartTime", ret.get("storeTradeStartTime"));
        o.add("returnStoreTradeEndTime", ret.get("storeTradeEndTime"));
        o.add("returnStoreElectricFence", fence(ret));
        o.add("storeTakeCar", ret.get("storeTakeCar"));
        o.add("takeVisitFare", seed.get("takeVisitFare"));
        o.addProperty("takeVisit", 0);
        o.addProperty("actualTakeTime", "");
        o.addProperty("actualReturnTime", "");
        o.addProperty("takeTime", takeTime);
        o.addProperty("returnTime", returnTime);
        o.addProperty("rentDays", rentDays(parse(takeTime, "takeTime"), parse(returnTime, "returnTime")));
        o.addProperty("payDeadline", System.currentTimeMillis() + seed.get("payMinutes").getAsLong() * 60_000L);
        o.add("payments", new JsonArray());
        o.add("paidItems", new JsonArray());
        return o;
    }

    /**
     * A seed order of a seed member: booked, paid (all, or with a cycle type its first instalment), taken when its
     * take day has come and (when returned) returned, days counted from today.
     */
    private void seedOrder(JsonObject s) {
        Member member = state.memberByMobile(s.get("mobile").getAsString());
        JsonObject model = model(s.get("modelId").getAsInt());
        Calendar take = Calendar.getInstance();
        take.add(Calendar.DAY_OF_MONTH, s.get("takeDay").getAsInt());
        Calendar ret = Calendar.getInstance();
        ret.add(Calendar.DAY_OF_MONTH, s.get("returnDay").getAsInt());
        String hour = " " + s.get("hour").getAsString() + ":00";
        JsonObject o = newOrder(member, model, store(s.get("takeStore").getAsInt()), store(s.get("returnStore").getAsInt()),
                format(take.getTime(), "yyyy-MM-dd") + hour, format(ret.getTime(), "yyyy-MM-dd") + hour);
        int days = o.get("rentDays").getAsInt();
        int cycleType = s.has("cycleType") ? s.get("cycleType").getAsInt() : 1;
        JsonObject pay = cycleType == 1 ? shortPay(model, take.getTime(), days) : null;
        for (JsonElement e : seed.getAsJsonArray("cycles")) {
            if (pay == null && e.getAsJsonObject().get("type").getAsInt() == cycleType) {
                pay = cyclePay(model, e.getAsJsonObject(), take.getTime(), days);
            }
        }
        double rental = pay.get("rental").getAsDouble();
        o.addProperty("paymentCycleType", cycleType);
        o.addProperty("carRentFare", rental);
        o.addProperty("basicRisks", seed.get("riskPerDay").getAsDouble() * days);
        o.add("instalmentList", pay.get("instalmentList"));
        o.addProperty("totalAmount", round(rental + o.get("basicRisks").getAsDouble()));
        state.orders.add(o);
        JsonObject params = new JsonObject();
        params.add("orderId", o.get("orderId"));
        double first = o.getAsJsonArray("instalmentList").get(0).getAsJsonObject().get("detailAmount").getAsDouble();
        params.addProperty(cycleType == 1 ? "carRentFare" : "instalmentFare", cycleType == 1 ? rental : first);
        params.add("basicRisks", o.get("basicRisks"));
        params.add("deposit", o.get("deposit"));
        feesPaid(member, params, cycleType == 1 ? o.get("totalAmount").getAsDouble() : round(first + o.get("basicRisks").getAsDouble()));
        o.add("seedCar", s.get("carId"));
        refresh(o);
        if (s.has("returned")) {
            o.addProperty("orderStatus", 5);
            o.add("actualReturnTime", o.get("returnTime"));
            unfreeze(member, o);
        }
    }

    private String cityName(int cityId) {
        for (JsonObject c : state.cities) {
            if (c.get("shId").getAsInt() == cityId) {
                return c.get("shName").getAsString();
            }
        }
        return "";
    }

    private static boolean isLongRent(JsonObject o, Member member) {
        return "longRent".equals(o.get("kind").getAsString()) && o.get("memberId").getAsInt() == member.id();
    }

    private JsonObject order(Request req) {
        Member member = req.member();
        Integer id = req.intVal("orderId");
        if (id == null) {
            throw ApiException.failed("缺少参数orderId");
        }
        JsonObject o = state.order(member, id);
        if (!"longRent".equals(o.get("kind").getAsString())) {
            throw ApiException.failed("订单不存在");
        }
        return refresh(o);
    }

    /**
     * What time does to an order: an unpaid one past its pay deadline is cancelled; a paid one whose take time has
     * come is handed over (in use, with a car of its model).
     */
    private JsonObject refresh(JsonObject o) {
        long now = System.currentTimeMillis();
        if (o.get("orderStatus").getAsInt() == 1 && o.get("orderPayStatus").getAsInt() == 0 && now > o.get("payDeadline").getAsLong()) {
            o.addProperty("orderStatus", 2);
        }
        if (o.get("orderStatus").getAsInt() == 1 && o.get("orderPayStatus").getAsInt() == 1
                && now >= parse(o.get("takeTime").getAsString(), "takeTime").getTime()) {
            o.addProperty("orderStatus", 3);
            o.add("actualTakeTime", o.get("takeTime"));
            JsonObject car = car(o);
            JsonObject carNo = new JsonObject();
            carNo.add("cscId", car.get("carId"));
            carNo.add("cscCarNo", car.get("carno"));
            carNo.add("cscCarStartTime", o.get("takeTime"));
            JsonArray carNos = new JsonArray();
            carNos.add(carNo);
            o.add("cscCarNoList", carNos);
            o.add("orderVehicleId", car.get("carId"));
            state.fitBox(o, car);
        }
        return o;
    }

    /** The car the order holds, else the seed's car of its model. */
    private JsonObject car(JsonObject o) {
        for (JsonElement e : seed.getAsJsonArray("cars")) {
            JsonObject car = e.getAsJsonObject();
            if (o.has("seedCar") ? car.get("carId").getAsLong() == o.get("seedCar").getAsLong()
                    : o.has("orderVehicleId") ? car.get("carId").getAsLong() == o.get("orderVehicleId").getAsLong()
                    : car.get("modelId").getAsLong() == o.get("modelsId").getAsLong()) {
                return car;
            }
        }
        throw ApiException.failed("暂无可用车辆");
    }

    /** LongRentOrderDetailBean: the order with the member's deposit balance, its pay deadline and the instalment due. */
    private JsonObject detail(Member member, JsonObject o) {
        JsonObject d = o.deepCopy();
        d.remove("payments");
        d.remove("paidItems");
        d.addProperty("depositAvailable", member.deposit.get("ableCashDeposit").getAsDouble());
        d.add("delayTime", o.get("payDeadline"));
        JsonArray instalments = o.getAsJsonArray("instalmentList");
        if (o.get("paymentCycleType").getAsInt() != 1 && (o.get("orderStatus").getAsInt() == 1 || o.get("orderStatus").getAsInt() == 3)) {
            for (JsonElement e : instalments) {
                if (e.getAsJsonObject().get("detailPayStatus").getAsInt() == 0) {
                    d.add("needPayInstalment", e);
                    break;
                }
            }
        }
        d.add("expenseDetailList", expenses(o));
        double paid = 0;
        for (JsonElement p : o.getAsJsonArray("payments")) {
            paid += p.getAsJsonObject().get("payAmount").getAsDouble();
        }
        d.addProperty("paidAmount", round(paid));
        d.addProperty("unpaidAmount", round(Math.max(0, o.get("totalAmount").getAsDouble() - paid)));
        return d;
    }

    /** Every fee of the order, as LongRentInstalmentDetailBean rows (name, amount, paid or not). */
    private JsonArray expenses(JsonObject o) {
        JsonArray list = new JsonArray();
        boolean paid = o.get("orderPayStatus").getAsInt() == 1;
        for (JsonElement e : o.getAsJsonArray("instalmentList")) {
            list.add(e);
        }
        String[][] fees = {{"basicRisks", "基本保险费"}, {"deductibleFare", "不计免赔服务费"}, {"homeDeliveryFare", "送车上门费"},
                {"localReturnFare", "同城还车费"}, {"remoteReturnFare", "异地还车费"}, {"deposit", "保证金"}};
        for (String[] fee : fees) {
            if (o.has(fee[0]) && o.get(fee[0]).getAsDouble() > 0) {
                JsonObject item = new JsonObject();
                item.addProperty("detailCostName", fee[1]);
                item.add("detailAmount", o.get(fee[0]));
                item.addProperty("detailPayStatus", paid ? 1 : 0);
                list.add(item);
            }
        }
        return list;
    }

    /** Cancels an order not yet taken (status 1, no deposit held apart): unpaid, it is cancelled; paid, it goes to refund. */
    private Reply cancelOrder(Request req) {
        Member member = req.member();
        JsonObject o = order(req);
        if (o.get("orderStatus").getAsInt() != 1 || o.get("depositStatus").getAsInt() != 0) {
            throw ApiException.failed("该订单当前不可取消");
        }
        if (o.get("orderPayStatus").getAsInt() == 0) {
            o.addProperty("orderStatus", 2);
            return Reply.ok(null, "订单已取消");
        }
        o.addProperty("orderStatus", 8);
        unfreeze(member, o);
        double paid = 0;
        for (JsonElement p : o.getAsJsonArray("payments")) {
            paid += p.getAsJsonObject().get("payAmount").getAsDouble();
        }
        JsonObject refund = new JsonObject();
        JsonObject create = new JsonObject();
        create.addProperty("refundAmount", round(paid));
        create.addProperty("refundTime", State.now());
        refund.add("create", create);
        JsonObject audit = new JsonObject();
        audit.addProperty("lsRentAudit", 0);
        refund.add("lsRent", audit);
        JsonObject finance = new JsonObject();
        finance.addProperty("financeAudit", 0);
        refund.add("finance", finance);
        refund.addProperty("finishRefund", 0);
        o.add("refund", refund);
        PayApi.add(member.deposit, "refundCashDeposit", paid);
        return Reply.ok(null, "订单已取消，退款处理中");
    }

    /** The refund of order orderId (the app sends no token here). */
    private Reply refund(Request req) {
        JsonObject o = null;
        for (JsonObject each : state.orders) {
            if ("longRent".equals(each.get("kind").getAsString()) && each.get("orderId").getAsLong() == req.dblVal("orderId").longValue()) {
                o = each;
            }
        }
        if (o == null || !o.has("refund")) {
            throw ApiException.failed("该订单没有退款");
        }
        return Reply.ok(o.get("refund"));
    }

    /** Asks to renew an order in use until continueTime: the fee is the day prices from the return time to it, due before the return. */
    private Reply renew(Request req) {
        JsonObject o = order(req);
        if (o.get("orderStatus").getAsInt() != 3) {
            throw ApiException.failed("只有使用中的订单可以续租");
        }
        if (o.has("continueFee") && o.get("continueFee").getAsDouble() > 0) {
            throw ApiException.failed("已有待支付的续租");
        }
        Date ret = parse(o.get("returnTime").getAsString(), "returnTime");
        Date until = parse(req.str("continueTime"), "continueTime");
        if (!until.after(ret)) {
            throw ApiException.failed("续租时间须晚于原还车时间");
        }
        int days = rentDays(ret, until);
        if (o.get("rentDays").getAsInt() + days > 29) {
            throw ApiException.failed("续租后租期不能超过29天");
        }
        o.addProperty("continueTime", req.str("continueTime"));
        o.addProperty("continueFee", shortRental(model(o.get("modelsId").getAsInt()), ret, days));
        return Reply.ok(null, "续租申请已提交");
    }

    private Reply cancelRenew(Request req) {
        JsonObject o = order(req);
        if (!o.has("continueFee") || o.get("continueFee").getAsDouble() <= 0) {
            throw ApiException.failed("没有待支付的续租");
        }
        o.addProperty("continueFee", 0);
        o.remove("continueTime");
        return Reply.ok(null, "已取消续租");
    }

    /** OrderBean list of the member's long-rent orders, newest first: type 1 those not finished, 2 the finished. */
    private Reply myOrders(Request req) {
        Member member = req.member();
        Integer type = req.intVal("type");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : state.orders) {
            if (!isLongRent(o, member)) {
                continue;
            }
            int status = refresh(o).get("orderStatus").getAsInt();
            boolean finished = status == 2 || status == 5 || status == 6 || status == 7;
            if (type == null || (type == 2) == finished) {
                JsonObject bean = new JsonObject();
                bean.add("orderId", o.get("orderId"));
                bean.addProperty("type", 3);
                bean.addProperty("status", status);
                bean.addProperty("typeStr", "长短租");
                bean.addProperty("statusText", new String[]{"", "已预约", "已取消", "使用中", "待处理", "已完成", "已换车", "已坏账", "退款中", "退款中"}[status]);
                bean.add("takeTime", o.get("takeTime"));
                bean.add("carModel", o.get("cscmName"));
                bean.add("takeAddr", o.get("takeStoreName"));
                if (o.has("cscCarNoList")) {
                    bean.add("carNo", o.getAsJsonArray("cscCarNoList").get(0).getAsJsonObject().get("cscCarNo"));
                }
                list.add(0, bean);
            }
        }
        return Reply.ok(Lists.whole(list));
    }

    // ---- payments ----

    /** The fees of the order now due, by the detail's pay keys. */
    private Map<String, Double> due(JsonObject o) {
        Map<String, Double> due = new LinkedHashMap<>();
        int status = o.get("orderStatus").getAsInt();
        boolean unpaid = status == 1 && o.get("orderPayStatus").getAsInt() == 0;
        if (unpaid) {
            for (String key : new String[]{"basicRisks", "deductibleFare", "localReturnFare", "remoteReturnFare", "homeDeliveryFare"}) {
                due.put(key, o.get(key).getAsDouble());
            }
            if (o.get("paymentCycleType").getAsInt() == 1) {
                due.put("carRentFare", o.get("carRentFare").getAsDouble());
            }
        }
        if (status == 1 || status == 3) {
            for (JsonElement e : o.getAsJsonArray("instalmentList")) {
                if (o.get("paymentCycleType").getAsInt() != 1 && e.getAsJsonObject().get("detailPayStatus").getAsInt() == 0) {
                    due.put("instalmentFare", e.getAsJsonObject().get("detailAmount").getAsDouble());
                    break;
                }
            }
        }
        if (status == 3) {
            due.put("continueFee", o.has("continueFee") ? o.get("continueFee").getAsDouble() : 0);
            if (o.get("takeVisit").getAsInt() == 0 && o.get("storeTakeCar").getAsInt() == 1) {
                due.put("takeVisitFare", o.get("takeVisitFare").getAsDouble());
            }
        }
        return due;
    }

    /**
     * PayBean for the order's fees named in the request: each must be what is due, and totalAmount their sum.
     * With payWay, a pending third-party payment (4 holds the deposit as a UnionPay pre-authorisation); without,
     * paid from the balance at once.
     */
    private Reply pay(Request req) {
        Member member = req.member();
        JsonObject o = order(req);
        Map<String, Double> due = due(o);
        double sum = 0;
        for (String[] fee : FEE_NAMES) {
            Double amount = req.dblVal(fee[0]);
            if (amount != null) {
                if (!due.containsKey(fee[0]) || Math.abs(due.get(fee[0]) - amount) > 0.01) {
                    throw ApiException.failed("订单费用已变化，请刷新后重试");
                }
                sum += amount;
            }
        }
        if (req.str("instalmentIds") != null) {
            sum += prepaid(o, req.str("instalmentIds"), false);
        }
        Double total = req.dblVal("totalAmount");
        if (req.intVal("payType") != null && req.intVal("payType") == 3) {
            total = sum = o.get("deposit").getAsDouble();
        }
        if (total == null || Math.abs(total - sum) > 0.01 || sum <= 0) {
            throw ApiException.failed("支付金额有误");
        }
        JsonObject params = req.params.deepCopy();
        if (req.str("payWay") != null) {
            params.addProperty("bankType", req.intVal("payWay"));
        }
        return Reply.ok(PayApi.pay(state, member, new Request(req.method, req.path, params, state), FEES, round(sum), "长短租订单" + o.get("orderCode").getAsString()));
    }

    /**
     * Sum of the unpaid instalments ids names (comma-separated) of an order whose first instalment is paid; with
     * pay, marks them paid. Refuses an id that is not such an instalment.
     */
    private static double prepaid(JsonObject o, String ids, boolean pay) {
        JsonArray instalments = o.getAsJsonArray("instalmentList");
        if (instalments.get(0).getAsJsonObject().get("detailPayStatus").getAsInt() == 0) {
            throw ApiException.failed("请先支付第1期费用");
        }
        double sum = 0;
        for (String id : ids.split(",")) {
            JsonObject found = null;
            for (JsonElement e : instalments) {
                if (e.getAsJsonObject().get("detailId").getAsString().equals(id.trim())
                        && e.getAsJsonObject().get("detailPayStatus").getAsInt() == 0) {
                    found = e.getAsJsonObject();
                }
            }
            if (found == null) {
                throw ApiException.failed("分期不存在或已支付");
            }
            sum += found.get("detailAmount").getAsDouble();
            if (pay) {
                found.addProperty("detailPayStatus", 1);
            }
        }
        return sum;
    }

    /** The app reports the third party's result: a result that says paid completes the member's newest pending order payment. */
    private Reply payCallback(Request req) {
        Member member = req.member();
        String id = null;
        for (Map.Entry<String, JsonObject> e : state.payments.entrySet()) {
            JsonObject p = e.getValue();
            if (p.get("memberId").getAsInt() == member.id() && p.get("bizType").getAsInt() == FEES) {
                id = e.getKey();
            }
        }
        if (id == null) {
            throw ApiException.failed("没有待确认的支付");
        }
        String results = req.str("results");
        if (results == null || results.isEmpty() || "false".equals(results)) {
            throw ApiException.failed("支付未完成");
        }
        JsonObject payment = state.payments.remove(id);
        feesPaid(member, payment.getAsJsonObject("params"), payment.get("amount").getAsDouble());
        return Reply.ok(null, "支付成功");
    }

    /** A completed fee payment: marks what it paid, records it and, on the first payment, freezes the deposit. */
    private JsonObject feesPaid(Member member, JsonObject params, double amount) {
        JsonObject o = state.order(member, params.get("orderId").getAsLong());
        String now = State.now();
        if (params.has("payType") && params.get("payType").getAsInt() == 3) {
            o.addProperty("depositStatus", 1);
        }
        JsonObject record = new JsonObject();
        record.addProperty("payTime", now);
        record.addProperty("payAmount", amount);
        o.getAsJsonArray("payments").add(record);
        for (String[] fee : FEE_NAMES) {
            if (params.has(fee[0])) {
                JsonObject item = new JsonObject();
                item.addProperty("detailId", state.nextId());
                item.addProperty("detailCostName", fee[1]);
                item.add("detailPaidAmount", params.get(fee[0]));
                item.addProperty("detailPayTime", now);
                o.getAsJsonArray("paidItems").add(item);
            }
        }
        if (params.has("carRentFare")) {
            for (JsonElement e : o.getAsJsonArray("instalmentList")) {
                e.getAsJsonObject().addProperty("detailPayStatus", 1);
            }
        }
        if (params.has("instalmentFare")) {
            for (JsonElement e : o.getAsJsonArray("instalmentList")) {
                if (e.getAsJsonObject().get("detailPayStatus").getAsInt() == 0) {
                    e.getAsJsonObject().addProperty("detailPayStatus", 1);
                    break;
                }
            }
        }
        if (params.has("instalmentIds")) {
            prepaid(o, params.get("instalmentIds").getAsString(), true);
        }
        if ((params.has("carRentFare") || params.has("instalmentFare")) && o.get("orderPayStatus").getAsInt() == 0) {
            o.addProperty("orderPayStatus", 1);
            double deposit = o.get("deposit").getAsDouble();
            if (o.get("depositStatus").getAsInt() == 0 && member.deposit.get("ableCashDeposit").getAsDouble() >= deposit) {
                PayApi.add(member.deposit, "ableCashDeposit", -deposit);
                PayApi.add(member.deposit.getAsJsonObject("carRent"), "cash", deposit);
                PayApi.add(member.deposit, "freezeDeposit", deposit);
                o.addProperty("depositFrozen", deposit);
            }
        }
        if (params.has("continueFee")) {
            o.add("returnTime", o.get("continueTime"));
            o.addProperty("rentDays", rentDays(parse(o.get("takeTime").getAsString(), "takeTime"), parse(o.get("returnTime").getAsString(), "returnTime")));
            o.addProperty("totalAmount", round(o.get("totalAmount").getAsDouble() + o.get("continueFee").getAsDouble()));
            o.addProperty("continueFee", 0);
            o.remove("continueTime");
        }
        if (params.has("takeAddr")) {
            o.addProperty("takeVisit", 1);
            o.add("takeAddr", params.get("takeAddr"));
        }
        return null;
    }

    /** Gives back the deposit the order froze. */
    private static void unfreeze(Member member, JsonObject o) {
        if (o.has("depositFrozen")) {
            double deposit = o.get("depositFrozen").getAsDouble();
            PayApi.add(member.deposit, "ableCashDeposit", deposit);
            PayApi.add(member.deposit.getAsJsonObject("carRent"), "cash", -deposit);
            PayApi.add(member.deposit, "freezeDeposit", -deposit);
            o.remove("depositFrozen");
        }
    }

    // ---- tab and car ----

    /**
     * LongOrShortTipBean: a tip per open order (21 with the pay deadline as delayTime for one not paid, 22 for one
     * paid and waiting, or in use), and carInfo for the car of the order in use.
     */
    private Reply tip(Request req) {
        Member member = req.member();
        JsonObject data = new JsonObject();
        data.addProperty("delayTime", 0);
        JsonArray tips = new JsonArray();
        for (JsonObject o : state.orders) {
            if (!isLongRent(o, member)) {
                continue;
            }
            int status = refresh(o).get("orderStatus").getAsInt();
            JsonObject tip = new JsonObject();
            tip.add("objectId", o.get("orderId"));
            if (status == 1 && o.get("orderPayStatus").getAsInt() == 0) {
                tip.addProperty("type", 21);
                tip.addProperty("message", "您有一笔长短租订单待支付，超时将自动取消");
                data.add("delayTime", o.get("payDeadline"));
            } else if (status == 1) {
                tip.addProperty("type", 22);
                tip.addProperty("message", "请于" + o.get("takeTime").getAsString() + "前往" + o.get("takeStoreName").getAsString() + "取车");
            } else if (status == 3) {
                tip.addProperty("type", 22);
                tip.addProperty("message", "您正在使用" + o.get("cscmName").getAsString() + "，请于" + o.get("returnTime").getAsString() + "前还车");
                data.add("carInfo", carInfo(o));
            } else {
                continue;
            }
            tips.add(tip);
        }
        data.add("list", tips);
        return Reply.ok(data);
    }

    private JsonObject carInfo(JsonObject o) {
        JsonObject car = car(o);
        JsonObject info = new JsonObject();
        info.add("orderId", o.get("orderId"));
        info.add("carId", car.get("carId"));
        info.add("carno", car.get("carno"));
        info.add("modelName", o.get("cscmName"));
        info.add("image", o.get("cscmThumb"));
        info.add("previewimg", o.get("cscmThumb"));
        for (String k : new String[]{"bltable", "bltName", "bltMacAddr", "bltKey", "authCode"}) {
            info.add(k, o.get(k));
        }
        info.add("power", car.get("power"));
        info.add("endurance", car.get("endurance"));
        info.addProperty("message", "请于" + o.get("returnTime").getAsString() + "前还车");
        return info;
    }

    /** Opens (2), locks (3) or sounds (6) the car of an order in use. */
    private Reply remote(Request req) {
        JsonObject o = order(req);
        Integer type = req.intVal("type");
        if (o.get("orderStatus").getAsInt() != 3) {
            throw ApiException.failed("订单不在使用中");
        }
        String[] names = {null, null, "开门", "锁门", null, null, "鸣笛"};
        if (type == null || type < 0 || type >= names.length || names[type] == null) {
            throw ApiException.failed("不支持的操作");
        }
        o.addProperty("lastOperation", names[type]);
        return Reply.ok(null, names[type] + "指令已发送");
    }

    /** csqStrength: the signal of the car box of the order in use. */
    private Reply signal(Request req) {
        JsonObject o = order(req);
        if (o.get("orderStatus").getAsInt() != 3) {
            throw ApiException.failed("订单不在使用中");
        }
        Map<String, String> data = new LinkedHashMap<>();
        data.put("csqStrength", car(o).get("csq").getAsString());
        return Reply.ok(data);
    }

    // ---- helpers ----

    private static List<JsonObject> list(JsonObject o, String key) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : o.getAsJsonArray(key)) {
            list.add(0, e.getAsJsonObject());
        }
        return list;
    }

    private static Date parse(String time, String name) {
        if (time == null) {
            throw ApiException.failed("缺少参数" + name);
        }
        try {
            return new SimpleDateFormat(TIME).parse(time);
        } catch (ParseException e) {
            throw ApiException.failed("参数" + name + "格式不正确");
        }
    }

    private static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern).format(date);
    }

    private static double round(double amount) {
        return Math.round(amount * 100) / 100.0;
    }
}
