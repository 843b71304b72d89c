/*
 * View callbacks for room settings: the list of setting tabs, the room title and notice text, and
 * the room info passed in two calls, general and detail.
 */
package com.minevo.doudou.avroom.view;

import com.minevo.xchat_android_core.room.bean.RoomInfo;
import com.minevo.xchat_android_core.room.bean.RoomSettingTabInfo;
import com.minevo.xchat_android_library.base.MvpView;

import java.util.List;

public interface RoomSettingView extends MvpView {

    void showSettingTabs(List<RoomSettingTabInfo> tabs);

    void showRoomTitle(String title);

    void showRoomInfo(RoomInfo roomInfo);

    void showNotice(String notice);

    void showRoomDetail(RoomInfo roomInfo);

}
