package com.minevo.xchat_android_core.kick;

import com.minevo.xchat_android_core.auth.AuthModel;
import com.minevo.xchat_android_core.base.BaseModel;
import com.minevo.xchat_android_core.bean.response.ServiceResult;
import com.minevo.xchat_android_core.utils.net.RxHelper;
import com.minevo.xchat_android_library.rxnet.RxNet;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;

import io.reactivex.rxjava3.core.Single;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 把人踢出房间后, 把房间里发出的踢人通知消息上报给服务端留档
 */
public class KickModel extends BaseModel {

    private static volatile KickModel instance;
    private final Api api;

    public static KickModel get() {
        if (instance == null) {
            synchronized (KickModel.class) {
                if (instance == null) {
                    instance = new KickModel();
                }
            }
        }
        return instance;
    }

    private KickModel() {
        api = RxNet.create(Api.class);
    }

    public void sendMessage(ChatRoomMessage message) {
        if (message == null) {
            return;
        }
        api.sendMessage(AuthModel.get().getCurrentUid(), message.getSessionId(), message.getContent(),
                AuthModel.get().getTicket())
                .compose(RxHelper.handleSchAndExce())
                .subscribe((result, throwable) -> {
                });
    }

    private interface Api {
        @FormUrlEncoded
        @POST("room/kick/message")
        Single<ServiceResult<String>> sendMessage(@Field("uid") long uid,
                                                  @Field("roomId") String roomId,
                                                  @Field("content") String content,
                                                  @Field("ticket") String ticket);
    }
}
