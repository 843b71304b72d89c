/*
 * Handles the menu click for blacklisting a chat room member. It shows a confirm dialog naming the
 * member and hands the confirm step to BlacklistConfirmAction, which reads this object's fields.
 */
package com.minevo.doudou.mvp;

import android.content.Context;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.minevo.doudou.base.BaseMvpActivity;

class BlacklistMenuAction implements UserCardMenuItem.ClickListener {
    final ChatRoomMember member;

    final Context context;
    final String roomId;
    final String roomUid;

    BlacklistMenuAction(final ChatRoomMember member, Context context, String roomId, String roomUid) {
        this.member = member;
        this.context = context;
        this.roomId = roomId;
        this.roomUid = roomUid;
    }

    @Override
    public void onClick() {
        // With a null member nothing is shown. The context must be a BaseMvpActivity or the cast
        // throws.
        if (member != null) {
            ((BaseMvpActivity) context).getDialogManager().showConfirmDialog("是否将" + member.getNick() + "加入黑名单？加入后他将无法进入此房间",
                    true, new BlacklistConfirmAction(this));
        }
    }
}
