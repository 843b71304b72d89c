/*
 * Client for the egg-machine endpoints: open status, key balance, prize pool, draw history and the
 * draw itself. A lazy holder class creates the single instance, and with it the Retrofit proxy, on
 * the first get(). Every call applies RxHelper.handleSchedulers. Status and key lookups are then
 * unwrapped by handleBeanData, prize calls return the raw ServiceResult, and twistEggs checks the
 * result itself and turns known codes into typed exceptions. Uid, room and ticket are read from
 * AuthModel, UserUtils and AvRoomDataManager when each method runs.
 */
package com.minevo.xchat_android_core.room.box;

import com.minevo.xchat_android_core.UserUtils;
import com.minevo.xchat_android_core.auth.AuthModel;
import com.minevo.xchat_android_core.base.BaseModel;
import com.minevo.xchat_android_core.bean.response.ServiceResult;
import com.minevo.xchat_android_core.manager.AvRoomDataManager;
import com.minevo.xchat_android_core.room.box.bean.BoxOpenStatusInfo;
import com.minevo.xchat_android_core.room.box.bean.KeyInfo;
import com.minevo.xchat_android_core.room.box.bean.OpenBoxResult;
import com.minevo.xchat_android_core.room.box.bean.PrizeInfo;
import com.minevo.xchat_android_core.statistic.StatUtil;
import com.minevo.xchat_android_core.utils.net.BalanceNotEnoughExeption;
import com.minevo.xchat_android_core.utils.net.RxHelper;
import com.minevo.xchat_android_core.utils.net.ServerException;
import com.minevo.xchat_android_library.rxnet.RxNet;

import io.reactivex.rxjava3.core.Single;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
public class EggsModel extends BaseModel {
    /**
     * Assigned in the private constructor, so it is set before any method can be called.
     */
    private Api api;

    /**
     * Holder idiom: BoxModelHelper is initialized on the first call, and JVM class initialization
     * guarantees a single instance without explicit locking.
     */
    public static EggsModel get() {
        return BoxModelHelper.instance;
    }
    private static class BoxModelHelper {
        private static EggsModel instance = new EggsModel();
    }

    private EggsModel() {
        api = RxNet.create(Api.class);
    }
    /**
     * Sends no uid or room, so every caller gets the same global status.
     */
    public Single<BoxOpenStatusInfo> getEggsOpenStatusInfo() {
        return api.getEggsOpenStatusInfo()
                .compose(RxHelper.<ServiceResult<BoxOpenStatusInfo>>handleSchedulers())
                .compose(RxHelper.<BoxOpenStatusInfo>handleBeanData());
    }
    /**
     * The uid is read at call time, so the request always uses whoever is logged in at that
     * moment.
     */
    public Single<KeyInfo> getKeyInfo(int boxType) {
        return api.getKeyInfo(AuthModel.get().getCurrentUid(), boxType)
                .compose(RxHelper.<ServiceResult<KeyInfo>>handleSchedulers())
                .compose(RxHelper.<KeyInfo>handleBeanData());
    }

    /**
     * Returns the ServiceResult as is, so callers must check success and read the data themselves.
     */
    public Single<ServiceResult<List<PrizeInfo>>> getPrizes(int boxType) {
        // Uses the current room's uid field, or 0 when no room info is loaded, and sends it as
        // roomUid.
        long roomId = AvRoomDataManager.get().mCurrentRoomInfo == null ? 0 : AvRoomDataManager.get().mCurrentRoomInfo.getUid();
        return api.getPrizes(roomId, boxType)
                .compose(RxHelper.<ServiceResult<List<PrizeInfo>>>handleSchedulers());
    }
    /**
     * isAsc is passed through as sortType unchanged; queryUid is sent as uid and may differ from
     * the logged-in user.
     */
    public Single<ServiceResult<List<PrizeInfo>>> getPrizeRecord(int page, int pageSize, String isAsc, long queryUid) {
        return api.getPrizeRecord(page, pageSize, isAsc, queryUid)
                .compose(RxHelper.<ServiceResult<List<PrizeInfo>>>handleSchedulers());
    }



    /**
     * openCount is sent as keyNum. The ticket comes from AuthModel, and the uid comes from
     * AuthModel's current uid.
     */
    public Single<OpenBoxResult> twistEggs(int openCount, boolean sendMsg, int boxType, boolean autoBuyKey) {
        // A current room uid of 0 is sent as null, and Retrofit drops null form fields, so a draw
        // outside a room carries no roomUid.
        return api.twistEggs(openCount, sendMsg, AuthModel.get().getCurrentUid(), UserUtils.getCurrentRoomUid() == 0 ? null : UserUtils.getCurrentRoomUid(), boxType, autoBuyKey,AuthModel.get().getTicket())
                .compose(RxHelper.<ServiceResult<OpenBoxResult>>handleSchedulers())
                .flatMap(result -> {
                    // Success needs both the success flag and non-null data. A successful response
                    // with null data falls through to the code checks and, if neither code
                    // matches, becomes the generic error.
                    if (result.isSuccess() && result.getData() != null) {
                        // The analytics event is logged only on this success path, before the
                        // result is emitted.
                        StatUtil.onEvent("open_box", "扭蛋成功");
                        return Single.just(result.getData());
                    } else if (result.getCode() == 2103) {
                        return Single.error(new BalanceNotEnoughExeption("余额不足"));
                    } else if (result.getCode() == 10000) {
                        return Single.error(new ServerException("扭蛋券不足"));
                    } else {
                        // Every other failure becomes a plain Throwable whose message is
                        // RxHelper.getValidMessage for the result.
                        return Single.error(new Throwable(RxHelper.getValidMessage(result)));
                    }
                });
    }
    /**
     * Paths here have no leading slash, so they resolve relative to the base URL's path, unlike
     * the red-envelope Api.
     */
    private interface Api {
        @GET("egg/open/status")
        Single<ServiceResult<BoxOpenStatusInfo>> getEggsOpenStatusInfo();
        @GET("egg/userkey")
        Single<ServiceResult<KeyInfo>> getKeyInfo(@Query("uid") long uid, @Query("boxType") int boxType);
        @GET("egg/prizesV2")
        Single<ServiceResult<List<PrizeInfo>>> getPrizes(@Query("roomUid") long roomUid, @Query("boxType") int boxType);
        @GET("egg/drawrecord")
        Single<ServiceResult<List<PrizeInfo>>> getPrizeRecord(
                @Query("page") int page,
                @Query("pageSize") int pageSize,
                @Query("sortType") String sortType,
                @Query("uid") long uid
        );
        /**
         * roomUid is a boxed Long so that twistEggs can pass null.
         */
        @FormUrlEncoded
        @POST("egg/drawV3")
        Single<ServiceResult<OpenBoxResult>> twistEggs(
                @Field("keyNum") int keyNum, 
                @Field("sendMessage") boolean sendMessage, 
                @Field("uid") long uid, 
                @Field("roomUid") Long roomUid, 
                @Field("boxType") int boxType, 
                @Field("autoBuyKey") boolean autoBuyKey, 
                @Field("ticket") String ticket);

    }
}
