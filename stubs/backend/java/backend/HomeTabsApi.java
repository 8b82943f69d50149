// Part of the backend stand-in (see BackendServer): what the home tabs ask when they open
// (CarInfoFragment, TestDriveFragment, LongOrShortRentFragment; IntelligentTravelFragment asks nothing):
// the cities served, the outlets, parking areas and cars near the map centre, the member's tips and the
// test-drive home page (the long-rent tab's stores and tips are LongShortRentApi's).
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

final class HomeTabsApi {
    /** How far from the map centre outlets and parking areas are answered. */
    private static final double NEAR_METRES = 5000;
    /** Tip texts by verification state (0 none, 1 passed, 2 waiting, 3 refused); state 2 is type 1 (no tap). */
    private static final String[] REAL_TIPS = {"您暂未进行实名认证，点击去认证", null, "实名认证审核中，请耐心等待", "实名认证未通过，点击重新认证"};
    private static final String[] DRIVE_TIPS = {"您暂未进行驾驶证认证，点击去认证", null, "驾驶证认证审核中，请耐心等待", "驾驶证认证未通过，点击重新认证"};

    private final State state;

    HomeTabsApi(State state) {
        this.state = state;
    }

    void register(BackendServer server) {
        server.route("/carshare/getHost", req -> cities(req, "instant"));
        server.route("/book/getCities", req -> cities(req, "longRent"));
        server.route("/carshare/parkinglot/getList", this::parkingLots);
        server.route("/carshare/member/getHomeTip", this::homeTip);
        server.route("/testdrive/index.ashx", this::testDriveIndex);
    }

    /** LongShortRentCityBean: the cities offering the service by initial (all) and hot; my = the one cityName names. */
    private Reply cities(Request req, String service) {
        String cityName = req.str("cityName");
        Map<String, List<JsonObject>> all = new TreeMap<>();
        List<JsonObject> hot = new ArrayList<>();
        JsonObject my = null;
        for (JsonObject c : state.cities) {
            if (!c.get(service).getAsBoolean()) {
                continue;
            }
            JsonObject host = new JsonObject();
            for (String key : new String[]{"shId", "shName", "lat", "lon", "topTitle"}) {
                host.add(key, c.get(key));
            }
            all.computeIfAbsent(c.get("initial").getAsString(), k -> new ArrayList<>()).add(host);
            if (c.get("hot").getAsBoolean()) {
                hot.add(host);
            }
            if (Geo.sameCity(c.get("shName").getAsString(), cityName)) {
                my = host;
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("all", all);
        data.put("hot", hot);
        data.put("my", my);
        data.put("myAble", my != null);
        return Reply.ok(data);
    }

    /**
     * InstantDotsCarParkingBean around lat/lon: outlets and parking areas within NEAR_METRES, nearest first, each
     * with its carCount, and the cars standing in those parking areas. Only the city hostName names, when it names one.
     */
    private Reply parkingLots(Request req) {
        double lat = required(req, "lat");
        double lon = required(req, "lon");
        String city = null;
        for (JsonObject c : state.cities) {
            if (Geo.sameCity(c.get("shName").getAsString(), req.str("hostName"))) {
                city = c.get("shName").getAsString();
            }
        }
        List<JsonObject> outlets = near(state.outlets, lat, lon, city);
        for (JsonObject outlet : outlets) {
            outlet.addProperty("carCount", carsAt(outlet).size());
        }
        List<JsonObject> parking = near(state.parkingAreas, lat, lon, city);
        List<JsonObject> carList = new ArrayList<>();
        for (JsonObject area : parking) {
            List<JsonObject> parked = carsAt(area);
            area.addProperty("carCount", parked.size());
            for (JsonObject car : parked) {
                JsonObject item = withUrls(car, "image", "previewimg");
                item.add("name", area.get("name"));
                item.add("space", area.get("space"));
                carList.add(item);
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("carList", carList);
        data.put("outlets", outlets);
        data.put("parking", parking);
        return Reply.ok(data);
    }

    /** HomeTipBean list: what the member still has to do before renting (verification of identity, then licence), then the instant orders open or to pay. */
    private Reply homeTip(Request req) {
        Member member = req.member();
        List<JsonObject> tips = new ArrayList<>();
        int real = member.profile.get("vreal").getAsInt();
        int drive = member.profile.get("vdrive").getAsInt();
        if (real != 1) {
            addTip(tips, REAL_TIPS, real);
        } else if (drive != 1) {
            addTip(tips, DRIVE_TIPS, drive);
        }
        for (JsonObject o : state.orders) {
            int status = o.get("memberId").getAsInt() == member.id() && InstantApi.isInstant(o) && o.has("status") ? o.get("status").getAsInt() : -1;
            if (status == InstantApi.BOOKED || status == InstantApi.IN_USE || status == InstantApi.TO_PAY) {
                JsonObject tip = new JsonObject();
                tip.addProperty("type", status == InstantApi.TO_PAY ? 4 : 3);
                tip.add("objectId", o.get("orderId"));
                tip.addProperty("message", status == InstantApi.TO_PAY ? "您有一笔订单待支付，点击去支付" : "您有一个正在进行中的订单，点击查看");
                tips.add(tip);
            }
        }
        // The member's unit car requests still waiting for the approver (tip 6 opens the request).
        for (JsonObject o : state.orders) {
            if ("unit".equals(o.get("kind").getAsString()) && o.get("memberId").getAsInt() == member.id()
                    && o.has("auditState") && o.get("auditState").getAsInt() == 1) {
                JsonObject tip = new JsonObject();
                tip.addProperty("type", 6);
                tip.addProperty("objectId", o.get("orderId").getAsLong());
                tip.addProperty("message", "用车申请（" + o.get("usageText").getAsString() + "）审批中，点击查看");
                tips.add(tip);
            }
        }
        return Reply.ok(Lists.whole(tips));
    }

    /** TestDriveMainResultBean: banner ads, brands and the hot models, images on this server. */
    private Reply testDriveIndex(Request req) {
        JsonObject seed = state.seed.getAsJsonObject("testDrive");
        List<JsonObject> ads = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("ads")) {
            ads.add(withUrls(e.getAsJsonObject(), "image", "url"));
        }
        List<JsonObject> brands = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("brands")) {
            brands.add(withUrls(e.getAsJsonObject(), "image"));
        }
        List<JsonObject> models = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("models")) {
            if (e.getAsJsonObject().get("hot").getAsBoolean()) {
                models.add(withUrls(e.getAsJsonObject(), "thumbnail"));
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("ads", ads);
        data.put("brands", brands);
        data.put("models", models);
        return Reply.ok(data);
    }

    private static double required(Request req, String name) {
        Double value = req.dblVal(name);
        if (value == null) {
            throw ApiException.failed("缺少参数" + name);
        }
        return value;
    }

    /** Copies of the places within NEAR_METRES of lat/lon (and in city, unless null), with distance in metres, nearest first. */
    private static List<JsonObject> near(List<JsonObject> places, double lat, double lon, String city) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject p : places) {
            double metres = Geo.metres(lat, lon, p.get("lat").getAsDouble(), p.get("lon").getAsDouble());
            if (metres <= NEAR_METRES && (city == null || Geo.sameCity(p.get("city").getAsString(), city))) {
                JsonObject copy = p.deepCopy();
                copy.addProperty("distance", Math.round(metres));
                found.add(copy);
            }
        }
        found.sort(Comparator.comparingDouble(p -> p.get("distance").getAsDouble()));
        return found;
    }

    private List<JsonObject> carsAt(JsonObject place) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject car : state.cars) {
            if (car.get("pklId").getAsLong() == place.get("pklId").getAsLong()) {
                found.add(car);
            }
        }
        return found;
    }

    private static void addTip(List<JsonObject> tips, String[] texts, int verifyState) {
        if (verifyState >= 0 && verifyState < texts.length && texts[verifyState] != null) {
            JsonObject tip = new JsonObject();
            tip.addProperty("type", verifyState == 2 ? 1 : 2);
            tip.addProperty("objectId", 0);
            tip.addProperty("message", texts[verifyState]);
            tips.add(tip);
        }
    }

    private JsonObject withUrls(JsonObject item, String... keys) {
        JsonObject copy = item.deepCopy();
        for (String key : keys) {
            copy.addProperty(key, state.abs(copy.get(key).getAsString()));
        }
        return copy;
    }
}
