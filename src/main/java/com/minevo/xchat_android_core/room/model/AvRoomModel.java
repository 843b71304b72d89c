/*
 * Runs room operations for the logged-in user. Server calls go through mRoomService, chat-room
 * calls go through the NetEase NIM SDK, and shared room state lives in AvRoomDataManager. Most
 * methods return a Single or Observable for the caller to subscribe to, with threads and response
 * unwrapping set by RxHelper or by explicit subscribeOn/observeOn. A few methods push results to a
 * ResponseCallback through the inherited execute. Entering a room loads the user's info first and
 * then joins the NIM chat room with that info attached; exitRoom undoes this by firing the room
 * event, telling the server, leaving the NIM room and releasing AvRoomDataManager.
 */
package com.minevo.xchat_android_core.room.model;

import reactive.core.base.schedulers.SchedulerProvider;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.netease.nimlib.sdk.NIMChatRoomSDK;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.chatroom.constant.MemberQueryType;
import com.netease.nimlib.sdk.chatroom.constant.MemberType;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;
import com.orhanobut.logger.Logger;
import com.tencent.bugly.crashreport.CrashReport;
import com.minevo.xchat_android_core.auth.AuthModel;
import com.minevo.xchat_android_core.bean.response.ServiceResult;
import com.minevo.xchat_android_core.community.UserVo;
import com.minevo.xchat_android_core.manager.AvRoomDataManager;
import com.minevo.xchat_android_core.manager.IMNetEaseManager;
import com.minevo.xchat_android_core.manager.RoomEvent;
import com.minevo.xchat_android_core.redPacket.bean.ActionDialogInfo;
import com.minevo.xchat_android_core.room.bean.RoomInfo;
import com.minevo.xchat_android_core.room.bean.RoomResult;
import com.minevo.xchat_android_core.room.bean.SearchRoomInfo;
import com.minevo.xchat_android_core.room.giftvalue.helper.GiftValueMrg;
import com.minevo.xchat_android_core.room.model.inteface.IAvRoomModel;
import com.minevo.xchat_android_core.statistic.StatisticManager;
import com.minevo.xchat_android_core.statistic.protocol.StatisticsProtocol;
import com.minevo.xchat_android_core.user.UserModel;
import com.minevo.xchat_android_core.utils.ExtensionUtils;
import com.minevo.xchat_android_core.utils.net.RxHelper;
import com.minevo.xchat_android_library.rxnet.callback.ResponseCallback;
import com.minevo.xchat_android_library.utils.ListUtils;
import com.minevo.xchat_android_library.utils.config.BasicConfig;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class AvRoomModel extends RoomBaseModel implements IAvRoomModel {

    /**
     * Created eagerly when the class loads, so get() normally returns this object; the
     * double-checked block in get() only builds one if the field is null.
     */
    private static volatile AvRoomModel instance = new AvRoomModel();

    public static AvRoomModel get() {
        if (instance == null) {
            synchronized (AvRoomModel.class) {
                if (instance == null) {
                    instance = new AvRoomModel();
                }
            }
        }

        return instance;
    }

    @Override
    public Single<String> addWaitQueue(long roomId, long uid) {
        // Each wait-queue call posts to the server, unwraps the String data with handleStringData
        // and applies RxHelper's schedulers; openWaitQueue, closeWaitQueue and removeWaitQueue
        // have the same shape.
        return this.mRoomService.addWaitQueue(roomId, uid)
                .compose(RxHelper.handleStringData())
                .compose(RxHelper.handleSchedulers());
    }

    @Override
    public Single<String> closeWaitQueue(long roomId) {
        return this.mRoomService.closeWaitQueue(roomId)
                .compose(RxHelper.handleStringData())
                .compose(RxHelper.handleSchedulers());
    }

    @Override
    public Single<String> deleteRoomRecord() {
        return this.mRoomService.deleteRoomRecord()
                .compose(RxHelper.handleSchedulers())
                .compose(RxHelper.handleStringData());
    }

    @Override
    public Single<String> downMicroPhone(int position, String micUid, String roomId) {
        return this.mRoomService.downMicroPhone(position, micUid, roomId)
                .compose(RxHelper.handleStringData())
                .compose(RxHelper.handleSchedulers());
    }

    /**
     * 给定的房间ID进入房间
     */
    @Override
    public Observable<EnterChatRoomResultData> enterRoom(long roomId, int controlMicroState, int fromType, String workAuthor, String workAuthorId) {
        // The current user's info is loaded first so the join request can carry it; if that load
        // fails, the stream ends with an error before the NIM SDK is called.
        return UserModel.get().getUserInfo(AuthModel.get().getCurrentUid(), true)
                .toObservable()
                .flatMap(info -> Observable.<EnterChatRoomResultData>create(emitter -> {

                    // The NIM chat-room id is the numeric room id written as a string.
                    EnterChatRoomData data = new EnterChatRoomData(String.valueOf(roomId));
                    long uid = AuthModel.get().getCurrentUid();
                    Map<String, Object> map = new HashMap<>(1);
                    // The user's fields, plus the entry source and work-author values, are nested
                    // under the uid string as key, e.g. uid 1001 with fromType 2 gives {"1001":
                    // {..., "fromType": 2, "workAuthor": ..., "workAuthorId": ...}}.
                    Map<String, Object> fields = info.toMap(ExtensionUtils.setupExtension(map, info), info);
                    fields.put("fromType", fromType);
                    fields.put("workAuthor", workAuthor);
                    fields.put("workAuthorId", workAuthorId);
                    // The extension is attached only when the map is non-empty, so the request
                    // never carries an empty extension map.
                    int size = fields.size();
                    if (size > 0) {
                        map.put(String.valueOf(uid), fields);
                    }
                    size = map.size();
                    if (size > 0) {
                        data.setExtension(map);
                    }

                    // controlMicroState is passed straight to enterChatRoomEx, and the callback
                    // turns the SDK's one-shot result into the Observable: one item and then
                    // completion, or an error.
                    NIMChatRoomSDK.getChatRoomService()
                            .enterChatRoomEx(data, controlMicroState)
                            .setCallback(new RequestCallback<EnterChatRoomResultData>() {
                                @Override
                                public void onException(Throwable throwable) {
                                    emitter.onError(throwable);
                                }

                                @Override
                                public void onFailed(int code) {
                                    // A failed join reaches subscribers as a Throwable whose
                                    // message is the code as text, and it is also reported to
                                    // Bugly's CrashReport together with the room id.
                                    emitter.onError(new Throwable(String.valueOf(code)));
                                    CrashReport.postCatchedException(new Throwable("进入房间回调失败code=" + code + "roomId=" + roomId));
                                }

                                @Override
                                public void onSuccess(EnterChatRoomResultData enterChatRoomResultData) {
                                    emitter.onNext(enterChatRoomResultData);
                                    emitter.onComplete();
                                }
                            });
                })).subscribeOn(SchedulerProvider.scheduler())
                .unsubscribeOn(SchedulerProvider.scheduler());
    }

    @Override
    public Single<List<SearchRoomInfo>> enterRoomRecord() {
        return this.mRoomService.enterRoomRecord()
                .compose(RxHelper.handleSchedulers())
                .compose(RxHelper.handleBeanData());
    }

    @SuppressLint("CheckResult")
    @Override
    public void exitRoom(ResponseCallback<RoomInfo> callback) {
        // Without a current room there is nothing to leave: the callback gets code 0, and no
        // event, server call or NIM exit follows.
        RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        long uid = AuthModel.get().getCurrentUid();
        if (roomInfo == null) {
            if (callback != null) {
                callback.onFail(0, "退出房间 RoomInfo = null 没有房间信息");
            }
            return;
        }
        // When gift values are shown and the owner is on a mic, the gift-value helper is told
        // which mic position the current user vacates before any room state is released.
        if (AvRoomDataManager.get().isShowGiftValue()) {
            if (AvRoomDataManager.get().isOwnerOnMic()) {
                int micPosition = AvRoomDataManager.get().getMicPosition(AuthModel.get().getCurrentUid());
                GiftValueMrg.get().requestDownMic(micPosition, String.valueOf(AuthModel.get().getCurrentUid()));
            }
        }
        String roomId = String.valueOf(roomInfo.getRoomId());
        // Only the room owner ends the open-room statistics event, while every leaver ends the
        // enter-room event; both events carry the room owner's uid.
        if (roomInfo.getUid() == uid) {
            Map<String, String> map = new HashMap<>(2);
            map.put("roomType", "" + roomInfo.getType());
            map.put("roomUid", "" + roomInfo.getUid());
            StatisticManager.Instance().onEventEnd(BasicConfig.INSTANCE.getAppContext(), StatisticsProtocol.Event.EVENT_OPENROOM, "开房", map);
        }
        Map<String, String> map = new HashMap<>(1);
        map.put("roomUid", "" + roomInfo.getUid());
        StatisticManager.Instance().onEventEnd(BasicConfig.INSTANCE.getAppContext(), StatisticsProtocol.Event.EVENT_ENTERROOM, "进入房间", map);

//        执行退出房间广播
        IMNetEaseManager.get().getChatRoomEventObservable().onNext(new RoomEvent()
                .setEvent(20)
                .setRoomInfo(roomInfo));

        // The callback reports success at once; the server notification below runs without
        // waiting, and its outcome is only logged.
        if (callback != null) {
            callback.onSuccess(roomInfo);
        }
        // 通知服务器这个人已经不在线了
        quitUserRoom().subscribe(new io.reactivex.rxjava3.observers.DisposableObserver<ServiceResult<String>>() {
            @Override
            public void onNext(ServiceResult<String> value) {
                if (value != null) {
                    if (value.isSuccess()) {
                        Logger.i("quitUserRoom 通知服务端退出房间成功:" + value);
                    } else {
                        Logger.i("quitUserRoom 通知服务端退出房间失败:" + value);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                Logger.i("quitUserRoom 通知服务端退出房间失败:" + e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
        // Leaving the NIM room and releasing shared room data come last, after every step above
        // has used roomInfo.
        quitRoom(roomId);
    }

    @Override
    public void getActionDialog(int beginGold, final ResponseCallback<List<ActionDialogInfo>> callBack) {
        // beginGold is sent as a string, and execute hands the result to callBack after it is
        // observed on the main thread.
        execute(this.mRoomService.getActionDialog(String.valueOf(beginGold))
                .subscribeOn(SchedulerProvider.scheduler())
                .unsubscribeOn(SchedulerProvider.scheduler())
                .observeOn(AndroidSchedulers.mainThread()), callBack);
    }

    @Override
    public Single<List<UserVo>> getAllWaitQueue(long roomId) {
        return this.mRoomService.getAllWaitQueue(roomId)
                .compose(RxHelper.handleBeanData())
                .compose(RxHelper.handleSchedulers());
    }

    @Override
    public void getNormalChatMember(String roomId, final long myUid) {
        //获取普通用户列表
        NIMChatRoomSDK.getChatRoomService().fetchRoomMembers(roomId, MemberQueryType.NORMAL, 0, 500)
                .setCallback(new RequestCallbackWrapper<List<ChatRoomMember>>() {
                    @Override
                    public void onResult(int code, List<ChatRoomMember> result, Throwable exception) {
                        // A null or empty result returns early and leaves the existing member
                        // lists as they were.
                        if (ListUtils.isEmpty(result)) return;
                        // The lists are cleared before refilling, so repeated fetches don't pile
                        // up duplicates; each member is then checked separately for self, admin
                        // and creator, so one member can match more than one case.
                        AvRoomDataManager.get().clearMembers();
                        for (ChatRoomMember member : result) {
                            if (Objects.equals(member.getAccount(), String.valueOf(myUid))) { //自己
                                AvRoomDataManager.get().mOwnerMember = member;
                            }
                            if (member.getMemberType() == MemberType.ADMIN) { //管理员
                                AvRoomDataManager.get().addAdminMember(member);
                            }
                            if (member.getMemberType() == MemberType.CREATOR) { // 房主
                                AvRoomDataManager.get().mRoomCreateMember = member;
                            }
                        }
                        // The whole fetched list goes into both the fixed and all-member lists,
                        // not just the admins, and noticeManagerChange is then called.
                        AvRoomDataManager.get().mRoomFixedMemberList.addAll(result);
                        AvRoomDataManager.get().mRoomAllMemberList.addAll(result);
                        IMNetEaseManager.get().noticeManagerChange();
                        Logger.i("进入房间获取固定成员成功,人数:" + result.size());
                    }
                });
    }

    @Override
    public Single<ServiceResult<String>> getRecommendRoomId() {
        // The raw ServiceResult is returned without unwrapping, so callers must check isSuccess
        // themselves; results arrive on the main thread.
        return this.mRoomService.getRecommendRoomId()
                .subscribeOn(SchedulerProvider.scheduler())
                .unsubscribeOn(SchedulerProvider.scheduler())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Single<RoomResult> getUserRoom(long uid) {
        // Like getRecommendRoomId, this hands back the unwrapped RoomResult response type as is,
        // with only schedulers applied.
        return this.mRoomService.getUserRoom(String.valueOf(uid))
                .compose(RxHelper.handleSchedulers());
    }

    @Override
    public Single<String> openWaitQueue(long roomId) {
        return this.mRoomService.openWaitQueue(roomId)
                .compose(RxHelper.handleStringData())
                .compose(RxHelper.handleSchedulers());
    }

    @Override
    public void quitRoom(String roomId) {
        // An empty id skips both the NIM exit and release(), so shared room data stays in place.
        if (!TextUtils.isEmpty(roomId)) {
            NIMChatRoomSDK.getChatRoomService().exitChatRoom(roomId);
            AvRoomDataManager.get().release();
        }
    }

    @Override
    public void quitRoomForOurService(final ResponseCallback<String> callBack) {
        String uid = String.valueOf(AuthModel.get().getCurrentUid());
        String ticket = AuthModel.get().getTicket();
        // The user is identified to the server by uid and login ticket.
        execute(this.mRoomService.quiteRoomForOurService(uid, ticket)
                .subscribeOn(SchedulerProvider.scheduler())
                .unsubscribeOn(SchedulerProvider.scheduler())
                .observeOn(AndroidSchedulers.mainThread()), callBack);
    }

    @Override
    public Observable<ServiceResult<String>> quitUserRoom() {
        // Expects AvRoomDataManager.mCurrentRoomInfo to be set, because the room owner's uid, not
        // the room id, is what identifies the room to the server.
        String uid = String.valueOf(AuthModel.get().getCurrentUid());
        String ticket = AuthModel.get().getTicket();

        String roomUid = String.valueOf(AvRoomDataManager.get().mCurrentRoomInfo.getUid());
        return this.mRoomService.quitUserRoom(uid, ticket, roomUid)
                .subscribeOn(SchedulerProvider.scheduler())
                .unsubscribeOn(SchedulerProvider.scheduler()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Single<String> removeWaitQueue(long roomId, long uid) {
        return this.mRoomService.removeWaitQueue(roomId, uid)
                .compose(RxHelper.handleStringData())
                .compose(RxHelper.handleSchedulers());
    }

    @Override
    public Single<RoomInfo> requestRoomInfo(String roomUid) {
        return this.mRoomService.getRoomInfo(roomUid)
                .compose(RxHelper.handleBeanData())
                .compose(RxHelper.handleSchedulers());
    }

    @Override
    public Single<List<SearchRoomInfo>> roomSearch(String keyword) {
        // This roomSearch overload unwraps the bean list, while the paged overload at the end
        // returns the raw ServiceResult.
        return this.mRoomService.roomSearch(keyword)
                .compose(RxHelper.handleSchedulers())
                .compose(RxHelper.handleBeanData());
    }

    @Override
    public Single<ServiceResult<String>> upMicroPhone(int position, String micUid, String roomId) {
        // Unlike downMicroPhone, the raw ServiceResult is returned, so the caller must check
        // isSuccess.
        return this.mRoomService.upMicroPhone(position, micUid, roomId)
                .compose(RxHelper.handleSchedulers());
    }

    /**
     * 上报到服务端进房间
     */
    @Override
    public Single<ServiceResult<RoomInfo>> userRoomIn(String uid, long roomUid) {
        String ticket = AuthModel.get().getTicket();
        // The ticket is the logged-in user's, while the room's uid is sent as roomUid.
        return this.mRoomService.userRoomIn(uid, ticket, String.valueOf(roomUid))
                .subscribeOn(SchedulerProvider.scheduler())
                .unsubscribeOn(SchedulerProvider.scheduler())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Single<ServiceResult<List<SearchRoomInfo>>> roomSearch(String keyword, int page) {
        return this.mRoomService.roomSearch(keyword, page)
                .compose(RxHelper.handleSchedulers());
    }
}
