/*
 * Carries one RoomInfo under the key "roomInfo", exposed as a public field with no accessor.
 */
package com.minevo.xchat_android_core.im.custom.bean;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;

import com.minevo.xchat_android_core.room.bean.RoomInfo;

public class RoomInfoAttachment extends CustomAttachment {

    private static final Gson GSON = new Gson();

    public RoomInfoAttachment() {
    }

    public RoomInfoAttachment(int first, int second) {
        super(first, second);
    }
    public RoomInfo roomInfo;

    @Override
    protected void parseData(JSONObject data) {
        // getString turns the nested object into JSON text for Gson, and a missing key sets
        // roomInfo to null.
        roomInfo = GSON.fromJson(data.getString("roomInfo"), RoomInfo.class);
    }

    @Override
    protected JSONObject packData() {
        JSONObject object = new JSONObject();
        object.put("roomInfo", JSON.parse(GSON.toJson(roomInfo)));
        return object;
    }
}
