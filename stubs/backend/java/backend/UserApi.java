// Part of the backend stand-in (see BackendServer): the user centre (UserInfoDao, the LoginDao and MemberDao
// calls of the profile, CommonInfoDao's help, the unit-order approvals): profile edits,
// uploads, the ID and licence checks with the card OCR (it reads back the card text a picture carries, see
// readCard), the unit tree and membership, phone change by SMS or mail code, violations, accidents, approvals
// and the frozen deposit's thaw case. Seeded under the seed's "user" key.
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
    /** Traffic violations (ViolationBean shape plus id, memberId). */
    private final List<JsonObject> violations = new ArrayList<>();
    /** Accident reports (CarReportTroubleBean shape plus memberId). */
    private final List<JsonObject> accidents = new ArrayList<>();
    /** Uploaded pictures, served at /upload/N.jpg. */
    private final List<byte[]> pictures = new ArrayList<>();

    UserApi(State state) {
        this.state = state;
        this.seed = state.seed.getAsJsonObject("user");
        for (JsonElement v : seed.getAsJsonArray("violations")) {
            JsonObject violation = v.getAsJsonObject().deepCopy();
            violation.addProperty("id", violations.size() + 1);
            violations.add(violation);
        }
        for (JsonElement a : seed.getAsJsonArray("accidents")) {
            JsonObject accident = a.getAsJsonObject().deepCopy();
            accident.addProperty("id", accidents.size() + 1);
            accident.addProperty("accidentAddTime", millis(accident.get("accidentAddTime").getAsString()));
            StringBuilder images = new StringBuilder();
            for (String url : accident.get("accidentImages").getAsString().split(",")) {
                images.append(images.length() == 0 ? "" : ",").append(state.abs(url));
            }
            accident.addProperty("accidentImages", images.toString());
            accidents.add(accident);
        }
        // The units' car requests waiting for their approver (InstantUnitOrderBean shape), in the shared order list.
        for (JsonElement o : seed.getAsJsonArray("unitOrders")) {
            JsonObject order = o.getAsJsonObject().deepCopy();
            long id = state.nextId();
            order.addProperty("kind", "unit");
            order.addProperty("orderId", id);
            order.addProperty("unitBookId", id);
            long now = System.currentTimeMillis();
            order.addProperty("applyTime", now);
            order.addProperty("addTime", State.now());
            order.addProperty("bookedTakeTime", now + order.get("takeInHours").getAsLong() * 3600_000L);
            order.addProperty("estiRetTime", now + (order.get("takeInHours").getAsLong() + order.get("hours").getAsLong()) * 3600_000L);
            order.addProperty("timeLen", order.get("hours").getAsString() + "小时");
            order.addProperty("status", -2);
            state.orders.add(order);
        }
    }

    void register(BackendServer server) {
        server.route("/upload", this::upload);
        server.routePrefix("/upload/", this::picture);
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
        server.route("/carshare/car/getViolat", this::violations);
        server.route("/carshare/car/violatDetail", this::violation);
        server.route("/carshare/car/getCartrouble", this::accidents);
        server.route("/carshare/car/troubleReport", this::reportAccident);
        server.route("/carshare/car/updateIdentifyImage", this::certificate);
        server.route("/carshare/getHelpMenu", this::helpMenu);
        server.route("/carshare/unit/order/auditlist", this::approvals);
        server.route("/carshare/unit/order/auditDetail", this::approval);
        server.route("/carshare/unit/order/approve", this::approve);
        server.route("/carshare/unit/order/cancel", this::cancelUnitOrder);
        server.route("/member/account/getNoThawCase", this::noThawCase);
    }

    /** A multipart picture upload: {"url"} where the picture is served from now on (not the app's envelope). */
    private Reply upload(Request req) {
        String text = new String(req.body, StandardCharsets.ISO_8859_1);
        int name = text.indexOf("filename=");
        int start = name < 0 ? -1 : text.indexOf("\r\n\r\n", name);
        if (start < 0 || !text.startsWith("--")) {
            return Reply.fail(ApiException.FAILED, "没有上传文件").status(400);
        }
        String boundary = "\r\n" + text.substring(0, text.indexOf("\r\n"));
        int end = text.indexOf(boundary, start + 4);
        pictures.add(java.util.Arrays.copyOfRange(req.body, start + 4, end < 0 ? req.body.length : end));
        JsonObject data = new JsonObject();
        data.addProperty("url", state.abs("upload/" + pictures.size() + ".jpg"));
        return Reply.bytes("application/json; charset=utf-8", Reply.GSON.toJson(data).getBytes(StandardCharsets.UTF_8));
    }

    /** /upload/N.jpg: the N-th uploaded picture. */
    private Reply picture(Request req) {
        String n = req.path.substring("/upload/".length()).replace(".jpg", "");
        if (!n.matches("\\d+") || Integer.parseInt(n) < 1 || Integer.parseInt(n) > pictures.size()) {
            return Reply.html("not found").status(404);
        }
        return Reply.bytes("image/jpeg", pictures.get(Integer.parseInt(n) - 1));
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
            // Unlike a real OCR service, which recognises the printed text in the image, this
            // never reads the pixels: only the JSON after the last "CARD:" marker in the decoded
            // bytes counts. A picture without the marker, or with text that does not parse, gives
            // null, and ocrAnswer then answers success false with every asked field empty.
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

    /** type 1: violations not paid yet (status 0, 1, 3), 2: paid ones (2); with their summary (count, points, fine). */
    private Reply violations(Request req) {
        Member member = req.member();
        boolean paid = req.intVal("type") != null && req.intVal("type") == 2;
        JsonArray list = new JsonArray();
        int score = 0;
        double money = 0;
        for (JsonObject v : violations) {
            if (v.get("memberId").getAsInt() == member.id() && (v.get("status").getAsInt() == 2) == paid) {
                list.add(violationBean(v));
                score += v.get("score").getAsInt();
                money += v.get("money").getAsDouble();
            }
        }
        JsonObject summary = new JsonObject();
        summary.addProperty("count", list.size());
        summary.addProperty("score", score);
        summary.addProperty("money", money);
        JsonObject data = new JsonObject();
        data.add("list", list);
        data.add("summary", summary);
        return Reply.ok(data);
    }

    private Reply violation(Request req) {
        Member member = req.member();
        for (JsonObject v : violations) {
            if (v.get("memberId").getAsInt() == member.id() && v.get("id").getAsString().equals(req.str("violatId"))) {
                return Reply.ok(violationBean(v));
            }
        }
        throw ApiException.failed("违章不存在");
    }

    private static JsonObject violationBean(JsonObject v) {
        JsonObject bean = v.deepCopy();
        bean.addProperty("time", millis(v.get("time").getAsString()));
        return bean;
    }

    private Reply accidents(Request req) {
        Member member = req.member();
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject a : accidents) {
            if (a.get("memberId").getAsInt() == member.id()) {
                mine.add(0, a);
            }
        }
        return Reply.ok(Lists.whole(mine));
    }

    /**
     * accidentOrderId (an order of the member), accidentChannel, accidentType, accidentCasualties, accidentDecipt,
     * accidentImages (uploaded urls, comma separated), identifyImages, list (other parties: name, mobile).
     */
    private Reply reportAccident(Request req) {
        Member member = req.member();
        Integer orderId = req.intVal("accidentOrderId");
        JsonObject order = state.order(member, orderId == null ? 0 : orderId);
        JsonObject a = new JsonObject();
        a.addProperty("id", accidents.size() + 1);
        a.addProperty("memberId", member.id());
        a.addProperty("orderId", orderId);
        a.addProperty("accidentAddTime", System.currentTimeMillis());
        a.addProperty("accidentChannel", req.intVal("accidentChannel") == null ? 0 : req.intVal("accidentChannel"));
        a.addProperty("accidentType", required(req, "accidentType", "请选择事故类型"));
        a.addProperty("casualties", required(req, "accidentCasualties", "请选择人员伤亡情况"));
        a.addProperty("accidentDecipt", required(req, "accidentDecipt", "请填写事故描述信息"));
        a.addProperty("accidentImages", required(req, "accidentImages", "请添加事故现场照片"));
        a.addProperty("identifyImages", req.str("identifyImages") == null ? "" : req.str("identifyImages"));
        JsonArray cars = order.has("cscCarNoList") ? order.getAsJsonArray("cscCarNoList") : new JsonArray();
        a.addProperty("carNumber", order.has("carNo") ? order.get("carNo").getAsString() : order.has("carno") ? order.get("carno").getAsString()
                : cars.isEmpty() ? "" : cars.get(cars.size() - 1).getAsJsonObject().get("cscCarNo").getAsString());
        a.add("list", req.params.has("list") ? req.params.get("list") : new JsonArray());
        accidents.add(a);
        return Reply.ok(null, "上报成功");
    }

    /** id, identifyImages: the liability certificate of one of the member's accidents. */
    private Reply certificate(Request req) {
        Member member = req.member();
        for (JsonObject a : accidents) {
            if (a.get("memberId").getAsInt() == member.id() && a.get("id").getAsString().equals(req.str("id"))) {
                a.addProperty("identifyImages", required(req, "identifyImages", "请上传责任证书"));
                return Reply.ok(null, "更新成功");
            }
        }
        throw ApiException.failed("事故不存在");
    }

    /** The help tree (HelpForUserBean: cid, cname, ctype 0 = a folder with childrens, else a page at curl). */
    private Reply helpMenu(Request req) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement h : seed.getAsJsonArray("help")) {
            list.add(helpBean(h.getAsJsonObject(), 0));
        }
        return Reply.ok(Lists.whole(list));
    }

    private JsonObject helpBean(JsonObject item, long parent) {
        JsonObject bean = new JsonObject();
        bean.add("cid", item.get("cid"));
        bean.add("cname", item.get("cname"));
        bean.addProperty("cparent", parent);
        bean.addProperty("ctype", item.has("childrens") ? 0 : 1);
        bean.addProperty("curl", item.has("curl") ? state.abs(item.get("curl").getAsString()) : "");
        JsonArray children = new JsonArray();
        if (item.has("childrens")) {
            for (JsonElement c : item.getAsJsonArray("childrens")) {
                children.add(helpBean(c.getAsJsonObject(), item.get("cid").getAsLong()));
            }
        }
        bean.add("childrens", children);
        return bean;
    }

    /**
     * An approver's (userTag bit 4) car requests of the unit, the soonest pick-up first: type 1 waiting (auditState 1),
     * 2 handled (2, 3).
     */
    private Reply approvals(Request req) {
        Member member = approver(req);
        boolean waiting = req.intVal("type") == null || req.intVal("type") == 1;
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : state.orders) {
            if (inUnit(o, member) && (o.get("auditState").getAsInt() == 1) == waiting && o.get("auditState").getAsInt() <= 3) {
                list.add(o);
            }
        }
        list.sort(java.util.Comparator.comparingLong(o -> o.get("bookedTakeTime").getAsLong()));
        return Reply.ok(Lists.whole(list));
    }

    /** unitBookId: a request of the approver's unit, or the applicant's own. */
    private Reply approval(Request req) {
        Member member = req.member();
        JsonObject o = unitOrder(req);
        if (!inUnit(o, member) && o.get("memberId").getAsInt() != member.id()) {
            throw ApiException.failed("订单不存在");
        }
        if (!o.has("timeLen")) {
            o = o.deepCopy();
            o.addProperty("timeLen", (o.get("estiRetTime").getAsLong() - o.get("bookedTakeTime").getAsLong()) / 60000 + "分钟");
        }
        return Reply.ok(o);
    }

    /** unitBookId, auditState 2 (approve) or 3 (reject): only a waiting request of the approver's unit. */
    private Reply approve(Request req) {
        Member member = approver(req);
        JsonObject o = unitOrder(req);
        Integer decision = req.intVal("auditState");
        if (!inUnit(o, member)) {
            throw ApiException.failed("订单不存在");
        }
        if (decision == null || decision < 2 || decision > 3) {
            throw ApiException.failed("审核状态不正确");
        }
        if (o.get("auditState").getAsInt() != 1) {
            throw ApiException.failed("该申请已处理");
        }
        o.addProperty("auditState", decision);
        // An approved request becomes the booked company order; a rejected one ends.
        o.addProperty("status", decision == 2 ? InstantApi.BOOKED : InstantApi.CANCELLED);
        o.addProperty("auditor", member.id());
        o.addProperty("auditorName", member.profile.get("name").getAsString());
        o.addProperty("auditorMobile", member.mobile());
        return Reply.ok(null, decision == 2 ? "审核通过" : "审核不通过");
    }

    /** unitBookId: the applicant withdraws a request still waiting (auditState 4). */
    private Reply cancelUnitOrder(Request req) {
        Member member = req.member();
        JsonObject o = unitOrder(req);
        if (o.get("memberId").getAsInt() != member.id()) {
            throw ApiException.failed("订单不存在");
        }
        if (o.get("auditState").getAsInt() != 1) {
            throw ApiException.failed("该申请已处理，不能取消");
        }
        o.addProperty("auditState", 4);
        o.addProperty("status", InstantApi.CANCELLED);
        return Reply.ok(null, "订单取消成功");
    }

    private Member approver(Request req) {
        Member member = req.member();
        if ((member.profile.get("userTag").getAsInt() & 4) == 0) {
            throw ApiException.failed("您没有审批权限");
        }
        return member;
    }

    private JsonObject unitOrder(Request req) {
        for (JsonObject o : state.orders) {
            if ("unit".equals(o.get("kind").getAsString()) && o.get("orderId").getAsString().equals(req.str("unitBookId"))) {
                return o;
            }
        }
        throw ApiException.failed("订单不存在");
    }

    private static boolean inUnit(JsonObject order, Member member) {
        return "unit".equals(order.get("kind").getAsString()) && member.profile.has("unitId") && order.has("unitId")
                && (member.profile.get("userTag").getAsInt() & 4) != 0
                && order.get("unitId").getAsInt() == member.profile.get("unitId").getAsInt();
    }

    /**
     * The instant deposit still frozen (Member.deposit carShare): it thaws thawDays after the last instant order
     * began; until then the reason and the days left.
     */
    private Reply noThawCase(Request req) {
        Member member = req.member();
        JsonObject carShare = member.deposit.getAsJsonObject("carShare");
        double frozen = carShare.get("cash").getAsDouble() + carShare.get("unionpay").getAsDouble();
        long last = 0;
        for (JsonObject o : state.orders) {
            if ("instant".equals(o.get("kind").getAsString()) && o.get("memberId").getAsInt() == member.id()) {
                last = Math.max(last, millis(o.get("addTime").getAsString()));
            }
        }
        int thawDays = seed.get("thawDays").getAsInt();
        int left = last == 0 ? 0 : (int) Math.max(0, thawDays - (System.currentTimeMillis() - last) / 86_400_000L);
        JsonObject deposit = new JsonObject();
        deposit.addProperty("isNeedThaw", frozen > 0 && left > 0);
        deposit.addProperty("noThawCase", left > 0 ? 1 : 0);
        deposit.addProperty("remainThawDays", left);
        deposit.addProperty("noThawCaseText", left > 0 ? "用车结束后可能产生违章，押金" + String.format("%.2f", frozen) + "元将于" + left + "天后解冻" : "");
        JsonObject data = new JsonObject();
        data.add("deposit", deposit);
        return Reply.ok(data);
    }

    /** "yyyy-MM-dd HH:mm:ss" or milliseconds as milliseconds. */
    private static long millis(String time) {
        if (time.matches("\\d+")) {
            return Long.parseLong(time);
        }
        try {
            return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime();
        } catch (java.text.ParseException e) {
            throw ApiException.failed("时间格式不正确: " + time);
        }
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
