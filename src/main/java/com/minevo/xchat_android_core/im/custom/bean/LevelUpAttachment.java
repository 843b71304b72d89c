/*
 * Attachment for category 24 with two public string fields, copied to and from keys of the same
 * names.
 */
package com.minevo.xchat_android_core.im.custom.bean;

import com.alibaba.fastjson.JSONObject;

public class LevelUpAttachment extends CustomAttachment {

    public LevelUpAttachment() {
    }

    public LevelUpAttachment(int first, int second) {
        super(first, second);
    }
    public String levelName;
    public String levelSeq;

    @Override
    protected void parseData(JSONObject data) {
        levelName = data.getString("levelName");
        // levelSeq is read as a string, so a numeric value in the payload arrives as its text
        // form.
        levelSeq = data.getString("levelSeq");
    }

    @Override
    protected JSONObject packData() {
        JSONObject object = new JSONObject();
        object.put("levelName", levelName);
        object.put("levelSeq", levelSeq);
        return object;
    }
}
