/*
 * View callbacks for room actions: showing the room dialog, its detail and its list of action
 * buttons, reporting plain, error or typed results and success, and showing an empty state or a
 * count.
 */
package com.minevo.doudou.avroom.view;

import com.minevo.xchat_android_core.redPacket.bean.ActionDialogInfo;
import com.minevo.xchat_android_core.room.bean.RoomInfo;
import com.minevo.xchat_android_library.base.MvpView;

import java.util.List;

public interface RoomActionView extends MvpView {

    /**
     * 展示房间操作弹框
     */
    void showRoomDialog(RoomInfo roomInfo);

    void showRoomDetailInfo(RoomInfo roomInfo);

    void showEmpty();

    /**
     * 展示房间操作按钮列表
     *
     * @param actionDialogInfos 操作按钮列表
     */
    void showActions(List<ActionDialogInfo> actionDialogInfos);

    void showMessage(String message);

    void showRoomAction(RoomInfo roomInfo);

    void showErrorMessage(String message);

    void showResult(int type, String message);

    void showSuccess();

    void showCount(int count);
}
