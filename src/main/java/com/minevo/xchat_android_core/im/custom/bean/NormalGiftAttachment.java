/*
 * Stores one GiftReceiveInfo under the key "giftReceiveInfo", and parseData reads it back through
 * that same key.
 */
package com.minevo.xchat_android_core.im.custom.bean;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;

import com.minevo.xchat_android_core.gift.bean.GiftReceiveInfo;

public class NormalGiftAttachment extends CustomAttachment {

    private static final Gson GSON = new Gson();

    public NormalGiftAttachment() {
    }

    public NormalGiftAttachment(int first, int second) {
        super(first, second);
    }

    /**
     * Fixes the first value at 3 and takes only the second from the caller, so
     * NormalGiftAttachment(5) matches NormalGiftAttachment(3, 5).
     */
    public NormalGiftAttachment(int second) {
        super(3, second);
    }
    private GiftReceiveInfo giftReceiveInfo;

    public GiftReceiveInfo getGiftReceiveInfo() {
        return giftReceiveInfo;
    }

    public void setGiftReceiveInfo(GiftReceiveInfo giftReceiveInfo) {
        this.giftReceiveInfo = giftReceiveInfo;
    }

    @Override
    protected void parseData(JSONObject data) {
        giftReceiveInfo = GSON.fromJson(data.getString("giftReceiveInfo"), GiftReceiveInfo.class);
    }

    @Override
    protected JSONObject packData() {
        JSONObject object = new JSONObject();
        // Gson serializes the bean and fastjson parses that text back, so the packed data holds a
        // nested JSON object rather than a quoted string.
        object.put("giftReceiveInfo", JSON.parse(GSON.toJson(giftReceiveInfo)));
        return object;
    }
}
