// Part of the backend stand-in (see BackendServer): the list shape the app's BaseListBean reads,
// {"list": [...], "page": {"total": pages, "hasNextPage": ...}}.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

final class Lists {
    private Lists() {
    }

    /** All items on one page. */
    static JsonObject whole(List<JsonObject> items) {
        JsonArray list = new JsonArray();
        for (JsonObject item : items) {
            list.add(item);
        }
        JsonObject page = new JsonObject();
        page.addProperty("total", 1);
        page.addProperty("hasNextPage", false);
        JsonObject data = new JsonObject();
        data.add("list", list);
        data.add("page", page);
        return data;
    }
}
