// Part of the backend stand-in (see BackendServer): an HTTP answer, usually the app's envelope
// {"success": true|false, "code": "0" or an error code, "text": "...", "data": ...}.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

final class Reply {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    int status = 200;
    final String contentType;
    final byte[] body;

    private Reply(String contentType, byte[] body) {
        this.contentType = contentType;
        this.body = body;
    }

    static Reply ok(Object data) {
        return envelope(true, "0", "成功", data);
    }

    static Reply ok(Object data, String text) {
        return envelope(true, "0", text, data);
    }

    static Reply fail(String code, String text) {
        return envelope(false, code, text, null);
    }

    static Reply bytes(String contentType, byte[] body) {
        return new Reply(contentType, body);
    }

    static Reply html(String html) {
        return new Reply("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    Reply status(int status) {
        this.status = status;
        return this;
    }

    private static Reply envelope(boolean success, String code, String text, Object data) {
        JsonObject json = new JsonObject();
        json.addProperty("success", success);
        json.addProperty("code", code);
        json.addProperty("text", text);
        if (data != null) {
            json.add("data", GSON.toJsonTree(data));
        }
        return new Reply("application/json; charset=utf-8", GSON.toJson(json).getBytes(StandardCharsets.UTF_8));
    }
}
