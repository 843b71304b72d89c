// Stand-in for the NetEase IM SDK's MsgAttachment (not served; in-process).
package com.netease.nimlib.sdk.msg.attachment;

import java.io.Serializable;

public interface MsgAttachment extends Serializable {
    /** The attachment as JSON; send is true when it goes over the wire. */
    String toJson(boolean send);
}
