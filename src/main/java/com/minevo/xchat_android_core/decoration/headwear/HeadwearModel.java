/*
 * Wraps the headwear endpoints: store list, owned list, buy or renew, wear and give. A lazily
 * created singleton owns one Api proxy built by RxNet. Both lists take the uid from the caller and
 * return the ServiceResult wrapper after RxHelper.handleSchAndExce. Buy, wear and give turn the
 * result into a String with handleStringData and handleSchedulers, and they send AuthModel's
 * current uid and ticket, read at call time.
 */
package com.minevo.xchat_android_core.decoration.headwear;

import com.minevo.xchat_android_core.auth.AuthModel;
import com.minevo.xchat_android_core.base.BaseModel;
import com.minevo.xchat_android_core.bean.response.ServiceResult;
import com.minevo.xchat_android_core.decoration.headwear.bean.HeadWearInfo;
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
 * 头饰: 商城、我的头饰、购买/续费、佩戴、赠送
 */
public class HeadwearModel extends BaseModel {

    private static volatile HeadwearModel instance;
    private final Api api;

    public static HeadwearModel get() {
        if (instance == null) {
            synchronized (HeadwearModel.class) {
                if (instance == null) {
                    instance = new HeadwearModel();
                }
            }
        }
        return instance;
    }

    private HeadwearModel() {
        // Built once, so all five calls share this proxy.
        api = RxNet.create(Api.class);
    }

    public Single<ServiceResult<List<HeadWearInfo>>> getStoreHeadWearList(long uid, String page, String pageSize) {
        // The store list is paged by the page and pageSize strings, which are passed through
        // unchanged.
        return api.getStoreHeadWearList(uid, page, pageSize)
                .compose(RxHelper.handleSchAndExce());
    }

    public Single<ServiceResult<List<HeadWearInfo>>> getHeadWearList(long uid) {
        // The uid is the caller's, so the list need not belong to the signed-in user.
        return api.getHeadWearList(uid)
                .compose(RxHelper.handleSchAndExce());
    }

    /**
     * @param type 1 购买, 2 续费
     */
    public Single<String> buyHeadWear(long headwearId, String type) {
        // The type is a String sent as is, so "2" posts type=2 to the same buy endpoint, and no
        // check is made that it is 1 or 2.
        return api.buyHeadWear(AuthModel.get().getCurrentUid(), headwearId, type, AuthModel.get().getTicket())
                .compose(RxHelper.handleStringData())
                .compose(RxHelper.handleSchedulers());
    }

    /**
     * headwearId is a String here but a long in buyHeadWear, matching the Api signatures.
     */
    public Single<String> userMyHeadWear(String headwearId) {
        return api.useHeadWear(AuthModel.get().getCurrentUid(), headwearId, AuthModel.get().getTicket())
                .compose(RxHelper.handleStringData())
                .compose(RxHelper.handleSchedulers());
    }

    public Single<String> sendHeadWear(String headwearId, String targetUid) {
        // The public method takes headwearId first, while the Api takes targetUid first. Keep that
        // swap in step when editing either signature.
        return api.sendHeadWear(AuthModel.get().getCurrentUid(), targetUid, headwearId, AuthModel.get().getTicket())
                .compose(RxHelper.handleStringData())
                .compose(RxHelper.handleSchedulers());
    }

    private interface Api {
        @GET("headwear/store/list")
        Single<ServiceResult<List<HeadWearInfo>>> getStoreHeadWearList(@Query("uid") long uid,
                                                                        @Query("page") String page,
                                                                        @Query("pageSize") String pageSize);

        @GET("headwear/my/list")
        Single<ServiceResult<List<HeadWearInfo>>> getHeadWearList(@Query("uid") long uid);

        /**
         * The form body carries uid, headwearId, type and ticket, and buying and renewing differ
         * only by type.
         */
        @FormUrlEncoded
        @POST("headwear/buy")
        Single<ServiceResult<String>> buyHeadWear(@Field("uid") long uid,
                                                  @Field("headwearId") long headwearId,
                                                  @Field("type") String type,
                                                  @Field("ticket") String ticket);

        @FormUrlEncoded
        @POST("headwear/use")
        Single<ServiceResult<String>> useHeadWear(@Field("uid") long uid,
                                                  @Field("headwearId") String headwearId,
                                                  @Field("ticket") String ticket);

        /**
         * Give posts the giver's uid, the targetUid and the headwear id, all as separate form
         * fields.
         */
        @FormUrlEncoded
        @POST("headwear/give")
        Single<ServiceResult<String>> sendHeadWear(@Field("uid") long uid,
                                                   @Field("targetUid") String targetUid,
                                                   @Field("headwearId") String headwearId,
                                                   @Field("ticket") String ticket);
    }
}
