/*
 * Converts between JSON text and Java objects using one shared Gson instance with default
 * settings. The methods differ in how they treat bad input. parseObject lets Gson's exceptions
 * reach the caller. parseList, parseObjectSafe and parseJsonObject return null instead: parseList
 * always logs the error, and parseObjectSafe logs only when asked. parseJsonObject uses the
 * org.json parser rather than Gson.
 */
package com.minevo.xchat_android_library.utils.json;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import com.minevo.xchat_android_library.utils.log.LogUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class JsonUtils {

    /**
     * Gson instances are thread-safe, so a single static instance serves every call.
     */
    private static Gson gson = new GsonBuilder().create();
    private static JsonParser jsonParser = new JsonParser();

    public static <T extends Serializable> List<T> parseList(String text, Class<T> cls) {
        JsonParser parser = new JsonParser();
        try {
            // getAsJsonArray throws when the top level is not an array, so an object or primitive
            // lands in the catch and yields null. Each array element is then bound to cls on its
            // own.
            JsonArray array = parser.parse(text).getAsJsonArray();
            List<T> list = new ArrayList<T>();
            Iterator<JsonElement> i = array.iterator();
            while (i.hasNext()) {
                JsonElement element = i.next();
                list.add(gson.fromJson(element, cls));
            }
            return list;
        } catch (Exception e) {
            LogUtils.error(JsonUtils.class, e);
        }
        return null;
    }

    public static <T extends Serializable> T parseObject(String text, Class<T> cls) {
        // Malformed text or a type mismatch throws Gson's runtime exception to the caller.
        return gson.fromJson(text, cls);
    }

    public static String toJson(Object object) {
        return gson.toJson(object);
    }

    /** Like parseObject for any class, but null when the text doesn't parse (logged if logError). */
    public static <T> T parseObjectSafe(String text, Class<T> cls, boolean logError) {
        try {
            return gson.fromJson(text, cls);
        } catch (RuntimeException e) {
            if (logError) {
                LogUtils.error(JsonUtils.class, e);
            }
            return null;
        }
    }

    /** The text as an org.json object, or null when it isn't one. */
    public static org.json.JSONObject parseJsonObject(String text) {
        try {
            return new org.json.JSONObject(text);
        } catch (org.json.JSONException | RuntimeException e) {
            return null;
        }
    }
}
