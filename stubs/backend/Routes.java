// Stand-in for the app's backend: the endpoints the app calls, each answer computed from the stand-in's data.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static backend.BackendServer.error;
import static backend.BackendServer.expired;
import static backend.BackendServer.find;
import static backend.BackendServer.notFound;
import static backend.BackendServer.ok;
import static backend.BackendServer.zipped;

final class Routes {
    private Routes() {
    }

    static void register(BackendServer s) {
        JsonObject d = s.data();

        // The newest version; an upgrade is offered only to older clients.
        s.route("aapi/upgrade", r -> {
            JsonObject v = d.getAsJsonObject("version");
            JsonObject o = ok();
            boolean newer = v.get("versionCode").getAsInt() > r.intParam("versionCode");
            o.addProperty("upgradeLevel", newer ? v.get("upgradeLevel").getAsInt() : 0);
            o.addProperty("versionName", v.get("versionName").getAsString());
            o.add("tips", v.get("tips"));
            o.addProperty("uri", v.get("uri").getAsString());
            return o;
        });
        // The newest version's package at the uri that the upgrade gives (an apk: a zip holding its manifest).
        s.route("download/{file}", r -> {
            JsonObject v = d.getAsJsonObject("version");
            if (!v.get("uri").getAsString().endsWith("/download/" + r.param("file"))) {
                return notFound("no such package");
            }
            JsonObject manifest = new JsonObject();
            manifest.addProperty("versionCode", v.get("versionCode").getAsInt());
            manifest.addProperty("versionName", v.get("versionName").getAsString());
            return zipped("manifest.json", manifest);
        });

        // The file server keeps the uploaded files and answers their addresses.
        s.route("fileServer/file/upload", r -> {
            JsonArray urls = new JsonArray();
            for (byte[] file : r.files) {
                urls.add("http://" + r.host + "/" + s.store(file));
            }
            JsonObject o = new JsonObject();
            o.addProperty("errno", r.files.isEmpty() ? 1 : 0);
            o.add("data", urls);
            return o;
        });

        // SMS code, then log in with it.
        s.route("aapi/smsCaptchas", r -> {
            if (r.param("mobile") == null || !r.param("mobile").matches("1\\d{10}")) {
                return error(1, "手机号码格式不正确");
            }
            s.sendCaptcha(r.param("mobile"));
            return ok();
        });
        s.route("aapi/userLogin", r -> {
            String code = s.lastCaptcha(String.valueOf(r.param("mobile")));
            if (code == null || !code.equals(r.param("smsCaptcha"))) {
                return error(2, "验证码错误");
            }
            JsonObject user = userByMobile(d, r.param("mobile"));
            if (user == null) {
                return error(3, "用户不存在");
            }
            return login(s, user);
        });

        // The rooms the user lives in, with the garden's flags and the room's validity.
        s.route("aapi/self/gardens", r -> {
            JsonObject user = find(d.getAsJsonArray("users"), "id", r.userId);
            if (user == null) {
                return BackendServer.unauthorized();
            }
            JsonArray list = new JsonArray();
            for (JsonElement e : user.getAsJsonArray("rooms")) {
                list.add(plot(d, e.getAsJsonObject()));
            }
            JsonObject o = ok();
            o.add("list", list);
            return o;
        });

        // The user's default delivery address (101 = none yet); PUT stores it.
        s.route("aapi/deliverAddress/default", r -> {
            if (r.userId == 0) {
                return BackendServer.unauthorized();
            }
            JsonObject a = find(d.getAsJsonArray("deliverAddresses"), "userId", r.userId);
            if (r.method.equals("PUT")) {
                if (a == null) {
                    a = new JsonObject();
                    a.addProperty("userId", r.userId);
                    a.addProperty("id", d.getAsJsonArray("deliverAddresses").size() + 1);
                    d.getAsJsonArray("deliverAddresses").add(a);
                }
                for (String key : new String[]{"recipient", "areaId", "street", "postcode", "mobile"}) {
                    a.addProperty(key, r.param(key));
                }
                JsonObject o = ok();
                o.add("id", a.get("id"));
                return o;
            }
            if (a == null) {
                return error(101, "未设置收货地址");
            }
            JsonObject o = a.deepCopy();
            o.remove("userId");
            o.addProperty("errCode", 0);
            o.addProperty("errMsg", "");
            return o;
        });

        // The push registration id of a user.
        s.route("aapi/jpush/{userId}", r -> {
            JsonObject user = find(d.getAsJsonArray("users"), "id", r.intParam("userId"));
            if (user == null || r.userId != r.intParam("userId")) {
                return BackendServer.unauthorized();
            }
            user.addProperty("jpushId", r.param("jpushId"));
            return ok();
        });

        // The news of a category (2 splash advert, 3 home popup, 1 after a door opened).
        s.route("aapi/doorDeviceNotice", r -> {
            for (JsonElement e : d.getAsJsonArray("notices")) {
                JsonObject n = e.getAsJsonObject();
                if (n.get("category").getAsInt() == r.intParam("category")) {
                    JsonObject o = n.deepCopy();
                    o.remove("category");
                    o.addProperty("errCode", 0);
                    o.addProperty("errMsg", "");
                    return o;
                }
            }
            return error(1, "暂无资讯");
        });
        s.route("aapi/userDoorDeviceNotice", r -> {
            JsonObject n = find(d.getAsJsonArray("notices"), "id", r.intParam("doorDeviceNoticeId"));
            if (n == null) {
                return error(1, "资讯不存在");
            }
            n.addProperty("clicks", n.has("clicks") ? n.get("clicks").getAsInt() + 1 : 1);
            return ok();
        });
        AccountRoutes.register(s);
        HomeRoutes.register(s);
        DoorRoutes.register(s);
        UniRoutes.register(s);
        PropertyRoutes.register(s);
        SettingRoutes.register(s);
        TopicRoutes.register(s);
        LendRoutes.register(s);
    }

    static JsonObject userByMobile(JsonObject d, String mobile) {
        for (JsonElement e : d.getAsJsonArray("users")) {
            if (e.getAsJsonObject().get("mobile").getAsString().equals(mobile)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    static JsonObject login(BackendServer s, JsonObject user) {
        int id = user.get("id").getAsInt();
        String session = s.newSession(id);
        JsonObject self = new JsonObject();
        self.addProperty("id", id);
        self.addProperty("token", session);
        self.addProperty("mobile", user.get("mobile").getAsString());
        self.addProperty("nickName", user.get("nickName").getAsString());
        self.addProperty("avatarUri", user.get("avatarUri").getAsString());
        JsonObject o = ok();
        o.add("self", self);
        o.addProperty("pointCount", user.has("pointCount") ? user.get("pointCount").getAsInt() : 0);
        o.add("staff", find(s.data().getAsJsonArray("staff"), "userId", id));
        o.addProperty("_setCookie", "JSESSIONID=" + session);
        return o;
    }

    /** A user's room as the app's PlotsResult: garden, building, unit, room and the account's flags. */
    static JsonObject plot(JsonObject d, JsonObject room) {
        int roomId = room.get("roomId").getAsInt();
        for (JsonElement g : d.getAsJsonArray("gardens")) {
            JsonObject garden = g.getAsJsonObject();
            for (JsonElement b : garden.getAsJsonArray("buildings")) {
                for (JsonElement u : b.getAsJsonObject().getAsJsonArray("units")) {
                    JsonObject found = find(u.getAsJsonObject().getAsJsonArray("rooms"), "id", roomId);
                    if (found == null) {
                        continue;
                    }
                    JsonObject p = new JsonObject();
                    p.addProperty("id", garden.get("id").getAsInt());
                    p.addProperty("name", garden.get("name").getAsString());
                    p.addProperty("cityId", garden.get("cityId").getAsInt());
                    p.addProperty("cityName", d.getAsJsonObject("city").get("name").getAsString());
                    p.addProperty("adFlag", garden.get("adFlag").getAsString());
                    p.addProperty("houseId", b.getAsJsonObject().get("id").getAsInt());
                    p.addProperty("houseName", b.getAsJsonObject().get("name").getAsString());
                    p.addProperty("unitId", u.getAsJsonObject().get("id").getAsInt());
                    p.addProperty("unitName", u.getAsJsonObject().get("name").getAsString());
                    p.addProperty("roomId", roomId);
                    p.addProperty("roomName", found.get("name").getAsString());
                    p.addProperty("userType", room.get("userType").getAsInt());
                    p.addProperty("isDefault", room.get("isDefault").getAsInt());
                    p.addProperty("onlyOpenDoor", room.get("onlyOpenDoor").getAsInt());
                    p.addProperty("isGardenValid", expired(room.get("validUntil").getAsString()) ? 1 : 0);
                    return p;
                }
            }
        }
        throw new IllegalStateException("room " + roomId + " is in no garden");
    }
}
