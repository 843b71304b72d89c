package com.minevo.doudou.avroom.view;

import android.util.SparseArray;

import com.netease.nim.uikit.common.activity.UI;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.minevo.doudou.mvp.UserCardMenuItem;
import com.minevo.xchat_android_core.bean.RoomMicInfo;
import com.minevo.xchat_android_core.room.bean.ClanPkInfo;
import com.minevo.xchat_android_core.room.bean.RoomInfo;
import com.minevo.xchat_android_library.base.MvpView;

import java.util.List;

/**
 * <p> 房间麦位回调接口。 </p>
 */
public interface RoomMicView extends MvpView {

    /**
     * 更新麦位
     *
     * @param roomMicInfo 反馈的麦位信息
     */
    void updateMic(RoomMicInfo roomMicInfo, int position, long currentMicUid);

    void showMicEmpty();

    /**
     * 检查权限
     */
    void checkPermission(UI.CheckPermListener checkPermListener, int reqCode, String... permissions);

    void clearMics();

    void showPkInfo(ClanPkInfo currentClanPkInfo);

    /**
     * This is the only callback here that returns a value. It gives a SparseArray of UserCardMenuItem
     * keyed by int, while showMicList takes a List of the same type.
     */
    SparseArray<UserCardMenuItem> buildMicMembers(int micPosition, ChatRoomMember chatRoomMember, RoomInfo roomInfo);

    /**
     * The account is passed alongside the menu list so the entries can be shown for one member.
     */
    void showMicList(List<UserCardMenuItem> menuItemList, String account);

    /**
     * 更换麦位上的用户信息
     */
    void showMicStatus(int position, String account, boolean isUpdate, RoomInfo roomInfo);

    /**
     * 网络错误或者Http调用错误
     */
    void showMicError();

    /**
     * Http提示错误信息
     *
     * @param message 错误信息
     */
    void showMessageDialog(String message);

    /**
     * 隐藏处理中
     */
    void refreshMicroView();
}
