// Stand-in for the app's backend: staff promotions, settings, push, sharing and usage reporting, each answer computed
// from the stand-in's data and the request.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static backend.BackendServer.error;
import static backend.BackendServer.find;
import static backend.BackendServer.ok;

final class SettingRoutes {
    private SettingRoutes() {
    }

    static void register(BackendServer s) {
        JsonObject d = s.data();

        // The goods and notices of a garden a staff member may promote, a page at a time.
        s.route("aapi/appletsGood", r -> page(r, HomeRoutes.of(d, "appletsGoods", r.intParam("gardenId"))));
        s.route("aapi/appletsNotice", r -> page(r, HomeRoutes.of(d, "appletsNotices", r.intParam("gardenId"))));

        // A staff member publishes a promotion of chosen goods, notices and a text.
        s.route("aapi/appletsDrainage", r -> {
            JsonObject staff = find(d.getAsJsonArray("staff"), "userId", r.userId);
            if (staff == null) {
                return r.userId == 0 ? BackendServer.unauthorized() : error(1, "仅限员工发布");
            }
            if (staff.get("id").getAsInt() != r.intParam("StaffId")) {
                return error(2, "员工信息不符");
            }
            JsonArray all = d.getAsJsonArray("appletsDrainages");
            JsonObject p = new JsonObject();
            p.addProperty("Id", all.size() + 1);
            p.addProperty("StaffId", staff.get("id").getAsInt());
            p.addProperty("Name", r.param("Name"));
            p.addProperty("Phone", r.param("Phone"));
            p.addProperty("DrainageDesc", r.param("Desc"));
            p.addProperty("appletAvatar", r.param("Avatar"));
            p.addProperty("appletContent", r.param("Content"));
            p.addProperty("appletCreateTime", String.valueOf(System.currentTimeMillis()));
            p.add("appletsGoodList", byIds(d.getAsJsonArray("appletsGoods"), r.param("AppletsGoodIds")));
            p.add("appletsNoticeList", byIds(d.getAsJsonArray("appletsNotices"), r.param("NoticesIds")));
            p.addProperty("isUndo", 0);
            all.add(p);
            JsonObject o = ok();
            o.addProperty("appletsDrainageId", String.valueOf(p.get("Id").getAsInt()));
            return o;
        });

        // A staff member's promotions still shown, newest first; undoing one hides it from residents.
        s.route("aapi/selectAppletDrainageList", r -> {
            JsonArray mine = new JsonArray();
            JsonArray all = d.getAsJsonArray("appletsDrainages");
            for (int i = all.size() - 1; i >= 0; i--) {
                JsonObject p = all.get(i).getAsJsonObject();
                if (p.get("StaffId").getAsInt() == r.intParam("staffId") && p.get("isUndo").getAsInt() == 0) {
                    mine.add(p);
                }
            }
            return page(r, mine);
        });
        s.route("aapi/undoAppletDrainageById", r -> {
            JsonObject p = find(d.getAsJsonArray("appletsDrainages"), "Id", r.intParam("appletDrainageId"));
            JsonObject staff = find(d.getAsJsonArray("staff"), "userId", r.userId);
            if (p == null || staff == null || p.get("StaffId").getAsInt() != staff.get("id").getAsInt()) {
                return error(1, "内容不存在");
            }
            p.addProperty("isUndo", r.intParam("isUndo"));
            return ok();
        });

        // The mini-program code of a promotion (scene = its id) as an image address.
        s.route("aapi/getPhotoUrl", r -> {
            JsonObject p = find(d.getAsJsonArray("appletsDrainages"), "Id", r.intParam("scene"));
            if (p == null || p.get("isUndo").getAsInt() != 0) {
                return error(1, "内容不存在");
            }
            JsonObject o = ok();
            o.addProperty("webUrl", "http://" + r.host + "/miniCode/" + r.param("pageUrl").replace('/', '_') + "_" + r.param("scene") + ".png");
            return o;
        });

        // The user's simple (large-tile) mode, kept with the account.
        s.route("aapi/user/setting/updateHeartMode", r -> {
            JsonObject user = find(d.getAsJsonArray("users"), "id", r.userId);
            if (user == null || r.userId != r.intParam("userId")) {
                return BackendServer.unauthorized();
            }
            user.addProperty("heartMode", r.intParam("mode"));
            return ok();
        });

        // The address a scanned (or encrypted shop) code stands for.
        s.route("aapi/getUrlByEncryption", r -> {
            for (JsonElement e : d.getAsJsonArray("qrCodes")) {
                if (e.getAsJsonObject().get("encryption").getAsString().equals(r.param("encryption"))) {
                    JsonObject o = ok();
                    o.addProperty("url", e.getAsJsonObject().get("url").getAsString());
                    return o;
                }
            }
            return error(1, "二维码无效");
        });

        // Usage reporting: the app version a user runs, where the user opens the app, and clicks on adverts
        // and notices (type 3 notice, 4 home banner, 5-15 home advert slots).
        s.route("aapi/version/uploadUserVersion", r -> {
            JsonObject user = find(d.getAsJsonArray("users"), "id", r.intParam("userId"));
            if (user == null) {
                return error(1, "用户不存在");
            }
            user.addProperty("versionName", r.param("versionName"));
            user.addProperty("phoneType", r.intParam("phoneType"));
            user.addProperty("versionUploads", user.has("versionUploads") ? user.get("versionUploads").getAsInt() + 1 : 1);
            return ok();
        });
        s.route("aapi/userRecord", r -> {
            if (r.userId == 0 || r.userId != r.intParam("userId")) {
                return BackendServer.unauthorized();
            }
            JsonObject record = new JsonObject();
            record.addProperty("userId", r.userId);
            record.addProperty("gardenId", r.intParam("gardenId"));
            record.addProperty("roomId", r.intParam("roomId"));
            record.addProperty("phoneType", r.intParam("phoneType"));
            d.getAsJsonArray("userRecords").add(record);
            return ok();
        });
        s.route("aapi/allStatisticCount", r -> {
            JsonObject counts = d.getAsJsonObject("statistics");
            String key = r.param("type") + ":" + r.param("id");
            counts.addProperty(key, counts.has(key) ? counts.get(key).getAsInt() + 1 : 1);
            return ok();
        });

        // The version notes of a platform, newest first.
        s.route("aapi/upgradeWiki", r -> {
            JsonArray notes = new JsonArray();
            JsonArray all = d.getAsJsonArray("upgradeWiki");
            for (int i = all.size() - 1; i >= 0; i--) {
                if (all.get(i).getAsJsonObject().get("platform").getAsInt() == r.intParam("platform")) {
                    notes.add(all.get(i));
                }
            }
            return page(r, notes);
        });
    }

    private static JsonArray byIds(JsonArray items, String ids) {
        JsonArray list = new JsonArray();
        for (String id : ids == null || ids.isEmpty() ? new String[0] : ids.split(",")) {
            JsonObject item = find(items, "id", Integer.parseInt(id));
            if (item != null) {
                list.add(item);
            }
        }
        return list;
    }

    /** One page (pageNo from 1, pageSize) of the list as {list: [...]}. */
    private static JsonObject page(BackendServer.Request r, Iterable<? extends JsonElement> all) {
        JsonObject o = ok();
        o.add("list", BackendServer.page(all, r, 10));
        return o;
    }
}
