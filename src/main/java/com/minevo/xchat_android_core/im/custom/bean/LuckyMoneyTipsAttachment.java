/*
 * Attachment for subtype (21, 212) that carries the same two keys as LuckyMoneyAttachment,
 * "luckyMoneyInfo" and "uid". It is a separate registered class, so the two subtypes resolve to
 * different types.
 */
package com.minevo.xchat_android_core.im.custom.bean;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;

import com.minevo.xchat_android_core.luckymoney.LuckyMoneyInfo;

public class LuckyMoneyTipsAttachment extends CustomAttachment {

    private static final Gson GSON = new Gson();

    public LuckyMoneyTipsAttachment() {
    }

    public LuckyMoneyTipsAttachment(int first, int second) {
        super(first, second);
    }
    private LuckyMoneyInfo luckyMoneyInfo;
    /**
     * uid has a setter and no getter, so only packData reads it back out.
     */
    private String uid;

    public LuckyMoneyInfo getLuckyMoneyInfo() {
        return luckyMoneyInfo;
    }

    public void setLuckyMoneyInfo(LuckyMoneyInfo luckyMoneyInfo) {
        this.luckyMoneyInfo = luckyMoneyInfo;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    @Override
    protected void parseData(JSONObject data) {
        // The object is read before uid, but neither step depends on the other, and either key may
        // be missing and leave its field null.
        luckyMoneyInfo = GSON.fromJson(data.getString("luckyMoneyInfo"), LuckyMoneyInfo.class);
        uid = data.getString("uid");
    }

    @Override
    protected JSONObject packData() {
        JSONObject object = new JSONObject();
        object.put("luckyMoneyInfo", JSON.parse(GSON.toJson(luckyMoneyInfo)));
        // uid is stored as a string value, and a null uid is left out by fastjson's default
        // serialization.
        object.put("uid", uid);
        return object;
    }
}
