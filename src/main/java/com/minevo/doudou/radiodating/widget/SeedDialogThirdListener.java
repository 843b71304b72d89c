/*
 * Sends a CommonDialog confirm to onRealNameTipClick on the SendBroadcastDialog given at
 * construction. Cancel passes this listener to ListenerHelper.attach.
 */
package com.minevo.doudou.radiodating.widget;

import com.minevo.doudou.common.widget.dialog.CommonDialog;
import com.minevo.doudou.common.widget.dialog.ListenerHelper;

public final class SeedDialogThirdListener implements CommonDialog.ActionListener {
    public final  SendBroadcastDialog target;

    public  SeedDialogThirdListener(SendBroadcastDialog dialog) {
        this.target = dialog;
    }

    @Override
    public final void onConfirm() {
        target.onRealNameTipClick();
    }

    @Override
    public void onCancel() {
      ListenerHelper.attach(this);
    }
}
