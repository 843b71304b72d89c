/*
 * Stores one MagicReceivedInfo in the attachment data under the key "magicReceivedInfo". packData
 * writes the bean and parseData reads it back, so the key string in both methods must stay the
 * same.
 */
package com.minevo.xchat_android_core.im.custom.bean;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;

import com.minevo.xchat_android_core.magic.bean.MagicReceivedInfo;

public class MagicAttachment extends CustomAttachment {

    private static final Gson GSON = new Gson();

    public MagicAttachment() {
    }

    public MagicAttachment(int first, int second) {
        super(first, second);
    }
    private MagicReceivedInfo magicReceivedInfo;

    public MagicReceivedInfo getMagicReceivedInfo() {
        return magicReceivedInfo;
    }

    public void setMagicReceivedInfo(MagicReceivedInfo magicReceivedInfo) {
        this.magicReceivedInfo = magicReceivedInfo;
    }

    @Override
    protected void parseData(JSONObject data) {
        // getString returns the nested object as JSON text, and Gson rebuilds the bean from it; if
        // the key is absent, the text is null and the field ends up null.
        magicReceivedInfo = GSON.fromJson(data.getString("magicReceivedInfo"), MagicReceivedInfo.class);
    }

    @Override
    protected JSONObject packData() {
        JSONObject object = new JSONObject();
        object.put("magicReceivedInfo", JSON.parse(GSON.toJson(magicReceivedInfo)));
        return object;
    }
}
