/*
 * Dialog action listener tied to one ReleaseDynamicActivity; confirming calls the static onQuit
 * with that activity, and cancelling hands this listener to ListenerHelper.attach.
 */
package com.minevo.doudou.community.ui;

import com.minevo.doudou.common.widget.dialog.CommonDialog;
import com.minevo.doudou.common.widget.dialog.ListenerHelper;

public final class ReleaseDynamicOkCallback implements CommonDialog.ActionListener {
    public ReleaseDynamicOkCallback(ReleaseDynamicActivity releaseDynamicActivity) {
        this.activity = releaseDynamicActivity;
    }

    @Override
    public final void onConfirm() {
        ReleaseDynamicActivity.onQuit(this.activity);
    }

    @Override
    public void onCancel() {
        ListenerHelper.attach(this);
    }

    /**
     * The activity passed to onQuit when the user confirms.
     */
    public final ReleaseDynamicActivity activity;
}
