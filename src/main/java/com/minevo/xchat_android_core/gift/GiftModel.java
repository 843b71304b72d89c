/*
 * Sends gifts to a chat room and keeps a local gift catalog, on top of a Retrofit API and the
 * NetEase chat-room SDK. A lazily created singleton fetches the catalog at start-up and caches it
 * for synchronous lookups. Each send method calls the server and, on success, adjusts the local
 * gold or bag balance, then builds custom room messages and sends them. Every gift message,
 * whether sent here or received, passes through onSendRoomMessageSuccess into a queue. A Handler
 * drains that queue one item every 150 ms and turns each item into a RoomEvent on the chat-room
 * event stream.
 */
package com.minevo.xchat_android_core.gift;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.tencent.bugly.crashreport.CrashReport;
import com.minevo.xchat_android_core.UserUtils;
import com.minevo.xchat_android_core.auth.AuthModel;
import com.minevo.xchat_android_core.base.BaseModel;
import com.minevo.xchat_android_core.bean.response.ServiceResult;
import com.minevo.xchat_android_core.gift.bean.GiftInfo;
import com.minevo.xchat_android_core.gift.bean.GiftListInfo;
import com.minevo.xchat_android_core.gift.bean.GiftReceiveInfo;
import com.minevo.xchat_android_core.gift.bean.RankGiftPanelInfo;
import com.minevo.xchat_android_core.im.custom.bean.CustomAttachment;
import com.minevo.xchat_android_core.im.custom.bean.LuckyGiftAttachment;
import com.minevo.xchat_android_core.im.custom.bean.NormalGiftAttachment;
import com.minevo.xchat_android_core.manager.AvRoomDataManager;
import com.minevo.xchat_android_core.manager.IMNetEaseManager;
import com.minevo.xchat_android_core.manager.RoomEvent;
import com.minevo.xchat_android_core.pay.PayModel;
import com.minevo.xchat_android_core.room.bean.RoomInfo;
import com.minevo.xchat_android_core.room.queue.bean.MicMemberInfo;
import com.minevo.xchat_android_core.statistic.StatUtil;
import com.minevo.xchat_android_core.utils.net.RxHelper;
import com.minevo.xchat_android_library.rxnet.RxNet;
import com.minevo.xchat_android_library.utils.ListUtils;
import com.minevo.xchat_android_library.utils.ToastUtils;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleTransformer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class GiftModel extends BaseModel implements IGiftModel {

    /**
     * Volatile so that double-checked locking in get() never hands out a partly built instance.
     */
    private static volatile IGiftModel model;

    private Api api = RxNet.create(Api.class);
    /**
     * Null until the first catalog request succeeds, then replaced as a whole on each later
     * success; all synchronous lookups read it.
     */
    private List<GiftInfo> giftInfoList;
    private UiHandler handler;
    /**
     * Gift attachments waiting to become room events, oldest first; UiHandler removes them from
     * the front.
     */
    private List<CustomAttachment> giftQueue = new ArrayList<>();

    /**
     * The catalog fetch is fire-and-forget, so lookups may find no cache at first. The no-argument
     * Handler constructor binds to the calling thread's Looper, so the first get() must run on a
     * thread that has one.
     */
    private GiftModel() {
        requestGiftInfos().subscribe();
        handler = new UiHandler(this);
    }

    /**
     * Lazy singleton: the second null check inside the lock stops two threads that both passed the
     * first check from each building a model.
     */
    public static IGiftModel get() {
        if (model == null) {
            synchronized (GiftModel.class) {
                if (model == null) {
                    model = new GiftModel();
                }
            }
        }

        return model;
    }

    @Override
    public Single<List<GiftInfo>> requestGiftInfos() {
        // Every call goes to the network. The cache is written in doOnSuccess before the map, so
        // subscribers see the list that is now cached; a failed request leaves the old cache in
        // place.
        return api.requestGiftInfos()
                .compose(RxHelper.handleSchedulers())
                .compose(RxHelper.handleBeanData())
                .doOnSuccess(giftListInfo -> giftInfoList = giftListInfo.getGift())
                .map(GiftListInfo::getGift);
    }

    @Override
    public GiftInfo findGiftInfoById(int giftId) {
        // Reads the field into a local once, so a refresh that swaps the list during the loop
        // cannot switch lists mid-scan.
        List<GiftInfo> giftInfoList = this.giftInfoList;
        if (giftInfoList != null) {
            for (GiftInfo giftInfo : giftInfoList) {
                if (giftInfo.getGiftId() == giftId) return giftInfo;
            }
        } else {
            // With no cache yet, this starts a background fetch and still returns null. The caller
            // gets a result only on a later call; an empty, non-null cache returns null without a
            // refetch.
            requestGiftInfos().subscribe();
        }
        return null;
    }

    @Override
    public List<GiftInfo> getGiftInfosByType(int type) {
        // Synchronous filter over the cache. It returns a new list each time, and an empty list
        // when the cache is null or empty, without fetching.
        if (!ListUtils.isEmpty(giftInfoList)) {
            List<GiftInfo> target = new ArrayList<>();
            for (GiftInfo giftInfo : giftInfoList) {
                if (giftInfo.getGiftType() == type) {
                    target.add(giftInfo);
                }
            }
            return target;
        }
        return new ArrayList<>();
    }

    @Override
    public Single<List<GiftInfo>> requestGiftInfosByType(int type) {
        // A non-empty cache answers at once. Otherwise the catalog is fetched, which also fills
        // the cache, flattened item by item, filtered by type and collected back into a list.
        if (!ListUtils.isEmpty(giftInfoList)) {
            List<GiftInfo> target = new ArrayList<>();
            for (GiftInfo giftInfo : giftInfoList) {
                if (giftInfo.getGiftType() == type) {
                    target.add(giftInfo);
                }
            }
            return Single.just(target);
        }
        return requestGiftInfos()
                .toObservable()
                .flatMap(Observable::fromIterable)
                .filter(giftInfo -> giftInfo.getGiftType() == type)
                .toList();
    }

    @Override
    public Single<List<GiftInfo>> requestBagGiftInfos() {
        // The current uid is sent as a string query parameter; the backpack list is not cached.
        return api.getGiftBagList(AuthModel.get().getCurrentUid() + "")
                .compose(new Transformer<>())
                .compose(RxHelper.handleBeanData());
    }

    @Override
    public Single<List<GiftReceiveInfo>> sendLuckyGift(int giftId, List<MicMemberInfo> micMemberInfos, long roomUid, int giftNum, int goldPrice, boolean useGiftPurse, boolean sendAll) {
        // An empty or null target list fails at once, before any network call, because the target
        // string cannot be built from it.
        if (ListUtils.isEmpty(micMemberInfos))
            return Single.error(new Throwable("micMemberInfos is useless"));

        // handleSendGiftResult turns a failed ServiceResult into an error, so the balance and
        // message steps below run only on a real success.
        return api.sendLuckyGift(giftId, getTargetUids(micMemberInfos), giftNum, roomUid, useGiftPurse)
                .compose(RxHelper.handleSchedulers())
                .compose(handleSendGiftResult())
                .doOnSuccess(giftReceiveInfos -> {
                    addRoomGiftStat();
                    if (useGiftPurse) {
                        // The local balance changes by price times count times targets. For
                        // example, goldPrice 10, giftNum 3 and two mic members deduct 60 gold; a
                        // bag gift lowers that gift's count by 6.
                        PayModel.get().changeGiftBagMsg(giftId, giftNum * micMemberInfos.size());
                    } else {
                        PayModel.get().minusGold(goldPrice * giftNum * micMemberInfos.size());
                    }
                    // sendAll sends one combined message for every receiver; otherwise each
                    // receiver gets its own message.
                    if (sendAll) {
                        sendAllLuckyGiftMessage(giftReceiveInfos);
                    } else {
                        sendSingleLuckyGiftMessages(giftReceiveInfos);
                    }
                });
    }

    @Override
    public Single<GiftReceiveInfo> sendNormalGift(int giftId, List<MicMemberInfo> micMemberInfos, long roomUid, int giftNum, int goldPrice, String sourceName, boolean useGiftPurse, boolean sendAll) {
        if (micMemberInfos != null && micMemberInfos.size() > 0) {
            // The last argument sets inRoom to true, which separates this from the P2P send that
            // uses the same endpoint.
            return api.sendNormalGift(giftId, getTargetUids(micMemberInfos), giftNum, roomUid, useGiftPurse, sourceName, true)
                    .compose(RxHelper.handleSchedulers())
                    .compose(handleSendGiftResult())
                    .doOnSuccess(receiveInfo -> {
                        addRoomGiftStat();
                        if (useGiftPurse) {
                            PayModel.get().changeGiftBagMsg(giftId, giftNum * micMemberInfos.size());
                        } else {
                            PayModel.get().minusGold(goldPrice * giftNum * micMemberInfos.size());
                        }
                        // The room message is sent only when the server echoes the requested gift
                        // id; the balance has already been adjusted either way.
                        if (receiveInfo.getGiftId() == giftId) {
                            if(sendAll){
                                // Send-all sends a single message with header key 35; otherwise
                                // one message per mic member is built with key 31.
                                sendNormalGiftMessage(receiveInfo, 35);
                            }else{
                                sendNormalGiftMessage(receiveInfo, micMemberInfos);
                            }
                        }
                    });
        }
        return Single.error(new Throwable("targetUids is useless"));
    }

    @Override
    public Single<ServiceResult<GiftReceiveInfo>> sendP2PNormalGift(int giftId, List<MicMemberInfo> micMemberInfos, long roomUid, int giftNum, int goldPrice, String sourceName, boolean useGiftPurse) {
        if (micMemberInfos != null && micMemberInfos.size() > 0) {
            // Same endpoint with inRoom false. The raw ServiceResult is passed on so the caller
            // checks success itself; no toast, no stat and no room message.
            return api.sendNormalGift(giftId, getTargetUids(micMemberInfos), giftNum, roomUid, useGiftPurse, sourceName, false)
                    .compose(new Transformer<>())
                    .doOnSuccess(receiveInfo -> {
                        // Because the result is not unwrapped here, the balance changes only when
                        // the server reports success and returns data.
                        if (receiveInfo.isSuccess() && receiveInfo.getData() != null) {
                            if (useGiftPurse) {
                                PayModel.get().changeGiftBagMsg(giftId, giftNum * micMemberInfos.size());
                            } else {
                                PayModel.get().minusGold(goldPrice * giftNum * micMemberInfos.size());
                            }
                        }
                    });
        }
        return Single.error(new Throwable("targetUids is useless"));
    }

    @Override
    public Single<GiftReceiveInfo> sendHitCallGift(GiftInfo giftInfo, long roomUid, int customGiftNum, int customCallEnableTime) {
        int goldPrice = giftInfo.getGoldPrice();
        int giftId = giftInfo.getGiftId();
        // customCallEnableTime travels as the type form field. No target list is sent; the room is
        // implied by roomUid.
        return api.sendHitCallGift(giftId, customGiftNum, roomUid, customCallEnableTime).compose(RxHelper.handleSchedulers())
                .compose(handleSendGiftResult())
                .doOnSuccess(receiveInfo -> {
                    addRoomGiftStat();
                    // Always charged in gold, price times count, with no bag option and no
                    // per-target factor; e.g. price 5 and count 4 deduct 20.
                    PayModel.get().minusGold(goldPrice * customGiftNum);
                    if (receiveInfo.getGiftId() == giftId) {
                        if (ListUtils.isEmpty(receiveInfo.getTargetUids())) {  //没有返回目标时用房间uid作为目标
                            List<Long> uids = new ArrayList<>();
                            uids.add(roomUid);
                            receiveInfo.setTargetUids(uids);
                        }
                        sendNormalGiftMessage(receiveInfo, 34);
                    }
                });
    }

    /**
     * Logs one statistics event for each successful in-room gift send; P2P sends do not log it.
     */
    private void addRoomGiftStat() {
        StatUtil.onEvent(" room_gift", "房间_送礼成功");
    }

    @Override
    public Single<RankGiftPanelInfo> getRankGiftPanel(long uid) {
        // Looks up the panel for the current room from UserUtils with no type query.
        return api.getRankGiftPanel(UserUtils.getCurrentRoomUid())
                .compose(RxHelper.handleSchedulers())
                .compose(RxHelper.handleBeanData());
    }

    @Override
    public Single<RankGiftPanelInfo> getPurchaseGiftPanel(long uid) {
        // Same endpoint as the rank panel; only the type query value 2 differs.
        return api.getRankGiftPanel(UserUtils.getCurrentRoomUid(), 2)
                .compose(RxHelper.handleSchedulers())
                .compose(RxHelper.handleBeanData());
    }

    @Override
    public Single<RankGiftPanelInfo> getBallBoxGiftPanel(long uid) {
        // Same endpoint again, this time with type 3.
        return api.getRankGiftPanel(UserUtils.getCurrentRoomUid(), 3)
                .compose(RxHelper.handleSchedulers())
                .compose(RxHelper.handleBeanData());
    }

    @Override
    public void onReceiveChatRoomMessages(List<ChatRoomMessage> messages) {
        // Received messages take the same path as locally sent ones, so every gift animation
        // shares one queue and one pacing.
        if (messages != null && messages.size() > 0) {
            for (ChatRoomMessage chatRoomMessage : messages) {
                onSendRoomMessageSuccess(chatRoomMessage);
            }
        }
    }

    @Override
    public void onSendRoomMessageSuccess(ChatRoomMessage roomMessage) {
        // Every custom message is cast to CustomAttachment. Only first codes 3 and 53 are queued,
        // and parseChatRoomAttachment relies on that.
        if (roomMessage.getMsgType() == MsgTypeEnum.custom) {
            CustomAttachment attachment = (CustomAttachment) roomMessage.getAttachment();
            if (attachment.getFirst() == 3 || attachment.getFirst() == 53) {
                addGiftMessage(attachment);
            }
        }
    }

    private void addGiftMessage(CustomAttachment attachment) {
        giftQueue.add(attachment);
        // A delayed message is scheduled only when the queue goes from empty to one item, since
        // the handler reschedules itself while items remain. For example, three adds within 150 ms
        // give one timer, and the items drain at about 150, 300 and 450 ms.
        if (giftQueue.size() == 1) {
            handler.sendEmptyMessageDelayed(0, 150);
        }
    }

    /**
     * Holds the model through a WeakReference, so pending delayed messages do not keep it strongly
     * reachable.
     */
    private static class UiHandler extends Handler {

        WeakReference<GiftModel> mReference;

        UiHandler(GiftModel model) {
            mReference = new WeakReference<>(model);
        }

        @Override
        public void handleMessage(Message msg) {
            // If the model has been collected, the queue is gone and nothing is rescheduled.
            GiftModel model = mReference.get();
            if (model == null) return;
            super.handleMessage(msg);
            // Takes exactly one attachment per tick from the front, keeping arrival order.
            if (model.giftQueue.size() > 0) {
                CustomAttachment attachment = model.giftQueue.remove(0);
                if (attachment != null) {
                    model.parseChatRoomAttachment(attachment);
                }
            }
            // Reschedules only while items remain, and the next add then starts a fresh timer.
            if (model.giftQueue.size() > 0) {
                sendEmptyMessageDelayed(0, 150L);
            }
        }
    }

    /**
     * Joins uids with commas, then drops the trailing comma: uids 101 and 202 give "101,202," and
     * then "101,202". An empty list would make deleteCharAt fail, which is why every caller checks
     * for a non-empty list first.
     */
    private String getTargetUids(List<MicMemberInfo> micMemberInfos) {
        StringBuilder targetUidsStr = new StringBuilder();
        for (int i = 0; i < micMemberInfos.size(); i++) {
            targetUidsStr.append(micMemberInfos.get(i).getUid());
            targetUidsStr.append(",");
        }
        //去掉最后的“,”
        targetUidsStr.deleteCharAt(targetUidsStr.length() - 1);
        return targetUidsStr.toString();
    }

    private <T> SingleTransformer<ServiceResult<T>, T> handleSendGiftResult() {
        // handleException runs first. A success without data is still an error, because the
        // doOnSuccess steps above dereference the data.
        return upstream -> upstream.compose(RxHelper.handleException()).flatMap(giftInfoServiceResult -> {
            if (giftInfoServiceResult.isSuccess()) {
                if (giftInfoServiceResult.getData() == null) {
                    return Single.error(new Throwable("接口返回错误"));
                }
                return Single.just(giftInfoServiceResult.getData());
            } else if (giftInfoServiceResult.getCode() == 2103) {
                IMNetEaseManager.get().getChatRoomEventObservable().onNext(new RoomEvent().setEvent(16));
            } else if (giftInfoServiceResult.getCode() == 8000) {
                IMNetEaseManager.get().getChatRoomEventObservable().onNext(new RoomEvent().setEvent(36));
            }
            return Single.error(new Throwable(giftInfoServiceResult.getMessage()));
        }).doOnError(toast -> ToastUtils.showToast((toast.getMessage())));
    }

    private void parseChatRoomAttachment(CustomAttachment attachment) {
        // Lucky attachments give event 70 with a list of receive infos; normal ones give event 34
        // with a single info. The casts depend on the first code matching the attachment class.
        switch (attachment.getFirst()) {
            case 53: //幸运礼物
                LuckyGiftAttachment luckyGiftAttachment = (LuckyGiftAttachment) attachment;
                IMNetEaseManager.get().getChatRoomEventObservable().onNext(new RoomEvent()
                        .setEvent(70)
                        .setGiftReceiveInfoList(luckyGiftAttachment.getGiftReceiveInfoList()));
                break;

            case 3://普通礼物
                NormalGiftAttachment normalGiftAttachment = (NormalGiftAttachment) attachment;
                IMNetEaseManager.get().getChatRoomEventObservable().onNext(new RoomEvent()
                        .setEvent(34)
                        .setGiftReceiveInfo(normalGiftAttachment.getGiftReceiveInfo()));
                break;
            default:
                break;
        }
    }

    private void sendMsg(CustomAttachment attachment, long roomId) {
        // The room id is sent in string form as the chat-room id.
        ChatRoomMessage chatRoomMessage = ChatRoomMessageBuilder.createChatRoomCustomMessage(String.valueOf(roomId), attachment);
        IMNetEaseManager.get().addMessages(chatRoomMessage);
        // The message is shown locally and queued for animation before it goes to the server, so
        // the sender sees it at once. The send result is not observed.
        onSendRoomMessageSuccess(chatRoomMessage);
        IMNetEaseManager.get().sendChatRoomMessage(chatRoomMessage, false).subscribe();
    }

    private void sendSingleLuckyGiftMessages(List<GiftReceiveInfo> giftReceiveInfoList) {
        RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        if (roomInfo != null && !ListUtils.isEmpty(giftReceiveInfoList)) {
            // Receivers with an empty nick take the first entry's nick before their messages are
            // built.
            String firstNick = giftReceiveInfoList.get(0).getNick();
            for (GiftReceiveInfo giftReceiveInfo : giftReceiveInfoList) {
                if(TextUtils.isEmpty(giftReceiveInfo.getNick()))giftReceiveInfo.setNick(firstNick);
                // One message with key 531 per receiver, each carrying a single-element list. With
                // no current room or an empty list, nothing is sent and nothing is reported.
                LuckyGiftAttachment attachment = new LuckyGiftAttachment(531);
                attachment.setGiftReceiveInfoList(Collections.singletonList(giftReceiveInfo));
                sendMsg(attachment, roomInfo.getRoomId());
            }
        }
    }

    @SuppressLint("CheckResult")
    private void sendAllLuckyGiftMessage(List<GiftReceiveInfo> giftReceiveInfoList) {
        RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        if (roomInfo != null && !ListUtils.isEmpty(giftReceiveInfoList)) {
            // One message with key 532 carries the whole list, so every receiver reaches the room
            // at once.
            LuckyGiftAttachment attachment = new LuckyGiftAttachment(532);
            attachment.setGiftReceiveInfoList(giftReceiveInfoList);
            sendMsg(attachment, roomInfo.getRoomId());
        }else {
            // A missing room or empty list is not thrown; it is posted to Bugly as a caught
            // exception, naming which of the two was missing.
            CrashReport.postCatchedException(new Throwable("送礼物发送sendMultiLuckyGiftMessage消息失败" + (roomInfo == null ? "roomInfo == null" : "giftReceiveInfo == null")));
        }
    }

    private void sendNormalGiftMessage(GiftReceiveInfo giftReceiveInfo, List<MicMemberInfo> micMemberInfos) {
        if (giftReceiveInfo == null) return;
        for (MicMemberInfo micMemberInfo : micMemberInfos) {
            // Each mic member gets its own copy, so filling in target fields never changes the
            // shared server result or another member's message.
            GiftReceiveInfo sendGiftReceiveInfo = new GiftReceiveInfo(giftReceiveInfo);
            // Target fields are taken from the mic member only when the server left the target
            // nick empty; otherwise the server's targets are kept as they are.
            if(TextUtils.isEmpty(sendGiftReceiveInfo.getTargetNick())){// 目标昵称为空时用麦上成员信息补全
                sendGiftReceiveInfo.setTargetNick(micMemberInfo.getNick());
                sendGiftReceiveInfo.setTargetAvatar(micMemberInfo.getAvatar());
                sendGiftReceiveInfo.setTargetUid(micMemberInfo.getUid());
                sendGiftReceiveInfo.setTargetUids(Collections.singletonList(micMemberInfo.getUid()));
            }
            sendNormalGiftMessage(sendGiftReceiveInfo, 31);
        }
    }

    /**
     * messageHeaderKey becomes the attachment's header: 31 per member, 34 for hit-call, 35 for
     * send-all in this model.
     */
    private void sendNormalGiftMessage(GiftReceiveInfo giftReceiveInfo, int messageHeaderKey) {
        RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        if (roomInfo != null && giftReceiveInfo != null) {
            NormalGiftAttachment attachment = new NormalGiftAttachment(messageHeaderKey);
            attachment.setGiftReceiveInfo(giftReceiveInfo);
            // Gift details are filled in before sending, so receivers get display data even when
            // the server result lacks it.
            checkGiftInfo(giftReceiveInfo);
            sendMsg(attachment, roomInfo.getRoomId());
        }else {
            CrashReport.postCatchedException(new Throwable("送礼物发送sendAllMicGiftMessage消息失败" + (roomInfo == null ? "roomInfo == null" : "giftReceiveInfo == null")));
        }
    }

    private void checkGiftInfo(GiftReceiveInfo giftReceiveInfo) {
        GiftInfo giftInfo = giftReceiveInfo.getGift();
        // A missing gift or one with an empty URL is replaced from the cached catalog. If the
        // catalog has not loaded, the gift becomes null and a fetch starts through
        // findGiftInfoById.
        if (giftInfo == null || TextUtils.isEmpty(giftInfo.getGiftUrl())) {
            giftInfo = findGiftInfoById(giftReceiveInfo.getGiftId());
            giftReceiveInfo.setGift(giftInfo);
        }
    }

    /**
     * Retrofit endpoints; POST calls send form-encoded fields, and each response is wrapped in
     * ServiceResult.
     */
    private interface Api {

        @GET("/gift/v2/listV2")
        Single<ServiceResult<GiftListInfo>> requestGiftInfos();

        @GET("backpack/listUserBackpackV2")
        Single<ServiceResult<List<GiftInfo>>> getGiftBagList(@Query("uid") String uid);

        /**
         * The bag field carries useGiftPurse, choosing bag stock over gold on the server.
         */
        @POST("gift/v2/sendLucky")
        @FormUrlEncoded
        Single<ServiceResult<List<GiftReceiveInfo>>> sendLuckyGift(@Field("giftId") int giftId,
                                                                   @Field("targetUids") String targetUids,
                                                                   @Field("giftNum") int giftNum,
                                                                   @Field("roomUid") long roomUid,
                                                                   @Field("bag") boolean bag);

        /**
         * msg carries sourceName, and inRoom separates room sends from P2P sends on this shared
         * endpoint.
         */
        @POST("gift/v2/sendNormal")
        @FormUrlEncoded
        Single<ServiceResult<GiftReceiveInfo>> sendNormalGift(@Field("giftId") int giftId,
                                                              @Field("targetUids") String targetUids,
                                                              @Field("giftNum") int giftNum,
                                                              @Field("roomUid") long roomUid,
                                                              @Field("bag") boolean bag,
                                                              @Field("msg") String msg,
                                                              @Field("inRoom") boolean inRoom);

        @POST("gift/v2/sendHitCall")
        @FormUrlEncoded
        Single<ServiceResult<GiftReceiveInfo>> sendHitCallGift(@Field("giftId") int giftId,
                                                               @Field("giftNum") int giftNum,
                                                               @Field("roomUid") long roomUid,
                                                               @Field("type") int type);

        /**
         * Two overloads share one path; the second only adds the type query that the purchase and
         * ball-box panels use.
         */
        @GET("/hit-call/giftPanel")
        Single<ServiceResult<RankGiftPanelInfo>> getRankGiftPanel(@Query("roomUid") long roomUid);

        @GET("/hit-call/giftPanel")
        Single<ServiceResult<RankGiftPanelInfo>> getRankGiftPanel(@Query("roomUid") long roomUid, @Query("type") int type);
    }
}
