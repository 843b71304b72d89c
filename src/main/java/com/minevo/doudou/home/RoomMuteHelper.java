/*
 * Shows the user card for someone in the public chat hall, deciding from both users' chat-room
 * member types whether the card should offer muting. fetchAndShowMute asks the chat-room service
 * for the member records of the current user and the target inside the hall whose id comes from
 * PublicChatHallDataManager. Its callback then hands the outcome to showMuteDialog. That method
 * builds the card's menu items and opens a UserInfoDialog, whose mute action in turn opens a
 * MuteDialog.
 */
package com.minevo.doudou.home;

import android.content.Context;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.netease.nimlib.sdk.NIMChatRoomSDK;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.chatroom.constant.MemberType;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.minevo.doudou.avroom.widget.MuteDialog;
import com.minevo.doudou.mvp.UserCardMenuItem;
import com.minevo.doudou.mvp.UserCardMenus;
import com.minevo.doudou.ui.widget.UserInfoDialog;
import com.minevo.xchat_android_core.auth.AuthModel;
import com.minevo.xchat_android_core.public_chat_hall.manager.PublicChatHallDataManager;
import com.minevo.xchat_android_library.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class RoomMuteHelper {

    /**
     * Runs asynchronously, so the card appears only once the member lookup's callback fires. If
     * uid is the current user, both list entries match the same member. If that member is an
     * admin, both flags become true and muting is not offered.
     */
    public static void fetchAndShowMute(Context context, long uid) {
        List<String> uidList = new ArrayList<>();
        uidList.add(String.valueOf(AuthModel.get().getCurrentUid()));
        uidList.add(String.valueOf(uid));
        NIMChatRoomSDK.getChatRoomService()
                .fetchRoomMembersByIds(String.valueOf(PublicChatHallDataManager.get().getPublicChatHallId()), uidList)
                .setCallback(new RequestCallbackWrapper<List<ChatRoomMember>>() {
                    private boolean currentUserAdmin;
                    private boolean targetUserAdmin;

                    @Override
                    public void onResult(int code, List<ChatRoomMember> result, Throwable exception) {
                        // Empty or null results, including a failed request that returns no list,
                        // still show the card, just without the mute option.
                        if (ListUtils.isEmpty(result)) {
                            showMuteDialog(context, uid, false);
                            return;
                        }
                        // Each flag is set only by a member whose account string equals the
                        // matching uid. A user missing from the result keeps false. For example, a
                        // current ADMIN with a target of another type yields true, and two ADMINs
                        // yield false.
                        for (ChatRoomMember chatRoomMember : result) {
                            if (chatRoomMember.getAccount().equals(String.valueOf(AuthModel.get().getCurrentUid()))) {
                                currentUserAdmin = chatRoomMember.getMemberType() == MemberType.ADMIN ? true : false;
                            }
                            if (chatRoomMember.getAccount().equals(String.valueOf(uid))) {
                                targetUserAdmin = chatRoomMember.getMemberType() == MemberType.ADMIN ? true : false;
                            }
                        }
                        // Muting is offered only when the current user is an admin and the target is not
                        showMuteDialog(context, uid, currentUserAdmin && !targetUserAdmin ? true : false);
                    }
                });

    }

    /**
     * roomsOwner is passed straight to UserCardMenus.createMenuItems together with the action that
     * opens the mute dialog for the hall and this uid.
     */
    private static void showMuteDialog(Context context, long uid, boolean roomsOwner) {
        List<UserCardMenuItem> mMenuItems = UserCardMenus.createMenuItems(context, uid, roomsOwner, null, () -> {
            DialogFragment muteDialog = MuteDialog.newInstance(Long.parseLong(PublicChatHallDataManager.get().getPublicChatHallUid()), uid);
            // The mute dialog needs a FragmentManager, so from any other Context type the action
            // does nothing.
            if (context instanceof FragmentActivity) {
                muteDialog.show(((FragmentActivity) context).getSupportFragmentManager(), "public_chat_hall_mute_dialog");
            }
        });
        new UserInfoDialog(context, uid, mMenuItems, false).show();
    }
}
