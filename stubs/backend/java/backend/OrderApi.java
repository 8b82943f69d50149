// Part of the backend stand-in (see BackendServer): what reads the orders of every area. All orders
// (orderlist: State.orders of every kind as the OrderBean rows, not completed or completed), pending charges
// (waitpay/getPayList: what the member's orders still owe, and what was paid; a payment of one, bizType
// WAIT_PAY, is handed to the order's own area), and the network operation of a company order (the order by
// getPersonalOrderById, then OperateDao: remoteOperate, locateCar, getOrderOperSta); the seed's "unitOrders"
// give members a booked company order.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class OrderApi {
    /** bizType of a pending charge's payment (PayItemBean.bizType); extendData names the order. */
    static final int WAIT_PAY = 7;

    /** Milliseconds a car takes to carry out a return: until then getOrderOperSta answers that it runs. */
    static final long RETURN_MS = 3000;

    private final State state;
    private final JsonObject rules;
    /** Return operations by opId: orderId, at (when sent), and once carried out, opResult and failReason. */
    private final java.util.Map<Long, JsonObject> operations = new java.util.HashMap<>();

    OrderApi(State state) {
        this.state = state;
        this.rules = state.seed.getAsJsonObject("instant");
        for (JsonElement e : state.seed.getAsJsonArray("unitOrders")) {
            seedUnitOrder(e.getAsJsonObject());
        }
    }

    void register(BackendServer server) {
        server.route("/carshare/order/orderlist", this::orderList);
        server.route("/carshare/waitpay/getPayList", this::payList);
        server.route("/app/official/getPersonalOrderById.ashx", this::unitOrder);
        server.route("/app/official/remoteOperate.ashx", this::remoteOperate);
        server.route("/app/official/locateCar.ashx", this::locateCar);
        server.route("/app/personal/getOrderOperSta.ashx", this::operationState);
        state.paidActions.put(WAIT_PAY, (member, params, amount) -> {
            JsonObject o = state.order(member, params.get("extendData").getAsLong());
            JsonObject p = params.deepCopy();
            p.add("orderId", o.get("orderId"));
            return state.paidActions.get(InstantApi.ORDER_PAY).paid(member, p, amount);
        });
    }

    // ---- all orders

    /** OrderBean rows of the member's orders, newest first: type 1 the not completed ones, 2 the completed. */
    private Reply orderList(Request req) {
        Member member = req.member();
        Integer type = req.intVal("type");
        List<JsonObject> list = new ArrayList<>();
        for (int i = state.orders.size() - 1; i >= 0; i--) {
            JsonObject o = state.orders.get(i);
            JsonObject row = o.get("memberId").getAsInt() == member.id() ? row(o) : null;
            if (row != null && (type == null || row.remove("done").getAsBoolean() == (type == 2))) {
                list.add(row);
            }
        }
        return Reply.ok(Lists.whole(list));
    }

    /** The OrderBean of one order (type 1 instant and company, 2 test drive, 3 long rent), or null for other kinds. */
    static JsonObject row(JsonObject o) {
        JsonObject r = new JsonObject();
        r.add("orderId", o.get("orderId"));
        String kind = o.get("kind").getAsString();
        int status;
        boolean done;
        switch (kind) {
            case "instant":
            case "unit":
                status = o.get("status").getAsInt();
                done = status == InstantApi.CANCELLED || status == InstantApi.FINISHED;
                r.addProperty("type", kind.equals("unit") ? 4 : 1);
                r.addProperty("subType", 0);
                r.addProperty("typeStr", kind.equals("unit") ? "单位用车" : "即时用车");
                r.addProperty("statusText", new String[]{"待审批", "待冻结押金", "待取车", "用车中", "还车中", "待支付", "已取消", "已完成"}[status + 2]);
                r.add("overtime", o.get("takeDeadline"));
                r.add("carNo", o.get("carNo"));
                r.add("carModel", o.get("carModelName"));
                r.add("takeAddr", o.get("takeAddrName"));
                r.addProperty("takeTime", o.get("addTime").getAsString());
                break;
            case "testDrive":
                status = o.get("status").getAsInt();
                done = status != 0 && status != 1;
                r.addProperty("type", 2);
                r.add("subType", o.get("drivetype"));
                r.add("typeStr", o.get("drivetypename"));
                r.addProperty("statusText", new String[]{"已预约", "试驾中", "已完成", "已取消", "已完成"}[status]);
                r.addProperty("carModel", o.get("brandname").getAsString() + " " + o.get("modelname").getAsString());
                r.add("takeAddr", o.get("storename"));
                r.add("takeTime", o.get("bespeaktime"));
                break;
            case "longRent":
                status = o.get("orderStatus").getAsInt();
                done = status != 1 && status != 3;
                r.addProperty("type", 3);
                r.addProperty("subType", 0);
                r.addProperty("typeStr", "长短租");
                r.addProperty("statusText", status == 1 ? "待支付" : status == 2 ? "已取消" : status == 3 ? "使用中" : "已完成");
                r.add("carModel", o.get("cscmName"));
                r.add("takeAddr", o.get("takeStoreName"));
                r.add("takeTime", o.get("takeTime"));
                break;
            default:
                return null;
        }
        r.addProperty("status", status);
        r.addProperty("done", done);
        return r;
    }

    // ---- pending charges

    /** PayItemBean rows: payState 1 what the member's returned orders still owe, 2 what the member paid for them. */
    private Reply payList(Request req) {
        Member member = req.member();
        int payState = req.intVal("payState") == null ? 1 : req.intVal("payState");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : state.orders) {
            if (o.get("memberId").getAsInt() != member.id() || !InstantApi.isInstant(o) || !o.has("totalFee")) {
                continue;
            }
            int status = o.get("status").getAsInt();
            double due = InstantApi.round(o.get("totalFee").getAsDouble() - o.get("paidFee").getAsDouble());
            double paid = o.get("paidFee").getAsDouble();
            if (payState == 1 ? status == InstantApi.TO_PAY && due > 0 : status == InstantApi.FINISHED && paid > 0) {
                JsonObject item = new JsonObject();
                item.add("recordId", o.get("orderId"));
                item.addProperty("bizType", WAIT_PAY);
                item.addProperty("title", o.get("carNo").getAsString() + " " + o.get("orderNo").getAsString());
                JsonArray detail = new JsonArray();
                for (JsonElement e : o.getAsJsonArray("priceList")) {
                    JsonObject line = new JsonObject();
                    line.add("name", e.getAsJsonObject().get("name"));
                    line.add("value", e.getAsJsonObject().get("totalFee"));
                    detail.add(line);
                }
                item.add("detail", detail);
                item.addProperty("amount", payState == 1 ? due : paid);
                item.addProperty("payState", payState);
                list.add(item);
            }
        }
        return Reply.ok(Lists.whole(list));
    }

    // ---- company orders operated by network (OperateDao)

    /** A company order of the seed: the member's car booked at its outlet, returned there. */
    private void seedUnitOrder(JsonObject s) {
        JsonObject car = state.car(s.get("carId").getAsLong());
        JsonObject at = outlet(car.get("pklId").getAsLong());
        JsonObject o = new JsonObject();
        long id = state.nextId();
        o.addProperty("kind", "unit");
        o.addProperty("orderId", id);
        o.addProperty("memberId", state.memberByMobile(s.get("mobile").getAsString()).id());
        o.addProperty("addTime", State.now());
        o.addProperty("orderNo", "UN" + id);
        o.addProperty("status", InstantApi.BOOKED);
        o.addProperty("takeDeadline", System.currentTimeMillis() + 86_400_000L);
        o.add("carId", car.get("carId"));
        o.add("carNo", car.get("carno"));
        o.add("carModelName", car.get("modelName"));
        o.add("takePklId", at.get("pklId"));
        o.add("takeAddrName", at.get("name"));
        o.add("retPklId", at.get("pklId"));
        o.add("takeLat", car.get("lat"));
        o.add("takeLon", car.get("lon"));
        o.addProperty("totalFee", 0.0);
        o.addProperty("paidFee", 0.0);
        o.add("priceList", new JsonArray());
        car.addProperty("pklId", 0);
        car.addProperty("locked", true);
        state.fitBox(o, car);
        state.orders.add(o);
    }

    /** {order: UnitOrderBean} of the member's company order. */
    private Reply unitOrder(Request req) {
        JsonObject o = companyOrder(req);
        JsonObject car = state.car(o.get("carId").getAsLong());
        JsonObject b = new JsonObject();
        b.add("id", o.get("orderId"));
        b.add("orderId", o.get("orderId"));
        b.add("car", o.get("carId"));
        b.add("carno", o.get("carNo"));
        b.add("carmodelname", o.get("carModelName"));
        b.add("endurance", car.get("endurance"));
        b.add("evBattery", car.get("power"));
        b.add("startOutletsName", o.get("takeAddrName"));
        b.add("orderStatus", o.get("status"));
        for (String k : new String[]{"bltable", "bltName", "bltMacAddr", "bltKey", "authCode"}) {
            b.add(k, o.get(k));
        }
        JsonObject data = new JsonObject();
        data.add("order", b);
        return Reply.ok(data);
    }

    /**
     * Operates the company order's car: 1 opens (a booked order is taken: in use), 2 locks, 3 whistles, 4 sends
     * the return, which the car carries out in RETURN_MS: {opId} for getOrderOperSta.
     */
    private Reply remoteOperate(Request req) {
        JsonObject o = companyOrder(req);
        JsonObject car = state.car(o.get("carId").getAsLong());
        int status = o.get("status").getAsInt();
        Integer type = req.intVal("type");
        if (status != InstantApi.BOOKED && status != InstantApi.IN_USE) {
            throw ApiException.failed(status < 0 ? "订单尚未审批通过，无法操作车辆" : "订单已结束，无法操作车辆");
        }
        if (type == null || type < 1 || type > 4) {
            throw ApiException.failed("不支持的操作");
        }
        if (type != 1 && status == InstantApi.BOOKED) {
            throw ApiException.failed("请先开门取车");
        }
        JsonObject data = new JsonObject();
        if (type == 1 && status == InstantApi.BOOKED) {
            o.addProperty("status", InstantApi.IN_USE);
            o.addProperty("takeTime", System.currentTimeMillis());
        }
        if (type == 1 || type == 2) {
            car.addProperty("locked", type == 2);
        }
        if (type == 4) {
            JsonObject op = new JsonObject();
            long opId = state.nextId();
            op.add("orderId", o.get("orderId"));
            op.addProperty("at", System.currentTimeMillis());
            operations.put(opId, op);
            data.addProperty("opId", opId);
        }
        return Reply.ok(data, new String[]{"开门成功", "锁门成功", "鸣笛成功", "还车指令已发送"}[type - 1]);
    }

    /** {latitude, longitude} of the company order's car. */
    private Reply locateCar(Request req) {
        JsonObject car = state.car(companyOrder(req).get("carId").getAsLong());
        JsonObject data = new JsonObject();
        data.add("latitude", car.get("lat"));
        data.add("longitude", car.get("lon"));
        return Reply.ok(data);
    }

    /**
     * The return opId of the order: while the car carries it out {orderSta 1}; then, once, the car is returned
     * when locked within returnMetres of the order's return outlet ({orderSta 5}, the order ends), else
     * {opResult 2, failReason}.
     */
    private Reply operationState(Request req) {
        JsonObject o = companyOrder(req);
        Double opId = req.dblVal("opId");
        JsonObject op = opId == null ? null : operations.get(opId.longValue());
        if (op == null || op.get("orderId").getAsLong() != o.get("orderId").getAsLong()) {
            throw ApiException.failed("没有该操作");
        }
        if (!op.has("opResult") && System.currentTimeMillis() - op.get("at").getAsLong() >= RETURN_MS) {
            JsonObject car = state.car(o.get("carId").getAsLong());
            JsonObject ret = outlet(o.get(o.has("retPklId") ? "retPklId" : "takePklId").getAsLong());
            String fail = !car.get("locked").getAsBoolean() ? "车门未锁，请锁门后重新还车"
                    : Geo.metres(car.get("lat").getAsDouble(), car.get("lon").getAsDouble(), ret.get("lat").getAsDouble(),
                    ret.get("lon").getAsDouble()) > rules.get("returnMetres").getAsDouble() ? "请将车辆停入" + ret.get("name").getAsString() : null;
            op.addProperty("opResult", fail == null ? 1 : 2);
            op.addProperty("failReason", fail == null ? "" : fail);
            if (fail == null) {
                o.addProperty("status", InstantApi.FINISHED);
                o.addProperty("retTime", System.currentTimeMillis());
                o.add("retAddrName", ret.get("name"));
                car.add("pklId", ret.get("pklId"));
            }
        }
        JsonObject data = new JsonObject();
        data.add("orderSta", o.get("status"));
        data.addProperty("opResult", op.has("opResult") ? op.get("opResult").getAsInt() : 0);
        data.addProperty("failReason", op.has("failReason") ? op.get("failReason").getAsString() : "");
        return Reply.ok(data);
    }

    /** The request's orderId, a company order of the calling member. */
    private JsonObject companyOrder(Request req) {
        Double id = req.dblVal("orderId");
        JsonObject o = state.order(req.member(), id == null ? 0 : id.longValue());
        if (!"unit".equals(o.get("kind").getAsString())) {
            throw ApiException.failed("订单不存在");
        }
        return o;
    }

    private JsonObject outlet(long pklId) {
        for (JsonObject p : state.outlets) {
            if (p.get("pklId").getAsLong() == pklId) {
                return p;
            }
        }
        throw ApiException.failed("网点不存在");
    }
}
