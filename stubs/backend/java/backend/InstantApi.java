// Part of the backend stand-in (see BackendServer): instant rental from the map tab. Cars' cards and prices,
// one-key rent, personal immediate orders (kind "instant") and company orders (kind "unit") in State.orders,
// the booked countdown, cancel, remote open / lock / whistle, fee polling, return (charging check, bound
// station), the pay detail and payment (PayApi, bizType 1), evaluation and its red packet, outlet detail and
// recommendation, deposit freeze, charging stations and piles, car fault reports. Rates, rules and stations
// come from the seed's "instant" key; fees are computed from the order's times and the car's rates.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class InstantApi {
    /** The stand-in's own bizType for an instant order's payment, apart from those the app sends (1 is a coupon pack). */
    static final int ORDER_PAY = 101;
    /** bizType of a deposit frozen by a UnionPay pre-authorisation (bankType 4) for a waiting order. */
    static final int FREEZE_PAY = 11;
    /** Order states (InstantOrderDetailBean.getStatusTxt): booked, in use, to pay, cancelled, finished. */
    static final int BOOKED = 0, IN_USE = 1, TO_PAY = 3, CANCELLED = 4, FINISHED = 5;
    private static final int PAGE_SIZE = 3;

    private final State state;
    private final JsonObject rules;
    /** Fault reports (MyReport shape) and recommended outlets, as the members sent them. */
    private final List<JsonObject> reports = new ArrayList<>();
    private final List<JsonObject> recommended = new ArrayList<>();

    InstantApi(State state) {
        this.state = state;
        this.rules = state.seed.getAsJsonObject("instant");
    }

    void register(BackendServer server) {
        server.route("/carshare/car/carlist", this::carList);
        server.route("/carshare/car/detail", this::carDetail);
        server.route("/carshare/onekeycar", this::oneKeyCar);
        server.route("/carshare/order/immediate", this::personImmediate);
        server.route("/carshare/order/detail", req -> Reply.ok(detail(order(req))));
        server.route("/carshare/order/calc", this::calc);
        server.route("/carshare/order/cancel", this::cancel);
        server.route("/car/remoteOperate", this::remoteOperate);
        server.route("/carshare/parkinglot/getRetList", this::returnPlaces);
        server.route("/carshare/order/retcar", this::returnCar);
        server.route("/carshare/order/ordstate", this::returnState);
        server.route("/carshare/order/prepay", this::payDetail);
        server.route("/carshare/order/pay", this::pay);
        server.route("/carshare/order/putComplain", this::evaluate);
        server.route("/carshare/order/complainDetail", req -> Reply.ok(order(req).get("evaluation")));
        server.route("/carshare/coin/activity", this::redPacketActivity);
        server.route("/carshare/coin/receive", this::receiveRedPacket);
        server.route("/carshare/unit/order/usagelist", req -> Reply.ok(Lists.whole(objects(rules.getAsJsonArray("usages")))));
        server.route("/carshare/unit/order/precalc", this::unitFee);
        server.route("/carshare/unit/order/immediate", this::unitOrder);
        server.route("/carshare/unit/order/precontract", this::unitOrder);
        server.route("/carshare/order/getNeedDeposit", this::needDeposit);
        server.route("/carshare/order/freezeDepoist", this::freezeFromDeposit);
        server.route("/carshare/pay/prepay", this::freezeByUnionPay);
        server.route("/carshare/order/get", this::orderAfterFreeze);
        server.route("/carshare/order/unbook", this::unbook);
        server.route("/carshare/parkinglot/getDetailMsg", this::outletPhotos);
        server.route("/carshare/recommondPoint", this::recommend);
        server.route("/carshare/car/getCarParts", this::carParts);
        server.route("/carshare/car/putMemberIssue", this::report);
        server.route("/carshare/car/getCarIssue", this::reports);
        state.paidActions.put(FREEZE_PAY, (member, params, amount) -> {
            freeze(member, amount);
            return null;
        });
        server.route("/carshare/powerpile/checkBindStation", this::checkBindStation);
        server.route("/carshare/powerpile/newStations", this::stations);
        server.route("/carshare/powerpile/newStationInfo", this::station);
        server.route("/carshare/charge/startCharge", this::startCharge);
        server.route("/carshare/charge/getChargeInfo", this::chargeInfo);
        server.route("/carshare/charge/stopCharge", this::stopCharge);
        state.paidActions.put(ORDER_PAY, (member, params, amount) -> {
            JsonObject o = state.order(member, params.get("orderId").getAsLong());
            o.addProperty("status", FINISHED);
            PayApi.add(o, "paidFee", amount);
            JsonObject done = new JsonObject();
            done.addProperty("orderState", FINISHED);
            return done;
        });
    }

    // ---- cars and their cards

    /** InstantCarDetailBean list of the free cars at outlet or parking area pklId, PAGE_SIZE a page from page 0. */
    private Reply carList(Request req) {
        long pklId = req.dblVal("pklId") == null ? 0 : req.dblVal("pklId").longValue();
        int page = req.intVal("page") == null ? 0 : req.intVal("page");
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject car : state.cars) {
            if (car.get("pklId").getAsLong() == pklId) {
                all.add(card(car, pklId));
            }
        }
        List<JsonObject> list = all.subList(Math.min(all.size(), page * PAGE_SIZE), Math.min(all.size(), (page + 1) * PAGE_SIZE));
        JsonObject data = Lists.whole(list);
        data.getAsJsonObject("page").addProperty("total", (all.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        data.getAsJsonObject("page").addProperty("hasNextPage", (page + 1) * PAGE_SIZE < all.size());
        return Reply.ok(data);
    }

    private Reply carDetail(Request req) {
        JsonObject car = state.car(req.dblVal("carId") == null ? 0 : req.dblVal("carId").longValue());
        if (car.get("pklId").getAsLong() == 0) {
            throw ApiException.failed("该车辆已被租用");
        }
        return Reply.ok(card(car, car.get("pklId").getAsLong()));
    }

    /** What a car's card shows: the car, where it stands, its social and unit prices and today's plate limit. */
    private JsonObject card(JsonObject car, long pklId) {
        JsonObject c = car.deepCopy();
        c.addProperty("image", state.abs(c.get("image").getAsString()));
        c.addProperty("previewimg", state.abs(c.get("previewimg").getAsString()));
        JsonObject place = place(pklId);
        c.add("name", place.get("name"));
        c.add("space", place.get("space"));
        c.addProperty("type", place.has("type") ? place.get("type").getAsInt() : 0);
        JsonObject prices = new JsonObject();
        prices.add("socialPrice", rates(car, "social"));
        prices.add("unitPrice", rates(car, "unit"));
        c.add("carPrice", prices);
        JsonObject limit = rules.getAsJsonObject("limit");
        boolean limited = limited(car);
        c.addProperty("isLimit", limited);
        c.addProperty("limitMessage", limited ? limit.get("message").getAsString() : "");
        c.addProperty("limitUrl", limited ? state.abs(limit.get("url").getAsString()) : "");
        return c;
    }

    /** A fuel car (powerType 1) whose plate ends in one of today's restricted digits. */
    private boolean limited(JsonObject car) {
        String no = car.get("carno").getAsString();
        String last = no.substring(no.length() - 1);
        for (JsonElement d : rules.getAsJsonObject("limit").getAsJsonArray("digits")) {
            if (car.get("powerType").getAsInt() == 1 && d.getAsString().equals(last)) {
                return true;
            }
        }
        return false;
    }

    private JsonObject rates(JsonObject car, String kind) {
        return rules.getAsJsonObject("rates").getAsJsonObject(car.get("modelName").getAsString()).getAsJsonObject(kind);
    }

    /**
     * InstantOneKeyCarBean: the nearest free car within oneKeyMetres (hasLocalPark 2), else 1 and a message when an
     * outlet is near, else 0 (none near: the app offers to recommend one).
     */
    private Reply oneKeyCar(Request req) {
        double lat = required(req, "latitude");
        double lon = required(req, "longtitude");
        JsonObject best = null;
        double bestMetres = rules.get("oneKeyMetres").getAsDouble();
        for (JsonObject car : state.cars) {
            double m = Geo.metres(lat, lon, car.get("lat").getAsDouble(), car.get("lon").getAsDouble());
            if (car.get("pklId").getAsLong() != 0 && m <= bestMetres) {
                best = car;
                bestMetres = m;
            }
        }
        JsonObject data = new JsonObject();
        if (best != null) {
            data.addProperty("hasLocalPark", 2);
            data.add("car", card(best, best.get("pklId").getAsLong()));
            return Reply.ok(data);
        }
        data.addProperty("hasLocalPark", 0);
        for (JsonObject p : state.outlets) {
            if (Geo.metres(lat, lon, p.get("lat").getAsDouble(), p.get("lon").getAsDouble()) <= rules.get("oneKeyMetres").getAsDouble()) {
                data.addProperty("hasLocalPark", 1);
                data.addProperty("message", "附近网点暂无可租车辆，请稍后再试");
            }
        }
        return Reply.ok(data);
    }

    // ---- personal orders

    /**
     * Personal immediate order of car at takeAddr: {state 1, target orderId} books the car; when the deposit
     * frozen for car sharing is short, the order waits for a freeze: {state 2, target orderId}.
     */
    private Reply personImmediate(Request req) {
        Member member = req.member();
        for (JsonObject o : state.orders) {
            if (o.get("memberId").getAsInt() == member.id() && isInstant(o) && o.get("status").getAsInt() <= TO_PAY) {
                throw ApiException.failed("您还有未完成的订单，请先完成订单再重新租车");
            }
        }
        int cancels = 0;
        for (JsonObject o : state.orders) {
            if (o.get("memberId").getAsInt() == member.id() && o.has("cancelTime") && o.get("cancelTime").getAsString().startsWith(State.now().substring(0, 10))) {
                cancels++;
            }
        }
        if (cancels >= rules.get("cancelsPerDay").getAsInt()) {
            throw ApiException.failed("您今日取消订单已达" + cancels + "次，今日不能再下单");
        }
        JsonObject car = state.car(req.dblVal("car") == null ? 0 : req.dblVal("car").longValue());
        if (car.get("pklId").getAsLong() == 0) {
            throw ApiException.failed("该车辆已被租用，请选择其他车辆");
        }
        if (limited(car)) {
            throw ApiException.failed("该车辆今日限行，请选择其他车辆");
        }
        JsonObject o = newOrder(member, "instant", car, 3, "true".equals(req.str("isInsure")));
        boolean frozen = member.deposit.getAsJsonObject("carShare").get("cash").getAsDouble() >= rules.get("deposit").getAsDouble();
        if (frozen) {
            book(o, car);
        } else {
            o.addProperty("status", -1);
        }
        JsonObject data = new JsonObject();
        data.addProperty("state", frozen ? 1 : 2);
        data.addProperty("target", o.get("orderId").getAsLong());
        return Reply.ok(data);
    }

    private JsonObject newOrder(Member member, String kind, JsonObject car, int type, boolean insured) {
        JsonObject o = new JsonObject();
        long id = state.nextId();
        o.addProperty("kind", kind);
        o.addProperty("orderId", id);
        o.addProperty("memberId", member.id());
        o.addProperty("addTime", State.now());
        o.addProperty("orderNo", "SR" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + id);
        o.addProperty("type", type);
        o.addProperty("carId", car.get("carId").getAsLong());
        o.add("carNo", car.get("carno"));
        o.add("carModelName", car.get("modelName"));
        o.addProperty("previewimg", state.abs(car.get("previewimg").getAsString()));
        o.add("powerType", car.get("powerType"));
        o.addProperty("isInsure", insured);
        JsonObject take = place(car.get("pklId").getAsLong());
        o.add("takePklId", take.get("pklId"));
        o.add("takeAddrName", take.get("name"));
        o.add("takeLat", car.get("lat"));
        o.add("takeLon", car.get("lon"));
        o.addProperty("isEvaluate", false);
        o.addProperty("totalFee", 0.0);
        o.addProperty("paidFee", 0.0);
        o.add("priceList", new JsonArray());
        state.fitBox(o, car);
        state.orders.add(o);
        return o;
    }

    /** The car is held for the order until taken (opened) or the take time runs out. */
    void book(JsonObject o, JsonObject car) {
        o.addProperty("status", BOOKED);
        o.addProperty("bookTime", System.currentTimeMillis());
        o.addProperty("takeDeadline", System.currentTimeMillis() + rules.get("takeMinutes").getAsLong() * 60000);
        car.addProperty("pklId", 0);
    }

    /** InstantOrderDetailBean of the order. */
    private JsonObject detail(JsonObject o) {
        expire(o);
        JsonObject d = o.deepCopy();
        JsonObject car = state.car(o.get("carId").getAsLong());
        d.addProperty("isLimit", limited(car));
        return d;
    }

    /** A booked order not taken by its deadline is cancelled and its car goes back. */
    private void expire(JsonObject o) {
        if (o.get("status").getAsInt() == BOOKED && System.currentTimeMillis() > o.get("takeDeadline").getAsLong()) {
            release(o, CANCELLED);
        }
    }

    private void release(JsonObject o, int status) {
        JsonObject car = state.car(o.get("carId").getAsLong());
        car.add("pklId", o.get("takePklId"));
        o.addProperty("status", status);
    }

    /**
     * InstantUsingCarMessageBean for the order seen from latitude/longitude: the car's charge and place, the
     * take deadline of a booked order, the minutes, kilometres and fee so far of one in use, and whether the
     * deposit must be topped up.
     */
    private Reply calc(Request req) {
        JsonObject o = order(req);
        expire(o);
        JsonObject car = state.car(o.get("carId").getAsLong());
        int status = o.get("status").getAsInt();
        if (status != BOOKED && status != IN_USE) {
            throw ApiException.failed("订单已结束");
        }
        double lat = req.dblVal("latitude") == null ? 0 : req.dblVal("latitude");
        double lon = req.dblVal("longitude") == null ? 0 : req.dblVal("longitude");
        if (status == IN_USE && lat != 0 && lon != 0) {
            car.addProperty("lat", lat);
            car.addProperty("lon", lon);
        }
        Member member = req.member();
        JsonObject m = new JsonObject();
        m.addProperty("distance", lat == 0 ? 0 : Math.round(Geo.metres(lat, lon, car.get("lat").getAsDouble(), car.get("lon").getAsDouble())));
        m.addProperty("endurance", car.get("endurance").getAsDouble());
        m.add("power", car.get("power"));
        m.addProperty("ischarging", car.get("ischarging").getAsInt());
        m.add("lat", car.get("lat"));
        m.add("lon", car.get("lon"));
        if (status == BOOKED) {
            m.add("takeTimetl", o.get("takeDeadline"));
        } else {
            fees(o, car, System.currentTimeMillis());
            m.add("mileage", o.get("mileage"));
            m.add("timeLen", o.get("timeLen"));
            m.add("total", o.get("totalFee"));
        }
        double frozen = member.deposit.getAsJsonObject("carShare").get("cash").getAsDouble();
        boolean need = status == IN_USE && o.get("totalFee").getAsDouble() > frozen;
        m.addProperty("isNeedDeposit", need);
        m.addProperty("depositType", 1);
        m.addProperty("depositAmount", rules.get("deposit").getAsDouble());
        m.addProperty("tips", need ? "当前费用已超过冻结的保证金，请补充保证金" : "");
        m.add("ableDeposit", member.deposit.get("ableCashDeposit"));
        m.addProperty("balance", member.balance());
        m.addProperty("csqStrength", 0);
        return Reply.ok(m);
    }

    /**
     * The order's fees until the time until: whole minutes begun since the take time, kilometres in a straight
     * line from where it was taken to where the car is, at the car's social rates, plus the insurance if chosen.
     */
    private void fees(JsonObject o, JsonObject car, long until) {
        JsonObject rate = rates(car, "social");
        int minutes = (int) Math.max(1, (until - o.get("takeTime").getAsLong() + 59999) / 60000);
        double km = Math.round(Geo.metres(o.get("takeLat").getAsDouble(), o.get("takeLon").getAsDouble(),
                car.get("lat").getAsDouble(), car.get("lon").getAsDouble()) / 100) / 10.0;
        JsonArray prices = new JsonArray();
        double total = fee(prices, "时长费", minutes + "分钟", minutes * rate.get("minutePrice").getAsDouble(), "")
                + fee(prices, "里程费", km + "公里", km * rate.get("mileagePrice").getAsDouble(), "");
        if (car.get("coinType").getAsInt() == 1) {
            double off = Math.min(total, Double.parseDouble(car.get("coinText").getAsString().replaceAll("[^0-9.]", "")));
            total += fee(prices, "立减优惠", "", -off, "租车费用立减" + car.get("coinText").getAsString());
        }
        if (o.get("isInsure").getAsBoolean()) {
            total += fee(prices, "不计免赔", "", rate.get("premiumPrice").getAsDouble(), "");
        }
        o.addProperty("timeLen", minutes);
        o.addProperty("mileage", km);
        o.addProperty("totalFee", round(total));
        o.add("priceList", prices);
    }

    private static double fee(JsonArray prices, String name, String count, double amount, String text) {
        JsonObject item = new JsonObject();
        item.addProperty("name", name);
        item.addProperty("count", count);
        item.addProperty("totalFee", round(amount));
        item.addProperty("text", text);
        prices.add(item);
        return round(amount);
    }

    /** Cancels a booked order ({needPay false}), counted against cancelsPerDay; an order in use cannot be cancelled. */
    private Reply cancel(Request req) {
        JsonObject o = order(req);
        expire(o);
        int status = o.get("status").getAsInt();
        if (status != BOOKED && status != -1) {
            throw ApiException.failed(status == IN_USE ? "车辆已取出，请还车结束行程" : "订单已结束");
        }
        if (status == BOOKED) {
            release(o, CANCELLED);
        } else {
            o.addProperty("status", CANCELLED);
        }
        o.addProperty("cancelTime", State.now());
        JsonObject data = new JsonObject();
        data.addProperty("needPay", false);
        return Reply.ok(data);
    }

    /** Opens (2), locks (3) or whistles (6) the order's car; opening a booked order takes the car: it is in use. */
    private Reply remoteOperate(Request req) {
        JsonObject o = order(req);
        expire(o);
        Integer type = req.intVal("type");
        int status = o.get("status").getAsInt();
        JsonObject car = state.car(o.get("carId").getAsLong());
        if (status != BOOKED && status != IN_USE) {
            throw ApiException.failed("订单已结束，无法操作车辆");
        }
        if (type == null || (type != 2 && type != 3 && type != 6)) {
            throw ApiException.failed("不支持的操作");
        }
        if (type == 3 && status == BOOKED) {
            throw ApiException.failed("请先取车");
        }
        if (type == 2 && status == BOOKED) {
            o.addProperty("status", IN_USE);
            o.addProperty("takeTime", System.currentTimeMillis());
        }
        if (type != 6) {
            car.addProperty("locked", type == 3);
        }
        return Reply.ok(new JsonObject());
    }

    // ---- return

    /** InstantDotsCarParkingBean: the online outlets and the parking areas of the city of the order's take place. */
    private Reply returnPlaces(Request req) {
        long pklId = req.dblVal("pklId") == null ? 0 : req.dblVal("pklId").longValue();
        String city = place(pklId).get("city").getAsString();
        List<JsonObject> outlets = new ArrayList<>();
        for (JsonObject p : state.outlets) {
            if (Geo.sameCity(p.get("city").getAsString(), city) && p.get("isOnline").getAsInt() == 2) {
                outlets.add(p);
            }
        }
        List<JsonObject> parking = new ArrayList<>();
        for (JsonObject p : state.parkingAreas) {
            if (Geo.sameCity(p.get("city").getAsString(), city)) {
                parking.add(p);
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("carList", new ArrayList<>());
        data.put("outlets", outlets);
        data.put("parking", parking);
        return Reply.ok(data);
    }

    /**
     * Returns the car in use at latitude/longitude: refused (the reasons, comma separated) unless the place is
     * within returnMetres of an online outlet or parking area. Answers
     * {remoteId}, the return operation that ordstate reports on; the fees are fixed now.
     */
    private Reply returnCar(Request req) {
        JsonObject o = order(req);
        if (o.get("status").getAsInt() != IN_USE) {
            throw ApiException.failed("订单不在使用中");
        }
        double lat = required(req, "latitude");
        double lon = required(req, "longitude");
        JsonObject at = nearestReturnPlace(lat, lon);
        if (at == null) {
            throw ApiException.failed("请将车辆停入网点或运营区域内,关好车门车窗");
        }
        JsonObject car = state.car(o.get("carId").getAsLong());
        car.addProperty("lat", lat);
        car.addProperty("lon", lon);
        long now = System.currentTimeMillis();
        fees(o, car, now);
        car.add("pklId", at.get("pklId"));
        car.addProperty("locked", true);
        o.addProperty("retTime", now);
        o.add("retPklId", at.get("pklId"));
        o.add("retAddrName", at.get("name"));
        o.addProperty("status", o.get("totalFee").getAsDouble() > 0 ? TO_PAY : FINISHED);
        long remoteId = state.nextId();
        o.addProperty("remoteId", remoteId);
        JsonObject data = new JsonObject();
        data.addProperty("remoteId", remoteId);
        return Reply.ok(data);
    }

    private JsonObject nearestReturnPlace(double lat, double lon) {
        List<JsonObject> places = new ArrayList<>();
        for (JsonObject p : state.outlets) {
            if (p.get("isOnline").getAsInt() == 2) {
                places.add(p);
            }
        }
        places.addAll(state.parkingAreas);
        places.sort(Comparator.comparingDouble(p -> Geo.metres(lat, lon, p.get("lat").getAsDouble(), p.get("lon").getAsDouble())));
        JsonObject p = places.isEmpty() ? null : places.get(0);
        return p != null && Geo.metres(lat, lon, p.get("lat").getAsDouble(), p.get("lon").getAsDouble()) <= rules.get("returnMetres").getAsDouble() ? p : null;
    }

    /** The return operation remoteId: {opResult 1, paySta} with paySta 2 to pay, 3 to evaluate, 1 done. */
    private Reply returnState(Request req) {
        JsonObject o = order(req);
        JsonObject data = new JsonObject();
        Double remoteId = req.dblVal("remoteId");
        if (!o.has("remoteId") || remoteId == null || o.get("remoteId").getAsLong() != remoteId.longValue()) {
            data.addProperty("opResult", 2);
            data.addProperty("failReason", "没有该还车操作，请重新还车");
            data.addProperty("paySta", "");
            return Reply.ok(data);
        }
        int status = o.get("status").getAsInt();
        data.addProperty("opResult", 1);
        data.addProperty("paySta", status == TO_PAY ? 2 : o.get("isEvaluate").getAsBoolean() ? 1 : 3);
        return Reply.ok(data);
    }

    // ---- company (unit) orders: an application for the unit's approval (auditState 1 waiting, 2 passed, 3 refused)

    /** {total}: the estimated fee from bookedTakeTime to estiRetTime at the car's unit rates (the first car's of takeAddr without one). */
    private Reply unitFee(Request req) {
        JsonObject data = new JsonObject();
        data.addProperty("total", estimate(req, unitCar(req)));
        return Reply.ok(data);
    }

    private JsonObject unitCar(Request req) {
        if (req.dblVal("car") != null) {
            return state.car(req.dblVal("car").longValue());
        }
        long pklId = req.dblVal("takeAddr") == null ? 0 : req.dblVal("takeAddr").longValue();
        place(pklId);
        for (JsonObject car : state.cars) {
            if (car.get("pklId").getAsLong() == pklId) {
                return car;
            }
        }
        throw ApiException.failed("该网点暂无可用车辆");
    }

    private double estimate(Request req, JsonObject car) {
        long take = time(req, "bookedTakeTime");
        long ret = time(req, "estiRetTime");
        if (ret <= take) {
            throw ApiException.failed("还车时间应晚于取车时间");
        }
        JsonObject rate = rates(car, "unit");
        double total = Math.ceil((ret - take) / 60000.0) * rate.get("minutePrice").getAsDouble();
        return round(total + ("true".equals(req.str("isInsure")) ? rate.get("premiumPrice").getAsDouble() : 0));
    }

    private static long time(Request req, String name) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(req.str(name)).getTime();
        } catch (java.text.ParseException | NullPointerException e) {
            throw ApiException.failed("请选择" + (name.startsWith("booked") ? "取车" : "还车") + "时间");
        }
    }

    /**
     * A unit member's application (immediate with its car, which is held for it, or monthly with the take outlet's
     * first car): a "unit" order waiting for the unit's auditor. {state 1, target unitBookId}.
     */
    private Reply unitOrder(Request req) {
        Member member = req.member();
        if ((member.profile.get("userTag").getAsInt() & 4) == 0) {
            throw ApiException.failed("您不是单位用户，无法申请单位用车");
        }
        JsonObject car = unitCar(req);
        if (car.get("pklId").getAsLong() == 0) {
            throw ApiException.failed("该车辆已被租用，请选择其他车辆");
        }
        double fee = estimate(req, car);
        Integer usage = req.intVal("usage");
        String usageText = "";
        for (JsonElement u : rules.getAsJsonArray("usages")) {
            if (usage != null && u.getAsJsonObject().get("id").getAsInt() == usage) {
                usageText = u.getAsJsonObject().get("text").getAsString();
            }
        }
        JsonObject o = newOrder(member, "unit", car, req.path.endsWith("immediate") ? 1 : 5, "true".equals(req.str("isInsure")));
        o.addProperty("status", -2);
        o.addProperty("auditState", 1);
        o.addProperty("bookedTakeTime", time(req, "bookedTakeTime"));
        o.addProperty("estiRetTime", time(req, "estiRetTime"));
        o.addProperty("estiRetAddress", req.str("estiRetAddr"));
        o.addProperty("estiTotalFee", fee);
        o.addProperty("usage", usage == null ? 0 : usage);
        o.addProperty("usageText", usageText.isEmpty() ? "其他" : usageText);
        o.addProperty("usageNote", req.str("usageNote") == null ? "" : req.str("usageNote"));
        unitDetail(member, o);
        if (req.path.endsWith("immediate")) {
            car.addProperty("pklId", 0);
        }
        JsonObject data = new JsonObject();
        data.addProperty("state", 1);
        data.add("target", o.get("orderId"));
        return Reply.ok(data);
    }

    /** Gives the application the rest of InstantUnitOrderBean (UserApi answers auditDetail with the order itself). */
    private void unitDetail(Member member, JsonObject o) {
        JsonObject b = o;
        if (member.profile.has("unitId")) {
            b.add("unitId", member.profile.get("unitId"));
        }
        b.add("unitBookId", o.get("orderId"));
        b.addProperty("applicant", member.profile.get("name").getAsString());
        b.addProperty("applyTime", System.currentTimeMillis());
        JsonObject auditor = rules.getAsJsonObject("unitAuditor");
        b.add("auditorName", auditor.get("name"));
        b.add("auditorMobile", auditor.get("mobile"));
        b.add("takeAddr", o.get("takePklId"));
        b.add("takeAddress", o.get("takeAddrName"));
    }

    private static List<JsonObject> objects(JsonArray array) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : array) {
            list.add(e.getAsJsonObject());
        }
        return list;
    }

    // ---- deposit freeze before a personal order (the order waits in status -1)

    /** The order waiting for its deposit, by cstId. */
    private JsonObject waiting(Request req) {
        Double id = req.dblVal("cstId");
        JsonObject o = state.order(req.member(), id == null ? 0 : id.longValue());
        if (!isInstant(o) || o.get("status").getAsInt() != -1) {
            throw ApiException.failed("订单已失效，请重新下单");
        }
        if (System.currentTimeMillis() > freezeDeadline(o)) {
            o.addProperty("status", CANCELLED);
            throw ApiException.failed("支付超时，车辆已不再保留");
        }
        return o;
    }

    private long freezeDeadline(JsonObject o) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(o.get("addTime").getAsString()).getTime()
                    + rules.get("takeMinutes").getAsLong() * 60000;
        } catch (java.text.ParseException e) {
            throw new IllegalStateException(e);
        }
    }

    /** {isNeed, expireTime, totalDeposit, balance (the deposit free to freeze), needRechargeDeposit (the shortfall)}. */
    private Reply needDeposit(Request req) {
        Member member = req.member();
        JsonObject o = waiting(req);
        double total = rules.get("deposit").getAsDouble() - member.deposit.getAsJsonObject("carShare").get("cash").getAsDouble();
        double able = member.deposit.get("ableCashDeposit").getAsDouble();
        JsonObject data = new JsonObject();
        data.addProperty("isNeed", total > 0);
        data.addProperty("expireTime", freezeDeadline(o));
        data.addProperty("totalDeposit", round(total));
        data.addProperty("balance", able);
        data.addProperty("needRechargeDeposit", round(Math.max(0, total - able)));
        return Reply.ok(data);
    }

    /** Freezes amount of the free deposit for car sharing; refused when it is short. */
    private Reply freezeFromDeposit(Request req) {
        Member member = req.member();
        waiting(req);
        double amount = req.dblVal("amount") == null ? 0 : req.dblVal("amount");
        if (amount <= 0 || amount > member.deposit.get("ableCashDeposit").getAsDouble() + 1e-9) {
            throw ApiException.failed("可用保证金不足，请先充值");
        }
        PayApi.add(member.deposit, "ableCashDeposit", -amount);
        freeze(member, amount);
        return Reply.ok(new JsonObject());
    }

    private static void freeze(Member member, double amount) {
        PayApi.add(member.deposit, "freezeDeposit", amount);
        PayApi.add(member.deposit.getAsJsonObject("carShare"), "cash", amount);
    }

    /** A UnionPay pre-authorisation of amount (pending until UnionPay reports it paid): {tn}. */
    private Reply freezeByUnionPay(Request req) {
        Member member = req.member();
        waiting(req);
        if (req.dblVal("amount") == null || req.dblVal("amount") <= 0) {
            throw ApiException.failed("支付金额不正确");
        }
        req.params.addProperty("bankType", 4);
        return Reply.ok(PayApi.pay(state, member, req, FREEZE_PAY, req.dblVal("amount"), "即时租车保证金冻结"));
    }

    /** Once the deposit is frozen, the waiting order books its car: {orderId}. */
    private Reply orderAfterFreeze(Request req) {
        Member member = req.member();
        JsonObject o = waiting(req);
        if (member.deposit.getAsJsonObject("carShare").get("cash").getAsDouble() < rules.get("deposit").getAsDouble()) {
            throw ApiException.failed("保证金未冻结，请重新下单");
        }
        JsonObject car = state.car(o.get("carId").getAsLong());
        if (car.get("pklId").getAsLong() == 0) {
            o.addProperty("status", CANCELLED);
            throw ApiException.failed("该车辆已被租用，请选择其他车辆");
        }
        book(o, car);
        JsonObject data = new JsonObject();
        data.add("orderId", o.get("orderId"));
        return Reply.ok(data);
    }

    private Reply unbook(Request req) {
        waiting(req).addProperty("status", CANCELLED);
        return Reply.ok(new JsonObject());
    }

    // ---- outlets

    /** The outlet's photos (URLs on this server), from the seed. */
    private Reply outletPhotos(Request req) {
        long pklId = req.dblVal("pklId") == null ? 0 : req.dblVal("pklId").longValue();
        place(pklId);
        List<JsonObject> none = new ArrayList<>();
        JsonObject data = Lists.whole(none);
        JsonArray photos = new JsonArray();
        JsonArray seeded = rules.getAsJsonObject("outletPhotos").getAsJsonArray(String.valueOf(pklId));
        for (JsonElement e : seeded == null ? new JsonArray() : seeded) {
            photos.add(state.abs(e.getAsString()));
        }
        data.add("list", photos);
        return Reply.ok(data);
    }

    /** Keeps a member's recommended outlet (position, latitude, longtitude, describe); refused next to an outlet. */
    private Reply recommend(Request req) {
        Member member = req.member();
        String position = req.str("position");
        double lat = required(req, "latitude");
        double lon = required(req, "longtitude");
        if (position == null || position.isEmpty() || position.equals("--")) {
            throw ApiException.failed("请选择推荐建点的位置");
        }
        for (JsonObject p : state.outlets) {
            if (Geo.metres(lat, lon, p.get("lat").getAsDouble(), p.get("lon").getAsDouble()) < rules.get("recommendMetres").getAsDouble()) {
                throw ApiException.failed("该位置附近已有网点：" + p.get("name").getAsString());
            }
        }
        JsonObject r = req.params.deepCopy();
        r.remove("access_token");
        r.addProperty("memberId", member.id());
        r.addProperty("addTime", State.now());
        recommended.add(r);
        return Reply.ok(new JsonObject());
    }

    // ---- car fault reports

    /** {list}: the fault parts (ReportPartBean) under parentId (-1 the top) of the seed's tree. */
    private Reply carParts(Request req) {
        Integer parent = req.intVal("parentId");
        JsonArray parts = rules.getAsJsonArray("faultParts");
        if (parent != null && parent != -1) {
            JsonObject p = part(parts, parent);
            parts = p == null ? new JsonArray() : p.getAsJsonArray("child");
        }
        JsonObject data = new JsonObject();
        data.add("list", parts);
        return Reply.ok(data);
    }

    private static JsonObject part(JsonArray parts, int id) {
        for (JsonElement e : parts) {
            JsonObject p = e.getAsJsonObject();
            JsonObject found = p.get("cscpId").getAsInt() == id ? p : part(p.getAsJsonArray("child"), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Keeps a fault report of a car: part (carParts id and name), problem type, photo URLs; photos are required. */
    private Reply report(Request req) {
        Member member = req.member();
        Integer partId = req.intVal("carParts");
        JsonObject part = partId == null ? null : part(rules.getAsJsonArray("faultParts"), partId);
        String images = req.str("images");
        if (part == null) {
            throw ApiException.failed("请选择故障部位");
        }
        if (images == null || images.isEmpty()) {
            throw ApiException.failed("请上传照片");
        }
        JsonObject r = new JsonObject();
        r.addProperty("issueId", state.nextId());
        r.addProperty("memberId", member.id());
        r.addProperty("carId", req.dblVal("carId") == null ? 0 : req.dblVal("carId").longValue());
        r.addProperty("orderId", req.dblVal("orderId") == null ? 0 : req.dblVal("orderId").longValue());
        r.addProperty("addTime", System.currentTimeMillis());
        r.addProperty("carParts", req.str("parts") == null ? part.get("cscpName").getAsString() : req.str("parts"));
        String type = "";
        Integer typeId = req.intVal("problemType");
        for (JsonElement t : part.getAsJsonArray("cscpProblemType")) {
            if (typeId != null && t.getAsJsonObject().get("spId").getAsInt() == typeId) {
                type = t.getAsJsonObject().get("spName").getAsString();
            }
        }
        r.addProperty("problemType", type);
        r.addProperty("content", part.get("cscpByName").getAsString() + (type.isEmpty() ? "" : "：" + type));
        r.addProperty("keyword", part.get("cscpName").getAsString());
        JsonArray urls = new JsonArray();
        for (String u : images.split(",")) {
            urls.add(u);
        }
        r.add("images", urls);
        reports.add(r);
        return Reply.ok(new JsonObject());
    }

    /** CarReportAndMeListBean of car carId: list = my reports, useList = the others' reports, newest first. */
    private Reply reports(Request req) {
        Member member = req.member();
        long carId = req.dblVal("carId") == null ? 0 : req.dblVal("carId").longValue();
        JsonArray mine = new JsonArray();
        JsonArray others = new JsonArray();
        for (int i = reports.size() - 1; i >= 0; i--) {
            JsonObject r = reports.get(i);
            if (r.get("carId").getAsLong() == carId) {
                (r.get("memberId").getAsInt() == member.id() ? mine : others).add(r);
            }
        }
        JsonObject data = new JsonObject();
        data.add("list", mine);
        data.add("useList", others);
        return Reply.ok(data);
    }

    // ---- charging stations and piles

    /** {isBind}: whether a charging station stands within returnMetres of latitude/longitude (then charging earns a red packet). */
    private Reply checkBindStation(Request req) {
        order(req);
        JsonObject data = new JsonObject();
        data.addProperty("isBind", nearestStation(required(req, "latitude"), required(req, "longitude")) != null);
        return Reply.ok(data);
    }

    private JsonObject nearestStation(double lat, double lon) {
        JsonObject best = null;
        double bestMetres = rules.get("returnMetres").getAsDouble();
        for (JsonElement e : rules.getAsJsonArray("stations")) {
            JsonObject st = e.getAsJsonObject();
            double m = Geo.metres(lat, lon, st.get("lat").getAsDouble(), st.get("lon").getAsDouble());
            if (m <= bestMetres) {
                best = st;
                bestMetres = m;
            }
        }
        return best;
    }

    /** ChargeStationBean list of the city, with the free piles counted. */
    private Reply stations(Request req) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : rules.getAsJsonArray("stations")) {
            if (Geo.sameCity(e.getAsJsonObject().get("currentCityStr").getAsString(), req.str("city"))) {
                list.add(stationBean(e.getAsJsonObject()));
            }
        }
        return Reply.ok(Lists.whole(list));
    }

    private Reply station(Request req) {
        Integer id = req.intVal("stationId");
        for (JsonElement e : rules.getAsJsonArray("stations")) {
            if (id != null && e.getAsJsonObject().get("stationId").getAsInt() == id) {
                return Reply.ok(stationBean(e.getAsJsonObject()));
            }
        }
        throw ApiException.failed("充电站不存在");
    }

    /** The station without its piles, with fastSpare / slowSpare / spareCount counted from the piles not charging. */
    private static JsonObject stationBean(JsonObject st) {
        JsonObject b = st.deepCopy();
        int fast = 0, slow = 0, fastTotal = 0, slowTotal = 0;
        for (JsonElement p : st.getAsJsonArray("piles")) {
            boolean isFast = p.getAsJsonObject().get("fast").getAsBoolean();
            boolean free = !p.getAsJsonObject().has("orderId");
            fastTotal += isFast ? 1 : 0;
            slowTotal += isFast ? 0 : 1;
            fast += isFast && free ? 1 : 0;
            slow += !isFast && free ? 1 : 0;
        }
        b.remove("piles");
        b.addProperty("fastSpare", fast);
        b.addProperty("slowSpare", slow);
        b.addProperty("fastTotal", fastTotal);
        b.addProperty("slowTotal", slowTotal);
        b.addProperty("spareCount", fast + slow);
        return b;
    }

    /**
     * Starts charging the order's electric car in use at the pile named by terminalId (typed) or uri (its QR
     * code, which ends in the terminal id): the pile must be free and stand within returnMetres of the car.
     */
    private Reply startCharge(Request req) {
        JsonObject o = order(req);
        JsonObject car = state.car(o.get("carId").getAsLong());
        if (o.get("status").getAsInt() != IN_USE || car.get("powerType").getAsInt() == 1) {
            throw ApiException.failed("只有使用中的电动车辆可以充电");
        }
        String code = req.str("terminalId") != null ? req.str("terminalId") : req.str("uri");
        String terminal = code == null ? "" : code.substring(code.lastIndexOf('=') + 1);
        for (JsonElement e : rules.getAsJsonArray("stations")) {
            JsonObject st = e.getAsJsonObject();
            for (JsonElement p : st.getAsJsonArray("piles")) {
                JsonObject pile = p.getAsJsonObject();
                if (pile.get("terminalId").getAsString().equals(terminal)) {
                    if (pile.has("orderId")) {
                        throw ApiException.failed("该充电桩正在使用中，请更换充电桩");
                    }
                    if (Geo.metres(car.get("lat").getAsDouble(), car.get("lon").getAsDouble(), st.get("lat").getAsDouble(), st.get("lon").getAsDouble()) > rules.get("returnMetres").getAsDouble()) {
                        throw ApiException.failed("车辆不在该充电桩附近");
                    }
                    pile.add("orderId", o.get("orderId"));
                    car.addProperty("ischarging", "1");
                    o.addProperty("terminalId", terminal);
                    return Reply.ok(new JsonObject());
                }
            }
        }
        throw ApiException.failed("无效的充电桩编号");
    }

    /** {status}: 1 while the order's car charges, else 0. */
    private Reply chargeInfo(Request req) {
        JsonObject o = order(req);
        JsonObject data = new JsonObject();
        data.addProperty("status", o.has("terminalId") && "1".equals(state.car(o.get("carId").getAsLong()).get("ischarging").getAsString()) ? 1 : 0);
        return Reply.ok(data);
    }

    /** Stops the order's charging and frees the pile. */
    private Reply stopCharge(Request req) {
        JsonObject o = order(req);
        if (o.has("terminalId")) {
            for (JsonElement e : rules.getAsJsonArray("stations")) {
                for (JsonElement p : e.getAsJsonObject().getAsJsonArray("piles")) {
                    if (p.getAsJsonObject().get("terminalId").getAsString().equals(o.get("terminalId").getAsString())) {
                        p.getAsJsonObject().remove("orderId");
                    }
                }
            }
            o.remove("terminalId");
            state.car(o.get("carId").getAsLong()).addProperty("ischarging", "0");
        }
        return Reply.ok(new JsonObject());
    }

    // ---- pay and evaluate

    /** InstantPayDetailBean: the fee items and total, the balance, the member's usable red packets, packages and pay methods. */
    private Reply payDetail(Request req) {
        Member member = req.member();
        JsonObject o = order(req);
        if (o.get("status").getAsInt() != TO_PAY) {
            throw ApiException.failed("该订单无需支付");
        }
        JsonObject d = new JsonObject();
        d.addProperty("total", round(o.get("totalFee").getAsDouble() - o.get("paidFee").getAsDouble()));
        d.add("priceList", o.get("priceList"));
        d.addProperty("aliPay", true);
        d.addProperty("wechatPay", true);
        d.addProperty("unionPay", true);
        d.addProperty("coinPay", true);
        d.addProperty("coupon", member.profile.get("canUseCoupon").getAsDouble());
        d.addProperty("balance", member.balance());
        JsonArray coins = new JsonArray();
        for (JsonObject p : member.redPackets) {
            if (p.get("cscRemain").getAsDouble() > 0 && p.get("cscEndTime").getAsLong() > state.millis()) {
                coins.add(p);
            }
        }
        d.add("usableCoins", coins);
        d.add("packageList", packages(o));
        return Reply.ok(d);
    }

    /**
     * InstantPayPackageBean of each seed package that fits the order (of one of its models, one of its lines in the
     * order's bill, and none taken yet): the rebate is those lines' fees up to rebateMax.
     */
    private JsonArray packages(JsonObject o) {
        JsonArray list = new JsonArray();
        for (JsonElement e : o.has("packageId") ? new JsonArray() : rules.getAsJsonArray("packages")) {
            JsonObject p = e.getAsJsonObject();
            JsonArray lines = new JsonArray();
            double sum = 0;
            for (JsonElement l : o.getAsJsonArray("priceList")) {
                JsonObject line = l.getAsJsonObject();
                if (p.getAsJsonArray("lines").contains(line.get("name")) && line.get("totalFee").getAsDouble() > 0) {
                    lines.add(line);
                    sum += line.get("totalFee").getAsDouble();
                }
            }
            if (p.getAsJsonArray("models").contains(o.get("carModelName")) && sum > 0) {
                JsonObject bean = new JsonObject();
                bean.add("packageId", p.get("packageId"));
                bean.add("packageName", p.get("packageName"));
                bean.addProperty("rebateAmount", round(Math.min(sum, p.get("rebateMax").getAsDouble())));
                bean.add("usablePromote", lines);
                list.add(bean);
            }
        }
        return list;
    }

    /**
     * Pays the order: the package named in packageId (its rebate becomes a line of the bill), the red packets named
     * in useCoins and the coupon (useCoupon) first, then the rest through PayApi from the balance or, with a
     * bankType, by the third party (pending until it reports paid). Each red packet and coupon use is recorded.
     */
    private Reply pay(Request req) {
        Member member = req.member();
        JsonObject o = order(req);
        if (o.get("status").getAsInt() != TO_PAY) {
            throw ApiException.failed("该订单无需支付");
        }
        double due = round(o.get("totalFee").getAsDouble() - o.get("paidFee").getAsDouble());
        for (JsonElement e : packages(o)) {
            JsonObject p = e.getAsJsonObject();
            if (p.get("packageId").getAsString().equals(req.str("packageId")) && due > 0) {
                double off = Math.min(due, p.get("rebateAmount").getAsDouble());
                fee(o.getAsJsonArray("priceList"), "套餐抵扣", "", -off, p.get("packageName").getAsString());
                PayApi.add(o, "totalFee", -off);
                o.add("packageId", p.get("packageId"));
                due = round(due - off);
            }
        }
        String coins = req.str("useCoins");
        for (JsonObject p : member.redPackets) {
            if (coins != null && due > 0 && ("," + coins.replaceAll("[\\[\\]\" ]", "") + ",").contains("," + p.get("coinId").getAsLong() + ",")) {
                double used = Math.min(due, p.get("cscRemain").getAsDouble());
                PayApi.add(p, "cscRemain", -used);
                PayApi.add(o, "paidFee", used);
                JsonObject use = new JsonObject();
                use.addProperty("count", used);
                use.add("orderId", o.get("orderId"));
                use.addProperty("addTime", state.millis());
                use.addProperty("profile", "即时租车订单抵扣");
                member.coinRecords.add(use);
                due = round(due - used);
            }
        }
        if ("true".equals(req.str("useCoupon")) && due > 0) {
            double used = Math.min(due, member.profile.get("canUseCoupon").getAsDouble());
            member.coupons(-used, "即时租车订单支付", o.get("orderId").getAsLong());
            PayApi.add(o, "paidFee", used);
            due = round(due - used);
        }
        if (due <= 0) {
            o.addProperty("status", FINISHED);
            return Reply.ok(new JsonObject());
        }
        return Reply.ok(PayApi.pay(state, member, req, ORDER_PAY, due, "即时租车订单支付"));
    }

    /** Evaluates (putComplain) a finished order once: neatLevel, functionLevel and context are kept. */
    private Reply evaluate(Request req) {
        JsonObject o = order(req);
        if (o.get("status").getAsInt() != FINISHED) {
            throw ApiException.failed("订单完成后才能评价");
        }
        if (o.get("isEvaluate").getAsBoolean()) {
            throw ApiException.failed("该订单已评价");
        }
        JsonObject e = new JsonObject();
        e.addProperty("neatLevel", req.intVal("neatLevel") == null ? 0 : req.intVal("neatLevel"));
        e.addProperty("functionLevel", req.intVal("functionLevel") == null ? 0 : req.intVal("functionLevel"));
        e.addProperty("context", req.str("context") == null ? "" : req.str("context"));
        o.add("evaluation", e);
        o.addProperty("isEvaluate", true);
        return Reply.ok(new JsonObject());
    }

    /** {isRecive}: a red packet is waiting for an evaluated order whose packet was not taken yet. */
    private Reply redPacketActivity(Request req) {
        JsonObject o = order(req);
        JsonObject data = new JsonObject();
        data.addProperty("isRecive", String.valueOf(o.get("isEvaluate").getAsBoolean() && !o.has("coinId")));
        return Reply.ok(data);
    }

    /** The evaluation's red packet (RedPacketsBean) goes to the member's red packets. */
    private Reply receiveRedPacket(Request req) {
        Member member = req.member();
        JsonObject o = order(req);
        if (!o.get("isEvaluate").getAsBoolean() || o.has("coinId")) {
            throw ApiException.failed("没有可领取的红包");
        }
        JsonObject r = rules.getAsJsonObject("redPacket").deepCopy();
        long id = state.nextId();
        Calendar end = Calendar.getInstance();
        end.setTimeInMillis(state.millis());
        end.add(Calendar.DAY_OF_MONTH, r.get("days").getAsInt());
        r.remove("days");
        r.addProperty("coinId", id);
        r.addProperty("cscStartTime", state.millis());
        r.addProperty("cscEndTime", end.getTimeInMillis());
        member.redPackets.add(r);
        o.addProperty("coinId", id);
        return Reply.ok(new JsonObject());
    }

    // ---- helpers

    static boolean isInstant(JsonObject o) {
        String kind = o.get("kind").getAsString();
        return kind.equals("instant") || kind.equals("unit");
    }

    /** The request's orderId, an instant or unit order of the calling member. */
    private JsonObject order(Request req) {
        Double id = req.dblVal("orderId");
        JsonObject o = state.order(req.member(), id == null ? 0 : id.longValue());
        if (!isInstant(o)) {
            throw ApiException.failed("订单不存在");
        }
        return o;
    }

    /** The outlet or parking area pklId. */
    private JsonObject place(long pklId) {
        for (List<JsonObject> list : List.of(state.outlets, state.parkingAreas)) {
            for (JsonObject p : list) {
                if (p.get("pklId").getAsLong() == pklId) {
                    return p;
                }
            }
        }
        throw ApiException.failed("网点不存在");
    }

    private static double required(Request req, String name) {
        Double value = req.dblVal(name);
        if (value == null) {
            throw ApiException.failed("缺少参数" + name);
        }
        return value;
    }

    static double round(double amount) {
        return Math.round(amount * 100) / 100.0;
    }
}
