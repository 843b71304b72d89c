/*
 * Keeps a nested Result, made of notice text and a room uid, under the key "result", which
 * parseData and packData both use.
 */
package com.minevo.xchat_android_core.im.custom.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;

/**
 * 家族PK开始的通知: msgContent, 进入的房间roomUid
 */
public class PKStartNoticeAttachment extends CustomAttachment {

    private static final Gson GSON = new Gson();
    private Result result;

    public PKStartNoticeAttachment() {
    }

    public PKStartNoticeAttachment(int first, int second) {
        super(first, second);
    }

    public Result getResult() {
        return result;
    }

    @Override
    protected void parseData(JSONObject data) {
        result = GSON.fromJson(data.getString("result"), Result.class);
    }

    @Override
    protected JSONObject packData() {
        JSONObject object = new JSONObject();
        object.put("result", JSON.parse(GSON.toJson(result)));
        return object;
    }

    /**
     * Gson sets msgContent and roomUid by field name through reflection, since Result has no
     * setters; a message without roomUid yields 0 because the field is a primitive long.
     */
    public static class Result {
        private String msgContent;
        private long roomUid;

        public String getMsgContent() {
            return msgContent;
        }

        public long getRoomUid() {
            return roomUid;
        }
    }
}
