/*
 * Singleton that wraps three HTTP endpoints in a Retrofit interface built by RxNet, each returning
 * an RxJava Single. The two GET calls pass results through RxHelper.handleCommon(), while the POST
 * applies handleStringData() and then handleSchedulers(). The backpack and apply calls take the
 * current uid from AuthModel, and the apply call also sends the login ticket.
 */
package com.minevo.xchat_android_core.recommend;

import com.minevo.xchat_android_core.auth.AuthModel;
import com.minevo.xchat_android_core.base.BaseModel;
import com.minevo.xchat_android_core.bean.response.ServiceResult;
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
 * 推荐位卡: 背包里的卡、某时段剩余推荐位、使用卡
 */
public class RecommendModel extends BaseModel {

    /**
     * Declared volatile so that double-checked locking in get() publishes a fully built instance.
     */
    private static volatile RecommendModel instance;
    private final Api api;

    public static RecommendModel get() {
        if (instance == null) {
            synchronized (RecommendModel.class) {
                if (instance == null) {
                    instance = new RecommendModel();
                }
            }
        }
        return instance;
    }

    private RecommendModel() {
        // The API proxy is created once with the singleton and reused for every call.
        api = RxNet.create(Api.class);
    }

    public Single<List<RecommendCard>> backpackRecommend(int type, int page, int pageSize) {
        // The uid is read from AuthModel on each call; type, page and pageSize are passed straight
        // through as query parameters.
        return api.backpackRecommend(AuthModel.get().getCurrentUid(), type, page, pageSize)
                .compose(RxHelper.handleCommon());
    }

    /** 选中时段剩余的推荐位 */
    public Single<String> getStockRecommend(long time) {
        // Sends only the time, with no uid or ticket.
        return api.getStockRecommend(time).compose(RxHelper.handleCommon());
    }

    public Single<String> applyRecommend(long validStartTime, long validEndTime, long useTime) {
        // Sends both validity bounds and the chosen use time as form fields, together with the uid
        // and ticket read at call time.
        return api.applyRecommend(AuthModel.get().getCurrentUid(), validStartTime, validEndTime, useTime,
                AuthModel.get().getTicket())
                .compose(RxHelper.handleStringData())
                .compose(RxHelper.handleSchedulers());
    }

    private interface Api {
        @GET("recommend/backpack")
        Single<ServiceResult<List<RecommendCard>>> backpackRecommend(@Query("uid") long uid,
                                                                     @Query("type") int type,
                                                                     @Query("page") int page,
                                                                     @Query("pageSize") int pageSize);

        @GET("recommend/stock")
        Single<ServiceResult<String>> getStockRecommend(@Query("time") long time);

        @FormUrlEncoded
        @POST("recommend/apply")
        Single<ServiceResult<String>> applyRecommend(@Field("uid") long uid,
                                                     @Field("validStartTime") long validStartTime,
                                                     @Field("validEndTime") long validEndTime,
                                                     @Field("useTime") long useTime,
                                                     @Field("ticket") String ticket);
    }
}
