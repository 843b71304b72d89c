package com.minevo.xchat_android_core.im.custom.bean;

import com.minevo.xchat_android_core.bean.attachmsg.RoomQueueMsgAttachment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.minevo.xchat_android_core.im.custom.AttachManager;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;

/**
 * 自定义消息的解析: payload {"first":x,"second":y,"data":{...}} -> 对应的CustomAttachment子类
 */
public class CustomAttachParser implements MsgAttachmentParser {

    private static final String KEY_FIRST = "first";
    private static final String KEY_SECOND = "second";
    private static final String KEY_DATA = "data";

    static {
        AttachManager.register(2, RoomTipAttachment.class);
        AttachManager.register(8, RoomQueueMsgAttachment.class);
        AttachManager.register(9, FaceAttachment.class);
        AttachManager.register(15, CarAttachment.class);
        AttachManager.register(18, RoomQueueMsgAttachment.class);
        AttachManager.register(20, RoomInfoAttachment.class);
        AttachManager.register(3, NormalGiftAttachment.class);
        AttachManager.register(53, LuckyGiftAttachment.class);
        AttachManager.register(56, 561, PKStartAttachment.class);
        AttachManager.register(56, 563, PKProgressAttachment.class);
    }

    @Override
    public MsgAttachment parse(String json) {
        CustomAttachment attachment = null;
        try {
            JSONObject object = JSON.parseObject(json);
            int first = object.getIntValue(KEY_FIRST);
            int second = object.getIntValue(KEY_SECOND);
            attachment = AttachManager.create(first, second);
            JSONObject data = object.getJSONObject(KEY_DATA);
            attachment.fromJson(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return attachment;
    }

    public static String packData(int first, int second, JSONObject data) {
        JSONObject object = new JSONObject();
        object.put(KEY_FIRST, first);
        object.put(KEY_SECOND, second);
        if (data != null) {
            object.put(KEY_DATA, data);
        }
        return object.toJSONString();
    }
}
