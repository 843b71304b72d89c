/*
 * Carries a single "message" string, and packData and parseData both use that key.
 */
package com.minevo.xchat_android_core.im.custom.bean;

import com.alibaba.fastjson.JSONObject;

public class RankChangeAttachment extends CustomAttachment {

    public RankChangeAttachment() {
    }

    public RankChangeAttachment(int first, int second) {
        super(first, second);
    }
    private String message;

    public String getMessage() {
        return message;
    }

    @Override
    protected void parseData(JSONObject data) {
        // An absent "message" gives null; with no setter, only parseData sets this field.
        message = data.getString("message");
    }

    @Override
    protected JSONObject packData() {
        JSONObject object = new JSONObject();
        object.put("message", message);
        return object;
    }
}
