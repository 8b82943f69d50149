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

    /** mobile, type: issues a random code for the phone (logged, no SMS is sent); see codeTarget. */
    private Reply getValidationCode(Request req) {
        String mobile = codeTarget(req, req.memberOrNull());
        if (mobile == null || !mobile.matches("1\\d{10}")) {
            throw ApiException.failed("请输入正确的手机号");
        }
        issueCode(state, mobile);
        return Reply.ok(null, "验证码已发送");
    }

    /** Where a code goes: type 2 the member's own phone, type 3 the emergency contact, else the mobile given. */
    static String codeTarget(Request req, Member member) {
        Integer type = req.intVal("type");
        if (member != null && type != null && (type == 2 || type == 3)) {
            return member.profile.get(type == 2 ? "mobile" : "contact").getAsString();
        }
        return req.str("mobile") == null && member != null ? member.mobile() : req.str("mobile");
    }

    /** A new random code for target (a phone or a mail address), printed in place of sending it. */
    static void issueCode(State state, String target) {
        int digits = state.seed.get("smsCodeDigits").getAsInt();
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < digits; i++) {
            code.append(state.random.nextInt(10));
        }
        state.pendingCodes.put(target, code.toString());
        state.lastCodes.put(target, code.toString());
        System.out.println("[backend] SMS code for " + target + ": " + code);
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
