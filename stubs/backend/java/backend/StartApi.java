// Part of the backend stand-in (see BackendServer): what the app's start and home shell ask
// (CommonInfoDao): guide/advertisement/banner images, update check and upload settings, share text,
// the referral page address; an update released on the server (see BackendServer.release) and its file.
package backend;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class StartApi {
    private final State state;

    /** The update released on this server (AppVersionBean shape), or null: startManage offers the seed's "appUpdate". */
    private JsonObject release;

    StartApi(State state) {
        this.state = state;
    }

    void register(BackendServer server) {
        server.route("/guidePage", this::guidePage);
        server.route("/startManage", this::startManage);
        server.route("/carshare/activity/share", this::share);
        server.route("/carshare/commissionUrl", this::commissionUrl);
        server.routePrefix("/apk/", this::apk);
    }

    /** type 1 = new-version guide, 2 = advertisement page, 3 = banners/activities; BannerImageBean list. */
    private Reply guidePage(Request req) {
        Integer type = req.intVal("type");
        if (type == null) {
            throw ApiException.failed("缺少参数type");
        }
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject b : state.banners.getOrDefault(type, Collections.<JsonObject>emptyList())) {
            JsonObject item = b.deepCopy();
            for (String key : new String[]{"popupUrl", "picUrl", "linkUrl"}) {
                if (item.has(key)) {
                    item.addProperty(key, state.abs(item.get(key).getAsString()));
                }
            }
            items.add(item);
        }
        return Reply.ok(Lists.whole(items));
    }

    /** AppVersonAndImgUrlResultBean: imageConfig {uploadUrl, app} and update (AppVersionBean). */
    private Reply startManage(Request req) {
        JsonObject seedConfig = state.seed.getAsJsonObject("imageConfig");
        JsonObject imageConfig = new JsonObject();
        imageConfig.addProperty("uploadUrl", state.abs(seedConfig.get("uploadUrl").getAsString()));
        imageConfig.addProperty("app", seedConfig.get("app").getAsString());
        JsonObject data = new JsonObject();
        data.add("imageConfig", imageConfig);
        if (release != null || state.seed.has("appUpdate")) {
            JsonObject update = (release != null ? release : state.seed.getAsJsonObject("appUpdate")).deepCopy();
            update.addProperty("fileUrl", state.abs(update.get("fileUrl").getAsString()));
            data.add("update", update);
        }
        return Reply.ok(data);
    }

    /** ShareMessageBean; the invitation link names the member when a token came along. */
    private Reply share(Request req) {
        Member member = req.memberOrNull();
        JsonObject share = state.seed.getAsJsonObject("share").deepCopy();
        String invite = member == null ? "" : "?memberId=" + member.id();
        share.addProperty("image", state.abs(share.get("image").getAsString()));
        share.addProperty("share_url", state.abs(share.get("share_url").getAsString()) + invite);
        share.addProperty("invitation_url", state.abs(share.get("invitation_url").getAsString()) + invite);
        return Reply.ok(share);
    }

    /** data {"url": ...}; the app appends ?access_token=. */
    private Reply commissionUrl(Request req) {
        req.member();
        JsonObject data = new JsonObject();
        data.addProperty("url", state.abs(state.seed.get("commissionUrl").getAsString()));
        return Reply.ok(data);
    }

    /** The package file of a released version, /apk/NAME.apk: its bytes name the version. */
    private Reply apk(Request req) {
        String name = req.path.substring("/apk/".length());
        if (release == null || !state.abs(release.get("fileUrl").getAsString()).endsWith("/apk/" + name)) {
            return Reply.html("not found").status(404);
        }
        return Reply.bytes("application/vnd.android.package-archive",
                ("PK update " + release.get("version").getAsString()).getBytes(StandardCharsets.UTF_8));
    }

    /** Releases version (a number above the build's versionCode) with content; upgradeFlag 1 forces it; null withdraws it. */
    void release(String version, String content, int upgradeFlag) {
        if (version == null) {
            release = null;
            return;
        }
        release = new JsonObject();
        release.addProperty("version", version);
        release.addProperty("content", content);
        release.addProperty("fileUrl", "apk/changan-" + version + ".apk");
        release.addProperty("upgradeFlag", upgradeFlag);
    }
}
