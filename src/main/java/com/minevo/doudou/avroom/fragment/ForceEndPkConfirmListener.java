/*
 * CommonDialog action listener for force-ending the clan PK: onConfirm asks the fragment's
 * presenter to end it, and onCancel passes this listener to ListenerHelper.attach.
 */
package com.minevo.doudou.avroom.fragment;

import com.minevo.doudou.common.widget.dialog.CommonDialog;
import com.minevo.doudou.common.widget.dialog.ListenerHelper;

/**
 * Force-ends the running clan PK once the host confirms.
 */
public final class ForceEndPkConfirmListener implements CommonDialog.ActionListener {
    public final HomePartyFragment fragment;

    public ForceEndPkConfirmListener(HomePartyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm() {
        // Reads the presenter from the fragment on each click, so no presenter reference is held
        // here.
        fragment.getMvpPresenter().forceEndPk();
    }

    @Override
    public void onCancel() {
        ListenerHelper.attach(this);
    }
}
