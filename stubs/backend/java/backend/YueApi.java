// Part of the backend stand-in (see BackendServer): intelligent travel (YueDao): the rent configuration and fee
// rules, the destination tree of a city, the member's favourite addresses, and booked rides (State.orders, kind
// "yue", the SpecialsOrderBean fields). A ride moves on as a dispatch would, one stage per dispatch(): waiting (2)
// -> a free driver within reach accepts (3), else it is void (6) -> driver arrived (8) -> on the trip (9) ->
// finished (4), or pending (7) when the road mileage went past the estimate. The driver's position moves with the
// clock from the driver's base to the start, then to the goal.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class YueApi {
    private static final int PAGE_SIZE = 10;
    /** Road kilometres to straight-line kilometres. */
    private static final double ROAD_FACTOR = 1.3;
    private static final int WAITING = 2, ACCEPTED = 3, FINISHED = 4, CANCELLED = 5, VOID = 6, PENDING = 7, ARRIVED = 8, ON_TRIP = 9;

    private final State state;
    private final JsonObject seed;
    /** memberId -> favourite addresses (AddressFavBean shape), oldest first. */
    private final Map<Integer, List<JsonObject>> favourites = new HashMap<>();
    private int nextFavouriteId = 1;

    YueApi(State state) {
        this.state = state;
        this.seed = state.seed.getAsJsonObject("yue");
    }

    void register(BackendServer server) {
        String p = "/app/official/";
        server.route(p + "getRentConfig.ashx", req -> {
            req.member();
            return Reply.ok(seed.getAsJsonObject("config"));
        });
        server.route(p + "getRentGoalAddress.ashx", this::goalAddresses);
        server.route(p + "getFavoriteAddress.ashx", req -> Reply.ok(Lists.whole(favourites(req.member()))));
        server.route(p + "saveFavoriteAddress.ashx", this::saveFavourite);
        server.route(p + "deleteFavoriteAddressById.ashx", this::deleteFavourite);
        server.route(p + "submitRentOrder.ashx", this::submit);
        server.route(p + "getSpecials.ashx", this::rides);
        server.route(p + "getSpecialOrderLocale.ashx", this::driverPosition);
        server.route(p + "calcCancelRentOrder.ashx", req -> {
            JsonObject data = new JsonObject();
            data.addProperty("totalFee", cancelFee(ride(req)));
            return Reply.ok(data);
        });
        server.route(p + "cancelRentOrder.ashx", this::cancel);
    }

    /** {"list": YueAddressAreaBean list}: the areas of the city and their destinations. */
    private Reply goalAddresses(Request req) {
        req.member();
        JsonArray areas = new JsonArray();
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("goalAddresses").entrySet()) {
            if (Geo.sameCity(e.getKey(), req.str("city"))) {
                areas = e.getValue().getAsJsonArray();
            }
        }
        JsonObject data = new JsonObject();
        data.add("list", areas);
        return Reply.ok(data);
    }

    private List<JsonObject> favourites(Member member) {
        return favourites.computeIfAbsent(member.id(), k -> new ArrayList<>());
    }

    private Reply saveFavourite(Request req) {
        Member member = req.member();
        String address = req.str("csfaAddress");
        Double lat = req.dblVal("csfaLatitude");
        Double lon = req.dblVal("csfaLongitude");
        if (address == null || address.isEmpty() || lat == null || lon == null) {
            throw ApiException.failed("请选择地址");
        }
        for (JsonObject f : favourites(member)) {
            if (f.get("csfaAddress").getAsString().equals(address)) {
                throw ApiException.failed("该地址已在常用地址中");
            }
        }
        JsonObject f = new JsonObject();
        f.addProperty("csfaId", nextFavouriteId++);
        f.addProperty("csfaMember", member.id());
        f.addProperty("csfaAddress", address);
        f.addProperty("csfaDescription", req.str("csfaDescription"));
        f.addProperty("csfaLatitude", lat);
        f.addProperty("csfaLongitude", lon);
        f.addProperty("csfaType", req.intVal("csfaType") == null ? 1 : req.intVal("csfaType"));
        f.addProperty("csfaStatus", 1);
        f.addProperty("csfaAddTime", System.currentTimeMillis());
        f.addProperty("csfaUpdateTime", System.currentTimeMillis());
        favourites(member).add(f);
        return Reply.ok(null);
    }

    private Reply deleteFavourite(Request req) {
        Integer id = req.intVal("csfaId");
        if (id == null || !favourites(req.member()).removeIf(f -> f.get("csfaId").getAsInt() == id)) {
            throw ApiException.failed("常用地址不存在");
        }
        return Reply.ok(null);
    }

    /** A new ride, waiting for a driver, with its fee estimated from the mileage (at least the distance) and the time. */
    private Reply submit(Request req) {
        Member member = req.member();
        long start = time(req.str("startTime"));
        if (start < System.currentTimeMillis() - 5 * 60_000L) {
            throw ApiException.failed("请选择一个当前时间往后的时间");
        }
        if (!seed.getAsJsonObject("goalAddresses").keySet().stream().anyMatch(c -> Geo.sameCity(c, req.str("city")))) {
            throw ApiException.failed("该城市暂未开通约车服务");
        }
        double[] from = point(req, "fromLatitude", "fromLongitude");
        double[] to = point(req, "toLatitude", "toLongitude");
        String mobile = req.str("mobile");
        if (mobile == null || !mobile.matches("1\\d{10}")) {
            throw ApiException.failed("请输入正确的乘车人电话");
        }
        Integer milage = req.intVal("milage");
        double km = Math.round(Math.max(milage == null ? 0 : milage, distanceKm(from, to)) * 10) / 10.0;
        boolean share = "1".equals(req.str("share"));
        JsonObject ride = new JsonObject();
        long id = state.nextId();
        ride.addProperty("kind", "yue");
        ride.addProperty("orderId", id);
        ride.addProperty("memberId", member.id());
        ride.addProperty("addTime", State.now());
        ride.addProperty("specialId", id);
        ride.addProperty("status", WAITING);
        ride.addProperty("city", req.str("city"));
        ride.addProperty("fromAddr", req.str("fromAddr"));
        ride.addProperty("toAddr", req.str("toAddr"));
        ride.addProperty("fromLat", from[0]);
        ride.addProperty("fromLon", from[1]);
        ride.addProperty("toLat", to[0]);
        ride.addProperty("toLon", to[1]);
        ride.addProperty("startTime", start);
        ride.addProperty("mobile", mobile);
        ride.addProperty("mileage", km);
        ride.addProperty("payNeed", fee(km, start, share));
        ride.addProperty("share", share ? 1 : 0);
        ride.addProperty("profile", req.str("profile") == null ? "" : req.str("profile"));
        ride.addProperty("added", System.currentTimeMillis());
        state.orders.add(ride);
        return Reply.ok(null, "约租车订单提交成功");
    }

    /** The member's rides, newest first, PAGE_SIZE a page from page 0, as SpecialsOrderBean. */
    private Reply rides(Request req) {
        Member member = req.member();
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject o : state.orders) {
            if ("yue".equals(o.get("kind").getAsString()) && o.get("memberId").getAsInt() == member.id()) {
                mine.add(0, bean(o));
            }
        }
        int page = req.intVal("page") == null ? 0 : req.intVal("page");
        JsonObject data = Lists.whole(mine.subList(Math.min(mine.size(), page * PAGE_SIZE), Math.min(mine.size(), (page + 1) * PAGE_SIZE)));
        data.getAsJsonObject("page").addProperty("total", Math.max(1, (mine.size() + PAGE_SIZE - 1) / PAGE_SIZE));
        data.getAsJsonObject("page").addProperty("hasNextPage", (page + 1) * PAGE_SIZE < mine.size());
        return Reply.ok(data);
    }

    private static JsonObject bean(JsonObject ride) {
        JsonObject bean = ride.deepCopy();
        bean.addProperty("addTime", ride.get("added").getAsLong());
        return bean;
    }

    /** clat / clng: where the ride's driver is now; nothing while no driver is on the way or driving it. */
    private Reply driverPosition(Request req) {
        JsonObject ride = ride(req);
        int status = ride.get("status").getAsInt();
        JsonObject data = new JsonObject();
        if (status == ACCEPTED || status == ARRIVED || status == ON_TRIP) {
            double[] from = {ride.get("fromLat").getAsDouble(), ride.get("fromLon").getAsDouble()};
            double[] to = {ride.get("toLat").getAsDouble(), ride.get("toLon").getAsDouble()};
            double[] base = {ride.get("baseLat").getAsDouble(), ride.get("baseLon").getAsDouble()};
            double[] at = status == ACCEPTED ? along(base, from, ride.get("stageTime").getAsLong())
                    : status == ARRIVED ? from : along(from, to, ride.get("stageTime").getAsLong());
            data.addProperty("clat", at[0]);
            data.addProperty("clng", at[1]);
        }
        return Reply.ok(data);
    }

    /** Where a car driving from a to b at the configured speed since the given time is now. */
    private double[] along(double[] a, double[] b, long since) {
        double km = distanceKm(a, b);
        double drivenKm = (System.currentTimeMillis() - since) / 3_600_000.0 * seed.getAsJsonObject("config").get("speedKmh").getAsDouble();
        double f = km <= 0 ? 1 : Math.min(1, drivenKm / km);
        return new double[]{a[0] + (b[0] - a[0]) * f, a[1] + (b[1] - a[1]) * f};
    }

    /** Free before a driver accepts while the start is far enough off; else the configured cancel fee. */
    private double cancelFee(JsonObject ride) {
        JsonObject c = seed.getAsJsonObject("config");
        int status = ride.get("status").getAsInt();
        if (status != WAITING && status != ACCEPTED && status != ARRIVED) {
            throw ApiException.failed("订单当前状态不可取消");
        }
        long freeBefore = ride.get("startTime").getAsLong() - c.get("freeCancelMinutes").getAsLong() * 60_000L;
        return status == WAITING && System.currentTimeMillis() < freeBefore ? 0 : c.get("cancelFee").getAsDouble();
    }

    private Reply cancel(Request req) {
        JsonObject ride = ride(req);
        double fee = cancelFee(ride);
        if (fee > 0 && !"true".equals(req.str("force"))) {
            throw ApiException.failed("当前取消订单需要手续费" + fee + "元");
        }
        ride.addProperty("status", CANCELLED);
        ride.addProperty("cancelFee", fee);
        ride.addProperty("cancelReason", req.str("reasonId"));
        ride.addProperty("finishTime", System.currentTimeMillis());
        return Reply.ok(null, "取消行程成功");
    }

    /** Moves each open ride of the member on by one stage, as the dispatch would. */
    void dispatch(Member member) {
        for (JsonObject ride : state.orders) {
            if (!"yue".equals(ride.get("kind").getAsString()) || ride.get("memberId").getAsInt() != member.id()) {
                continue;
            }
            int status = ride.get("status").getAsInt();
            if (status == WAITING) {
                JsonObject driver = freeDriver(ride);
                if (driver == null) {
                    ride.addProperty("status", VOID);
                    continue;
                }
                for (Map.Entry<String, JsonElement> e : driver.entrySet()) {
                    ride.add(e.getKey(), e.getValue());
                }
                ride.addProperty("driverImage", state.abs(driver.get("driverImage").getAsString()));
                ride.addProperty("status", ACCEPTED);
            } else if (status == ACCEPTED) {
                ride.addProperty("status", ARRIVED);
            } else if (status == ARRIVED) {
                ride.addProperty("status", ON_TRIP);
            } else if (status == ON_TRIP) {
                double km = Math.round(ROAD_FACTOR * 10 * distanceKm(new double[]{ride.get("fromLat").getAsDouble(), ride.get("fromLon").getAsDouble()},
                        new double[]{ride.get("toLat").getAsDouble(), ride.get("toLon").getAsDouble()})) / 10.0;
                // The trip takes its road km at the configured speed, from the start time or, if later, from now.
                int minutes = Math.max(1, (int) Math.round(km / seed.getAsJsonObject("config").get("speedKmh").getAsDouble() * 60));
                long began = Math.max(ride.get("startTime").getAsLong(), ride.get("stageTime").getAsLong());
                ride.addProperty("status", km > ride.get("mileage").getAsDouble() ? PENDING : FINISHED);
                ride.addProperty("finishTime", Math.max(System.currentTimeMillis(), began + minutes * 60_000L));
                ride.addProperty("duration", minutes);
                ride.addProperty("kilo", Math.round(km));
                ride.addProperty("thirdFee", fee(km, ride.get("startTime").getAsLong(), ride.get("share").getAsInt() == 1));
            } else {
                continue;
            }
            ride.addProperty("stageTime", System.currentTimeMillis());
        }
    }

    /** A driver of the ride's city, not on another open ride, whose base is within reach of the start. */
    private JsonObject freeDriver(JsonObject ride) {
        double reach = seed.getAsJsonObject("config").get("driverReachKm").getAsDouble();
        double[] from = {ride.get("fromLat").getAsDouble(), ride.get("fromLon").getAsDouble()};
        for (JsonElement e : seed.getAsJsonArray("drivers")) {
            JsonObject d = e.getAsJsonObject();
            boolean busy = false;
            for (JsonObject o : state.orders) {
                int s = "yue".equals(o.get("kind").getAsString()) ? o.get("status").getAsInt() : -1;
                busy |= (s == ACCEPTED || s == ARRIVED || s == ON_TRIP) && d.get("driverMobile").equals(o.get("driverMobile"));
            }
            if (!busy && Geo.sameCity(d.get("city").getAsString(), ride.get("city").getAsString())
                    && distanceKm(new double[]{d.get("baseLat").getAsDouble(), d.get("baseLon").getAsDouble()}, from) <= reach) {
                JsonObject driver = d.deepCopy();
                driver.remove("city");
                return driver;
            }
        }
        return null;
    }

    /** mileagePrice a km, times nightFactor for a start from nightFrom to nightTo o'clock, halved when shared. */
    private double fee(double km, long start, boolean share) {
        JsonObject c = seed.getAsJsonObject("config");
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(start);
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        boolean night = hour >= c.get("nightFrom").getAsInt() || hour < c.get("nightTo").getAsInt();
        double fee = km * c.get("mileagePrice").getAsDouble() * (night ? c.get("nightFactor").getAsDouble() : 1) * (share ? 0.5 : 1);
        return Math.round(fee * 100) / 100.0;
    }

    private JsonObject ride(Request req) {
        Integer id = req.intVal("specialId");
        JsonObject ride = state.order(req.member(), id == null ? -1 : id);
        if (!"yue".equals(ride.get("kind").getAsString())) {
            throw ApiException.failed("订单不存在");
        }
        return ride;
    }

    private static double[] point(Request req, String lat, String lon) {
        Double a = req.dblVal(lat);
        Double b = req.dblVal(lon);
        if (a == null || b == null) {
            throw ApiException.failed("请选择出发地和目的地");
        }
        return new double[]{a, b};
    }

    private static double distanceKm(double[] a, double[] b) {
        return Geo.metres(a[0], a[1], b[0], b[1]) / 1000;
    }

    private static long time(String text) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(text == null ? "" : text).getTime();
        } catch (ParseException e) {
            throw ApiException.failed("请选择出发时间");
        }
    }
}
