// Stand-in for the NetEase IM SDK's MsgAttachmentParser (not served; in-process).
package com.netease.nimlib.sdk.msg.attachment;

import java.io.Serializable;

public interface MsgAttachmentParser extends Serializable {
    MsgAttachment parse(String attach);
}
