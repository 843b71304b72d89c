/*
 * Dialog callback for the host's confirmation of the dating game's next step: confirming asks the
 * fragment's presenter to advance, while cancelling hands this same listener to
 * ListenerHelper.attach.
 */
package com.minevo.doudou.avroom.fragment;

import com.minevo.doudou.common.widget.dialog.CommonDialog;
import com.minevo.doudou.common.widget.dialog.ListenerHelper;

/**
 * Moves the dating game to its next step once the host confirms.
 */
public final class DatingStepConfirmListener implements CommonDialog.ActionListener {
    public final HomePartyFragment fragment;

    public DatingStepConfirmListener(HomePartyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm() {
        // The presenter is fetched from the fragment at click time rather than kept in a field.
        fragment.getMvpPresenter().datingNext();
    }

    @Override
    public void onCancel() {
        ListenerHelper.attach(this);
    }
}
