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

import io.reactivex.rxjava3.core.o00oO0o;

import java.util.List;

import retrofit2.o0OO00O.OooOO0;
import retrofit2.o0OO00O.o000oOoO;
import retrofit2.o0OO00O.oo000o;

public class IncomeModel extends BaseModel implements IIncomeModel {

    /**
     * Lazy singleton: the holder class is loaded, and the instance built, only on the first get(),
     * and the JVM runs that initialization once.
     */
    public static IncomeModel get() {
        return Helper.INSTANCE;
    }

    private static final class Helper {
        public static final IncomeModel INSTANCE = new IncomeModel();
    }


    @Override
    public o00oO0o<IncomeTotalInfo> incomeTotal(long hallId, String startTime, String endTime) {
        // The uid is read when this method is called, not when the stream is subscribed, so a
        // later account change is not picked up by this stream.
        return api.incomeTotal(AuthModel.get().getCurrentUid(), hallId,startTime,endTime)
                .OooO0Oo(RxHelper.handleSchAndExce())
                .OooOOoo(result -> {
                    // A successful ServiceResult is unwrapped to its data. A failed one becomes an
                    // error carrying only the server message, so the original result code is lost
                    // to subscribers.
                    if (result.isSuccess())
                        return o00oO0o.OooOo00(result.getData());
                    else
                        return o00oO0o.OooOOo0(new Throwable(result.getMessage()));
                });
    }

    @Override
    public o00oO0o<List<IncomeGiftInfo>> incomeDetail(long memberId, long hallId, String startTime, String endTime) {
            // Same unwrap and error rule as incomeTotal, with memberId selecting one member within
            // the hall.
            return api.incomeDetail(AuthModel.get().getCurrentUid(), memberId,hallId, startTime, endTime)
                    .OooO0Oo(RxHelper.handleSchAndExce())
                    .OooOOoo(result -> {
                        if (result.isSuccess())
                            return o00oO0o.OooOo00(result.getData());
                        else
                            return o00oO0o.OooOOo0(new Throwable(result.getMessage()));
                    });
    }

    @Override
    public o00oO0o<ClanTotalIncomeInfo> getClanIncomeList(long clanId, String startTime, String endTime) {
        // Same unwrap and error rule as incomeTotal.
        return api.getClanIncomeList(AuthModel.get().getCurrentUid(),clanId,startTime,endTime)
                .OooO0Oo(RxHelper.handleSchAndExce())
                .OooOOoo(result -> {
                    if (result.isSuccess())
                        return o00oO0o.OooOo00(result.getData());
                    else
                        return o00oO0o.OooOOo0(new Throwable(result.getMessage()));
                });
    }

    @Override
    public o00oO0o<RoomIncomeTotalInfo> roomIncomeTotal(long hallId, String startTime, String endTime, int page, int pageSize) {
        // No uid is sent here; only hallId, the time range and paging reach the server.
        return api.roomIncomeTotal(hallId,startTime, endTime,page,pageSize)
                .OooO0Oo(RxHelper.handleSchAndExce())
                .OooOOoo(result -> {
                    if (result.isSuccess())
                        return o00oO0o.OooOo00(result.getData());
                    else
                        return o00oO0o.OooOOo0(new Throwable(result.getMessage()));
                });
    }

    /**
     * Created once per instance, and the singleton means one instance for the process.
     */
    private final Api api = RxNet.create(Api.class);

    /**
     * Parameter keys differ by endpoint: the hall queries send startTimeStr/endTimeStr, while the
     * clan and room queries send startTime/endTime. Renaming any key changes what the server
     * receives.
     */
    private interface Api {

        /**
         * 获取大厅累计收益数据
         *
         * @param uid
         * @param hallId
         * @return
         */
        @o000oOoO("/income/incomeTotal")
        o00oO0o<ServiceResult<IncomeTotalInfo>> incomeTotal(@oo000o("uid") long uid,
                                                             @oo000o("hallId") long hallId,
                                                             @oo000o("startTimeStr") String startTime, @oo000o("endTimeStr") String endTime);

        /**
         * 大厅成员累计收益数据详细
         *
         * @param uid
         * @param memberId
         * @param hallId
         * @return
         */
        @o000oOoO("/income/incomeDetail")
        o00oO0o<ServiceResult<List<IncomeGiftInfo>>> incomeDetail(@oo000o("uid") long uid,
                                                                   @oo000o("memberId") long memberId,
                                                                   @oo000o("hallId") long hallId,
                                                                   @oo000o("startTimeStr") String startTime, @oo000o("endTimeStr") String endTime);

        @OooOO0("/clan/income/totalList")
        o00oO0o<ServiceResult<ClanTotalIncomeInfo>> getClanIncomeList(@oo000o("uid") long uid, @oo000o("clanId") long clanId,
                                                                       @oo000o("startTime") String startTime, @oo000o("endTime") String endTime);

        /**
         * 大厅的房间贡献总值
         * @param hallId
         * @param page
         * @param pageSize
         * @return
         */
        @OooOO0("/income/listHallRoomIncome")
        o00oO0o<ServiceResult<RoomIncomeTotalInfo>> roomIncomeTotal(@oo000o("hallId") long hallId,
                                                                     @oo000o("startTime") String startTime, @oo000o("endTime") String endTime,
                                                                     @oo000o("page") int page, @oo000o("pageSize") int pageSize);
    }

}
