/*
 * Dialog action listener that runs the supplied zero-argument Kotlin callback when the dialog is
 * confirmed, and passes itself to ListenerHelper.attach when it is cancelled.
 */
package com.minevo.doudou.avroom.redpackage;

import com.minevo.doudou.common.widget.dialog.CommonDialog;
import com.minevo.doudou.common.widget.dialog.ListenerHelper;

public final class RedPackageGoRoomListener implements CommonDialog.ActionListener {

    public final kotlin.jvm.functions.Function0 callback;

    public RedPackageGoRoomListener(kotlin.jvm.functions.Function0 callback) {
        this.callback = callback;
    }

    @Override
    public final void onConfirm() {
        callback.invoke();
    }

    @Override
    public void onCancel() {
        ListenerHelper.attach(this);
    }
}
