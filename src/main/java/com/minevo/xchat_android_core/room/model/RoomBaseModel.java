/*
 * Provides room operations to callers as RxJava types or callbacks, drawing on two sources: a
 * Retrofit proxy of the nested Api interface for server calls, and the NetEase chat room SDK,
 * whose callbacks are wrapped in Single or Observable emitters. Every member query goes through
 * fetchRoomMembers, which reads the current room from AvRoomDataManager and fails early when there
 * is none. The blacklist and manager lists are filtered on the client from one NORMAL fetch.
 * Taking a mic checks the local mic queue, may first take the logged-in user off their current mic
 * through IMNetEaseManager, and then calls AvRoomModel and reports through the callback. Most
 * server calls read the uid and ticket from AuthModel at the moment of the call.
 */
package com.minevo.xchat_android_core.room.model;

import io.reactivex.rxjava3.functions.Function;
import reactive.core.base.schedulers.SchedulerProvider;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.netease.nimlib.sdk.NIMChatRoomSDK;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.chatroom.constant.MemberQueryType;
import com.netease.nimlib.sdk.chatroom.constant.MemberType;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomInfo;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.util.Entry;
import com.tencent.bugly.crashreport.CrashReport;
import com.minevo.xchat_android_core.UserUtils;
import com.minevo.xchat_android_core.auth.AuthModel;
import com.minevo.xchat_android_core.base.BaseModel;
import com.minevo.xchat_android_core.bean.RoomMicInfo;
import com.minevo.xchat_android_core.bean.RoomQueueInfo;
import com.minevo.xchat_android_core.bean.response.ServiceResult;
import com.minevo.xchat_android_core.community.UserVo;
import com.minevo.xchat_android_core.exception.ErrorThrowable;
import com.minevo.xchat_android_core.manager.AvRoomDataManager;
import com.minevo.xchat_android_core.manager.IMNetEaseManager;
import com.minevo.xchat_android_core.redPacket.bean.ActionDialogInfo;
import com.minevo.xchat_android_core.room.bean.RoomInfo;
import com.minevo.xchat_android_core.room.bean.RoomResult;
import com.minevo.xchat_android_core.room.bean.SearchRoomInfo;
import com.minevo.xchat_android_core.room.model.inteface.IRoomBaseModel;
import com.minevo.xchat_android_core.room.queue.bean.MicMemberInfo;
import com.minevo.xchat_android_core.user.UserModel;
import com.minevo.xchat_android_core.user.bean.UserInfo;
import com.minevo.xchat_android_core.utils.net.RxHelper;
import com.minevo.xchat_android_library.rxnet.RxNet;
import com.minevo.xchat_android_library.rxnet.callback.ResponseCallback;
import com.minevo.xchat_android_library.utils.ListUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleOnSubscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class RoomBaseModel extends BaseModel implements IRoomBaseModel {

    /**
     * Retrofit proxy built once for each instance when it is constructed; subclasses reach it
     * directly or through getmRoomService.
     */
    protected final Api mRoomService = RxNet.create(Api.class);

    protected static final int ROOM_MEMBER_SIZE = 50;

    /**
     * Returns the same proxy held in the field, so callers share its configuration rather than
     * building a new one.
     */
    public Api getmRoomService() {
        return mRoomService;
    }


    /**
     * 增加管理员
     * @param uid 用户id
     */
    @Override
    public Single<String> addManager(boolean isAdd, long roomId, long uid) {
        // Pure server call with no local state change; roomId comes from the caller, not from the
        // current room, and isAdd goes out as the form field add.
        return mRoomService.addManager(isAdd,roomId, uid)
                .compose(RxHelper.<String>handleStringData())
                .compose(RxHelper.<String>handleSchedulers());
    }

    /**
     * 设置屏蔽直播
     * @param roomId roomId
     * @param isCloseScreen isCloseScreen
     * @return RoomInfo
     */
    @Override
    public Single<RoomInfo> closeScreen(long roomId, boolean isCloseScreen) {

        // The operator uid and ticket are read from AuthModel when the call is made; the Api
        // method has no form encoding, so all four values go as URL query parameters.
        return mRoomService.closeScreen(roomId, AuthModel.get().getCurrentUid(), isCloseScreen, AuthModel.get().getTicket())
                .compose(RxHelper.<RoomInfo>handleBeanData())
                .compose(RxHelper.<RoomInfo>handleSchedulers());
    }

    /**
     * 获取房间成员列表
     *
     * @param type 查询类型
     * @param time 查询时间
     * @param num  size
     * @return 获取房间成员列表
     */
    protected Single<List<ChatRoomMember>> fetchRoomMembers(final MemberQueryType type,
                                                                      final long time, int num) {
        // The current room is captured before the Single is created, so a subscription made later
        // still queries the room that was current when this method was called.
        final RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        if (roomInfo == null) {
            // Fails without touching the SDK when no room is current; callers can match on the
            // code string carried by the ErrorThrowable.
            return Single.error(new ErrorThrowable("50012"));
        }
        // Bridges the SDK callback into a Single; once a success or an error has been emitted,
        // later signals from the same callback are ignored.
        return Single.create(new SingleOnSubscribe<List<ChatRoomMember>>() {
            @Override
            public void subscribe(final SingleEmitter<List<ChatRoomMember>> emitter) throws Exception {
                // The SDK takes room ids as strings. Callers in this class pass time 0, except
                // queryGuestList(num, time), which forwards a paging time. num caps how many
                // members are requested.
                NIMChatRoomSDK.getChatRoomService().fetchRoomMembers(String.valueOf(roomInfo.getRoomId()), type, time, num)
                        .setCallback(new RequestCallback<List<ChatRoomMember>>() {
                            @Override
                            public void onSuccess(List<ChatRoomMember> param) {
                                emitter.onSuccess(param);
                            }

                            @Override
                            public void onFailed(int code) {
                                // The numeric SDK failure code becomes the Throwable message, so
                                // subscribers read it back with getMessage as a decimal string.
                                emitter.onError(new Throwable(String.valueOf(code)));
                            }

                            @Override
                            public void onException(Throwable exception) {
                                emitter.onError(exception);
                            }
                        });
            }
        }).subscribeOn(SchedulerProvider.io())
                .unsubscribeOn(SchedulerProvider.io());
    }

    /**
     * 邀请上麦
     */
    @Override
    public Single<String> inviteMicroPhone(long uid, int micPosition) {
        // Uses the upWaitQueue endpoint with the room id from UserUtils.getCurrentRoomId, so the
        // invite always targets the room the user is in now.
        return mRoomService.upWaitQueue(UserUtils.getCurrentRoomId(), uid, micPosition)
                .compose(RxHelper.<String>handleStringData())
                .compose(RxHelper.<String>handleSchedulers());
    }

    /**
     * 踢出房间 或者 黑名单
     *
     * @param account  账号
     * @param isBlack  是否拉黑
     * @param callBack 回调
     */
    @Override
    public void markBlackList(long roomId, String account, boolean isBlack, ResponseCallback<ChatRoomMember> callBack) {
        // The room id is passed as a string because SDK room ids are strings.
        IMNetEaseManager.get().markBlackListBySdk(String.valueOf(roomId), account, isBlack, callBack);
    }

    /**
     * 打开房间
     */
    @Override
    public Single<RoomResult> openRoom(long uid, int type, RoomInfo info) {
        // Every field starts as an empty string, so a null info still sends all form fields; tagId
        // is never set and goes out as the rewardId field.
        String title = "";
        String desc = "";
        String bg = "";
        String tagId = "";
        if (info != null) {
            title = info.getTitle();
            // Desc and background are turned into empty strings when empty; an empty or null title
            // is handled by the fallback below instead.
            desc = TextUtils.isEmpty(info.getRoomDesc()) ? "" : info.getRoomDesc();
            bg = TextUtils.isEmpty(info.getBackPic()) ? "" : info.getBackPic();
        }
        // Fallback title: a cached nick of Ann gives Ann的房间, and when the user is not in the cache
        // the generic 房间 is used.
        if (TextUtils.isEmpty(title)) {
            UserInfo userInfo = UserModel.get().getCacheUserInfoByUid(uid);
            if (userInfo != null) {
                title = userInfo.getNick() + "的房间";
            } else {
                title = "房间";
            }
        }
        // The room password is sent as an empty string. The raw RoomResult is returned without
        // RxHelper unwrapping, and it is observed on the Android main thread.
        return mRoomService.openRoom(uid, AuthModel.get().getTicket(), "", type, title, desc, bg, tagId)
                .subscribeOn(SchedulerProvider.io())
                .unsubscribeOn(SchedulerProvider.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * 获取黑名单列表
     */
    @Override
    public Single<List<ChatRoomMember>> queryBlackList(int num) {
        // Only the first num NORMAL members are scanned, so blacklisted members beyond that count
        // are not returned. An empty fetch, or a fetch with no matches, gives an empty list.
        return queryNormalList(num)
                .map(new Function<List<ChatRoomMember>, List<ChatRoomMember>>() {
                    @Override
                    public List<ChatRoomMember> apply(List<ChatRoomMember> chatRoomMembers) throws Exception {
                        // A new list is built on every emission, so an empty or null fetch result
                        // gives an empty list rather than null.
                        List<ChatRoomMember> mixList = new ArrayList<>();
                        if (!ListUtils.isEmpty(chatRoomMembers)) {
                            for (ChatRoomMember member : chatRoomMembers) {
                                if (member.isInBlackList()) {
                                    mixList.add(member);
                                }
                            }
                        }
                        return mixList;
                    }
                });
    }

    @Override
    public Single<List<ChatRoomMember>> queryGuestList(int num) {
        // Delegates with time 0 to the paging overload.
        return queryGuestList(num, 0);
    }

    @Override
    public Single<List<ChatRoomMember>> queryManagerList(int num) {
        // Same NORMAL fetch as queryBlackList, but kept only when the member type is exactly
        // ADMIN; members of any other type, including CREATOR, are dropped.
        return queryNormalList(num)
                .map(new Function<List<ChatRoomMember>, List<ChatRoomMember>>() {
                    @Override
                    public List<ChatRoomMember> apply(List<ChatRoomMember> chatRoomMembers) throws Exception {
                        List<ChatRoomMember> mixList = new ArrayList<>();
                        if (!ListUtils.isEmpty(chatRoomMembers)) {
                            for (ChatRoomMember member : chatRoomMembers) {
                                MemberType memberType = member.getMemberType();
                                if (memberType == MemberType.ADMIN) {
                                    mixList.add(member);
                                }
                            }
                        }
                        return mixList;
                    }
                });
    }

    @Override
    public Single<List<ChatRoomMember>> queryNormalList(int num) {
        // The NORMAL query type; queryBlackList and queryManagerList both filter this result.
        return fetchRoomMembers(MemberQueryType.NORMAL, 0, num);
    }

    @Override
    public Single<List<ChatRoomMember>> queryOnlineList(int num) {
        // Same path as queryNormalList, but with the ONLINE_NORMAL query type.
        return fetchRoomMembers(MemberQueryType.ONLINE_NORMAL, 0, num);
    }
    /**
     * 获取房间麦位信息
     */
    @Override
    public Observable<List<Entry<String, String>>> queryRoomMicInfo(final String roomId) {
        // Emits the SDK queue entries once and then completes; unlike fetchRoomMembers it runs on
        // the background scheduler rather than io.
        return Observable.create(new ObservableOnSubscribe<List<Entry<String, String>>>() {
            @Override
            public void subscribe(final ObservableEmitter<List<Entry<String, String>>> emitter) throws Exception {
                NIMChatRoomSDK.getChatRoomService().fetchQueue(roomId)
                        .setCallback(new RequestCallback<List<Entry<String, String>>>() {
                            @Override
                            public void onSuccess(List<Entry<String, String>> param) {
                                emitter.onNext(param);
                                emitter.onComplete();
                            }

                            @Override
                            public void onFailed(int code) {
                                // The message joins the code and the room id with no separator;
                                // for example code 5 in room 123 gives ...code=5roomId=123.
                                Throwable throwable = new Throwable("获取房间队列信息回调onFailed:code=" + code + "roomId=" + roomId);
                                emitter.onError(throwable);
                            }

                            @Override
                            public void onException(Throwable throwable) {
                                // Exceptions are reported to Bugly before they are passed on;
                                // plain onFailed codes are not reported.
                                CrashReport.postCatchedException(throwable);
                                emitter.onError(throwable);
                            }
                        });
            }
        }).subscribeOn(SchedulerProvider.background())
                .unsubscribeOn(SchedulerProvider.background());
    }

    /**
     * 开始倒计时
     */
    @Override
    public Single<String> startCountdown(int countdown) {
        // The current user is sent as both uid and targetUid. The position is looked up from
        // AvRoomDataManager for that same user, and countdown is sent as the seconds field.
        return mRoomService.startCountdown(UserUtils.getCurrentRoomUid(), UserUtils.getUserUid(), UserUtils.getUserUid(),
                AvRoomDataManager.get().getMicPosition(UserUtils.getUserUid()), countdown,AuthModel.get().getTicket())
                .compose(RxHelper.<String>handleStringData())
                .compose(RxHelper.<String>handleSchedulers());
    }

    /**
     * 开始获取聊天室人数任务
     */
    @Override
    public Observable<ChatRoomInfo> startGetOnlineMemberNumberJob(final long roomId) {
        // Each subscription makes exactly one room info fetch and then completes; any repeated
        // polling has to come from the caller, for example by resubscribing.
        return Observable.create(new ObservableOnSubscribe<ChatRoomInfo>() {
            @Override
            public void subscribe(final ObservableEmitter<ChatRoomInfo> emitter) throws Exception {
                NIMChatRoomSDK.getChatRoomService().fetchRoomInfo(String.valueOf(roomId))
                        .setCallback(new RequestCallback<ChatRoomInfo>() {
                            @Override
                            public void onSuccess(ChatRoomInfo param) {
                                emitter.onNext(param);
                                emitter.onComplete();
                            }

                            @Override
                            public void onFailed(int code) {
                                // Failure codes are wrapped with a 错误码 prefix, so the message is
                                // not the bare code as it is in fetchRoomMembers.
                                emitter.onError(new Throwable("错误码:" + code));
                            }

                            @Override
                            public void onException(Throwable exception) {
                                emitter.onError(exception);
                            }
                        });
            }
        }).subscribeOn(SchedulerProvider.background())
                .unsubscribeOn(SchedulerProvider.background());
    }

    /**
     * 停止倒计时
     */
    @Override
    public Single<String> stopCountdown() {
        // Mirrors startCountdown: the same room uid, the same user sent twice and the same
        // position lookup, with no seconds value.
        return mRoomService.stopCountdown(UserUtils.getCurrentRoomUid(), UserUtils.getUserUid(), UserUtils.getUserUid(),
                AvRoomDataManager.get().getMicPosition(UserUtils.getUserUid()),AuthModel.get().getTicket())
                .compose(RxHelper.<String>handleStringData())
                .compose(RxHelper.<String>handleSchedulers());
    }

    /**
     * 上麦
     *
     * @param micPosition 麦位取值
     * @param uid         上麦用户
     */
    @Override
    public void upMicroPhone(final int micPosition, final String uid, final String roomId, boolean isForceUpMic, ResponseCallback<String> callBack) {
        // The checks run in order: queue entry, then mic lock, then seat occupancy. Each failure
        // calls onFail with -1 and returns, and a null callBack is tolerated.
        RoomQueueInfo roomQueueInfo = AvRoomDataManager.get().mMicQueueMemberMap.get(micPosition);
        if (roomQueueInfo == null) {
            if (callBack != null)
                callBack.onFail(-1, "roomQueueInfo == null");
            return;
        }
        MicMemberInfo chatRoomMember = roomQueueInfo.mChatRoomMember;
        RoomMicInfo roomMicInfo = roomQueueInfo.mRoomMicInfo;
        // A null mic info is always refused. A locked mic admits only the room owner, an admin, or
        // a forced request; for example, a locked seat with a plain member and isForceUpMic false
        // gives 无法上麦.
        if (roomMicInfo == null || (roomMicInfo.isMicLock() && !AvRoomDataManager.get().isRoomOwner(uid) && !AvRoomDataManager.get().isRoomAdmin(uid) && !isForceUpMic)) {
            if (callBack != null)
                callBack.onFail(-1, "无法上麦");
            return;
        }
        // Goes ahead only when the seat is empty, or at position -1 while the room is in leave
        // mode and the current user is the owner; any other occupied seat is refused.
        if (chatRoomMember == null || (micPosition == -1 && AvRoomDataManager.get().isLeaveMode && AvRoomDataManager.get().isRoomOwner())) {
            // The stepping-down check uses the logged-in user from the cache, not the uid
            // parameter.
            UserInfo userInfo = UserModel.get().getCacheLoginUserInfo();
            if (userInfo != null) {
                if (AvRoomDataManager.get().isOnMic(userInfo.getUid())) {
                    int currentPosition = AvRoomDataManager.get().getMicPosition(userInfo.getUid());
                    // The user must leave their current mic before taking the new one; the up
                    // request is sent only from onSuccess, so a failed step down ends with
                    // 上麦导致下麦失败 and no up request is made.
                    IMNetEaseManager.get().downMicroPhoneByNim(currentPosition, new ResponseCallback<String>() {
                        @Override
                        public void onSuccess(String data) {
                            upMicroPhone(micPosition, uid, roomId, callBack);
                        }

                        @Override
                        public void onFail(int code, String error) {
                            if (callBack != null)
                                callBack.onFail(-1, "上麦导致下麦失败");
                        }
                    });
                } else {
                    upMicroPhone(micPosition, uid, roomId, callBack);
                }
            } else {
                if (callBack != null)
                    callBack.onFail(-1, "userInfo == null");
            }

        } else {
            if (callBack != null)
                callBack.onFail(-1, "无法上麦");
        }
    }

    /**
     * 获取嘉宾列表
     */
    @Override
    public Single<List<ChatRoomMember>> queryGuestList(int num, long time) {
        // The time is forwarded to fetchRoomMembers as the SDK paging anchor, so later pages can
        // be requested after the first.
        return fetchRoomMembers(MemberQueryType.GUEST, time, num);
    }


    /**
     * Turns the server result into callback calls: success gives 上麦成功, a non-success result gives
     * the server code and message, and an error is reported to Bugly and then given -1 with its
     * message. The Disposable is not kept, and the lint warning about it is suppressed.
     */
    @SuppressLint("CheckResult")
    private void upMicroPhone(int micPosition, String uid, String roomId, ResponseCallback<String> callBack) {
        AvRoomModel.get().upMicroPhone(micPosition, uid, roomId)
                .subscribe(serviceResult -> {
                    if (callBack != null) {
                        if (serviceResult.isSuccess()) {
                            callBack.onSuccess("上麦成功");
                        } else {
                            callBack.onFail(serviceResult.getCode(), serviceResult.getMessage());
                        }
                    }
                }, throwable -> {
                    CrashReport.postCatchedException(throwable);
                    if (callBack != null) {
                        callBack.onFail(-1, throwable.getMessage());
                    }
                });
    }


    /**
     * Methods marked FormUrlEncoded send their Field values as a form body, and the others put
     * their Query values in the URL. By Retrofit rules, paths with a leading slash resolve from
     * the host root, while the others resolve relative to the base URL.
     */
    public interface Api {
        /**
         * 打开房间
         */
        @FormUrlEncoded
        @POST("room/open")
        Single<RoomResult> openRoom(@Field("uid") long uid,
                                    @Field("ticket") String ticket,
                                    @Field("roomPwd") String roomPwd,
                                    @Field("type") int type,
                                    @Field("title") String title,
                                    @Field("roomDesc") String roomDesc,
                                    @Field("backPic") String backPic,
                                    @Field("rewardId") String rewardId);

        /**
         * 获取推荐房间
         */
        @GET("room/short-cut/recommend")
        Single<ServiceResult<String>> getRecommendRoomId();

        /**
         * 获取房间信息
         */
        @GET("/room/get")
        Single<RoomResult> getRoomInfo(@Query("uid") String uid);

        /**
         * 获取用户房间
         */
        @GET("/userroom/get")
        Single<RoomResult> getUserRoom(@Query("uid") String uid);

        /**
         * Counterpart of upMicroPhone; both take the mic uid and the room id as strings, not as
         * longs.
         */
        @FormUrlEncoded
        @POST("room/mic/downmic")
        Single<ServiceResult<String>> downMicroPhone(@Field("position") int micPosition,
                                                     @Field("micUid") String micUid,
                                                     @Field("roomId") String roomId);

        /**
         * 上麦
         */
        @FormUrlEncoded
        @POST("room/mic/upmic")
        Single<ServiceResult<String>> upMicroPhone(@Field("position") int micPosition,
                                                   @Field("micUid") String micUid,
                                                   @Field("roomId") String roomId);

        /**
         * 开始倒计时
         *
         * @param countdown 倒计时(秒)
         */
        @FormUrlEncoded
        @POST("room/mic/countdown/start")
        Single<ServiceResult<String>> startCountdown(@Field("roomUid") long roomUid,
                                                     @Field("uid") long uid,
                                                     @Field("targetUid") long targetUid,
                                                     @Field("position") int position,
                                                     @Field("seconds") int countdown,
                                                     @Field("ticket") String ticket);

        /**
         * 停止倒计时
         */
        @FormUrlEncoded
        @POST("room/mic/countdown/stop")
        Single<ServiceResult<String>> stopCountdown(@Field("roomUid") long roomUid,
                                                    @Field("uid") long uid,
                                                    @Field("targetUid") long targetUid,
                                                    @Field("position") int position,
                                                    @Field("ticket") String ticket);

        /**
         * 修改房间屏蔽直播
         */
        @POST("room/setCloseScreen")
        Single<ServiceResult<RoomInfo>> closeScreen(@Query("roomId") long roomId,
                                                         @Query("uid") long uid,
                                                         @Query("isCloseScreen") boolean isCloseScreen,
                                                         @Query("ticket") String ticket);


        /**
         * 添加管理员
         */
        @FormUrlEncoded
        @POST("room/admin")
        Single<ServiceResult<String>> addManager(@Field("add") boolean add,
                                                 @Field("roomId") long roomId,
                                                 @Field("uid") long uid);

        /**
         * 开通候选麦功能
         */
        @FormUrlEncoded
        @POST("room/mic-waiting/queue/open")
        Single<ServiceResult<String>> openWaitQueue(@Field("roomId") long roomId);

        /**
         * 关闭候选麦功能
         */
        @FormUrlEncoded
        @POST("room/mic-waiting/queue/close")
        Single<ServiceResult<String>> closeWaitQueue(@Field("roomId") long roomId);

        /**
         * 加入候选麦
         */
        @FormUrlEncoded
        @POST("room/mic-waiting/queue/add")
        Single<ServiceResult<String>> addWaitQueue(@Field("roomId") long roomId, @Field("uid") long uid);

        /**
         * 移除候选麦
         */
        @FormUrlEncoded
        @POST("room/mic-waiting/queue/remove")
        Single<ServiceResult<String>> removeWaitQueue(@Field("roomId") long roomId, @Field("uid") long uid);

        /**
         * 上麦队列上移
         */
        @FormUrlEncoded
        @POST("room/mic-waiting/queue/up")
        Single<ServiceResult<String>> upWaitQueue(@Field("roomId") long roomId, @Field("uid") long uid, @Field("position") int position);

        /**
         * 获取候选麦列表
         */
        @GET("room/mic-waiting/queue/user")
        Single<ServiceResult<List<UserVo>>> getAllWaitQueue(@Query("roomId") long roomId);


        /**
         * 关闭房间
         */
        @FormUrlEncoded
        @POST("room/close")
        Observable<ServiceResult<String>> quiteRoomForOurService(@Field("uid") String uid,
                                                                 @Field("ticket") String ticket);

        /**
         * 添加房间记录
         */
        @POST("/userroom/in")
        Single<ServiceResult<RoomInfo>> userRoomIn(@Query("uid") String uid, @Query("ticket") String ticket, @Query("roomUid") String roomUid);

        /**
         * 删除已经进入过的房间的记录(一键清理)
         */
        @POST("/room/inroom/delete")
        Single<ServiceResult<String>> deleteRoomRecord();

        /**
         * 退出用户房间
         */
        @FormUrlEncoded
        @POST("userroom/out")
        Observable<ServiceResult<String>> quitUserRoom(@Field("uid") String uid,
                                                       @Field("ticket") String ticket,
                                                       @Field("roomUid") String type);


        /**
         * 搜索房间
         */
        @GET("/search/room")
        Single<ServiceResult<List<SearchRoomInfo>>> roomSearch(@Query("key")String key);

        /**
         * 搜索房间
         */
        @GET("/search/room")
        Single<ServiceResult<List<SearchRoomInfo>>> roomSearch(@Query("key")String key, @Query("type")int type);

        /**
         * 最近进入房间记录
         */
        @GET("/room/inroom/record")
        Single<ServiceResult<List<SearchRoomInfo>>> enterRoomRecord();

        /**
         * 处理统计事件(APP)
         */
        @FormUrlEncoded
        @POST("basicusers/record")
        Single<ServiceResult<Object>> sendStatisticToService(@FieldMap Map<String, String> params);

        /**
         * 查询运营活动
         */
        @GET("activity/query")
        Observable<ServiceResult<List<ActionDialogInfo>>> getActionDialog(@Query("type") String type);


    }
}
