/*
 * Runs the confirm step of blacklisting a room member, reading room and member data from the
 * BlacklistMenuAction that created it. On confirm it issues two blacklist requests: one takes the
 * member off their mic seat, and the other relays the message it emits through KickModel.
 */
package com.minevo.doudou.mvp;

import io.reactivex.rxjava3.functions.Consumer;

import android.annotation.SuppressLint;

import com.minevo.doudou.common.widget.dialog.CommonDialog;
import com.minevo.xchat_android_core.kick.KickModel;
import com.minevo.xchat_android_core.manager.AvRoomDataManager;
import com.minevo.xchat_android_core.manager.IMNetEaseManager;

class BlacklistConfirmAction extends CommonDialog.SimpleActionListener {
    final BlacklistMenuAction owner;
    BlacklistConfirmAction(BlacklistMenuAction blacklistMenuAction) {
        owner = blacklistMenuAction;
    }

    @SuppressLint("CheckResult")
    @Override
    public void onConfirm() {
        IMNetEaseManager.get()
                .markBlackListBySdk(owner.roomId, owner.member.getAccount(), true)
                .subscribe((Consumer<String>) s -> {
                    int micPosition = AvRoomDataManager.get()
                            .getMicPosition(owner.member.getAccount());
                    IMNetEaseManager.get().downMicroPhoneByService(
                            micPosition, null);
                });
        IMNetEaseManager.get()
                .markBlackListBySdk(owner.roomId, owner.member.getAccount(), true, owner.roomUid)
                .subscribe(message -> KickModel.get().sendMessage(message), e -> e.printStackTrace());
    }
}
