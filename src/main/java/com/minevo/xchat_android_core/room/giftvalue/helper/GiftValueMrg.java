/*
 * Keeps each mic seat's displayed gift value in step with the server and with the other members of
 * the room. Seats come from AvRoomDataManager.mMicQueueMemberMap, keyed by position; in leave
 * mode, position -1 shows the room owner's value. Each seat holds a GiftValueData. A snapshot is a
 * RoomGiftValue list of uid/value pairs, matched to seats by the uid of whoever sits there.
 * Snapshots come from GiftValueModel.getAll or from chat room messages, and updateRoomGiftValue
 * can drop any whose currentTime is not newer than the stored version. Seat moves are reported to
 * the server, and a fresh snapshot can be broadcast to the room as a RoomGiftValueAttachment.
 */
package com.minevo.xchat_android_core.room.giftvalue.helper;

import io.reactivex.rxjava3.functions.Consumer;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.LongSparseArray;
import android.util.SparseArray;

import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.orhanobut.logger.Logger;
import com.minevo.xchat_android_core.auth.AuthModel;
import com.minevo.xchat_android_core.bean.RoomQueueInfo;
import com.minevo.xchat_android_core.im.custom.bean.RoomGiftValueAttachment;
import com.minevo.xchat_android_core.manager.AvRoomDataManager;
import com.minevo.xchat_android_core.manager.IMNetEaseManager;
import com.minevo.xchat_android_core.room.giftvalue.GiftValueModel;
import com.minevo.xchat_android_core.room.giftvalue.bean.GiftValueData;
import com.minevo.xchat_android_core.room.giftvalue.bean.IndexGiftValue;
import com.minevo.xchat_android_core.room.giftvalue.bean.RoomGiftValue;
import com.minevo.xchat_android_core.room.queue.bean.MicMemberInfo;
import com.minevo.xchat_android_core.utils.net.DontWarnObserver;
import com.minevo.xchat_android_library.rxnet.callback.ResponseCallback;
import com.minevo.xchat_android_library.utils.AccountConverter;
import com.minevo.xchat_android_library.utils.ListUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public class GiftValueMrg {
    //上次重连的时间点记录
    private long reConnectTimeFlag = 0L;

    /**
     * Returns the one instance created lazily by the Helper holder.
     */
    public static GiftValueMrg get() {
        return Helper.INSTANCE;
    }

    /**
     * 更新所有麦位礼物值
     */
    private void updateAllMicGiftValue(List<IndexGiftValue> indexGiftValues) {
        // A null or empty list returns before any seat is touched, so every seat keeps its old
        // value.
        if (ListUtils.isEmpty(indexGiftValues)) {
            return;
        }
        // Indexes values by uid; if a uid appears twice, put keeps the later entry.
        LongSparseArray<Long> uidGiftValueMap = new LongSparseArray<>();
        for (IndexGiftValue indexGiftValue : indexGiftValues) {
            uidGiftValueMap.put(indexGiftValue.getUid(), indexGiftValue.getGiftValue());
        }
        SparseArray<RoomQueueInfo> micMembers = AvRoomDataManager.get().mMicQueueMemberMap;
        if (micMembers == null) {
            return;
        }
        //循环更新所有麦位礼物值
        for (int micMemberIndex = 0; micMemberIndex < micMembers.size(); micMemberIndex++) {
            RoomQueueInfo roomQueueInfo = micMembers.valueAt(micMemberIndex);
            int position = micMembers.keyAt(micMemberIndex);
            if (roomQueueInfo != null) {
                GiftValueData giftValueData = roomQueueInfo.giftValueData;
                MicMemberInfo micMemberInfo = roomQueueInfo.mChatRoomMember;
                if (micMemberInfo == null) {
                    //麦上没人时重置成0，离开模式下房主位取房主的值
                    if (position == -1 && AvRoomDataManager.get().isLeaveMode) {
                        // A uid missing from the map yields 0. Example: owner uid 10 with value
                        // 500 in the list and seat -1 empty in leave mode gives the seat 500.
                        long value = uidGiftValueMap.get(AvRoomDataManager.get().getRoomUid(), Long.valueOf(0));
                        giftValueData.updateValue(value);
                    } else {
                        giftValueData.updateValue(0);
                    }
                } else {
                    long value = uidGiftValueMap.get(micMemberInfo.getUid(), Long.valueOf(0));
                    giftValueData.updateValue(value);
                }
            }
        }
    }

    /**
     * 移除数据
     */
    public void clearObsever() {
        // Observers are removed before the reset, so the 0 reaches no old binding, and a later
        // binding starts from 0.
        SparseArray<RoomQueueInfo> micMembers = AvRoomDataManager.get().mMicQueueMemberMap;
        if (micMembers == null) {
            return;
        }
        //循环遍历
        for (int micMemberIndex = 0; micMemberIndex < micMembers.size(); micMemberIndex++) {
            RoomQueueInfo roomQueueInfo = micMembers.valueAt(micMemberIndex);
            if (roomQueueInfo != null) {
                GiftValueData giftValueData = roomQueueInfo.giftValueData;
                //清空所有绑定
                giftValueData.removeObserver();
                //凡是移除数据的都要更新此数据为0
                giftValueData.updateValue(0);
            }
        }
    }

    /**
     * 处理人多下麦的情况
     */
    public void handleDownCrowdedMic(int index, String micAccount) {
        // The seat is always zeroed locally, but the server is told only when the account leaving
        // is the current user. Example: current uid 123 and micAccount "123" sends downMic(index,
        // "123"). Objects.equals returns false for a null micAccount.
        if (!AvRoomDataManager.get().isShowGiftValue()) {
            return;
        }
        updateByPos(index, 0);
        if (Objects.equals(micAccount, String.valueOf(AuthModel.get().getCurrentUid()))) {
            //说明自己下麦了
            GiftValueModel.get().downMic(index, String.valueOf(AuthModel.get().getCurrentUid())).subscribe();
        }
    }

    /**
     * 下麦处理，
     *
     * @param index      下麦麦位
     * @param micAccount 下麦用户云信id
     */
    public void handleDownMic(int index, String micAccount) {
        // Updates the display only; the server is not called here.
        if (!AvRoomDataManager.get().isShowGiftValue()) {
            return;
        }
        // In leave mode the empty owner seat shows the owner's value, so leaving it must not zero
        // it.
        if (AvRoomDataManager.get().isLeaveMode && index == -1) {
            return;
        }
        //当前麦位礼物值清零
        updateByPos(index, 0);
    }

    /**
     * 进行断线重连的处理
     */
    @SuppressLint("CheckResult")
    public void handleReconnect(boolean isNeedNoticeOthers) {
        // Calls within 5 s of the last accepted one are ignored. Example: flag 10000 and now 13000
        // gives a gap of 3000, so the call returns. Only accepted calls move the flag, so a burst
        // of calls cannot keep extending the window.
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - reConnectTimeFlag < 5 * 1_000) {
            return;
        }
        //记录此次时间点
        reConnectTimeFlag = currentTimeMillis;
        // Waits 5 s before the full sync; the timer callback runs on the Android main thread.
        Single.timer(5L, TimeUnit.SECONDS, AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {

            @Override
            public void accept(Long aLong) throws Exception {
                /* 仅房间内才会同步 */
                if (AvRoomDataManager.get().mCurrentRoomInfo == null) {
                    return;
                }

                //全量同步
                GiftValueModel.get().getAll().subscribe(new DontWarnObserver<RoomGiftValue>() {
                    @Override
                    public void acceptThrowable(RoomGiftValue data, Throwable t) {
                        // On failure data can be null; updateAllMicGiftValueByMsg returns early on
                        // null, and the null check below skips the broadcast.
                        super.acceptThrowable(data, t);
                        //更新本地数据
                        updateAllMicGiftValueByMsg(data);
                        //要求通知房间内所有的其他人
                        if (!isNeedNoticeOthers || data == null) {
                            return;
                        }
                        //通知房间内全部更新
                        RoomGiftValueAttachment roomGiftValueAttachment = new RoomGiftValueAttachment();
                        roomGiftValueAttachment.setRoomGiftValue(data);
                        ChatRoomMessage chatRoomMessage = ChatRoomMessageBuilder.createChatRoomCustomMessage(
                                String.valueOf(AvRoomDataManager.get().getRoomId()),
                                roomGiftValueAttachment);
                        IMNetEaseManager.get().sendChatRoomMessage(chatRoomMessage, new ResponseCallback<ChatRoomMessage>() {
                            @Override
                            public void onSuccess(ChatRoomMessage data) {

                            }

                            @Override
                            public void onFail(int code, String error) {

                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * 开启或者关闭房间礼物值
     */
    public void openOrCloseGiftValue() {
        // Writes through setValue directly instead of updateShow or updateValue, so every bound
        // observer is notified even when nothing changed. Each seat is reset to 0 until the next
        // snapshot arrives. This must run on the main thread.
        SparseArray<RoomQueueInfo> micMembers = AvRoomDataManager.get().mMicQueueMemberMap;
        if (micMembers == null) {
            return;
        }
        int size = micMembers.size();
        boolean isShowGiftValue = AvRoomDataManager.get().isShowGiftValue();
        for (int i = 0; i < size; i++) {
            RoomQueueInfo roomQueueInfo = micMembers.valueAt(i);
            if (roomQueueInfo != null) {
                GiftValueData giftValueData = roomQueueInfo.giftValueData;
                giftValueData.getLdShow().setValue(isShowGiftValue);
                giftValueData.getLdValue().setValue(Long.valueOf(0));
            }
        }
    }


    /**
     * 下麦，请求服务器
     */
    public void requestDownMic(int index, String micAccount) {
        // Skips empty accounts and the leave-mode room owner. Long.parseLong throws
        // NumberFormatException when micAccount is not numeric.
        if (!AvRoomDataManager.get().isShowGiftValue()) {
            return;
        }
        if(!TextUtils.isEmpty(micAccount)&&!AvRoomDataManager.get().isLeaveModeRoomOwner(Long.parseLong(micAccount))){
            //下麦直接请求服务器
            GiftValueModel.get().downMic(index, micAccount).subscribe();
        }
    }

    /**
     * 上麦
     */
    public void requestUpMic(int index, String micAccount) {
        // Only a non-empty account is reported; the account string is converted to a uid for the
        // request.
        if (!AvRoomDataManager.get().isShowGiftValue()) {
            return;
        }
        //上麦直接请求服务器
        if (!TextUtils.isEmpty(micAccount)) {
            GiftValueModel.get().upMic(AccountConverter.toUid(micAccount), index).subscribe();
        }
    }

    /**
     * 端上更新了房间礼物值，需要通知下其他房间用户
     */
    public void sendRoomGiftValueMsg(RoomGiftValue roomGiftValue) {
        // Sends the snapshot as a custom chat room message to the current room id; a failed send
        // is only logged, not retried.
        if (!AvRoomDataManager.get().isShowGiftValue()) {
            return;
        }
        RoomGiftValueAttachment roomGiftValueAttachment = new RoomGiftValueAttachment();
        roomGiftValueAttachment.setRoomGiftValue(roomGiftValue);
        ChatRoomMessage chatRoomMessage = ChatRoomMessageBuilder.createChatRoomCustomMessage(
                String.valueOf(AvRoomDataManager.get().getRoomId()),
                roomGiftValueAttachment);
        IMNetEaseManager.get().sendChatRoomMessage(chatRoomMessage, new ResponseCallback<ChatRoomMessage>() {
            @Override
            public void onSuccess(ChatRoomMessage data) {
            }

            @Override
            public void onFail(int code, String error) {
                Logger.e("onFail, " + code + ", " + error);
            }
        });
    }

    /**
     * 根据消息，更新所有的麦位礼物值
     */
    public void updateAllMicGiftValueByMsg(RoomGiftValue roomGiftValue) {
        // A null snapshot, an empty list or no seat map leaves both the version and the seats
        // unchanged.
        if (roomGiftValue == null) {
            return;
        }
        List<IndexGiftValue> indexGiftList = roomGiftValue.getGiftValueVos();
        if (ListUtils.isEmpty(indexGiftList)) {
            return;
        }
        SparseArray<RoomQueueInfo> roomQueueInfoSparseArray = AvRoomDataManager.get().mMicQueueMemberMap;
        if (roomQueueInfoSparseArray == null) {
            return;
        }
        //记录本次version
        GiftValueModel.get().setCurrentTimeVersion(roomGiftValue.getCurrentTime());
        LongSparseArray<Long> uidGiftValueMap = new LongSparseArray<>();
        for (IndexGiftValue indexGiftValue : indexGiftList) {
            uidGiftValueMap.put(indexGiftValue.getUid(), indexGiftValue.getGiftValue());
        }
        //循环遍历
        for (int i = 0; i < roomQueueInfoSparseArray.size(); i++) {
            RoomQueueInfo roomQueueInfo = roomQueueInfoSparseArray.valueAt(i);
            if (roomQueueInfo != null) {
                int position = roomQueueInfoSparseArray.keyAt(i);
                //判断当前位置是否有人
                MicMemberInfo micMemberInfo = roomQueueInfo.mChatRoomMember;
                // Occupied seats take their occupant's value, and empty seats take 0.
                if (micMemberInfo != null) {
                    long value = uidGiftValueMap.get(micMemberInfo.getUid(), Long.valueOf(0));
                    roomQueueInfo.giftValueData.updateValue(value);
                } else {
                    roomQueueInfo.giftValueData.updateValue(0);
                }
                // Runs after the occupant step, so in leave mode seat -1 ends with the owner's
                // value. Example: owner uid 10 with value 300 sets the empty seat to 0 and then to
                // 300.
                if (position == -1 && AvRoomDataManager.get().isLeaveMode) {
                    long value = uidGiftValueMap.get(AvRoomDataManager.get().getRoomUid(), Long.valueOf(0));
                    roomQueueInfo.giftValueData.updateValue(value);
                }
            }
        }
    }

    /**
     * 更新单个麦位的显示value
     */
    public void updateByPos(int index, long value) {
        // index is a seat position key of the SparseArray, not an array index; an unknown position
        // does nothing.
        SparseArray<RoomQueueInfo> micMembers = AvRoomDataManager.get().mMicQueueMemberMap;
        if (micMembers == null) {
            return;
        }
        RoomQueueInfo info = micMembers.get(index);
        if (info != null) {
            info.giftValueData.updateValue(value);
        }
    }

    /**
     * 更新房间礼物值
     *
     * @param isNeedCheckVersionTime 是否需要判断version, true=判断,false=不判断
     */
    public void updateRoomGiftValue(RoomGiftValue roomGiftValue, boolean isNeedCheckVersionTime) {
        if (roomGiftValue == null) {
            return;
        }
        // Example: stored version 1000 drops a snapshot with currentTime 1000 and accepts one with
        // 1001. With the check off, any currentTime is stored, even an older one.
        if (isNeedCheckVersionTime) {
            if (roomGiftValue.getCurrentTime() <= GiftValueModel.get().getCurrentTimeVersion()) {
                //小于等于，则是丢弃这条数据
                return;
            } else {
                //记录本次version
                GiftValueModel.get().setCurrentTimeVersion(roomGiftValue.getCurrentTime());
            }
        } else {
            //记录本次version
            GiftValueModel.get().setCurrentTimeVersion(roomGiftValue.getCurrentTime());
        }
        updateAllMicGiftValueByMsg(roomGiftValue);
    }

    /**
     * 提供给端上的每次更新过后，全量同步数据同时发送通知
     *
     * @param isNeedCheckVersionTime 是否需要判断version, true=判断,false=不判断
     */
    @SuppressLint("CheckResult")
    public void updateRoomGiftValue(boolean isNeedCheckVersionTime) {
        // The flag decides only whether the fetched snapshot is broadcast; no version comparison
        // happens on this path. updateAllMicGiftValueByMsg stores the fetched currentTime as the
        // version before the filter runs.
        if (!AvRoomDataManager.get().isShowGiftValue()) {
            return;
        }

        //更新服务器数据
        GiftValueModel.get().getAll().doOnSuccess(this::updateAllMicGiftValueByMsg)//先更新本地
                //之后根据是否需要验证,决定是否发送通知
                .filter(roomGiftValue -> isNeedCheckVersionTime)
                .toSingle()//之后发送通知
                .subscribe(this::sendRoomGiftValueMsg);
    }

    /**
     * Holder class for the lazy singleton used by get().
     */
    private static final class Helper {
        public static final GiftValueMrg INSTANCE = new GiftValueMrg();
    }
}
