/*
 * Carries a single "title" string, which packData writes and parseData reads under the same key.
 */
package com.minevo.xchat_android_core.im.custom.bean;

import com.alibaba.fastjson.JSONObject;

public class NoticeAttachment extends CustomAttachment {

    public NoticeAttachment() {
    }

    public NoticeAttachment(int first, int second) {
        super(first, second);
    }
    private String title;

    public String getTitle() {
        return title;
    }

    @Override
    protected void parseData(JSONObject data) {
        // A missing "title" key leaves the field null.
        title = data.getString("title");
    }

    @Override
    protected JSONObject packData() {
        JSONObject object = new JSONObject();
        object.put("title", title);
        return object;
    }
}
