/*
 * Fetches the current user's bill and record pages from the server and exposes each request as an
 * RxJava Single. Callers reach one shared instance through get(), and that instance holds the Api
 * proxy built by RxNet from the annotated interface. The date-based methods turn their numbers
 * into strings and add the uid from AuthModel. The five /billrecord/get kinds also pass Gson's
 * JsonObject payload through a Gson round trip into a typed result. Those methods subscribe on a
 * SchedulerProvider scheduler and observe on the Android main thread. The String-time methods pass
 * their arguments through unchanged and compose RxHelper's scheduler and bean-data transformers,
 * which yields a plain List.
 */
package com.minevo.xchat_android_core.bills;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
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
import io.reactivex.rxjava3.core.Single;

import java.util.List;

import reactive.core.base.schedulers.SchedulerProvider;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 账单Model.
 */
public class BillModel extends BaseModel implements IBillModel {

    /**
     * Created per BillModel instance, so callers who go through get() share the single holder
     * instance and therefore one Api proxy.
     */
    private final Api api = RxNet.create(Api.class);

    /**
     * The JVM initialises the Helper class on first access, so the instance is created lazily on
     * the first get() and only once, even when callers race.
     */
    public static BillModel get() {
        return Helper.INSTANCE;
    }

    /**
     * Holder idiom: INSTANCE is built when Helper is first loaded, which happens inside the first
     * get() call.
     */
    private static final class Helper {
        public static final BillModel INSTANCE = new BillModel();
    }

    /**
     * The date-based endpoints take every query value as a String, while the String-time endpoints
     * take int paging values and wrap their lists in ServiceResult.
     */
    interface Api {

        /**
         * Red-packet records for one uid, paged by pageNo and pageSize and filtered by the date
         * string.
         */
        @GET("/packetrecord/get")
        Single<RedBagResult> getPacketRecord(@Query("uid") String uid,
                                                  @Query("pageNo") String pageNo,
                                                  @Query("pageSize") String pageSize,
                                                  @Query("date") String date);

        /**
         * Same parameters and result type as getPacketRecord, sent to the deposit path.
         */
        @GET("/packetrecord/deposit")
        Single<RedBagResult> getWithdrawRedBills(@Query("uid") String uid,
                                                               @Query("pageNo") String pageNo,
                                                               @Query("pageSize") String pageSize,
                                                               @Query("date") String date);

        /**
         * Sent red-envelope records; unlike the date-based endpoints, no uid is passed as a query
         * value.
         */
        @GET("/red-envelope/bill/out")
        Single<ServiceResult<List<SendRedBillItem>>> getSendRdPackageRecord(@Query("pageNo") int pageNo,
                                                                             @Query("pageSize") int pageSize,
                                                                             @Query("createTime") String createTime);

        @GET("/red-envelope/bill/income/gift")
        Single<ServiceResult<List<GiftRedBillItem>>> getGiftRedPackageRecord(@Query("pageNo") int pageNo,
                                                                              @Query("pageSize") int pageSize,
                                                                              @Query("createTime") String createTime);

        @GET("/red-envelope/bill/income/diamond")
        Single<ServiceResult<List<DiamondRedBillItem>>> getDiamondRedPackageRecord(@Query("pageNo") int pageNo,
                                                                                    @Query("pageSize") int pageSize,
                                                                                    @Query("createTime") String createTime);

        @GET("/bill/diamond-to-gold/history")
        Single<ServiceResult<List<DiamondToGoldBillItem>>> getDiamondToGoldRecord(@Query("pageNo") int pageNo,
                                                                                   @Query("pageSize") int pageSize,
                                                                                   @Query("createTime") String createTime);

        /**
         * Unlike the other list endpoints it has no page number; it pages with pageSize together
         * with createTime and lastId.
         */
        @GET("/user/gold/give/history")
        Single<ServiceResult<List<GiveGoldBillItem>>> getGiveGoldHistory(@Query("pageSize") int pageSize,
                                                                          @Query("createTime") String createTime,
                                                                          @Query("lastId") String lastId);

        /**
         * The query value is named createTime, and getRoomIncomeRecord below fills it from its
         * endTime argument.
         */
        @GET("/room/income")
        Single<ServiceResult<List<RoomIncomeBillItem>>> getRoomIncomeRecord(@Query("pageNo") int pageNo,
                                                                                        @Query("pageSize") int pageSize,
                                                                                        @Query("createTime") String createTime);

        /**
         * The page number is sent under the key "page", not "pageNo", and the time filter is a
         * startTime/endTime pair.
         */
        @GET("/clan/income/listClanElderRevenueBillByPage")
        Single<ServiceResult<List<ClanIncomeBillItem>>> getClanIncomeRecord(@Query("page") int pageNo,
                                                                             @Query("pageSize") int pageSize,
                                                                             @Query("startTime") String startTime,
                                                                             @Query("endTime") String endTime);

        /**
         * Also sends "page", reuses ClanIncomeBillItem as its item type and filters by startTime
         * only.
         */
        @GET("/single/broadcast/listRevenueBillByPage")
        Single<ServiceResult<List<ClanIncomeBillItem>>> getSingleRoomIncomeRecord(
                @Query("page") int pageNo,
                @Query("pageSize") int pageSize,
                @Query("startTime") String startTime);

        /**
         * One path serves five record kinds, and the type string selects which. The callers below
         * use 1 for gift expend, 2 for gift income, 3 for chat, 4 for charge and 5 for withdraw.
         * The payload stays as Gson's JsonObject until each caller converts it.
         */
        @GET("/billrecord/get")
        Single<ServiceResult<JsonObject>>
        getBillRecord(@Query("uid") String uid,
                      @Query("pageNo") String pageNo,
                      @Query("pageSize") String pageSize,
                      @Query("date") String date,
                      @Query("type") String type);
    }

    /**
     * 红包记录.
     *
     * @param date   例如:1436540780851
     */
    @Override
    public Single<RedBagResult> getRedBagBills(int pageNo, int pageSize, long date) {
        // The uid is read from AuthModel when this method is called, not when the Single is
        // subscribed, so a Single built before the user changes still queries the earlier uid.
        // Numbers become strings: a date of 1436540780851 is sent as "1436540780851".
        return api.getPacketRecord(String.valueOf(AuthModel.get().getCurrentUid()),
                String.valueOf(pageNo),
                String.valueOf(pageSize),
                String.valueOf(date))
                .subscribeOn(SchedulerProvider.ioToMainThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * @param date   例如:1436540780851
     */
    @Override
    public Single<RedBagResult> getWithdrawRedBills(int pageNo, int pageSize, long date) {
        // Built the same way as getRedBagBills but against the deposit endpoint; the RedBagResult
        // comes back as the server sent it, with no conversion.
        return api.getWithdrawRedBills(String.valueOf(AuthModel.get().getCurrentUid()),
                String.valueOf(pageNo),
                String.valueOf(pageSize),
                String.valueOf(date))
                .subscribeOn(SchedulerProvider.ioToMainThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 礼物支出记录.
     *
     * @param date   例如:1436540780851
     */
    @Override
    public Single<ExpendResult> getGiftExpendBills(int pageNo, int pageSize, long date) {
        // Type "1" selects gift expend records on the shared /billrecord/get endpoint.
        return api.getBillRecord(String.valueOf(AuthModel.get().getCurrentUid()),
                String.valueOf(pageNo),
                String.valueOf(pageSize),
                String.valueOf(date),
                String.valueOf(1))
                .flatMap(result -> {
                    // The whole ServiceResult, both the wrapper fields and the JsonObject payload,
                    // is written back to JSON text so it can be parsed again as ExpendResult. Only
                    // fields whose names match the serialized ones get filled; fields missing from
                    // the JSON keep their default values.
                    String json = new Gson().toJson(result);
                    // If fromJson throws inside flatMap, RxJava delivers the exception as onError
                    // on the returned Single rather than crashing the caller.
                    return Single.just(new Gson().fromJson(json,ExpendResult.class));
                })
                .subscribeOn(SchedulerProvider.ioToMainThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 礼物获得记录.
     *
     * @param date   例如:1436540780851
     */
    @Override
    public Single<IncomedResult> getGiftIncomeBills(int pageNo, int pageSize, long date) {
        // Type "2" selects gift income, converted into IncomedResult by the same Gson round trip.
        return api.getBillRecord(String.valueOf(AuthModel.get().getCurrentUid()),
                String.valueOf(pageNo),
                String.valueOf(pageSize),
                String.valueOf(date),
                String.valueOf(2))
                .flatMap(result -> {
                    String json = new Gson().toJson(result);
                    return Single.just(new Gson().fromJson(json,IncomedResult.class));
                })
                .subscribeOn(SchedulerProvider.ioToMainThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 聊天记录.
     *
     * @param date   例如:1436540780851
     */
    @Override
    public Single<IncomedResult> getChatBills(int pageNo, int pageSize, long date) {
        // Type "3" selects chat records, also read as IncomedResult, so gift income, chat and
        // withdraw records share one result shape.
        return api.getBillRecord(String.valueOf(AuthModel.get().getCurrentUid()),
                String.valueOf(pageNo),
                String.valueOf(pageSize),
                String.valueOf(date),
                String.valueOf(3))
                .flatMap(result -> {
                    String json = new Gson().toJson(result);
                    return Single.just(new Gson().fromJson(json,IncomedResult.class));
                })
                .subscribeOn(SchedulerProvider.ioToMainThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 充值记录.
     *
     * @param date   例如:1436540780851
     */
    @Override
    public Single<ChargeResult> getChargeBills(int pageNo, int pageSize, long date) {
        // Type "4" selects charge records, the only kind converted into ChargeResult.
        return api.getBillRecord(String.valueOf(AuthModel.get().getCurrentUid()),
                String.valueOf(pageNo),
                String.valueOf(pageSize),
                String.valueOf(date),
                String.valueOf(4))
                .flatMap(result -> {
                    String json = new Gson().toJson(result);
                    return Single.just(new Gson().fromJson(json, ChargeResult.class));
                })
                .subscribeOn(SchedulerProvider.ioToMainThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 提现记录.
     *
     * @param date   例如:1436540780851
     */
    @Override
    public Single<IncomedResult> getWithdrawBills(int pageNo, int pageSize, long date) {
        // Type "5" selects withdraw records, parsed as IncomedResult like types 2 and 3.
        return api.getBillRecord(String.valueOf(AuthModel.get().getCurrentUid()),
                String.valueOf(pageNo),
                String.valueOf(pageSize),
                String.valueOf(date),
                String.valueOf(5))
                .flatMap(result -> {
                    String json = new Gson().toJson(result);
                    return Single.just(new Gson().fromJson(json,IncomedResult.class));
                })
                .subscribeOn(SchedulerProvider.ioToMainThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The arguments go to the Api unchanged. The result is composed first with RxHelper's
     * scheduler transformer and then with its bean-data transformer, which turns the
     * ServiceResult<List> into the List this method returns.
     */
    @Override
    public Single<List<SendRedBillItem>> getSendRdPackageRecord(int page, int pageSize, String createTime) {
        return api.getSendRdPackageRecord(page, pageSize, createTime)
                .compose(RxHelper.handleSchedulers())
                .compose(RxHelper.handleBeanData());
    }

    /**
     * Same pipeline as getSendRdPackageRecord, applied to gift red-envelope income.
     */
    @Override
    public Single<List<GiftRedBillItem>> getGiftRedPackageRecord(int page, int pageSize, String createTime) {
        return api.getGiftRedPackageRecord(page, pageSize, createTime)
                .compose(RxHelper.handleSchedulers())
                .compose(RxHelper.handleBeanData());
    }

    /**
     * Same pipeline, applied to diamond red-envelope income.
     */
    @Override
    public Single<List<DiamondRedBillItem>> getDiamondRedPackageRecord(int page, int pageSize, String createTime) {
        return api.getDiamondRedPackageRecord(page, pageSize, createTime)
                .compose(RxHelper.handleSchedulers())
                .compose(RxHelper.handleBeanData());
    }

    /**
     * Same pipeline, applied to diamond-to-gold history.
     */
    @Override
    public Single<List<DiamondToGoldBillItem>> getDiamondToGoldRecord(int page, int pageSize, String createTime) {
        return api.getDiamondToGoldRecord(page, pageSize, createTime)
                .compose(RxHelper.handleSchedulers())
                .compose(RxHelper.handleBeanData());
    }

    /**
     * There is no page argument; paging relies on pageSize, createTime and lastId, each passed
     * straight through.
     */
    @Override
    public Single<List<GiveGoldBillItem>> getGiveGoldHistory(int pageSize, String createTime, String lastId) {
        return api.getGiveGoldHistory(pageSize, createTime, lastId)
                .compose(RxHelper.handleSchedulers())
                .compose(RxHelper.handleBeanData());
    }
    /**
     * The parameter is named endTime, but its value is sent as the createTime query value.
     */
    @Override
    public Single<List<RoomIncomeBillItem>> getRoomIncomeRecord(int page, int pageSize, String endTime) {
        return api.getRoomIncomeRecord(page, pageSize, endTime)
                .compose(RxHelper.handleSchedulers())
                .compose(RxHelper.handleBeanData());
    }

    /**
     * Both time bounds are passed through as given, and the page number goes out under the key
     * "page".
     */
    @Override
    public Single<List<ClanIncomeBillItem>> getClanIncomeRecord(int page, int pageSize, String startTime, String endTime) {
        return api.getClanIncomeRecord(page, pageSize, startTime, endTime)
                .compose(RxHelper.handleSchedulers())
                .compose(RxHelper.handleBeanData());
    }

    /**
     * Single-room income reuses ClanIncomeBillItem and filters only by startTime.
     */
    @Override
    public Single<List<ClanIncomeBillItem>> getSingleRoomIncomeRecord(int page, int pageSize, String startTime) {
        return api.getSingleRoomIncomeRecord(page, pageSize, startTime)
                .compose(RxHelper.handleSchedulers())
                .compose(RxHelper.handleBeanData());
    }
}
