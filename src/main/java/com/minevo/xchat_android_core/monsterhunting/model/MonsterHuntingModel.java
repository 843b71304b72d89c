/*
 * Tracks monsters for chat rooms in a static list fed by NIM broadcast messages and by a list
 * request, posting MonsterUpdateEvents as the list changes. Broadcasts arrive as a JSON body
 * carrying protocol codes that add or update monsters or schedule their removal. refreshMonster is
 * the common path for adding or updating, and it also starts a shared five-minute countdown that
 * lowers each monster's seconds-before-appearance once per second. Sent attack messages are queued
 * and handed to the chat-room event stream one every 150 ms by a handler. Network calls go through
 * an Api built by RxNet.
 */
package com.minevo.xchat_android_core.monsterhunting.model;

import io.reactivex.rxjava3.functions.Consumer;

import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.NIMSDK;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.BroadcastMessage;
import com.orhanobut.logger.Logger;
import com.minevo.xchat_android_core.auth.AuthModel;
import com.minevo.xchat_android_core.base.BaseModel;
import com.minevo.xchat_android_core.bean.BaseProtocol;
import com.minevo.xchat_android_core.bean.response.ServiceResult;
import com.minevo.xchat_android_core.im.custom.bean.CustomAttachment;
import com.minevo.xchat_android_core.im.custom.bean.MonsterAttackAttachment;
import com.minevo.xchat_android_core.manager.AvRoomDataManager;
import com.minevo.xchat_android_core.manager.IMNetEaseManager;
import com.minevo.xchat_android_core.manager.RoomEvent;
import com.minevo.xchat_android_core.monsterhunting.bean.MonsterAttackInfo;
import com.minevo.xchat_android_core.monsterhunting.bean.MonsterHuntingResult;
import com.minevo.xchat_android_core.monsterhunting.bean.MonsterInfo;
import com.minevo.xchat_android_core.monsterhunting.bean.MonsterProtocol;
import com.minevo.xchat_android_core.monsterhunting.bean.MonsterProtocol.DataBean;
import com.minevo.xchat_android_core.monsterhunting.rxevent.MonsterUpdateEvent;
import com.minevo.xchat_android_core.room.bean.RoomInfo;
import com.minevo.xchat_android_core.statistic.LogFactory;
import com.minevo.xchat_android_core.statistic.StatisticManager;
import com.minevo.xchat_android_core.statistic.protocol.LogProtocol;
import com.minevo.xchat_android_library.rxnet.RxNet;
import com.minevo.xchat_android_library.eventbus.EventPoster;
import com.minevo.xchat_android_library.utils.ListUtils;

import io.reactivex.rxjava3.core.Single;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Field;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class MonsterHuntingModel extends BaseModel implements IMonsterHuntingModel{

    private static final String TAG = "MonsterHuntingModel";

    /**
     * Handler's no-argument constructor binds it to the looper of the thread that constructs the
     * model, and it holds the model only weakly.
     */
    private UiHandler handler = new UiHandler(this);

    private static volatile IMonsterHuntingModel instance = null;
    /**
     * Static and checked for null before creating, so refreshes don't start a second countdown
     * while one is running; onFinish resets it.
     */
    private static volatile CountDownTimer countDownTimer = null;
    private Api api;

    /**
     * Static shared list of known monsters; refreshMonster replaces an entry with the same
     * monsterId rather than adding a duplicate.
     */
    private static final List<DataBean> monsterList = new LinkedList<>();

    /**
     * Attachments from sent attack messages waiting for UiHandler; the handler is only scheduled
     * when this goes from empty to one entry.
     */
    private List<CustomAttachment> magicQueue;

    private MonsterHuntingModel() {
        this.api = RxNet.create(Api.class);
        this.magicQueue = new ArrayList<>();
        // The broadcast observer is registered while building the singleton, so broadcasts are
        // only handled after get() is first called.
        registerMonsterBroadcastMessage();
    }

    /**
     * Double-checked locking on the volatile field: the second check inside the lock keeps two
     * racing threads from each building a model and registering a second broadcast observer.
     */
    public static IMonsterHuntingModel get() {
        if (instance == null) {
            synchronized (MonsterHuntingModel.class) {
                if (instance == null) {
                    instance = new MonsterHuntingModel();
                }
            }
        }
        return instance;
    }

    /**
     * Parse failures are swallowed, leaving baseProtocol null so the message is dropped; only
     * first code 17 is dispatched on its second code.
     */
    private void onReceivedNimBroadcastMessage(String broadcastMessage) {
        BaseProtocol baseProtocol = null;
        try{
            baseProtocol = JSON.parseObject(broadcastMessage, BaseProtocol.class);
        }catch (Exception e){}
        if (baseProtocol == null) {
            return;
        }
        if (baseProtocol.getFirst() == 17) {
            switch (baseProtocol.getSecond()) {
                case 173:// 揭晓结果：MonsterHuntingResult
                    // The generic data payload is serialized and parsed again to turn it into a
                    // MonsterHuntingResult.
                    MonsterHuntingResult monsterHuntingResult = JSON.parseObject(JSON.toJSONString(baseProtocol.getData()), MonsterHuntingResult.class);
                    Log.e(TAG, String.format("hotFragment: first: %s, second: %s", baseProtocol.getFirst(), baseProtocol.getSecond()));
                    if (monsterHuntingResult.getMonster() != null) {
                        Log.e(TAG, String.format("hotFragment: status: %s, notifyMessage: %s", monsterHuntingResult.getMonster().getMonsterStatus(), monsterHuntingResult.getMonster().getNotifyMessage()));
                        // Only status 3 touches the list: the monster is refreshed at once and
                        // removed 30 seconds later.
                        if (monsterHuntingResult.getMonster().getMonsterStatus() == 3) {
                            refreshMonster(monsterHuntingResult.getMonster());
                            // On the main thread, the monster is looked up by id when the delay
                            // fires. If it is gone by then, for example because getMonsterList
                            // cleared the list, nothing is removed and no event is posted.
                            // Returning right after remove keeps the loop from indexing past the
                            // shortened list.
                            Single.just(monsterHuntingResult.getMonster()).delay(30L, TimeUnit.SECONDS).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Consumer<DataBean>() {
                                @Override
                                public void accept(DataBean data) throws Exception {
                                    int size = MonsterHuntingModel.monsterList.size();
                                    for (int i = 0; i < size; i++) {
                                        DataBean dataBean = monsterList.get(i);
                                        if (dataBean.getMonsterId() == data.getMonsterId()) {
                                            monsterList.remove(i);
                                            EventPoster.post(new MonsterUpdateEvent(MonsterHuntingModel.monsterList));
                                            return;
                                        }
                                    }
                                }
                            });
                        }
                        break;
                    }
                    break;
                case 172:// 怪物状态通知：MonsterProtocol { data:( 怪物信息 )}
                    // Unlike case 173, the whole message is parsed as a MonsterProtocol to reach
                    // its data.
                    DataBean data = JSON.parseObject(broadcastMessage, MonsterProtocol.class).getData();
                    Log.e(TAG, String.format("hotFragment: first: %s, second: %s", baseProtocol.getFirst(), baseProtocol.getSecond()));
                    Log.e(TAG, String.format("hotFragment: status: %s, notifyMessage: %s", data.getMonsterStatus(), data.getNotifyMessage()));
                    if (data.getMonsterStatus() == 4) {// 状态 4：10 秒后移除该怪物
                        refreshMonster(data);
                        // Same fire-time id lookup and single removal as the status 3 path.
                        Single.just(data).delay(10L, TimeUnit.SECONDS).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Consumer<DataBean>() {
                            @Override
                            public void accept(DataBean data) throws Exception {
                                int size = MonsterHuntingModel.monsterList.size();
                                for (int i = 0; i < size; i++) {
                                    DataBean dataBean = monsterList.get(i);
                                    if (dataBean.getMonsterId() == data.getMonsterId()) {
                                        monsterList.remove(i);
                                        EventPoster.post(new MonsterUpdateEvent(MonsterHuntingModel.monsterList));
                                        return;
                                    }
                                }
                            }
                        });
                    }
                    break;
                case 171:// 出现倒计时消息：MonsterProtocol { data:( 怪物信息 )}
                    DataBean monster = JSON.parseObject(broadcastMessage, MonsterProtocol.class).getData();
                    // Adding or updating the monster also starts the countdown that lowers its
                    // beforeAppearSeconds.
                    refreshMonster(monster);
                    // Logs the notice with the current uid and the monster's id, status and
                    // seconds before appearance.
                    StatisticManager.Instance().sendAliyunLog(LogFactory.create(LogProtocol.LogLevel.LEVEL_VERBOSE, LogProtocol.Topic.TOPIC_BUSINESS_LOG, LogProtocol.Event.EVENT_MONSTER_WILL_APPEAR).append(LogProtocol.CommonKey.KEY_UID.getName(), String.valueOf(AuthModel.get().getCurrentUid())).append("monsterId", String.valueOf(monster.getMonsterId())).append("monsterStatus", String.valueOf(monster.getMonsterStatus())).append("beforeAppearSeconds", String.valueOf(monster.getBeforeAppearSeconds())));
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Only second code 174 is handled: the attachment is cast to MonsterAttackAttachment and its
     * receive info is pushed to the chat-room event stream as a RoomEvent with event 41.
     */
    private void parseChatRoomAttachment(CustomAttachment customAttachment) {
        if (customAttachment.getFirst() != 17) {
            return;
        }
        if (customAttachment.getSecond() == 174) {
            MonsterAttackAttachment attachment = (MonsterAttackAttachment) customAttachment;
            IMNetEaseManager.get().getChatRoomEventObservable().onNext(new RoomEvent().setEvent(41).setMonsterAttackReceiveInfo(attachment.getMonsterAttackReceiveInfo()));
        }
    }

    /**
     * Replaces the entry with the same monsterId in place, keeping its position, or appends when
     * none matches; it then posts the list and ensures a countdown runs. Example: with ids [5, 8],
     * a refresh for 8 replaces the second entry, while one for 9 gives [5, 8, 9].
     */
    private void refreshMonster(DataBean monsterBean) {
        int size = monsterList.size();
        boolean isExist = false;
        for (int i = 0; i < size; i++) {
            DataBean dataBean = monsterList.get(i);
            if (dataBean.getMonsterId() == monsterBean.getMonsterId()) {
                monsterList.set(i, monsterBean);
                isExist = true;
                break;
            }
        }
        if (!isExist) {
            monsterList.add(monsterBean);
        }
        EventPoster.post(new MonsterUpdateEvent(monsterList));
        startCountTime();
    }

    private void registerMonsterBroadcastMessage() {
        // Passing true registers the observer.
        NIMSDK.getMsgServiceObserve().observeBroadcastMessage(new Observer<BroadcastMessage>() {
            @Override
            public void onEvent(BroadcastMessage broadcastMessage) {
                if (broadcastMessage != null) {
                    String msg = broadcastMessage.getContent();
                    Logger.i("全局广播:" + msg);
                    if (TextUtils.isEmpty(msg)) {
                        return;
                    }
                    // The content must be a JSON object whose body string holds the protocol
                    // message; content without a non-empty body is ignored.
                    JSONObject object = JSON.parseObject(msg);
                    if (object == null) {
                        return;
                    }
                    if (object.containsKey("body")) {
                        String json = object.getString("body");
                        if (TextUtils.isEmpty(json)) {
                            return;
                        }
                        MonsterHuntingModel.this.onReceivedNimBroadcastMessage(json);
                    }
                }
            }
        }, true);
    }

    /**
     * Creates a countdown only when none is held: 5*60*1000 = 300000 ms long, ticking every 1000
     * ms.
     */
    private void startCountTime() {
        if (countDownTimer == null) {
            countDownTimer = new CountDownTimer(5*60*1000L, 1000L) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Each tick lowers beforeAppearSeconds by one for every monster still above
                    // zero, so values stop at zero. An update is posted only if some value
                    // changed.
                    int size = MonsterHuntingModel.monsterList.size();
                    boolean compute = false;
                    for (int i = 0; i < size; i++) {
                        DataBean dataBean = monsterList.get(i);
                        if (dataBean.getBeforeAppearSeconds() > 0L) {
                            dataBean.setBeforeAppearSeconds(dataBean.getBeforeAppearSeconds() - 1L);
                            compute = true;
                        }
                    }
                    if (compute) {
                        EventPoster.post(new MonsterUpdateEvent(MonsterHuntingModel.monsterList));
                    }
                }

                @Override
                public void onFinish() {
                    // Clearing the field first lets the startCountTime call below build a new
                    // timer; otherwise its null check would skip the restart.
                    MonsterHuntingModel.countDownTimer = null;
                    int size = MonsterHuntingModel.monsterList.size();
                    boolean exist = false;
                    for (int i = 0; i < size; i++) {
                        DataBean dataBean = monsterList.get(i);
                        if (dataBean.getBeforeAppearSeconds() > 0L) {
                            exist = true;
                        }
                    }
                    // Chains another five-minute countdown while any monster has seconds left. For
                    // example, a monster starting at 400 has roughly 100 left when the first timer
                    // ends, so a second timer runs.
                    if (exist) {
                        MonsterHuntingModel.this.startCountTime();
                    }
                }
            };
            countDownTimer.start();
        }
    }

    @Override
    public Single<ServiceResult<MonsterAttackInfo>> attackMonster(String monsterId, String roomUid, String magicId) {
        String ticket = AuthModel.get().getTicket();
        long uid = AuthModel.get().getCurrentUid();
        // Sends the current uid and login ticket with the monster, room and magic ids.
        return api.attackMonster(String.valueOf(uid), monsterId, roomUid, magicId, ticket).compose(new Transformer<>());
    }

    @Override
    public void getMonsterList(String roomId, String ticket) {
        // The list is emptied at once, before the response arrives, and no event is posted for the
        // clearing itself.
        monsterList.clear();
        api.getMonsterList(roomId, ticket).compose(new Transformer<>()).subscribe(new Consumer<ServiceResult<List<DataBean>>>() {
            @Override
            public void accept(ServiceResult<List<DataBean>> listServiceResult) throws Exception {
                List<DataBean> data = listServiceResult.getData();
                if (!ListUtils.isEmpty(data)) {
                    for (int i = 0; i < data.size(); i++) {
                        DataBean dataBean = data.get(i);
                        // Only monsters at most 180 seconds from appearing are kept: 180 passes,
                        // 181 is skipped. Each kept one goes through refreshMonster, which posts
                        // an event and starts the countdown.
                        if (dataBean.getBeforeAppearSeconds() <= 180L) {
                            MonsterHuntingModel.this.refreshMonster(dataBean);
                        }
                    }
                }
            }
        });
    }

    @Override
    public Single<ServiceResult<MonsterHuntingResult>> getRoomMonsterHuntingResult(String monsterId) {
        String ticket = AuthModel.get().getTicket();
        return api.getRoomMonsterHuntingResult(monsterId, ticket).compose(new Transformer<>());
    }

    @Override
    public Single<ServiceResult<MonsterInfo>> getRoomMonsterList() {
        // Returns an error Single without any request when no room is current.
        RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        if (roomInfo == null) {
            return Single.error(new Throwable("房间信息为空"));
        }
        String ticket = AuthModel.get().getTicket();
        return api.getRoomMonsterList(String.valueOf(roomInfo.getUid()), ticket).compose(new Transformer<>());
    }

    @Override
    public void onSendMonsterAttackMessageSuccess(ChatRoomMessage message) {
        // Only custom messages whose attachment has first code 17 are queued; all others are
        // ignored.
        if (message.getMsgType() == MsgTypeEnum.custom) {
            CustomAttachment customAttachment = (CustomAttachment) message.getAttachment();
            if (customAttachment.getFirst() == 17) {
                this.magicQueue.add(customAttachment);
                // Schedules the handler only when the queue was empty, so one delayed message at a
                // time drives the whole queue. Example: three attachments queued together are
                // parsed about 150, 300 and 450 ms later.
                if (this.magicQueue.size() == 1) {
                    this.handler.sendEmptyMessageDelayed(0, 150L);
                }
            }
        }
    }

    @Override
    public Single<ChatRoomMessage> sendMonsterHuntingMagicMessage(MonsterAttackInfo monsterAttackInfo) {
        RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        // Fails with an error Single when there is no current room or no attack info, before any
        // message is built.
        if (roomInfo == null || monsterAttackInfo == null) {
            return Single.error(new Throwable("房间信息或者收到魔法为空"));
        }
        long uid = AuthModel.get().getCurrentUid();
        MonsterAttackAttachment monsterAttackAttachment = new MonsterAttackAttachment();
        monsterAttackAttachment.setUid(String.valueOf(uid));
        monsterAttackAttachment.setMonsterAttackInfo(monsterAttackInfo);
        ChatRoomMessage chatRoomMessage = ChatRoomMessageBuilder.createChatRoomCustomMessage(roomInfo.getRoomId() + "", monsterAttackAttachment);
        return IMNetEaseManager.get().sendChatRoomMessage(chatRoomMessage, false);
    }

    /**
     * Drains magicQueue on its looper, parsing at most one attachment per handled message.
     */
    private static class UiHandler extends Handler {

        WeakReference<MonsterHuntingModel> mReference;

        UiHandler(MonsterHuntingModel monsterHuntingModel) {
            mReference = new WeakReference<>(monsterHuntingModel);
        }

        @Override
        public void handleMessage(Message msg) {
            MonsterHuntingModel model = mReference.get();
            // The message is dropped if the model has been collected.
            if (model == null) {
                return;
            }
            super.handleMessage(msg);
            if (model.magicQueue.size() > 0) {
                CustomAttachment attachment = model.magicQueue.remove(0);
                if (attachment != null) {
                    model.parseChatRoomAttachment(attachment);
                }
            }
            // Reschedules itself while entries remain, keeping the 150 ms spacing; once the queue
            // empties, the next queued send restarts the cycle.
            if (model.magicQueue.size() > 0) {
                sendEmptyMessageDelayed(0, 150L);
            }
        }
    }

    /**
     * Endpoint declarations for RxNet; each returns a Single of a ServiceResult and takes the
     * login ticket as a parameter.
     */
    private interface Api {

        @retrofit2.http.GET("/v1/monster/ongoing")
        Single<ServiceResult<MonsterInfo>> getRoomMonsterList(@Query("roomUid") String roomUid, @Query("ticket") String ticket);

        @retrofit2.http.GET("/v1/monster/query")
        Single<ServiceResult<MonsterInfo>> queryMonstersInfo(@Query("monsterIds") String[] ids, @Query("ticket") String ticket);

        @FormUrlEncoded
        @POST("/v1/monster/attack")
        Single<ServiceResult<MonsterAttackInfo>> attackMonster(@Field("uid") String uid, @Field("monsterId") String monsterId, @Field("roomUid") String roomUid, @Field("magicId") String troopsId, @Field("ticket") String ticket);

        @retrofit2.http.GET("v1/monster/list")
        Single<ServiceResult<List<DataBean>>> getMonsterList(@Query("roomId") String roomId, @Query("ticket") String ticket);

        @retrofit2.http.GET("/v1/monster/draw/result")
        Single<ServiceResult<MonsterHuntingResult>> getRoomMonsterHuntingResult(@Query("monsterId") String monsterId, @Query("ticket") String ticket);
    }
}
