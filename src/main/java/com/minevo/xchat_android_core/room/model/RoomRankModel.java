/*
 * Fetches the in-room ranking boards (half-hour, anchor by date type, anchor monthly and week
 * star) through one Retrofit proxy held by a lazily created singleton. Each method composes
 * RxHelper.handleBeanData(), which changes the stream from ServiceResult<T> to T, and then
 * RxHelper.handleSchedulers(). Callers therefore receive the bare data object or list, not the
 * response wrapper. No call here reads shared room state; the room or user uid comes in as an
 * argument.
 */
package com.minevo.xchat_android_core.room.model;

import com.minevo.xchat_android_core.base.BaseModel;
import com.minevo.xchat_android_core.bean.response.ServiceResult;
import com.minevo.xchat_android_core.room.bean.RoomRankHalfHourDataInfo;
import com.minevo.xchat_android_core.room.bean.RoomRankWeekStarDataInfo;
import com.minevo.xchat_android_core.room.model.inteface.IRoomRankModel;
import com.minevo.xchat_android_core.utils.net.RxHelper;
import com.minevo.xchat_android_library.rxnet.RxNet;

import io.reactivex.rxjava3.core.Single;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 房间内的榜单实现类
 *
 */

public class RoomRankModel extends BaseModel implements IRoomRankModel {

    private Api api = RxNet.create(Api.class);

    /**
     * Private, so get() is the only way to obtain an instance.
     */
    private RoomRankModel() { }

    public static IRoomRankModel get() {

        return InstanceHolder.instance;
    }

    private static class InstanceHolder {

        public static IRoomRankModel instance = new RoomRankModel();
    }

    @Override
    public Single<RoomRankHalfHourDataInfo> getRoomRankHalfHourList(long currentRoomUid) {
        return api.getRoomRankHalfHourList(currentRoomUid).compose(RxHelper.handleBeanData())
                .compose(RxHelper.handleSchedulers());
    }

    @Override
    public Single<RoomRankHalfHourDataInfo> getRoomRankAnchorList(int dateType) {
        // The anchor board reuses the half-hour data type; dateType is sent unchanged as the
        // datetype query value.
        return api.getRoomRankAnchorList(dateType).compose(RxHelper.handleBeanData())
                .compose(RxHelper.handleSchedulers());
    }

    @Override
    public Single<RoomRankHalfHourDataInfo> getRoomRankAnchorMonthList(long currentRoomUid) {
        return api.getRoomRankAnchorMonthList(currentRoomUid).compose(RxHelper.handleBeanData())
                .compose(RxHelper.handleSchedulers());
    }

    @Override
    public Single<List<RoomRankWeekStarDataInfo>> getRoomRankWeekStarList(long uid) {
        // Unlike the other boards, the payload here is a list, so handleBeanData yields
        // List<RoomRankWeekStarDataInfo>.
        return api.getRoomRankWeekStarList(uid).compose(RxHelper.handleBeanData())
                .compose(RxHelper.handleSchedulers());
    }

    /**
     * Retrofit resolves paths without a leading slash against the base URL's path, while paths
     * starting with '/' replace that path. If the base URL has a path prefix, the two groups here
     * reach different locations.
     */
    private interface Api {

        @GET("allrank/room/halfHour")
        Single<ServiceResult<RoomRankHalfHourDataInfo>> getRoomRankHalfHourList(@Query("currentRoomUid") long currentRoomUid);

        @GET("/room/anchor/rank")
        Single<ServiceResult<RoomRankHalfHourDataInfo>> getRoomRankAnchorList(@Query("datetype") int dateType);

        @GET("/room/monthRank")
        Single<ServiceResult<RoomRankHalfHourDataInfo>> getRoomRankAnchorMonthList(@Query("roomUid") long currentRoomUid);

        /**
         * 获取周星当前周的榜单
         */
        @GET("weekStar/getRankListInRoom")
        Single<ServiceResult<List<RoomRankWeekStarDataInfo>>> getRoomRankWeekStarList(@Query("uid") long uid);
    }

}
