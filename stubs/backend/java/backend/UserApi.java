// Part of the backend stand-in (see BackendServer): the user centre (UserInfoDao, the LoginDao and MemberDao
// calls of the profile, CommonInfoDao's help, feedback and agreements): profile edits, uploads, the ID and
// licence checks with the card OCR (it reads back the card text a picture carries, see readCard), the unit tree
// and membership, phone change by SMS or mail code.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

final class UserApi {
    /** What a card picture carries after its image data: "CARD:" and the card's fields as JSON. */
    private static final String CARD = "CARD:";

    private final State state;
    private final JsonObject seed;
    /** Members who passed the old-phone, contact or mail check and may now set a new phone. */
    private final Set<Integer> phoneChecked = new HashSet<>();
    private int uploads;

    UserApi(State state) {
        this.state = state;
        this.seed = state.seed.getAsJsonObject("user");
    }

    void register(BackendServer server) {
        server.route("/upload", this::upload);
        server.route("/updateUserAvatar", this::avatar);
        server.route("/carshare/email/bindEmail", this::bindEmail);
        server.route("/carshare/member/saveContacts", this::saveContacts);
        server.route("/assist/ocr/sign", this::ocrSign);
        server.route("/api/ocrapp/login", this::ocrLogin);
        server.route("/rest/160601/ocr/ocr_idcard.json", this::ocrIdCard);
        server.route("/rest/160601/ocr/ocr_driver_license.json", this::ocrDriverLicense);
        server.route("/carshare/member/authIdAndDriver", this::identify);
        server.route("/carshare/official/getAreasUnitDept", this::areas);
        server.route("/carshare/official/query", this::unitSearch);
        server.route("/carshare/official/putMemberInfo.ashx", this::joinUnit);
        server.route("/carshare/official/relieveUnit", this::leaveUnit);
        server.route("/vertifyCode", this::verifyCode);
        server.route("/carshare/email/sendEmailVerifyCode", this::sendMailCode);
        server.route("/carshare/email/verifyEmail", this::verifyMail);
        server.route("/carshare/member/updateMobile", this::updateMobile);
    }

    /** A multipart picture upload: {"url"} of the stored picture (not the app's envelope). */
    private Reply upload(Request req) {
        if (!"POST".equals(req.method)) {
            throw ApiException.failed("没有上传文件");
        }
        JsonObject data = new JsonObject();
        data.addProperty("url", state.abs("img/upload" + (++uploads) + ".png"));
        return Reply.bytes("application/json; charset=utf-8", Reply.GSON.toJson(data).getBytes(StandardCharsets.UTF_8));
    }

    /** headerImage: the uploaded avatar's url. */
    private Reply avatar(Request req) {
        Member member = req.member();
        member.profile.addProperty("headerImg", required(req, "headerImage", "请上传头像"));
        return Reply.ok(null, "修改成功");
    }

    /** email: bound at once (the verification mail is logged, not sent). */
    private Reply bindEmail(Request req) {
        Member member = req.member();
        String email = required(req, "email", "请输入邮箱");
        if (!email.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+")) {
            throw ApiException.failed("请输入正确的邮箱");
        }
        member.profile.addProperty("email", email);
        System.out.println("[backend] verification mail to " + email);
        return Reply.ok(null, "已发送验证邮件");
    }

    /** contanctsName, contanctsMobile: the emergency contact. */
    private Reply saveContacts(Request req) {
        Member member = req.member();
        String name = required(req, "contanctsName", "请输入紧急联系人姓名");
        String mobile = required(req, "contanctsMobile", "请输入紧急联系人电话");
        if (!mobile.matches("1\\d{10}") || mobile.equals(member.mobile())) {
            throw ApiException.failed("请输入正确的紧急联系人电话");
        }
        member.profile.addProperty("person", name);
        member.profile.addProperty("contact", mobile);
        return Reply.ok(null, "保存成功");
    }

    /** appId, userId, nonce, version: the scan order's sign and order number. */
    private Reply ocrSign(Request req) {
        req.member();
        JsonObject data = new JsonObject();
        data.addProperty("orderNo", "ocr" + state.nextId());
        data.addProperty("sign", sign(req.str("appId"), req.str("userId"), req.str("nonce"), req.str("version"), data.get("orderNo").getAsString()));
        return Reply.ok(data);
    }

    /** The OCR SDK's login: the sign must be the one ocrSign gave for the same order. */
    private Reply ocrLogin(Request req) {
        JsonObject answer = new JsonObject();
        boolean ok = sign(req.str("appId"), req.str("userId"), req.str("nonce"), req.str("version"), req.str("orderNo")).equals(req.str("sign"));
        answer.addProperty("code", ok ? "0" : "400101");
        answer.addProperty("msg", ok ? "成功" : "签名不正确");
        if (ok) {
            answer.add("result", seed.getAsJsonObject("ocrControl"));
        }
        return Reply.bytes("application/json; charset=utf-8", Reply.GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    private Reply ocrIdCard(Request req) {
        JsonObject card = readCard(req);
        boolean face = !req.params.toString().contains("\\\"back\\\"");
        return ocrAnswer(card, face ? new String[]{"name", "num", "sex", "nationality"} : new String[]{"start_date", "end_date", "issue"});
    }

    private Reply ocrDriverLicense(Request req) {
        return ocrAnswer(readCard(req), new String[]{"vehicle_type", "name", "num", "start_date", "end_date", "addr"});
    }

    /** The gateway's answer: success when the picture carries every field asked for. */
    private Reply ocrAnswer(JsonObject card, String[] keys) {
        JsonObject value = new JsonObject();
        boolean success = card != null;
        for (String key : keys) {
            success &= card != null && card.has(key);
            value.addProperty(key, card != null && card.has(key) ? card.get(key).getAsString() : "");
        }
        value.addProperty("success", success);
        JsonObject outputValue = new JsonObject();
        outputValue.addProperty("dataType", 50);
        outputValue.addProperty("dataValue", value.toString());
        JsonObject output = new JsonObject();
        output.add("outputValue", outputValue);
        JsonArray outputs = new JsonArray();
        outputs.add(output);
        JsonObject answer = new JsonObject();
        answer.add("outputs", outputs);
        return Reply.bytes("application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** The fields written on the card in the posted picture (base64 in inputs[0].image.dataValue), or null. */
    private static JsonObject readCard(Request req) {
        try {
            String image = req.params.getAsJsonArray("inputs").get(0).getAsJsonObject()
                    .getAsJsonObject("image").get("dataValue").getAsString();
            String bytes = new String(Base64.getDecoder().decode(image), StandardCharsets.UTF_8);
            int at = bytes.lastIndexOf(CARD);
            return at < 0 ? null : JsonParser.parseString(bytes.substring(at + CARD.length()).trim()).getAsJsonObject();
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * recType 1: the ID (certifyType 1 ID card with a valid number: verified (1); 2 passport, 3 officer ID: under
     * review (2)); recType 2: the driving licence, verified when the OCR read it and its number is the verified ID
     * number, else under review.
     */
    private Reply identify(Request req) {
        Member member = byMobile(req);
        JsonObject p = member.profile;
        Integer recType = req.intVal("recType");
        if (recType != null && recType == 2) {
            if (p.get("vreal").getAsInt() != 1 && p.get("vreal").getAsInt() != 2) {
                throw ApiException.failed("请先进行身份认证");
            }
            p.addProperty("driverImage", required(req, "driverImage", "请上传驾驶证正面"));
            String num = req.str("aDriverNum");
            if (num == null || num.isEmpty()) {
                p.addProperty("vdrive", 2);
                return Reply.ok(null, "已提交人工审核");
            }
            String start = required(req, "aDriverStartDate", "驾驶证信息不全");
            String end = required(req, "aDriverEndDate", "驾驶证信息不全");
            if (end.compareTo(State.now().replace("-", "").substring(0, 8)) < 0) {
                throw ApiException.failed("驾驶证已过期");
            }
            p.addProperty("driverImageVice", required(req, "driverImageVice", "请上传驾驶证副页"));
            p.addProperty("driverNum", num);
            p.addProperty("driverName", required(req, "aDriverName", "驾驶证信息不全"));
            p.addProperty("driverType", required(req, "aDriverType", "驾驶证信息不全"));
            p.addProperty("driverStartDate", start);
            p.addProperty("driverEndDate", end);
            p.addProperty("vdrive", num.equals(p.get("certifyNum").getAsString()) && p.get("vreal").getAsInt() == 1 ? 1 : 2);
            return Reply.ok(null, "提交成功");
        }
        int type = req.intVal("certifyType") == null ? 1 : req.intVal("certifyType");
        String name = req.str("realName") != null ? req.str("realName") : req.str("aRealName");
        String num = req.str("certifyNum") != null ? req.str("certifyNum") : req.str("aCertifyNum");
        if (name == null || name.isEmpty()) {
            throw ApiException.failed("请输入真实姓名");
        }
        if (num == null || num.isEmpty()) {
            throw ApiException.failed("请输入证件号");
        }
        if (type == 1 && !idNumberValid(num)) {
            throw ApiException.failed("身份证号码不正确");
        }
        p.addProperty("certifyImage", required(req, "certifyImg", "请上传证件照片"));
        p.addProperty("certifyImgPositive", type == 1 ? required(req, "certifyImgPositive", "请上传身份证国徽面") : "");
        p.addProperty("certifyType", type);
        p.addProperty("name", name);
        p.addProperty("certifyNum", num.toUpperCase());
        Integer sex = req.intVal("sex") != null ? req.intVal("sex") : req.intVal("aSex");
        p.addProperty("sex", sex == null ? 1 : sex);
        p.addProperty("vreal", type == 1 ? 1 : 2);
        return Reply.ok(null, "提交成功");
    }

    /** Mainland ID number: 18 characters, a real birth date, and the ISO 7064 check character. */
    static boolean idNumberValid(String num) {
        if (!num.matches("\\d{6}(19|20)\\d{2}(0[1-9]|1[0-2])(0[1-9]|[12]\\d|3[01])\\d{3}[\\dXx]")) {
            return false;
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (num.charAt(i) - '0') * weights[i];
        }
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(num.charAt(17));
    }

    /** The unit tree: AreaBean list (areaName, unitList of UnitBean with departmentList). */
    private Reply areas(Request req) {
        JsonArray list = new JsonArray();
        for (JsonElement a : seed.getAsJsonArray("areas")) {
            JsonObject area = new JsonObject();
            area.add("areaName", a.getAsJsonObject().get("areaName"));
            JsonArray units = new JsonArray();
            for (JsonElement u : a.getAsJsonObject().getAsJsonArray("unitList")) {
                units.add(unitBean(u.getAsJsonObject()));
            }
            area.add("unitList", units);
            list.add(area);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return Reply.ok(data);
    }

    /** name: the units whose name holds it (all for an empty one). */
    private Reply unitSearch(Request req) {
        String name = req.str("name") == null ? "" : req.str("name");
        JsonArray list = new JsonArray();
        for (JsonObject u : units()) {
            if (u.get("unitName").getAsString().contains(name)) {
                list.add(unitBean(u));
            }
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return Reply.ok(data);
    }

    /**
     * mobile, unitId, deptId, memberNum: applies for the unit; a staff number the unit lists is approved at once
     * (state 2), any other waits for the unit (state 1).
     */
    private Reply joinUnit(Request req) {
        Member member = byMobile(req);
        String memberNum = required(req, "memberNum", "请输入员工编号");
        Integer unitId = req.intVal("unitId");
        Integer deptId = req.intVal("deptId");
        for (JsonObject u : units()) {
            if (unitId == null || u.get("unitId").getAsInt() != unitId) {
                continue;
            }
            for (JsonElement d : u.getAsJsonArray("departmentList")) {
                if (deptId != null && d.getAsJsonObject().get("deptId").getAsInt() == deptId) {
                    JsonObject p = member.profile;
                    p.addProperty("unitId", unitId);
                    p.addProperty("deptId", deptId);
                    p.addProperty("unitName", u.get("unitName").getAsString());
                    p.addProperty("deptName", d.getAsJsonObject().get("deptName").getAsString());
                    p.addProperty("memberNum", memberNum);
                    boolean staff = u.getAsJsonArray("staff").contains(new JsonPrimitive(memberNum));
                    p.addProperty("unitAuditState", staff ? 2 : 1);
                    return Reply.ok(null, staff ? "已加入" + u.get("unitName").getAsString() : "申请已提交，请等待单位审核");
                }
            }
            throw ApiException.failed("部门不存在");
        }
        throw ApiException.failed("单位不存在");
    }

    private Reply leaveUnit(Request req) {
        JsonObject p = req.member().profile;
        if (p.get("unitAuditState").getAsInt() == 0) {
            throw ApiException.failed("您还不是协议单位用户");
        }
        p.addProperty("unitAuditState", 0);
        for (String key : new String[]{"unitName", "deptName", "memberNum"}) {
            p.addProperty(key, "");
        }
        p.remove("unitId");
        p.remove("deptId");
        return Reply.ok(null, "已解除绑定");
    }

    /** code, type (2 the member's phone, 3 the emergency contact): the code getValidationCode sent there. */
    private Reply verifyCode(Request req) {
        Member member = req.member();
        check(LoginApi.codeTarget(req, member), req.str("code"));
        phoneChecked.add(member.id());
        return Reply.ok(null, "校验成功");
    }

    /** A code to the member's bound mail (logged, not sent). */
    private Reply sendMailCode(Request req) {
        Member member = req.member();
        String email = member.profile.get("email").getAsString();
        if (email.isEmpty()) {
            throw ApiException.failed("您还未绑定邮箱");
        }
        LoginApi.issueCode(state, email);
        return Reply.ok(null, "验证码已发送");
    }

    private Reply verifyMail(Request req) {
        Member member = req.member();
        check(member.profile.get("email").getAsString(), req.str("code"));
        phoneChecked.add(member.id());
        return Reply.ok(null, "校验成功");
    }

    /** newMobile, code (sent to newMobile): after one of the checks above, the member's phone becomes newMobile. */
    private Reply updateMobile(Request req) {
        Member member = req.member();
        String mobile = required(req, "newMobile", "请输入新手机号");
        if (!phoneChecked.contains(member.id())) {
            throw ApiException.failed("请先验证身份");
        }
        if (!mobile.matches("1\\d{10}")) {
            throw ApiException.failed("请输入正确的手机号");
        }
        if (state.memberByMobile(mobile) != null) {
            throw ApiException.failed("该手机号已注册");
        }
        check(mobile, req.str("code"));
        phoneChecked.remove(member.id());
        member.profile.addProperty("mobile", mobile);
        state.tokens.values().removeIf(id -> id == member.id());
        return Reply.ok(null, "手机号更新成功");
    }

    private void check(String target, String code) {
        if (code == null || code.isEmpty()) {
            throw ApiException.failed("请填写验证码");
        }
        if (!code.equals(state.pendingCodes.get(target))) {
            throw ApiException.failed("验证码错误");
        }
        state.pendingCodes.remove(target);
    }

    /** The calling member, named by token or (as the ID, licence and unit forms send it) by mobile. */
    private Member byMobile(Request req) {
        Member member = req.memberOrNull();
        if (member == null) {
            member = state.memberByMobile(required(req, "mobile", "请先登录"));
        }
        if (member == null) {
            throw ApiException.failed("用户不存在");
        }
        return member;
    }

    private List<JsonObject> units() {
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement a : seed.getAsJsonArray("areas")) {
            for (JsonElement u : a.getAsJsonObject().getAsJsonArray("unitList")) {
                all.add(u.getAsJsonObject());
            }
        }
        return all;
    }

    private static JsonObject unitBean(JsonObject unit) {
        JsonObject bean = unit.deepCopy();
        bean.remove("staff");
        for (JsonElement d : bean.getAsJsonArray("departmentList")) {
            d.getAsJsonObject().add("unitId", unit.get("unitId"));
        }
        return bean;
    }

    private static String required(Request req, String name, String message) {
        String value = req.str(name);
        if (value == null || value.isEmpty()) {
            throw ApiException.failed(message);
        }
        return value;
    }

    private static String sign(String... values) {
        try {
            StringBuilder text = new StringBuilder();
            for (String v : values) {
                text.append(v);
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(text.toString().getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
