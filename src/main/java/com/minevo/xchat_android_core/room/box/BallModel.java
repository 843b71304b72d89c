/*
 * Wraps the ball/ draw endpoints as RxJava Single calls for the current user. A lazily created
 * singleton holds one Api proxy built by RxNet. Each public method calls one endpoint and applies
 * RxHelper.handleSchedulers. Methods returning a bean also unwrap it with handleBeanData, while
 * those returning ServiceResult leave the success check to the caller. rollBall alone turns result
 * codes into specific error types.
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

/**
 * 有求必应活动
 */
public class BallModel extends BaseModel {

    /**
     * Proxy for the ball/ endpoints, created once in the constructor and shared by every call.
     */
    private Api api;

    /**
     * The holder class is initialized only on its first access, and JVM class initialization runs
     * once even across threads, so every caller gets the same instance.
     */
    public static BallModel get() {
        return BoxModelHelper.instance;
    }

    private static class BoxModelHelper {
        private static BallModel instance = new BallModel();
    }

    private BallModel() {
        api = RxNet.create(Api.class);
    }

    /**
     * Unwraps the response so subscribers receive BoxOpenStatusInfo itself rather than the
     * ServiceResult.
     */
    public Single<BoxOpenStatusInfo> getBallOpenStatusInfo() {
        return api.getBallOpenStatusInfo()
                .compose(RxHelper.<ServiceResult<BoxOpenStatusInfo>>handleSchedulers())
                .compose(RxHelper.<BoxOpenStatusInfo>handleBeanData());
    }

    /**
     * Reads the logged-in uid from AuthModel at call time and sends it with boxType.
     */
    public Single<KeyInfo> getKeyInfo(int boxType) {
        return api.getKeyInfo(AuthModel.get().getCurrentUid(), boxType)
                .compose(RxHelper.<ServiceResult<KeyInfo>>handleSchedulers())
                .compose(RxHelper.<KeyInfo>handleBeanData());
    }

    public Single<ServiceResult<List<PrizeInfo>>> getPrizes(int boxType) {
        // Uses 0 when no current room info is held, so the prize pool query is still sent outside
        // a room.
        long roomId = AvRoomDataManager.get().mCurrentRoomInfo == null ? 0 : AvRoomDataManager.get().mCurrentRoomInfo.getUid();
        return api.getPrizes(roomId, boxType)
                .compose(RxHelper.<ServiceResult<List<PrizeInfo>>>handleSchedulers());
    }


    /**
     * isAsc is passed unchanged as the sortType query; the raw ServiceResult is returned, so the
     * caller checks success and handles paging.
     */
    public Single<ServiceResult<List<PrizeInfo>>> getPrizeRecord(int page, int pageSize, String isAsc, long queryUid) {
        return api.getPrizeRecord(page, pageSize, isAsc, queryUid)
                .compose(RxHelper.<ServiceResult<List<PrizeInfo>>>handleSchedulers());
    }


    public Single<BoxCriticalStatus> getBallsCriticalStatus() {
        return api.getBallCriticalStatus()
                .compose(RxHelper.<ServiceResult<BoxCriticalStatus>>handleSchedulers())
                .compose(RxHelper.<BoxCriticalStatus>handleBeanData());
    }

    /**
     * prizeId is sent as the roundId query, and the ServiceResult<Boolean> is returned without
     * unwrapping, unlike the overload above.
     */
    public Single<ServiceResult<Boolean>> getBallsCriticalStatus(long prizeId) {
        return api.getBallCriticalStatus(prizeId)
                .compose(RxHelper.<ServiceResult<Boolean>>handleSchedulers());
    }

    public Single<OpenBoxResult> rollBall(int openCount, boolean sendMsg, int boxType, boolean autoBuyKey) {
        return api.rollBall(openCount, sendMsg, AuthModel.get().getCurrentUid(), UserUtils.getCurrentRoomUid() == 0 ? null : UserUtils.getCurrentRoomUid(), boxType, autoBuyKey,AuthModel.get().getTicket())
                .compose(RxHelper.<ServiceResult<OpenBoxResult>>handleSchedulers())
                .flatMap(result -> {
                    // Success needs both the success flag and non-null data; a successful result
                    // with null data falls through to the code checks and then to the generic
                    // error.
                    if (result.isSuccess() && result.getData() != null) {
                        StatUtil.onEvent("open_box", "有求必应_球愿成功");
                        return Single.just(result.getData());
                    } else if (result.getCode() == 2103) {
                        // Code 2103 becomes BalanceNotEnoughExeption so subscribers can react to a
                        // balance shortfall by exception type.
                        return Single.error(new BalanceNotEnoughExeption("余额不足"));
                    } else if (result.getCode() == 10000) {
                        // Code 10000 becomes a ServerException carrying the shortage message.
                        return Single.error(new ServerException("玻璃球不足"));
                    } else {
                        // Any other failure becomes a plain Throwable whose message is chosen from
                        // the result by RxHelper.getValidMessage.
                        return Single.error(new Throwable(RxHelper.getValidMessage(result)));
                    }
                });
    }

    /**
     * Endpoint declarations: the reads use GET query parameters, while rollBall posts form-encoded
     * fields.
     */
    private interface Api {

        /**
         * 开箱状态
         */
        @GET("ball/open/status")
        Single<ServiceResult<BoxOpenStatusInfo>> getBallOpenStatusInfo();

        /**
         * 玻璃球数量
         */
        @GET("ball/userkey")
        Single<ServiceResult<KeyInfo>> getKeyInfo(@Query("uid") long uid, @Query("boxType") int boxType);

        /**
         * 礼物奖池查询
         */
        @GET("ball/prizesV2")
        Single<ServiceResult<List<PrizeInfo>>> getPrizes(@Query("roomUid") long roomUid, @Query("boxType") int boxType);


        /**
         * 用户中奖记录
         */
        @GET("ball/drawrecord")
        Single<ServiceResult<List<PrizeInfo>>> getPrizeRecord(
                @Query("page") int page,
                @Query("pageSize") int pageSize,
                @Query("sortType") String sortType,
                @Query("uid") long uid
        );


        /**
         * 抽奖
         */
        @FormUrlEncoded
        @POST("ball/drawV3")
        Single<ServiceResult<OpenBoxResult>> rollBall(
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
        @GET("ball/getGlobalCritStatus")
        Single<ServiceResult<BoxCriticalStatus>> getBallCriticalStatus();


        /**
         * 暴击状态
         */
        @GET("ball/crit/checkGlobalCritOpening")
        Single<ServiceResult<Boolean>> getBallCriticalStatus(@Query("roundId") long roundId);

    }
}
