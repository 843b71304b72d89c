/*
 * Singleton that fetches one room's charm ranking page from the server through a Retrofit proxy
 * built once, in the private constructor.
 */
package com.minevo.xchat_android_core.room.model;

import com.minevo.xchat_android_core.base.BaseModel;
import com.minevo.xchat_android_core.bean.response.ServiceResult;
import com.minevo.xchat_android_core.room.bean.RoomContributeDataInfo;
import com.minevo.xchat_android_core.room.model.inteface.IRoomCharmModel;
import com.minevo.xchat_android_core.utils.net.RxHelper;
import com.minevo.xchat_android_library.rxnet.RxNet;

import io.reactivex.rxjava3.core.Single;

import retrofit2.http.GET;
import retrofit2.http.Query;

public class RoomCharmModel extends BaseModel implements IRoomCharmModel{

    /**
     * Set only by the constructor, so the single instance always holds one proxy.
     */
    private Api api;

    private RoomCharmModel() {
        api = RxNet.create(Api.class);
    }

    /**
     * The holder class is loaded on the first call to get, so the instance is created lazily and
     * only once, through JVM class initialization.
     */
    public static IRoomCharmModel get() {
        return RoomCharmModel.InstanceHolder.instance;
    }

    private static class InstanceHolder {
        public static IRoomCharmModel instance = new RoomCharmModel();
    }

    /**
     * 获取房间魅力值榜
     */
    @Override
    public Single<ServiceResult<RoomContributeDataInfo>> getRoomCharmList(String roomUid,int page, int pageSize, String type){
        // Paging values and type go through unchanged, and the ServiceResult is returned without
        // unwrapping, so callers check its success themselves.
        return api.getSingleRoomContributeRanking(roomUid, page, pageSize, type)
                .compose(RxHelper.handleSchedulers());
    }

    /**
     * Private, so this endpoint is reached only through getRoomCharmList.
     */
    private interface Api{
        /**
         * 单个房间魅力榜
         */
        @GET("room/recive/rankings")
        Single<ServiceResult<RoomContributeDataInfo>> getSingleRoomContributeRanking(@Query("roomUid") String roomUid, @Query("page") int page, @Query("pageSize") int pageSize, @Query("type") String type);

    }
}
