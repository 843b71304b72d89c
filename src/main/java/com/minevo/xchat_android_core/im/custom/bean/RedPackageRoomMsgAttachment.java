/*
 * Wraps one RedEnvelopeRoomMsg under "redEnvelopeRoomMsg". The key in parseData and packData must
 * match for a packed attachment to parse back.
 */
package com.minevo.xchat_android_core.im.custom.bean;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;

import com.minevo.xchat_android_core.redpackage.RedEnvelopeRoomMsg;

public class RedPackageRoomMsgAttachment extends CustomAttachment {

    private static final Gson GSON = new Gson();

    public RedPackageRoomMsgAttachment() {
    }

    public RedPackageRoomMsgAttachment(int first, int second) {
        super(first, second);
    }
    private RedEnvelopeRoomMsg redEnvelopeRoomMsg;

    public RedEnvelopeRoomMsg getRedEnvelopeRoomMsg() {
        return redEnvelopeRoomMsg;
    }

    @Override
    protected void parseData(JSONObject data) {
        // Gson receives the nested object's JSON text, and a missing key produces a null field
        // rather than an exception.
        redEnvelopeRoomMsg = GSON.fromJson(data.getString("redEnvelopeRoomMsg"), RedEnvelopeRoomMsg.class);
    }

    @Override
    protected JSONObject packData() {
        JSONObject object = new JSONObject();
        object.put("redEnvelopeRoomMsg", JSON.parse(GSON.toJson(redEnvelopeRoomMsg)));
        return object;
    }
}
