/*
 * An MvpView with two tap callbacks: one receives a RoomInfo and the other a user id.
 */
package com.minevo.doudou.home.listener;

import com.minevo.xchat_android_core.room.bean.RoomInfo;
import com.minevo.xchat_android_library.base.MvpView;

public interface RoomClickListener extends MvpView {

    void onRoomClick(RoomInfo roomInfo);
    void onUserClick(long uid);
}
