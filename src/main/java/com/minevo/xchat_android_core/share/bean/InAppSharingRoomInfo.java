package com.minevo.xchat_android_core.share.bean;

import com.minevo.xchat_android_core.room.bean.RoomInfo;

/**
 * 站内分享房间: info 为被分享的房间
 */
public class InAppSharingRoomInfo extends InAppSharingInfo<RoomInfo> {
}
