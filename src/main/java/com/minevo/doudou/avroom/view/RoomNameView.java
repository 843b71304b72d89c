/*
 * Single view callback that receives a room name to display.
 */
package com.minevo.doudou.avroom.view;

import com.minevo.xchat_android_library.base.MvpView;

public interface RoomNameView extends MvpView {

    void showRoomName(String roomName);
}
