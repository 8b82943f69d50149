// Part of the backend stand-in (see BackendServer): the app's shell (MessageDao, CommonInfoDao): messages by type
// and their read state, feedback, the agreements list and the app config (terms), and the push notices the
// server sends with a message.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

final class ShellApi {
    static final int PAGE_SIZE = 10;
    /** The push flag of each message type (1 order, 2 activity, 3 violation, 4 system), as MessageReceiver reads it. */
    static final String[] FLAGS = {"", "order-other-msg", "activity-message", "violat-message", "sys-message"};

    private final State state;
    /** Feedback received: memberId, context, type, source, addTime. */
    final List<JsonObject> feedback = new ArrayList<>();

    ShellApi(State state) {
        this.state = state;
    }

    void register(BackendServer server) {
        server.route("/carshare/getMessageContent.ashx", this::messages);
        server.route("/carshare/readMsgByType", this::readType);
        server.route("/putComplain", this::feedback);
        server.route("/getUserProtocol", this::agreements);
        server.route("/app/official/getAppConfig.ashx", this::appConfig);
    }

    /** type, page (0 first): the member's messages of that type, newest first, PAGE_SIZE a page. */
    private Reply messages(Request req) {
        Member member = req.member();
        int type = type(req);
        Integer page = req.intVal("page");
        List<JsonObject> ofType = new ArrayList<>();
        for (JsonObject m : member.messages) {
            if (m.get("type").getAsInt() == type) {
                JsonObject item = m.deepCopy();
                item.addProperty("addTime", millis(m.get("addTime").getAsString()));
                ofType.add(0, item);
            }
        }
        int from = (page == null ? 0 : Math.max(page, 0)) * PAGE_SIZE;
        int pages = (ofType.size() + PAGE_SIZE - 1) / PAGE_SIZE;
        JsonObject data = Lists.whole(ofType.subList(Math.min(from, ofType.size()), Math.min(from + PAGE_SIZE, ofType.size())));
        data.getAsJsonObject("page").addProperty("total", pages);
        data.getAsJsonObject("page").addProperty("hasNextPage", from + PAGE_SIZE < ofType.size());
        return Reply.ok(data);
    }

    /** type: every message of that type is read, so the counts leave it out. */
    private Reply readType(Request req) {
        Member member = req.member();
        int type = type(req);
        for (JsonObject m : member.messages) {
            if (m.get("type").getAsInt() == type) {
                m.addProperty("readStatus", 1);
            }
        }
        return Reply.ok(null);
    }

    /** context, type (3 product, 4 driving), source: kept; empty text is refused. */
    private Reply feedback(Request req) {
        Member member = req.member();
        String text = req.str("context");
        if (text == null || text.isEmpty()) {
            throw ApiException.failed("请输入文字反馈！");
        }
        JsonObject item = new JsonObject();
        item.addProperty("memberId", member.id());
        item.addProperty("context", text);
        item.addProperty("type", req.str("type"));
        item.addProperty("source", req.str("source"));
        item.addProperty("addTime", State.now());
        feedback.add(item);
        return Reply.ok(null, "反馈成功");
    }

    /** The agreements and rules (ChargeRuleBean: title, content). */
    private Reply agreements(Request req) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject a : state.agreements) {
            JsonObject item = new JsonObject();
            item.addProperty("title", a.get("title").getAsString());
            item.addProperty("content", a.get("content").getAsString());
            items.add(item);
        }
        return Reply.ok(Lists.whole(items));
    }

    /** type: the seed's "appConfig" entry of that type (2: the user terms under "licenagmt"). */
    private Reply appConfig(Request req) {
        String type = req.str("type");
        JsonObject config = state.seed.getAsJsonObject("appConfig");
        if (type == null || !config.has(type)) {
            throw ApiException.failed("未知配置");
        }
        return Reply.ok(config.getAsJsonObject(type));
    }

    /**
     * Sends the member with this token a message of the type the flag names (1..4 as FLAGS) and answers the
     * notification's extras; "order-audit" names the member's latest unit order, any other flag carries none.
     */
    String push(String token, String flag, String title) {
        Member member = state.memberByToken(token);
        if (member == null) {
            throw new IllegalArgumentException("no member is logged in to be sent a notice");
        }
        JsonObject extras = new JsonObject();
        extras.addProperty("flag", flag);
        for (int type = 1; type < FLAGS.length; type++) {
            if (FLAGS[type].equals(flag)) {
                JsonObject m = new JsonObject();
                m.addProperty("type", type);
                m.addProperty("title", title);
                m.addProperty("content", title);
                JsonArray one = new JsonArray();
                one.add(m);
                state.addMessages(member, one);
            }
        }
        if (flag.equals("order-audit")) {
            long unitOrderId = 0;
            for (JsonObject o : state.orders) {
                if (o.get("memberId").getAsInt() == member.id() && o.get("kind").getAsString().equals("unit")) {
                    unitOrderId = o.get("orderId").getAsLong();
                }
            }
            JsonObject data = new JsonObject();
            data.addProperty("unitOrderId", unitOrderId);
            extras.addProperty("data", data.toString());
        }
        return extras.toString();
    }

    private static int type(Request req) {
        Integer type = req.intVal("type");
        if (type == null || type < 1 || type >= FLAGS.length) {
            throw ApiException.failed("消息类型不正确");
        }
        return type;
    }

    private static long millis(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime();
        } catch (ParseException e) {
            throw new IllegalStateException("bad message time " + time, e);
        }
    }
}
