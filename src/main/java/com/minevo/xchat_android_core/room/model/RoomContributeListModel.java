/*
 * Fetches a voice room's contribution rankings from the server, always for the room currently held
 * in AvRoomDataManager. Both calls first check that a current room exists; if not, they return a
 * failed Single and send no request. Otherwise the room uid is sent as a string query parameter.
 * The summary call and the paged call finish with different Rx transformers.
 */
package com.minevo.xchat_android_core.room.model;

import com.minevo.xchat_android_core.base.BaseModel;
import com.minevo.xchat_android_core.bean.response.ServiceResult;
import com.minevo.xchat_android_core.manager.AvRoomDataManager;
import com.minevo.xchat_android_core.room.bean.RoomContributeDataInfo;
import com.minevo.xchat_android_core.room.model.inteface.IRoomContributeListModel;
import com.minevo.xchat_android_core.utils.net.RxHelper;
import com.minevo.xchat_android_library.rxnet.RxNet;

import io.reactivex.rxjava3.core.Single;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * <p> 房间贡献 数据层实现类
 *
 */
public class RoomContributeListModel extends BaseModel implements IRoomContributeListModel {

    /**
     * Built once, when the singleton is created, so every call shares this one Retrofit proxy.
     */
    private Api api = RxNet.create(Api.class);

    public static RoomContributeListModel get() {
        return RoomContributeListModelHolder.instance;
    }

    /**
     * The holder class is loaded only on the first get() call, so the instance is created lazily,
     * and JVM class initialization creates it once even with concurrent callers.
     */
    private static class RoomContributeListModelHolder {
        public static RoomContributeListModel instance = new RoomContributeListModel();
    }

    @Override
    public Single<ServiceResult<RoomContributeDataInfo>> getRankingSummary() {
        if (AvRoomDataManager.get().mCurrentRoomInfo == null) {
            // The failure reaches the subscriber through onError; nothing is thrown to the caller
            // of this method.
            return Single.error(new Throwable("当前房间信息为null"));
        }
        long roomUid = AvRoomDataManager.get().mCurrentRoomInfo.getUid();
        return api.getRankingSummary(String.valueOf(roomUid))
                .compose(new Transformer<>());
    }

    @Override
    public Single<ServiceResult<RoomContributeDataInfo>> getSingleRoomRanking(int page, String rankingTimeType) {
        if (AvRoomDataManager.get().mCurrentRoomInfo == null) {
            // Same guard as the summary call: with no current room the caller gets an error Single
            // instead of a request.
            return Single.error(new Throwable("当前房间信息为null"));
        }
        long roomUid = AvRoomDataManager.get().mCurrentRoomInfo.getUid();
        // The page is passed through unchanged, and the page size is fixed at 10 per request.
        return api.getSingleRoomContributeRanking(String.valueOf(roomUid),page,10,rankingTimeType)
                .compose(RxHelper.handleSchedulers());
    }


    interface Api {
        /**
         * @param roomId 房间id
         */
        @GET("/room/rankings/summary")
        Single<ServiceResult<RoomContributeDataInfo>> getRankingSummary(@Query("roomUid") String roomId);

        @GET("/room/rankings")
        Single<ServiceResult<RoomContributeDataInfo>> getSingleRoomContributeRanking(@Query("roomUid") String roomId, @Query("page") int page, @Query("pageSize") int pageSize,
                                                                                         @Query("type") String rankingTimeType);
    }
}
