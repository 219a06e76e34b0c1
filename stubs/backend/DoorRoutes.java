// Stand-in for the app's backend: doors and lifts over Bluetooth (rights, records, shares, the garden's door switch).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.time.ZoneId;

import static backend.BackendServer.error;
import static backend.BackendServer.find;
import static backend.BackendServer.ok;

final class DoorRoutes {
    private DoorRoutes() {
    }

    static void register(BackendServer s) {
        JsonObject d = s.data();

        // The user's door rights with their end dates (21 = none at all).
        s.route("aapi/doorDeviceRight", r -> {
            if (r.userId == 0) {
                return BackendServer.unauthorized();
            }
            JsonArray doors = new JsonArray();
            for (JsonElement e : d.getAsJsonArray("doorRights")) {
                JsonObject right = e.getAsJsonObject();
                if (right.get("userId").getAsInt() != r.userId) {
                    continue;
                }
                JsonObject door = find(d.getAsJsonArray("doors"), "id", right.get("doorId").getAsInt());
                JsonObject m = new JsonObject();
                m.addProperty("id", right.get("id").getAsInt());
                m.addProperty("userId", r.userId);
                m.addProperty("doorDeviceId", door.get("id").getAsString());
                m.addProperty("doorMacName", door.get("mac").getAsString());
                m.addProperty("doorName", door.get("name").getAsString());
                m.addProperty("gardenName", gardenName(d, door.get("gardenId").getAsInt()));
                m.addProperty("endDate", endOf(right.get("endDate").getAsString()));
                JsonArray sons = new JsonArray();
                for (JsonElement son : door.getAsJsonArray("sons")) {
                    JsonObject o = son.getAsJsonObject().deepCopy();
                    o.addProperty("doorDeviceId", door.get("id").getAsInt());
                    sons.add(o);
                }
                m.add("doorDeviceSons", sons);
                doors.add(m);
            }
            if (doors.size() == 0) {
                return error(21, "暂无门禁权限");
            }
            JsonObject o = ok();
            o.add("doors", doors);
            return o;
        });

        // The user's lift rights: the floors they may call and the end date (21 = none at all).
        s.route("aapi/liftRight", r -> {
            if (r.userId == 0) {
                return BackendServer.unauthorized();
            }
            JsonArray lifts = new JsonArray();
            for (JsonElement e : d.getAsJsonArray("liftRights")) {
                JsonObject right = e.getAsJsonObject();
                if (right.get("userId").getAsInt() != r.userId) {
                    continue;
                }
                JsonObject lift = find(d.getAsJsonArray("lifts"), "id", right.get("liftId").getAsInt());
                JsonObject m = new JsonObject();
                m.addProperty("id", right.get("id").getAsInt());
                m.addProperty("userId", r.userId);
                m.addProperty("liftId", lift.get("id").getAsInt());
                m.addProperty("liftMacName", lift.get("mac").getAsString());
                m.addProperty("liftName", lift.get("name").getAsString());
                m.addProperty("floor", right.get("floors").getAsString());
                m.addProperty("endDate", endOf(right.get("endDate").getAsString()));
                lifts.add(m);
            }
            if (lifts.size() == 0) {
                return error(21, "暂无梯控权限");
            }
            JsonObject o = ok();
            o.add("lifts", lifts);
            return o;
        });

        // An attempt to open a door, as it happened.
        s.route("aapi/doorRecord", r -> {
            if (r.userId == 0) {
                return BackendServer.unauthorized();
            }
            JsonObject record = new JsonObject();
            r.params.forEach(record::addProperty);
            d.getAsJsonArray("doorRecords").add(record);
            return ok();
        });

        // Records kept while offline, sent later as a JSON array.
        s.route("aapi/doorRecordOffline", r -> keep(d.getAsJsonArray("doorRecords"), r.param("data")));
        s.route("aapi/liftRecord", r -> keep(d.getAsJsonArray("liftRecords"), r.param("data")));

        // A share id registered before the WeChat card is sent.
        s.route("aapi/userWxAppShare", r -> {
            if (r.param("shareId") == null || !r.param("shareId").matches("[1-9]\\d{15}")) {
                return error(1, "分享码无效");
            }
            JsonObject share = new JsonObject();
            share.addProperty("userId", r.intParam("userId"));
            share.addProperty("shareId", r.param("shareId"));
            d.getAsJsonArray("shares").add(share);
            return ok();
        });

        // Whether the garden has the door feature ("0"); the stand-in's gardens have it only when a test adds it.
        s.route("aapi/garden/check", r -> {
            JsonObject o = ok();
            boolean bought = false;
            for (JsonElement e : d.getAsJsonArray("doorGardens")) {
                bought |= e.getAsInt() == r.intParam("gardenid");
            }
            o.addProperty("bindflag", bought ? "0" : "1");
            return o;
        });
    }

    /** The last moment of a day, as the app compares rights with its clock. */
    private static long endOf(String isoDate) {
        return LocalDate.parse(isoDate).plusDays(1).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli() - 1;
    }

    private static String gardenName(JsonObject d, int gardenId) {
        return find(d.getAsJsonArray("gardens"), "id", gardenId).get("name").getAsString();
    }

    private static JsonObject keep(JsonArray into, String data) {
        JsonArray records;
        try {
            records = JsonParser.parseString(String.valueOf(data)).getAsJsonArray();
        } catch (RuntimeException notAnArray) {
            return error(1, "记录格式错误");
        }
        into.addAll(records);
        return ok();
    }
}
