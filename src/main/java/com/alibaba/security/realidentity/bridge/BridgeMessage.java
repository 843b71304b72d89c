/*
 * Converts bridge messages between JSON text and plain objects: parseList turns a JSON array of
 * message objects into BridgeMessage instances field by field, and toJson writes one instance back
 * as a JSON object with the same five keys. A parse failure is printed and reported as a track log
 * that carries the raw input text.
 */
package com.alibaba.security.realidentity.bridge;

import com.alibaba.security.common.track.model.TrackLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * jsbridge 传输协议
 */
public class BridgeMessage {
    private final static String TAG = "BridgeMessage";

    public String callbackId;
    public String data;
    public String handlerName;
    public String responseData;
    public String responseId;
    private final int retryCount;

    public BridgeMessage() {
        this.retryCount = 0;
    }

    /**
     * json字符串转为 BridgeMessage 列表
     *
     * @param messageJson 消息列表 json 字符串
     * @return 消息列表，解析失败时返回已解析的部分
     */
    public static List<BridgeMessage> parseList(String messageJson) {
        // Filled as each element is read, so a failure partway still returns the messages before
        // it; for an array whose second element is not an object, one message comes back.
        List<BridgeMessage> list = new ArrayList<BridgeMessage>();
        try {
            JSONArray array = new JSONArray(messageJson);
            for (int i = 0; i < array.length(); i++) {
                BridgeMessage m = new BridgeMessage();

                JSONObject object = array.getJSONObject(i);

                // A key missing from the object leaves its field null instead of throwing.
                m.handlerName = object.has("handlerName") ? object.getString("handlerName") : null;
                m.callbackId = object.has("callbackId") ? object.getString("callbackId") : null;
                m.responseData = object.has("responseData") ? object.getString("responseData") : null;
                m.responseId = object.has("responseId") ? object.getString("responseId") : null;
                m.data = object.has("data") ? object.getString("data") : null;
                list.add(m);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            TrackManager.RPVerifyManager.getInstance().reportTrack(TrackLog.createSimpleSdk(TAG, "exception", messageJson));
        }
        return list;
    }

    public final String toJson() {
        JSONObject object = new JSONObject();

        try {
            // org.json drops a key when it is put with a null value, so unset fields are left out
            // of the output.
            object.put("callbackId", this.callbackId);
            object.put("data", this.data);
            object.put("handlerName", this.handlerName);
            object.put("responseData", this.responseData);
            object.put("responseId", this.responseId);

            return object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Returned only when a put throws.
        return null;
    }

}
