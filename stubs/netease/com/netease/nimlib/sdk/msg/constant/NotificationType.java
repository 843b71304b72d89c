// Stand-in for the NetEase IM SDK's NotificationType (not served; in-process).
package com.netease.nimlib.sdk.msg.constant;

public enum NotificationType {
    undefined,
    ChatRoomMemberIn, ChatRoomMemberExit, ChatRoomMemberBlackAdd, ChatRoomMemberBlackRemove,
    ChatRoomMemberMuteAdd, ChatRoomMemberMuteRemove, ChatRoomManagerAdd, ChatRoomManagerRemove,
    ChatRoomMemberKicked, ChatRoomInfoUpdated, ChatRoomMyRoomRoleUpdated,
    ChatRoomQueueChange, ChatRoomQueueBatchChange, ChatRoomClose
}
