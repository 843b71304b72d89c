// Stand-in for the NetEase IM SDK's MsgTypeEnum (not served; in-process).
package com.netease.nimlib.sdk.msg.constant;

public enum MsgTypeEnum {
    undef, text, image, audio, video, location, file, notification, tip, custom
}
