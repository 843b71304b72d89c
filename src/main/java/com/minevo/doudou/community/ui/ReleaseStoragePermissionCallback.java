/*
 * Dialog action listener holding a Context; confirming passes it to launchRealNameWebFromPrompt on
 * ReleaseDynamicActivity's companion, and cancelling hands this listener to ListenerHelper.attach.
 */
package com.minevo.doudou.community.ui;

import android.content.Context;

import com.minevo.doudou.common.widget.dialog.CommonDialog;
import com.minevo.doudou.common.widget.dialog.ListenerHelper;

public final class ReleaseStoragePermissionCallback implements CommonDialog.ActionListener {
    public ReleaseStoragePermissionCallback(Context context) {
        this.context = context;
    }

    @Override
    public final void onConfirm() {
        ReleaseDynamicActivity.Companion.launchRealNameWebFromPrompt(this.context);
    }

    @Override
    public void onCancel() {
        ListenerHelper.attach(this);
    }

    /**
     * Kept only for the launch call made on confirm.
     */
    public final Context context;
}
