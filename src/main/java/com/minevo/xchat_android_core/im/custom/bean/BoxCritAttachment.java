/*
 * Attachment that carries one crit result under the data key "boxCritInfo", converted with Gson.
 * One class is registered for several subtypes of a category, so getSecond is what tells those
 * messages apart.
 */
package com.minevo.xchat_android_core.im.custom.bean;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;

import com.minevo.xchat_android_core.room.box.bean.BoxCritInfo;

public class BoxCritAttachment extends CustomAttachment {

    private static final Gson GSON = new Gson();

    public BoxCritAttachment() {
    }

    public BoxCritAttachment(int first, int second) {
        super(first, second);
    }
    private BoxCritInfo boxCritInfo;

    public BoxCritInfo getBoxCritInfo() {
        return boxCritInfo;
    }

    @Override
    protected void parseData(JSONObject data) {
        // An absent key leaves boxCritInfo null, because Gson returns null for null text.
        boxCritInfo = GSON.fromJson(data.getString("boxCritInfo"), BoxCritInfo.class);
    }

    @Override
    protected JSONObject packData() {
        JSONObject object = new JSONObject();
        object.put("boxCritInfo", JSON.parse(GSON.toJson(boxCritInfo)));
        return object;
    }
}
