/*
 * Attachment for category 13 that carries one lottery result under the key "lotteryInfo". Gson
 * converts it in both directions, and fastjson nests the packed object inside data.
 */
package com.minevo.xchat_android_core.im.custom.bean;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;

import com.minevo.xchat_android_core.activity.bean.LotteryInfo;

public class LotteryAttachment extends CustomAttachment {

    private static final Gson GSON = new Gson();

    public LotteryAttachment() {
    }

    public LotteryAttachment(int first, int second) {
        super(first, second);
    }
    private LotteryInfo lotteryInfo;

    public LotteryInfo getLotteryInfo() {
        return lotteryInfo;
    }

    @Override
    protected void parseData(JSONObject data) {
        // A missing key gives null text, and Gson returns null for it, so getLotteryInfo can
        // return null.
        lotteryInfo = GSON.fromJson(data.getString("lotteryInfo"), LotteryInfo.class);
    }

    @Override
    protected JSONObject packData() {
        JSONObject object = new JSONObject();
        object.put("lotteryInfo", JSON.parse(GSON.toJson(lotteryInfo)));
        return object;
    }
}
