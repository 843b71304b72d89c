// Stand-in for the NetEase IM SDK's ChatRoomQueueChangeType (not served; in-process).
package com.netease.nimlib.sdk.chatroom.constant;

public enum ChatRoomQueueChangeType {
    undefined, OFFER, POLL, DROP, PARTCLEAR, BATCH_UPDATE
}
