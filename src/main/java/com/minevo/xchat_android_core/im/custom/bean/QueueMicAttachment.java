/*
 * Carries one UserVo under the key "userVo", which packData writes and parseData reads; there is
 * no setter.
 */
package com.minevo.xchat_android_core.im.custom.bean;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;

import com.minevo.xchat_android_core.community.UserVo;

public class QueueMicAttachment extends CustomAttachment {

    private static final Gson GSON = new Gson();

    public QueueMicAttachment() {
    }

    public QueueMicAttachment(int first, int second) {
        super(first, second);
    }
    private UserVo userVo;

    public UserVo getUserVo() {
        return userVo;
    }

    @Override
    protected void parseData(JSONObject data) {
        // The nested user object comes back from getString as JSON text and Gson rebuilds it, so a
        // message without "userVo" leaves userVo null.
        userVo = GSON.fromJson(data.getString("userVo"), UserVo.class);
    }

    @Override
    protected JSONObject packData() {
        JSONObject object = new JSONObject();
        object.put("userVo", JSON.parse(GSON.toJson(userVo)));
        return object;
    }
}
