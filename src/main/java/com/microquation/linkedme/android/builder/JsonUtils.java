/*
 * Turns a JSONObject into a string for sending: escapeStrings copies it into a new object,
 * backslash-escaping newline, carriage return and double quote in top-level string values, and
 * addSource adds a "source" entry of "Android" and serializes it. toSourcedJson runs them in that
 * order, so the caller's object is left unmodified.
 */
package com.microquation.linkedme.android.builder;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON 处理工具
 */
public class JsonUtils {


    public static String toSourcedJson(JSONObject inputObject) {
        return addSource(escapeStrings(inputObject));
    }

    /**
     * A null input becomes a new object; otherwise the input itself is changed and any existing
     * "source" value is overwritten.
     */
    public static String addSource(JSONObject inputObject) {
        if (inputObject == null) {
            inputObject = new JSONObject();
        }
        try {
            inputObject.put("source", "Android");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return inputObject.toString();
    }

    public static JSONObject escapeStrings(JSONObject inputObject) {
        final JSONObject escapedJSONObject = new JSONObject();
        if (inputObject != null) {
            Iterator<String> keys = inputObject.keys();
            while (keys.hasNext()) {
                String key = keys.next();

                try {
                    Object value;
                    if (inputObject.has(key) && inputObject.get(key)
                            .getClass()
                            .equals(String.class)) {
                        value = inputObject.getString(key)
                                .replace("\n", "\\n")
                                .replace("\r", "\\r")
                                .replace("\"", "\\\"");
                        escapedJSONObject.put(key, value);
                    } else if (inputObject.has(key)) {
                        value = inputObject.get(key);
                        escapedJSONObject.put(key, value);
                    }
                } catch (JSONException ignore) {

                }
            }
        }
        return escapedJSONObject;
    }


}
