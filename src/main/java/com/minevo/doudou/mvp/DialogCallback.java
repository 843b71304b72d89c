/*
 * Confirm and cancel listener for a common dialog. Confirm asks the wrapped RoomEntryChecker to
 * open real-name verification, and cancel passes this listener to ActionCallbacks.attach.
 */
package com.minevo.doudou.mvp;

import com.minevo.doudou.common.widget.dialog.ActionCallbacks;
import com.minevo.doudou.common.widget.dialog.CommonDialog;

public final class DialogCallback implements CommonDialog.ExtendedActionListener {
    public final RoomEntryChecker target;

    public DialogCallback(RoomEntryChecker target) {
        this.target = target;
    }

    @Override
    public final void onConfirm() {
        target.openRealNameVerification();
    }

    @Override
    public void onCancel() {
        ActionCallbacks.attach(this);
    }
}
