// Stand-in for the app's backend: the home screen's endpoints, each answer computed from the stand-in's data.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

import static backend.BackendServer.error;
import static backend.BackendServer.expired;
import static backend.BackendServer.find;
import static backend.BackendServer.ok;

final class HomeRoutes {
    private static final Comparator<JsonObject> AS_STORED = (a, b) -> 0;

    private HomeRoutes() {
    }

    static void register(BackendServer s) {
        JsonObject d = s.data();

        // The garden's feature tiles; isShow 1 only for a module the garden has bought.
        s.route("aapi/getAppModule", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject m : of(d, "modules", r.intParam("gardenId"))) {
                JsonObject o = m.deepCopy();
                o.addProperty("isShow", m.get("paid").getAsBoolean() ? 1 : 0);
                o.remove("paid");
                list.add(o);
            }
            JsonObject o = ok();
            o.add("data", list);
            return o;
        });

        // The garden's open questionnaire (no address when there is none).
        s.route("aapi/questionnaire", r -> {
            JsonObject o = ok();
            for (JsonObject q : of(d, "questionnaires", r.intParam("gardenId"))) {
                if (!expired(q.get("endDate").getAsString())) {
                    o.add("targetUri", q.get("targetUri"));
                }
            }
            return o;
        });

        // The order of the home sections (positions 1-5); no data for a garden without one.
        s.route("aapi/getAppplotByGardenId/{gardenId}", r -> {
            JsonObject o = ok();
            for (JsonObject sort : of(d, "homeSorts", r.intParam("gardenId"))) {
                o.add("data", sort);
            }
            return o;
        });

        // The garden's banner and its advert blocks, in their order.
        s.route("aapi/home/adsbanner", r -> ads(d, r.intParam("gardenid"), "banner"));
        s.route("aapi/home/adsnew", r -> ads(d, r.intParam("gardenid"), "block"));

        // The garden's notices for the user's building (type 2: only those pinned to the home ticker).
        s.route("aapi/gardens/{gardenId}/notices", r -> {
            if (r.userId == 0) {
                return BackendServer.unauthorized();
            }
            return list(of(d, "gardenNotices", r.intParam("gardenId")), n -> (n.get("houseId").getAsInt() == 0
                    || n.get("houseId").getAsInt() == r.intParam("house")) && (r.intParam("type") != 2 || n.get("top").getAsInt() == 1),
                    Comparator.comparingLong(n -> -n.get("createTime").getAsLong()));
        });

        // The garden's hot topics, most liked and answered first.
        s.route("aapi/gardensTopics", r -> {
            List<JsonObject> hot = new ArrayList<>();
            of(d, "topics", r.intParam("gardenId")).forEach(t -> hot.add(TopicRoutes.topic(d, t, r.userId)));
            return list(hot, n -> true, Comparator.comparingInt(n -> -n.get("goodCount").getAsInt() - n.get("replyCount").getAsInt()));
        });

        // Whether the user has evaluated the garden's service this month, and the month's counts.
        s.route("aapi/isEvaluate", r -> {
            if (r.userId == 0) {
                return BackendServer.unauthorized();
            }
            int good = 0;
            int bad = 0;
            boolean mine = false;
            for (JsonObject e : of(d, "serviceEvaluations", r.intParam("gardenId"))) {
                if (e.get("month").getAsString().equals(YearMonth.now().toString())) {
                    good += e.get("evaluate").getAsInt() == 1 ? 1 : 0;
                    bad += e.get("evaluate").getAsInt() == 1 ? 0 : 1;
                    mine |= e.get("userId").getAsInt() == r.userId;
                }
            }
            JsonObject o = ok();
            o.addProperty("isEvaluate", mine ? 1 : 0);
            o.addProperty("goodEvaluate", good);
            o.addProperty("badEvaluate", bad);
            return o;
        });

        // The butler of the user's unit, and whether the user has rated the butler this month;
        // a star rating (1 to 5) of the butler, with a comment required below four stars.
        s.route("aapi/staffGardenGridEvaluate", r -> {
            if ("POST".equals(r.method)) {
                JsonObject staff = find(d.getAsJsonArray("staff"), "id", r.intParam("staffId"));
                int star = r.intParam("star");
                if (staff == null || star < 1 || star > 5) {
                    return error(1, staff == null ? "人员不存在" : "请选择星级");
                }
                if (star < 4 && (r.param("info") == null || r.param("info").trim().isEmpty())) {
                    return error(1, "请输入您的意见或建议");
                }
                JsonObject rating = new JsonObject();
                rating.addProperty("staffId", staff.get("id").getAsInt());
                rating.addProperty("userId", r.userId);
                rating.addProperty("month", YearMonth.now().toString());
                rating.addProperty("star", star);
                rating.addProperty("info", r.param("info") == null ? "" : r.param("info"));
                d.getAsJsonArray("staffEvaluations").add(rating);
                return ok();
            }
            for (JsonElement e : d.getAsJsonArray("staff")) {
                JsonObject staff = e.getAsJsonObject();
                if (staff.getAsJsonArray("units").contains(new JsonPrimitive(r.intParam("currentUnit")))) {
                    JsonObject info = staff.deepCopy();
                    info.remove("units");
                    boolean rated = false;
                    for (JsonElement v : d.getAsJsonArray("staffEvaluations")) {
                        JsonObject ev = v.getAsJsonObject();
                        rated |= ev.get("staffId").getAsInt() == staff.get("id").getAsInt() && ev.get("userId").getAsInt() == r.userId
                                && ev.get("month").getAsString().equals(YearMonth.now().toString());
                    }
                    info.addProperty("isEvaluate", rated ? "1" : "0");
                    JsonObject o = ok();
                    o.add("staffInfo", info);
                    return o;
                }
            }
            return error(1, "暂无管家");
        });

        // The garden's activities still open.
        s.route("aapi/activityHomeShow", r -> list(of(d, "activities", r.intParam("gardenId")),
                a -> !expired(a.get("endTime").getAsString()), Comparator.comparingInt(a -> a.get("id").getAsInt())));

        // The position sent for quick opening (the visit itself: aapi/userRecord, SettingRoutes).
        s.route("aapi/addPosition", r -> record(d, "positions", r));

        // The garden's shop page and mini program.
        s.route("aapi/getYouzanGarden", r -> {
            for (JsonObject shop : of(d, "shops", r.intParam("gardenId"))) {
                JsonObject o = shop.deepCopy();
                o.remove("gardenId");
                o.addProperty("errCode", 0);
                return o;
            }
            return error(1, "本小区暂未开通商城");
        });

        // The user's letters, newest first, a page at a time; opening one marks it read.
        s.route("aapi/letters", r -> {
            if (r.userId == 0) {
                return BackendServer.unauthorized();
            }
            List<JsonObject> mine = new ArrayList<>();
            d.getAsJsonArray("letters").forEach(e -> mine.add(e.getAsJsonObject()));
            mine.removeIf(l -> l.get("userId").getAsInt() != r.userId);
            mine.sort(Comparator.comparingInt(l -> -l.get("id").getAsInt()));
            return list(page(mine, r), l -> true, AS_STORED);
        });
        s.route("aapi/letters/{id}", r -> {
            JsonObject letter = BackendServer.find(d.getAsJsonArray("letters"), "id", r.intParam("id"));
            if (letter == null || letter.get("userId").getAsInt() != r.userId) {
                return r.userId == 0 ? BackendServer.unauthorized() : error(1, "消息不存在");
            }
            letter.addProperty("status", r.intParam("status"));
            return ok();
        });

        // The garden's service hotlines (flag 0 on the home screen, 1 for repairs).
        s.route("aapi/gardens/{gardenId}/contacts", r -> r.userId == 0 ? BackendServer.unauthorized()
                : list(of(d, "contacts", r.intParam("gardenId")), c -> c.get("flag").getAsInt() == r.intParam("flag"), AS_STORED));

        // The stores near the garden, a page at a time.
        s.route("aapi/storeInfoByGarden/{gardenId}", r -> list(page(of(d, "stores", r.intParam("gardenId")), r), x -> true, AS_STORED));

        // The garden's party articles for the user's building, a page at a time.
        s.route("aapi/RedZone/selectList", r -> {
            List<JsonObject> mine = of(d, "partyArticles", r.intParam("gardenId"));
            mine.removeIf(a -> a.get("houseId").getAsInt() != 0 && a.get("houseId").getAsInt() != r.intParam("houseId"));
            mine.sort(Comparator.comparingInt(a -> -a.get("id").getAsInt()));
            return list(page(mine, r), a -> true, AS_STORED);
        });
    }

    /** The rows of a data list that belong to a garden. */
    static List<JsonObject> of(JsonObject d, String key, int gardenId) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : d.getAsJsonArray(key)) {
            if (e.getAsJsonObject().get("gardenId").getAsInt() == gardenId) {
                rows.add(e.getAsJsonObject());
            }
        }
        return rows;
    }

    /** The rows of the page that the request's pageNo and pageSize name. */
    static List<JsonObject> page(List<JsonObject> rows, BackendServer.Request r) {
        int size = Math.max(r.intParam("pageSize"), 1);
        int from = Math.min(rows.size(), (Math.max(r.intParam("pageNo"), 1) - 1) * size);
        return rows.subList(from, Math.min(rows.size(), from + size));
    }

    /** An answer whose "list" holds the rows that pass the filter, in the given order. */
    static JsonObject list(List<JsonObject> rows, Predicate<JsonObject> filter, Comparator<JsonObject> order) {
        JsonArray list = new JsonArray();
        rows.stream().filter(filter).sorted(order).forEach(list::add);
        JsonObject o = ok();
        o.add("list", list);
        return o;
    }

    private static JsonObject ads(JsonObject d, int gardenId, String place) {
        JsonObject o = list(of(d, "homeAds", gardenId), a -> a.get("place").getAsString().equals(place),
                Comparator.comparingInt(a -> a.get("orderBy").getAsInt()));
        o.add("ads_List", o.remove("list"));
        return o;
    }

    /** Keeps what a signed-in user sent under a data list. */
    private static JsonObject record(JsonObject d, String key, BackendServer.Request r) {
        if (r.userId == 0) {
            return BackendServer.unauthorized();
        }
        if (!d.has(key)) {
            d.add(key, new JsonArray());
        }
        JsonObject row = new JsonObject();
        r.params.forEach(row::addProperty);
        row.addProperty("userId", r.userId);
        d.getAsJsonArray(key).add(row);
        return ok();
    }
}
