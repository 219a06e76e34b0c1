// Stand-in for the app's backend: lending, community activities and the neighbourhood court, each answer computed from the stand-in's data.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import static backend.BackendServer.blank;
import static backend.BackendServer.error;
import static backend.BackendServer.expired;
import static backend.BackendServer.find;
import static backend.BackendServer.nextId;
import static backend.BackendServer.ok;

final class LendRoutes {
    private LendRoutes() {
    }

    static void register(BackendServer s) {
        JsonObject d = s.data();

        // The goods that the garden of the user's default room lends.
        s.route("aapi/borrowing", r -> {
            JsonObject room = defaultRoom(d, r.userId);
            if (room == null) {
                return r.userId == 0 ? BackendServer.unauthorized() : error(1, "请先认证房屋");
            }
            JsonArray list = new JsonArray();
            for (JsonElement e : d.getAsJsonArray("lendGoods")) {
                if (e.getAsJsonObject().get("gardenId").getAsInt() == Routes.plot(d, room).get("id").getAsInt()) {
                    list.add(e);
                }
            }
            JsonObject o = ok();
            o.add("list", list);
            return o;
        });

        // Borrow (POST); the user's records in a garden of one state (0 lent out, 1 returned), newest first.
        s.route("aapi/borrowingRecord", r -> {
            if (r.userId == 0) {
                return BackendServer.unauthorized();
            }
            JsonArray records = d.getAsJsonArray("lendRecords");
            if ("POST".equals(r.method)) {
                JsonObject good = find(d.getAsJsonArray("lendGoods"), "id", r.intParam("borrowingId"));
                if (r.intParam("userId") != r.userId || (good == null ? blank(r.param("borrowingName"))
                        : good.get("gardenId").getAsInt() != r.intParam("gardenId"))) {
                    return error(1, "请选择要借用的物品");
                }
                JsonObject record = new JsonObject();
                record.addProperty("id", nextId(records));
                record.addProperty("userId", r.userId);
                record.addProperty("gardenId", r.intParam("gardenId"));
                record.addProperty("borrowingId", good == null ? "" : r.param("borrowingId"));
                record.addProperty("borrowingName", good == null ? r.param("borrowingName") : good.get("name").getAsString());
                record.addProperty("borrowingInfo", r.param("borrowingInfo"));
                record.addProperty("planReturnTime", r.param("planReturnTimeLong"));
                record.addProperty("createTime", System.currentTimeMillis());
                record.addProperty("state", 0);
                records.add(record);
                return ok();
            }
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : records) {
                JsonObject record = e.getAsJsonObject();
                if (record.get("userId").getAsInt() == r.userId && record.get("gardenId").getAsInt() == r.intParam("gardenId")
                        && record.get("state").getAsInt() == r.intParam("state")) {
                    found.add(0, record);
                }
            }
            JsonObject o = ok();
            o.add("list", page(found, r));
            return o;
        });

        // The user returns a record that is still lent out, with a remark and photos.
        s.route("aapi/borrowingReturn", r -> {
            JsonObject record = find(d.getAsJsonArray("lendRecords"), "id", r.intParam("borrowingRecordId"));
            if (r.userId == 0) {
                return BackendServer.unauthorized();
            }
            if (record == null || record.get("userId").getAsInt() != r.userId || record.get("state").getAsInt() != 0) {
                return error(1, "该记录无法归还");
            }
            JsonArray urls = new JsonArray();
            if (!blank(r.param("files"))) {
                for (String url : r.param("files").split(",")) {
                    urls.add(url);
                }
            }
            record.addProperty("state", 1);
            record.addProperty("returnTime", String.valueOf(System.currentTimeMillis()));
            record.addProperty("returnInfo", r.param("returnInfo"));
            record.add("returnUrls", urls);
            return ok();
        });

        // The garden's activities, a page of them; one is over once its sign-up closed.
        s.route("aapi/activity", r -> {
            List<JsonObject> found = of(d, "activities", a -> a.get("gardenId").getAsInt() == r.intParam("gardenId"));
            JsonArray list = page(found, r);
            for (JsonElement e : list) {
                e.getAsJsonObject().addProperty("expire", expired(e.getAsJsonObject().get("closeTime").getAsString()) ? 1 : 0);
            }
            JsonObject o = ok();
            o.add("list", list);
            return o;
        });

        // An activity's page and whether the room can still sign up.
        s.route("aapi/checkActivity/{id}", r -> {
            JsonObject a = find(d.getAsJsonArray("activities"), "id", r.intParam("id"));
            if (r.userId == 0) {
                return BackendServer.unauthorized();
            }
            if (a == null) {
                return error(1, "活动不存在");
            }
            JsonObject state = new JsonObject();
            boolean joined = signUp(d, a, r.intParam("roomId")) != null;
            boolean full = a.has("totalNum") && a.get("totalNum").getAsInt() > 0 && a.get("joinNum").getAsInt() >= a.get("totalNum").getAsInt();
            boolean closed = expired(a.get("closeTime").getAsString());
            state.addProperty("code", joined ? 1 : closed ? 2 : full ? 3 : 0);
            state.addProperty("desc", joined ? "已报名" : closed ? "报名已截止" : full ? "名额已满" : "立即报名");
            JsonObject o = ok();
            o.add("state", state);
            o.add("activeData", a);
            o.addProperty("isClose", expired(a.get("endTime").getAsString()) ? 1 : 0);
            return o;
        });

        // A room signs up once, while sign-up is open.
        s.route("aapi/activity/{id}", r -> {
            JsonObject a = find(d.getAsJsonArray("activities"), "id", r.intParam("id"));
            if (r.userId == 0) {
                return BackendServer.unauthorized();
            }
            if (a == null || expired(a.get("closeTime").getAsString()) || signUp(d, a, r.intParam("roomId")) != null) {
                return error(1, "无法报名");
            }
            JsonObject joined = new JsonObject();
            joined.addProperty("activityId", a.get("id").getAsInt());
            joined.addProperty("roomId", r.intParam("roomId"));
            joined.addProperty("userId", r.userId);
            joined.addProperty("staffId", r.intParam("staffId"));
            d.getAsJsonArray("activitySignUps").add(joined);
            a.addProperty("joinNum", a.get("joinNum").getAsInt() + 1);
            return ok();
        });

        // An activity's comments, newest first, and a new one.
        s.route("aapi/appletsActivityCommentsList", r -> {
            List<JsonObject> found = of(d, "activityComments", c -> c.get("activityId").getAsInt() == r.intParam("activityId"));
            JsonArray list = new JsonArray();
            for (JsonElement e : page(found, r)) {
                JsonObject c = e.getAsJsonObject();
                JsonObject user = find(d.getAsJsonArray("users"), "id", c.get("userId").getAsInt());
                c.addProperty("nickName", user.get("nickName").getAsString());
                c.addProperty("avatarUri", user.get("avatarUri").getAsString());
                list.add(c);
            }
            JsonObject o = ok();
            o.add("list", list);
            return o;
        });
        s.route("aapi/appletsActivityComment", r -> {
            if (r.userId == 0 || r.intParam("userId") != r.userId) {
                return BackendServer.unauthorized();
            }
            if (find(d.getAsJsonArray("activities"), "id", r.intParam("activityId")) == null || blank(r.param("comments"))) {
                return error(1, "评论内容不能为空");
            }
            JsonArray comments = d.getAsJsonArray("activityComments");
            JsonObject c = new JsonObject();
            c.addProperty("commentsId", comments.size() + 1);
            c.addProperty("activityId", r.intParam("activityId"));
            c.addProperty("userId", r.userId);
            c.addProperty("comments", r.param("comments"));
            c.addProperty("commentsTime", String.valueOf(System.currentTimeMillis()));
            comments.add(c);
            return ok();
        });

        // The garden's debates, a page of them; a debate past its end date is over.
        s.route("aapi/courtroom", r -> {
            JsonArray list = page(of(d, "courtrooms", c -> c.get("gardenId").getAsInt() == r.intParam("gardenId")), r);
            for (JsonElement e : list) {
                e.getAsJsonObject().addProperty("isEnd", expired(e.getAsJsonObject().get("endDate").getAsString()) ? 1 : 0);
            }
            JsonObject o = ok();
            o.add("list", list);
            return o;
        });

        // One debate, its counts and the side the user took (0 none, 1 red, 2 blue).
        s.route("aapi/courtroom/{id}", r -> {
            JsonObject c = find(d.getAsJsonArray("courtrooms"), "id", r.intParam("id"));
            if (c == null) {
                return error(1, "辩题不存在");
            }
            JsonObject room = c.deepCopy();
            room.addProperty("isEnd", expired(c.get("endDate").getAsString()) ? 1 : 0);
            JsonObject mine = support(d, c, r.userId);
            JsonObject o = ok();
            o.add("courtroom", room);
            o.addProperty("isSupport", mine == null ? 0 : mine.get("redBlue").getAsInt());
            o.addProperty("redCount", c.get("redCount").getAsInt());
            o.addProperty("blueCount", c.get("blueCount").getAsInt());
            o.addProperty("totalCount", c.get("redCount").getAsInt() + c.get("blueCount").getAsInt());
            return o;
        });

        // The opinions given (GET), newest first; a vote for a side (POST), then the voter's opinion on it.
        s.route("aapi/courtsupport/{id}", r -> {
            JsonObject c = find(d.getAsJsonArray("courtrooms"), "id", r.intParam("id"));
            if (c == null) {
                return error(1, "辩题不存在");
            }
            if (!"POST".equals(r.method)) {
                JsonObject o = ok();
                o.add("list", page(of(d, "courtSupports", v -> v.get("courtroomId").getAsInt() == r.intParam("id") && v.has("info")), r));
                return o;
            }
            if (r.userId == 0) {
                return BackendServer.unauthorized();
            }
            JsonObject mine = support(d, c, r.userId);
            int side = r.intParam("redBlue");
            if (expired(c.get("endDate").getAsString()) || (side != 1 && side != 2)) {
                return error(1, "投票已结束");
            }
            if (mine != null) {
                if (mine.get("redBlue").getAsInt() != side || blank(r.param("info")) || mine.has("info")) {
                    return error(1, "您已投票");
                }
                mine.addProperty("info", r.param("info"));
                return ok();
            }
            JsonArray supports = d.getAsJsonArray("courtSupports");
            JsonObject v = new JsonObject();
            v.addProperty("id", nextId(supports));
            v.addProperty("courtroomId", c.get("id").getAsInt());
            v.addProperty("userId", r.userId);
            v.addProperty("redBlue", side);
            v.addProperty("createTime", String.valueOf(System.currentTimeMillis()));
            if (!blank(r.param("info"))) {
                v.addProperty("info", r.param("info"));
            }
            supports.add(v);
            String count = side == 1 ? "redCount" : "blueCount";
            c.addProperty(count, c.get(count).getAsInt() + 1);
            return ok();
        });
    }

    /** The user's default room, or null. */
    private static JsonObject defaultRoom(JsonObject d, int userId) {
        JsonObject user = find(d.getAsJsonArray("users"), "id", userId);
        return user == null ? null : find(user.getAsJsonArray("rooms"), "isDefault", 1);
    }

    /** The stored items under key that pass, newest (last stored) first. */
    private static List<JsonObject> of(JsonObject d, String key, Predicate<JsonObject> which) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : d.getAsJsonArray(key)) {
            if (which.test(e.getAsJsonObject())) {
                found.add(0, e.getAsJsonObject());
            }
        }
        return found;
    }

    /** Copies of one page (pageNo from 1) of the items. */
    private static JsonArray page(List<JsonObject> items, BackendServer.Request r) {
        JsonArray list = new JsonArray();
        BackendServer.page(items, r, 1).forEach(item -> list.add(item.deepCopy()));
        return list;
    }

    private static JsonObject signUp(JsonObject d, JsonObject activity, int roomId) {
        for (JsonElement e : d.getAsJsonArray("activitySignUps")) {
            JsonObject joined = e.getAsJsonObject();
            if (joined.get("activityId").getAsInt() == activity.get("id").getAsInt() && joined.get("roomId").getAsInt() == roomId) {
                return joined;
            }
        }
        return null;
    }

    private static JsonObject support(JsonObject d, JsonObject court, int userId) {
        for (JsonElement e : d.getAsJsonArray("courtSupports")) {
            JsonObject v = e.getAsJsonObject();
            if (v.get("courtroomId").getAsInt() == court.get("id").getAsInt() && v.get("userId").getAsInt() == userId) {
                return v;
            }
        }
        return null;
    }
}
