/*
 * Attachment for subtype (21, 211) that carries a uid string and one lucky-money object under the
 * keys "uid" and "luckyMoneyInfo". The object is converted with Gson and nested as JSON when
 * packed.
 */
package com.minevo.xchat_android_core.im.custom.bean;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;

import com.minevo.xchat_android_core.luckymoney.LuckyMoneyInfo;

public class LuckyMoneyAttachment extends CustomAttachment {

    private static final Gson GSON = new Gson();

    public LuckyMoneyAttachment() {
    }

    public LuckyMoneyAttachment(int first, int second) {
        super(first, second);
    }
    /**
     * Both fields have setters but no getters, so outside code only writes them, and packData
     * alone reads them back.
     */
    private String uid;
    private LuckyMoneyInfo luckyMoneyInfo;

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setLuckyMoneyInfo(LuckyMoneyInfo luckyMoneyInfo) {
        this.luckyMoneyInfo = luckyMoneyInfo;
    }

    @Override
    protected void parseData(JSONObject data) {
        uid = data.getString("uid");
        // A missing "luckyMoneyInfo" yields null through Gson and does not throw.
        luckyMoneyInfo = GSON.fromJson(data.getString("luckyMoneyInfo"), LuckyMoneyInfo.class);
    }

    @Override
    protected JSONObject packData() {
        JSONObject object = new JSONObject();
        object.put("uid", uid);
        object.put("luckyMoneyInfo", JSON.parse(GSON.toJson(luckyMoneyInfo)));
        return object;
    }
}
