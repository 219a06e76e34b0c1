/*
 * Converts between JSON text and objects through one shared Gson instance; the TypeToken overloads
 * keep generic type arguments, such as a List element type, that a Class cannot carry.
 */
package com.melvidex.everyenjoy.library.http.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

/**
 * JSON through one shared Gson instance.
 */
public final class JsonUtil {

    private static final Gson GSON = new Gson();

    private JsonUtil() {
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }

    public static <T> T fromJson(String json, TypeToken<T> typeToken) {
        return GSON.fromJson(json, typeToken.getType());
    }

    /**
     * Gives the same result as the TypeToken overload of fromJson, which it calls.
     */
    public static <T> T fromJsonByType(String json, TypeToken<T> typeToken) {
        return fromJson(json, typeToken);
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }
}
