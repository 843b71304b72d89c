/*
 * CommonDialog action listener for starting the clan PK: onConfirm asks the fragment's presenter
 * to start it, and onCancel gives this listener to ListenerHelper.attach.
 */
package com.minevo.doudou.avroom.fragment;

import com.minevo.doudou.common.widget.dialog.CommonDialog;
import com.minevo.doudou.common.widget.dialog.ListenerHelper;

/**
 * Starts the clan PK once the host confirms.
 */
public final class StartPkConfirmListener implements CommonDialog.ActionListener {
    public final HomePartyFragment fragment;

    public StartPkConfirmListener(HomePartyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm() {
        // The presenter is looked up through the fragment when the host confirms.
        fragment.getMvpPresenter().startPk();
    }

    @Override
    public void onCancel() {
        ListenerHelper.attach(this);
    }
}
