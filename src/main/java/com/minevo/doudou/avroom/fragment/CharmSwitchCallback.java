/*
 * Toggles whether the room shows gift values, as an action of the more dialog. When the display is
 * on, onAction shows a tip dialog and hands it a RoomDismissCallback instead of toggling. When it
 * is off, it toggles at once. The toggle requests the inverted flag through GiftValueModel and
 * passes the requested state to CharmSwitchObserver.
 */
package com.minevo.doudou.avroom.fragment;

import com.trello.rxlifecycle4.android.FragmentEvent;
import com.minevo.doudou.avroom.widget.RoomMoreDialog;
import com.minevo.doudou.avroom.dialog.TipDialogHelper;
import com.minevo.xchat_android_core.manager.AvRoomDataManager;
import com.minevo.xchat_android_core.room.giftvalue.GiftValueModel;

class CharmSwitchCallback implements RoomMoreDialog.ActionCallback {
    final HomePartyFragment.BottomViewListener listener;

    CharmSwitchCallback(HomePartyFragment.BottomViewListener listener) {
        this.listener = listener;
    }

    private void toggleGiftValue() {
        // Requests the inverse of the current flag; for example, with the display on, false is
        // sent.
        boolean openGiftValue = !AvRoomDataManager.get().isShowGiftValue();
        GiftValueModel.get()
                .openGiftValue(openGiftValue)
                .compose(listener.getFragment().bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new CharmSwitchObserver(this, openGiftValue));
    }

    @Override
    public void onAction() {
        if (AvRoomDataManager.get().isShowGiftValue()) {
            TipDialogHelper.getInstance()
                    .showTipDialog(listener.getFragment().mContext, listener.getFragment().getDialogManager(), 1,
                            new RoomDismissCallback(this));
            return;
        }
        toggleGiftValue();
    }

    /**
     * A static entry point that lets other classes in this package run the private toggle.
     */
    static void toggle(CharmSwitchCallback callback) {
        callback.toggleGiftValue();
    }
}
