/*
 * Carries only a numeric "uid", which is written and read under the same key.
 */
package com.minevo.xchat_android_core.im.custom.bean;

import com.alibaba.fastjson.JSONObject;

public class RoomBoxGiftAttachment extends CustomAttachment {

    public RoomBoxGiftAttachment() {
    }

    public RoomBoxGiftAttachment(int first, int second) {
        super(first, second);
    }
    private long uid;

    public long getUid() {
        return uid;
    }

    @Override
    protected void parseData(JSONObject data) {
        // getLongValue gives 0 when "uid" is absent, so 0 also stands for a message without a uid.
        uid = data.getLongValue("uid");
    }

    @Override
    protected JSONObject packData() {
        JSONObject object = new JSONObject();
        object.put("uid", uid);
        return object;
    }
}
