/*
 * Lazily created singleton that loads the magic list over HTTP, keeps it in an in-memory cache,
 * sends magic to one target or to several mic users, and announces the results in the current chat
 * room. getLocalMagicList returns a copy of the cache, or falls through to getRemoteMagicList,
 * which replaces the cache only when the request succeeds; getMagicInfo reads the same cache by
 * id. The result types of the two send calls are the inputs of sendSingleMagicMessage and
 * sendMultiMagicMessage, which wrap them in an attachment and send only while a room is current.
 * onSendRoomMessageSuccess then shows the message locally and posts room event 39 or 40. All cache
 * access synchronizes on the magicInfos list itself.
 */
package com.minevo.xchat_android_core.magic;

import com.minevo.xchat_android_core.auth.AuthModel;
import com.minevo.xchat_android_core.base.BaseModel;
import com.minevo.xchat_android_core.bean.response.ServiceResult;
import com.minevo.xchat_android_core.im.custom.bean.MagicAllMicAttachment;
import com.minevo.xchat_android_core.im.custom.bean.MagicAttachment;
import com.minevo.xchat_android_core.magic.bean.MagicInfo;
import com.minevo.xchat_android_core.magic.bean.MagicReceivedInfo;
import com.minevo.xchat_android_core.magic.bean.MultiMagicReceivedInfo;
import com.minevo.xchat_android_core.manager.AvRoomDataManager;
import com.minevo.xchat_android_core.manager.IMNetEaseManager;
import com.minevo.xchat_android_core.manager.RoomEvent;
import com.minevo.xchat_android_core.utils.net.RxHelper;
import com.minevo.xchat_android_library.rxnet.RxNet;
import com.minevo.xchat_android_library.utils.StringUtils;
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.core.Single;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * 房间魔法: 魔法列表、对麦上的人施放魔法(单人/全麦), 以及魔法消息
 */
public class MagicModel extends BaseModel {

    /**
     * Volatile so the double-checked locking in get() never hands another thread a partly
     * constructed instance.
     */
    private static volatile MagicModel instance;
    private final Api api;
    /**
     * Cache of the last successful list; every read and write holds this list's own monitor, so
     * keep any new access inside synchronized (magicInfos).
     */
    private final List<MagicInfo> magicInfos = new ArrayList<>();

    public static MagicModel get() {
        if (instance == null) {
            synchronized (MagicModel.class) {
                if (instance == null) {
                    instance = new MagicModel();
                }
            }
        }
        return instance;
    }

    private MagicModel() {
        api = RxNet.create(Api.class);
    }

    /** 从服务端拉魔法列表, 同时更新本地缓存 */
    public Single<List<MagicInfo>> getRemoteMagicList() {
        // Errors pass straight to the subscriber and leave the old cache untouched, because
        // doOnSuccess runs only for a value that got through RxHelper.handleCommon.
        return api.getMagicList()
                .compose(RxHelper.handleCommon())
                .doOnSuccess(list -> {
                    // Clear and addAll sit under one lock so getLocalMagicList and getMagicInfo
                    // never see an empty or half-filled list in between.
                    synchronized (magicInfos) {
                        magicInfos.clear();
                        magicInfos.addAll(list);
                    }
                });
    }

    /** 本地缓存的魔法列表, 没有缓存时从服务端拉 */
    public Single<List<MagicInfo>> getLocalMagicList() {
        synchronized (magicInfos) {
            if (!magicInfos.isEmpty()) {
                // A copy is returned so callers can sort or edit it without changing the shared
                // cache.
                return Single.just(new ArrayList<>(magicInfos));
            }
        }
        // Called outside the lock; an empty cache, including right after a failed fetch, sends
        // every call to the server.
        return getRemoteMagicList();
    }

    /**
     * Linear scan of the cache returning the cached object itself, not a copy; null when the id is
     * absent or the list has not been loaded yet.
     */
    public MagicInfo getMagicInfo(int magicId) {
        synchronized (magicInfos) {
            for (MagicInfo info : magicInfos) {
                if (info.getMagicId() == magicId) {
                    return info;
                }
            }
        }
        return null;
    }

    /** 对一个人施放魔法(扣金币) */
    public Single<MagicReceivedInfo> sendMagic(long magicId, long targetUid) {
        // The sender uid, room uid and ticket are read from shared state at call time; targetUid
        // is sent as a decimal string and roomUid is 0 when no room is current.
        return api.sendMagic(AuthModel.get().getCurrentUid(), magicId, String.valueOf(targetUid),
                AvRoomDataManager.get().getRoomUid(), AuthModel.get().getTicket())
                .compose(RxHelper.handleCommon());
    }

    /** 对多个人(全麦)施放魔法 */
    public Single<MultiMagicReceivedInfo> sendAllMicMagic(long magicId, List<Long> targetUids) {
        // The target uids travel as one form field built by StringUtils.join with a comma
        // separator.
        return api.sendAllMicMagic(AuthModel.get().getCurrentUid(), magicId, StringUtils.join(targetUids, ","),
                AvRoomDataManager.get().getRoomUid(), AuthModel.get().getTicket())
                .compose(RxHelper.handleCommon());
    }

    public Single<ChatRoomMessage> sendSingleMagicMessage(MagicReceivedInfo magicReceivedInfo) {
        MagicAttachment attachment = new MagicAttachment(16, 161);
        attachment.setMagicReceivedInfo(magicReceivedInfo);
        // getRoomId() gives 0 outside a room, but sendRoomMessage rejects that case before
        // anything is sent.
        return sendRoomMessage(ChatRoomMessageBuilder.createChatRoomCustomMessage(
                String.valueOf(AvRoomDataManager.get().getRoomId()), attachment));
    }

    public Single<ChatRoomMessage> sendMultiMagicMessage(MultiMagicReceivedInfo multiMagicReceivedInfo) {
        // Same path as the single send, but with MagicAllMicAttachment and 162 as its second
        // argument instead of 161.
        MagicAllMicAttachment attachment = new MagicAllMicAttachment(16, 162);
        attachment.setMultiMagicReceivedInfo(multiMagicReceivedInfo);
        return sendRoomMessage(ChatRoomMessageBuilder.createChatRoomCustomMessage(
                String.valueOf(AvRoomDataManager.get().getRoomId()), attachment));
    }

    private Single<ChatRoomMessage> sendRoomMessage(ChatRoomMessage message) {
        // Without a current room the Single fails with a Throwable and no message is sent.
        if (AvRoomDataManager.get().mCurrentRoomInfo == null) {
            return Single.error(new Throwable("不在房间内"));
        }
        return IMNetEaseManager.get().sendChatRoomMessage(message, false);
    }

    /**
     * 自己发出的魔法消息不会再收到, 在本地显示到公屏并播放特效
     */
    public void onSendRoomMessageSuccess(ChatRoomMessage message) {
        // The message is added to the local list first, then the matching effect event is posted;
        // attachments of any other type are only added.
        IMNetEaseManager.get().addMessages(message);
        if (message.getAttachment() instanceof MagicAttachment) {
            // Event 39 carries a single-target MagicReceivedInfo and event 40 below carries a
            // MultiMagicReceivedInfo, so listeners pick the getter by event code.
            IMNetEaseManager.postRoomEvent(new RoomEvent().setEvent(39)
                    .setMagicReceivedInfo(((MagicAttachment) message.getAttachment()).getMagicReceivedInfo()));
        } else if (message.getAttachment() instanceof MagicAllMicAttachment) {
            IMNetEaseManager.postRoomEvent(new RoomEvent().setEvent(40)
                    .setMultiMagicReceivedInfo(((MagicAllMicAttachment) message.getAttachment()).getMultiMagicReceivedInfo()));
        }
    }

    /**
     * Retrofit interface built by RxNet.create in the constructor; each form field mirrors an
     * argument of sendMagic or sendAllMicMagic.
     */
    private interface Api {
        @GET("magic/list")
        Single<ServiceResult<List<MagicInfo>>> getMagicList();

        @FormUrlEncoded
        @POST("magic/send")
        Single<ServiceResult<MagicReceivedInfo>> sendMagic(@Field("uid") long uid,
                                                           @Field("magicId") long magicId,
                                                           @Field("targetUid") String targetUid,
                                                           @Field("roomUid") long roomUid,
                                                           @Field("ticket") String ticket);

        @FormUrlEncoded
        @POST("magic/batchSend")
        Single<ServiceResult<MultiMagicReceivedInfo>> sendAllMicMagic(@Field("uid") long uid,
                                                                      @Field("magicId") long magicId,
                                                                      @Field("targetUids") String targetUids,
                                                                      @Field("roomUid") long roomUid,
                                                                      @Field("ticket") String ticket);
    }
}
