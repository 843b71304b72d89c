/*
 * Carries one WelcomeMessage under "welcomeMessage". The setter fills the field directly, and
 * parseData fills it from a data object.
 */
package com.minevo.xchat_android_core.im.custom.bean;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;

import com.minevo.xchat_android_core.room.welcomwe.WelcomeMessage;

public class WelcomeAttachment extends CustomAttachment {

    private static final Gson GSON = new Gson();

    public WelcomeAttachment() {
        // The no-arg constructor presets the pair 51, 511, so new WelcomeAttachment() needs no
        // arguments; the two-argument constructor leaves both values to the caller.
        super(51, 511);
    }

    public WelcomeAttachment(int first, int second) {
        super(first, second);
    }
    private WelcomeMessage welcomeMessage;

    public WelcomeMessage getWelcomeMessage() {
        return welcomeMessage;
    }

    public void setWelcomeMessage(WelcomeMessage welcomeMessage) {
        this.welcomeMessage = welcomeMessage;
    }

    @Override
    protected void parseData(JSONObject data) {
        // A missing "welcomeMessage" key gives Gson null text, so the field stays null.
        welcomeMessage = GSON.fromJson(data.getString("welcomeMessage"), WelcomeMessage.class);
    }

    @Override
    protected JSONObject packData() {
        JSONObject object = new JSONObject();
        object.put("welcomeMessage", JSON.parse(GSON.toJson(welcomeMessage)));
        return object;
    }
}
