/*
 * Singleton that connects the NIM chat room and peer messaging SDK to the room screens. The first
 * get() runs the constructor, which registers observers for incoming chat room messages,
 * kick-outs, online status, peer messages and custom notifications. Incoming room messages are
 * filtered to the current room and dispatched by notification type, or by the first and second
 * codes of custom attachments. They update shared state on AvRoomDataManager (seat map, member
 * list, admins, room info) and are republished as RoomEvent values on one processor or as screen
 * messages on one subject. Outgoing chat room and peer messages are built here and sent as RxJava
 * Singles that wrap SDK callbacks.
 */
package com.minevo.xchat_android_core.manager;

import reactive.core.base.schedulers.SchedulerProvider;
import app.room.dating.DatingConstants;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.netease.nimlib.sdk.NIMChatRoomSDK;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomKickOutEvent;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessageExtension;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomNotificationAttachment;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomPartClearAttachment;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomQueueChangeAttachment;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomStatusChangeData;
import com.netease.nimlib.sdk.chatroom.model.MemberOption;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.NotificationAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.NotificationType;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.util.Entry;
import com.netease.nimlib.sdk.util.api.RequestResult;
import com.orhanobut.logger.Logger;
import com.tencent.bugly.crashreport.CrashReport;
import com.minevo.xchat_android_core.UserUtils;
import com.minevo.xchat_android_core.auth.AuthModel;
import com.minevo.xchat_android_core.bean.RoomMicInfo;
import com.minevo.xchat_android_core.bean.RoomQueueInfo;
import com.minevo.xchat_android_core.bean.attachmsg.RoomQueueMsgAttachment;
import com.minevo.xchat_android_core.decoration.car.bean.CarInfo;
import com.minevo.xchat_android_core.exception.ErrorThrowable;
import com.minevo.xchat_android_core.gift.GiftModel;
import com.minevo.xchat_android_core.im.AntiSpamEvent;
import com.minevo.xchat_android_core.im.MessageListPanelHelper;
import com.minevo.xchat_android_core.im.custom.bean.BallBoxAttachment;
import com.minevo.xchat_android_core.im.custom.bean.CarAttachment;
import com.minevo.xchat_android_core.im.custom.bean.CustomAttachment;
import com.minevo.xchat_android_core.im.custom.bean.DatingAttachment;
import com.minevo.xchat_android_core.im.custom.bean.DatingPublishAttachment;
import com.minevo.xchat_android_core.im.custom.bean.InAppSharingRoomAttachment;
import com.minevo.xchat_android_core.im.custom.bean.LuckyMoneyAttachment;
import com.minevo.xchat_android_core.im.custom.bean.LuckyMoneyTipsAttachment;
import com.minevo.xchat_android_core.im.custom.bean.MagicAllMicAttachment;
import com.minevo.xchat_android_core.im.custom.bean.MagicAttachment;
import com.minevo.xchat_android_core.im.custom.bean.MonsterAttackAttachment;
import com.minevo.xchat_android_core.im.custom.bean.MonsterAwardAttachment;
import com.minevo.xchat_android_core.im.custom.bean.MonsterHuntingResultAttachment;
import com.minevo.xchat_android_core.im.custom.bean.MonsterStatusAttachment;
import com.minevo.xchat_android_core.im.custom.bean.PKProgressAttachment;
import com.minevo.xchat_android_core.im.custom.bean.PKResultAttachment;
import com.minevo.xchat_android_core.im.custom.bean.PKStartAttachment;
import com.minevo.xchat_android_core.im.custom.bean.QueueMicAttachment;
import com.minevo.xchat_android_core.im.custom.bean.RoomBoxGiftAttachment;
import com.minevo.xchat_android_core.im.custom.bean.RoomBoxPrizeAttachment;
import com.minevo.xchat_android_core.im.custom.bean.RoomGiftValueAttachment;
import com.minevo.xchat_android_core.im.custom.bean.RoomInfoAttachment;
import com.minevo.xchat_android_core.im.custom.bean.RoomTurntableAttachment;
import com.minevo.xchat_android_core.im.custom.bean.TwistEggsAttachment;
import com.minevo.xchat_android_core.luckymoney.LuckyMoneyInfo;
import com.minevo.xchat_android_core.magic.MagicModel;
import com.minevo.xchat_android_core.manager.event.FirstChargeEvent;
import com.minevo.xchat_android_core.monsterhunting.bean.MonsterEvent;
import com.minevo.xchat_android_core.monsterhunting.bean.MonsterProtocol;
import com.minevo.xchat_android_core.msg.sys.ErbanSysMsgInfo;
import com.minevo.xchat_android_core.pay.PayModel;
import com.minevo.xchat_android_core.pay.bean.WalletInfo;
import com.minevo.xchat_android_core.pay.event.UpdateWalletInfoEvent;
import com.minevo.xchat_android_core.public_chat_hall.manager.PublicChatHallDataManager;
import com.minevo.xchat_android_core.room.auction.bean.AuctionInfo;
import com.minevo.xchat_android_core.room.bean.RoomInfo;
import com.minevo.xchat_android_core.room.dating.DatingNotifyInfo;
import com.minevo.xchat_android_core.room.exception.AntiSpamHitException;
import com.minevo.xchat_android_core.room.face.DynamicFaceModel;
import com.minevo.xchat_android_core.room.giftvalue.helper.GiftValueMrg;
import com.minevo.xchat_android_core.room.model.AvRoomModel;
import com.minevo.xchat_android_core.room.queue.bean.MicMemberInfo;
import com.minevo.xchat_android_core.share.bean.InAppSharingRoomInfo;
import com.minevo.xchat_android_core.share.bean.SessionType;
import com.minevo.xchat_android_core.statistic.LogFactory;
import com.minevo.xchat_android_core.statistic.StatisticManager;
import com.minevo.xchat_android_core.statistic.protocol.LogProtocol;
import com.minevo.xchat_android_core.statistic.protocol.StatisticsProtocol;
import com.minevo.xchat_android_core.user.UserModel;
import com.minevo.xchat_android_core.user.bean.UserInfo;
import com.minevo.xchat_android_core.utils.AntiSpamUtil;
import com.minevo.xchat_android_core.utils.ExtensionUtils;
import com.minevo.xchat_android_core.utils.SharedPreferenceUtils;
import com.minevo.xchat_android_library.rxnet.callback.ResponseCallback;
import com.minevo.xchat_android_library.utils.ListUtils;
import com.minevo.xchat_android_library.utils.LogUtils;
import com.minevo.xchat_android_library.utils.ToastUtils;
import com.minevo.xchat_android_library.utils.config.BasicConfig;
import rp.verify.log.Logger2;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleOnSubscribe;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.processors.PublishProcessor;
import io.reactivex.rxjava3.subjects.PublishSubject;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public final class IMNetEaseManager {

    private static final String TAG = "IMNetEaseManager";
    /**
     * Created lazily in getChatRoomEventObservable. Every notice* helper and postRoomEvent push
     * their RoomEvent through this one processor, so all room-level listeners subscribe here and
     * tell events apart by the event number.
     */
    private PublishProcessor<RoomEvent> roomProcessor;
    /**
     * Created lazily in getRelationShipEventObservable; this class only hands it out through that
     * getter.
     */
    private PublishProcessor<RelationShipEvent> relationShipProcessor;

    private PublishProcessor<MonsterEvent> monsterEventPublishProcessor;
    public static final String ROOM_INTRO_TAG = "[房间介绍]";
    /**
     * Carries chat messages meant for the public screen. It is fed by noticeReceiverMessage, which
     * is reached from addMessages and addCloseScreenMessages, and exposed to readers as a buffered
     * Flowable by getChatRoomMsgFlowable.
     */
    private PublishSubject<ChatRoomMessage> msgProcessor;
    /**
     * Shared Gson used to parse seated-member JSON in upMicroQueue and requestUpdateMicInfo; other
     * paths in this class create their own Gson instance.
     */
    private Gson gson = new Gson();

    public static final String ROOM_ENTER_DAY = "current_day_room_id";

    /**
     * Holds the timed replay of a dating publish batch (custom 50/502). A newer batch disposes the
     * previous replay, and release() disposes it and sets it to null.
     */
    private Disposable datingDisposable;

    /**
     * Returns the lazily built singleton. The first call runs the constructor and so registers
     * every SDK observer; incoming messages are only handled after that first call.
     */
    public static IMNetEaseManager get() {
        return Helper.INSTANCE;
    }

    /**
     * Initialization-on-demand holder: the JVM initialises INSTANCE only when Helper is first
     * used, which gives a single, thread-safe construction without explicit locking.
     */
    private static final class Helper {
        private static final IMNetEaseManager INSTANCE = new IMNetEaseManager();
    }

    /**
     * 注册监听IM消息
     */
    private IMNetEaseManager() {
        // Each observer is registered with true, meaning subscribe. No matching unregister appears
        // in this class, so the handlers stay active for as long as the singleton lives.
        registerInComingRoomMessage();
        registerKickoutEvent();
        registerOnlineStatusChange();
        registerServerMessage();
        observeCustomNotification();
    }

    /**
     * 其他房间消息过滤
     * 返回true则进行这个房间消息的过滤
     */
    private boolean filterAnotherChatRoom(ChatRoomStatusChangeData data) {
        // A null argument returns false, which means the event is not treated as belonging to
        // another room and is handled normally.
        if (data == null) {
            return false;
        }
        return filterAnotherChatRoomInternal(data.roomId);
    }

    /**
     * 其他房间消息过滤
     * 返回true则进行这个房间消息的过滤
     */
    private boolean filterAnotherChatRoom(ChatRoomMessage data) {
        if (data == null) {
            return false;
        }
        // The message session id is compared with the current room id string, so chat room
        // messages are matched to rooms by that id.
        return filterAnotherChatRoomInternal(data.getSessionId());
    }

    /**
     * 其他房间消息过滤
     * 返回true则进行这个房间消息的过滤
     */
    private boolean filterAnotherChatRoom(ChatRoomKickOutEvent data) {
        if (data == null) {
            return false;
        }
        // Kick-out events carry their room id directly, so the same rule applies to them as to
        // messages.
        return filterAnotherChatRoomInternal(data.getRoomId());
    }

    /**
     * 其他房间消息过滤
     * 返回true则进行这个房间消息的过滤
     */
    private boolean filterAnotherChatRoomInternal(String roomId) {
        // 过滤公聊大厅消息
        if (Objects.equals(roomId, String.valueOf(PublicChatHallDataManager.get().getPublicChatHallId()))) {
            // Public chat hall traffic is always filtered out here, even when no room is current,
            // and it does not reach the exit call below.
            return true;
        }

        // With no current room nothing is filtered, so messages still flow before mCurrentRoomInfo
        // is set or after it has been cleared.
        RoomInfo currentRoomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        if (currentRoomInfo == null) {
            return false;
        }

        // Room ids are compared as decimal strings. For example, current room 1234 and session id
        // "1234" match, so rs is false and the message is kept.
        String currentRoomId = String.valueOf(currentRoomInfo.getRoomId());
        System.out.println("roomId: " + currentRoomId + ", sessionId: " + roomId);
        boolean rs = !Objects.equals(currentRoomId, roomId);
        // A mismatch also makes the client leave the other room through exitChatRoom, so receiving
        // traffic for any other room ends that connection as a side effect of filtering.
        if (rs) {
            // 执行断开处理
            NIMChatRoomSDK.getChatRoomService().exitChatRoom(roomId);
        }
        // Filtering is reported only when both ids are non-empty. An empty id on either side lets
        // the message through even when rs is true.
        return !TextUtils.isEmpty(roomId) && !TextUtils.isEmpty(currentRoomId) && rs;
    }

    private void observeCustomNotification() {
        // Handles peer custom notifications whose content is a JSON object with an integer first
        // field. Content that parses to null, or a first value of zero or less, is ignored.
        // Unknown first values fall through to default and do nothing.
        NIMClient.getService(MsgServiceObserve.class).observeCustomNotification(notification -> {
            JSONObject jsonObject = JSON.parseObject(notification.getContent());
            if (jsonObject == null) {
                return;
            }
            Logger2.debug(TAG, "observeCustomNotification:" + jsonObject.toJSONString());
            //消息类型
            int first = jsonObject.getIntValue("first");
            if (first <= 0) {
                return;
            }
            switch (first) {
                case 5:
                    // For first 5, the data field holds WalletInfo JSON. The wallet is stored in
                    // PayModel, pushed as RoomEvent 37 carrying the wallet, and announced on
                    // EventBus, so both Rx and EventBus listeners see the new balance.
                    WalletInfo wallet = new Gson().fromJson(jsonObject.getString("data"), WalletInfo.class);
                    if (wallet == null) {
                        return;
                    }

                    PayModel.get().setWalletInfo(wallet);
                    IMNetEaseManager.get().getChatRoomEventObservable().onNext(new RoomEvent().setEvent(37).setWalletInfo(wallet));
                    EventBus.getDefault().post(new UpdateWalletInfoEvent());
                    break;
                case 45:
                    // 更新主用户信息
                    UserModel.get().updateCurrentUserInfo().subscribe();
                    break;
                case 58:
                    // Under first 58 only second 581 is handled. It clears the cached login user's
                    // first-charge flag and posts FirstChargeEvent(1); any other second value
                    // under 58 does nothing.
                    if (jsonObject.getIntValue("second") == 581) {
                        UserModel.get().getCacheLoginUserInfo().setFirstCharge(false);
                        EventBus.getDefault().post(new FirstChargeEvent(1));
                    }
                    break;
                default:
                    break;
            }
        }, true);
    }

    /**
     * Static entry point that lets other modules inject a RoomEvent into the same processor the
     * notice* helpers use.
     */
    public static void postRoomEvent(RoomEvent event) {
        IMNetEaseManager.get().getChatRoomEventObservable().onNext(event);
    }

    /**
     * Handles ChatRoomManagerAdd, which carries only an account. The full ChatRoomMember is
     * fetched first and stored as an admin. It replaces mOwnerMember when that account is the
     * owner, and only then is RoomEvent 11 emitted. An empty fetch result emits nothing.
     */
    @SuppressLint("CheckResult")
    private void addManagerMember(String account) {
        List<String> accounts = new ArrayList<>(1);
        accounts.add(account);
        fetchRoomMembersByIds(accounts).subscribe((chatRoomMembers, throwable) -> {
            if (!ListUtils.isEmpty(chatRoomMembers)) {
                ChatRoomMember chatRoomMember = chatRoomMembers.get(0);
                addManagerMember(chatRoomMember);
                //如果是房主 ，添加到房主
                if (AvRoomDataManager.get().isOwner(chatRoomMember.getAccount())) {
                    AvRoomDataManager.get().mOwnerMember = chatRoomMember;
                }
                noticeManagerChange(true, account);
            }
        });
    }

    private void addManagerMember(ChatRoomMember chatRoomMember) {
        AvRoomDataManager.get().addAdminMember(chatRoomMember);
    }

    /**
     * Mirror of addManagerMember for ChatRoomManagerRemove. An empty account returns at once.
     * Otherwise the member is fetched so the owner reference can be refreshed before the admin
     * entry is removed and RoomEvent 12 is emitted.
     */
    @SuppressLint("CheckResult")
    private void removeManagerMember(String account) {
        if (TextUtils.isEmpty(account)) {
            return;
        }
        List<String> accounts = new ArrayList<>(1);
        accounts.add(account);
        fetchRoomMembersByIds(accounts).subscribe((chatRoomMembers, throwable) -> {
            if (!ListUtils.isEmpty(chatRoomMembers)) {
                ChatRoomMember chatRoomMember = chatRoomMembers.get(0);
                if (AvRoomDataManager.get().isOwner(chatRoomMember.getAccount())) {
                    AvRoomDataManager.get().mOwnerMember = chatRoomMember;
                }
                removeManagerMember(chatRoomMember);
                noticeManagerChange(false, account);
            }
        });
    }

    /**
     * Removal is keyed by account only, so a null member is a no-op and the rest of the member
     * object is not used.
     */
    private void removeManagerMember(ChatRoomMember chatRoomMember) {
        if (chatRoomMember == null) {
            return;
        }
        String account = chatRoomMember.getAccount();
        AvRoomDataManager.get().removeManagerMember(account);
    }

    private void chatRoomInfoUpdate(ChatRoomMessage message) {
        // Handles ChatRoomInfoUpdated. The extension's integer type picks what to refresh: 1 is
        // room info, 2 is one seat, 3 is one seat then room info, 4 is every listed seat then room
        // info. A missing extension, a missing type or any other value does nothing.
        ChatRoomNotificationAttachment customAttachment = (ChatRoomNotificationAttachment) message.getAttachment();
        Map<String, Object> extension = customAttachment.getExtension();
        if (extension == null || extension.get("type") == null) {
            return;
        }
        Gson gson = new Gson();
        int updateType = (int) extension.get("type");
        if (updateType == 1) {
            roomInfoUpdate(extension, gson);
        } else if (updateType == 2) {
            roomQueueMicUpdate(extension, gson);
        } else if (updateType == 3) {
            // For types 3 and 4 the seat update runs first, so its RoomEvent 7 is emitted before
            // the RoomEvent 10 from roomInfoUpdate.
            roomQueueMicUpdate(extension, gson);
            roomInfoUpdate(extension, gson);
        } else if (updateType == 4) {
            roomQueueMicAllUpdate(extension, gson);
            roomInfoUpdate(extension, gson);
        }
    }

    private void chatRoomMemberExit(String account) {
        // RoomEvent 23 is emitted before the room check, so listeners hear of the exit even when
        // no room is current. With a current room, only the first list entry whose account matches
        // is removed.
        noticeRoomMemberChange(false, account);

        if (AvRoomDataManager.get().mCurrentRoomInfo == null) {
            return;
        }

        // A ListIterator allows the match to be removed during iteration without a
        // ConcurrentModificationException; the break stops after one removal.
        ListIterator<ChatRoomMember> iterator = AvRoomDataManager.get().mRoomAllMemberList.listIterator();
        while (iterator.hasNext()) {
            ChatRoomMember next = iterator.next();
            if (Objects.equals(next.getAccount(), account)) {
                iterator.remove();
                break;
            }
        }
    }

    /**
     * Builds a lightweight ChatRoomMember for the entering account from the sender nick and
     * avatar. The first target nick and an avatar in the sender extension override those values.
     * The member is appended to mRoomAllMemberList, and the entry message is pushed at once as
     * RoomEvent 3 through addMessagesImmediately.
     */
    @SuppressLint("CheckResult")
    private void chatRoomMemberIn(String account, ChatRoomMessage message) {
        //用户进入房间通知和在线列表人数更新
        ChatRoomMessageExtension messageExtension = message.getChatRoomMessageExtension();
        ChatRoomMember chatRoomMember = new ChatRoomMember();
        Map<String, Object> senderExtension = null;
        if (messageExtension != null) {
            chatRoomMember.setNick(messageExtension.getSenderNick());
            chatRoomMember.setAvatar(messageExtension.getSenderAvatar());
            senderExtension = messageExtension.getSenderExtension();
        }

        ChatRoomNotificationAttachment notificationAttachment = (ChatRoomNotificationAttachment) message.getAttachment();
        if (notificationAttachment.getTargetNicks() != null && notificationAttachment.getTargetNicks().size() > 0) {
            chatRoomMember.setNick(notificationAttachment.getTargetNicks().get(0));
        }

        chatRoomMember.setAccount(account);
        // The sender extension is keyed by account; only a Map value stored under this member's
        // account is read.
        if (senderExtension != null) {
            Object extension = senderExtension.get(chatRoomMember.getAccount());
            if (extension instanceof Map<?, ?>) {
                Map extensionMaps = (Map) extension;
                // fromType defaults to 0 and the two work-author fields default to empty strings.
                // All three are always written into the remote extension, so readers of the
                // message can rely on those keys whenever the account entry exists.
                int noMsr = 0;
                if (extensionMaps.containsKey("fromType")) {
                    noMsr = (int) extensionMaps.get("fromType");
                }
                if (extensionMaps.containsKey("avatar")) {
                    chatRoomMember.setAvatar((String) extensionMaps.get("avatar"));
                }

                String nickName = "";
                if (extensionMaps.containsKey("workAuthor")) {
                    nickName = (String) extensionMaps.get("workAuthor");
                }
                String uid = "";
                if (extensionMaps.containsKey("workAuthorId")) {
                    uid = (String) extensionMaps.get("workAuthorId");
                }
                // A missing remote extension is replaced by a new map. Existing remote keys are
                // kept, and these three are added or overwritten.
                Map<String, Object> remoteExtension = message.getRemoteExtension();
                if (remoteExtension == null) {
                    remoteExtension = new HashMap<>();
                }
                remoteExtension.put("fromType", noMsr);
                remoteExtension.put("workAuthor", nickName);
                remoteExtension.put("workAuthorId", uid);
                message.setRemoteExtension(remoteExtension);
            }
        }

        // No duplicate check is made, so the same account entering twice appears twice in the
        // list; chatRoomMemberExit removes only one entry per exit.
        AvRoomDataManager.get().mRoomAllMemberList.add(chatRoomMember);

        // Goes through addMessagesImmediately, so a closed screen or checkNoNeedMsg can still drop
        // the entry message after the member was added.
        addMessagesImmediately(message);
    }

    private void chatRoomQueueBatchChange(ChatRoomMessage message) {
        // For batch queue changes only part-clear attachments are handled. Each key in the content
        // map is a seat index and is passed to downMicroQueue, which emits one down-mic event per
        // occupied seat.
        if (message.getAttachment() instanceof ChatRoomPartClearAttachment) {
            Map<String, String> contentMap = ((ChatRoomPartClearAttachment) message.getAttachment()).getContentMap();
            if (contentMap != null) {
                for (String key : contentMap.keySet()) {
                    downMicroQueue(key);
                }
            }
        }
    }

    //排队麦克风逻辑处理
    private void chatRoomQueueChangeNotice(ChatRoomMessage message) {
        // The queue key is the seat index as a string, and the content is the seated member's
        // JSON. POLL clears that seat, OFFER fills it, and other change types are ignored.
        ChatRoomQueueChangeAttachment customAttachment = (ChatRoomQueueChangeAttachment) message.getAttachment();
        String content = customAttachment.getContent(); //micInfo
        String key = customAttachment.getKey(); //队列索引key
        LogUtils.debug("" + content);
        LogUtils.debug("key=" + key + "  getChatRoomQueueChangeType =" + customAttachment.getChatRoomQueueChangeType().name());

        switch (customAttachment.getChatRoomQueueChangeType()) {
            case POLL: //下麦
                downMicroQueue(key);
                break;
            case OFFER: //上麦
                // The sender extension may be null; it is only logged here and then stored on the
                // seated member by upMicroQueue.
                Map<String, Object> senderExtension = message.getChatRoomMessageExtension().getSenderExtension();
                if (senderExtension != null) {
                    LogUtils.debug(Arrays.toString(senderExtension.entrySet().toArray()));
                } else {
                    LogUtils.debug("senderExtension is null");
                }
                upMicroQueue(content, key, senderExtension);
                break;
            default:
                break;
        }
    }

    //下麦
    private void downMicroQueue(String key) {
        // Clears the member on the seat whose index is key. An empty key, a missing map or an
        // unoccupied seat emits nothing. Integer.parseInt throws for a non-numeric key.
        SparseArray<RoomQueueInfo> micMap = AvRoomDataManager.get().mMicQueueMemberMap;
        if (TextUtils.isEmpty(key) || micMap == null) {
            return;
        }

        RoomQueueInfo roomQueueInfo = micMap.get(Integer.parseInt(key));
        if (roomQueueInfo != null && roomQueueInfo.mChatRoomMember != null) {
            // The member's uid as a string is used both for the owner check and as the account in
            // the down-mic event.
            String account = String.valueOf(roomQueueInfo.mChatRoomMember.getUid());
            //如果是房主下麦  取消房间倒计时
            if (AvRoomDataManager.get().isOwner(account)) {
                // When the owner leaves a seat, a running countdown is stopped through AvRoomModel
                // and the local audio role is set to 2.
                if (AvRoomDataManager.get().isStartCountdown()) {
                    AvRoomModel.get().stopCountdown().subscribe();
                }
                AudioEngineManager.get().setRole(2);
            }
            // The seat object stays in mMicQueueMemberMap and only its member is cleared, so the
            // seat position and its mic info remain available.
            roomQueueInfo.mChatRoomMember = null;
            // 通知用户下麦
            noticeDownMic(key, account);
        }
    }

    /**
     * Dispatches one batch of incoming chat room messages in order. Messages for other rooms are
     * skipped. Notifications drive queue, room info, member, admin and blacklist handling, while
     * tip and text messages go straight to the screen. Custom messages may reach the screen first
     * and then switch on first and second codes to emit RoomEvents or update state. Gift and face
     * messages are collected and handed over once at the end.
     */
    private void dealChatMessage(List<ChatRoomMessage> messages) {
        // magicMessages is shared by gift and face messages. The two flags decide which single
        // consumer receives the whole list after the loop.
        List<ChatRoomMessage> magicMessages = new ArrayList<>();
        boolean hasMagicFlag = false;
        boolean hasMsgFlag = false;

        for (ChatRoomMessage message : messages) {
            if (filterAnotherChatRoom(message)) {
                continue;
            }

            if (message.getMsgType() == MsgTypeEnum.notification) {
                // A null notification attachment skips the message without any event.
                NotificationAttachment attachment = (NotificationAttachment) message.getAttachment();
                if (attachment == null) {
                    continue;
                }
                LogUtils.debug("NotificationType=" + attachment.getType().name());
                if (attachment.getType() == NotificationType.ChatRoomQueueChange) {
                    chatRoomQueueChangeNotice(message);
                } else if (attachment.getType() == NotificationType.ChatRoomQueueBatchChange) {
                    chatRoomQueueBatchChange(message);
                } else if (attachment.getType() == NotificationType.ChatRoomInfoUpdated) {
                    chatRoomInfoUpdate(message);
                } else if (attachment.getType() == NotificationType.ChatRoomMemberIn) {
                    // On member-in, the room description tip goes out before the entry message, so
                    // listeners get the tip first. sendDescMessage acts only when the entering
                    // account is the current user.
                    sendDescMessage(message);
                    // Only the first target account is read, here and in the four following notice
                    // types.
                    chatRoomMemberIn(((ChatRoomNotificationAttachment) attachment).getTargets().get(0), message);
                } else if (attachment.getType() == NotificationType.ChatRoomMemberExit) {
                    chatRoomMemberExit(((ChatRoomNotificationAttachment) attachment).getTargets().get(0));
                } else if (attachment.getType() == NotificationType.ChatRoomManagerAdd) {
                    addManagerMember(((ChatRoomNotificationAttachment) attachment).getTargets().get(0));
                } else if (attachment.getType() == NotificationType.ChatRoomManagerRemove) {
                    removeManagerMember(((ChatRoomNotificationAttachment) attachment).getTargets().get(0));
                } else if (attachment.getType() == NotificationType.ChatRoomMemberBlackAdd) {
                    noticeChatMemberBlackAdd(((ChatRoomNotificationAttachment) attachment).getTargets().get(0));
                } else if (attachment.getType() == NotificationType.ChatRoomMyRoomRoleUpdated) {
                    // Role updates look for an extension on the attachment first and fall back to
                    // the message's sender extension. With neither, nothing is updated or emitted.
                    Map<String, Object> senderExtension = null;
                    ChatRoomMessageExtension extension = message.getChatRoomMessageExtension();
                    if (attachment instanceof ChatRoomQueueChangeAttachment) {
                        senderExtension = ((ChatRoomQueueChangeAttachment) attachment).getExtension();
                    }
                    if (senderExtension == null && extension != null) {
                        senderExtension = extension.getSenderExtension();
                    }
                    if (senderExtension != null) {
                        // The seated entry for the sender account gets the new extension, then
                        // RoomEvent 32 tells listeners the seat members changed.
                        AvRoomDataManager.get().updateQueueChatRoomMemberExtension(message.getFromAccount(), senderExtension);
                        noticeQueueMemberInfoUpdate();
                    }
                }
            } else if (message.getMsgType() == MsgTypeEnum.tip) {
                // Tip and text messages pass through addMessages, which drops them while the room
                // screen is closed.
                addMessages(message);
            } else if (message.getMsgType() == MsgTypeEnum.custom) {
                MsgAttachment msgAttachment = message.getAttachment();
                if (msgAttachment == null) {
                    continue;
                }
                // The attachment is cast to CustomAttachment; its first and second codes drive all
                // handling below.
                CustomAttachment customAttachment = (CustomAttachment) message.getAttachment();
                // Messages whose first code is 1, 2, 3, 16, 17, 18, 44 or 53 go to the screen
                // before the switch, and the switch then only adds side effects. For example, a
                // first 3 message is both shown and queued for gift handling.
                if (customAttachment.getFirst() == 1 ||
                        customAttachment.getFirst() == 3 ||
                        customAttachment.getFirst() == 2 ||
                        customAttachment.getFirst() == 16 ||
                        customAttachment.getFirst() == 53 ||
                        customAttachment.getFirst() == 18 ||
                        customAttachment.getFirst() == 44 ||
                        customAttachment.getFirst() == 17) {
                    addMessages(message);
                }

                Logger.i("自定义消息:" + new Gson().toJson(customAttachment));

                switch (customAttachment.getFirst()) {
                    // Codes 3, 12 and 53 are collected for GiftModel. They reach it only if no
                    // code 9 message appears in the same batch, because the face path takes
                    // precedence at the end.
                    case 3:
                    case 12:
                    case 53:
                        // 交给礼物处理
                        magicMessages.add(message);
                        hasMsgFlag = true;
                        break;
                    // Code 9 sets hasMagicFlag, which sends the whole collected list, gift
                    // messages included, to DynamicFaceModel instead of GiftModel.
                    case 9:
                        // 交给动态表情处理
                        magicMessages.add(message);
                        hasMagicFlag = true;
                        break;
                    case 56:
                        // Each PK sub-code maps to its own RoomEvent: 561 to 66, 563 to 67, 562 to
                        // 68 and 564 to 69. Of these, only 562 also reaches the screen.
                        switch (customAttachment.getSecond()) {
                            default:
                                break;
                            case 561:
                                //开始
                                noticePKStartEvent((PKStartAttachment) msgAttachment);
                                break;
                            case 563:
                                //进度
                                noticePKProgressEvent((PKProgressAttachment) msgAttachment);
                                break;
                            case 562:
                                //结果
                                noticePKResultEvent((PKResultAttachment) msgAttachment);
                                addMessages(message);
                                break;
                            case 564:
                                noticeRoomEvent(message, 69);
                                break;
                        }
                        break;
                    case 25:
                        // Under 25, sub-codes 252 to 254 are shown and forwarded, and 251 is only
                        // forwarded. Both 251 and 254 use RoomEvent 45, so listeners cannot tell
                        // them apart by event number alone.
                        switch (customAttachment.getSecond()) {
                            default:
                                break;
                            case 251:
                                noticeRoomEvent(message, 45);
                                break;
                            case 252:
                                addMessages(message);
                                noticeRoomEvent(message, 46);
                                break;
                            case 253:
                                addMessages(message);
                                noticeRoomEvent(message, 48);
                                break;
                            case 254:
                                addMessages(message);
                                noticeRoomEvent(message, 45);
                                break;
                        }
                        break;
                    case 57:
                        // 571 is shown only when the attachment's uid equals the current user. 572
                        // and 573 are shown to everyone, and 574 is shown and forwarded as
                        // RoomEvent 71.
                        switch (customAttachment.getSecond()) {
                            default:
                                break;
                            case 571:
                                if (AuthModel.get().getCurrentUid() == ((TwistEggsAttachment) message.getAttachment()).getUid()) {
                                    addMessages(message);
                                }
                                break;
                            case 572:
                            case 573:
                                addMessages(message);
                                break;
                            case 574:
                                addMessages(message);
                                noticeRoomEvent(message, 71);
                                break;
                        }
                        break;
                    case 59:
                        // Same pattern as first 57, using BallBoxAttachment; 591 is shown only for
                        // its own uid, and 594 is forwarded as RoomEvent 72.
                        switch (customAttachment.getSecond()) {
                            default:
                                break;
                            case 591:
                                if (AuthModel.get().getCurrentUid() == ((BallBoxAttachment) message.getAttachment()).getUid()) {
                                    addMessages(message);
                                }
                                break;
                            case 592:
                            case 593:
                                addMessages(message);
                                break;
                            case 594:
                                addMessages(message);
                                noticeRoomEvent(message, 72);
                                break;
                        }
                        break;
                    case 17:
                        // Monster sub-codes 171 and 172 emit status event 43, 173 emits result
                        // event 44 and 174 emits attack event 41. There is no break after this
                        // inner switch, so control falls into case 19.
                        switch (customAttachment.getSecond()) {
                            default:
                                break;
                            case 171:
                            case 172: {
                                MonsterStatusAttachment attachment = (MonsterStatusAttachment) msgAttachment;
                                Log.e(TAG, "dealChatMessage: " + attachment);
                                noticeReceivedMonsterStatus(attachment);
                                break;
                            }
                            case 173: {
                                MonsterHuntingResultAttachment attachment = (MonsterHuntingResultAttachment) msgAttachment;
                                Log.e(TAG, "dealChatMessage: " + attachment);
                                noticeReceivedMonsterResult(attachment);
                                break;
                            }
                            case 174:
                                noticeReceivedMonsterHuntingAttack((MonsterAttackAttachment) msgAttachment);
                                break;
                        }
                        // 继续执行下面的奖励判断
                    case 19:
                        // Reached for first 19 and, by fall-through, for first 17. The award event
                        // 41 is emitted only for second 191, so a first 17 message triggers it
                        // only if its second code is 191.
                        if (customAttachment.getSecond() == 191) {
                            noticeReceivedMonsterAward((MonsterAwardAttachment) msgAttachment);
                        }
                        break;
                    // Every first 16 message starts a reload of the local magic list before the
                    // single-seat magic (161, event 39) or all-seat magic (162, event 40) is
                    // emitted; the reload result is not observed.
                    case 16:
                        //刷新魔法礼物静态资源内容
                        MagicModel.get().getLocalMagicList().subscribe();
                        switch (customAttachment.getSecond()) {
                            case 161:
                                noticeReceivedSingleMagic((MagicAttachment) msgAttachment);
                                break;
                            case 162:
                                noticeReceivedAllMicMagic((MagicAllMicAttachment) msgAttachment);
                                break;
                            default:
                                break;
                        }
                        break;
                    case 30: {
                        // 排麦队列
                        QueueMicAttachment queueMicAttachment = (QueueMicAttachment) msgAttachment;
                        switch (customAttachment.getSecond()) {
                            case 301:
                                AvRoomDataManager.get().queueMicUsers.add(queueMicAttachment.getUserVo());
                                break;
                            case 302:
                                AvRoomDataManager.get().queueMicUsers.remove(queueMicAttachment.getUserVo());
                                break;
                            default:
                                break;
                        }
                        break;
                    }
                    case 8: {
                        //管理员操作
                        RoomQueueMsgAttachment attachment = (RoomQueueMsgAttachment) msgAttachment;
                        long currentUid = AuthModel.get().getCurrentUid();
                        if (customAttachment.getSecond() == 81) {
                            if (Objects.equals(attachment.uid, String.valueOf(currentUid))) {
                                noticeInviteUpMic(attachment.micPosition, attachment.uid);
                            }
                        } else if (customAttachment.getSecond() == 82) {
                            if (Objects.equals(attachment.uid, String.valueOf(currentUid))) {
                                noticeKickDownMic(
                                        AvRoomDataManager.get().getMicPosition(currentUid));
                            }
                            addMessages(message);
                        }
                        break;
                    }
                    case 18:
                        // 踢出房间 / 拉黑
                        if (customAttachment.getSecond() == 181) {
                            noticeReceivedKickRoom((RoomQueueMsgAttachment) msgAttachment);
                        } else if (customAttachment.getSecond() == 182) {
                            noticeReceivedAddBlack((RoomQueueMsgAttachment) msgAttachment);
                        }
                        break;

                    case 20:
                        // 房间消息
                        if (customAttachment.getSecond() == 202
                                && AvRoomDataManager.get().mCurrentRoomInfo != null
                                && AvRoomDataManager.get().mCurrentRoomInfo.getAudioQuality() == 2) {
                            addMessages(message);
                        } else if (customAttachment.getSecond() == 201) {
                            if (!AvRoomDataManager.get().mIsNeedGiftEffect) {
                                // The tip is built locally and never sent, so only this client
                                // sees it.
                                ChatRoomMessage chatRoomMessage = ChatRoomMessageBuilder.createTipMessage("礼物特效");//消息标识
                                chatRoomMessage.setContent("礼物特效");
                                addMessages(chatRoomMessage);
                            }
                        } else {
                            noticeUpdateRoomInfo(customAttachment);
                        }
                        break;

                    case 15: {
                        // 房间座驾
                        CarAttachment carAttachment = (CarAttachment) msgAttachment;
                        if (customAttachment.getSecond() == 159) {
                            noticeCarMemberIn(carAttachment);
                        }
                        break;
                    }

                    case 26:
                        // 房间宝箱
                        switch (customAttachment.getSecond()) {
                            default:
                                break;
                            case 261:
                                if (AuthModel.get().getCurrentUid() == ((RoomBoxPrizeAttachment) message.getAttachment()).getUid()) {
                                    addMessages(message);
                                }
                                break;
                            case 262:
                            case 263:
                                addMessages(message);
                                break;
                            case 264:
                                addMessages(message);
                                noticeRoomEvent(message, 49);
                                break;
                            case 265:
                                if (AuthModel.get().getCurrentUid() == ((RoomBoxGiftAttachment) message.getAttachment()).getUid()) {
                                    noticeRoomEvent(message, 50);
                                }
                                break;
                            case 266:
                                addMessages(message);
                                magicMessages.add(message);
                                hasMsgFlag = true;
                                break;
                            case 2616:
                                noticeRoomEvent(message, 52);
                                addMessages(message);
                                break;
                            case 2617:
                                noticeRoomEvent(message, 54);
                                addMessages(message);
                                break;
                            case 2618:
                                noticeRoomEvent(message, 53);
                                addMessages(message);
                                break;
                            case 2619:
                                noticeRoomEvent(message, 55);
                                addMessages(message);
                                break;
                            case 2620:
                                noticeRoomEvent(message, 57);
                                addMessages(message);
                                break;
                            case 2621:
                                noticeRoomEvent(message, 56);
                                addMessages(message);
                                break;
                        }
                        break;

                    case 42:
                        switch (customAttachment.getSecond()) {
                            default:
                                break;
                            case 421:
                                // The instanceof check skips other attachment types. A non-null
                                // value updates GiftValueMrg, which receives true as its second
                                // argument.
                                if (message.getAttachment() instanceof RoomGiftValueAttachment) {
                                    RoomGiftValueAttachment valueAttachment = (RoomGiftValueAttachment) message.getAttachment();
                                    if (valueAttachment.getRoomGiftValue() != null) {
                                        GiftValueMrg.get().updateRoomGiftValue(valueAttachment.getRoomGiftValue(), true);
                                    }
                                }
                                break;
                        }
                        break;
                    case 46:
                        switch (customAttachment.getSecond()) {
                            default:
                                break;
                            // 461 and 462 share RoomEvent 63, and 465 is only shown.
                            case 461:
                            case 462:
                                noticeRoomEvent(message, 63);
                                break;
                            case 465:
                                addMessages(message);
                                break;
                        }
                        break;
                    case 50: {
                        //暗恋表白
                        switch (customAttachment.getSecond()) {
                            default:
                                break;
                            case 501: {
                                // 501 is shown only when its notify info names the current user's
                                // uid.
                                DatingAttachment dmsg = (DatingAttachment) message.getAttachment();
                                DatingNotifyInfo datingNotifyInfo = dmsg.getDatingNotifyInfo();
                                if (datingNotifyInfo.getUid() == UserUtils.getUserUid()) {
                                    addMessages(message);
                                }
                                break;
                            }
                            case 502: {
                                // 502 carries a list of notify infos that are replayed one at a
                                // time. A newer 502 disposes the previous replay, so only the
                                // latest batch runs to the end.
                                DatingPublishAttachment attachment = (DatingPublishAttachment) message.getAttachment();
                                if (datingDisposable != null) {
                                    datingDisposable.dispose();
                                }
                                // 逐条展示，每条之间按特效时长间隔
                                datingDisposable = Flowable.fromIterable(attachment.getDatingNotifyInfos())
                                        .concatMap(datingNotifyInfo -> {
                                            // Each entry becomes a local custom message, second
                                            // 504 with a heart and 503 without, addressed to the
                                            // current room. It is shown and forwarded as RoomEvent
                                            // 64, but never sent to the server.
                                            DatingAttachment datingAttachment = new DatingAttachment(datingNotifyInfo.getHasHeart() ? 504 : 503);
                                            datingAttachment.setDatingNotifyInfo(datingNotifyInfo);
                                            ChatRoomMessage chatRoomMessage = ChatRoomMessageBuilder.createChatRoomCustomMessage(String.valueOf(AvRoomDataManager.get().getRoomId()), datingAttachment);
                                            addMessages(chatRoomMessage);
                                            //通知房间回调
                                            noticeRoomEvent(chatRoomMessage, 64);
                                            return Flowable.timer(
                                                    datingNotifyInfo.getHasHeart() ? datingNotifyInfo.getSvgaSecond() * 1000 + 1000 : datingNotifyInfo.getHasSelectUser() ? DatingConstants.SELECT_USER_DELAY : 0,
                                                    TimeUnit.MILLISECONDS);
                                        })
                                        .subscribe(o -> {
                                        }, Throwable::printStackTrace);
                                break;
                            }
                            // 503 and 504 arriving from the server are only shown, matching the
                            // locally built replay messages.
                            case 503:
                            case 504:
                                addMessages(message);
                                break;
                        }
                        break;
                    }
                    // First 51 is only shown, and first 52 is only forwarded as RoomEvent 65 with
                    // the message.
                    case 51:
                        addMessages(message);
                        break;
                    case 52:
                        noticeRoomEvent(message, 65);
                        break;
                    case 54:
                        // Turntable follows the twist-eggs pattern: 541 is shown only for its own
                        // uid, and 542 to 544 are shown to everyone.
                        switch (customAttachment.getSecond()) {
                            default:
                                break;
                            case 541:
                                if (AuthModel.get().getCurrentUid() == ((RoomTurntableAttachment) message.getAttachment()).getUid()) {
                                    addMessages(message);
                                }
                                break;
                            case 542:
                            case 543:
                            case 544:
                                addMessages(message);
                                break;
                        }
                        break;
                    default:
                        break;
                }

            } else if (message.getMsgType() == MsgTypeEnum.text) {
                addMessages(message);
            }
        }

        //动态表情添加
        if (hasMagicFlag) {
            // Only one consumer receives the batch. Any code 9 message sends everything collected
            // to DynamicFaceModel; otherwise GiftModel receives it when at least one gift code was
            // seen.
            DynamicFaceModel.get().onReceiveChatRoomMessages(magicMessages);
        } else if (hasMsgFlag) {
            GiftModel.get().onReceiveChatRoomMessages(magicMessages);
        }
    }

    /**
     * Copy of the current user's seat, taken when the chat room connection reports UNLOGIN or
     * NET_BROKEN while the user is seated. It is sent with RoomEvent 24 on each LOGINED and set to
     * null by release().
     */
    public RoomQueueInfo mCacheRoomQueueInfo;

    /**
     * 处理房间在线状态
     *
     * @param chatRoomStatusChangeData chatRoomStatusChangeData
     */
    private void dealChatRoomOnlineStatus(ChatRoomStatusChangeData chatRoomStatusChangeData) {
        if (filterAnotherChatRoom(chatRoomStatusChangeData)) {
            return;
        }

        Log.d("RoomOnlineStatus", chatRoomStatusChangeData.status.name());
        long uid = AuthModel.get().getCurrentUid();
        if (chatRoomStatusChangeData.status == StatusCode.CONNECTING) {
            Logger2.info(TAG, "连接中...");
        } else if (chatRoomStatusChangeData.status == StatusCode.UNLOGIN) {
            // The enter error code is read for the room whose status changed; the value 13002 is
            // only logged.
            int loginErrorCode = NIMChatRoomSDK.getChatRoomService().getEnterErrorCode(chatRoomStatusChangeData.roomId);
            if (loginErrorCode == 13002) {
                // 聊天室状态异常
                Logger2.error(TAG, "聊天室状态异常！");
            }
            Logger2.error(TAG, "聊天室在线状态变为UNLOGIN！");
            // 在麦上时缓存麦位信息，重新登录后恢复
            if (AvRoomDataManager.get().isOnMic(uid)) {
                // If the user is seated but no queue entry is found for the uid, the method
                // returns and any earlier cache stays as it was.
                RoomQueueInfo roomQueueInfo = AvRoomDataManager.get().getRoomQueueMemberInfoByAccount(String.valueOf(uid));
                if (roomQueueInfo == null) {
                    return;
                }
                mCacheRoomQueueInfo = new RoomQueueInfo(roomQueueInfo.mRoomMicInfo, roomQueueInfo.mChatRoomMember);
            }
        } else if (chatRoomStatusChangeData.status == StatusCode.LOGINING) {
            Logger2.info(TAG, "登录中...");
        } else if (chatRoomStatusChangeData.status == StatusCode.LOGINED) {
            Logger2.info(TAG, "云信聊天室已登录成功");
            // Every successful login emits RoomEvent 24 with the cache. That is whatever the last
            // drop cached, or null if nothing was cached since release().
            noticeImNetReLogin(mCacheRoomQueueInfo);
        } else if (chatRoomStatusChangeData.status.wontAutoLogin()) {
            Logger2.info(TAG, "需要重新登录（被踢或验证信息错误）...");
        } else if (chatRoomStatusChangeData.status == StatusCode.NET_BROKEN) {
            Logger2.info(TAG, "网络断开...");
            // 在麦上时缓存麦位信息，重新登录后恢复
            if (AvRoomDataManager.get().isOnMic(uid)) {
                RoomQueueInfo roomQueueInfo = AvRoomDataManager.get().getRoomQueueMemberInfoByAccount(String.valueOf(uid));
                if (roomQueueInfo == null) {
                    return;
                }
                mCacheRoomQueueInfo = new RoomQueueInfo(roomQueueInfo.mRoomMicInfo, roomQueueInfo.mChatRoomMember);
            }
        }
    }

    /**
     * 注册聊天室在线状态监测
     */
    private void registerOnlineStatusChange() {
        Observer<ChatRoomStatusChangeData> onlineStatus = chatRoomStatusChangeData -> dealChatRoomOnlineStatus(chatRoomStatusChangeData);
        NIMChatRoomSDK.getChatRoomServiceObserve().observeOnlineStatus(onlineStatus, true);
    }

    /**
     * 注册被踢出聊天室的监听
     */
    private void registerKickoutEvent() {
        // For a kick-out in the current room, the kicked account and the operator are read from
        // the extension keys account and handleUid; both stay null without an extension. The event
        // is logged, the room server is told the user left, RoomEvent 2 is emitted, and room data
        // is released last.
        Observer<ChatRoomKickOutEvent> callBackObserver = (ChatRoomKickOutEvent chatRoomKickOutEvent) -> {
            if (filterAnotherChatRoom(chatRoomKickOutEvent)) {
                return;
            }

            // 被踢的账号
            String account = null;
            // 谁将其踢出的
            String operator = null;

            Map<String, Object> map = chatRoomKickOutEvent.getExtension();
            if (map != null) {
                account = (String) map.get("account");
                operator = (String) map.get("handleUid");
            }

            // 打点log
            StatisticManager.Instance().logToLocalFileAndSendAliyun(LogFactory.create(LogProtocol.LogLevel.LEVEL_VERBOSE, LogProtocol.Topic.TOPIC_IM_LOG, LogProtocol.Event.EVENT_IM_KICKED)
                    .append("room_id", AvRoomDataManager.get().mCurrentRoomInfo != null ? String.valueOf(AvRoomDataManager.get().mCurrentRoomInfo.getRoomId()) : "")
                    .append("handleUid", operator)
                    .append("uid", account));

            //通知房间服务器退出聊天室
            if (AvRoomDataManager.get().mCurrentRoomInfo != null) {
                // quitUserRoom runs only while a room is current, and its result is not observed.
                AvRoomModel.get().quitUserRoom().subscribe();
            }

            noticeKickOutChatMember(chatRoomKickOutEvent, account);

            AvRoomDataManager.get().release();
        };

        NIMChatRoomSDK.getChatRoomServiceObserve().observeKickOutEvent(callBackObserver, true);
    }

    /**
     * 注册聊天室消息接收
     */
    private void registerInComingRoomMessage() {
        Observer<List<ChatRoomMessage>> inComingChatRoomMsg = (List<ChatRoomMessage> messages) -> {
            if (ListUtils.isEmpty(messages)) {
                return;
            }

            dealChatMessage(messages);
        };
        NIMChatRoomSDK.getChatRoomServiceObserve().observeReceiveMessage(inComingChatRoomMsg, true);
    }

    private void registerServerMessage() {
        // Watches peer messages after IMMessageManager.filterMessage. Only monster award
        // attachments matter here: router type 7 or 8 sets the IS_CHECK_MY_DECORATION preference
        // to false, and other messages are skipped.
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(messages -> {
            List<IMMessage> filterMessages = IMMessageManager.filterMessage(messages);
            for (IMMessage message : filterMessages) {
                MsgAttachment msgAttachment = message.getAttachment();
                if (!(msgAttachment instanceof MonsterAwardAttachment)) {
                    continue;
                }
                int routerType = ((MonsterAwardAttachment) msgAttachment).routerType;
                if (routerType == 7 || routerType == 8) {
                    SharedPreferenceUtils.put("IS_CHECK_MY_DECORATION", false);
                }
            }
        }, true);
    }

    /**
     * Publishes to the screen subject directly, skipping the closed-screen and checkNoNeedMsg
     * checks that addMessages applies.
     */
    public void addCloseScreenMessages(ChatRoomMessage message) {
        noticeReceiverMessage(message);
    }

    /**
     * Messages are dropped while the current room's screen is closed and when checkNoNeedMsg
     * rejects them; the rest go to the message subject. With no current room, the closed-screen
     * check is skipped.
     */
    public void addMessages(ChatRoomMessage message) {
        if (AvRoomDataManager.get().mCurrentRoomInfo != null) {
            if (AvRoomDataManager.get().mCurrentRoomInfo.isCloseScreen()) {
                return;
            }
        }
        if (message != null) {
            if (checkNoNeedMsg(message)) {
                return;
            }
            noticeReceiverMessage(message);
        }
    }

    /**
     * Same filtering as addMessages, but the message goes out as RoomEvent 3 on the room event
     * processor. It therefore reaches room event subscribers, not readers of the buffered message
     * Flowable.
     */
    public void addMessagesImmediately(ChatRoomMessage message) {
        if (AvRoomDataManager.get().mCurrentRoomInfo != null) {
            if (AvRoomDataManager.get().mCurrentRoomInfo.isCloseScreen()) {
                return;
            }
        }
        if (message != null) {
            if (checkNoNeedMsg(message)) {
                return;
            }
            noticeReceiverMessageImmediately(message);
        }
    }

    /**
     * Sends an invitation card for the current room to account, with the session kind from
     * SessionType.get. The current room must be non-null because its title and uid are read
     * directly. The send runs on the computation scheduler and its result is not observed.
     */
    public void sendSharingRoomMessage(int sessionType, String account) {
        InAppSharingRoomInfo shareData = new InAppSharingRoomInfo();
        RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        UserInfo user = UserModel.get().getCacheLoginUserInfo();

        shareData.setInfo(roomInfo);
        // The title fills the room title into %1$s. The router value is the room's uid as a
        // string, with router type 1.
        shareData.setTitle(String.format("我想邀请你进入：%1$s, 和我一起愉快的玩耍~", roomInfo.getTitle()));
        shareData.setAvatar(user != null ? user.getAvatar() : "");
        shareData.setActionName("立即进入");
        shareData.setRouterType(1);
        shareData.setRouterValue(String.valueOf(roomInfo.getUid()));

        InAppSharingRoomAttachment attachment = new InAppSharingRoomAttachment();
        attachment.setUid(String.valueOf(AuthModel.get().getCurrentUid()));
        attachment.setInfo(shareData);

        IMMessage message = MessageBuilder.createCustomMessage(
                account,
                SessionType.get(sessionType),
                attachment);

        this.sendMessage(message)
                .subscribeOn(SchedulerProvider.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe();
    }

    public void saveMessageToLocal(IMMessage msg) {
        // Saves the message locally with false as the notify argument and the message's own time
        // as its timestamp.
        NIMClient.getService(MsgService.class).saveMessageToLocalEx(msg, false, msg.getTime());
    }

    /**
     * Blocking local lookup of one message by uuid; it returns the first hit, or null when nothing
     * matches. The call blocks the calling thread.
     */
    public IMMessage queryMessageByUuid(String uuid) {
        List<String> uuidList = new ArrayList<>();
        uuidList.add(uuid);
        List<IMMessage> msgList = NIMClient.getService(MsgService.class)
                .queryMessageListByUuidBlock(uuidList);
        if (msgList != null && msgList.size() > 0) {
            return msgList.get(0);
        } else {
            return null;
        }
    }

    public void sendLuckyMoneyMessage(int sessionType, String roomId, String uid, LuckyMoneyInfo luckyInfo) {
        // The claim status is set to 1 on the caller's own object before wrapping. The message is
        // sent asynchronously and added to the local message panel at once, without waiting for
        // the send result.
        luckyInfo.setClaimStatus(1);
        // 自定义消息封装
        LuckyMoneyAttachment attachment = new LuckyMoneyAttachment();
        attachment.setUid(uid);
        attachment.setLuckyMoneyInfo(luckyInfo);

        IMMessage message = MessageBuilder.createCustomMessage(roomId, SessionType.get(sessionType), attachment);
        this.sendMessage(message)
                .subscribeOn(SchedulerProvider.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe();

        MessageListPanelHelper.getInstance().notifyAddMessage(message);
    }

    /**
     * Same flow as sendLuckyMoneyMessage with a tips attachment; the claim status is left as
     * passed in.
     */
    public void receiveLuckyMoneyMessage(int sessionType, String roomId, String uid, LuckyMoneyInfo luckyInfo) {
        // 自定义消息封装
        LuckyMoneyTipsAttachment attachment = new LuckyMoneyTipsAttachment();
        attachment.setUid(uid);
        attachment.setLuckyMoneyInfo(luckyInfo);

        IMMessage message = MessageBuilder.createCustomMessage(roomId, SessionType.get(sessionType), attachment);
        this.sendMessage(message)
                .subscribeOn(SchedulerProvider.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe();

        MessageListPanelHelper.getInstance().notifyAddMessage(message);
    }

    /**
     * Replaces the local extension of a stored message found by uuid with a map built from
     * luckyInfo, then writes it back; an unknown uuid does nothing.
     */
    public void updateLuckyMoneyMessage(String uuid, LuckyMoneyInfo luckyInfo) {
        IMMessage msg = queryMessageByUuid(uuid);
        if (msg != null) {
            msg.setLocalExtension(LuckyMoneyInfo.convertToMap(luckyInfo));
            NIMClient.getService(MsgService.class).updateIMMessage(msg);
        }
    }

    /**
     * Same as updateLuckyMoneyMessage, using the map from ErbanSysMsgInfo.convertToMap.
     */
    public void updateErbanSysMsgInfoMessage(String uuid, ErbanSysMsgInfo msgInfo) {
        IMMessage msg = queryMessageByUuid(uuid);
        if (msg != null) {
            msg.setLocalExtension(ErbanSysMsgInfo.convertToMap(msgInfo));
            NIMClient.getService(MsgService.class).updateIMMessage(msg);
        }
    }

    /**
     * Screen filter shared by addMessages and addMessagesImmediately; true means drop. Only custom
     * messages are checked, and only by second code. 172 and 174 are always dropped. 171 is
     * dropped when the monster status is 1 and it appears in more than 15 seconds: 20 s is
     * dropped, 10 s is kept. 82, 181 and 182 are dropped when the target nick equals "", while a
     * null nick is kept.
     */
    private boolean checkNoNeedMsg(ChatRoomMessage chatRoomMessage) {
        if (chatRoomMessage == null) {
            return true;
        }
        if (chatRoomMessage.getMsgType() == MsgTypeEnum.custom) {
            CustomAttachment customAttachment = (CustomAttachment) chatRoomMessage.getAttachment();

            //高频消息过滤
            if (customAttachment.getSecond() == 174
                    || customAttachment.getSecond() == 172) {
                return true;

            } else if (customAttachment.getSecond() == 171) {
                // The cast assumes second 171 always comes with a MonsterStatusAttachment, as
                // dealChatMessage also assumes.
                MonsterProtocol.DataBean dataBean = ((MonsterStatusAttachment) customAttachment).getDataBean();
                if (dataBean.getMonsterStatus() == 1
                        && dataBean.getBeforeAppearSeconds() > 15L) {
                    return true;
                }
            } else if (customAttachment.getSecond() == 82
                    || customAttachment.getSecond() == 181
                    || customAttachment.getSecond() == 182) {
                RoomQueueMsgAttachment roomQueueMsgAttachment = (RoomQueueMsgAttachment) chatRoomMessage.getAttachment();
                return Objects.equals("", roomQueueMsgAttachment.targetNick);
            }
        }
        return false;
    }

    @SuppressLint("CheckResult")
    public void downMicroPhoneByService(int micPosition, ResponseCallback<String> callBack) {
        // Asks the room server, not the IM queue, to clear seat micPosition. No request is made
        // without a current room, without a member on that seat, or for Integer.MIN_VALUE, and
        // then callBack is never invoked. On failure the seats are re-synced from the server and
        // the error text is shown.
        RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        if (roomInfo == null) {
            return;
        }
        String account = AvRoomDataManager.get().getRoomQueueMemberUidByMicPosition(micPosition);
        if (account != null) {
            if (micPosition != Integer.MIN_VALUE) {
                AvRoomModel.get()
                        .downMicroPhone(micPosition, account, String.valueOf(roomInfo.getRoomId()))
                        .subscribe(o -> {
                            if (callBack != null) {
                                callBack.onSuccess("下麦成功");
                            }
                            // On success GiftValueMrg is told the account left that seat.
                            GiftValueMrg.get().requestDownMic(micPosition, account);
                        }, throwable -> {
                            if (callBack != null) {
                                callBack.onFail(-1, "下麦失败");
                            }
                            CrashReport.postCatchedException(throwable);
                            requestUpdateMicInfo();
                            ToastUtils.showToast(throwable.getMessage());
                        });
            }
        }
    }

    /**
     * @param micPosition 麦位index
     */
    @SuppressLint("CheckResult")
    public void downMicroPhoneByNim(int micPosition, ResponseCallback<String> callBack) {
        // Clears seat micPosition by polling its key from the chat room queue. The account is read
        // before the call so GiftValueMrg learns who left after success; it can be null for an
        // empty seat. onFailed re-syncs seats from the server, and onException does not.
        RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        if (roomInfo == null) {
            return;
        }

        String account = AvRoomDataManager.get().getRoomQueueMemberUidByMicPosition(micPosition);
        NIMChatRoomSDK.getChatRoomService().pollQueue(String.valueOf(roomInfo.getRoomId()), String.valueOf(micPosition))
                .setCallback(new RequestCallback<Entry<String, String>>() {
                    @Override
                    public void onException(Throwable throwable) {
                        CrashReport.postCatchedException(throwable);
                        if (callBack != null) {
                            callBack.onFail(-1, "下麦异常:" + throwable.getMessage());
                        }
                    }

                    @Override
                    public void onSuccess(Entry<String, String> stringStringEntry) {
                        if (callBack != null) {
                            callBack.onSuccess("下麦成功");
                        }
                        GiftValueMrg.get().requestDownMic(micPosition, account);
                    }

                    @Override
                    public void onFailed(int i) {
                        CrashReport.postCatchedException(new Throwable("下麦失败回调onFailed:code=" + i + "roomId=" + roomInfo.getRoomId()));
                        requestUpdateMicInfo();
                        if (callBack != null) {
                            callBack.onFail(-1, "下麦失败");
                        }
                    }
                });
    }

    @SuppressLint("CheckResult")
    public void requestUpdateMicInfo() {
        // Re-syncs the local seat map with the server queue. A seat whose key is missing from the
        // server loses its member, and a seat whose server JSON differs gets the parsed member.
        // Accounts of newly seated members are fetched afterwards to fill their extensions. Each
        // change emits RoomEvent 7, and nothing happens without a current room.
        if (AvRoomDataManager.get().mCurrentRoomInfo == null) {
            return;
        }
        AvRoomModel.get()
                .queryRoomMicInfo(String.valueOf(AvRoomDataManager.get().mCurrentRoomInfo.getRoomId()))
                .map(entries -> {
                    List<String> fetchAccounts = new ArrayList<>();
                    LogUtils.debug(Arrays.toString(entries.toArray()));

                    SparseArray<RoomQueueInfo> mMicQueueMemberMap = AvRoomDataManager.get().mMicQueueMemberMap;
                    int micQueueCount = mMicQueueMemberMap.size();

                    // Server keys are collected first so that a local seat absent from the
                    // response can be detected.
                    List<String> entryKeys = new ArrayList<>();
                    for (Entry<String, String> entry : entries) {
                        entryKeys.add(entry.key);
                    }

                    for (int i = 0; i < micQueueCount; i++) {
                        int key = mMicQueueMemberMap.keyAt(i);
                        RoomQueueInfo roomQueueInfo = mMicQueueMemberMap.get(key);
                        if (roomQueueInfo == null) {
                            continue;
                        }

                        // Seat keys are matched as strings; for example, local seat 3 matches
                        // server entry key "3".
                        if (entryKeys.contains(String.valueOf(key))) {
                            for (Entry<String, String> topic : entries) {
                                if (topic.key.equals(String.valueOf(key))) {
                                    String chatRoomMemberJson = topic.value;
                                    MicMemberInfo chatRoomMember = gson.fromJson(chatRoomMemberJson, MicMemberInfo.class);
                                    // Comparison uses MicMemberInfo.equals. When the values
                                    // differ, the local member is replaced before its extension is
                                    // known.
                                    if (!Objects.equals(chatRoomMember, roomQueueInfo.mChatRoomMember)) {
                                        //本地数据和服务器不同
                                        roomQueueInfo.mChatRoomMember = chatRoomMember;
                                        // A server value that parses to null clears the seat and
                                        // notifies at once. A non-null member is queued for a
                                        // member fetch and may be notified after it.
                                        if (chatRoomMember == null) {
                                            noticeMicPosStateChange();
                                        } else {
                                            fetchAccounts.add(String.valueOf(chatRoomMember.getUid()));
                                        }
                                    }
                                    break;
                                }
                            }
                        } else {
                            //不存在麦上
                            if (roomQueueInfo.mChatRoomMember != null) {
                                roomQueueInfo.mChatRoomMember = null;
                                noticeMicPosStateChange();
                                LogUtils.debug("noticeMicPosStateChange micPosition=" + (key + 1));
                            }
                        }
                    }

                    // 需要再请求成员信息的账号
                    return fetchAccounts;
                })
                .filter(l -> !l.isEmpty())
                .flatMap(accounts -> {
                    return get().fetchRoomMembersByIds(accounts).toObservable();
                })
                .flatMap(io.reactivex.rxjava3.core.Observable::fromIterable)
                .subscribe(chatRoomMember -> {
                    SparseArray<RoomQueueInfo> mMicQueueMemberMap = AvRoomDataManager.get().mMicQueueMemberMap;
                    int micQueueCount = mMicQueueMemberMap.size();
                    if (chatRoomMember != null && chatRoomMember.getExtension() != null && !TextUtils.isEmpty(chatRoomMember.getAccount())) {
                        for (int i = 0; i < micQueueCount; i++) {
                            int key = mMicQueueMemberMap.keyAt(i);
                            RoomQueueInfo roomQueueInfo = mMicQueueMemberMap.get(key);
                            if (roomQueueInfo != null) {
                                if (roomQueueInfo.mChatRoomMember != null && chatRoomMember.getAccount().equals(String.valueOf(roomQueueInfo.mChatRoomMember.getUid()))) {
                                    roomQueueInfo.mChatRoomMember.setExtension(chatRoomMember.getExtension());
                                    noticeMicPosStateChange();
                                    LogUtils.debug("noticeMicPosStateChange micPosition=" + (key + 1));
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Wraps the SDK member lookup for the current room in a Single that subscribes on the
     * computation scheduler and emits on the main thread. It fails with IllegalArgumentException
     * when no room is current or the accounts are empty by ListUtils.isEmpty, and with the SDK
     * exception or failure code otherwise.
     */
    public Single<List<ChatRoomMember>> fetchRoomMembersByIds(List<String> accounts) {
        return Single.<List<ChatRoomMember>>create(emitter -> {
            RoomInfo currentRoomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
            if (currentRoomInfo != null && !ListUtils.isEmpty(accounts)) {
                NIMChatRoomSDK.getChatRoomService()
                        .fetchRoomMembersByIds(String.valueOf(currentRoomInfo.getRoomId()), accounts)
                        .setCallback(new RequestCallback<List<ChatRoomMember>>() {
                            @Override
                            public void onException(Throwable throwable) {
                                emitter.onError(throwable);
                                CrashReport.postCatchedException(throwable);
                            }

                            @Override
                            public void onFailed(int i) {
                                Exception exception = new Exception("fetchRoomMembersByIds发生错误code=" + i + "roomId="
                                        + currentRoomInfo.getRoomId());
                                CrashReport.postCatchedException(exception);
                                emitter.onError(exception);
                            }

                            @Override
                            public void onSuccess(List<ChatRoomMember> chatRoomMembers) {
                                emitter.onSuccess(chatRoomMembers);
                            }
                        });
                // Returning here keeps the fallback error below from firing after the request has
                // been issued.
                return;
            }
            emitter.onError(new IllegalArgumentException("RoomInfo is null or accounts is null"));
        }).subscribeOn(SchedulerProvider.computation()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 模拟房间内 公屏消息
     *
     * @return ChatRoomMessage
     */
    public ChatRoomMessage getFirstMessageContent() {
        // Builds a local tip message with a fixed system notice text for the room screen; it is
        // not sent by this method.
        ChatRoomMessage chatRoomMessage = ChatRoomMessageBuilder.createTipMessage("系统公告：悦声工作人员不会要求您提供个人信息，平台倡导绿色互动，严禁未成年人进行直播或打赏，请大家共同遵守、监督。聊天内容包含任何违法，低俗，暴力，欺诈等不良信息，平台将采取封号处理。同时凡通过违规代充、代刷所产生的非法金币、钻石，平台都将回收并报警处理，请大家警惕此类诈骗行为，避免损失");
        chatRoomMessage.setContent("系统公告：悦声工作人员不会要求您提供个人信息，平台倡导绿色互动，严禁未成年人进行直播或打赏，请大家共同遵守、监督。聊天内容包含任何违法，低俗，暴力，欺诈等不良信息，平台将采取封号处理。同时凡通过违规代充、代刷所产生的非法金币、钻石，平台都将回收并报警处理，请大家警惕此类诈骗行为，避免损失");
        return chatRoomMessage;
    }

    /**
     * 自己进房时在公屏显示房间介绍
     *
     * @param chatRoomMessage
     */
    private void sendDescMessage(ChatRoomMessage chatRoomMessage) {
        // 判断房主是否是自己，自己跳过
        if (AvRoomDataManager.get().isRoomOwner()) {
            return;
        }

        // Runs on every member-in notice, but acts only for the current user entering a current
        // room they do not own. With both a description and an introduction, the tip reads
        // "[desc]" followed by the introduction on the next line; for example, "Rules" and "Be
        // kind" give "[Rules]" then "Be kind". Otherwise a fixed hint pointing to the room topic
        // is shown.
        String account = chatRoomMessage.getFromAccount();
        RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        if (roomInfo == null) {
            return;
        }

        if (TextUtils.isEmpty(account) || !account.equals(String.valueOf(AuthModel.get().getCurrentUid()))) {
            return;
        }

        String roomDesc = roomInfo.getRoomDesc();
        String introduction = roomInfo.getIntroduction();
        if (!TextUtils.isEmpty(roomDesc) && !TextUtils.isEmpty(introduction)) {
            ChatRoomMessage chatRoomMessageInfo = ChatRoomMessageBuilder.createTipMessage(introduction);//消息标识
            chatRoomMessageInfo.setContent("[" + roomDesc + "]\n" + introduction);

            addMessagesImmediately(chatRoomMessageInfo);
        } else {
            ChatRoomMessage chatRoomMessageInfo = ChatRoomMessageBuilder.createTipMessage("可点击房间话题查看本房间玩法");//消息标识
            chatRoomMessageInfo.setContent("可点击房间话题查看本房间玩法");
            addMessagesImmediately(chatRoomMessageInfo);
        }
    }

    /**
     * Applies an OFFER, where content is the seated member's JSON and key is the seat index. The
     * member is first removed from every other seat, so one user holds at most one seat, and then
     * the target seat is filled with the sender extension attached. synchronized serialises offers
     * on this singleton. Empty content only sets the audio role to 2.
     */
    private synchronized void upMicroQueue(String content, String key, Map<String, Object> senderExtension) {
        SparseArray<RoomQueueInfo> mMicQueueMemberMap = AvRoomDataManager.get().mMicQueueMemberMap;
        if (!TextUtils.isEmpty(content)) {
            int keyval = Integer.parseInt(key);
            RoomQueueInfo roomQueueInfo = mMicQueueMemberMap.get(keyval);
            // A key with no seat object in the map is ignored before any parsing.
            if (roomQueueInfo == null) {
                return;
            }
            RoomQueueInfo queueInfo;
            MicMemberInfo chatRoomMember = gson.fromJson(content, MicMemberInfo.class);

            // 清除该用户在其他麦位上的信息
            int queueInfoSize = mMicQueueMemberMap.size();
            // The clearing loop runs before the target seat is read back. A user moving from seat
            // 1 to seat 3 therefore has seat 1 emptied without any down-mic event.
            if (queueInfoSize > 0) {
                for (int i = 0; i < queueInfoSize; i++) {
                    RoomQueueInfo seatQueueInfo = mMicQueueMemberMap.valueAt(i);
                    if (seatQueueInfo.mChatRoomMember != null && seatQueueInfo.mChatRoomMember.getUid() == chatRoomMember.getUid()) {
                        seatQueueInfo.mChatRoomMember = null;
                    }
                }
            }
            // The seat is read back after clearing. If it still holds a different user, that user
            // is displaced and RoomEvent 25 plus GiftValueMrg report it. If the same user was
            // already there, the loop has just cleared them, so no displacement is reported.
            queueInfo = mMicQueueMemberMap.get(keyval);
            if (queueInfo != null && queueInfo.mChatRoomMember != null && queueInfo.mChatRoomMember.getUid() != chatRoomMember.getUid()) {
                noticeDownCrowdedMic(keyval, String.valueOf(queueInfo.mChatRoomMember.getUid()));
            }

            chatRoomMember.setExtension(senderExtension);
            roomQueueInfo.mChatRoomMember = chatRoomMember;
            //上麦后解开该用户的远端静音
            AudioEngineManager.get().setRemoteMute(chatRoomMember.getUid(), false);
            // The audio role is 2 unless the owner is seated, and 1 when the new member is the
            // owner. The owner is also muted when opening the mic is not wanted or the seat is
            // mic-muted.
            if (!AvRoomDataManager.get().isOwnerOnMic()) {
                AudioEngineManager.get().setRole(2);
            }

            if (AvRoomDataManager.get().isOwner(chatRoomMember.getUid())) {
                AudioEngineManager.get().setRole(1);
                if (!AvRoomDataManager.get().mIsNeedOpenMic || roomQueueInfo.mRoomMicInfo.isMicMute()) {
                    AudioEngineManager.get().setMute(true);
                }
            }

            // Emits RoomEvent 9 with the seat index and the new member's uid as a string.
            noticeUpMic(Integer.parseInt(key), String.valueOf(chatRoomMember.getUid()));
        } else {
            AudioEngineManager.get().setRole(2);
        }
    }

    //邀请上麦
    public Single<ChatRoomMessage> inviteMicroPhoneBySdk(long account, int micPosition) {
        // Sends an 8/81 invite naming account and micPosition to the current room; receivers act
        // on it only if the uid is their own. With no current room it fails with
        // ErrorThrowable("50012"). The filter drops the message when the target is already seated
        // and the caller is neither owner nor admin, or for Integer.MIN_VALUE, and toSingle then
        // errors with NoSuchElementException.
        RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        if (roomInfo == null) {
            return Single.error(new ErrorThrowable("50012"));
        }

        return Single.create(new SingleOnSubscribe<ChatRoomMessage>() {
            @Override
            public void subscribe(SingleEmitter<ChatRoomMessage> emitter) throws Exception {
                RoomQueueMsgAttachment roomQueueMsgAttachment = new RoomQueueMsgAttachment(8, 81);
                roomQueueMsgAttachment.uid = String.valueOf(account);
                roomQueueMsgAttachment.micPosition = micPosition;
                ChatRoomMessage chatRoomMessage = ChatRoomMessageBuilder.createChatRoomCustomMessage(String.valueOf(roomInfo.getRoomId()), roomQueueMsgAttachment);
                emitter.onSuccess(chatRoomMessage);
            }
        }).subscribeOn(SchedulerProvider.io()).unsubscribeOn(SchedulerProvider.io()).filter(chatRoomMessage -> {
            if (AvRoomDataManager.get().isOnMic(account) && !AvRoomDataManager.get().isRoomOwner() && !AvRoomDataManager.get().isRoomAdmin()) {
                return false;
            }

            if (micPosition == Integer.MIN_VALUE) {
                return false;
            }
            return true;
        }).toSingle().flatMap(chatRoomMessage -> {
            return sendChatRoomMessage(chatRoomMessage, false);
        });
    }

    //踢下麦
    public Single<ChatRoomMessage> kickMicroPhoneBySdk(long account, String nick, long roomId) {
        // Sends an 8/82 kick notice for account, carrying the handler uid and both nicks; the
        // targeted client then emits RoomEvent 4 for its own seat. The cached login user must be
        // present because its nick is read here.
        RoomQueueMsgAttachment roomQueueMsgAttachment = new RoomQueueMsgAttachment(8, 82);
        roomQueueMsgAttachment.uid = String.valueOf(account);
        roomQueueMsgAttachment.handleUid = AuthModel.get().getCurrentUid();
        roomQueueMsgAttachment.targetNick = nick;
        roomQueueMsgAttachment.handleNick = UserModel.get().getCacheLoginUserInfo().getNick();
        ChatRoomMessage chatRoomMessage = ChatRoomMessageBuilder.createChatRoomCustomMessage(String.valueOf(roomId), roomQueueMsgAttachment);
        int micPosition = AvRoomDataManager.get().getMicPosition(account);
        RoomQueueInfo roomQueueInfo = AvRoomDataManager.get().mMicQueueMemberMap.get(micPosition);

        return sendChatRoomMessage(chatRoomMessage, false);
    }

    /**
     * 发送聊天室消息
     *
     * @param message
     * @param resend
     */
    public Single<ChatRoomMessage> sendChatRoomMessage(ChatRoomMessage message, boolean resend) {
        // A null message throws at call time, not at subscription.
        if (message == null) {
            throw new IllegalArgumentException("ChatRoomMessage can't be null!");
        }

        return Single.<ChatRoomMessage>create(emitter -> {
            // On subscription, an existing local extension is reused. The cached login user's
            // nick, avatar and ExtensionUtils fields are added to it, and with no cached user the
            // map is sent unchanged.
            Map<String, Object> messageExtension = message.getLocalExtension();
            if (messageExtension == null) {
                messageExtension = new HashMap<>();
            }
            UserInfo localLoginUser = UserModel.get().getCacheLoginUserInfo();
            if (localLoginUser != null) {
                messageExtension.put("roomNickName", localLoginUser.getNick());
                messageExtension.put("roomAvatar", localLoginUser.getAvatar());
                ExtensionUtils.setupExtension(messageExtension, localLoginUser);
            }

            message.setLocalExtension(messageExtension);
            // The same map is passed as both local and remote extension, so both carry identical
            // keys when sent.
            message.setRemoteExtension(messageExtension);

            NIMChatRoomSDK.getChatRoomService().sendMessage(message, resend).setCallback(new RequestCallback<Void>() {
                @Override
                public void onException(Throwable throwable) {
                    CrashReport.postCatchedException(throwable);
                    emitter.onError(throwable);
                }

                @Override
                public void onSuccess(Void aVoid) {
                    // The Single completes with the message that was sent, and errors with the SDK
                    // exception or a wrapped failure code.
                    emitter.onSuccess(message);
                }

                @Override
                public void onFailed(int i) {
                    Exception exception = new Exception("发送消息回调onFailed: code=" + i);
                    CrashReport.postCatchedException(exception);
                    emitter.onError(exception);
                }
            });
        }).subscribeOn(SchedulerProvider.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Callback adapter over the Single form with resend false. On success callBack gets the
     * original message; on failure it gets code 0 and the error text. A null callBack still sends.
     */
    public void sendChatRoomMessage(ChatRoomMessage message, ResponseCallback<ChatRoomMessage> callBack) {
        get().sendChatRoomMessage(message, false).subscribe((chatRoomMessage, throwable) -> {
            if (callBack != null) {
                if (throwable == null) {
                    callBack.onSuccess(message);
                } else {
                    callBack.onFail(0, throwable.getMessage());
                }
            }
        });
    }

    public Single<Boolean> sendMessage(IMMessage message) {
        // Wraps MsgService.sendMessage, called with true as its second argument, in a Single that
        // emits TRUE on success. No schedulers are set here, so each caller chooses them.
        return Single.create(emitter -> {
            NIMClient.getService(MsgService.class).sendMessage(message, true).setCallback(new RequestCallback<Void>() {
                @Override
                public void onException(Throwable throwable) {
                    emitter.onError(throwable);
                }

                @Override
                public void onFailed(int i) {
                    emitter.onError(new Exception("错误码: " + i));
                }

                @Override
                public void onSuccess(Void aVoid) {
                    emitter.onSuccess(Boolean.TRUE);
                }
            });
        });
    }

    // 座驾进房消息，用 sdk 发消息
    public Single<ChatRoomMessage> sendCarPlayRoomMsgBySdk(CarInfo carInfo, long uid, String nick) {
        // 房间未设置
        RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        // Builds a 15/159 car entry message with the car effect fields for the current room.
        // Without a current room it fails with ErrorThrowable("50012"). An empty nick or a zero
        // uid makes the filter drop the message, and toSingle then errors with
        // NoSuchElementException.
        if (roomInfo == null) {
            return Single.error(new ErrorThrowable("50012"));
        }
        return Single.<ChatRoomMessage>create(emitter -> {
            CarAttachment carAttachment = new CarAttachment(15, 159);
            carAttachment.uid = uid;
            carAttachment.nick = nick;
            carAttachment.effect = carInfo.getEffect();
            carAttachment.carEffectType = carInfo.getCarEffectType();
            carAttachment.carEffectUrl = carInfo.getCarEffectUrl();
            ChatRoomMessage message = ChatRoomMessageBuilder.createChatRoomCustomMessage(String.valueOf(roomInfo.getRoomId()), carAttachment);
            emitter.onSuccess(message);
        }).subscribeOn(SchedulerProvider.io()).unsubscribeOn(SchedulerProvider.io()).filter(chatRoomMessage -> {
            return carInfo != null && !TextUtils.isEmpty(nick) && uid != 0L;
        }).toSingle().flatMap(message -> {
            return sendChatRoomMessage(message, false);
        });
    }

    // 礼物特效开关
    public Single<ChatRoomMessage> updateGiftEffect(long roomId) {
        // Broadcasts a 20/201 message carrying the current room info to roomId; receivers with
        // gift effects off add a local tip.
        RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        RoomInfoAttachment attachment = new RoomInfoAttachment(20, 201);
        attachment.roomInfo = roomInfo;
        ChatRoomMessage message = ChatRoomMessageBuilder.createChatRoomCustomMessage(String.valueOf(roomId), attachment);
        return sendChatRoomMessage(message, false);
    }

    // 公屏开关
    public Single<ChatRoomMessage> closeOpenScreen(long roomId, RoomInfo roomInfo) {
        // Broadcasts 20/203 with the given room info; receivers handle it in the default first 20
        // branch as RoomEvent 3 with the attachment.
        RoomInfoAttachment attachment = new RoomInfoAttachment(20, 203);
        attachment.roomInfo = roomInfo;
        ChatRoomMessage message = ChatRoomMessageBuilder.createChatRoomCustomMessage(String.valueOf(roomId), attachment);
        return sendChatRoomMessage(message, false);
    }

    // 音画质量切换
    public Single<ChatRoomMessage> updateAudiouality(long roomId) {
        // Broadcasts 20/202. Receivers show it only when their current room's audio quality is 2,
        // and otherwise emit RoomEvent 3.
        RoomInfoAttachment attachment = new RoomInfoAttachment(20, 202);
        attachment.roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        ChatRoomMessage message = ChatRoomMessageBuilder.createChatRoomCustomMessage(String.valueOf(roomId), attachment);
        return sendChatRoomMessage(message, false);
    }

    //标记黑名单
    public void markBlackListBySdk(String roomId, String account, boolean black, ResponseCallback<ChatRoomMember> callBack) {
        // Shows a fixed retry toast on both exception and failure before calling back. The failure
        // path passes the SDK code with an empty message.
        NIMClient.getService(ChatRoomService.class)
                .markChatRoomBlackList(black, new MemberOption(roomId, account))
                .setCallback(new RequestCallback<ChatRoomMember>() {
                    @Override
                    public void onException(Throwable throwable) {
                        ToastUtils.showToast(BasicConfig.INSTANCE.getAppContext(), "操作失败，请重试");
                        if (callBack != null) {
                            callBack.onFail(-1, throwable.getMessage());
                        }
                    }

                    @Override
                    public void onFailed(int code) {
                        ToastUtils.showToast(BasicConfig.INSTANCE.getAppContext(), "操作失败，请重试");
                        if (callBack != null) {
                            callBack.onFail(code, "");
                        }
                    }

                    @Override
                    public void onSuccess(ChatRoomMember param) {
                        if (callBack != null) {
                            callBack.onSuccess(param);
                        }
                    }
                });
    }

    /**
     * 通知 IM 刷新房间信息
     */
    private void noticeRoomInfoUpdate(RoomInfo roomInfo) {
        IMNetEaseManager.get().getChatRoomEventObservable().onNext(new RoomEvent().setEvent(10).setRoomInfo(roomInfo));
    }

    private void noticeAuctionStart(AuctionInfo auctionInfo) {
        IMNetEaseManager.get().getChatRoomEventObservable().onNext(new RoomEvent().setEvent(17).setAuctionInfo(auctionInfo));
    }

    private void noticeAuctionFinish(AuctionInfo auctionInfo) {
        IMNetEaseManager.get().getChatRoomEventObservable().onNext(new RoomEvent().setEvent(18).setAuctionInfo(auctionInfo));
    }

    private void noticeAuctionUpdate(AuctionInfo auctionInfo) {
        IMNetEaseManager.get().getChatRoomEventObservable().onNext(new RoomEvent().setEvent(19).setAuctionInfo(auctionInfo));
    }

    /**
     * Besides RoomEvent 25, GiftValueMrg is told the displaced account left the seat.
     */
    private void noticeDownCrowdedMic(int micPosition, String account) {
        IMNetEaseManager.get().getChatRoomEventObservable().onNext(new RoomEvent().setEvent(25).setMicPosition(micPosition).setAccount(account));
        GiftValueMrg.get().handleDownCrowdedMic(micPosition, account);
    }

    private void noticeDownMic(String key, String account) {
        int micPosition;
        // A non-numeric key is logged and swallowed here, so no event is emitted. downMicroQueue
        // parses the same key earlier, so that path never reaches this catch.
        try {
            micPosition = Integer.parseInt(key);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        IMNetEaseManager.get().getChatRoomEventObservable().onNext(new RoomEvent().setEvent(6).setAccount(account).setMicPosition(micPosition));
        GiftValueMrg.get().handleDownMic(micPosition, account);
    }

    private void noticeUpMic(int key, String account) {
        IMNetEaseManager.get().getChatRoomEventObservable().onNext(new RoomEvent().setEvent(9).setMicPosition(key).setAccount(account));
    }

    private void noticeMicPosStateChange() {
        // Event 7 carries no data; listeners read the current seats from mMicQueueMemberMap
        // themselves.
        IMNetEaseManager.get().getChatRoomEventObservable().onNext(new RoomEvent().setEvent(7));
    }

    private void noticeInviteUpMic(int micPositionIndex, String uid) {
        IMNetEaseManager.get().getChatRoomEventObservable().onNext(new RoomEvent().setEvent(5).setAccount(uid).setMicPosition(micPositionIndex));
    }

    private void noticeKickDownMic(int kickDownMic) {
        IMNetEaseManager.get().getChatRoomEventObservable().onNext(new RoomEvent().setEvent(4).setMicPosition(kickDownMic));
    }

    private void noticeChatMemberBlackAdd(String account) {
        IMNetEaseManager.get().getChatRoomEventObservable().onNext(new RoomEvent().setEvent(8).setAccount(account));
    }

    private void noticeRoomMemberChange(boolean isIn, String account) {
        // 22 marks an entry and 23 an exit; in this class only chatRoomMemberExit calls it, with
        // false.
        IMNetEaseManager.get().getChatRoomEventObservable().onNext(new RoomEvent().setAccount(account).setEvent(isIn ? 22 : 23));
    }

    public void noticeManagerChange(boolean isAdd, String account) {
        IMNetEaseManager.get().getChatRoomEventObservable()
                .onNext(new RoomEvent().setEvent(isAdd ? 11 : 12).setAccount(account));
    }

    public void noticeManagerChange() {
        IMNetEaseManager.get().getChatRoomEventObservable().onNext(new RoomEvent().setEvent(11));
    }

    public void noticeKickOutChatMember(ChatRoomKickOutEvent reason, String account) {
        IMNetEaseManager.get().getChatRoomEventObservable().onNext(new RoomEvent().setEvent(2).setReason(reason).setAccount(account));
    }

    public void noticeImNetReLogin(RoomQueueInfo info) {
        // info may be null when no seat was cached since the last release().
        IMNetEaseManager.get().getChatRoomEventObservable().onNext(new RoomEvent().setEvent(24).setRoomQueueInfo(info));
    }

    private void noticeReceiverMessage(ChatRoomMessage message) {
        getChatRoomMsgPublisher().onNext(message);
    }

    private void noticeReceiverMessageImmediately(ChatRoomMessage message) {
        // Shares event 3 with noticeUpdateRoomInfo but carries a message instead of an attachment,
        // so listeners tell them apart by which field is set.
        IMNetEaseManager.get().getChatRoomEventObservable().onNext(new RoomEvent().setEvent(3).setChatRoomMessage(message));
    }

    private void noticeRoomEvent(ChatRoomMessage message, int event) {
        IMNetEaseManager.get().getChatRoomEventObservable().onNext(new RoomEvent().setEvent(event).setChatRoomMessage(message));
    }

    private void noticeRoomEvent(CustomAttachment customAttachment, int event) {
        IMNetEaseManager.get().getChatRoomEventObservable().onNext(new RoomEvent().setEvent(event).setCustomAttachment(customAttachment));
    }

    private void noticeEnterMessages() {
        IMNetEaseManager.get().getChatRoomEventObservable().onNext(new RoomEvent().setEvent(1));
    }

    private void noticeUpdateRoomInfo(CustomAttachment customAttachment) {
        IMNetEaseManager.get().getChatRoomEventObservable().onNext(new RoomEvent().setEvent(3).setCustomAttachment(customAttachment));
    }

    private void noticeCarMemberIn(CarAttachment customAttachment) {
        IMNetEaseManager.get().getChatRoomEventObservable().onNext(new RoomEvent().setEvent(33).setRoomCarMsgAttachment(customAttachment));
    }

    private void noticeQueueMemberInfoUpdate() {
        IMNetEaseManager.get().getChatRoomEventObservable().onNext(new RoomEvent().setEvent(32));
    }

    private void noticePKStartEvent(PKStartAttachment attachment) {
        IMNetEaseManager.get().getChatRoomEventObservable().onNext(new RoomEvent().setEvent(66).setPkStartAttachment(attachment));
    }

    private void noticePKProgressEvent(PKProgressAttachment attachment) {
        IMNetEaseManager.get().getChatRoomEventObservable().onNext(new RoomEvent().setEvent(67).setPkProgressAttachment(attachment));
    }

    private void noticePKResultEvent(PKResultAttachment attachment) {
        IMNetEaseManager.get().getChatRoomEventObservable().onNext(new RoomEvent().setEvent(68).setPkResultAttachment(attachment));
    }

    private void noticeReceivedMonsterStatus(MonsterStatusAttachment attachment) {
        IMNetEaseManager.get().getChatRoomEventObservable().onNext(new RoomEvent()
                .setEvent(43)
                .setMonsterStatusAttachment(attachment));
    }

    private void noticeReceivedMonsterResult(MonsterHuntingResultAttachment attachment) {
        IMNetEaseManager.get().getChatRoomEventObservable().onNext(new RoomEvent()
                .setEvent(44)
                .setMonsterHuntingResultAttachment(attachment));
    }

    private void noticeReceivedKickRoom(RoomQueueMsgAttachment attachment) {
        // Kick and blacklist notices share event 40; the attachment's second code, 181 or 182,
        // tells them apart.
        IMNetEaseManager.get().getChatRoomEventObservable().onNext(new RoomEvent()
                .setEvent(40)
                .setQueueMsgAttachment(attachment));
    }

    private void noticeReceivedAddBlack(RoomQueueMsgAttachment attachment) {
        IMNetEaseManager.get().getChatRoomEventObservable().onNext(new RoomEvent()
                .setEvent(40)
                .setQueueMsgAttachment(attachment));
    }

    private void noticeReceivedMonsterAward(MonsterAwardAttachment attachment) {
        IMNetEaseManager.get().getChatRoomEventObservable().onNext(new RoomEvent()
                .setEvent(41)
                .setMonsterAwardAttachment(attachment));
    }

    //魔法礼物
    private void noticeReceivedSingleMagic(MagicAttachment attachment) {
        IMNetEaseManager.get().getChatRoomEventObservable().onNext(new RoomEvent().setEvent(39)
                .setMagicReceivedInfo(attachment.getMagicReceivedInfo()));
    }

    //全麦魔法礼物
    private void noticeReceivedAllMicMagic(MagicAllMicAttachment attachment) {
        IMNetEaseManager.get().getChatRoomEventObservable().onNext(new RoomEvent().setEvent(40)
                .setMultiMagicReceivedInfo(attachment.getMultiMagicReceivedInfo()));
    }

    //打怪兽攻击
    private void noticeReceivedMonsterHuntingAttack(MonsterAttackAttachment attachment) {
        IMNetEaseManager.get().getChatRoomEventObservable().onNext(new RoomEvent().setEvent(41)
                .setMonsterAttackReceiveInfo(attachment.getMonsterAttackReceiveInfo()));
    }

    private PublishSubject<ChatRoomMessage> getChatRoomMsgPublisher() {
        // Lazy creation with a second null check under the class lock, so only one thread builds
        // the subject.
        if (msgProcessor == null) {
            synchronized (IMNetEaseManager.class) {
                if (msgProcessor == null) {
                    msgProcessor = PublishSubject.create();
                    msgProcessor.subscribeOn(SchedulerProvider.computation())
                            .observeOn(AndroidSchedulers.mainThread());
                }
            }
        }
        return msgProcessor;
    }

    public Flowable<ChatRoomMessage> getChatRoomMsgFlowable() {
        // Exposes the subject as a Flowable that buffers without limit when a subscriber lags.
        // hide() stops callers from casting back to the subject and pushing into it, and items are
        // delivered on the main thread.
        return getChatRoomMsgPublisher().toFlowable(BackpressureStrategy.BUFFER).hide()
                .subscribeOn(SchedulerProvider.computation())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取聊天室消息通知
     *
     * @return
     */
    public PublishProcessor<RoomEvent> getChatRoomEventObservable() {
        // Same lazy creation as the message subject. A PublishProcessor keeps no history, so
        // events emitted before anyone subscribes are lost, and a subscriber that has not
        // requested items receives MissingBackpressureException.
        if (roomProcessor == null) {
            synchronized (IMNetEaseManager.class) {
                if (roomProcessor == null) {
                    roomProcessor = PublishProcessor.create();
                    roomProcessor.subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread());
                }
            }
        }
        return roomProcessor;
    }

    /**
     * 获取关系链表白通知
     *
     * @return
     */
    public PublishProcessor<RelationShipEvent> getRelationShipEventObservable() {
        if (relationShipProcessor == null) {
            synchronized (IMNetEaseManager.class) {
                if (relationShipProcessor == null) {
                    relationShipProcessor = PublishProcessor.create();
                    relationShipProcessor.subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread());
                }
            }
        }
        return relationShipProcessor;
    }

    /// 注销处理中的表白event请求
    public void release() {
        // Clearing the cache keeps a later login from restoring an old seat, and any dating replay
        // in progress is stopped; room data is not touched here.
        mCacheRoomQueueInfo = null;

        if (datingDisposable != null) {
            datingDisposable.dispose();
            datingDisposable = null;
        }
    }

    @SuppressLint("CheckResult")
    public void joinAvRoom() {

        // Emits RoomEvent 1 first, even without a current room. With a room, entry is reported to
        // the server with the current uid and the room uid, and only errors are logged. The
        // open-room statistic starts when the current user's uid equals the room uid, and the
        // enter-room statistic starts in every case.
        RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;

        noticeEnterMessages();

        if (roomInfo != null) {
            long currentUid = AuthModel.get().getCurrentUid();
            AvRoomModel.get().userRoomIn(String.valueOf(currentUid), roomInfo.getUid())
                    .subscribe((roomInfoServiceResult, throwable) -> {
                        if (throwable != null) {
                            LogUtils.errorWithThrowable("userroomin", throwable);
                        }
                    });


            if (roomInfo.getUid() == currentUid) {
                // 打点
                StatisticManager.Instance().onEventStart(BasicConfig.INSTANCE.getAppContext(), StatisticsProtocol.Event.EVENT_OPENROOM, "开房");
            }
        }

        // 打点
        StatisticManager.Instance().onEventStart(BasicConfig.INSTANCE.getAppContext(), StatisticsProtocol.Event.EVENT_OPENROOM, "进入房间");
    }

    /**
     * 发送公屏文本消息
     *
     * @param firstRoomId 房间ID
     */
    public Single<ChatRoomMessage> sendTextMsg(long firstRoomId, String message) {
        // Null, empty and all-whitespace text is rejected with ErrorThrowable before any message
        // is built; for example, "  " fails here.
        if (TextUtils.isEmpty(message) || TextUtils.isEmpty(message.trim())) {
            return Single.error(new ErrorThrowable("message == null !!!"));
        }
        ChatRoomMessage chatRoomMessage = ChatRoomMessageBuilder.createChatRoomTextMessage(String.valueOf(firstRoomId), message);

        // 检测本地输入的消息是否需要拦截
        if (AntiSpamUtil.checkLocalAntiSpam(chatRoomMessage)) {
            EventBus.getDefault().post(new AntiSpamEvent());
            return Single.error(new AntiSpamHitException("检测到敏感词，需要过滤，不能发送"));
        }

        return sendChatRoomMessage(chatRoomMessage, false);
    }

    public Single<String> kickMemberFromRoomBySdk(long roomId, long account, Map<String, Object> notifyExtension) {
        // Removes account from the chat room through the SDK with notifyExtension attached. The
        // kick-out observer in this class reads the account and handleUid keys from such an
        // extension.
        return Single.create(new SingleOnSubscribe<String>() {
            @Override
            public void subscribe(SingleEmitter<String> e) throws Exception {
                NIMChatRoomSDK.getChatRoomService().kickMember(String.valueOf(roomId), String.valueOf(account), notifyExtension)
                        .setCallback(new RequestCallback<Void>() {
                            @Override
                            public void onException(Throwable throwable) {
                                CrashReport.postCatchedException(throwable);
                                e.onError(throwable);
                            }

                            @Override
                            public void onFailed(int i) {
                                Throwable throwable = new Throwable("踢人出房间回调失败:code= " + i + "roomId=" + roomId);
                                e.onError(throwable);
                            }

                            @Override
                            public void onSuccess(Void aVoid) {
                                e.onSuccess("踢人出房间回调成功");
                            }

                        });
            }
        })
                .subscribeOn(SchedulerProvider.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 管理员踢人出房间消息
     */
    public Single<ChatRoomMessage> kickMemberFromRoomBySdk(long roomId, long account, String targetNick) {
        // Broadcasts an 18/181 notice. Receivers emit RoomEvent 40, and their screen drops it when
        // targetNick equals "".
        RoomQueueMsgAttachment roomQueueMsgAttachment = new RoomQueueMsgAttachment(18, 181);
        roomQueueMsgAttachment.uid = String.valueOf(account);
        roomQueueMsgAttachment.handleUid = AuthModel.get().getCurrentUid();
        roomQueueMsgAttachment.targetNick = targetNick;
        roomQueueMsgAttachment.handleNick = UserModel.get().getCacheLoginUserInfo().getNick();
        ChatRoomMessage chatRoomMessage = ChatRoomMessageBuilder.createChatRoomCustomMessage(String.valueOf(roomId), roomQueueMsgAttachment);
        return sendChatRoomMessage(chatRoomMessage, false);
    }

    /**
     * 拉黑通知消息
     */
    public Single<ChatRoomMessage> markBlackListBySdk(String roomId, String account, boolean black, String targetNick) {
        RoomQueueMsgAttachment roomQueueMsgAttachment;
        // Same notice as kickMemberFromRoomBySdk but with second 182; receivers route it to
        // noticeReceivedAddBlack.
        roomQueueMsgAttachment = new RoomQueueMsgAttachment(18, 182);
        roomQueueMsgAttachment.uid = String.valueOf(account);
        roomQueueMsgAttachment.handleUid = AuthModel.get().getCurrentUid();
        roomQueueMsgAttachment.targetNick = targetNick;
        roomQueueMsgAttachment.handleNick = UserModel.get().getCacheLoginUserInfo().getNick();
        ChatRoomMessage chatRoomMessage = ChatRoomMessageBuilder.createChatRoomCustomMessage(String.valueOf(roomId), roomQueueMsgAttachment);
        return sendChatRoomMessage(chatRoomMessage, false);
    }

    public Single<String> markBlackListBySdk(String roomId, String account, boolean black) {

        return Single.<String>create(emitter -> {
            // Runs the blacklist request synchronously on the io scheduler. A reported exception
            // takes precedence; otherwise any code other than 200 becomes an error.
            RequestResult requestResult = NIMClient.syncRequest(
                    NIMClient.getService(ChatRoomService.class).markChatRoomBlackList(black, new MemberOption(roomId, account)));
            Throwable exception = requestResult.exception;
            if (exception != null) {
                emitter.onError(exception);
            } else {
                int code = requestResult.code;
                if (code != 200) {
                    emitter.onError(new Exception("错误码: " + code));
                } else {
                    emitter.onSuccess("黑名单处理回调成功");
                }
            }
        }).subscribeOn(SchedulerProvider.io()).observeOn(AndroidSchedulers.mainThread());
    }

    private void roomQueueMicUpdate(Map<String, Object> extension, Gson gson) {
        // Replaces the mic info of the seat at the parsed position. If the seated member is the
        // owner, the role becomes 1 and mute follows mIsNeedOpenMic and the seat mute flag; for
        // example, with the mic wanted open but the seat muted, mute is true. RoomEvent 7 is
        // emitted only when the seat exists.
        String micInfo = (String) extension.get("micInfo");
        if (!TextUtils.isEmpty(micInfo)) {
            RoomMicInfo roomMicInfo = gson.fromJson(micInfo, RoomMicInfo.class);
            if (roomMicInfo == null) {
                return;
            }

            RoomQueueInfo roomQueueInfo = AvRoomDataManager.get().mMicQueueMemberMap.get(roomMicInfo.getPosition());
            if (roomQueueInfo != null) {
                roomQueueInfo.mRoomMicInfo = roomMicInfo;
                if (roomQueueInfo.mChatRoomMember != null) {
                    if (AvRoomDataManager.get().isOwner(String.valueOf(roomQueueInfo.mChatRoomMember.getUid()))) {
                        AudioEngineManager.get().setRole(1);
                        AudioEngineManager.get().setMute(!AvRoomDataManager.get().mIsNeedOpenMic || roomQueueInfo.mRoomMicInfo.isMicMute());
                    }
                }
                noticeMicPosStateChange();
            }
        }
    }

    private void roomQueueMicAllUpdate(Map<String, Object> extension, Gson gson) {
        // List form used for type 4. Every listed seat is updated the same way, and positions with
        // no seat object are skipped. A single RoomEvent 7 follows for the whole non-empty list.
        String micInfo = (String) extension.get("micInfo");

        if (!TextUtils.isEmpty(micInfo)) {
            // The TypeToken keeps the List element type for Gson, which type erasure would
            // otherwise lose.
            TypeToken<List<RoomMicInfo>> typeToken = new TypeToken<List<RoomMicInfo>>() {
            };
            List<RoomMicInfo> micInfoList = gson.fromJson(micInfo, typeToken.getType());
            if (ListUtils.isEmpty(micInfoList)) {
                return;
            }

            for (RoomMicInfo roomMicInfo : micInfoList) {
                RoomQueueInfo roomQueueInfo = AvRoomDataManager.get().mMicQueueMemberMap.get(roomMicInfo.getPosition());
                if (roomQueueInfo != null) {
                    roomQueueInfo.mRoomMicInfo = roomMicInfo;
                    if (roomQueueInfo.mChatRoomMember != null) {
                        if (AvRoomDataManager.get().isOwner(String.valueOf(roomQueueInfo.mChatRoomMember.getUid()))) {
                            AudioEngineManager.get().setRole(1);
                            AudioEngineManager.get().setMute(!AvRoomDataManager.get().mIsNeedOpenMic || roomQueueInfo.mRoomMicInfo.isMicMute());
                        }
                    }
                }
            }
            noticeMicPosStateChange();
        }
    }

    private void roomInfoUpdate(Map<String, Object> extension, Gson gson) {
        // Replaces mCurrentRoomInfo with a new object parsed from the JSON and emits RoomEvent 10.
        // Fields absent from the JSON take Gson defaults instead of being merged from the previous
        // room info.
        String roomInfoUpdated = (String) extension.get("roomInfo");
        if (!TextUtils.isEmpty(roomInfoUpdated)) {
            LogUtils.debug(roomInfoUpdated);
            RoomInfo roomInfo = gson.fromJson(roomInfoUpdated, RoomInfo.class);
            if (roomInfo == null) {
                return;
            }
            AvRoomDataManager.get().mCurrentRoomInfo = roomInfo;
            IMNetEaseManager.get().noticeRoomInfoUpdate(roomInfo);
        }
    }
}
