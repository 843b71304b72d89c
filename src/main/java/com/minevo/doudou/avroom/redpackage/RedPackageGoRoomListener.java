package com.minevo.doudou.avroom.redpackage;

import com.minevo.doudou.common.widget.dialog.CommonDialog;
import com.minevo.doudou.common.widget.dialog.ListenerHelper;

/**
 * Confirm passes the stored callback to RedPackageGoRoomDialog.runFunction; cancel hands this
 * listener to ListenerHelper.attach instead.
 */
public final class RedPackageGoRoomListener implements CommonDialog.ActionListener {

    public final kotlin.jvm.OooO0O0.OooO00o callback;

    public RedPackageGoRoomListener(kotlin.jvm.OooO0O0.OooO00o callback) {
        this.callback = callback;
    }

    @Override
    public final void onConfirm() {
        RedPackageGoRoomDialog.runFunction(callback);
    }

    @Override
    public void onCancel() {
        ListenerHelper.attach(this);
    }
}
