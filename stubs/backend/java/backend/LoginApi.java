// Part of the backend stand-in (see BackendServer): SMS-code login and the user agreements (LoginDao,
// MemberDao.saveAgreement).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

final class LoginApi {
    private final State state;

    LoginApi(State state) {
        this.state = state;
    }

    void register(BackendServer server) {
        server.route("/getValidationCode", this::getValidationCode);
        server.route("/login", this::login);
        server.route("/protList", this::agreementList);
        server.route("/saveProtocol", this::saveAgreement);
    }

    /** mobile (or the logged-in member's), type: issues a random code for the phone (logged, no SMS is sent). */
    private Reply getValidationCode(Request req) {
        String mobile = req.str("mobile") == null && req.memberOrNull() != null ? req.memberOrNull().mobile() : req.str("mobile");
        if (mobile == null || !mobile.matches("1\\d{10}")) {
            throw ApiException.failed("请输入正确的手机号");
        }
        int digits = state.seed.get("smsCodeDigits").getAsInt();
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < digits; i++) {
            code.append(state.random.nextInt(10));
        }
        state.pendingCodes.put(mobile, code.toString());
        state.lastCodes.put(mobile, code.toString());
        System.out.println("[backend] SMS code for " + mobile + ": " + code);
        return Reply.ok(null, "验证码已发送");
    }

    /** mobile, code: the right code finds or creates the member and hands out a new token. */
    private Reply login(Request req) {
        String mobile = req.str("mobile");
        String code = req.str("code");
        if (mobile == null || mobile.isEmpty()) {
            throw ApiException.failed("请输入手机号");
        }
        if (code == null || code.isEmpty()) {
            throw ApiException.failed("请输入验证码");
        }
        if (!code.equals(state.pendingCodes.get(mobile))) {
            throw ApiException.failed("验证码错误");
        }
        state.pendingCodes.remove(mobile);
        Member member = state.memberByMobile(mobile);
        if (member == null) {
            member = state.createMember(mobile);
        }
        JsonObject data = new JsonObject();
        data.addProperty("access_token", state.issueToken(member));
        data.addProperty("memberId", member.id());
        data.addProperty("userTag", member.profile.get("userTag").getAsInt());
        data.addProperty("mobile", mobile);
        return Reply.ok(data, "登录成功");
    }

    /** AgreementListBean: the agreements the member has not accepted yet; empty content when none. */
    private Reply agreementList(Request req) {
        Member member = req.member();
        StringBuilder content = new StringBuilder();
        JsonArray list = new JsonArray();
        for (JsonObject a : state.agreements) {
            if (member.acceptedAgreements.contains(a.get("id").getAsString())) {
                continue;
            }
            JsonObject item = new JsonObject();
            item.add("id", a.get("id"));
            item.add("title", a.get("title"));
            list.add(item);
            content.append("<h3>").append(a.get("title").getAsString()).append("</h3>")
                    .append(a.get("content").getAsString());
        }
        JsonObject data = new JsonObject();
        data.addProperty("content", content.toString());
        data.add("list", list);
        return Reply.ok(data);
    }

    /** id: the accepted agreement ids, comma separated. */
    private Reply saveAgreement(Request req) {
        Member member = req.member();
        String ids = req.str("id");
        if (ids == null || ids.isEmpty()) {
            throw ApiException.failed("缺少参数id");
        }
        for (String id : ids.split(",")) {
            if (!known(id.trim())) {
                throw ApiException.failed("协议不存在: " + id);
            }
        }
        for (String id : ids.split(",")) {
            member.acceptedAgreements.add(id.trim());
        }
        return Reply.ok(null, "保存成功");
    }

    private boolean known(String id) {
        for (JsonObject a : state.agreements) {
            if (a.get("id").getAsString().equals(id)) {
                return true;
            }
        }
        return false;
    }
}
