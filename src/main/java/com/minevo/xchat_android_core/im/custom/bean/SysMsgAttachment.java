/*
 * Wraps one ErbanSysMsgInfo under "erbanSysMsgInfo"; the class has only a getter, so parseData
 * sets the field.
 */
package com.minevo.xchat_android_core.im.custom.bean;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;

import com.minevo.xchat_android_core.msg.sys.ErbanSysMsgInfo;

public class SysMsgAttachment extends CustomAttachment {

    private static final Gson GSON = new Gson();

    public SysMsgAttachment() {
    }

    public SysMsgAttachment(int first, int second) {
        super(first, second);
    }
    private ErbanSysMsgInfo erbanSysMsgInfo;

    public ErbanSysMsgInfo getErbanSysMsgInfo() {
        return erbanSysMsgInfo;
    }

    @Override
    protected void parseData(JSONObject data) {
        // The nested object reaches Gson as JSON text, and an absent key leaves the field null.
        erbanSysMsgInfo = GSON.fromJson(data.getString("erbanSysMsgInfo"), ErbanSysMsgInfo.class);
    }

    @Override
    protected JSONObject packData() {
        JSONObject object = new JSONObject();
        // Passing the value through Gson and then fastjson's parse keeps the info as a nested JSON
        // object in the packed data.
        object.put("erbanSysMsgInfo", JSON.parse(GSON.toJson(erbanSysMsgInfo)));
        return object;
    }
}
