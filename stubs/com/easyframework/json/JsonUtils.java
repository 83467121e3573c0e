// Stand-in for the easyframework library (not served by any registry): the members the app calls.
package com.easyframework.json;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/** JSON through Gson; an empty or null text reads as null. */
public final class JsonUtils {
    private static final Gson GSON = new Gson();

    public static String toJson(Object value) {
        return GSON.toJson(value);
    }

    public static String toJson(Object value, Type type) {
        return GSON.toJson(value, type);
    }

    public static <T> T fromJson(String json, Type type) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        return GSON.fromJson(json, type);
    }

    public static <T> T fromJson(String json, Class<T> type) {
        return fromJson(json, (Type) type);
    }
}
