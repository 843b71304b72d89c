/*
 * Fetches hall, member, clan and room income data from the server as RxJava Singles. Each public
 * method forwards its arguments to an Api proxy built by RxNet, adding the logged-in user's uid
 * for all but the room query. It then passes the response through the shared RxHelper transformer
 * and unwraps the ServiceResult: success emits its data, anything else fails with the server
 * message. Callers reach the shared instance through get().
 */
package com.minevo.xchat_android_core.module_hall.income;

import com.minevo.xchat_android_core.auth.AuthModel;
import com.minevo.xchat_android_core.base.BaseModel;
import com.minevo.xchat_android_core.bean.response.ServiceResult;
import com.minevo.xchat_android_core.module_hall.income.bean.ClanTotalIncomeInfo;
import com.minevo.xchat_android_core.module_hall.income.bean.IncomeGiftInfo;
import com.minevo.xchat_android_core.module_hall.income.bean.IncomeTotalInfo;
import com.minevo.xchat_android_core.module_hall.income.bean.RoomIncomeTotalInfo;
import com.minevo.xchat_android_core.utils.net.RxHelper;
import com.minevo.xchat_android_library.rxnet.RxNet;

import io.reactivex.rxjava3.core.Single;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class IncomeModel extends BaseModel implements IIncomeModel {

    /**
     * Returns the instance held by Helper, which is built when Helper is first loaded. Class
     * initialization runs once, so every call returns the same object.
     */
    public static IncomeModel get() {
        return Helper.INSTANCE;
    }

    private static final class Helper {
        public static final IncomeModel INSTANCE = new IncomeModel();
    }


    @Override
    public Single<IncomeTotalInfo> incomeTotal(long hallId, String startTime, String endTime) {
        // The uid is read when incomeTotal is called, not when the Single is subscribed, so it
        // belongs to the user logged in at call time.
        return api.incomeTotal(AuthModel.get().getCurrentUid(), hallId,startTime,endTime)
                .compose(RxHelper.handleSchAndExce())
                .flatMap(result -> {
                    // A failed result becomes a plain Throwable carrying only the server message.
                    // A successful result with null data also ends in an error, since Single.just
                    // rejects null.
                    if (result.isSuccess())
                        return Single.just(result.getData());
                    else
                        return Single.error(new Throwable(result.getMessage()));
                });
    }

    @Override
    public Single<List<IncomeGiftInfo>> incomeDetail(long memberId, long hallId, String startTime, String endTime) {
            // Uses the same unwrap pattern as incomeTotal and sends the member and hall along with
            // the current uid.
            return api.incomeDetail(AuthModel.get().getCurrentUid(), memberId,hallId, startTime, endTime)
                    .compose(RxHelper.handleSchAndExce())
                    .flatMap(result -> {
                        if (result.isSuccess())
                            return Single.just(result.getData());
                        else
                            return Single.error(new Throwable(result.getMessage()));
                    });
    }

    @Override
    public Single<ClanTotalIncomeInfo> getClanIncomeList(long clanId, String startTime, String endTime) {
        return api.getClanIncomeList(AuthModel.get().getCurrentUid(),clanId,startTime,endTime)
                .compose(RxHelper.handleSchAndExce())
                .flatMap(result -> {
                    if (result.isSuccess())
                        return Single.just(result.getData());
                    else
                        return Single.error(new Throwable(result.getMessage()));
                });
    }

    @Override
    public Single<RoomIncomeTotalInfo> roomIncomeTotal(long hallId, String startTime, String endTime, int page, int pageSize) {
        // Unlike the other queries, no uid is sent here. Page and pageSize are passed through
        // unchanged, so the server sets the paging scheme.
        return api.roomIncomeTotal(hallId,startTime, endTime,page,pageSize)
                .compose(RxHelper.handleSchAndExce())
                .flatMap(result -> {
                    if (result.isSuccess())
                        return Single.just(result.getData());
                    else
                        return Single.error(new Throwable(result.getMessage()));
                });
    }

    /**
     * Set while the instance is constructed, before get() can return it, so the methods above
     * always see it assigned.
     */
    private final Api api = RxNet.create(Api.class);

    /**
     * Endpoint declarations for RxNet. The two POST calls send their parameters as query strings
     * rather than a body and name the times startTimeStr and endTimeStr.
     */
    private interface Api {

        /**
         * 获取大厅累计收益数据
         *
         * @param uid
         * @param hallId
         * @return
         */
        @POST("/income/incomeTotal")
        Single<ServiceResult<IncomeTotalInfo>> incomeTotal(@Query("uid") long uid,
                                                             @Query("hallId") long hallId,
                                                             @Query("startTimeStr") String startTime, @Query("endTimeStr") String endTime);

        /**
         * 大厅成员累计收益数据详细
         *
         * @param uid
         * @param memberId
         * @param hallId
         * @return
         */
        @POST("/income/incomeDetail")
        Single<ServiceResult<List<IncomeGiftInfo>>> incomeDetail(@Query("uid") long uid,
                                                                   @Query("memberId") long memberId,
                                                                   @Query("hallId") long hallId,
                                                                   @Query("startTimeStr") String startTime, @Query("endTimeStr") String endTime);

        /**
         * This GET and the room query name their time parameters startTime and endTime, unlike the
         * POST endpoints.
         */
        @GET("/clan/income/totalList")
        Single<ServiceResult<ClanTotalIncomeInfo>> getClanIncomeList(@Query("uid") long uid, @Query("clanId") long clanId,
                                                                       @Query("startTime") String startTime, @Query("endTime") String endTime);

        /**
         * 大厅的房间贡献总值
         * @param hallId
         * @param page
         * @param pageSize
         * @return
         */
        @GET("/income/listHallRoomIncome")
        Single<ServiceResult<RoomIncomeTotalInfo>> roomIncomeTotal(@Query("hallId") long hallId,
                                                                     @Query("startTime") String startTime, @Query("endTime") String endTime,
                                                                     @Query("page") int page, @Query("pageSize") int pageSize);
    }

}
