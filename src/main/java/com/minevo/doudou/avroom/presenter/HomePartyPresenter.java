/*
 * Drives the mic seats of a party voice room: it reads and updates the shared room state in
 * AvRoomDataManager, sends seat, lock, PK and dating requests through HomePartyModel, and reports
 * results to a RoomMicView. The usual path for going up on a mic is onMicClick or upMic, then
 * checkMicPermissionAndUp, then upMicInternal. That re-queries the seats and merges them into the
 * shared queue map before upMicAfterQuery sends the up request. The flags micBusy, lockEnabled and
 * unlockEnabled each allow one request of their kind at a time and are reset when that request
 * ends. The presenter also builds the user-card menu for a seat, sends chat text, and adds tip
 * messages when the public screen is opened or closed.
 */
package com.minevo.doudou.avroom.presenter;

import io.reactivex.rxjava3.functions.Consumer;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import com.google.gson.Gson;
import com.netease.nim.uikit.impl.cache.NimUserInfoCache;
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.util.Entry;
import com.orhanobut.logger.Logger;
import com.minevo.doudou.mvp.UserCardMenuItem;
import com.minevo.doudou.avroom.view.RoomMicView;
import com.minevo.doudou.base.BaseMvpPresenter;
import com.minevo.xchat_android_core.UserUtils;
import com.minevo.xchat_android_core.auth.AuthModel;
import com.minevo.xchat_android_core.bean.RoomMicInfo;
import com.minevo.xchat_android_core.bean.RoomQueueInfo;
import com.minevo.xchat_android_core.manager.AvRoomDataManager;
import com.minevo.xchat_android_core.manager.IMNetEaseManager;
import com.minevo.xchat_android_core.praise.PraiseModel;
import com.minevo.xchat_android_core.room.bean.ClanPkInfo;
import com.minevo.xchat_android_core.room.bean.RoomInfo;
import com.minevo.xchat_android_core.room.bean.ShowUserInfoDialog;
import com.minevo.xchat_android_core.room.exception.AntiSpamHitException;
import com.minevo.xchat_android_core.room.giftvalue.helper.GiftValueMrg;
import com.minevo.xchat_android_core.room.model.AvRoomModel;
import com.minevo.xchat_android_core.room.model.HomePartyModel;
import com.minevo.xchat_android_core.room.queue.bean.MicMemberInfo;
import com.minevo.xchat_android_core.user.UserModel;
import com.minevo.xchat_android_core.user.bean.UserInfo;
import com.minevo.xchat_android_library.rxnet.callback.ResponseCallback;
import com.minevo.xchat_android_library.base.PresenterEvent;
import com.minevo.xchat_android_library.eventbus.RxBus;
import com.minevo.xchat_android_library.utils.ListUtils;
import com.minevo.xchat_android_library.utils.AccountConverter;
import com.minevo.xchat_android_library.utils.ToastUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public class HomePartyPresenter extends BaseMvpPresenter<RoomMicView> {
    /**
     * True from the start of upMicInternal until the seat query fails, the seat is rejected as
     * occupied, or the up request succeeds or fails; while it is true, further up-mic calls return
     * at once.
     */
    private boolean micBusy;
    /**
     * Cleared while a lock request is in flight and set again in both of its callbacks, so
     * repeated lockMic calls in that window are dropped without feedback.
     */
    private boolean lockEnabled = true;
    /**
     * Same gate for unlockMic; it is also set again on every early return, so a missing room or
     * missing rights cannot leave unlocking blocked.
     */
    private boolean unlockEnabled = true;
    /**
     * Parses the JSON value of each seat entry into a MicMemberInfo in both queue refresh paths.
     */
    private Gson gson = new Gson();

    private final HomePartyModel homePartyModel = new HomePartyModel();
    /**
     * Used only by notifyRoomIn; the countdown stop uses the AvRoomModel.get() instance instead.
     */
    private final AvRoomModel avRoomModel = new AvRoomModel();

    /**
     * Menu for the current user when they are the room owner or an admin. Key 5 comes first only
     * when they are on a mic and not in leave mode, followed by the mute, lock and gift-value
     * items.
     */
    private void addOwnerMicItems(List<UserCardMenuItem> menuItems, SparseArray<UserCardMenuItem> menuItemSparseArray,
                                  RoomMicInfo roomMicInfo, boolean isOnMic, boolean isLeaveMode) {
        if (isOnMic && !isLeaveMode) {
            menuItems.add(menuItemSparseArray.get(5));
        }
        addCommonMicItems(menuItems, menuItemSparseArray, roomMicInfo, isLeaveMode);
    }

    //麦位操作信息(管理身份操作他人)
    private void addAdminMicItems(List<UserCardMenuItem> menuItems, SparseArray<UserCardMenuItem> menuItemSparseArray,
                                  RoomMicInfo roomMicInfo, boolean isOnMic, boolean isTargetAdmin, boolean isTargetManager,
                                  boolean isRoomOwner, boolean isLeaveMode) {
        // Order is: base items, then key 2 if the target is on a mic or key 12 if not (skipped in
        // leave mode), then the common seat items. Keys 3 and 9 are added when the viewer is the
        // room owner or the target is not a manager, and key 8 or 7 is added only for the owner,
        // depending on whether the target is an admin. Example: an admin viewing another admin on
        // a mic gets 0, 10, 15, 2 and the common items, with no 3, 7, 8 or 9.
        addBaseItems(menuItems, menuItemSparseArray);
        if (!isLeaveMode) {
            menuItems.add(menuItemSparseArray.get(isOnMic ? 2 : 12));
        }
        addCommonMicItems(menuItems, menuItemSparseArray, roomMicInfo, isLeaveMode);
        if (isRoomOwner || !isTargetManager) {
            menuItems.add(menuItemSparseArray.get(3));
        }
        if (isRoomOwner) {
            menuItems.add(menuItemSparseArray.get(isTargetAdmin ? 8 : 7));
        }
        if (isRoomOwner || !isTargetManager) {
            menuItems.add(menuItemSparseArray.get(9));
        }
    }

    /**
     * Adds nothing when no seat info was found for the target. Mute state picks key 6 or 1, and
     * lock state picks key 14 or 13, except in leave mode.
     */
    private void addCommonMicItems(List<UserCardMenuItem> menuItems, SparseArray<UserCardMenuItem> menuItemSparseArray, RoomMicInfo roomMicInfo, boolean isLeaveMode) {
        if (roomMicInfo != null) {
            menuItems.add(menuItemSparseArray.get(roomMicInfo.isMicMute() ? 6 : 1));
            if (!isLeaveMode) {
                menuItems.add(menuItemSparseArray.get(roomMicInfo.isMicLock() ? 14 : 13));
            }
            // Key 16 needs gift values to be shown, and then either a room that is not single or
            // the host seat (-1) viewed by the room owner. Example: in a single room, seat 3 gets
            // no key 16.
            if (AvRoomDataManager.get().isShowGiftValue() && (!AvRoomDataManager.get().isSingleRoom() ||
                    (roomMicInfo.getPosition() == -1 && AvRoomDataManager.get().isRoomOwner()))) {
                menuItems.add(menuItemSparseArray.get(16));
            }
        }
    }

    /**
     * The three entries every non-self card starts with, always in this order.
     */
    private void addBaseItems(List<UserCardMenuItem> menuItems, SparseArray<UserCardMenuItem> menuItemSparseArray) {
        menuItems.add(menuItemSparseArray.get(0));
        menuItems.add(menuItemSparseArray.get(10));
        menuItems.add(menuItemSparseArray.get(15));
    }

    /**
     * Fills only seats whose member is still null, so members already known locally are kept. This
     * differs from refreshQueueOnReconnect, which overwrites them. Each entry key is parsed as a
     * seat position, and positions missing from the map are skipped.
     */
    private SparseArray<RoomQueueInfo> refreshMicQueue(List<Entry<String, String>> result) {
        List<String> newUsers = new ArrayList<>();
        if (!ListUtils.isEmpty(result)) {
            for (Entry<String, String> entry : result) {
                RoomQueueInfo roomQueueInfo = AvRoomDataManager.get().mMicQueueMemberMap.get(Integer.parseInt(entry.key));
                if (roomQueueInfo == null) continue;
                if (roomQueueInfo.mChatRoomMember == null) {
                    String value = entry.value;
                    if (!TextUtils.isEmpty(value)) {
                        roomQueueInfo.mChatRoomMember = gson.fromJson(value, MicMemberInfo.class);
                        newUsers.add(String.valueOf(roomQueueInfo.mChatRoomMember.getUid()));
                    }
                }
            }
        }
        // The view is redrawn only when at least one seat gained a member in this pass.
        if (!ListUtils.isEmpty(newUsers) && getMvpView() != null) {
            getMvpView().refreshMicroView();
        }

        // Returns the shared map itself, so upMicAfterQuery checks the same objects that were just
        // updated.
        return AvRoomDataManager.get().mMicQueueMemberMap;
    }

    /**
     * After a reconnect, waits one second, then reloads every seat from the server and, when the
     * user held a seat before, tries to put them back on it.
     */
    @SuppressLint("CheckResult")
    public void refreshQueueOnReconnect(RoomQueueInfo mCurrentInfo) {
        RoomInfo currentRoomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        if (currentRoomInfo == null) {
            return;
        }
        //拉取麦位数据
        homePartyModel.queryRoomMicInfo(String.valueOf(currentRoomInfo.getRoomId()))
                .delay(1L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<Entry<String, String>>>() {
                    // Entries with a value overwrite the seat member, and entries with an empty
                    // value keep the old member, but both are re-stored through addRoomQueueInfo.
                    // An empty result clears all members.
                    @Override
                    public void accept(List<Entry<String, String>> result) throws Exception {
                        if (!ListUtils.isEmpty(result)) {
                            for (Entry<String, String> entry : result) {
                                RoomQueueInfo roomQueueInfo = AvRoomDataManager.get().mMicQueueMemberMap.get(Integer.parseInt(entry.key));
                                if (roomQueueInfo != null) {
                                    String value = entry.value;
                                    if (!TextUtils.isEmpty(value)) {
                                        roomQueueInfo.mChatRoomMember = gson.fromJson(value, MicMemberInfo.class);
                                    }
                                    AvRoomDataManager.get().addRoomQueueInfo(entry.key, roomQueueInfo);
                                }
                            }
                        } else {
                            AvRoomDataManager.get().resetMicMembers();
                        }
                        if (getMvpView() != null) {
                            getMvpView().refreshMicroView();
                        }
                        //判断之前的位置用户是否还在
                        if (mCurrentInfo != null && mCurrentInfo.mChatRoomMember != null &&
                                mCurrentInfo.mRoomMicInfo != null) {
                            // Example: the user was on seat 2 with uid 100. If seat 2 is now empty
                            // or still holds uid 100, the member is cleared and the user goes up
                            // again as an owner operation marked as a reconnect. If it holds uid
                            // 200, only a log line is written.
                            RoomQueueInfo roomQueueInfo = AvRoomDataManager.get().
                                    getRoomQueueMemberInfoByMicPosition(mCurrentInfo.mRoomMicInfo.getPosition());
                            String mCurrentAccount = String.valueOf(mCurrentInfo.mChatRoomMember.getUid());
                            if (roomQueueInfo != null && (roomQueueInfo.mChatRoomMember == null
                                    || Objects.equals(mCurrentAccount, String.valueOf(roomQueueInfo.mChatRoomMember.getUid())))) {
                                // 重新上麦
                                //　需要清除麦位信息，不然上不了麦
                                roomQueueInfo.mChatRoomMember = null;
                                checkMicPermissionAndUp(mCurrentInfo.mRoomMicInfo.getPosition(), mCurrentAccount, true, true, false);
                            } else {
                                Logger.i("原来的坑被占用了" + result);
                            }
                        }
                        Logger.i("断网重连获取队列信息成功...." + result);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        Logger.i("断网重连获取队列信息失败....");
                    }
                });
    }

    /**
     * On failure only logs, using Log.e for anti-spam hits and Logger for other errors. On success
     * asks the view to clear its mics and appends the sent message to the local list without
     * waiting for it to come back from the server.
     */
    private void onMessageSent(ChatRoomMessage message, Throwable throwable) throws Throwable {
        if (throwable != null) {
            if (throwable instanceof AntiSpamHitException) {
                Log.e("sendTextMsg", throwable.getMessage());
            } else {
                Logger.i("发送房间信息失败:" + throwable.getMessage());
            }
        } else {
            if (getMvpView() != null) {
                getMvpView().clearMics();
            }
            IMNetEaseManager.get().addMessagesImmediately(message);
            Logger.i("发送房间信息成功:" + message);
        }
    }

    /**
     * Does nothing when there is no current room or the text is empty. The subscriber receives
     * either the sent message or the error, and onMessageSent handles both.
     */
    @SuppressLint("CheckResult")
    public void sendMessage(String content) {
        RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        if (roomInfo == null || TextUtils.isEmpty(content)) {
            return;
        }

        IMNetEaseManager.get().sendTextMsg(roomInfo.getRoomId(), content)
                .subscribe((chatRoomMessage, throwable) -> onMessageSent(chatRoomMessage, throwable));
    }

    /**
     * Goes straight to upMicInternal with the given room. It skips the host-seat rule, the
     * permission check, the countdown stop and the gift-value confirmation done by
     * checkMicPermissionAndUp.
     */
    public void upMicWithInfo(int micPosition, String account, boolean isOwnerOperate, RoomInfo roomInfo) {
        upMicInternal(micPosition, account, isOwnerOperate, roomInfo, false, false);
    }

    /**
     * Standard entry for going up on a seat: no reconnect and no clean-up.
     */
    public void upMic(int micPosition, String account, boolean isOwnerOperate) {
        checkMicPermissionAndUp(micPosition, account, isOwnerOperate, false, false);
    }

    /**
     * 拉取麦位信息后上麦
     */
    @SuppressLint("CheckResult")
    public void upMicInternal(int micPosition, String account, boolean isOwnerOperate, RoomInfo roomInfo,
                              boolean reconnectUp, boolean isCleanMember) {
        // Only one up request at a time. Clean-up calls are dropped without the warning toast;
        // other repeated calls show it.
        if (micBusy) {
            if (!isCleanMember) {
                ToastUtils.showToast("操作太频繁,系统处理不过来了!");
            }
            return;
        }
        // The seat list is queried first so that the occupancy check in upMicAfterQuery sees the
        // server state and not a stale local map. An error in the query clears micBusy through
        // onRequestError.
        micBusy = true;
        //检测坑位是否有人
        homePartyModel.queryRoomMicInfo(String.valueOf(roomInfo.getRoomId()))
                .map(list -> refreshMicQueue(list))
                .doOnError(throwable -> onRequestError(throwable))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(sparseArray -> upMicAfterQuery(micPosition, isCleanMember, isOwnerOperate, account, roomInfo, reconnectUp, sparseArray));
    }

    private void onRequestError(Throwable throwable) throws Throwable {
        micBusy = false;
    }

    /**
     * A seat counts as taken only when it has a member with a non-empty avatar. Clean-up and owner
     * operations skip this check entirely. Example: a member with an empty avatar does not block
     * the request.
     */
    private void upMicAfterQuery(int micPosition, boolean isCleanMember, boolean isOwnerOperate, String account,
                                 RoomInfo roomInfo, boolean reconnectUp, SparseArray sparseArray) throws Throwable {
        RoomQueueInfo roomQueueInfo = (RoomQueueInfo) sparseArray.get(micPosition);
        if (roomQueueInfo != null && roomQueueInfo.mChatRoomMember != null &&
                !TextUtils.isEmpty(roomQueueInfo.mChatRoomMember.getAvatar()) && !isCleanMember && !isOwnerOperate) {
            ToastUtils.showToast("该麦位已经有人了哦!");
            micBusy = false;
            return;
        }
        // On success, a normal up registers the seat for gift values, while a reconnect lets the
        // gift helper handle the reconnect. 500 ms later the room gift values are refreshed,
        // unless the view is destroyed first.
        homePartyModel.upMicroPhone(micPosition, account, String.valueOf(roomInfo.getRoomId()), isOwnerOperate, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String data) {
                if (!reconnectUp) {
                    GiftValueMrg.get().requestUpMic(micPosition, account);
                } else {
                    GiftValueMrg.get().handleReconnect(true);
                }
                Single.timer(500, TimeUnit.MILLISECONDS)
                        .compose(bindUntilEvent(PresenterEvent.DESTROY_VIEW))
                        .subscribe(aLong -> GiftValueMrg.get().updateRoomGiftValue(true));
                Logger.i("用户%1$s上麦成功：%2$s", account, data);
                micBusy = false;
            }

            @Override
            public void onFail(int code, String error) {
                // Only this server code opens a dialog with the error text; any other failure is
                // just logged.
                if (code == 5256) {
                    if (getMvpView() != null) {
                        getMvpView().showMessageDialog(error);
                    }
                }
                Logger.i("用户%1$s上麦失败：%2$s----", account, error);
                micBusy = false;
            }
        });
    }

    /**
     * Returns when there is no room or no view. Under special mode, only a manager may take the
     * host seat (-1). Owner operations go straight to upMicInternal with isCleanUp passed on as
     * isCleanMember. For other calls, clean-up forces isCleanMember to true.
     */
    public void checkMicPermissionAndUp(int micPosition, String account, boolean isOwnerOperate, boolean reconnectUp, boolean isCleanUp) {
        RoomInfo mCurrentRoomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        if (mCurrentRoomInfo == null || getMvpView() == null) {
            return;
        }
        //特殊模式下非管理员不能上主持位
        if (AvRoomDataManager.get().isSpecialMode() && !AvRoomDataManager.get().isManager()
                && micPosition == -1) {
            ToastUtils.showToast("没有主持人权限");
            return;
        }
        // The record-audio permission is checked through the view, with a re-ask message resource,
        // before the seat request is sent.
        getMvpView().checkPermission(() -> {
        }, com.minevo.doudou.R.string.ask_again, "android.permission.RECORD_AUDIO");

        if (!isOwnerOperate) {
            // A non-owner going up stops a running countdown while the current user is on a mic.
            // That request's result is not observed.
            if (AvRoomDataManager.get().isOwnerOnMic() && AvRoomDataManager.get().isStartCountdown()) {
                AvRoomModel.get().stopCountdown().subscribe();
            }
            if (isCleanUp) {
                upMicInternal(micPosition, account, false, mCurrentRoomInfo, reconnectUp, true);
            } else {
                // When gift values are shown and the current user is on a mic, the view is asked to
                // confirm instead of going up here.
                if (AvRoomDataManager.get().isShowGiftValue() && AvRoomDataManager.get().isOwnerOnMic()) {
                    getMvpView().showMicStatus(micPosition, account, false, mCurrentRoomInfo);
                } else {
                    upMicInternal(micPosition, account, false, mCurrentRoomInfo, reconnectUp, false);
                }
            }
        } else {
            upMicInternal(micPosition, account, true, mCurrentRoomInfo, reconnectUp, isCleanUp);
        }
    }

    /**
     * After 300 seconds, checks once whether the current user has praised the given account. If
     * not, and the view is still attached, the view's showMicEmpty runs. Destroying the presenter
     * drops the pending timer.
     */
    @SuppressLint("CheckResult")
    public void checkPraiseStatus(long account) {
        Single.timer(300, TimeUnit.SECONDS).compose(bindUntilEvent(PresenterEvent.DESTROY))
                .flatMap(aLong -> PraiseModel.get().isPraised(AuthModel.get().getCurrentUid(), account))
                .toObservable()
                .takeWhile(aBoolean -> canHandlePraise(aBoolean))
                .doOnNext(aBoolean -> onEmptyMicConfirmed(aBoolean))
                .subscribe();
    }

    /**
     * A true result means already praised. takeWhile then completes the stream and nothing is
     * shown.
     */
    private boolean canHandlePraise(Boolean aBoolean) throws Throwable {
        return !aBoolean && getMvpView() != null;
    }

    /**
     * Called only after canHandlePraise has seen a non-null view in the same emission.
     */
    private void onEmptyMicConfirmed(Boolean aBoolean) throws Throwable {
        getMvpView().showMicEmpty();
    }

    @SuppressLint("CheckResult")
    public void inviteToMic(long account, int micPosition) {
        // Nothing happens when the target is already on any mic.
        if (AvRoomDataManager.get().isOnMic(account)) return;

        // The current user is put up directly as an owner operation. Anyone else gets an invite
        // request.
        if (AvRoomDataManager.get().isOwner(account)) {
            // Goes through upMic as an owner operation, so the occupancy check does not apply.
            upMic(micPosition, String.valueOf(account), true);
        } else {
            //邀请用户上麦
            homePartyModel.inviteMicroPhone(account, micPosition).
                    doOnSuccess(s -> ToastUtils.showToast("抱Ta上麦成功"))
                    .doOnError(throwable -> ToastUtils.showToast(throwable.getMessage()))
                    .subscribe();
        }
    }

    /**
     * The host seat (-1) in leave mode or a single room opens the room owner's user card. The room
     * owner, or an admin in a room that is not single, gets the view's seat update. Everyone else
     * is refused the host seat in special mode, is told to wait for an invite in a single room, or
     * otherwise goes up as a normal user.
     */
    public void onMicClick(int micPosition) {
        String account = String.valueOf(AuthModel.get().getCurrentUid());
        RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        if (roomInfo == null) {
            return;
        }
        if (micPosition == -1 &&
                (roomInfo.isLeaveMode() || AvRoomDataManager.get().isSingleRoom())) {
            //房主角标
            RxBus.getInstance().post(new ShowUserInfoDialog(String.valueOf(roomInfo.getUid()), -1));
        } else if (AvRoomDataManager.get().isRoomOwner() ||
                (AvRoomDataManager.get().isRoomAdmin() && !AvRoomDataManager.get().isSingleRoom())) {
            updateMicByPosition(micPosition, AuthModel.get().getCurrentUid());
        } else {
            if (AvRoomDataManager.get().isSpecialMode() && micPosition == -1) {
                ToastUtils.showToast("没有主持人权限");
            } else if (AvRoomDataManager.get().isSingleRoom()) {
                ToastUtils.showToast("让主播抱你上麦进行更多互动吧~");
            } else {
                upMic(micPosition, account, false);
            }
        }
    }

    /**
     * Does nothing when the seat is unknown. The view receives that seat's mic info together with
     * the current user's uid.
     */
    private void updateMicByPosition(int micPosition, long account) {
        RoomQueueInfo roomQueueInfo = (AvRoomDataManager.get().getRoomQueueMemberInfoByMicPosition(micPosition));
        if (roomQueueInfo == null) {
            return;
        }
        if (getMvpView() != null) {
            getMvpView().updateMic(roomQueueInfo.mRoomMicInfo, micPosition, account);
        }
    }

    /**
     * Builds the user-card menu for a seat. It first resolves the target member from the seat
     * queue, then from the room member list, then from cached profiles, and then picks menu items
     * from the viewer's role and the target's role.
     */
    @SuppressLint("CheckResult")
    public void showMicMenu(int micPosition, String account) {
        RoomInfo mCurrentRoomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        if (mCurrentRoomInfo == null || getMvpView() == null) {
            return;
        }
        // The host seat in leave mode has no account attached, so the room owner's uid is used.
        if (TextUtils.isEmpty(account) && mCurrentRoomInfo.isLeaveMode() && micPosition == -1) {
            //房主角标
            account = String.valueOf(mCurrentRoomInfo.getUid());
        }

        // Looked up by position first and by account only as a fallback, so a user shown on a seat
        // is resolved from that seat.
        RoomQueueInfo roomQueueInfo = AvRoomDataManager.get().getRoomQueueMemberInfoByMicPosition(micPosition);
        if (roomQueueInfo == null) {
            roomQueueInfo = AvRoomDataManager.get().getRoomQueueMemberInfoByAccount(account);
        }
        RoomMicInfo roomMicInfo = null;
        ChatRoomMember chatRoomMember = null;
        if (roomQueueInfo != null) {
            roomMicInfo = roomQueueInfo.mRoomMicInfo;
            if (roomQueueInfo.mChatRoomMember != null) {
                chatRoomMember = new ChatRoomMember();
                chatRoomMember.setAccount(String.valueOf(roomQueueInfo.mChatRoomMember.getUid()));
                chatRoomMember.setAvatar(roomQueueInfo.mChatRoomMember.getAvatar());
                chatRoomMember.setNick(roomQueueInfo.mChatRoomMember.getNick());
            }
        } else {
            chatRoomMember = AvRoomDataManager.get().getChatRoomMember(account);
        }
        // With no member found, only the account and a nick are filled, from the app's user cache
        // first and the NIM cache second; the avatar is left unset.
        if (chatRoomMember == null) {
            chatRoomMember = new ChatRoomMember();
            chatRoomMember.setAccount(account);
            UserInfo cacheUserInfoByUid = UserModel.get().getCacheUserInfoByUid(AccountConverter.toLong(account));
            if (cacheUserInfoByUid == null) {
                com.netease.nimlib.sdk.uinfo.model.UserInfo userInfo = NimUserInfoCache.getInstance().getUserInfo(account);
                if (userInfo != null) {
                    chatRoomMember.setNick(userInfo.getName());
                }
            } else {
                chatRoomMember.setNick(cacheUserInfoByUid.getNick());
            }
        }
        //自己
        boolean isCurrentUser = Objects.equals(String.valueOf(UserUtils.getUserUid()), chatRoomMember.getAccount());
        boolean isTargetOwner = AvRoomDataManager.get().isRoomOwner(chatRoomMember.getAccount());
        boolean isTargetAdmin = AvRoomDataManager.get().isRoomAdmin(chatRoomMember.getAccount());
        //是否是房主或者管理员
        boolean isTargetManager = isTargetOwner || isTargetAdmin;
        //是否在麦上
        boolean isOnMic = AvRoomDataManager.get().isOnMic(chatRoomMember.getAccount());
        // Leave mode changes the menu only when the target is the room owner.
        boolean isLeaveMode = mCurrentRoomInfo.isLeaveMode() && isTargetOwner;
        // The account is replaced by the resolved member's account, so the view receives that
        // value even when it was looked up by seat.
        account = chatRoomMember.getAccount();
        List<UserCardMenuItem> menuItems = new ArrayList<>();
        SparseArray<UserCardMenuItem> menuList = getMvpView()
                .buildMicMembers(micPosition, chatRoomMember, mCurrentRoomInfo);
        // The room owner and admins get full management menus. Other users get key 5 for
        // themselves only when on a mic, and only the base items for anyone else.
        if (AvRoomDataManager.get().isRoomOwner() || AvRoomDataManager.get().isRoomAdmin()) {
            if (isCurrentUser) {
                addOwnerMicItems(menuItems, menuList, roomMicInfo, isOnMic, isLeaveMode);
            } else {
                addAdminMicItems(menuItems, menuList, roomMicInfo, isOnMic, isTargetAdmin, isTargetManager,
                        AvRoomDataManager.get().isRoomOwner(), isLeaveMode);
            }
        } else {
            if (isCurrentUser) {
                if (isOnMic) {
                    menuItems.add(menuList.get(5));
                }
            } else {
                addBaseItems(menuItems, menuList);
            }
        }
        getMvpView().showMicList(menuItems, account);
    }

    /**
     * The request carries the room owner's uid, not the current user's. Both outcomes are only
     * logged.
     */
    public void closeMic(int micPosition) {
        RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        if (roomInfo == null) {
            return;
        }
        homePartyModel.closeMicroPhone(micPosition, roomInfo.getUid(), new ResponseCallback<String>() {
            @Override
            public void onSuccess(String data) {
                Logger.i("用户%1$s闭麦成功: %2$s", String.valueOf(roomInfo.getUid()), data);
            }

            @Override
            public void onFail(int code, String error) {
                Logger.i("用户%1$s闭麦失败: %2$s", String.valueOf(roomInfo.getUid()), error);
            }
        });
    }

    /**
     * Same shape as closeMic: it sends the room owner's uid, and results are only logged.
     */
    public void openMic(int micPosition) {
        RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        if (roomInfo == null) {
            return;
        }
        homePartyModel.openMicroPhone(micPosition, roomInfo.getUid(), new ResponseCallback<String>() {
            @Override
            public void onSuccess(String data) {
                Logger.i("用户%1$s开麦成功: %2$s", String.valueOf(roomInfo.getUid()), data);
            }

            @Override
            public void onFail(int code, String error) {
                Logger.i("用户%1$s开麦失败: %2$s", String.valueOf(roomInfo.getUid()), error);
            }
        });
    }

    /**
     * Skipped when the view has already been detached.
     */
    private void onPkInfo(ClanPkInfo info) throws Throwable {
        if (getMvpView() != null) {
            getMvpView().showPkInfo(info);
        }
    }

    /**
     * 开始 pk
     */
    public void startPk() {
        // The result value is ignored; a failure is shown in a message dialog. The request is
        // bound to the presenter lifecycle.
        RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        if (roomInfo == null) return;
        homePartyModel.startPkMode(roomInfo.getUid())
                .compose(bindToLifecycle())
                .subscribe(integer -> {
                }, throwable -> onStartPkError(throwable));
    }

    private void onStartPkError(Throwable throwable) throws Throwable {
        if (getMvpView() != null) {
            getMvpView().showMessageDialog(throwable.getMessage());
        }
    }

    /**
     * 强制结束pk
     */
    public void forceEndPk() {
        // Errors are shown as a toast with the error message.
        RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        if (roomInfo == null) return;
        homePartyModel.forceEndPkMode(roomInfo.getUid())
                .compose(bindToLifecycle())
                .subscribe(integer -> {
                }, throwable -> {
                    ToastUtils.showToast(throwable.getMessage());
                });
    }

    /**
     * 获取pk信息
     */
    public void loadPkDetail() {
        // The fetched PK info is passed to the view through onPkInfo.
        RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        if (roomInfo == null) return;
        homePartyModel.getPkDetail(roomInfo.getUid())
                .compose(bindToLifecycle())
                .subscribe(clanPkInfo -> onPkInfo(clanPkInfo));
    }

    /**
     * 结束pk
     */
    public void finishPk() {
        // The result is not observed; only the lifecycle binding applies.
        RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        if (roomInfo == null) return;
        homePartyModel.finishPkMode(roomInfo.getUid())
                .compose(bindToLifecycle())
                .subscribe();
    }

    /**
     * 创建家族pk
     */
    public void createClanPk() {
        // The result is not observed; only the lifecycle binding applies.
        RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        if (roomInfo == null) return;
        homePartyModel.createClanPk(roomInfo.getUid())
                .compose(bindToLifecycle())
                .subscribe();
    }

    /**
     * 选中 互动相亲 座位
     */
    @SuppressLint("CheckResult")
    public void selectDating(long chosenUserId) {
        // Sends the chosen user, the current user and the room owner's uid, and confirms or
        // reports the error with a toast.
        RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        if (roomInfo == null) return;
        homePartyModel.datingSelect(chosenUserId, UserUtils.getUserUid(), roomInfo.getUid())
                .compose(bindToLifecycle())
                .subscribe(s -> ToastUtils.showToast("选择成功"), throwable -> {
                    ToastUtils.showToast(throwable.getMessage());
                });
    }

    /**
     * 互动相亲 下一位嘉宾
     */
    public void datingNext() {
        // Errors are shown through doOnError before reaching the subscriber.
        RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        if (roomInfo == null) return;
        homePartyModel.datingNext(roomInfo.getUid())
                .compose(bindToLifecycle())
                .doOnError(throwable -> {
                    ToastUtils.showToast(throwable.getMessage());
                })
                .subscribe();
    }

    /**
     * The room uid comes from the caller, and the auth ticket is attached to the request.
     */
    public void lockMic(int position, long roomUid) {
        if (!lockEnabled) {
            return;
        }
        lockEnabled = false;
        homePartyModel.lockMicroPhone(position, String.valueOf(roomUid), AuthModel.get().getTicket(), new ResponseCallback<String>() {
            @Override
            public void onSuccess(String data) {
                Logger.i("用户%1$s锁坑成功: %2$s", String.valueOf(roomUid), data);
                lockEnabled = true;
            }

            @Override
            public void onFail(int code, String error) {
                Logger.i("用户%1$s锁坑失败: %2$s", String.valueOf(roomUid), error);
                lockEnabled = true;
            }
        });
    }

    public void unlockMic(int position) {
        if (!unlockEnabled) {
            return;
        }
        unlockEnabled = false;
        RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        if (roomInfo == null) {
            unlockEnabled = true;
            return;
        }
        String uid = String.valueOf(roomInfo.getUid());
        // The request is sent only when the user is a room admin or isRoomOwner holds for the
        // room's uid; otherwise the flag is reset and nothing is sent.
        if (AvRoomDataManager.get().isRoomAdmin() || AvRoomDataManager.get().isRoomOwner(uid)) {
            homePartyModel.unLockMicroPhone(position, uid, AuthModel.get().getTicket()).subscribe(new Consumer<String>() {
                @Override
                public void accept(String s) throws Exception {
                    Logger.i("用户%1$s解麦成功: %2$s", uid, s);
                    unlockEnabled = true;
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    Logger.i("用户%1$s解麦失败: %2$s", uid, throwable.getMessage());
                    unlockEnabled = true;
                }
            });
        } else {
            unlockEnabled = true;
        }
    }

    /**
     * Reports the current user entering the room. The response is delayed one second and then
     * ignored.
     */
    public void notifyRoomIn() {
        RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        if (roomInfo == null) return;
        long currentUid = AuthModel.get().getCurrentUid();
        avRoomModel.userRoomIn(String.valueOf(currentUid), roomInfo.getUid())
                .delay(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe();
    }

    /**
     * Closing adds the current first message and then the closed tip to the close-screen list.
     * Opening adds only the opened tip. The content is set explicitly on each tip message, with
     * the same text it was built from.
     */
    public void toggleScreenMessages(boolean isAdd) {
        if (isAdd) {
            ChatRoomMessage messageContent = ChatRoomMessageBuilder
                    .createTipMessage("消息：管理员已关闭聊天公屏");

            ChatRoomMessage firstMessageContent = IMNetEaseManager.get().getFirstMessageContent();

            messageContent.setContent("消息：管理员已关闭聊天公屏");

            IMNetEaseManager.get().addCloseScreenMessages(firstMessageContent);
            IMNetEaseManager.get().addCloseScreenMessages(messageContent);
        } else {
            ChatRoomMessage messageContent = ChatRoomMessageBuilder
                    .createTipMessage("消息：管理员已开启聊天公屏");
            messageContent.setContent("消息：管理员已开启聊天公屏");
            IMNetEaseManager.get().addCloseScreenMessages(messageContent);
        }
    }
}
