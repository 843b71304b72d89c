/*
 * Bridges a confirm dialog to a critical message holder: confirming calls
 * MsgViewHolderCritical.showCriticalDialog with the stored holder, and cancelling passes this
 * listener to ListenerHelper.attach.
 */
package com.minevo.doudou.ui.im.chat;

import com.minevo.doudou.common.widget.dialog.CommonDialog;
import com.minevo.doudou.common.widget.dialog.ListenerHelper;

public final class CriticalConfirmListener implements CommonDialog.ActionListener {
    /**
     * Holder handed to the static dialog call on confirm.
     */
    public final MsgViewHolderCritical holder;

    public CriticalConfirmListener(MsgViewHolderCritical msgViewHolderCritical) {
        this.holder = msgViewHolderCritical;
    }

    @Override
    public final void onConfirm() {
        MsgViewHolderCritical.showCriticalDialog(this.holder);
    }

    @Override
    public void onCancel() {
        ListenerHelper.attach(this);
    }
}
