/*
 * A plain holder pairing a room mic slot's info with the member on that slot.
 */
package com.minevo.xchat_android_core.bean;

import com.minevo.xchat_android_core.room.giftvalue.bean.GiftValueData;
import com.minevo.xchat_android_core.room.queue.bean.MicMemberInfo;

public class RoomQueueInfo {

    public MicMemberInfo mChatRoomMember;

    public RoomMicInfo mRoomMicInfo;

    /**
     * This is created per instance, so it is non-null after construction unless a caller reassigns
     * it.
     */
    public GiftValueData giftValueData = new GiftValueData();

    public RoomQueueInfo(RoomMicInfo roomMicInfo, MicMemberInfo chatRoomMember) {
        this.mRoomMicInfo = roomMicInfo;
        this.mChatRoomMember = chatRoomMember;
    }
}
