/*
 * Adapts a CommonDialog.ActionListener: confirm is forwarded to the wrapped callback when it is
 * non-null, while cancel never reaches that callback and instead passes this wrapper to
 * ListenerHelper.attach.
 */
package com.minevo.doudou.avroom.dialog;

import com.minevo.doudou.common.widget.dialog.CommonDialog;
import com.minevo.doudou.common.widget.dialog.ListenerHelper;

public final class DialogCallbackWrapper implements CommonDialog.ActionListener {
    public final CommonDialog.ActionListener callback;

    public DialogCallbackWrapper(CommonDialog.ActionListener callback) {
        this.callback = callback;
    }

    @Override
    public final void onConfirm() {
        if (this.callback != null) {
            this.callback.onConfirm();
        }
    }

    @Override
    public void onCancel() {
        ListenerHelper.attach(this);
    }
}
