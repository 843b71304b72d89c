/*
 * Attachment for category 52 that holds three display strings, each copied unchanged between a
 * field and the data key of the same name.
 */
package com.minevo.xchat_android_core.im.custom.bean;

import com.alibaba.fastjson.JSONObject;

public class LuckyGiftNotifyAttachment extends CustomAttachment {

    public LuckyGiftNotifyAttachment() {
    }

    public LuckyGiftNotifyAttachment(int first, int second) {
        super(first, second);
    }
    private String luckyName;
    private String nick;
    private String giftName;

    public String getLuckyName() {
        return luckyName;
    }

    public String getNick() {
        return nick;
    }

    public String getGiftName() {
        return giftName;
    }

    @Override
    protected void parseData(JSONObject data) {
        // A missing key leaves its field null, and no key is required.
        luckyName = data.getString("luckyName");
        nick = data.getString("nick");
        giftName = data.getString("giftName");
    }

    @Override
    protected JSONObject packData() {
        // The fields have getters only, so an instance built with the constructors has all three
        // null. Packing it puts null values, which fastjson's default serialization leaves out of
        // the text.
        JSONObject object = new JSONObject();
        object.put("luckyName", luckyName);
        object.put("nick", nick);
        object.put("giftName", giftName);
        return object;
    }
}
