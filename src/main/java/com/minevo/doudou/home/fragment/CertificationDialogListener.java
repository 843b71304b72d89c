/*
 * Forwards the confirm button of a CommonDialog tip to RoomHomeFragment.onCertificationConfirmed,
 * which opens the real-name page, and passes the cancel action to ActionCallbacks.attach.
 */
package com.minevo.doudou.home.fragment;

import com.minevo.doudou.common.widget.dialog.ActionCallbacks;
import com.minevo.doudou.common.widget.dialog.CommonDialog;

public final class CertificationDialogListener implements CommonDialog.ExtendedActionListener {
    public final RoomHomeFragment fragment;

    public CertificationDialogListener(RoomHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onConfirm() {
        fragment.onCertificationConfirmed();
    }

    @Override
    public void onCancel() {
        // 交给默认的取消处理
        ActionCallbacks.attach(this);
    }
}
