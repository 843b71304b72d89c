/*
 * Dialog action listener holding one CharmSwitchCallback. Confirming passes that target to the
 * static CharmSwitchCallback.toggle, while cancelling hands this listener itself to
 * ListenerHelper.attach.
 */
package com.minevo.doudou.avroom.fragment;

import com.minevo.doudou.common.widget.dialog.CommonDialog;
import com.minevo.doudou.common.widget.dialog.ListenerHelper;

/**
 * Dialog listener that forwards the confirm action to {@link CharmSwitchCallback#handleConfirm(CharmSwitchCallback)}.
 */
public final class RoomDismissCallback implements CommonDialog.ActionListener {
  public final CharmSwitchCallback target;

  public RoomDismissCallback(CharmSwitchCallback target) {
    this.target = target;
  }

  @Override
  public final void onConfirm() {
    CharmSwitchCallback.toggle(target);
  }

  @Override
  public void onCancel() {
    ListenerHelper.attach(this);
  }
}
