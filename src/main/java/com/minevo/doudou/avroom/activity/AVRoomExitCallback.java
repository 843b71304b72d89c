/*
 * Dialog listener bound to one AVRoomActivity: confirming calls its goToCharge, and cancelling
 * hands this listener to ActionCallbacks.attach.
 */
package com.minevo.doudou.avroom.activity;

import com.minevo.doudou.common.widget.dialog.CommonDialog;
import com.minevo.doudou.common.widget.dialog.ActionCallbacks;

public final class AVRoomExitCallback implements CommonDialog.ExtendedActionListener {
    public final AVRoomActivity activity;

    public AVRoomExitCallback(AVRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConfirm() {
        activity.goToCharge();
    }

    // delegates to the listener's shared cancel handling
    @Override
    public void onCancel() {
        ActionCallbacks.attach(this);
    }
}
