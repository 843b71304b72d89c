/*
 * Wraps the room background endpoints: the store list by category, a user's owned list, the
 * backgrounds usable in a room, and the buy, use, cancel and give actions. A lazily created
 * singleton holds one Api proxy built by RxNet. The three reads, use and cancel return the
 * ServiceResult wrapper itself after RxHelper.handleSchAndExce. Buy and give turn it into a String
 * with handleStringData and then apply handleSchedulers. Every write sends AuthModel's current uid
 * and ticket, read at call time.
 */
package com.minevo.xchat_android_core.decoration.backgroud;

import com.minevo.xchat_android_core.auth.AuthModel;
import com.minevo.xchat_android_core.base.BaseModel;
import com.minevo.xchat_android_core.bean.response.ServiceResult;
import com.minevo.xchat_android_core.decoration.backgroud.bean.BgInfo;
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
 * 房间背景: 商城、我的背景、购买、使用/取消、赠送
 */
public class BackgroundModel extends BaseModel {

    private static volatile BackgroundModel instance;
    private final Api api;

    public static BackgroundModel get() {
        if (instance == null) {
            synchronized (BackgroundModel.class) {
                if (instance == null) {
                    instance = new BackgroundModel();
                }
            }
        }
        return instance;
    }

    private BackgroundModel() {
        // Created once in the private constructor, so all calls share one proxy, and get() is the
        // only way to obtain the model.
        api = RxNet.create(Api.class);
    }

    /** 商城里某个分类的背景 */
    public Single<ServiceResult<List<BgInfo>>> getBgList(String categoryId, String page, String pageSize) {
        // The page and pageSize strings are sent unchanged as query values, and no paging
        // arithmetic happens here.
        return api.getBgList(categoryId, page, pageSize)
                .compose(RxHelper.handleSchAndExce());
    }

    /** 用户拥有的背景 */
    public Single<ServiceResult<List<BgInfo>>> getBgListByUser(String uid) {
        // The uid here is the caller's argument, not AuthModel's current uid, so a list for a uid
        // other than the signed-in one can be requested.
        return api.getBgListByUser(uid)
                .compose(RxHelper.handleSchAndExce());
    }

    /** 房间里可以使用的背景 */
    public Single<ServiceResult<List<BgInfo>>> getBgListCanUse(String roomUid) {
        // roomUid selects the room, and the signed-in uid is not sent on this read.
        return api.getBgListCanUse(roomUid)
                .compose(RxHelper.handleSchAndExce());
    }

    public Single<String> buyBg(String bgId) {
        // Sends the signed-in uid and ticket with the background id, and the caller receives only
        // the resulting String.
        return api.buyBg(AuthModel.get().getCurrentUid(), bgId, AuthModel.get().getTicket())
                .compose(RxHelper.handleStringData())
                .compose(RxHelper.handleSchedulers());
    }

    public Single<ServiceResult<String>> userBg(String roomUid, String bgId) {
        // Calls the use endpoint for bgId in roomUid and hands back the ServiceResult as is, so
        // the caller reads its code and message.
        return api.useBg(AuthModel.get().getCurrentUid(), roomUid, bgId, AuthModel.get().getTicket())
                .compose(RxHelper.handleSchAndExce());
    }

    public Single<ServiceResult<String>> cancelBg(String roomUid, String bgId) {
        // Takes the same four fields as userBg but targets the cancel endpoint.
        return api.cancelBg(AuthModel.get().getCurrentUid(), roomUid, bgId, AuthModel.get().getTicket())
                .compose(RxHelper.handleSchAndExce());
    }

    public Single<String> sendBg(String bgId, String targetUid) {
        // The public method takes bgId and then targetUid, while the Api takes targetUid and then
        // bgId. Swapping the arguments in this call would post each id under the other's name.
        return api.sendBg(AuthModel.get().getCurrentUid(), targetUid, bgId, AuthModel.get().getTicket())
                .compose(RxHelper.handleStringData())
                .compose(RxHelper.handleSchedulers());
    }

    private interface Api {
        @GET("background/store/list")
        Single<ServiceResult<List<BgInfo>>> getBgList(@Query("categoryId") String categoryId,
                                                      @Query("page") String page,
                                                      @Query("pageSize") String pageSize);

        @GET("background/my/list")
        Single<ServiceResult<List<BgInfo>>> getBgListByUser(@Query("uid") String uid);

        @GET("background/room/list")
        Single<ServiceResult<List<BgInfo>>> getBgListCanUse(@Query("roomUid") String roomUid);

        @FormUrlEncoded
        @POST("background/buy")
        Single<ServiceResult<String>> buyBg(@Field("uid") long uid,
                                            @Field("bgId") String bgId,
                                            @Field("ticket") String ticket);

        @FormUrlEncoded
        @POST("background/use")
        Single<ServiceResult<String>> useBg(@Field("uid") long uid,
                                            @Field("roomUid") String roomUid,
                                            @Field("bgId") String bgId,
                                            @Field("ticket") String ticket);

        @FormUrlEncoded
        @POST("background/cancel")
        Single<ServiceResult<String>> cancelBg(@Field("uid") long uid,
                                               @Field("roomUid") String roomUid,
                                               @Field("bgId") String bgId,
                                               @Field("ticket") String ticket);

        /**
         * Give sends both the giver's uid and the receiver's targetUid as separate form fields.
         */
        @FormUrlEncoded
        @POST("background/give")
        Single<ServiceResult<String>> sendBg(@Field("uid") long uid,
                                             @Field("targetUid") String targetUid,
                                             @Field("bgId") String bgId,
                                             @Field("ticket") String ticket);
    }
}
