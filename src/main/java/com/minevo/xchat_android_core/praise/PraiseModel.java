/*
 * A singleton that turns like-related calls into requests on an RxNet-built service and returns
 * them as Singles that run off the main thread and deliver results on it. deleteLike and praise
 * send the current user's ticket and uid from AuthModel, and they turn a failed ServiceResult into
 * an error that carries the server message. isPraised and praise also post their outcome on the
 * default EventBus. praise may also post a tip message into the current room when the liked user
 * owns it. The Singles are cold, so each request and its side effects run once per subscription.
 */
package com.minevo.xchat_android_core.praise;

import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import android.annotation.SuppressLint;

import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.minevo.xchat_android_core.auth.AuthModel;
import com.minevo.xchat_android_core.base.BaseModel;
import com.minevo.xchat_android_core.bean.response.ServiceResult;
import com.minevo.xchat_android_core.bean.response.result.BooleanResult;
import com.minevo.xchat_android_core.im.custom.bean.RoomTipAttachment;
import com.minevo.xchat_android_core.manager.AvRoomDataManager;
import com.minevo.xchat_android_core.manager.IMNetEaseManager;
import com.minevo.xchat_android_core.praise.event.IsLikedEvent;
import com.minevo.xchat_android_core.praise.event.PraiseEvent;
import com.minevo.xchat_android_core.room.bean.RoomInfo;
import com.minevo.xchat_android_core.user.UserModel;
import com.minevo.xchat_android_core.user.bean.UserInfo;
import com.minevo.xchat_android_core.user.event.RequestCurrentUserInfoEvent;
import com.minevo.xchat_android_core.utils.net.RxHelper;
import com.minevo.xchat_android_library.rxnet.RxNet;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleSource;

import org.greenrobot.eventbus.EventBus;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class PraiseModel extends BaseModel implements IPraiseModel {

    /**
     * Returns the one instance held by Helper; the holder class, and with it the instance, is
     * initialized on the first call.
     */
    public static PraiseModel get() {
        return Helper.INSTANCE;
    }

    /**
     * The service proxy is created once per instance. The constructor is private and Helper builds
     * only one instance, so every call shares this proxy.
     */
    private Api api = RxNet.create(Api.class);

    private PraiseModel() {
    }

    @Override
    public Single<String> deleteLike(long likedUid) {
        // Sends the current user's ticket and uid with the target uid, all as strings. A
        // successful result becomes a fixed message string. A failure becomes an error whose
        // message is the server's, so callers receive it in onError.
        return api.deleteLike(AuthModel.get().getTicket(), String.valueOf(AuthModel.get().getCurrentUid()), ""+likedUid).flatMap(new Function<ServiceResult<String>, SingleSource<String>>() {
            @Override
            public SingleSource<String> apply(ServiceResult<String> stringServiceResult) throws Exception {
                if (stringServiceResult.isSuccess()) {
                    return Single.just("成功");
                } else {
                    return Single.error(new Throwable(stringServiceResult.getMessage()));
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Single<String> getAllFans(long uid, int pageSize, int pageNo) {
        // Queries by the uid passed in rather than the logged-in user, and sends no ticket. Page
        // size and number go over as strings: for example, 20 and 1 become "20" and "1".
        return api.getAllFans(String.valueOf(uid), String.valueOf(pageSize), String.valueOf(pageNo)).compose(RxHelper.handleBeanData()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Single<Boolean> isPraised(long uid, final long isLikeUid) {
        return api.isLike(String.valueOf(uid), String.valueOf(isLikeUid)).compose(RxHelper.handleBeanData())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean isLiked) throws Exception {
                        // Runs after observeOn, so the event is posted on the main thread. It
                        // carries isLikeUid so that subscribers can tell which user's state was
                        // checked.
                        EventBus.getDefault().post(new IsLikedEvent(isLiked, isLikeUid));
                    }
                });
    }

    @Override
    public Single<String> praise(long likedUid, final boolean isPraise) {
        // The like flag is sent as a type code: true becomes "1" and false becomes "2". The
        // success string also differs by that flag.
        return api.praise(AuthModel.get().getTicket(), String.valueOf(AuthModel.get().getCurrentUid()), String.valueOf(isPraise?1:2), ""+likedUid).flatMap(new Function<ServiceResult<String>, SingleSource<String>>() {
            @Override
            public SingleSource<String> apply(ServiceResult<String> stringServiceResult) throws Exception {
                if (stringServiceResult.isSuccess()) {
                    return Single.just(isPraise?"点赞成功":"取消点赞成功");
                } else {
                    return Single.error(new Throwable(stringServiceResult.getMessage()));
                }
            }
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        // A tip is only considered when the user who was just liked (not unliked)
                        // has the uid of the current room. sendAttentionRoomTipMsg then also
                        // requires that user to be the room owner.
                        final RoomInfo currentInfo = AvRoomDataManager.get().mCurrentRoomInfo;
                        if (currentInfo != null && currentInfo.getUid() == likedUid && isPraise) {
                            sendAttentionRoomTipMsg(likedUid);
                        }
                        // After every successful like or unlike, a request to refresh the current
                        // user's info is posted first, then a PraiseEvent with the flag and the
                        // target uid.
                        EventBus.getDefault().post(new RequestCurrentUserInfoEvent());
                        EventBus.getDefault().post(new PraiseEvent(isPraise, likedUid));
                    }
                }).doOnError(throwable -> {
                    // Failures, including the server-message errors built above, reach EventBus
                    // subscribers as a failed PraiseEvent, and the error still reaches the caller
                    // afterward.
                    EventBus.getDefault().post(new PraiseEvent(throwable.getMessage()));
                });
    }

    @SuppressLint("CheckResult")
    private void sendAttentionRoomTipMsg(long attentionUid) {
        boolean isRoomOwner = AvRoomDataManager.get().isRoomOwner(attentionUid);
        if (!isRoomOwner) {
            return;
        }

        RoomInfo currentRoomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        UserInfo userInfo = UserModel.get().getCacheUserInfoByUid(attentionUid);
        if (currentRoomInfo == null || userInfo == null) {
            return;
        }

        long uid = AuthModel.get().getCurrentUid();
        UserInfo cacheLoginUserInfo = UserModel.get().getCacheUserInfoByUid(uid);
        if (cacheLoginUserInfo == null) {
            return;
        }

        // The attachment carries the actor's uid and nick and the target's uid and nick. The
        // message is addressed to the room id converted to a string.
        RoomTipAttachment tipAttachment = new RoomTipAttachment(2, 22);
        tipAttachment.setUid(uid);
        tipAttachment.setNick(cacheLoginUserInfo.getNick());
        tipAttachment.setTargetUid(attentionUid);
        tipAttachment.setTargetNick(userInfo.getNick());
        ChatRoomMessage roomTipAttoMessage = ChatRoomMessageBuilder.createChatRoomCustomMessage(currentRoomInfo.getRoomId() + "", tipAttachment);
        // A non-null sent message is passed to addMessagesImmediately, and a null result is
        // dropped.
        IMNetEaseManager.get()
                .sendChatRoomMessage(roomTipAttoMessage, true)
                .subscribe(chatRoomMessage -> {
                    if (chatRoomMessage == null) {
                        return;
                    }

                    IMNetEaseManager.get().addMessagesImmediately(chatRoomMessage);
                });
    }

    /**
     * Every parameter, including those on the POST endpoints, goes as a URL query value, so
     * callers convert numbers to strings first.
     */
    interface Api {
        @POST("/fans/like")
        Single<ServiceResult<String>> praise(@Query("ticket") String ticket, @Query("uid") String uid, @Query("type") String type, @Query("likedUid") String likedUid);

        @GET("/fans/islike")
        Single<BooleanResult> isLike(@Query("uid") String uid, @Query("isLikeUid") String isLikeUid);

        @POST("/fans/following")
        Single<ServiceResult<String>> getAllFans(@Query("uid") String uid, @Query("pageSize") String pageSize, @Query("pageNo") String pageNo);

        @POST("/fans/fdelete")
        Single<ServiceResult<String>> deleteLike(@Query("ticket") String ticket, @Query("uid") String uid, @Query("likedUid") String likedUid);

    }

    /**
     * Lazy holder: the JVM initializes this class only when get() first reads INSTANCE, which
     * builds the single instance once without explicit locking.
     */
    private static final class Helper {
        public static final PraiseModel INSTANCE = new PraiseModel();
    }

}
