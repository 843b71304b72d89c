package com.minevo.xchat_android_core.bills;

import com.google.gson.Gson;
import com.google.gson.OooOo00;
import com.minevo.xchat_android_core.auth.AuthModel;
import com.minevo.xchat_android_core.base.BaseModel;
import com.minevo.xchat_android_core.bean.response.ServiceResult;
import com.minevo.xchat_android_core.bills.bean.ClanIncomeBillItem;
import com.minevo.xchat_android_core.bills.bean.DiamondRedBillItem;
import com.minevo.xchat_android_core.bills.bean.DiamondToGoldBillItem;
import com.minevo.xchat_android_core.bills.bean.GiftRedBillItem;
import com.minevo.xchat_android_core.bills.bean.GiveGoldBillItem;
import com.minevo.xchat_android_core.bills.bean.RoomIncomeBillItem;
import com.minevo.xchat_android_core.bills.bean.SendRedBillItem;
import com.minevo.xchat_android_core.bills.result.ChargeResult;
import com.minevo.xchat_android_core.bills.result.ExpendResult;
import com.minevo.xchat_android_core.bills.result.IncomedResult;
import com.minevo.xchat_android_core.bills.result.RedBagResult;
import com.minevo.xchat_android_core.utils.net.RxHelper;
import com.minevo.xchat_android_library.rxnet.RxNet;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.o00oO0o;

import java.util.List;

import rx.scheduler.support.core.SchedulerProvider;
import retrofit2.o0OO00O.OooOO0;
import retrofit2.o0OO00O.oo000o;

/**
 * 账单Model.
 */
public class BillModel extends BaseModel implements IBillModel {

    /**
     * One Api proxy is built per BillModel instance, and every request method below shares it.
     */
    private final Api api = RxNet.create(Api.class);

    /**
     * Returns the instance held by Helper. Helper is loaded, and the instance created, only on the
     * first call, and Java class initialization makes that creation thread-safe.
     */
    public static BillModel get() {
        return Helper.INSTANCE;
    }

    private static final class Helper {
        public static final BillModel INSTANCE = new BillModel();
    }

    /**
     * The older endpoints take every value as a String, so callers convert ints and longs with
     * String.valueOf. The newer ones take int pages and String times directly.
     */
    interface Api {

        @OooOO0("/packetrecord/get")
        o00oO0o<RedBagResult> getPacketRecord(@oo000o("uid") String uid,
                                                  @oo000o("pageNo") String pageNo,
                                                  @oo000o("pageSize") String pageSize,
                                                  @oo000o("date") String date);

        @OooOO0("/packetrecord/deposit")
        o00oO0o<RedBagResult> getWithdrawRedBills(@oo000o("uid") String uid,
                                                               @oo000o("pageNo") String pageNo,
                                                               @oo000o("pageSize") String pageSize,
                                                               @oo000o("date") String date);

        @OooOO0("/red-envelope/bill/out")
        o00oO0o<ServiceResult<List<SendRedBillItem>>> getSendRdPackageRecord(@oo000o("pageNo") int pageNo,
                                                                             @oo000o("pageSize") int pageSize,
                                                                             @oo000o("createTime") String createTime);

        @OooOO0("/red-envelope/bill/income/gift")
        o00oO0o<ServiceResult<List<GiftRedBillItem>>> getGiftRedPackageRecord(@oo000o("pageNo") int pageNo,
                                                                              @oo000o("pageSize") int pageSize,
                                                                              @oo000o("createTime") String createTime);

        @OooOO0("/red-envelope/bill/income/diamond")
        o00oO0o<ServiceResult<List<DiamondRedBillItem>>> getDiamondRedPackageRecord(@oo000o("pageNo") int pageNo,
                                                                                    @oo000o("pageSize") int pageSize,
                                                                                    @oo000o("createTime") String createTime);

        @OooOO0("/bill/diamond-to-gold/history")
        o00oO0o<ServiceResult<List<DiamondToGoldBillItem>>> getDiamondToGoldRecord(@oo000o("pageNo") int pageNo,
                                                                                   @oo000o("pageSize") int pageSize,
                                                                                   @oo000o("createTime") String createTime);

        /**
         * This is the only endpoint with no page number. Paging uses pageSize together with
         * lastId.
         */
        @OooOO0("/user/gold/give/history")
        o00oO0o<ServiceResult<List<GiveGoldBillItem>>> getGiveGoldHistory(@oo000o("pageSize") int pageSize,
                                                                          @oo000o("createTime") String createTime,
                                                                          @oo000o("lastId") String lastId);

        @OooOO0("/room/income")
        o00oO0o<ServiceResult<List<RoomIncomeBillItem>>> getRoomIncomeRecord(@oo000o("pageNo") int pageNo,
                                                                                        @oo000o("pageSize") int pageSize,
                                                                                        @oo000o("createTime") String createTime);

        /**
         * The page number goes under "page" here and in getSingleRoomIncomeRecord, not "pageNo" as
         * elsewhere. Keep these strings as they are when renaming Java parameters.
         */
        @OooOO0("/clan/income/listClanElderRevenueBillByPage")
        o00oO0o<ServiceResult<List<ClanIncomeBillItem>>> getClanIncomeRecord(@oo000o("page") int pageNo,
                                                                             @oo000o("pageSize") int pageSize,
                                                                             @oo000o("startTime") String startTime,
                                                                             @oo000o("endTime") String endTime);

        @OooOO0("/single/broadcast/listRevenueBillByPage")
        o00oO0o<ServiceResult<List<ClanIncomeBillItem>>> getSingleRoomIncomeRecord(
                @oo000o("page") int pageNo,
                @oo000o("pageSize") int pageSize,
                @oo000o("startTime") String startTime);

        /**
         * One path serves five record kinds, and the type string selects which. The callers below
         * use 1 for gift expend, 2 for gift income, 3 for chat, 4 for charge and 5 for withdraw.
         * The payload stays as Gson's OooOo00 until each caller converts it.
         */
        @OooOO0("/billrecord/get")
        o00oO0o<ServiceResult<OooOo00>>
        getBillRecord(@oo000o("uid") String uid,
                      @oo000o("pageNo") String pageNo,
                      @oo000o("pageSize") String pageSize,
                      @oo000o("date") String date,
                      @oo000o("type") String type);
    }

    /**
     * 红包记录.
     *
     * @param date   例如:1436540780851
     */
    @Override
    public o00oO0o<RedBagResult> getRedBagBills(int pageNo, int pageSize, long date) {
        // The uid is read when this method is called, not when the chain is subscribed to, so a
        // chain built earlier keeps the old uid. For example, pageNo 2 becomes "2" and date
        // 1436540780851 becomes "1436540780851".
        return api.getPacketRecord(String.valueOf(AuthModel.get().getCurrentUid()),
                String.valueOf(pageNo),
                String.valueOf(pageSize),
                String.valueOf(date))
                .OooOoo(SchedulerProvider.ioToMainThread())
                .OooOo0O(AndroidSchedulers.mainThread());
    }

    /**
     * @param date   例如:1436540780851
     */
    @Override
    public o00oO0o<RedBagResult> getWithdrawRedBills(int pageNo, int pageSize, long date) {
        return api.getWithdrawRedBills(String.valueOf(AuthModel.get().getCurrentUid()),
                String.valueOf(pageNo),
                String.valueOf(pageSize),
                String.valueOf(date))
                .OooOoo(SchedulerProvider.ioToMainThread())
                .OooOo0O(AndroidSchedulers.mainThread());
    }

    /**
     * 礼物支出记录.
     *
     * @param date   例如:1436540780851
     */
    @Override
    public o00oO0o<ExpendResult> getGiftExpendBills(int pageNo, int pageSize, long date) {
        // This is type 1. The five getBillRecord callers differ only in the type string and the
        // class they parse into.
        return api.getBillRecord(String.valueOf(AuthModel.get().getCurrentUid()),
                String.valueOf(pageNo),
                String.valueOf(pageSize),
                String.valueOf(date),
                String.valueOf(1))
                .OooOOoo(result -> {
                    // The whole ServiceResult is written back to JSON and read as the target
                    // class, so that class's field names must match the JSON keys. A field with no
                    // matching key is not set from the JSON.
                    String json = new Gson().toJson(result);
                    return o00oO0o.OooOo00((ExpendResult)new Gson().fromJson(json,ExpendResult.class));
                })
                .OooOoo(SchedulerProvider.ioToMainThread())
                .OooOo0O(AndroidSchedulers.mainThread());
    }

    /**
     * 礼物获得记录.
     *
     * @param date   例如:1436540780851
     */
    @Override
    public o00oO0o<IncomedResult> getGiftIncomeBills(int pageNo, int pageSize, long date) {
        return api.getBillRecord(String.valueOf(AuthModel.get().getCurrentUid()),
                String.valueOf(pageNo),
                String.valueOf(pageSize),
                String.valueOf(date),
                String.valueOf(2))
                .OooOOoo(result -> {
                    String json = new Gson().toJson(result);
                    return o00oO0o.OooOo00((IncomedResult)new Gson().fromJson(json,IncomedResult.class));
                })
                .OooOoo(SchedulerProvider.ioToMainThread())
                .OooOo0O(AndroidSchedulers.mainThread());
    }

    /**
     * 聊天记录.
     *
     * @param date   例如:1436540780851
     */
    @Override
    public o00oO0o<IncomedResult> getChatBills(int pageNo, int pageSize, long date) {
        // This is type 3. Chat records parse into IncomedResult, the same class used for gift
        // income and withdraw.
        return api.getBillRecord(String.valueOf(AuthModel.get().getCurrentUid()),
                String.valueOf(pageNo),
                String.valueOf(pageSize),
                String.valueOf(date),
                String.valueOf(3))
                .OooOOoo(result -> {
                    String json = new Gson().toJson(result);
                    return o00oO0o.OooOo00((IncomedResult)new Gson().fromJson(json,IncomedResult.class));
                })
                .OooOoo(SchedulerProvider.ioToMainThread())
                .OooOo0O(AndroidSchedulers.mainThread());
    }

    /**
     * 充值记录.
     *
     * @param date   例如:1436540780851
     */
    @Override
    public o00oO0o<ChargeResult> getChargeBills(int pageNo, int pageSize, long date) {
        // This is type 4, and only this caller parses into ChargeResult.
        return api.getBillRecord(String.valueOf(AuthModel.get().getCurrentUid()),
                String.valueOf(pageNo),
                String.valueOf(pageSize),
                String.valueOf(date),
                String.valueOf(4))
                .OooOOoo(result -> {
                    String json = new Gson().toJson(result);
                    return o00oO0o.OooOo00((ChargeResult)new Gson().fromJson(json, ChargeResult.class));
                })
                .OooOoo(SchedulerProvider.ioToMainThread())
                .OooOo0O(AndroidSchedulers.mainThread());
    }

    /**
     * 提现记录.
     *
     * @param date   例如:1436540780851
     */
    @Override
    public o00oO0o<IncomedResult> getWithdrawBills(int pageNo, int pageSize, long date) {
        // This is type 5. It parses into IncomedResult, not a withdraw-specific class.
        return api.getBillRecord(String.valueOf(AuthModel.get().getCurrentUid()),
                String.valueOf(pageNo),
                String.valueOf(pageSize),
                String.valueOf(date),
                String.valueOf(5))
                .OooOOoo(result -> {
                    String json = new Gson().toJson(result);
                    return o00oO0o.OooOo00((IncomedResult)new Gson().fromJson(json,IncomedResult.class));
                })
                .OooOoo(SchedulerProvider.ioToMainThread())
                .OooOo0O(AndroidSchedulers.mainThread());
    }

    /**
     * Api returns the ServiceResult wrapper. RxHelper.handleSchedulers and then
     * RxHelper.handleBeanData turn it into the bare list returned here, and the list methods below
     * repeat the same two steps.
     */
    @Override
    public o00oO0o<List<SendRedBillItem>> getSendRdPackageRecord(int page, int pageSize, String createTime) {
        return api.getSendRdPackageRecord(page, pageSize, createTime)
                .OooO0Oo(RxHelper.handleSchedulers())
                .OooO0Oo(RxHelper.handleBeanData());
    }

    @Override
    public o00oO0o<List<GiftRedBillItem>> getGiftRedPackageRecord(int page, int pageSize, String createTime) {
        return api.getGiftRedPackageRecord(page, pageSize, createTime)
                .OooO0Oo(RxHelper.handleSchedulers())
                .OooO0Oo(RxHelper.handleBeanData());
    }

    @Override
    public o00oO0o<List<DiamondRedBillItem>> getDiamondRedPackageRecord(int page, int pageSize, String createTime) {
        return api.getDiamondRedPackageRecord(page, pageSize, createTime)
                .OooO0Oo(RxHelper.handleSchedulers())
                .OooO0Oo(RxHelper.handleBeanData());
    }

    @Override
    public o00oO0o<List<DiamondToGoldBillItem>> getDiamondToGoldRecord(int page, int pageSize, String createTime) {
        return api.getDiamondToGoldRecord(page, pageSize, createTime)
                .OooO0Oo(RxHelper.handleSchedulers())
                .OooO0Oo(RxHelper.handleBeanData());
    }

    /**
     * lastId is passed through as given, and no page index is sent.
     */
    @Override
    public o00oO0o<List<GiveGoldBillItem>> getGiveGoldHistory(int pageSize, String createTime, String lastId) {
        return api.getGiveGoldHistory(pageSize, createTime, lastId)
                .OooO0Oo(RxHelper.handleSchedulers())
                .OooO0Oo(RxHelper.handleBeanData());
    }
    /**
     * The endTime argument fills the Api parameter annotated "createTime".
     */
    @Override
    public o00oO0o<List<RoomIncomeBillItem>> getRoomIncomeRecord(int page, int pageSize, String endTime) {
        return api.getRoomIncomeRecord(page, pageSize, endTime)
                .OooO0Oo(RxHelper.handleSchedulers())
                .OooO0Oo(RxHelper.handleBeanData());
    }

    /**
     * startTime and endTime are forwarded unchanged; no format is checked here.
     */
    @Override
    public o00oO0o<List<ClanIncomeBillItem>> getClanIncomeRecord(int page, int pageSize, String startTime, String endTime) {
        return api.getClanIncomeRecord(page, pageSize, startTime, endTime)
                .OooO0Oo(RxHelper.handleSchedulers())
                .OooO0Oo(RxHelper.handleBeanData());
    }

    @Override
    public o00oO0o<List<ClanIncomeBillItem>> getSingleRoomIncomeRecord(int page, int pageSize, String startTime) {
        return api.getSingleRoomIncomeRecord(page, pageSize, startTime)
                .OooO0Oo(RxHelper.handleSchedulers())
                .OooO0Oo(RxHelper.handleBeanData());
    }
}
