/*
 * Single-field attachment for category 47. It maps one dynamic to and from the key "dynamicInfo"
 * using Gson.
 */
package com.minevo.xchat_android_core.im.custom.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.minevo.xchat_android_core.community.DynamicInfo;

/**
 * 私聊里的动态打招呼: 带着被打招呼的动态
 */
public class DynamicGreetAttachment extends CustomAttachment {

    private static final Gson GSON = new Gson();
    private DynamicInfo dynamicInfo;

    public DynamicGreetAttachment() {
    }

    public DynamicGreetAttachment(int first, int second) {
        super(first, second);
    }

    public DynamicInfo getDynamicInfo() {
        return dynamicInfo;
    }

    @Override
    protected void parseData(JSONObject data) {
        // If the key is absent, getString gives null and Gson returns null, so getDynamicInfo can
        // return null.
        dynamicInfo = GSON.fromJson(data.getString("dynamicInfo"), DynamicInfo.class);
    }

    @Override
    protected JSONObject packData() {
        JSONObject object = new JSONObject();
        // Gson output is parsed again by fastjson so that data holds a nested object and not a
        // string.
        object.put("dynamicInfo", JSON.parse(GSON.toJson(dynamicInfo)));
        return object;
    }
}
