// Stand-in for the app's backend, property services: repairs and paid home services, their timeline, bills
// and evaluations, complaints and praise, the monthly evaluation, the butler, house inspections and property fees.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.time.temporal.IsoFields;
import java.util.UUID;

import static backend.BackendServer.blank;
import static backend.BackendServer.error;
import static backend.BackendServer.find;
import static backend.BackendServer.nextId;
import static backend.BackendServer.ok;

final class PropertyRoutes {
    /** A repair's state names by number: 1 new, 2 in hand, 3 done, 4 evaluated, 5 revoked. */
    private static final String[] STATES = {"", "待处理", "处理中", "已完成", "已评价", "已撤销"};

    private PropertyRoutes() {
    }

    static void register(BackendServer s) {
        JsonObject d = s.data();

        // Whether the garden has bought the paid home service (not bought unless the data says so).
        s.route("aapi/gardensPaid", r -> {
            JsonObject garden = find(d.getAsJsonArray("gardens"), "id", r.intParam("gardenId"));
            if (garden == null) {
                return error(1, "小区不存在");
            }
            JsonObject o = ok();
            o.addProperty("enable", garden.has("servicePaid") && garden.get("servicePaid").getAsBoolean());
            return o;
        });

        // Today's date and time at the service, and whether it is within its hours (8:30 to 17:00).
        s.route("aapi/maintainsTimeOrder", r -> {
            LocalDateTime now = LocalDateTime.now();
            JsonObject o = ok();
            o.addProperty("nowTime", now.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
            o.addProperty("opened", now.getHour() * 60 + now.getMinute() >= 8 * 60 + 30 && now.getHour() < 17);
            return o;
        });

        // The page with the prices of the garden's paid home service.
        s.route("aapi/getPaymentServiceByGardenId", r -> {
            JsonObject garden = find(d.getAsJsonArray("gardens"), "id", r.intParam("gardenId"));
            if (garden == null || !garden.has("servicePaid") || !garden.get("servicePaid").getAsBoolean()) {
                return error(1, "未开通居家服务");
            }
            JsonObject o = ok();
            o.addProperty("paidServiceUrl", "http://service.example/payservice/payServiceInfo.html?gardenId=" + garden.get("id").getAsInt());
            return o;
        });

        // The garden's repair types; owner=1 asks for those an owner may report.
        s.route("aapi/maintainTypes", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : d.getAsJsonArray("maintainTypes")) {
                JsonObject t = e.getAsJsonObject();
                if (t.get("gardenId").getAsInt() == r.intParam("gardenId") && t.get("owner").getAsInt() >= r.intParam("owner")) {
                    list.add(named(t));
                }
            }
            JsonObject o = ok();
            o.add("list", list);
            return o;
        });

        // A staff member's QR code names him; is he staff of this garden?
        s.route("aapi/staffIsInGarden", r -> {
            JsonObject staff = find(d.getAsJsonArray("staff"), "id", r.intParam("staffId"));
            JsonObject o = ok();
            o.addProperty("isIn", staff != null && staff.get("gardenId").getAsInt() == r.intParam("GardenId") ? 1 : 0);
            return o;
        });

        // A report (a type given), the user's repairs, or with complainFlagType=1 his complaints and praise.
        s.route("aapi/self/maintains", r -> {
            JsonObject user = find(d.getAsJsonArray("users"), "id", r.userId);
            if (user == null) {
                return BackendServer.unauthorized();
            }
            JsonArray all = d.getAsJsonArray("maintains");
            if (r.param("maintainTypeId") == null) {
                JsonArray mine = new JsonArray();
                for (int i = all.size() - 1; i >= 0; i--) {
                    JsonObject m = all.get(i).getAsJsonObject();
                    if (m.get("userId").getAsInt() == r.userId && (m.get("complainFlag").getAsInt() != 1) == (r.intParam("complainFlagType") == 1)) {
                        mine.add(summary(d, m));
                    }
                }
                return page(mine, r);
            }
            if (find(d.getAsJsonArray("maintainTypes"), "id", r.intParam("maintainTypeId")) == null) {
                return error(1, "请选择报事类型");
            }
            if (blank(r.param("content"))) {
                return error(1, "请填写报事内容");
            }
            int roomId = "2".equals(r.param("isValet")) ? r.intParam("roomId") : defaultRoom(user);
            JsonObject garden = gardenOfRoom(d, roomId);
            if (garden == null) {
                return error(1, "房间不存在");
            }
            if (r.intParam("maintainTypeId") == 17 && !(garden.has("servicePaid") && garden.get("servicePaid").getAsBoolean())) {
                return error(1, "未开通居家服务");
            }
            JsonObject m = new JsonObject();
            m.addProperty("id", nextId(all));
            m.addProperty("userId", r.userId);
            m.addProperty("roomId", roomId);
            m.addProperty("maintainTypeId", r.intParam("maintainTypeId"));
            m.addProperty("content", r.param("content"));
            m.addProperty("orderTime", r.param("orderTime") == null ? "" : r.param("orderTime"));
            m.addProperty("isSilence", r.intParam("isSilence"));
            m.addProperty("isValet", r.intParam("isValet"));
            m.addProperty("staffId", r.intParam("staffId"));
            m.addProperty("state", 1);
            m.addProperty("complainFlag", 1);
            m.addProperty("beginSource", 2);
            m.addProperty("createTs", System.currentTimeMillis());
            m.add("files", list(r.param("files")));
            m.add("life", new JsonArray());
            life(m, "已提交", "报事人：" + user.get("nickName").getAsString());
            all.add(m);
            JsonObject o = ok();
            o.addProperty("id", m.get("id").getAsInt());
            return o;
        });

        // Voice input: a token for the speech service, valid for a day.
        s.route("aapi/getAudioToWordToken", r -> {
            if (r.userId == 0) {
                return BackendServer.unauthorized();
            }
            JsonObject o = ok();
            o.addProperty("token", UUID.randomUUID().toString().replace("-", ""));
            o.addProperty("expireTime", System.currentTimeMillis() + 24 * 3600 * 1000L);
            return o;
        });

        // The lottery page a garden offers after a report (triggerType 1); none, no url.
        s.route("aapi/ShopWheel/returnWheelURL", r -> {
            JsonObject o = ok();
            for (JsonElement e : d.getAsJsonArray("wheels")) {
                JsonObject w = e.getAsJsonObject();
                if (w.get("gardenId").getAsInt() == r.intParam("gardenId") && w.get("triggerType").getAsInt() == r.intParam("triggerType")) {
                    o.addProperty("wheelUrl", w.get("url").getAsString());
                }
            }
            return o;
        });

        // One repair of the user, and its timeline.
        s.route("aapi/maintains/{id}", r -> {
            JsonObject m = own(d, r);
            if (m == null) {
                return r.userId == 0 ? BackendServer.unauthorized() : error(1, "工单不存在");
            }
            JsonObject o = detail(d, m);
            o.addProperty("errCode", 0);
            return o;
        });
        s.route("aapi/maintainLife/{id}", r -> {
            JsonObject m = find(d.getAsJsonArray("maintains"), "id", r.intParam("id"));
            if (m == null) {
                return error(1, "工单不存在");
            }
            JsonArray list = new JsonArray();
            for (JsonElement e : m.getAsJsonArray("life")) {
                JsonObject step = e.getAsJsonObject().deepCopy();
                step.addProperty("maintainid", m.get("id").getAsInt());
                list.add(step);
            }
            JsonObject o = ok();
            o.add("list", list);
            return o;
        });

        // Revoking a repair, or a complaint, that is not done yet.
        s.route("aapi/maintains/{id}/close", r -> revoke(d, r));
        s.route("aapi/maintains/complainCancel/{id}", r -> revoke(d, r));

        // The bill of a paid home service, and its confirmation.
        s.route("aapi/maintainsPrice/{id}", r -> {
            JsonObject m = own(d, r);
            if (m == null) {
                return r.userId == 0 ? BackendServer.unauthorized() : error(1, "工单不存在");
            }
            JsonObject o = ok();
            o.addProperty("id", m.get("id").getAsInt());
            o.addProperty("price", m.has("price") ? m.get("price").getAsFloat() : 0f);
            o.addProperty("info", m.has("priceInfo") ? m.get("priceInfo").getAsString() : "");
            o.addProperty("isSurePrice", m.has("isSurePrice") ? m.get("isSurePrice").getAsInt() : 0);
            o.add("files", files(m.has("priceFiles") ? m.getAsJsonArray("priceFiles") : new JsonArray()));
            return o;
        });
        s.route("aapi/sureMaintainsPrice/{id}", r -> {
            JsonObject m = own(d, r);
            if (m == null || !m.has("price")) {
                return m == null && r.userId == 0 ? BackendServer.unauthorized() : error(1, "暂无账单信息");
            }
            if (m.get("isSurePrice").getAsInt() == 1) {
                return error(1, "账单已确认");
            }
            m.addProperty("isSurePrice", 1);
            life(m, "已确认账单", "金额：" + m.get("price").getAsString() + "元");
            return ok();
        });

        // The tags of a grade (1 good, 2 fair, 3 bad), and the evaluation of a finished repair.
        s.route("aapi/getEvaluationDetailByGrade", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : d.getAsJsonArray("evaluationTags")) {
                if (e.getAsJsonObject().get("oneEvaluationLevel").getAsInt() == r.intParam("grade")) {
                    list.add(e);
                }
            }
            return page(list, r);
        });
        s.route("aapi/maintainsForEvaluate/{id}", r -> {
            JsonObject m = own(d, r);
            if (m == null) {
                return r.userId == 0 ? BackendServer.unauthorized() : error(1, "工单不存在");
            }
            int grade = r.intParam("evaluate");
            if (m.get("state").getAsInt() != 3 || grade < 1 || grade > 3) {
                return error(1, m.get("state").getAsInt() == 4 ? "已评价" : "工单未完成，不能评价");
            }
            StringBuilder tags = new StringBuilder();
            for (JsonElement id : list(r.param("twoEvaluationList"))) {
                JsonObject tag = find(d.getAsJsonArray("evaluationTags"), "id", id.getAsInt());
                if (tag != null) {
                    tags.append(tags.length() > 0 ? "，" : "").append(tag.get("twoEvaluation").getAsString());
                }
            }
            JsonObject evaluation = new JsonObject();
            evaluation.addProperty("oneEvaluation", grade);
            evaluation.addProperty("twoEvaluation", tags.toString());
            evaluation.addProperty("threeEvaluation", r.param("evaluation") == null ? "" : r.param("evaluation"));
            m.add("evaluation", evaluation);
            m.add("filesEvaluate", list(r.param("files")));
            m.addProperty("evaluate", grade);
            m.addProperty("state", 4);
            life(m, "已评价", "评价：" + new String[]{"", "满意", "一般", "不满意"}[grade]);
            return ok();
        });
        // Praise (isType 2) or complaint (isType 1) types of a garden: pid 0 and type 2 the first level, then a type's tags (type 3).
        s.route("aapi/complaintAndPraiseTypes", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : d.getAsJsonArray("praiseTypes")) {
                JsonObject t = e.getAsJsonObject();
                if (t.get("gardenId").getAsInt() == r.intParam("gardenId") && t.get("isType").getAsInt() == r.intParam("isType")
                        && t.get("pid").getAsInt() == r.intParam("pid") && t.get("type").getAsInt() == r.intParam("type")) {
                    list.add(named(t));
                }
            }
            JsonObject o = ok();
            o.add("list", list);
            return o;
        });

        // A complaint (isPraise 2) or praise (3) about the user's room; it is followed up like a repair.
        s.route("aapi/complainNew", r -> {
            JsonObject user = find(d.getAsJsonArray("users"), "id", r.userId);
            if (user == null || r.intParam("userId") != r.userId) {
                return BackendServer.unauthorized();
            }
            int flag = r.intParam("isPraise");
            JsonObject type = find(d.getAsJsonArray("praiseTypes"), "id", r.intParam("complainPraiseTypeId2"));
            if ((flag != 2 && flag != 3) || type == null || type.get("isType").getAsInt() != flag - 1) {
                return error(1, "请选择类型");
            }
            if (blank(r.param("info"))) {
                return error(1, "请将内容填写完整！");
            }
            if (find(user.getAsJsonArray("rooms"), "roomId", r.intParam("roomId")) == null) {
                return error(1, "房间不存在");
            }
            JsonArray all = d.getAsJsonArray("maintains");
            JsonObject m = new JsonObject();
            m.addProperty("id", nextId(all));
            m.addProperty("userId", r.userId);
            m.addProperty("roomId", r.intParam("roomId"));
            m.addProperty("maintainTypeId", type.get("id").getAsInt());
            m.addProperty("content", r.param("info"));
            m.addProperty("isSilence", r.intParam("isSilence"));
            m.addProperty("state", 1);
            m.addProperty("complainFlag", flag);
            m.addProperty("beginSource", 2);
            m.addProperty("createTs", System.currentTimeMillis());
            m.add("files", list(r.param("files")));
            JsonArray options = new JsonArray();
            for (JsonElement id : list(r.param("complainTypes"))) {
                JsonObject tag = find(d.getAsJsonArray("praiseTypes"), "id", id.getAsInt());
                if (tag != null && tag.get("pid").getAsInt() == type.get("id").getAsInt()) {
                    options.add(tag.get("name"));
                }
            }
            m.add("options", options);
            m.add("life", new JsonArray());
            life(m, "已提交", (flag == 2 ? "投诉人：" : "表扬人：") + user.get("nickName").getAsString());
            all.add(m);
            return ok();
        });
        // The remarks offered with a good (type 1) or bad (type 2) monthly evaluation.
        s.route("aapi/serviceEvaluateRemark", r -> {
            JsonObject o = ok();
            o.add("evaluateRemarkGood", new JsonArray());
            o.add("evaluateRemarkBad", new JsonArray());
            for (JsonElement e : d.getAsJsonArray("evaluateRemarks")) {
                o.getAsJsonArray(e.getAsJsonObject().get("type").getAsInt() == 1 ? "evaluateRemarkGood" : "evaluateRemarkBad").add(e);
            }
            return o;
        });

        // A resident's evaluation of his garden's service, once a month.
        s.route("aapi/serviceEvaluate", r -> {
            JsonObject user = find(d.getAsJsonArray("users"), "id", r.userId);
            if (user == null) {
                return BackendServer.unauthorized();
            }
            int grade = r.intParam("evaluate");
            if (grade != 1 && grade != 2) {
                return error(1, "请选择评价");
            }
            if (gardenOfRoom(d, defaultRoom(user)) == null || gardenOfRoom(d, defaultRoom(user)).get("id").getAsInt() != r.intParam("gardenId")) {
                return error(1, "您不是该小区的住户");
            }
            String month = YearMonth.now().toString();
            for (JsonElement e : d.getAsJsonArray("serviceEvaluations")) {
                if (e.getAsJsonObject().get("userId").getAsInt() == r.userId && e.getAsJsonObject().get("month").getAsString().equals(month)) {
                    return error(1, "本月已评价");
                }
            }
            JsonObject evaluation = new JsonObject();
            evaluation.addProperty("userId", r.userId);
            evaluation.addProperty("gardenId", r.intParam("gardenId"));
            evaluation.addProperty("month", month);
            evaluation.addProperty("evaluate", grade);
            evaluation.add("remarks", list(r.param("evaluateRemark")));
            evaluation.addProperty("info", r.param("evaluateInfo") == null ? "" : r.param("evaluateInfo"));
            evaluation.add("files", list(r.param("files")));
            d.getAsJsonArray("serviceEvaluations").add(evaluation);
            return ok();
        });
        // A staff member's card (type 1: dataId is a staff id).
        s.route("aapi/getPerInfo", r -> {
            JsonObject staff = r.intParam("type") == 1 ? find(d.getAsJsonArray("staff"), "id", r.intParam("dataId")) : null;
            if (staff == null) {
                return error(1, "人员不存在");
            }
            JsonObject o = ok();
            o.add("result", staff(staff));
            return o;
        });

        // The user's house-inspection advice, waiting for a reply (type 1) or replied (type 2).
        s.route("aapi/selectWeeklyInspection", r -> {
            if (r.userId == 0 || r.intParam("userId") != r.userId) {
                return BackendServer.unauthorized();
            }
            JsonArray mine = new JsonArray();
            for (JsonElement e : d.getAsJsonArray("inspections")) {
                JsonObject a = e.getAsJsonObject();
                if (a.get("userId").getAsInt() == r.userId && a.get("type").getAsInt() == r.intParam("type")) {
                    mine.add(a);
                }
            }
            JsonObject o = page(mine, r);
            o.add("dataList", o.remove("list"));
            o.addProperty("weekOfYear", LocalDate.now().get(IsoFields.WEEK_OF_WEEK_BASED_YEAR));
            return o;
        });
        s.route("aapi/addWeeklyInspection", r -> {
            JsonObject user = find(d.getAsJsonArray("users"), "id", r.userId);
            if (user == null || r.intParam("userId") != r.userId) {
                return BackendServer.unauthorized();
            }
            if (blank(r.param("content"))) {
                return error(1, "请将内容填写完整！");
            }
            JsonObject garden = gardenOfRoom(d, defaultRoom(user));
            if (garden == null || garden.get("id").getAsInt() != r.intParam("gardenId")) {
                return error(1, "您不是该小区的住户");
            }
            JsonArray all = d.getAsJsonArray("inspections");
            JsonObject advice = new JsonObject();
            advice.addProperty("id", nextId(all));
            advice.addProperty("userId", r.userId);
            advice.addProperty("gardenId", r.intParam("gardenId"));
            advice.addProperty("content", r.param("content"));
            advice.addProperty("type", 1);
            advice.add("userImgList", list(r.param("imgUrls")));
            advice.add("staffImgList", new JsonArray());
            all.add(advice);
            return ok();
        });
        // A token of the property-fee website for an owner its books know (none: an empty token).
        s.route("aapi/getWoJiaCloudToken", r -> {
            if (r.userId == 0) {
                return BackendServer.unauthorized();
            }
            JsonObject o = ok();
            JsonObject account = feeAccount(d, r.intParam("gardenId"), r.param("username"));
            o.addProperty("access_token", account == null ? "" : UUID.randomUUID().toString().replace("-", ""));
            if (account != null) {
                account.addProperty("token", o.get("access_token").getAsString());
            }
            return o;
        });

        // Whether the owner paid his fees today on the fee website; then a reward page waits for him.
        s.route("aapi/getReceiptPayedList", r -> {
            JsonObject account = feeAccount(d, r.intParam("gardenId"), r.param("phone"));
            if (account == null || !account.has("token") || !account.get("token").getAsString().equals(r.param("access_token"))) {
                return error(1, "登录已失效");
            }
            boolean paidToday = LocalDate.now().toString().equals(account.get("paidOn").getAsString());
            JsonObject o = ok();
            o.addProperty("state", paidToday ? 1 : 0);
            if (paidToday) {
                JsonObject page = new JsonObject();
                page.addProperty("url", "http://shop.example/page/payReward.html?gardenId=" + r.intParam("gardenId"));
                o.add("payPage", page);
            }
            return o;
        });
    }

    private static JsonObject feeAccount(JsonObject d, int gardenId, String mobile) {
        for (JsonElement e : d.getAsJsonArray("feeAccounts")) {
            JsonObject a = e.getAsJsonObject();
            if (a.get("gardenId").getAsInt() == gardenId && a.get("mobile").getAsString().equals(mobile)) {
                return a;
            }
        }
        return null;
    }

    private static JsonObject revoke(JsonObject d, BackendServer.Request r) {
        JsonObject m = own(d, r);
        if (m == null) {
            return r.userId == 0 ? BackendServer.unauthorized() : error(1, "工单不存在");
        }
        if (m.get("state").getAsInt() > 2) {
            return error(1, "工单已" + STATES[m.get("state").getAsInt()] + "，不能撤销");
        }
        m.addProperty("state", 5);
        life(m, "已撤销", "报事人撤销了工单");
        return ok();
    }

    /** The repair named by the path, if it is the session user's. */
    private static JsonObject own(JsonObject d, BackendServer.Request r) {
        JsonObject m = find(d.getAsJsonArray("maintains"), "id", r.intParam("id"));
        return m != null && m.get("userId").getAsInt() == r.userId ? m : null;
    }

    /** A row of the repairs list. */
    private static JsonObject summary(JsonObject d, JsonObject m) {
        JsonObject o = new JsonObject();
        o.addProperty("id", m.get("id").getAsInt());
        o.addProperty("content", m.get("content").getAsString());
        o.addProperty("createTime", m.get("createTs").getAsLong());
        o.addProperty("stateName", STATES[m.get("state").getAsInt()]);
        o.add("maintainType", type(d, m, "maintainTypeId"));
        return o;
    }

    /** A repair as the detail screen reads it. */
    private static JsonObject detail(JsonObject d, JsonObject m) {
        JsonObject o = summary(d, m);
        o.remove("createTime");
        for (String key : new String[]{"orderTime", "complainFlag", "state", "beginSource", "createTs", "evaluate"}) {
            if (m.has(key)) {
                o.add(key, m.get(key));
            }
        }
        for (String key : new String[]{"maintainType2", "maintainType3"}) {
            if (m.has(key + "Id")) {
                o.add(key, type(d, m, key + "Id"));
            }
        }
        o.add("filesBefore", files(m.has("files") ? m.getAsJsonArray("files") : new JsonArray()));
        if (m.has("filesEvaluate")) {
            o.add("filesEvaluate", files(m.getAsJsonArray("filesEvaluate")));
        }
        if (m.has("evaluation")) {
            JsonArray list = new JsonArray();
            list.add(m.get("evaluation"));
            o.add("evaluateDetailList", list);
        }
        if (m.has("options")) {
            JsonArray codes = new JsonArray();
            for (JsonElement e : m.getAsJsonArray("options")) {
                JsonObject code = new JsonObject();
                code.add("code", e);
                codes.add(code);
            }
            o.add("maintainOptionCode", codes);
        }
        JsonObject staff = m.has("staffId") ? find(d.getAsJsonArray("staff"), "id", m.get("staffId").getAsInt()) : null;
        if (staff != null) {
            o.add("staff", staff(staff));
        }
        return o;
    }

    private static JsonObject staff(JsonObject staff) {
        JsonObject o = new JsonObject();
        for (String key : new String[]{"id", "idNo", "userName", "mobile", "avatarUri", "note"}) {
            o.add(key, staff.get(key));
        }
        return o;
    }

    private static JsonObject type(JsonObject d, JsonObject m, String key) {
        JsonObject t = find(d.getAsJsonArray(m.get("complainFlag").getAsInt() == 1 ? "maintainTypes" : "praiseTypes"), "id", m.get(key).getAsInt());
        return t == null ? null : named(t);
    }

    private static JsonObject named(JsonObject t) {
        JsonObject o = new JsonObject();
        o.add("id", t.get("id"));
        o.add("name", t.get("name"));
        return o;
    }

    private static JsonArray files(JsonArray urls) {
        JsonArray list = new JsonArray();
        for (JsonElement url : urls) {
            JsonObject f = new JsonObject();
            f.add("uri", url);
            list.add(f);
        }
        return list;
    }

    private static void life(JsonObject m, String action, String content) {
        JsonObject step = new JsonObject();
        step.addProperty("id", m.getAsJsonArray("life").size() + 1);
        step.addProperty("action", action);
        step.addProperty("content", content);
        step.addProperty("createtime", System.currentTimeMillis());
        m.getAsJsonArray("life").add(step);
    }

    /** One page (pageNo from 1, pageSize rows) of a list, and the page count. */
    private static JsonObject page(JsonArray all, BackendServer.Request r) {
        int size = r.intParam("pageSize") > 0 ? r.intParam("pageSize") : 10;
        JsonObject o = ok();
        o.add("list", BackendServer.page(all, r, size));
        o.addProperty("pageCount", (all.size() + size - 1) / size);
        return o;
    }

    /** A comma-separated parameter as a list ("" and null give none). */
    private static JsonArray list(String commaSeparated) {
        JsonArray list = new JsonArray();
        if (!blank(commaSeparated)) {
            for (String item : commaSeparated.split(",")) {
                list.add(item.trim());
            }
        }
        return list;
    }

    private static int defaultRoom(JsonObject user) {
        JsonObject room = find(user.getAsJsonArray("rooms"), "isDefault", 1);
        return room == null ? 0 : room.get("roomId").getAsInt();
    }

    /** The garden a room is in, or null. */
    private static JsonObject gardenOfRoom(JsonObject d, int roomId) {
        for (JsonElement g : d.getAsJsonArray("gardens")) {
            for (JsonElement b : g.getAsJsonObject().getAsJsonArray("buildings")) {
                for (JsonElement u : b.getAsJsonObject().getAsJsonArray("units")) {
                    if (find(u.getAsJsonObject().getAsJsonArray("rooms"), "id", roomId) != null) {
                        return g.getAsJsonObject();
                    }
                }
            }
        }
        return null;
    }
}
