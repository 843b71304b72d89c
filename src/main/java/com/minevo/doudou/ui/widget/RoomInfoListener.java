/*
 * Dialog action listener tied to a UserInfoDialog and a room. Confirming passes the room to the
 * dialog's selectUser, and cancelling hands this listener to ListenerHelper.attach.
 */
package com.minevo.doudou.ui.widget;

import com.minevo.doudou.common.widget.dialog.CommonDialog;
import com.minevo.doudou.common.widget.dialog.ListenerHelper;
import com.minevo.xchat_android_core.room.bean.RoomInfo;

public final class RoomInfoListener implements CommonDialog.ActionListener {
    public final UserInfoDialog owner;
    public final RoomInfo roomInfo;

    public RoomInfoListener(UserInfoDialog userInfoDialog, RoomInfo roomInfo) {
        this.owner = userInfoDialog;
        this.roomInfo = roomInfo;
    }

    @Override
    public final void onConfirm() {
        this.owner.selectUser(this.roomInfo);
    }

    @Override
    public void onCancel() {
        ListenerHelper.attach(this);
    }
}
