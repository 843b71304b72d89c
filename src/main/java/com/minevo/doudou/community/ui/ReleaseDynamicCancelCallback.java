/*
 * Dialog action listener tied to one ReleaseDynamicActivity; confirming calls the static
 * voiceSaved with that activity, and cancelling hands this listener to ListenerHelper.attach.
 */
package com.minevo.doudou.community.ui;

import com.minevo.doudou.common.widget.dialog.CommonDialog;
import com.minevo.doudou.common.widget.dialog.ListenerHelper;

public final class ReleaseDynamicCancelCallback implements CommonDialog.ActionListener {
    public ReleaseDynamicCancelCallback(ReleaseDynamicActivity releaseDynamicActivity) {
        this.activity = releaseDynamicActivity;
    }

    @Override
    public final void onConfirm() {
        ReleaseDynamicActivity.voiceSaved(this.activity);
    }

    @Override
    public void onCancel() {
        ListenerHelper.attach(this);
    }

    /**
     * The activity that voiceSaved acts on when the user confirms.
     */
    public final ReleaseDynamicActivity activity;
}
