// Part of the backend stand-in (see BackendServer): what reads the orders of every area. All orders
// (orderlist: State.orders of every kind as the OrderBean rows, not completed or completed), pending charges
// (waitpay/getPayList: what the member's orders still owe, and what was paid; a payment of one, bizType
// WAIT_PAY, is handed to the order's own area), and the network operation of a company order (OperateDao:
// remoteOperate, locateCar, getOrderOperSta).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class OrderApi {
    /** bizType of a pending charge's payment (PayItemBean.bizType); extendData names the order. */
    static final int WAIT_PAY = 7;

    private final State state;

    OrderApi(State state) {
        this.state = state;
    }

    void register(BackendServer server) {
        server.route("/carshare/order/orderlist", this::orderList);
        server.route("/carshare/waitpay/getPayList", this::payList);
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
                r.addProperty("type", 1);
                r.addProperty("subType", 0);
                r.addProperty("typeStr", kind.equals("unit") ? "单位用车" : "即时用车");
                r.addProperty("statusText", new String[]{"待取车", "用车中", "还车中", "待支付", "已取消", "已完成"}[Math.max(0, status)]);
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
            if (o.get("memberId").getAsInt() != member.id() || !InstantApi.isInstant(o)) {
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
}
