/*
 * Carries a red packet holder and its notify info into a dialog callback: confirming calls
 * holder.joinRoom(info), the same call the holder makes directly when no confirmation is needed,
 * and cancelling passes this listener to ListenerHelper.attach.
 */
package com.minevo.doudou.ui.im.chat;

import com.minevo.doudou.common.widget.dialog.CommonDialog;
import com.minevo.doudou.common.widget.dialog.ListenerHelper;
import com.minevo.xchat_android_core.redpackage.RedPackageNotifyInfo;

public final class RedPackageConfirmListener implements CommonDialog.ActionListener {
    public final MsgViewHolderRedPackage holder;
    public final RedPackageNotifyInfo info;
    public RedPackageConfirmListener(MsgViewHolderRedPackage redPackage, RedPackageNotifyInfo info) {
        this.holder = redPackage;
        this.info = info;
    }

    @Override
    public final void onConfirm() {
        this.holder.joinRoom(this.info);
    }

    @Override
    public void onCancel() {
        ListenerHelper.attach(this);
    }

}
