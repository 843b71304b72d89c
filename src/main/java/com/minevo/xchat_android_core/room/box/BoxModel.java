/*
 * Wraps the box/ lighting endpoints as RxJava Single calls, mirroring the ball/ model call for
 * call. One lazily created instance holds an Api proxy from RxNet, and each public method calls a
 * single endpoint and then applies RxHelper.handleSchedulers. Bean-returning methods also unwrap
 * through handleBeanData, while ServiceResult-returning ones leave success checks to the caller.
 * The uid, ticket and room uid are read at call time, so the model keeps no state between calls.
 */
package com.minevo.xchat_android_core.room.box;

import com.minevo.xchat_android_core.UserUtils;
import com.minevo.xchat_android_core.auth.AuthModel;
import com.minevo.xchat_android_core.base.BaseModel;
import com.minevo.xchat_android_core.bean.response.ServiceResult;
import com.minevo.xchat_android_core.manager.AvRoomDataManager;
import com.minevo.xchat_android_core.room.box.bean.BoxCriticalStatus;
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

public class BoxModel extends BaseModel {

    /**
     * Shared proxy for the box/ endpoints, built once in the private constructor.
     */
    private Api api;

    /**
     * The nested holder is initialized on first access only, and class initialization is run once
     * by the JVM, so concurrent callers still share one instance.
     */
    public static BoxModel get() {
        return BoxModelHelper.instance;
    }

    private static class BoxModelHelper {
        private static BoxModel instance = new BoxModel();
    }

    private BoxModel() {
        api = RxNet.create(Api.class);
    }

    /**
     * handleBeanData strips the ServiceResult wrapper so subscribers get BoxOpenStatusInfo
     * directly.
     */
    public Single<BoxOpenStatusInfo> getBoxOpenStatusInfo() {
        return api.getBoxOpenStatusInfo()
                .compose(RxHelper.<ServiceResult<BoxOpenStatusInfo>>handleSchedulers())
                .compose(RxHelper.<BoxOpenStatusInfo>handleBeanData());
    }

    /**
     * Takes the uid from AuthModel when called, so the query always targets whoever is logged in
     * at that moment.
     */
    public Single<KeyInfo> getKeyInfo(int boxType) {
        return api.getKeyInfo(AuthModel.get().getCurrentUid(), boxType)
                .compose(RxHelper.<ServiceResult<KeyInfo>>handleSchedulers())
                .compose(RxHelper.<KeyInfo>handleBeanData());
    }

    public Single<ServiceResult<List<PrizeInfo>>> getPrizes(int boxType) {
        // Room uid falls back to 0 when no current room info exists; otherwise the pool is queried
        // for the current room's uid.
        long roomId = AvRoomDataManager.get().mCurrentRoomInfo == null ? 0 : AvRoomDataManager.get().mCurrentRoomInfo.getUid();
        return api.getPrizes(roomId, boxType)
                .compose(RxHelper.<ServiceResult<List<PrizeInfo>>>handleSchedulers());
    }


    /**
     * Returns the raw ServiceResult so the caller can check success; isAsc goes to the server as
     * sortType.
     */
    public Single<ServiceResult<List<PrizeInfo>>> getPrizeRecord(int page, int pageSize, String isAsc, long queryUid) {
        return api.getPrizeRecord(page, pageSize, isAsc, queryUid)
                .compose(RxHelper.<ServiceResult<List<PrizeInfo>>>handleSchedulers());
    }


    /**
     * Unwrapped crit status, unlike the overload below, which returns the raw result.
     */
    public Single<BoxCriticalStatus> getBoxCriticalStatus() {
        return api.getBoxCriticalStatus()
                .compose(RxHelper.<ServiceResult<BoxCriticalStatus>>handleSchedulers())
                .compose(RxHelper.<BoxCriticalStatus>handleBeanData());
    }

    /**
     * prizeId is sent as roundId; the Boolean stays wrapped in ServiceResult for the caller to
     * inspect.
     */
    public Single<ServiceResult<Boolean>> getBoxCriticalStatus(long prizeId) {
        return api.getBoxCriticalStatus(prizeId)
                .compose(RxHelper.<ServiceResult<Boolean>>handleSchedulers());
    }

    public Single<OpenBoxResult> openBox(int openCount, boolean sendMsg, int boxType, boolean autoBuyKey) {
        // openCount becomes keyNum. When the current room uid is 0 it is passed as null, which
        // Retrofit omits from the form, so no roomUid is sent outside a room.
        return api.openBox(openCount, sendMsg, AuthModel.get().getCurrentUid(), UserUtils.getCurrentRoomUid() == 0 ? null : UserUtils.getCurrentRoomUid(), boxType, autoBuyKey,AuthModel.get().getTicket())
                .compose(RxHelper.<ServiceResult<OpenBoxResult>>handleSchedulers())
                .flatMap(result -> {
                    // Needs both a success flag and non-null data; otherwise the code checks below
                    // decide which error is emitted.
                    if (result.isSuccess() && result.getData() != null) {
                        // Logs a statistics event only on a successful draw with data.
                        StatUtil.onEvent("open_box", "宝箱_点灯成功");
                        return Single.just(result.getData());
                    } else if (result.getCode() == 2103) {
                        // Result code 2103 maps to BalanceNotEnoughExeption, letting subscribers
                        // branch on the exception type.
                        return Single.error(new BalanceNotEnoughExeption("余额不足"));
                    } else if (result.getCode() == 10000) {//缘分不足
                        // Result code 10000 maps to a ServerException with the shortage message.
                        return Single.error(new ServerException("缘分不足"));
                    } else {
                        // Every remaining failure, including success with null data, becomes a
                        // plain Throwable with RxHelper.getValidMessage's text.
                        return Single.error(new Throwable(RxHelper.getValidMessage(result)));
                    }
                });
    }

    /**
     * Same endpoint set as the ball model under box/: GET queries for reads, and a form-encoded
     * POST for the draw.
     */
    private interface Api {

        /**
         * 开箱状态
         */
        @GET("box/open/status")
        Single<ServiceResult<BoxOpenStatusInfo>> getBoxOpenStatusInfo();

        /**
         * 缘分球数量
         */
        @GET("box/userkey")
        Single<ServiceResult<KeyInfo>> getKeyInfo(@Query("uid") long uid, @Query("boxType") int boxType);

        /**
         * 礼物奖池查询
         */
        @GET("box/prizesV2")
        Single<ServiceResult<List<PrizeInfo>>> getPrizes(@Query("roomUid") long roomUid, @Query("boxType") int boxType);


        /**
         * 用户中奖记录
         */
        @GET("box/drawrecord")
        Single<ServiceResult<List<PrizeInfo>>> getPrizeRecord(
                @Query("page") int page,
                @Query("pageSize") int pageSize,
                @Query("sortType") String sortType,
                @Query("uid") long uid
        );


        /**
         * 点灯
         */
        @FormUrlEncoded
        @POST("box/drawV3")
        Single<ServiceResult<OpenBoxResult>> openBox(
                @Field("keyNum") int keyNum,
                @Field("sendMessage") boolean sendMessage,
                @Field("uid") long uid,
                @Field("roomUid") Long roomUid,
                @Field("boxType") int boxType,
                @Field("autoBuyKey") boolean autoBuyKey,
                @Field("ticket") String ticket);

        /**
         * 暴击状态
         */
        @GET("box/getGlobalCritStatus")
        Single<ServiceResult<BoxCriticalStatus>> getBoxCriticalStatus();


        /**
         * 暴击状态
         */
        @GET("box/crit/checkGlobalCritOpening")
        Single<ServiceResult<Boolean>> getBoxCriticalStatus(@Query("roundId") long roundId);

    }
}
