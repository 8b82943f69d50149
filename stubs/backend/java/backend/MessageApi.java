// Part of the backend stand-in (see BackendServer): the member's messages (MessageDao).
package backend;

import com.google.gson.JsonObject;

final class MessageApi {
    private final State state;

    MessageApi(State state) {
        this.state = state;
    }

    void register(BackendServer server) {
        server.route("/carshare/getMessageModule", this::messageCount);
    }

    /** MessageCountBean: unread messages by type (1 order, 2 activity, 3 violation, 4 system). */
    private Reply messageCount(Request req) {
        int[] unread = new int[5];
        for (JsonObject m : req.member().messages) {
            int type = m.get("type").getAsInt();
            if (m.get("readStatus").getAsInt() == 0 && type >= 1 && type <= 4) {
                unread[type]++;
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("orderCount", unread[1]);
        data.addProperty("activityCount", unread[2]);
        data.addProperty("violatCount", unread[3]);
        data.addProperty("sysCount", unread[4]);
        data.addProperty("totalCount", unread[1] + unread[2] + unread[3] + unread[4]);
        return Reply.ok(data);
    }
}
