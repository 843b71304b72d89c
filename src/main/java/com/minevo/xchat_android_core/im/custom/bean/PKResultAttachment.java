/*
 * Wraps one ClanPkResult under the key "result". It has a getter but no setter, so parseData is
 * what fills it.
 */
package com.minevo.xchat_android_core.im.custom.bean;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;

import com.minevo.xchat_android_core.room.bean.ClanPkResult;

public class PKResultAttachment extends CustomAttachment {

    private static final Gson GSON = new Gson();

    public PKResultAttachment() {
    }

    public PKResultAttachment(int first, int second) {
        super(first, second);
    }
    private ClanPkResult result;

    public ClanPkResult getResult() {
        return result;
    }

    @Override
    protected void parseData(JSONObject data) {
        result = GSON.fromJson(data.getString("result"), ClanPkResult.class);
    }

    @Override
    protected JSONObject packData() {
        JSONObject object = new JSONObject();
        // The value goes through Gson text and then fastjson parsing, so "result" is packed as a
        // nested object that parseData can read back with getString.
        object.put("result", JSON.parse(GSON.toJson(result)));
        return object;
    }
}
