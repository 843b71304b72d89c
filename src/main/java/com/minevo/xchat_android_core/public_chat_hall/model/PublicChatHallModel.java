/*
 * Connects the current user to the public chat hall room through the NIM chat room SDK and wraps
 * the hall's server calls as RxJava streams. Entering a room and sending a message both fetch the
 * current user's info by blocking, then attach a map of that user's profile, level, car, current
 * room and active headwear keyed by their uid. Entry starts when either of two user-info EventBus
 * events arrives. Its callbacks record blacklist and success state in PublicChatHallDataManager
 * before history is loaded. Mute and history requests go straight through a Retrofit interface
 * built once in the private constructor.
 */
package com.minevo.xchat_android_core.public_chat_hall.model;

import android.annotation.SuppressLint;

import com.netease.nimlib.sdk.NIMChatRoomSDK;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;
import com.tencent.bugly.crashreport.CrashReport;
import com.minevo.xchat_android_core.auth.AuthModel;
import com.minevo.xchat_android_core.base.BaseModel;
import com.minevo.xchat_android_core.bean.response.ServiceResult;
import com.minevo.xchat_android_core.decoration.car.bean.CarInfo;
import com.minevo.xchat_android_core.decoration.headwear.bean.HeadWearInfo;
import com.minevo.xchat_android_core.level.UserLevelVo;
import com.minevo.xchat_android_core.manager.AvRoomDataManager;
import com.minevo.xchat_android_core.public_chat_hall.bean.PublicChatHallMessage;
import com.minevo.xchat_android_core.public_chat_hall.manager.PublicChatHallDataManager;
import com.minevo.xchat_android_core.room.bean.RoomInfo;
import com.minevo.xchat_android_core.user.UserModel;
import com.minevo.xchat_android_core.user.bean.UserInfo;
import com.minevo.xchat_android_core.user.event.CurrentUserInfoCompleteEvent;
import com.minevo.xchat_android_core.user.event.UserInfoReadyEvent;
import com.minevo.xchat_android_core.utils.net.RxHelper;
import com.minevo.xchat_android_library.rxnet.RxNet;
import com.minevo.xchat_android_library.utils.LogUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Query;

public class PublicChatHallModel extends BaseModel implements  IPublicChatHallModel{

    /**
     * Values for the history query's type parameter: messages that mention the current user versus
     * messages the current user sent.
     */
    private static final int QUERY_TYPE_AIT_ME = 1;
    private static final int QUERY_TYPE_SENT_BY_ME = 2;

    /**
     * Lazy singleton: the holder class builds the instance on the first call, and with it the Api
     * and the EventBus registration.
     */
    public static PublicChatHallModel get() {
        return PublicChatHallModel.PublicChatHallModelHolder.instance;
    }

    private Api api;

    /**
     * Puts the current user's display data under the current uid as a string key, in the given map
     * or in a new one when it is null. Each part that is present feeds the previous map into its
     * toMap call, in the order level, car, the room in AvRoomDataManager, then headwear with
     * status 1. If the result is null or empty, the extension comes back without that key and may
     * still be empty.
     */
    private Map<String, Object> getUserExtension(UserInfo userInfo, Map<String, Object> extension) {
        HeadWearInfo headWearInfo = userInfo.getUserHeadwear();
        UserLevelVo levelVo = userInfo.getUserLevelVo();
        CarInfo carInfo = userInfo.getCarInfo();
        RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        if (extension == null) {
            extension = new HashMap<>(1);
        }
        Map<String,Object> userMap = userInfo.toMap(null, userInfo);
        if (levelVo != null) {
            userMap = levelVo.toMapForPublicChatHall(userMap);
        }
        if (carInfo != null) {
            userMap = carInfo.toMap(userMap, carInfo);
        }
        if (roomInfo != null) {
            userMap = roomInfo.toMap(userMap, roomInfo);
        }
        if (headWearInfo != null && headWearInfo.getStatus() == 1) {
            userMap = headWearInfo.toMap(userMap);
        }
        if (userMap != null && userMap.size() > 0) {
            // Both callers fetch userInfo for this same uid, so the key matches the data stored
            // under it.
            extension.put(String.valueOf(AuthModel.get().getCurrentUid()), userMap);
        }
        return extension;
    }

    @Override
    public Single<ServiceResult<Boolean>> addMute(long roomId, long uid, long muteUid, long time, String message) {
        // Mute and unmute are plain server calls with RxHelper's scheduler handling; they do not
        // touch the chat room SDK.
        return api.addMute(roomId, uid, muteUid, time, message)
                .compose(RxHelper.handleSchedulers());
    }

    @Override
    public Single<ServiceResult<Boolean>> delMute(long roomId, long uid, long muteUid) {
        return api.delMute(roomId, uid, muteUid)
                .compose(RxHelper.handleSchedulers());
    }


    /**
     * Enters the hall room whose id comes from PublicChatHallDataManager, using SDK mode 3.
     * History loads only when the result code is 200, and any error, including missing user info,
     * goes to Bugly instead of being thrown.
     */
    @SuppressLint("CheckResult")
    public void enterRoom() {
        LogUtils.debug("enterRoom");
        get().enterRoom(PublicChatHallDataManager.get().getPublicChatHallId(), 3)
                .subscribe(enterChatRoomResultData -> {
                    if (enterChatRoomResultData.getResCode() == 200) {
                        PublicChatHallDataManager.get().loadHistory();
                    }
                }, CrashReport::postCatchedException);
    }

    @Override
    public Observable<EnterChatRoomResultData> enterRoom(long roomId, int mode){
        // Subscribes on a computation thread because the body blocks while fetching user info
        // before calling the SDK. The SDK callbacks then drive the emitter, and its items are
        // delivered on the main thread.
        return Observable.<EnterChatRoomResultData>create(e -> {
            EnterChatRoomData enterChatRoomData = new EnterChatRoomData(String.valueOf(roomId));
            Map<String, Object> extension = null;
            long uid = AuthModel.get().getCurrentUid();
            UserInfo userInfo = UserModel.get().getUserInfo(uid, false).blockingGet();
            // When user info is missing, the error is emitted and extension stays null, so the
            // check below returns before the SDK is called.
            if (userInfo == null) {
                e.onError(new Throwable("userInfo is null"));
            } else {
                extension = getUserExtension(userInfo, null);
            }
            if (extension == null) {
                return;
            }
            // An empty extension is not set on the entry data, so the room is entered without one.
            if (extension.size() > 0) {
                enterChatRoomData.setExtension(extension);
            }
            NIMChatRoomSDK.getChatRoomService().enterChatRoomEx(enterChatRoomData, mode).setCallback(new RequestCallback<EnterChatRoomResultData>() {
                @Override
                public void onSuccess(EnterChatRoomResultData enterChatRoomResultData) {
                    // Success clears the blacklist flag and marks entry as done before emitting a
                    // single result and completing.
                    PublicChatHallDataManager.get().setInBlacklist(false);
                    PublicChatHallDataManager.get().setEnterSuccess(true);
                    e.onNext(enterChatRoomResultData);
                    e.onComplete();
                }

                @Override
                public void onFailed(int i) {
                    // 13003: the user is on the chat room's blacklist
                    PublicChatHallDataManager.get().setInBlacklist(13003 == i);
                    // The error message is the SDK failure code as text, for example "13003" in
                    // the blacklist case.
                    e.onError(new Throwable(String.valueOf(i)));
                }

                @Override
                public void onException(Throwable throwable) {
                    // An exception is not treated as a blacklist rejection.
                    PublicChatHallDataManager.get().setInBlacklist(false);
                    e.onError(throwable);
                }
            });
        })
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.computation());
    }
    @Override
    public Single<ServiceResult<List<PublicChatHallMessage>>> getAitMeHistoryMessage(int page) {
        // Both history queries share one endpoint and differ only in the type value. Page size is
        // fixed at 20, and the uid is sent as a decimal string.
        return api.getMyHistoryMessage(String.valueOf(AuthModel.get().getCurrentUid()), QUERY_TYPE_AIT_ME, page, 20)
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Single<ServiceResult<List<PublicChatHallMessage>>> getSentHistoryMessage(int page) {
        return api.getMyHistoryMessage(String.valueOf(AuthModel.get().getCurrentUid()), QUERY_TYPE_SENT_BY_ME, page, 20)
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Either event, when user info is ready or complete, starts an entry into the hall on the main
     * thread through enterRoom().
     */
    @SuppressLint("CheckResult")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loadLoginUserInfo(UserInfoReadyEvent event) {
        enterRoom();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfoComplete(CurrentUserInfoCompleteEvent completeEvent) {
        enterRoom();
    }

    /**
     * A null message throws at call time, not through the stream. Otherwise, on an io thread, the
     * user extension is merged into the message's remote extension, and that map is stored as both
     * the local and the remote extension. The same message object is emitted once the SDK confirms
     * the send, and failure codes arrive as Exception messages.
     */
    public Single<ChatRoomMessage> sendChatRoomMessage(final ChatRoomMessage message, final boolean resend) {
        if (message == null) {
            throw new IllegalArgumentException("ChatRoomMessage can't be null!");
        }

        return Single.<ChatRoomMessage>create(e -> {
                long uid = AuthModel.get().getCurrentUid();
                UserInfo userInfo = UserModel.get().getUserInfo(uid, false).blockingGet();
                // The existing remote extension is the map merged into, so its fields are kept,
                // apart from the current uid key.
                Map<String, Object> extension = message.getRemoteExtension();
                if (userInfo == null) {
                    e.onError(new Throwable("userInfo is null"));
                    return;
                } else {
                    extension = getUserExtension(userInfo, extension);
                }

                message.setLocalExtension(extension);
                message.setRemoteExtension(extension);

                NIMChatRoomSDK.getChatRoomService()
                        .sendMessage(message, resend)
                        .setCallback(new RequestCallback<Void>() {
                            @Override
                            public void onSuccess(Void param) {
                                e.onSuccess(message);
                            }

                            @Override
                            public void onFailed(int code) {
                                e.onError(new Exception(String.valueOf(code)));
                            }

                            @Override
                            public void onException(Throwable exception) {
                                e.onError(exception);
                            }
                        });
        })
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }

    @SuppressLint("CheckResult")
    private PublicChatHallModel() {
        // Registers for the two user-info events; this class has no unregister call, so the
        // singleton keeps receiving them.
        api = RxNet.create(Api.class);
        EventBus.getDefault().register(this);
    }

    public static class PublicChatHallModelHolder {
        public static final PublicChatHallModel instance = new PublicChatHallModel();
    }

    /**
     * Retrofit endpoints. The mute calls post form fields that send roomId as roomUid, the muted
     * user as targetUid and the mute time as duration.
     */
    interface Api {

        @FormUrlEncoded
        @retrofit2.http.POST("/room/mute/add")
        Single<ServiceResult<Boolean>> addMute(@retrofit2.http.Field("roomUid") long roomId,
                                                @retrofit2.http.Field("uid") long uid,
                                                @retrofit2.http.Field("targetUid") long targetUid,
                                                @retrofit2.http.Field("duration") long duration,
                                                @retrofit2.http.Field("remark") String message);

        @FormUrlEncoded
        @retrofit2.http.POST("/room/mute/del")
        Single<ServiceResult<Boolean>> delMute(@retrofit2.http.Field("roomUid") long roomId,
                                                @retrofit2.http.Field("uid") long uid,
                                                @retrofit2.http.Field("targetUid") long targetUid);

        /**
         * A paged history of the current user's chat hall messages, filtered by the type query
         * value.
         */
        @GET("/public/chatroom/getMsg")
        Single<ServiceResult<List<PublicChatHallMessage>>> getMyHistoryMessage
                (@Query("uid") String uid,
                 @Query("type") int type,
                 @Query("page") int page,
                 @Query("pageSize") int pageSize);
    }
}
