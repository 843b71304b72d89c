/*
 * Wraps one RedPackageNotifyInfo under the key "redPackageNotifyInfo"; the class has only a
 * getter, so parseData is what fills it.
 */
package com.minevo.xchat_android_core.im.custom.bean;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;

import com.minevo.xchat_android_core.redpackage.RedPackageNotifyInfo;

public class RedPackageAttachment extends CustomAttachment {

    private static final Gson GSON = new Gson();

    public RedPackageAttachment() {
    }

    public RedPackageAttachment(int first, int second) {
        super(first, second);
    }
    private RedPackageNotifyInfo redPackageNotifyInfo;

    public RedPackageNotifyInfo getRedPackageNotifyInfo() {
        return redPackageNotifyInfo;
    }

    @Override
    protected void parseData(JSONObject data) {
        // fastjson's getString hands the nested object to Gson as JSON text; if the key is
        // missing, both steps yield null.
        redPackageNotifyInfo = GSON.fromJson(data.getString("redPackageNotifyInfo"), RedPackageNotifyInfo.class);
    }

    @Override
    protected JSONObject packData() {
        JSONObject object = new JSONObject();
        // The bean becomes a parsed tree, so the packed data nests it as an object rather than as
        // a string.
        object.put("redPackageNotifyInfo", JSON.parse(GSON.toJson(redPackageNotifyInfo)));
        return object;
    }
}
