// Stand-in for the app's backend: remote doors, the third-party (XL) door and lift rights, and the uni-app mini programs.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneId;

import static backend.BackendServer.error;
import static backend.BackendServer.expired;
import static backend.BackendServer.notFound;
import static backend.BackendServer.ok;
import static backend.BackendServer.zipped;

final class UniRoutes {
    private UniRoutes() {
    }

    static void register(BackendServer s) {
        JsonObject d = s.data();

        // The remote doors of a garden that the user has a valid right to.
        s.route("aapi/openDoorRightList", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : d.getAsJsonArray("netDoors")) {
                JsonObject door = e.getAsJsonObject();
                if (door.get("GardenId").getAsInt() == r.intParam("gardenId") && mayOpen(door, r.intParam("userId"))) {
                    JsonObject o = door.deepCopy();
                    o.remove("rights");
                    o.remove("lastOpenedBy");
                    list.add(o);
                }
            }
            JsonObject o = ok();
            o.add("data", list);
            return o;
        });
        // The door opens for a user with a right to it; the state tells whether the user's last command opened it.
        s.route("aapi/openDoor", r -> {
            JsonObject door = netDoor(d, r.param("deviceName"), r.intParam("doorId"));
            if (door == null) {
                return error(1, "门禁不存在");
            }
            if (!mayOpen(door, r.intParam("userId"))) {
                return error(2, "您没有该门禁的开门权限");
            }
            door.addProperty("lastOpenedBy", r.intParam("userId"));
            return ok();
        });
        s.route("aapi/openDoorState", r -> {
            JsonObject door = netDoor(d, r.param("deviceName"), r.intParam("doorId"));
            if (door == null) {
                return error(1, "门禁不存在");
            }
            JsonObject o = ok();
            boolean opened = door.has("lastOpenedBy") && door.get("lastOpenedBy").getAsInt() == r.intParam("userId");
            o.addProperty("openDoorState", opened ? 1 : 0);
            return o;
        });

        // The third-party keys of the gardens the user lives in, and the user's door and lift rights there.
        s.route("aapi/getXlTokenByUser/{userId}/{type}", r -> {
            JsonObject user = BackendServer.find(d.getAsJsonArray("users"), "id", r.intParam("userId"));
            JsonArray keys = new JsonArray();
            for (JsonElement room : user == null ? new JsonArray() : user.getAsJsonArray("rooms")) {
                int gardenId = Routes.plot(d, room.getAsJsonObject()).get("id").getAsInt();
                JsonObject key = BackendServer.find(d.getAsJsonArray("xlKeys"), "GardenId", gardenId);
                if (key != null && !keys.contains(key)) {
                    keys.add(key);
                }
            }
            JsonObject o = ok();
            o.add("data", keys);
            return o;
        });
        s.route("aapi/doorDeviceRight3rd", r -> xlRights(d, r.intParam("userId"), "door"));
        s.route("aapi/liftDeviceRight3rd", r -> xlRights(d, r.intParam("userId"), "lift"));
        // The highest QR code number a phone has used; the app numbers its next code after it.
        s.route("aapi/getXlNumberByPhone/{phone}/{count}", r -> {
            JsonObject numbers = d.getAsJsonObject("xlNumbers");
            int used = numbers.has(r.param("phone")) ? numbers.get(r.param("phone")).getAsInt() : 0;
            numbers.addProperty(r.param("phone"), Math.max(used, r.intParam("count")));
            JsonObject o = ok();
            o.addProperty("number", numbers.get(r.param("phone")).getAsInt());
            return o;
        });

        // The newest version of a mini program, and its package (a .wgt: a zip holding manifest.json).
        s.route("aapi/upgradeByUniapp", r -> {
            JsonObject app = uniApp(d, r.param("appId"));
            if (app == null) {
                return error(1, "小程序不存在");
            }
            JsonObject o = ok();
            o.addProperty("VersionCode", app.get("versionCode").getAsInt());
            o.addProperty("Uri", "http://" + r.host + "/uniapp/" + app.get("appId").getAsString() + "_" + app.get("versionCode").getAsInt() + ".wgt");
            return o;
        });
        s.route("uniapp/{file}", r -> {
            JsonObject app = uniApp(d, r.param("file").replaceAll("_\\d+\\.wgt$", ""));
            if (app == null || !r.param("file").endsWith("_" + app.get("versionCode").getAsInt() + ".wgt")) {
                return notFound("no such package");
            }
            JsonObject manifest = new JsonObject();
            manifest.addProperty("id", app.get("appId").getAsString());
            manifest.addProperty("name", app.get("name").getAsString());
            JsonObject version = new JsonObject();
            version.addProperty("name", app.get("versionName").getAsString());
            version.addProperty("code", app.get("versionCode").getAsInt());
            manifest.add("version", version);
            app.addProperty("downloads", app.has("downloads") ? app.get("downloads").getAsInt() + 1 : 1);
            return zipped("manifest.json", manifest);
        });
    }

    private static JsonObject xlRights(JsonObject d, int userId, String kind) {
        JsonArray list = new JsonArray();
        for (JsonElement e : d.getAsJsonArray("xlRights")) {
            JsonObject right = e.getAsJsonObject();
            if (right.get("userId").getAsInt() == userId && right.get("kind").getAsString().equals(kind)) {
                JsonObject o = new JsonObject();
                o.add("GardenId", right.get("GardenId"));
                o.addProperty("EndDate", LocalDate.parse(right.get("validUntil").getAsString())
                        .atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli());
                o.add("Floor", right.get("Floor"));
                o.add("XlDeviceNum", right.get("XlDeviceNum"));
                list.add(o);
            }
        }
        JsonObject o = ok();
        o.add("data", list);
        return o;
    }

    private static JsonObject uniApp(JsonObject d, String appId) {
        for (JsonElement e : d.getAsJsonArray("uniApps")) {
            if (e.getAsJsonObject().get("appId").getAsString().equals(appId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject netDoor(JsonObject d, String deviceName, int doorId) {
        for (JsonElement e : d.getAsJsonArray("netDoors")) {
            JsonObject door = e.getAsJsonObject();
            if (door.get("YcDeviceName").getAsString().equals(deviceName) && door.get("YcDoorId").getAsInt() == doorId) {
                return door;
            }
        }
        return null;
    }

    private static boolean mayOpen(JsonObject door, int userId) {
        for (JsonElement e : door.getAsJsonArray("rights")) {
            JsonObject right = e.getAsJsonObject();
            if (right.get("userId").getAsInt() == userId && !expired(right.get("validUntil").getAsString())) {
                return true;
            }
        }
        return false;
    }
}
