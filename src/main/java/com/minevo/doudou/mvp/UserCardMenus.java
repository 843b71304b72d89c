/*
 * Builds the menu entries of a room user card. Each factory returns a UserCardMenuItem with a
 * title, an icon and a click action, and the real work (mic changes, kicks, blacklisting, admin
 * changes, gifts, following) runs only on click. Several entries take their click action from the
 * caller. Others call AvRoomModel, IMNetEaseManager or GiftValueModel and report the outcome with
 * toasts. createMenuItems assembles the default list for one user.
 */
package com.minevo.doudou.mvp;

import io.reactivex.rxjava3.functions.BiConsumer;

import android.annotation.SuppressLint;
import android.content.Context;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.orhanobut.logger.Logger;
import com.minevo.doudou.R;
import com.minevo.doudou.avroom.activity.AVRoomActivity;
import com.minevo.doudou.avroom.gift.GiftDialog;
import com.minevo.doudou.avroom.widget.InviteMicroDialog;
import com.minevo.doudou.avroom.widget.MuteDialog;
import com.minevo.doudou.avroom.widget.PKInviteMicroDialog;
import com.minevo.doudou.common.widget.dialog.CommonDialog;
import com.minevo.doudou.decoration.view.DecorationStoreActivity;
import com.minevo.doudou.ui.webview.CommonWebViewActivity;
import com.minevo.doudou.ui.widget.PopupDialogButton;
import com.minevo.xchat_android_core.UriProvider;
import com.minevo.xchat_android_core.auth.AuthModel;
import com.minevo.xchat_android_core.kick.KickModel;
import com.minevo.xchat_android_core.manager.AvRoomDataManager;
import com.minevo.xchat_android_core.manager.IMNetEaseManager;
import com.minevo.xchat_android_core.room.bean.RoomInfo;
import com.minevo.xchat_android_core.room.giftvalue.GiftValueModel;
import com.minevo.xchat_android_core.room.giftvalue.bean.RoomGiftValue;
import com.minevo.xchat_android_core.room.giftvalue.helper.GiftValueMrg;
import com.minevo.xchat_android_core.room.model.AvRoomModel;
import com.minevo.xchat_android_core.utils.StringUtils;
import com.minevo.xchat_android_core.utils.net.DontWarnObserver;
import com.minevo.xchat_android_library.utils.AccountConverter;
import com.minevo.xchat_android_library.utils.ToastUtils;
import com.minevo.xchat_android_library.utils.config.BasicConfig;

import io.reactivex.rxjava3.core.Single;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Factories for user-card menu entries. Each returns a UserCardMenuItem whose click runs the action, so
 * nothing happens until the item is clicked.
 */
public class UserCardMenus {

    @SuppressLint("CheckResult")
    public static UserCardMenuItem createMicDownItem(Context context, String uid, String micAccount) {
        // A click first frees the seat found for uid through the service. Then, if a current room
        // is known, it kicks micAccount off the mic through the SDK and relays the emitted message
        // via KickModel.
        return new UserCardMenuItem(BasicConfig.INSTANCE.getAppContext().getString(R.string.embrace_down_mic), R.drawable.user_card_down_mic, () -> {
            int micPosition = AvRoomDataManager.get()
                    .getMicPosition(AccountConverter.strToLong(uid));
            IMNetEaseManager.get().downMicroPhoneByService(
                    micPosition,
                    null);

            RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
            if (roomInfo != null) {
                // uid must parse as a long here, since Long.valueOf throws on anything else.
                IMNetEaseManager.get().kickMicroPhoneBySdk(Long.valueOf(uid), micAccount, roomInfo.getRoomId())
                        .subscribe(message -> KickModel.get().sendMessage(message), Throwable::printStackTrace);
            }
        });
    }

    /**
     * 清除麦位魅力值的
     */
    private static void clearMicValue(long micAccount) {
        // Clears the charm value of one mic account on the server. On success the room's gift
        // values are updated locally and then broadcast as a room message.
        GiftValueModel.get().clearSingleMicValue(micAccount).subscribe(new DontWarnObserver<RoomGiftValue>() {
            @Override
            public void accept(RoomGiftValue roomGiftValue, String errMsg) {
                super.accept(roomGiftValue, errMsg);

                // errMsg is checked first, so an error toast shows even when no result arrives;
                // a null result without an error returns silently.
                if (errMsg != null) {
                    ToastUtils.showToast(errMsg);
                    return;
                }
                if (roomGiftValue == null) return;
                ToastUtils.showToast("清除成功");

                GiftValueMrg.get().updateRoomGiftValue(roomGiftValue, true);
                GiftValueMrg.get().sendRoomGiftValueMsg(roomGiftValue);
            }
        });
    }

    /**
     * 禁言创建的item
     */
    private static UserCardMenuItem createMuteItem(MuteDialog.MuteListener muteListener) {
        // A null listener makes this item do nothing on click.
        return new UserCardMenuItem("禁言", R.drawable.ic_add_mute, () -> {
            if (muteListener != null)
                muteListener.onComplete();
        });
    }


    public static UserCardMenuItem createViewProfileItem(Context context, String uid) {
        return new UserCardMenuItem("查看资料", R.drawable.user_card_gift, new UserCardMenuItem.ClickListener() {
            @Override
            public void onClick() {
            }
        });
    }

    public static UserCardMenuItem createClearCharmItem(Context context, long uid) {
        // The uid is passed as the mic account whose charm value is cleared.
        return new UserCardMenuItem("清除魅力值", R.drawable.user_card_clear_gift_value, () -> clearMicValue(uid));
    }


    public static UserCardMenuItem createFollowItem(Context context, long uid) {

        // The item's checked flag starts as true. A click looks up the user's current room and
        // enters it.
        UserCardMenuItem item = new UserCardMenuItem("跟随Ta", R.drawable.user_card_find_him, () -> joinUserRoom(context, uid));
        item.checked = true;
        return item;
    }

    /**
     * Title and icon are fixed here, and the caller's listener decides what a click does.
     */
    public static UserCardMenuItem createDownMicWithCallback(UserCardMenuItem.ClickListener listener) {
        return new UserCardMenuItem(BasicConfig.INSTANCE.getAppContext().getString(R.string.down_mic_text), R.drawable.user_card_down_mic, listener);
    }

    public static UserCardMenuItem createOpenMicItem(int micPosition, UserCardMenuItem.ClickListener listener) {
        return new UserCardMenuItem(BasicConfig.INSTANCE.getAppContext().getString(R.string.no_forbid_mic),
                R.drawable.user_card_open_mic, listener);
    }

    public static UserCardMenuItem createUpMicItem(Context context, String account) {
        // In PK mode the PK invite dialog is shown, otherwise the normal invite dialog; both get
        // the account converted to a long. This item also passes true to the four-argument
        // constructor.
        return new UserCardMenuItem(BasicConfig.INSTANCE.getAppContext().getString(R.string.embrace_up_mic), R.drawable.user_card_up_mic, true, () -> {
            if (AvRoomDataManager.get().isPkMode()) {
                PKInviteMicroDialog.factory
                        .newInstance(StringUtils.toLong(account))
                        .show(context);
            } else {
                InviteMicroDialog.factory.newInstance(StringUtils.toLong(account)).show(context);
            }
        });
    }

    /**
     * A click asks for confirmation first; with a null dialog the click does nothing.
     */
    public static UserCardMenuItem createKickRoomItem(String uid, String account, CommonDialog dialog, String roomId) {
        return new UserCardMenuItem("踢出房间", R.drawable.user_card_kick_room, new UserCardMenuItem.ClickListener() {
            @Override
            public void onClick() {
                if (dialog != null) {
                    dialog.showConfirmDialog("是否要将此用户踢出房间？", true, new CommonDialog.SimpleActionListener() {

                        @SuppressLint("CheckResult")
                        @Override
                        public void onConfirm() {
                            // Extra data sent with the kick: always a kick reason, plus the mic
                            // position and account when the member is on a mic seat.
                            Map<String, Object> ext = new HashMap<>(2);
                            ext.put("reason", "kick");

                            // A member on a mic seat is also released from that seat through the
                            // service before the kick request.
                            if (AvRoomDataManager.get().isOnMic(AccountConverter.strToLong(account))) {
                                int micPosition = AvRoomDataManager.get()
                                        .getMicPosition(AccountConverter.strToLong(account));
                                ext.put("micPosition", micPosition);
                                ext.put("account", account);
                                IMNetEaseManager.get().downMicroPhoneByService(
                                        micPosition,
                                        null);
                            }
                            IMNetEaseManager.get()
                                    .kickMemberFromRoomBySdk(AccountConverter.strToLong(uid), AccountConverter.strToLong(account), ext)
                                    .subscribe(new BiConsumer<String, Throwable>() {


                                        @Override
                                        public void accept(String s, Throwable throwable) throws Exception {

                                            // Errors whose message contains "404" become a
                                            // user-not-in-room toast, and any other error shows
                                            // its own message.
                                            if (throwable != null) {
                                                if (throwable.getMessage() != null && throwable.getMessage().contains("404")) {
                                                    ToastUtils.showToast(BasicConfig.INSTANCE.getAppContext(), "用户不在房间");
                                                } else {
                                                    ToastUtils.showToast(BasicConfig.INSTANCE.getAppContext(), throwable.getMessage());
                                                }
                                            } else {
                                                // After the first kick succeeds, a second SDK kick
                                                // scoped to roomId emits a message that KickModel
                                                // sends. The kicked account is also passed to
                                                // noticeKickOutChatMember.
                                                IMNetEaseManager.get().kickMemberFromRoomBySdk(Long.valueOf(uid), Long.valueOf(account), roomId)
                                                        .subscribe(message -> KickModel.get().sendMessage(message), Throwable::printStackTrace);

                                                Logger.e("kick out mic and room: " + s);
                                                IMNetEaseManager.get().noticeKickOutChatMember(null, account);
                                            }


                                        }
                                    });
                        }
                    });
                }
            }
        });
    }

    public static UserCardMenuItem createForbidMicItem(int micPosition, UserCardMenuItem.ClickListener listener) {
        return new UserCardMenuItem(BasicConfig.INSTANCE.getAppContext().getString(R.string.forbid_mic), R.drawable.user_card_close_mic, listener);
    }

    public static UserCardMenuItem createLockSeatItem(Context context, UserCardMenuItem.ClickListener listener) {
        return new UserCardMenuItem("封锁此座", R.drawable.user_card_close_position, listener);
    }

    public static UserCardMenuItem createAdminItem(String uid, String account, boolean add) {
        // add selects the title, the icon and the success toast, for setting or for removing a
        // manager.
        final String title = BasicConfig.INSTANCE.getAppContext().getString(add ? R.string.set_manager : R.string.remove_manager);
        int icon = add ? R.drawable.user_card_set_admin : R.drawable.user_card_cancel_admin;
        // Both ids go through AccountConverter before the request. Errors show their message as a
        // toast, and success shows the toast for the chosen action.
        return new UserCardMenuItem(title, icon, () -> AvRoomModel.get()
                .addManager(add, AccountConverter.strToLong(uid), AccountConverter.strToLong(account))
                .doOnError(e -> ToastUtils.showToast(e.getMessage()))
                .doOnSuccess(result -> {
                    ToastUtils.showToast(add ? "设置管理员成功" : "移除管理员成功");
                }).subscribe());
    }

    @SuppressLint("CheckResult")
    public static UserCardMenuItem createBlacklistItem(Context context, ChatRoomMember member, String roomId, String roomUid) {
        // The BlacklistMenuAction keeps the member, room id and room uid until it is clicked, then
        // runs the confirm dialog and the blacklist requests.
        BlacklistMenuAction action = new BlacklistMenuAction(member, context, roomId, roomUid);
        return new UserCardMenuItem("加入黑名单", R.drawable.user_card_add_black, action);
    }

    public static List<UserCardMenuItem> createMenuItems(Context context, long uid, boolean hasMic,
                                                  GiftDialog.SendGiftListener sendGiftListener, MuteDialog.MuteListener muteListener) {
        // A non-positive uid or the current user's own uid yields null rather than an empty list,
        // so callers must check for null.
        if (uid <= 0) return null;
        // 自己不能操作自己
        long currentUid = AuthModel.get().getCurrentUid();
        if (Objects.equals(String.valueOf(currentUid), String.valueOf(uid))) {
            return null;
        }

        // List order is decoration first, then follow, then mute only when hasMic is true.
        List<UserCardMenuItem> menuItemList = new ArrayList<>();

        //装扮
        menuItemList.add(createDecorationItem(context, uid));

        // 跟随Ta
        menuItemList.add(createFollowItem(context, uid));

        if (hasMic) {// 禁言操作
            menuItemList.add(createMuteItem(muteListener));
        }
        return menuItemList;
    }


    public static PopupDialogButton createReportItem(final Context context, String nick, long uid) {
        // Opens the report page with uid appended as the reportUid query parameter; nick is passed
        // to the button constructor.
        return new PopupDialogButton(nick, () -> CommonWebViewActivity.start(context, UriProvider.JAVA_WEB_URL + "haitang/modules/report/index.html?reportUid=" + uid));
    }

    public static UserCardMenuItem createSendGiftItem(final Context context, final ChatRoomMember member, final GiftDialog.SendGiftListener sendGiftListener) {
        // Opens a gift dialog aimed at the member's account, and the send listener is attached
        // only when it is not null.
        return new UserCardMenuItem("送礼物", R.drawable.user_card_gift, () -> {
            GiftDialog giftDialog = new GiftDialog(context, AccountConverter.strToLong(member.getAccount()), false);
            if (sendGiftListener != null) {
                giftDialog.setSendGiftListener(sendGiftListener);
            }
            giftDialog.show();
        });
    }

    public static UserCardMenuItem createDecorationItem(final Context context, long uid) {
        return new UserCardMenuItem("送装扮", R.drawable.user_card_decoration, () -> {
            DecorationStoreActivity.start(context, uid);
        });
    }

    public static UserCardMenuItem createMagicItem(final Context context, final ChatRoomMember member, GiftDialog.SendGiftListener sendGiftListener) {
        return new UserCardMenuItem("施魔法", R.drawable.user_card_magic, () -> {
            // Same as the gift item, except true is passed as the dialog's third argument.
            GiftDialog giftDialog = new GiftDialog(context, AccountConverter.strToLong(member.getAccount()), true);
            if (sendGiftListener != null) {
                giftDialog.setSendGiftListener(sendGiftListener);
            }
            giftDialog.show();
        });
    }

    public static UserCardMenuItem createUnlockSeatItem(Context context, UserCardMenuItem.ClickListener listener) {
        return new UserCardMenuItem("解封此座", R.drawable.user_card_open_position, listener);
    }

    @SuppressLint("CheckResult")
    private static void joinUserRoom(Context context, long uid) {
        // A zero uid is ignored, while negative ids are still requested.
        if (uid == 0) return;
        AvRoomModel.get().getUserRoom(uid)
                .flatMap(result -> {
                    if (result.isSuccess() && result.getData() != null) {
                        return Single.just(result.getData());
                    } else {
                        return Single.error(new Throwable(result.isSuccess() ? "用户不在任何房间内" : result.getErrorMessage()));
                    }
                }).subscribe(roomInfo -> {
            // Only a valid room is entered, by its owner uid; an invalid one shows the
            // not-in-any-room toast.
            if (roomInfo != null && roomInfo.isValid()) {
                AVRoomActivity.startRoomDefault(context, roomInfo.getUid());
            } else {
                ToastUtils.showToast("用户不在任何房间内");
            }
        }, e -> ToastUtils.showToast(e.getMessage()));
    }
}
