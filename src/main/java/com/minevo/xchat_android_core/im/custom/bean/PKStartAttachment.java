/*
 * Wraps one ClanPkStartInfo under "clanPkStartInfo", and only parseData fills it because there is
 * no setter.
 */
package com.minevo.xchat_android_core.im.custom.bean;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;

import com.minevo.xchat_android_core.room.bean.ClanPkStartInfo;

public class PKStartAttachment extends CustomAttachment {

    private static final Gson GSON = new Gson();

    public PKStartAttachment() {
    }

    public PKStartAttachment(int first, int second) {
        super(first, second);
    }
    private ClanPkStartInfo clanPkStartInfo;

    public ClanPkStartInfo getClanPkStartInfo() {
        return clanPkStartInfo;
    }

    @Override
    protected void parseData(JSONObject data) {
        // The nested object reaches Gson as JSON text; when the message lacks "clanPkStartInfo",
        // Gson gets null and returns null, so no exception occurs here.
        clanPkStartInfo = GSON.fromJson(data.getString("clanPkStartInfo"), ClanPkStartInfo.class);
    }

    @Override
    protected JSONObject packData() {
        JSONObject object = new JSONObject();
        object.put("clanPkStartInfo", JSON.parse(GSON.toJson(clanPkStartInfo)));
        return object;
    }
}
