// Stand-in for the app's backend: the neighbourhood topics, each answer computed from the stand-in's data.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

import static backend.BackendServer.blank;
import static backend.BackendServer.error;
import static backend.BackendServer.find;
import static backend.BackendServer.nextId;
import static backend.BackendServer.ok;

final class TopicRoutes {
    private TopicRoutes() {
    }

    static void register(BackendServer s) {
        JsonObject d = s.data();

        // The tags a topic may carry; one tag with its introduction.
        s.route("aapi/tab", r -> {
            JsonObject o = ok();
            o.add("tabs", d.getAsJsonArray("topicTabs"));
            return o;
        });
        s.route("aapi/tabById/{id}", r -> {
            JsonObject tab = find(d.getAsJsonArray("topicTabs"), "id", r.intParam("id"));
            if (tab == null) {
                return error(1, "主题不存在");
            }
            JsonObject o = ok();
            o.add("tab", tab);
            return o;
        });

        // The users whose topics in the garden were liked most, at most three.
        s.route("aapi/getStarByGardenId/{gardenId}", r -> {
            if (r.userId == 0) {
                return BackendServer.unauthorized();
            }
            List<JsonObject> users = new ArrayList<>();
            for (JsonElement e : d.getAsJsonArray("users")) {
                if (likesOf(d, e.getAsJsonObject().get("id").getAsInt(), r.intParam("gardenId")) > 0) {
                    users.add(e.getAsJsonObject());
                }
            }
            users.sort(Comparator.comparingInt(u -> -likesOf(d, u.get("id").getAsInt(), r.intParam("gardenId"))));
            JsonArray list = new JsonArray();
            for (JsonObject u : users.subList(0, Math.min(3, users.size()))) {
                JsonObject star = new JsonObject();
                star.addProperty("Id", u.get("id").getAsInt());
                star.addProperty("NickName", u.get("nickName").getAsString());
                star.addProperty("AvatarUri", u.get("avatarUri").getAsString());
                list.add(star);
            }
            JsonObject o = ok();
            o.add("data", list);
            return o;
        });

        // The garden's banner.
        s.route("aapi/topics/ads", r -> {
            JsonArray ads = new JsonArray();
            for (JsonElement e : d.getAsJsonArray("topicAds")) {
                if (e.getAsJsonObject().get("gardenId").getAsInt() == r.intParam("gardenid")) {
                    ads.add(e);
                }
            }
            JsonObject o = ok();
            o.add("ads_List", ads);
            return o;
        });

        // The garden's topics, newest first, of one tag if asked; a user's topics in the garden; one's own.
        s.route("aapi/gardens/{gardenId}/topics", r -> page(d, r, t -> t.get("gardenId").getAsInt() == r.intParam("gardenId")
                && (r.param("type") == null || t.get("type").getAsInt() == r.intParam("type"))));
        s.route("aapi/self/topicsStar", r -> page(d, r, t -> t.get("gardenId").getAsInt() == r.intParam("gardenId")
                && t.get("userId").getAsInt() == r.intParam("userId")));
        s.route("aapi/self/topics", r -> page(d, r, t -> t.get("userId").getAsInt() == r.userId));

        // A new topic in the user's garden.
        s.route("aapi/topics", r -> {
            if (r.userId == 0) {
                return BackendServer.unauthorized();
            }
            JsonObject tab = find(d.getAsJsonArray("topicTabs"), "id", r.intParam("type"));
            if (tab == null || blank(r.param("title")) || blank(r.param("content"))) {
                return error(1, tab == null ? "请选择类型" : "请将标题和内容填写完整");
            }
            JsonArray topics = d.getAsJsonArray("topics");
            JsonObject t = new JsonObject();
            t.addProperty("id", nextId(topics));
            t.addProperty("gardenId", r.intParam("gardenId"));
            t.addProperty("userId", r.userId);
            t.addProperty("type", tab.get("id").getAsInt());
            t.addProperty("title", r.param("title"));
            t.addProperty("content", r.param("content"));
            t.addProperty("createTime", System.currentTimeMillis());
            JsonArray files = new JsonArray();
            if (!blank(r.param("files"))) {
                for (String url : r.param("files").split(",")) {
                    files.add(url);
                }
            }
            t.add("files", files);
            topics.add(t);
            JsonObject o = ok();
            o.addProperty("id", t.get("id").getAsInt());
            return o;
        });

        // Like (isGood=1) or take the like back (2).
        s.route("aapi/topicGood", r -> {
            if (r.userId == 0) {
                return BackendServer.unauthorized();
            }
            if (find(d.getAsJsonArray("topics"), "id", r.intParam("topicId")) == null) {
                return error(1, "帖子不存在");
            }
            JsonArray goods = d.getAsJsonArray("topicGoods");
            JsonObject mine = null;
            for (JsonElement e : goods) {
                JsonObject g = e.getAsJsonObject();
                if (g.get("topicId").getAsInt() == r.intParam("topicId") && g.get("userId").getAsInt() == r.userId) {
                    mine = g;
                }
            }
            if ((mine != null) == (r.intParam("isGood") == 1)) {
                return error(1, mine != null ? "已点赞" : "尚未点赞");
            }
            if (mine != null) {
                goods.remove(mine);
            } else {
                JsonObject g = new JsonObject();
                g.addProperty("topicId", r.intParam("topicId"));
                g.addProperty("userId", r.userId);
                goods.add(g);
            }
            return ok();
        });

        // A topic with its replies; a reply posted; one's own topic deleted.
        s.route("aapi/topicReply/{id}", r -> {
            JsonObject t = find(d.getAsJsonArray("topics"), "id", r.intParam("id"));
            if (r.userId == 0) {
                return BackendServer.unauthorized();
            }
            if (t == null) {
                return error(1, "帖子不存在");
            }
            JsonObject o = ok();
            o.add("topic", topic(d, t, r.userId));
            o.add("reply", replies(d, t.get("id").getAsInt()));
            return o;
        });
        s.route("aapi/topicReply", r -> {
            if (r.userId == 0) {
                return BackendServer.unauthorized();
            }
            if (find(d.getAsJsonArray("topics"), "id", r.intParam("topicId")) == null || blank(r.param("content"))) {
                return error(1, "帖子不存在或评论为空");
            }
            JsonArray replies = d.getAsJsonArray("topicReplies");
            JsonObject reply = new JsonObject();
            reply.addProperty("id", nextId(replies));
            reply.addProperty("topicId", r.intParam("topicId"));
            reply.addProperty("userId", r.userId);
            reply.addProperty("content", r.param("content"));
            reply.addProperty("createTime", String.valueOf(System.currentTimeMillis()));
            replies.add(reply);
            return ok();
        });
        s.route("aapi/self/topics/{id}", r -> {
            JsonObject t = find(d.getAsJsonArray("topics"), "id", r.intParam("id"));
            if (r.userId == 0) {
                return BackendServer.unauthorized();
            }
            if (t == null || t.get("userId").getAsInt() != r.userId) {
                return error(1, "只能删除自己的帖子");
            }
            d.getAsJsonArray("topics").remove(t);
            return ok();
        });

        // A report of a topic, kept for the property staff.
        s.route("aapi/topicComplaint", r -> {
            if (r.userId == 0) {
                return BackendServer.unauthorized();
            }
            if (find(d.getAsJsonArray("topics"), "id", r.intParam("topicId")) == null || blank(r.param("reportReason"))) {
                return error(1, "帖子不存在或未选择原因");
            }
            JsonObject c = new JsonObject();
            c.addProperty("topicId", r.intParam("topicId"));
            c.addProperty("userId", r.userId);
            c.addProperty("reportReason", r.param("reportReason"));
            d.getAsJsonArray("topicComplaints").add(c);
            return ok();
        });
    }

    /** One page (pageNo from 1) of the topics that pass, newest first, as the app's Topics. */
    private static JsonObject page(JsonObject d, BackendServer.Request r, Predicate<JsonObject> which) {
        if (r.userId == 0) {
            return BackendServer.unauthorized();
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : d.getAsJsonArray("topics")) {
            if (which.test(e.getAsJsonObject())) {
                found.add(e.getAsJsonObject());
            }
        }
        found.sort(Comparator.comparingLong(t -> -t.get("createTime").getAsLong()));
        int size = Math.max(1, r.intParam("pageSize"));
        int from = (Math.max(1, r.intParam("pageNo")) - 1) * size;
        JsonArray list = new JsonArray();
        for (JsonObject t : found.subList(Math.min(from, found.size()), Math.min(from + size, found.size()))) {
            list.add(topic(d, t, r.userId));
        }
        JsonObject o = ok();
        o.addProperty("pageCount", (found.size() + size - 1) / size);
        o.add("list", list);
        return o;
    }

    /** A stored topic as the app reads it: author, tag name, files, counts, the viewer's like and the replies. */
    static JsonObject topic(JsonObject d, JsonObject t, int viewer) {
        int id = t.get("id").getAsInt();
        JsonObject o = t.deepCopy();
        o.remove("files");
        JsonObject author = find(d.getAsJsonArray("users"), "id", t.get("userId").getAsInt());
        JsonObject user = new JsonObject();
        user.addProperty("nickName", author.get("nickName").getAsString());
        user.addProperty("avatarUri", author.get("avatarUri").getAsString());
        o.add("user", user);
        o.addProperty("tabName", find(d.getAsJsonArray("topicTabs"), "id", t.get("type").getAsInt()).get("name").getAsString());
        JsonArray files = new JsonArray();
        for (JsonElement url : t.getAsJsonArray("files")) {
            JsonObject f = new JsonObject();
            f.addProperty("topicId", id);
            f.addProperty("uri", url.getAsString());
            files.add(f);
        }
        o.add("files", files);
        int goods = 0;
        boolean mine = false;
        for (JsonElement e : d.getAsJsonArray("topicGoods")) {
            if (e.getAsJsonObject().get("topicId").getAsInt() == id) {
                goods++;
                mine |= e.getAsJsonObject().get("userId").getAsInt() == viewer;
            }
        }
        o.addProperty("goodCount", goods);
        o.addProperty("isGood", mine ? 1 : 0);
        JsonArray replies = replies(d, id);
        o.addProperty("replyCount", replies.size());
        o.add("topicReply", replies);
        return o;
    }

    private static JsonArray replies(JsonObject d, int topicId) {
        JsonArray list = new JsonArray();
        for (JsonElement e : d.getAsJsonArray("topicReplies")) {
            if (e.getAsJsonObject().get("topicId").getAsInt() == topicId) {
                JsonObject reply = e.getAsJsonObject().deepCopy();
                JsonObject user = find(d.getAsJsonArray("users"), "id", reply.get("userId").getAsInt());
                reply.addProperty("userName", user.get("nickName").getAsString());
                reply.addProperty("avatarUri", user.get("avatarUri").getAsString());
                list.add(reply);
            }
        }
        return list;
    }

    /** The likes that a user's topics in a garden have had. */
    private static int likesOf(JsonObject d, int userId, int gardenId) {
        int likes = 0;
        for (JsonElement g : d.getAsJsonArray("topicGoods")) {
            JsonObject t = find(d.getAsJsonArray("topics"), "id", g.getAsJsonObject().get("topicId").getAsInt());
            if (t != null && t.get("userId").getAsInt() == userId && t.get("gardenId").getAsInt() == gardenId) {
                likes++;
            }
        }
        return likes;
    }
}
