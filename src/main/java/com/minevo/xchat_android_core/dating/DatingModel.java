/*
 * Reads the current pinned broadcast and the broadcast templates for a gender, and posts a paid
 * pinned broadcast. A lazily created singleton owns one Api proxy built by RxNet. Both reads go
 * through RxHelper.handleCommon, which turns ServiceResult<T> into T. The send attaches the
 * current uid and ticket from AuthModel, unwraps the string result with handleStringData and then
 * applies handleSchedulers, a step the reads do not take.
 */
package com.minevo.xchat_android_core.dating;

import com.minevo.xchat_android_core.auth.AuthModel;
import com.minevo.xchat_android_core.base.BaseModel;
import com.minevo.xchat_android_core.bean.response.ServiceResult;
import com.minevo.xchat_android_core.dating.bean.BroadCastMessage;
import com.minevo.xchat_android_core.utils.net.RxHelper;
import com.minevo.xchat_android_library.rxnet.RxNet;

import java.util.List;

import io.reactivex.rxjava3.core.Single;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 交友广播: 置顶广播、广播模板
 */
public class DatingModel extends BaseModel {

    private static volatile DatingModel instance;
    private final Api api;

    public static DatingModel get() {
        if (instance == null) {
            synchronized (DatingModel.class) {
                if (instance == null) {
                    instance = new DatingModel();
                }
            }
        }
        return instance;
    }

    private DatingModel() {
        api = RxNet.create(Api.class);
    }

    /** 当前置顶的广播 */
    public Single<BroadCastMessage> getTopMessage() {
        // Returns the BroadCastMessage payload itself rather than the ServiceResult wrapper,
        // because handleCommon strips the wrapper.
        return api.getTopMessage().compose(RxHelper.handleCommon());
    }

    /** 按性别取广播模板 */
    public Single<List<String>> getBroadcastTemplates(int gender) {
        // Gender is passed straight through as a query value, and no range check is made here.
        return api.getBroadcastTemplates(gender).compose(RxHelper.handleCommon());
    }

    /** 发送置顶广播(花费金币) */
    public Single<String> sendTopBroadcast(String msg, String content) {
        // The uid and ticket are read from AuthModel when the call is made, so the request carries
        // whichever user is current at that moment.
        return api.sendTopBroadcast(AuthModel.get().getCurrentUid(), msg, content, AuthModel.get().getTicket())
                .compose(RxHelper.handleStringData())
                .compose(RxHelper.handleSchedulers());
    }

    private interface Api {
        @GET("broadcast/top")
        Single<ServiceResult<BroadCastMessage>> getTopMessage();

        @GET("broadcast/templates")
        Single<ServiceResult<List<String>>> getBroadcastTemplates(@Query("gender") int gender);

        @FormUrlEncoded
        @POST("broadcast/top/send")
        Single<ServiceResult<String>> sendTopBroadcast(@Field("uid") long uid,
                                                       @Field("msg") String msg,
                                                       @Field("content") String content,
                                                       @Field("ticket") String ticket);
    }
}
