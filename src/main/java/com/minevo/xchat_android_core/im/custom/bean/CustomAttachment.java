/*
 * Base attachment holding the two type codes. Subclasses override parseData and packData. fromJson
 * and toJson wrap those hooks with a null check and with the shared envelope from
 * CustomAttachParser.packData.
 */
package com.minevo.xchat_android_core.im.custom.bean;

import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

/**
 * 自定义消息的基类: first为大类, second为小类, data为具体内容
 */
public class CustomAttachment implements MsgAttachment {

    protected int first;
    protected int second;

    /**
     * No-arg construction leaves both codes at 0 until a subclass or caller sets them.
     */
    public CustomAttachment() {
    }

    public CustomAttachment(int first, int second) {
        this.first = first;
        this.second = second;
    }

    public int getFirst() {
        return first;
    }

    public int getSecond() {
        return second;
    }

    /**
     * 解析payload里的data
     */
    public void fromJson(JSONObject data) {
        if (data != null) {
            parseData(data);
        }
    }

    @Override
    public String toJson(boolean send) {
        return CustomAttachParser.packData(first, second, packData());
    }

    protected void parseData(JSONObject data) {
    }

    /**
     * Returning null makes toJson send an envelope with first and second but no data key.
     */
    protected JSONObject packData() {
        return null;
    }
}
