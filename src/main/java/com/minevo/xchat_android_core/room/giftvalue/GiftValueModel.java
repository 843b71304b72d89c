/*
 * Wraps the room gift value HTTP endpoints as RxJava Singles, each keyed by the current room's uid
 * from AvRoomDataManager. The seat change and open/close calls pass through
 * RxHelper.handleIgnoreData and return a String. The clear and full-fetch calls pass through
 * RxHelper.handleCommon and return a RoomGiftValue snapshot. The class also holds one version
 * timestamp, which GiftValueMrg reads and writes to drop stale snapshots. One shared instance is
 * reached through get().
 */
package com.minevo.xchat_android_core.room.giftvalue;

import com.minevo.xchat_android_core.base.BaseModel;
import com.minevo.xchat_android_core.bean.response.ServiceResult;
import com.minevo.xchat_android_core.manager.AvRoomDataManager;
import com.minevo.xchat_android_core.room.giftvalue.bean.RoomGiftValue;
import com.minevo.xchat_android_core.utils.net.RxHelper;
import com.minevo.xchat_android_library.rxnet.RxNet;
import com.minevo.xchat_android_library.utils.AccountConverter;

import io.reactivex.rxjava3.core.Single;

import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Field;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class GiftValueModel extends BaseModel implements IGiftValueModel {
    /**
     * Retrofit proxy built once per instance; since instances come only from the Helper holder,
     * every call shares this one.
     */
    private final Api api = RxNet.create(Api.class);
    /**
     * currentTime of the last snapshot accepted, starting at 0; GiftValueMrg drops checked
     * snapshots whose currentTime is not above this.
     */
    private long currentTimeVersion;

    /**
     * Lazy holder idiom: INSTANCE is created when Helper is first loaded, on the first get(), and
     * JVM class initialization makes that happen once.
     */
    public static GiftValueModel get() {
        return GiftValueModel.Helper.INSTANCE;
    }

    /**
     * 上麦
     */
    @Override
    public Single<String> upMic(long micUid, int position) {
        // The room uid is read when upMic is called, not when the returned Single is subscribed,
        // so a Single built before a room switch still targets the old room.
        return api.upMic(AvRoomDataManager.get().getRoomUid(), micUid, position)
                .compose(RxHelper.handleIgnoreData());
    }

    /**
     * 下麦
     */
    @Override
    public Single<String> downMic(int position, String micUid) {
        // The user arrives here as an account string and is converted to a numeric uid before the
        // request, unlike upMic, which takes the uid directly.
        return api.downMic(AvRoomDataManager.get().getRoomUid(), AccountConverter.toUid(micUid), position)
                .compose(RxHelper.handleIgnoreData());
    }

    /**
     * 关闭开启房间礼物值
     */
    @Override
    public Single<String> openGiftValue(boolean isOpenGiftValue) {
        // Both endpoints share one response type, so a single compose covers either branch.
        Single<ServiceResult<com.google.gson.JsonObject>> single = null;
        long roomUid = AvRoomDataManager.get().getRoomUid();
        if (isOpenGiftValue) {
            single = api.open(roomUid);
        } else {
            single = api.close(roomUid);
        }

        return single.compose(RxHelper.handleIgnoreData());
    }


    /**
     * 清空单个麦位礼物值
     */
    @Override
    public Single<RoomGiftValue> clearSingleMicValue(long micUid) {
        // Clearing returns the room's updated snapshot, which handleCommon unwraps from
        // ServiceResult.
        long roomUid = AvRoomDataManager.get().getRoomUid();
        return api.clearSingleMicValue(roomUid, micUid).compose(RxHelper.handleCommon());
    }

    /**
     * 全量同步房间礼物值
     */
    @Override
    public Single<RoomGiftValue> getAll() {
        long roomUid = AvRoomDataManager.get().getRoomUid();
        // Fetches the full snapshot of every seat's value for the current room. It is the only
        // call here whose roomUid uses @Query instead of @Field.
        return api.getAll(roomUid).compose(RxHelper.handleCommon());
    }

    /**
     * 获取version
     */
    @Override
    public long getCurrentTimeVersion() {
        return currentTimeVersion;
    }

    /**
     * Stores the value without comparing it; the newer-than check lives in
     * GiftValueMrg.updateRoomGiftValue.
     */
    @Override
    public void setCurrentTimeVersion(long currentTimeVersion) {
        this.currentTimeVersion = currentTimeVersion;
    }

    /**
     * Retrofit service for the gift value endpoints. Every call except getAll names its arguments
     * with @Field.
     */
    interface Api {
        @FormUrlEncoded
        @POST("/room/gift/value/up/mic")
        Single<ServiceResult<com.google.gson.JsonObject>> upMic(@Field("roomUid") long roomUid,
                                                @Field("micUid") long micUid,
                                                @Field("position") int position);

        @FormUrlEncoded
        @POST("/room/gift/value/down/mic")
        Single<ServiceResult<com.google.gson.JsonObject>> downMic(@Field("roomUid") long roomUid,
                                                  @Field("micUid") long micUid,
                                                  @Field("position") int position);

        @FormUrlEncoded
        @POST("/room/gift/value/open")
        Single<ServiceResult<com.google.gson.JsonObject>> open(@Field("roomUid") long roomUid);

        @FormUrlEncoded
        @POST("/room/gift/value/close")
        Single<ServiceResult<com.google.gson.JsonObject>> close(@Field("roomUid") long roomUid);

        @FormUrlEncoded
        @POST("/room/gift/value/clean")
        Single<ServiceResult<RoomGiftValue>> clearSingleMicValue(@Field("roomUid") long roomUid, @Field("micUid") long micUid);

        @GET("/room/gift/value/get")
        Single<ServiceResult<RoomGiftValue>> getAll(@Query("roomUid") long roomUid);

    }

    /**
     * Holder class for the lazy singleton used by get().
     */
    private static final class Helper {
        public static final GiftValueModel INSTANCE = new GiftValueModel();
    }
}
