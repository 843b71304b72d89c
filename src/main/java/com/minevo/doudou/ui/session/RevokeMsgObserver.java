/*
 * Receives message-revoke notifications through the SDK observer interface and takes no action on
 * any of them.
 */
package com.minevo.doudou.ui.session;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.RevokeMsgNotification;

class RevokeMsgObserver implements Observer<RevokeMsgNotification> {
    @Override
    public void onEvent(RevokeMsgNotification notification) {
        // 撤回消息通知不做处理
    }
}
