/*
 * Wraps one ClanPkTeamInfo under "clanPkTeamInfo". The class has no setter, so parseData is the
 * only place that fills the field.
 */
package com.minevo.xchat_android_core.im.custom.bean;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;

import com.minevo.xchat_android_core.room.bean.ClanPkTeamInfo;

public class PKProgressAttachment extends CustomAttachment {

    private static final Gson GSON = new Gson();

    public PKProgressAttachment() {
    }

    public PKProgressAttachment(int first, int second) {
        super(first, second);
    }
    private ClanPkTeamInfo clanPkTeamInfo;

    public ClanPkTeamInfo getClanPkTeamInfo() {
        return clanPkTeamInfo;
    }

    @Override
    protected void parseData(JSONObject data) {
        // getString yields the nested object's JSON text, which Gson maps onto ClanPkTeamInfo; a
        // missing key gives null.
        clanPkTeamInfo = GSON.fromJson(data.getString("clanPkTeamInfo"), ClanPkTeamInfo.class);
    }

    @Override
    protected JSONObject packData() {
        JSONObject object = new JSONObject();
        object.put("clanPkTeamInfo", JSON.parse(GSON.toJson(clanPkTeamInfo)));
        return object;
    }
}
