// Stand-in for the NetEase IM SDK's SystemMessageService (not served; in-process).
package com.netease.nimlib.sdk.msg;

public class SystemMessageService {
    private int unread;

    public int querySystemMessageUnreadCountBlock() {
        return unread;
    }

    public void resetSystemMessageUnreadCount() {
        unread = 0;
    }
}
