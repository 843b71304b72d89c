/*
 * Fetches the signed-in user's private-chat limit from the server as a Single. A lazily built
 * singleton owns one Api proxy created by RxNet. getChatLimit reads the uid from AuthModel when it
 * is called, sends it as a query value, and passes the ServiceResult response through
 * RxHelper.handleCommon, which turns it into the bare ChatLimitInfo.
 */
package com.minevo.xchat_android_core.chat;

import com.minevo.xchat_android_core.auth.AuthModel;
import com.minevo.xchat_android_core.base.BaseModel;
import com.minevo.xchat_android_core.bean.response.ServiceResult;
import com.minevo.xchat_android_core.chat.bean.ChatLimitInfo;
import com.minevo.xchat_android_core.utils.net.RxHelper;
import com.minevo.xchat_android_library.rxnet.RxNet;

import io.reactivex.rxjava3.core.Single;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 私聊的限制(等级不够不能私聊)
 */
public class IMCustomModel extends BaseModel {

    private static volatile IMCustomModel instance;
    private final Api api;

    public static IMCustomModel get() {
        if (instance == null) {
            synchronized (IMCustomModel.class) {
                if (instance == null) {
                    instance = new IMCustomModel();
                }
            }
        }
        return instance;
    }

    private IMCustomModel() {
        // The proxy is built once here, so every call shares it.
        api = RxNet.create(Api.class);
    }

    public Single<ChatLimitInfo> getChatLimit() {
        // The uid is read each time getChatLimit runs, not once when the model is built, so a
        // change of user is picked up.
        return api.getChatLimit(AuthModel.get().getCurrentUid())
                .compose(RxHelper.handleCommon());
    }

    private interface Api {
        /**
         * Issues GET user/chat/limit with the uid as a query value, and the raw response still
         * wraps the payload in ServiceResult.
         */
        @GET("user/chat/limit")
        Single<ServiceResult<ChatLimitInfo>> getChatLimit(@Query("uid") long uid);
    }
}
