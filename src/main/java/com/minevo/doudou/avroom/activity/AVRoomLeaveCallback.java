/*
 * Dialog listener bound to one AVRoomActivity: confirming calls its leaveRoom, and cancelling
 * hands this listener to ActionCallbacks.attach.
 */
package com.minevo.doudou.avroom.activity;

import com.minevo.doudou.common.widget.dialog.CommonDialog;
import com.minevo.doudou.common.widget.dialog.ActionCallbacks;

public final class AVRoomLeaveCallback implements CommonDialog.ExtendedActionListener {
    public final AVRoomActivity activity;

    public AVRoomLeaveCallback(AVRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConfirm() {
        activity.leaveRoom();
    }

    // delegates to the listener's shared cancel handling
    @Override
    public void onCancel() {
        ActionCallbacks.attach(this);
    }
}
