// Part of the backend stand-in (see BackendServer): all state, in memory, seeded from /backend-seed.json.
// Handlers run one at a time (BackendServer holds this object's lock), so nothing here locks.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

final class State {
    /** This server's own address, "http://127.0.0.1:PORT/". */
    final String baseUrl;
    final JsonObject seed;
    final Random random = new Random();

    final Map<Integer, Member> members = new LinkedHashMap<>();
    /** access_token -> memberId. */
    final Map<String, Integer> tokens = new HashMap<>();
    /** access_token -> when it was last used (millis()); one unused for the seed's tokenDays has expired. */
    final Map<String, Long> tokenUse = new HashMap<>();
    /** phone -> SMS code not yet used for a login. */
    final Map<String, String> pendingCodes = new HashMap<>();
    /** phone -> last SMS code issued. */
    final Map<String, String> lastCodes = new HashMap<>();
    /** guidePage type (1 guide, 2 advertisement, 3 banners/activities) -> entries. */
    final Map<Integer, List<JsonObject>> banners = new HashMap<>();
    /** Agreements: id, title, content. */
    final List<JsonObject> agreements = new ArrayList<>();
    /** Cities: shId, shName, lat, lon, topTitle, initial, hot and the services offered (instant, longRent). */
    final List<JsonObject> cities = new ArrayList<>();
    /** Instant rental outlets: pklId, city, name, space, lat, lon, type (0 street, 1 unit), isOnline (1 offline, 2 online), discountType, discountMessage. */
    final List<JsonObject> outlets = new ArrayList<>();
    /** Instant rental parking areas: pklId, city, name, space, lat, lon, area (polygon of {lat, lon}). */
    final List<JsonObject> parkingAreas = new ArrayList<>();
    /** Instant rental cars: carId, pklId (the outlet or parking area it stands at), lat, lon and what the car card shows. */
    final List<JsonObject> cars = new ArrayList<>();
    /** Long-rent stores: storeId, cityId and the LongRentStoreBean fields. */
    final List<JsonObject> longRentStores = new ArrayList<>();

    /**
     * Every order of every area, so that all orders, invoices and pending charges read one list: each holds kind
     * ("instant", "unit", "longRent", "testDrive", "yue"), orderId (from nextId()), memberId, addTime and the area's
     * own fields.
     */
    final List<JsonObject> orders = new ArrayList<>();
    /** Third-party payments not yet confirmed, by id: memberId, bizType, amount, bankType and the request's parameters. */
    final Map<String, JsonObject> payments = new LinkedHashMap<>();
    /** What a completed payment does, by the bizType of /carshare/pay/create; areas add theirs when they register. */
    final Map<Integer, PayApi.Paid> paidActions = new HashMap<>();

    /** How far the stand-in's clock runs ahead of the system's (BackendServer.passTime); the store's side and the tokens read it. */
    long clockOffset;

    private long nextId = 10001;
    private int nextMemberId;
    private int nextMessageId = 1;

    State(String baseUrl, JsonObject seed) {
        this.baseUrl = baseUrl;
        this.seed = seed;
        nextMemberId = seed.get("firstMemberId").getAsInt();
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("guidePages").entrySet()) {
            banners.put(Integer.parseInt(e.getKey()), objects(e.getValue().getAsJsonArray()));
        }
        agreements.addAll(objects(seed.getAsJsonArray("agreements")));
        cities.addAll(objects(seed.getAsJsonArray("cities")));
        outlets.addAll(objects(seed.getAsJsonArray("outlets")));
        parkingAreas.addAll(objects(seed.getAsJsonArray("parkingAreas")));
        cars.addAll(objects(seed.getAsJsonArray("cars")));
        longRentStores.addAll(objects(seed.getAsJsonArray("longRentStores")));
        for (JsonObject m : objects(seed.getAsJsonArray("members"))) {
            Member member = new Member(defaults(m.getAsJsonObject("profile")));
            nextMemberId = Math.max(nextMemberId, member.id() + 1);
            if (m.has("acceptedAgreements")) {
                for (JsonElement id : m.getAsJsonArray("acceptedAgreements")) {
                    member.acceptedAgreements.add(id.getAsString());
                }
            }
            if (m.has("deposit")) {
                for (Map.Entry<String, JsonElement> e : m.getAsJsonObject("deposit").entrySet()) {
                    member.deposit.add(e.getKey(), e.getValue().deepCopy());
                }
            }
            if (m.has("messages")) {
                addMessages(member, m.getAsJsonArray("messages"));
            }
            members.put(member.id(), member);
        }
    }

    Member memberByToken(String token) {
        Integer id = token == null ? null : tokens.get(token);
        if (id != null && millis() - tokenUse.get(token) > seed.get("tokenDays").getAsLong() * 86_400_000L) {
            tokens.remove(token);
            id = null;
        }
        if (id != null) {
            tokenUse.put(token, millis());
        }
        return id == null ? null : members.get(id);
    }

    Member memberByMobile(String mobile) {
        for (Member m : members.values()) {
            if (m.mobile().equals(mobile)) {
                return m;
            }
        }
        return null;
    }

    /** A new member with the seed's defaults and welcome messages. */
    Member createMember(String mobile) {
        JsonObject profile = new JsonObject();
        profile.addProperty("memberId", nextMemberId++);
        profile.addProperty("mobile", mobile);
        Member member = new Member(defaults(profile));
        addMessages(member, seed.getAsJsonArray("welcomeMessages"));
        members.put(member.id(), member);
        return member;
    }

    /** A new id, unique across orders, payments and records of all areas. */
    long nextId() {
        return nextId++;
    }

    /** The order with this id of this member, of any kind; refuses an unknown one. */
    JsonObject order(Member member, long orderId) {
        for (JsonObject o : orders) {
            if (o.get("orderId").getAsLong() == orderId && o.get("memberId").getAsInt() == member.id()) {
                return o;
            }
        }
        throw ApiException.failed("订单不存在");
    }

    /** Fits the order with its car's Bluetooth box (bltName, bltMacAddr, bltKey of the seed's car) and a new auth code. */
    void fitBox(JsonObject o, JsonObject car) {
        o.addProperty("bltable", 1);
        o.add("bltName", car.get("bltName"));
        o.add("bltMacAddr", car.get("bltMacAddr"));
        o.add("bltKey", car.get("bltKey"));
        o.addProperty("authCode", String.valueOf(100000 + random.nextInt(900000)));
    }

    /** The instant rental car with this id; refuses an unknown one. */
    JsonObject car(long carId) {
        for (JsonObject car : cars) {
            if (car.get("carId").getAsLong() == carId) {
                return car;
            }
        }
        throw ApiException.failed("车辆不存在");
    }

        String issueToken(Member member) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, member.id());
        tokenUse.put(token, millis());
        return token;
    }

    /** A seed URL made absolute: a relative one ("img/a.png") points at this server. */
    String abs(String url) {
        if (url == null || url.isEmpty() || url.startsWith("http://") || url.startsWith("https://") || url.startsWith("{")) {
            return url;
        }
        return baseUrl + (url.startsWith("/") ? url.substring(1) : url);
    }

    /** The stand-in's clock. */
    long millis() {
        return System.currentTimeMillis() + clockOffset;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private JsonObject defaults(JsonObject profile) {
        JsonObject full = seed.getAsJsonObject("memberDefaults").deepCopy();
        for (Map.Entry<String, JsonElement> e : profile.entrySet()) {
            full.add(e.getKey(), e.getValue());
        }
        return full;
    }

    void addMessages(Member member, JsonArray messages) {
        for (JsonObject m : objects(messages)) {
            JsonObject message = m.deepCopy();
            message.addProperty("id", nextMessageId++);
            if (!message.has("addTime")) {
                message.addProperty("addTime", now());
            }
            if (!message.has("readStatus")) {
                message.addProperty("readStatus", 0);
            }
            member.messages.add(message);
        }
    }

    private static List<JsonObject> objects(JsonArray array) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : array) {
            list.add(e.getAsJsonObject().deepCopy());
        }
        return list;
    }
}
