/*
 * Attachment for subtype (16, 162) that holds one multi-target magic result under the key
 * "multiMagicReceivedInfo". Its sibling subtype 161 maps to MagicAttachment, so each subtype gets
 * its own class.
 */
package com.minevo.xchat_android_core.im.custom.bean;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;

import com.minevo.xchat_android_core.magic.bean.MultiMagicReceivedInfo;

public class MagicAllMicAttachment extends CustomAttachment {

    private static final Gson GSON = new Gson();

    public MagicAllMicAttachment() {
    }

    public MagicAllMicAttachment(int first, int second) {
        super(first, second);
    }
    private MultiMagicReceivedInfo multiMagicReceivedInfo;

    public MultiMagicReceivedInfo getMultiMagicReceivedInfo() {
        return multiMagicReceivedInfo;
    }

    public void setMultiMagicReceivedInfo(MultiMagicReceivedInfo multiMagicReceivedInfo) {
        this.multiMagicReceivedInfo = multiMagicReceivedInfo;
    }

    @Override
    protected void parseData(JSONObject data) {
        // A missing key gives null text, and Gson returns null, so the getter can return null
        // after parsing.
        multiMagicReceivedInfo = GSON.fromJson(data.getString("multiMagicReceivedInfo"), MultiMagicReceivedInfo.class);
    }

    @Override
    protected JSONObject packData() {
        JSONObject object = new JSONObject();
        // The object goes through Gson text and back into a fastjson value, so data nests it as an
        // object, and a null value packs as null.
        object.put("multiMagicReceivedInfo", JSON.parse(GSON.toJson(multiMagicReceivedInfo)));
        return object;
    }
}
