// Stand-in for the app's backend, account and residence: login by password, registration, passwords,
// profile, binding rooms, room members and third-party authorisation; each answer computed from the data.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import static backend.BackendServer.error;
import static backend.BackendServer.find;
import static backend.BackendServer.ok;
import static backend.BackendServer.page;
import static backend.BackendServer.unauthorized;

final class AccountRoutes {
    private AccountRoutes() {
    }

    static void register(BackendServer s) {
        JsonObject d = s.data();
        JsonArray users = d.getAsJsonArray("users");

        // Log in with phone and password.
        s.route("aapi/user/auths", r -> {
            JsonObject user = Routes.userByMobile(d, r.param("userName"));
            if (user == null || !user.get("password").getAsString().equals(r.param("password"))) {
                return error(2, "用户名或密码错误");
            }
            return Routes.login(s, user);
        });
        // A new user, after the code sent to the phone; no rooms yet.
        s.route("aapi/users", r -> {
            String mobile = r.param("mobile");
            if (!codeMatches(s, mobile, r.param("smsCaptcha"))) {
                return error(2, "验证码错误");
            }
            if (Routes.userByMobile(d, mobile) != null) {
                return error(4, "该手机号已注册");
            }
            JsonObject user = new JsonObject();
            user.addProperty("id", users.size() == 0 ? 1 : users.get(users.size() - 1).getAsJsonObject().get("id").getAsInt() + 1);
            user.addProperty("mobile", mobile);
            user.addProperty("nickName", r.param("nickName"));
            user.addProperty("password", r.param("password"));
            user.addProperty("avatarUri", "");
            user.add("rooms", new JsonArray());
            users.add(user);
            return ok();
        });

        // A forgotten password, set again with the code sent to the phone.
        s.route("aapi/usersForSelfPasswd", r -> {
            JsonObject user = Routes.userByMobile(d, r.param("mobile"));
            if (!codeMatches(s, r.param("mobile"), r.param("smsCaptcha"))) {
                return error(2, "验证码错误");
            }
            if (user == null) {
                return error(3, "用户不存在");
            }
            user.addProperty("password", r.param("newPasswd"));
            return ok();
        });

        // The user's own password, nickname or avatar.
        s.route("aapi/users/self", r -> {
            JsonObject user = find(users, "id", r.userId);
            if (user == null) {
                return unauthorized();
            }
            if (r.param("newPasswd") != null) {
                if (!user.get("password").getAsString().equals(r.param("oldPasswd"))) {
                    return error(5, "原密码错误");
                }
                user.addProperty("password", r.param("newPasswd"));
            }
            for (String key : new String[]{"nickName", "avatar"}) {
                if (r.param(key) != null) {
                    user.addProperty(key.equals("avatar") ? "avatarUri" : key, r.param(key));
                }
            }
            return ok();
        });
        s.route("aapi/self/info", r -> {
            JsonObject user = find(users, "id", r.userId);
            if (user == null) {
                return unauthorized();
            }
            JsonObject o = ok();
            o.add("user", copy(new JsonObject(), user, "id", "mobile", "nickName", "avatarUri"));
            o.add("staff", find(d.getAsJsonArray("staff"), "userId", r.userId));
            return o;
        });

        // The cities, gardens and garden grids (1 buildings, 2 units, 3 rooms) to choose a room from.
        s.route("aapi/citiesForGarden", r -> {
            JsonObject o = ok();
            JsonArray list = new JsonArray();
            list.add(d.getAsJsonObject("city"));
            o.add("list", list);
            if (r.param("latitude") != null) {
                o.add("location", d.getAsJsonObject("city"));
            }
            return o;
        });
        s.route("aapi/gardens", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : d.getAsJsonArray("gardens")) {
                JsonObject g = e.getAsJsonObject();
                String keyword = r.param("keyword");
                if ((r.param("cityId") == null || g.get("cityId").getAsInt() == r.intParam("cityId"))
                        && (keyword == null || g.get("name").getAsString().contains(keyword))) {
                    list.add(copy(new JsonObject(), g, "id", "name", "cityId"));
                }
            }
            JsonObject o = ok();
            o.add("list", page(list, r, Integer.MAX_VALUE));
            return o;
        });
        s.route("aapi/gardenGrids", r -> {
            String[] levels = {"gardens", "buildings", "units", "rooms"};
            JsonArray parents = d.getAsJsonArray("gardens");
            for (int level = 1; level < r.intParam("type"); level++) {
                parents = children(parents, levels[level]);
            }
            JsonObject parent = find(parents, "id", r.intParam("parentId"));
            JsonArray list = new JsonArray();
            if (parent != null) {
                for (JsonElement e : parent.getAsJsonArray(levels[r.intParam("type")])) {
                    list.add(copy(new JsonObject(), e.getAsJsonObject(), "id", "name"));
                }
            }
            JsonObject o = ok();
            o.add("list", page(list, r, Integer.MAX_VALUE));
            return o;
        });

        // The owner of a room (the room id comes AES-encrypted), the code sent to the owner, then binding.
        s.route("aapi/geRoomOwner", r -> {
            JsonObject owner = owner(users, decryptId(d, r.param("roomId")));
            if (owner == null) {
                return error(101, "该房间暂无业主");
            }
            String mobile = owner.get("mobile").getAsString();
            JsonObject o = ok();
            o.addProperty("mobileMask", mobile.substring(0, 3) + "****" + mobile.substring(7));
            return o;
        });
        s.route("aapi/sendRoomOwnerSms", r -> {
            JsonObject owner = owner(users, r.intParam("roomId"));
            if (owner == null) {
                return error(12, "该房间暂无业主");
            }
            s.sendCaptcha(owner.get("mobile").getAsString());
            return ok();
        });
        s.route("aapi/user/gardenGrids", r -> {
            JsonObject user = find(users, "id", r.userId);
            if (user == null) {
                return unauthorized();
            }
            JsonObject owner = owner(users, r.intParam("roomId"));
            if (owner == null || !codeMatches(s, owner.get("mobile").getAsString(), r.param("smsCaptcha"))) {
                return error(2, "验证码错误");
            }
            JsonObject room = ownRoom(owner, r.intParam("roomId")).deepCopy();
            room.addProperty("userType", r.intParam("userType"));
            addRoom(user, room);
            return ok();
        });
        s.route("aapi/tenantApproval", r -> {
            if (r.userId == 0 || r.userId != r.intParam("UserId")) {
                return unauthorized();
            }
            JsonObject owner = owner(users, r.intParam("RoomId"));
            if (owner == null) {
                return error(12, "该房间暂无业主");
            }
            if (r.param("Urls") == null || r.param("Urls").isEmpty()) {
                return error(6, "请上传身份证照片");
            }
            JsonArray approvals = d.getAsJsonArray("tenantApprovals");
            JsonObject a = ownRoom(owner, r.intParam("RoomId")).deepCopy();
            a.addProperty("Id", approvals.size() + 1);
            a.addProperty("userId", r.userId);
            a.addProperty("userType", 3);
            a.addProperty("Flag", 0);
            a.addProperty("Urls", r.param("Urls"));
            approvals.add(a);
            return ok();
        });

        // The tenant reviews of a user, with the room's names; switching the current room.
        s.route("aapi/getTenantInfoList/{userId}", r -> {
            JsonArray result = new JsonArray();
            for (JsonElement e : d.getAsJsonArray("tenantApprovals")) {
                JsonObject a = e.getAsJsonObject();
                if (a.get("userId").getAsInt() == r.intParam("userId")) {
                    JsonObject m = copy(new JsonObject(), a, "Id", "Flag", "Content", "OperateTime");
                    result.add(copy(m, Routes.plot(d, a), "GardenName=name", "HouseName=houseName", "UnitName=unitName", "RoomName=roomName"));
                }
            }
            JsonObject o = ok();
            o.add("result", result);
            return o;
        });
        s.route("aapi/self/currGarden", r -> {
            JsonObject user = find(users, "id", r.userId);
            if (user == null) {
                return unauthorized();
            }
            JsonObject room = ownRoom(user, r.intParam("roomId"));
            if (room == null) {
                return error(7, "不是您的房间");
            }
            if (BackendServer.expired(room.get("validUntil").getAsString())) {
                return error(8, "该房间暂不可用");
            }
            addRoom(user, room);
            return ok();
        });

        // The members of a room; its owner may remove one.
        s.route("aapi/rooms/{roomId}", r -> {
            JsonObject self = find(users, "id", r.userId);
            if (self == null) {
                return unauthorized();
            }
            JsonObject plot = null;
            JsonArray list = new JsonArray();
            for (JsonElement e : users) {
                JsonObject user = e.getAsJsonObject();
                JsonObject room = ownRoom(user, r.intParam("roomId"));
                if (room != null) {
                    plot = plot == null ? Routes.plot(d, room) : plot;
                    JsonObject m = copy(new JsonObject(), user, "id", "userId=id", "nickName", "mobile", "avatarUri");
                    copy(m, plot, "roomId", "unitId", "houseId", "gardenId=id");
                    list.add(copy(m, room, "type=userType", "isOldDefault=isDefault"));
                }
            }
            JsonObject o = ok();
            o.add("list", list);
            o.addProperty("isRoomOwner", self.equals(owner(users, r.intParam("roomId"))) ? 1 : 0);
            return o;
        });
        s.route("aapi/rooms/{roomId}/users/{userId}", r -> {
            JsonObject owner = owner(users, r.intParam("roomId"));
            if (r.userId == 0) {
                return unauthorized();
            }
            if (owner == null || owner.get("id").getAsInt() != r.userId) {
                return error(9, "只有业主可以删除成员");
            }
            JsonObject member = find(users, "id", r.intParam("userId"));
            JsonObject room = member == null || member == owner ? null : ownRoom(member, r.intParam("roomId"));
            if (room == null) {
                return error(10, "该成员不存在");
            }
            member.getAsJsonArray("rooms").remove(room);
            return ok();
        });

        // The third-party app asking for authorisation.
        s.route("aapi/getOpenApp", r -> {
            for (JsonElement e : d.getAsJsonArray("openApps")) {
                if (e.getAsJsonObject().get("appId").getAsString().equals(r.param("appId"))) {
                    JsonObject o = ok();
                    o.add("data", e);
                    return o;
                }
            }
            return error(11, "应用不存在");
        });
    }

    /** Copies fields of from into to, each named "name" or "newName=name"; returns to. */
    private static JsonObject copy(JsonObject to, JsonObject from, String... names) {
        for (String name : names) {
            String[] pair = name.split("=");
            to.add(pair[0], from.get(pair[pair.length - 1]));
        }
        return to;
    }

    private static boolean codeMatches(BackendServer s, String mobile, String code) {
        return mobile != null && code != null && code.equals(s.lastCaptcha(mobile));
    }

    private static JsonArray children(JsonArray parents, String key) {
        JsonArray all = new JsonArray();
        parents.forEach(p -> all.addAll(p.getAsJsonObject().getAsJsonArray(key)));
        return all;
    }

    private static JsonObject ownRoom(JsonObject user, int roomId) {
        return find(user.getAsJsonArray("rooms"), "roomId", roomId);
    }

    /** The user who owns the room (user type 1), or null. */
    private static JsonObject owner(JsonArray users, int roomId) {
        for (JsonElement e : users) {
            JsonObject room = ownRoom(e.getAsJsonObject(), roomId);
            if (room != null && room.get("userType").getAsInt() == 1) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Makes the room the user's default one, adding it if new. */
    private static void addRoom(JsonObject user, JsonObject room) {
        JsonArray rooms = user.getAsJsonArray("rooms");
        rooms.forEach(e -> e.getAsJsonObject().addProperty("isDefault", 0));
        JsonObject old = ownRoom(user, room.get("roomId").getAsInt());
        if (old != room) {
            rooms.remove(old);
            rooms.add(room);
        }
        room.addProperty("isDefault", 1);
    }

    private static int decryptId(JsonObject d, String encrypted) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(d.get("roomIdKey").getAsString().getBytes(StandardCharsets.UTF_8), "AES"));
            return Integer.parseInt(new String(cipher.doFinal(Base64.getDecoder().decode(encrypted)), StandardCharsets.UTF_8));
        } catch (Exception | Error e) {
            return 0;
        }
    }
}
