/*
 * Incoming-only chat-room attachment: it overrides parseData but not packData, and reads the
 * sender uid and send time from the payload. The subtype comes from the caller.
 */
package com.minevo.xchat_android_core.public_chat_hall.attachment;

import com.alibaba.fastjson.JSONObject;
import com.minevo.xchat_android_core.im.custom.bean.CustomAttachment;

/*
 * 聊天室消息删除
 * */
public class DeleteMsgAttachment extends CustomAttachment {

    private long sendTime;
    private String sendUid;

    public DeleteMsgAttachment(int subtype) {
        super(28, subtype);
    }

    public long getSendTime() {
        return sendTime;
    }

    public String getSendUid() {
        return sendUid;
    }

    @Override
    protected void parseData(JSONObject data) {
        sendUid = data.getString("sendUid");
        // sendTime must be present in the payload, since the boxed Long is unboxed into a
        // primitive.
        sendTime = data.getLong("sendTime");
    }

}
