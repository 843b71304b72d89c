// Stand-in for the old Aliyun SLS Android SDK's LogGroup (not served): logs sharing a topic and source, sent together as JSON.
package com.aliyun.sls.android.sdk.model;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LogGroup {
    private final String topic;
    private final String source;
    private final List<Log> logs = new ArrayList<>();

    public LogGroup(String topic, String source) {
        this.topic = topic;
        this.source = source;
    }

    public void PutLog(Log log) {
        logs.add(log);
    }

    public String LogGroupToJsonString() {
        try {
            JSONObject json = new JSONObject();
            json.put("__topic__", topic);
            json.put("__source__", source);
            JSONArray array = new JSONArray();
            for (Log log : logs) {
                JSONObject entry = new JSONObject();
                for (Map.Entry<String, Object> e : log.GetContent().entrySet()) {
                    entry.put(e.getKey(), String.valueOf(e.getValue()));
                }
                array.put(entry);
            }
            json.put("__logs__", array);
            return json.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
