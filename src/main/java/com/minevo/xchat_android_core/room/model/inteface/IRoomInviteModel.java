/*
 * Declares one paged room-member query that takes a page, a time and an onlyAdmins flag and yields
 * ChatRoomMember values in a Single.
 */
package com.minevo.xchat_android_core.room.model.inteface;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.minevo.xchat_android_core.base.IModel;

import io.reactivex.rxjava3.core.Single;

import java.util.List;

public interface IRoomInviteModel extends IModel {
    Single<List<ChatRoomMember>> getPageMembers(int page, long time, boolean onlyAdmins);

}
