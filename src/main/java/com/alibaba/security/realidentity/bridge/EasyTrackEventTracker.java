/*
 * Buffers tracking events in one static string and uploads them in batches to the event endpoint.
 * The entry points logWithParams, logSimple and reportExtras each build a parameter map and call
 * logEvent. logEvent stamps time and name, flattens the map to URL-encoded key=value pairs joined
 * by commas, and appends the result to pendingEvents behind a "|:|" separator. Past 1024
 * characters the buffer is flushed at once; otherwise a flush is posted through handler ten
 * seconds later. flushEvents splits the buffer back into event strings and clears it, and
 * postEvents rebuilds them as ts/name/details objects sent with the static token and clientInfo,
 * which setToken and setClientInfo fill.
 */
package com.alibaba.security.realidentity.bridge;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.alibaba.security.realidentity.http.HttpManager;

import rp.verify.log.Logger2;
import com.minevo.xchat_android_library.utils.json.JsonUtils;

/**
 * 服务器事件上报日志. 日志以事件流形式组织
 */
public final class EasyTrackEventTracker extends EasyTrackLogger {

    /**
     * Sent as verifyToken with every upload; static, so shared by all instances, and null until
     * setToken runs.
     */
    private static String token;

    /**
     * EVENT_SEPARATOR joins events in the buffer and EVENT_SPLIT_REGEX is the same three
     * characters escaped for String.split; changing one needs the matching change in the other.
     */
    private static String EVENT_SEPARATOR = "|:|";
    private static JSONObject clientInfo;
    private static String EVENT_SPLIT_REGEX = "\\|:\\|";
    private static boolean flushScheduled = false;
    /**
     * Holds the serialized events not yet uploaded, e.g. "__name=a,source=0|:|__name=b,source=1";
     * static, so events from every tracker instance land in one batch.
     */
    private static StringBuffer pendingEvents = new StringBuffer();

    /**
     * Posted by logEvent with a 10000 ms delay and removed at the start of flushEvents, so any
     * flush, immediate or delayed, cancels the pending timer.
     */
    private Runnable flushRunnable = new Runnable() {
        @Override
        public void run() {
            flushEvents();
        }
    };

    /**
     * 将参数组合成key=val,key2=val2..形式
     */
    private static String joinParams(Map<String, Object> params) {
        // Builds "k1=v1,k2=v2" in the map's iteration order, which HashMap does not fix. Keys and
        // values are URL-encoded, so a "," or "=" inside them survives buildEventsParam's split.
        StringBuffer paramStrings = new StringBuffer(); // 参数字符串
        boolean isFirstParam = true;
        for (String key : params.keySet()) {
            Object value = params.get(key);
            String valueString = valueToString(value);
            String keyString = valueToString(key);

            if (valueString == null || keyString == null) {
                continue;
            }

            if (isFirstParam) {
                isFirstParam = false;
                paramStrings.append(encodeItem(keyString) + "=" + encodeItem(valueString));
            } else {
                paramStrings.append(",");
                paramStrings.append(encodeItem(keyString) + "=" + encodeItem(valueString));
            }
        }
        return paramStrings.toString();
    }

    /**
     * Falls back to the raw string if UTF-8 is unsupported; URL encoding turns a space into '+',
     * ',' into %2C, '=' into %3D and '|' into %7C, so no encoded item can contain the event or
     * pair separators.
     */
    private static String encodeItem(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return s;
        }
    }

    /**
     * Inverse of encodeItem; catches any Exception because a malformed % sequence throws
     * IllegalArgumentException, and the undecoded string is kept then.
     */
    private static String decodeItem(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    /**
     * 将放入Object进行转换String, null转为空字符串
     */
    private static String valueToString(Object value) {

        // A null value becomes the empty string, so this method never returns null and a null map
        // value is still written as "key=".
        if (value == null) {
            value = "";
        }

        if (value instanceof String) {
            return (String) value;
        }

        if (value instanceof Integer) {
            return value + "";
        }
        if (value instanceof Long) {
            return value + "";
        }
        if (value instanceof Double) {
            return value + "";
        }
        if (value instanceof Float) {
            return value + "";
        }
        // Short and Byte are widened to int before concatenation, giving the same decimal text as
        // their own toString.
        if (value instanceof Short) {
            return (int) ((Short) value).shortValue() + "";
        }
        if (value instanceof Byte) {
            return (int) ((Byte) value).byteValue() + "";
        }
        if (value instanceof Boolean) {
            return ((Boolean) value).toString();
        }
        if (value instanceof Character) {
            return ((Character) value).toString();
        }

        // Any other type, such as a map or a JSONObject, falls back to its own toString.
        return value.toString();
    }

    public static void setToken(String token) {
        EasyTrackEventTracker.token = token;
    }

    /**
     * 发布事件列表
     *
     * @param eventsParams 事件列表
     */
    private static void postEvents(JSONArray eventsParams) {
        // The map becomes a JSONObject in toJsonString; clientInfo is nested as an object rather
        // than a quoted string, and org.json drops a key whose value is null, so a missing token
        // or clientInfo leaves that key out of the body.
        Map<String, Object> body = new HashMap<String, Object>();
        body.put("verifyToken", token);
        body.put("clientInfo", clientInfo);
        body.put("events", buildEventsParam(eventsParams));
        // The base URL comes from the RPVerifyManager singleton at upload time; the path is fixed.
        HttpManager.getInstance().request(RPVerifyManager.InstanceHolder.getInstance().baseUrl,
                "/cloud/auth/wireless/event", toJsonString(body), null, false, true);
    }

    /**
     * 将事件字符串数组转成包含ts、name、details的事件对象数组
     *
     * @param events 事件字符串数组
     * @return 事件对象数组
     */
    private static JSONArray buildEventsParam(JSONArray events) {
        if (events == null) {
            return events;
        }
        JSONArray eventParams = new JSONArray();
        for (int i = 0; i < events.length(); i++) {
            try {
                String eventStr = String.valueOf(events.get(i));
                // Example: "__name=start,source=0,k=a%2Cb" gives name "start", details
                // "source:0|k:a,b" and the current time as ts; a real ',' or '=' was encoded by
                // joinParams, so splitting on the raw characters is safe.
                String[] items = eventStr.split(",");
                JSONObject eventParam = new JSONObject();
                String timeStamp = null;
                String eventName = null;
                StringBuffer detail = new StringBuffer();
                for (String item : items) {
                    if (item == null) {
                        continue;
                    }
                    String[] value = item.split("=");
                    // An item starting with __ts or __name but holding no '=' falls through into
                    // details as plain text.
                    if (value.length > 1 && (item.startsWith("__ts") || item.startsWith("__name"))) {
                        if (item.startsWith("__ts")) {
                            timeStamp = decodeItem(value[1]);
                        } else {
                            eventName = decodeItem(value[1]);
                        }
                        continue;
                    }
                    if (detail.length() > 0) {
                        detail.append("|");
                    }
                    if (value.length > 1) {
                        detail.append(decodeItem(value[0]) + ":" + decodeItem(value[1]));
                    } else {
                        detail.append(decodeItem(item));
                    }
                }
                // A missing __ts takes the upload time instead, and a missing name is sent as the
                // text "null".
                if (timeStamp == null) {
                    timeStamp = currentTimestamp();
                }
                eventName = eventName == null ? "null" : String.valueOf(eventName);
                eventParam.put("ts", timeStamp);
                eventParam.put("name", eventName);
                eventParam.put("details", detail.toString());
                eventParams.put(eventParam);
            } catch (JSONException e) {
                Logger2.error("RPEasyTrack", "[toEventsParam]" + e.getMessage());
                e.printStackTrace();
            }
        }
        return eventParams;
    }

    /**
     * 设置客户端信息
     *
     * @param clientInfoString 客户端信息JSON字符串
     */
    public static void setClientInfo(String clientInfoString) {
        clientInfo = JsonUtils.parseJsonObject(clientInfoString);
    }

    /**
     * Map 2 JsonString
     */
    private static String toJsonString(Map maps) {
        JSONObject jsonObject = toJsonObject(maps);
        if (jsonObject == null) {
            return "";
        }
        return jsonObject.toString();
    }

    /**
     * 获取当前日期
     *
     * @return yyyy-MM-dd HH:mm:ss日期
     */
    private static String currentTimestamp() {
        Date day = new Date();
        // Uses the device's default locale and time zone at second precision; a new
        // SimpleDateFormat per call means no formatter instance is shared between threads.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(day);
    }

    /**
     * Map2JsonObject
     */
    private static JSONObject toJsonObject(Map maps) {
        if (maps == null) {
            return null;
        }
        JSONObject jsonObject = new JSONObject();
        for (Object element : maps.entrySet()) {
            Map.Entry entry = (Map.Entry) element;
            // Keys are cast to String, so a map with other key types throws ClassCastException
            // here; a value that put rejects, such as a NaN double, is skipped after its trace is
            // printed.
            String key = (String) entry.getKey();
            Object value = entry.getValue();
            try {
                jsonObject.put(key, value);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return jsonObject;
    }

    /**
     * 将事件加入待上报缓存, 缓存过大时立即上报, 否则延迟上报
     *
     * @param step     事件来源
     * @param stepDesc 事件名
     * @param eventId  事件ID
     * @param extend   附加参数
     */
    @Override
    public void logEvent(int step, String stepDesc, String eventId, Map<String, Object> extend) {
        // putAll(extend) runs after the built-in keys, so an extend key named __ts, __name, source
        // or eventId replaces the built-in value; extend must not be null, since HashMap.putAll
        // throws NullPointerException on null.
        HashMap<String, Object> param = new HashMap<String, Object>();
        param.put("__ts", currentTimestamp());
        param.put("__name", String.valueOf(stepDesc));
        // Source is 0 from logWithParams, 1 from logSimple and 2 from reportExtras.
        param.put("source", step);
        if (eventId != null) {
            param.put("eventId", eventId);
        }
        param.putAll(extend);
        String paramsString = joinParams(param);
        // The separator goes only between events, so the buffer never starts with "|:|" and the
        // later split yields no empty first element.
        if (EasyTrackEventTracker.pendingEvents.length() > 0) {
            EasyTrackEventTracker.pendingEvents.append(EVENT_SEPARATOR);
        }
        pendingEvents.append(paramsString);
        // 日志过多 上报发送
        if (pendingEvents.length() > 1024) {
            flushEvents();
            return;
        }
        if (!flushScheduled) {
            // With flushScheduled false, each event below the threshold posts flushRunnable again;
            // removeCallbacks in flushEvents clears every posted copy at once.
            handler.postDelayed(flushRunnable, 10000);
        }
    }

    /**
     * 日志打点
     */
    @Override
    public void logWithParams(String stepDesc, String subType, Object arg1, Object arg2, Object arg3,
                              HashMap<String, String> extend) {
        // Null args are left out, and extend's entries are merged afterwards, so an extend key
        // arg1 replaces the arg1 given here; subType becomes the eventId.
        Map<String, Object> params = new HashMap<String, Object>();
        if (arg1 != null) {
            params.put("arg1", arg1);
        }
        if (arg2 != null) {
            params.put("arg2", arg2);
        }
        if (arg3 != null) {
            params.put("arg3", arg3);
        }
        if (extend != null) {
            params.putAll(extend);
        }

        logEvent(0, stepDesc, subType, params);
    }

    /**
     * 日志打点
     */
    @Override
    public void logSimple(String stepDesc, String subType, HashMap<String, String> extend) {
        // Unlike logWithParams, extend is not checked here, so a null map throws
        // NullPointerException in putAll.
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.putAll(extend);

        logEvent(1, stepDesc, subType, params);
    }

    /**
     * 以liveness事件上报附加信息
     */
    @Override
    public void reportExtras(Map<String, Object> snapshots) {
        HashMap<String, Object> extra = new HashMap<String, Object>();
        if (snapshots != null) {
            extra.putAll(snapshots);
        }

        // eventId is null, so no eventId key is added; a null snapshots map simply yields an event
        // with only the built-in keys.
        logEvent(2, "liveness", null, extra);
    }

    /**
     * 上报缓存的事件并清空缓存
     */
    public void flushEvents() {
        // Removing the delayed runnable first means an immediate flush also cancels the pending
        // timer.
        handler.removeCallbacks(flushRunnable);

        if (pendingEvents.length() == 0) {
            return;
        }

        JSONArray sendingEvents = new JSONArray();

        String utf8StringPendingEvents = null;
        try {
            // Round-trips the buffer through UTF-8 bytes; if that throws, splitEvents stays null,
            // an empty array is posted, and the buffered events are still discarded by
            // setLength(0) below.
            byte[] bs = pendingEvents.toString().getBytes("UTF-8");
            utf8StringPendingEvents = new String(bs, "UTF-8");
        } catch (Exception e) {
            Logger2.error("RPEasyTrack", String.valueOf(e.getMessage()));
        }
        String[] splitEvents = null;
        if (utf8StringPendingEvents != null) {
            splitEvents = utf8StringPendingEvents.split(EVENT_SPLIT_REGEX);
        }
        if (splitEvents != null) {
            for (String e : splitEvents) {
                sendingEvents.put(e);
            }
        }
        // Cleared only after the copy, so events logged from now on start a fresh batch.
        pendingEvents.setLength(0);

        if (clientInfo != null) {
            postEvents(sendingEvents);
        } else {
            Map<String, Object> requestTopParams = new HashMap<String, Object>();
            requestTopParams.put("verifyToken", token);
            if (clientInfo != null) {
                clientInfo = JsonUtils.parseJsonObject(clientInfo.toString()); // 深拷贝
            }

            postEvents(sendingEvents);
        }
    }
}
