// Stand-in for the NetEase IM SDK's AudioAttachment (not served; in-process).
package com.netease.nimlib.sdk.msg.attachment;

public class AudioAttachment implements MsgAttachment {
    @Override
    public String toJson(boolean send) {
        return "{}";
    }
}
