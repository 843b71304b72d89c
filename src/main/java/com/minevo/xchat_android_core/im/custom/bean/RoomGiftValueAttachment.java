/*
 * Carries one RoomGiftValue under "roomGiftValue". Unlike several sibling classes, it has a
 * setter, so a caller can fill the value before packing.
 */
package com.minevo.xchat_android_core.im.custom.bean;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;

import com.minevo.xchat_android_core.room.giftvalue.bean.RoomGiftValue;

public class RoomGiftValueAttachment extends CustomAttachment {

    private static final Gson GSON = new Gson();

    public RoomGiftValueAttachment() {
    }

    public RoomGiftValueAttachment(int first, int second) {
        super(first, second);
    }
    private RoomGiftValue roomGiftValue;

    public RoomGiftValue getRoomGiftValue() {
        return roomGiftValue;
    }

    public void setRoomGiftValue(RoomGiftValue roomGiftValue) {
        this.roomGiftValue = roomGiftValue;
    }

    @Override
    protected void parseData(JSONObject data) {
        // Gson parses the nested JSON text returned by getString; when the key is missing, the
        // field becomes null.
        roomGiftValue = GSON.fromJson(data.getString("roomGiftValue"), RoomGiftValue.class);
    }

    @Override
    protected JSONObject packData() {
        JSONObject object = new JSONObject();
        // Converting through Gson and then fastjson stores the bean as a nested object, which is
        // the form parseData reads back.
        object.put("roomGiftValue", JSON.parse(GSON.toJson(roomGiftValue)));
        return object;
    }
}
