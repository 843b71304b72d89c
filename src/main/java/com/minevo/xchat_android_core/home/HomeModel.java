/*
 * Wraps the home-screen HTTP endpoints in a lazily created singleton whose private constructor
 * builds the Api proxy through RxNet once. Each public method calls one endpoint and returns an
 * RxJava Single. Most methods pass the ServiceResult envelope through RxHelper.handleBeanData,
 * which by its types turns ServiceResult<T> into T, and through RxHelper.handleSchedulers.
 * getMainDataByTab and commitFeedback unwrap the envelope themselves with flatMap. Calls that need
 * the user read the current uid, and for feedback the ticket, from AuthModel when the method is
 * called, not when the returned Single is subscribed.
 */
package com.minevo.xchat_android_core.home;

import com.orhanobut.logger.Logger;
import com.minevo.xchat_android_core.auth.AuthModel;
import com.minevo.xchat_android_core.base.BaseModel;
import com.minevo.xchat_android_core.bean.response.ServiceResult;
import com.minevo.xchat_android_core.home.bean.BannerInfo;
import com.minevo.xchat_android_core.home.bean.HomeInfo;
import com.minevo.xchat_android_core.home.bean.HomeRoom;
import com.minevo.xchat_android_core.home.bean.RecommendRoom;
import com.minevo.xchat_android_core.home.bean.TabInfo;
import com.minevo.xchat_android_core.utils.net.RxHelper;
import com.minevo.xchat_android_library.rxnet.RxNet;

import io.reactivex.rxjava3.core.Single;

import java.util.ArrayList;
import java.util.List;

import retrofit2.http.POST;
import retrofit2.http.Query;

public class HomeModel extends BaseModel {

    /**
     * Proxy created once in the constructor and shared by every request method of the singleton.
     */
    private Api api;
    /**
     * volatile so that a thread passing the unlocked null check in get() sees a fully constructed
     * instance.
     */
    private volatile static HomeModel instance;

    private HomeModel() {
        api = RxNet.create(Api.class);
    }

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check stops two threads that both saw null from building two models.
     */
    public static HomeModel get() {
        if (instance == null) {
            synchronized (HomeModel.class) {
                if (instance == null) {
                    instance = new HomeModel();
                }
            }
        }

        return instance;
    }

    /**
     * 获取首页Tab列表
     */
    public Single<ArrayList<TabInfo>> getMainTabData() {
        // Here the schedulers are composed before the envelope is unwrapped, the reverse of the
        // other methods; doOnError only logs, so the error still reaches subscribers.
        return api.getMainTabList()
                .compose(RxHelper.handleSchedulers())
                .compose(RxHelper.handleBeanData())
                .doOnError(throwable -> Logger.e("获取首页Tab失败......"));
    }

    /**
     * 首页热门列表
     */
    public Single<HomeInfo> getHomeData(int pageNum, int pageSize) {
        // Page arguments go out as strings, e.g. pageNum 1 and pageSize 20 become the query values
        // "1" and "20"; the uid is fixed at the moment this method runs.
        return api.getMainHotData(
                String.valueOf(AuthModel.get().getCurrentUid()),
                String.valueOf(pageNum),
                String.valueOf(pageSize))
                .compose(RxHelper.<HomeInfo>handleBeanData())
                .compose(RxHelper.<HomeInfo>handleSchedulers());
    }

    /**
     * 热门房间Banner
     */
    public Single<List<BannerInfo>> getHotRoomBanner() {
        return api.getHotRoomBanner()
                .compose(RxHelper.<List<BannerInfo>>handleBeanData())
                .compose(RxHelper.<List<BannerInfo>>handleSchedulers());
    }

    /**
     * 获取单人主播列表
     */
    public Single<List<HomeRoom>> getSingleAnchorList() {
        return api.getSingleAnchorList()
                .compose(RxHelper.<List<HomeRoom>>handleBeanData())
                .compose(RxHelper.<List<HomeRoom>>handleSchedulers());
    }

    /**
     * 获取更多单人主播列表
     */
    public Single<List<HomeRoom>> getMoreSingleAnchorList() {
        return api.getMoreSingleAnchorList()
                .compose(RxHelper.<List<HomeRoom>>handleBeanData())
                .compose(RxHelper.<List<HomeRoom>>handleSchedulers());
    }

    public Single<RecommendRoom> getRecommendRoom() {
        return api.getRecommendRoom()
                .compose(RxHelper.<RecommendRoom>handleBeanData())
                .compose(RxHelper.<RecommendRoom>handleSchedulers());
    }

    public Single<List<HomeRoom>> getMainDataByTab(int tabId, int pageNum, int pageSize) {
        return api.getMainDataByTab(String.valueOf(tabId), String.valueOf(pageNum), String.valueOf(pageSize))
                .flatMap(listServiceResult -> {
                    // A successful result with null data becomes an empty list, so subscribers get
                    // a list on every success; a failed result becomes an error carrying the
                    // server message.
                    if (listServiceResult.isSuccess()) {
                        if (listServiceResult.getData() == null) {
                            return Single.<List<HomeRoom>>just(new ArrayList<>());
                        } else {
                            return Single.just(listServiceResult.getData());
                        }
                    } else {
                        return Single.error(new Throwable(listServiceResult.getMessage()));
                    }
                })
                .compose(RxHelper.<List<HomeRoom>>handleSchedulers());
    }

    /**
     * 提交用户反馈
     */
    public Single<String> commitFeedback(String feedbackDesc, String concat) {
        // The concat argument is sent as the contact query. On success a fixed confirmation string
        // is emitted instead of any response data, and a failure emits an error with the server
        // message.
        return api.commitFeedback(String.valueOf(AuthModel.get().getCurrentUid()), feedbackDesc, concat, AuthModel.get().getTicket())
                .flatMap(serviceResult -> {
                    if (serviceResult.isSuccess()) {
                        return Single.just("反馈成功");
                    } else {
                        return Single.error(new Throwable(serviceResult.getMessage()));
                    }
                })
                .compose(RxHelper.<String>handleSchedulers());
    }

    /**
     * Retrofit endpoint declarations, each wrapping its response in ServiceResult; paths starting
     * with a slash resolve from the host root, the others against the base URL's path.
     */
    interface Api {

        /**
         * 获取Tab
         */
        @retrofit2.http.GET("/room/tag/top")
        Single<ServiceResult<ArrayList<TabInfo>>> getMainTabList();

        /**
         * 获取热门数据
         */
        @retrofit2.http.GET("/home/v2/hotindex")
        Single<ServiceResult<HomeInfo>> getMainHotData(@Query("uid") String uid,
                                                            @Query("pageNum") String pageNum,
                                                            @Query("pageSize") String pageSize);

        /**
         * 热门房间Banner
         */
        @retrofit2.http.GET("banner/rank/list")
        Single<ServiceResult<List<BannerInfo>>> getHotRoomBanner();

        /**
         * 获取单人主播列表
         */
        @retrofit2.http.GET("/single/broadcast/getMainPopularityAnchorList")
        Single<ServiceResult<List<HomeRoom>>> getSingleAnchorList();

        /**
         * 获取更多单人主播列表
         */
        @retrofit2.http.GET("/single/broadcast/morePopularityAnchorList")
        Single<ServiceResult<List<HomeRoom>>> getMoreSingleAnchorList();

        /**
         * 获取推荐房间
         */
        @retrofit2.http.GET("/match/room/queryRoom")
        Single<ServiceResult<RecommendRoom>> getRecommendRoom();

        /**
         * 根据tabId获取列表数据
         */
        @POST("home/v2/tagindex")
        Single<ServiceResult<List<HomeRoom>>> getMainDataByTab(@Query("tagId") String tagId,
                @Query("pageNum") String pageNum,
                @Query("pageSize") String pageSize);

        /**
         * 用户意见反馈
         */
        @POST("/feedback")
        Single<ServiceResult> commitFeedback(
                @Query("uid") String uid,
                @Query("feedbackDesc") String feedbackDesc,
                @Query("contact") String contact,
                @Query("ticket") String ticket);
    }
}
