/*
 * Converts objects to and from JSON through one shared Gson instance; Utils uses it to read the
 * stored PickedState.
 */
package com.aries.software.dmv.common;

import com.google.gson.Gson;

public class JsonUtils {
    private static final Gson GSON = new Gson();

    public static String jsonStringFromObject(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T objectFromJsonString(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }
}
