/*
 * Dialog action listener bound to one HomePartyFragment. Confirming calls its
 * onForwardEndConfirmed, while cancelling hands this listener itself to ListenerHelper.attach.
 */
package com.minevo.doudou.avroom.fragment;

import com.minevo.doudou.common.widget.dialog.CommonDialog;
import com.minevo.doudou.common.widget.dialog.ListenerHelper;

/**
 * Dialog listener that forwards the confirm action to {@link HomePartyFragment#onForwardEnd()}.
 */
public final class RoomRefreshListener implements CommonDialog.ActionListener {
  public final HomePartyFragment target;

  public RoomRefreshListener(HomePartyFragment target) {
    this.target = target;
  }

  @Override
  public final void onConfirm() {
    target.onForwardEndConfirmed();
  }

  @Override
  public void onCancel() {
    ListenerHelper.attach(this);
  }
}
