/*
 * Extends RoomNameView with callbacks for a room's online user list and for its empty state.
 */
package com.minevo.doudou.avroom.view;

import com.minevo.xchat_android_core.user.bean.UserInfo;

import java.util.List;

/**
 * 房间在线用户列表接口
 */
public interface RoomUserListView extends RoomNameView {

    void showUsers(List<UserInfo> chatMembers);

    void showUserListEmpty();
}
