// Stand-in for the NetEase IM SDK's SystemMessageService (not served; in-process: no friend/team requests here, so no system messages).
package com.netease.nimlib.sdk.msg;

public class SystemMessageService {
    public void resetSystemMessageUnreadCount() {
    }
}
