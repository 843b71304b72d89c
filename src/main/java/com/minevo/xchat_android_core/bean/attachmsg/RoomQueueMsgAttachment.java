/*
 * A custom message attachment that carries a mic-queue operation: the target user, the operator
 * and the mic position. parseData reads the fields from a fastjson object and packData writes them
 * back under the same keys, so the two methods must change together for a message to round-trip.
 */
package com.minevo.xchat_android_core.bean.attachmsg;

import com.alibaba.fastjson.JSONObject;
import com.minevo.xchat_android_core.im.custom.bean.CustomAttachment;

/**
 * 麦位操作的通知: 抱上麦/抱下麦(8)、踢出房间/拉黑(18); handle* 为操作人, uid/targetNick 为被操作人
 */
public class RoomQueueMsgAttachment extends CustomAttachment {

    public String uid;
    public String targetNick;
    public long handleUid;
    public String handleNick;
    public int micPosition;

    public RoomQueueMsgAttachment() {
    }

    public RoomQueueMsgAttachment(int first, int second) {
        super(first, second);
    }

    @Override
    protected void parseData(JSONObject data) {
        uid = data.getString("uid");
        targetNick = data.getString("targetNick");
        // getLongValue and getIntValue give 0 for a missing key, while getString gives null, so
        // absent fields end up as 0 or null.
        handleUid = data.getLongValue("handleUid");
        handleNick = data.getString("handleNick");
        micPosition = data.getIntValue("micPosition");
    }

    @Override
    protected JSONObject packData() {
        JSONObject object = new JSONObject();
        object.put("uid", uid);
        object.put("targetNick", targetNick);
        object.put("handleUid", handleUid);
        object.put("handleNick", handleNick);
        object.put("micPosition", micPosition);
        return object;
    }
}
