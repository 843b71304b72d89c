/*
 * Singleton implementation of IPayModel that wraps Retrofit endpoints and keeps the last known
 * WalletInfo in memory. Most calls build a request, often adding the current uid and ticket from
 * AuthModel. They unwrap the response through RxHelper, apply its schedulers, and some then store
 * the returned wallet and post an EventBus event so listeners refresh. The instance registers
 * itself with EventBus when created, so a UserInfoReadyEvent triggers a wallet fetch. The returned
 * Singles are cold, and the cache changes only when a request succeeds.
 */
package com.minevo.xchat_android_core.pay;

import android.content.Context;

import com.google.gson.JsonElement;
import com.minevo.xchat_android_core.auth.AuthModel;
import com.minevo.xchat_android_core.base.BaseModel;
import com.minevo.xchat_android_core.bean.response.ServiceResult;
import com.minevo.xchat_android_core.bean.response.result.ChargeListResult;
import com.minevo.xchat_android_core.bean.response.result.WalletInfoResult;
import com.minevo.xchat_android_core.pay.bean.ChargeBean;
import com.minevo.xchat_android_core.pay.bean.FirstChargeRewardInfo;
import com.minevo.xchat_android_core.pay.bean.WalletInfo;
import com.minevo.xchat_android_core.pay.bean.WxPayType;
import com.minevo.xchat_android_core.pay.event.GetWalletInfoEvent;
import com.minevo.xchat_android_core.pay.event.RecieveGiftBagMsgEvent;
import com.minevo.xchat_android_core.pay.event.UpdateWalletInfoEvent;
import com.minevo.xchat_android_core.user.event.UserInfoReadyEvent;
import com.minevo.xchat_android_core.utils.net.RxHelper;
import com.minevo.xchat_android_library.rxnet.RxNet;
import com.minevo.xchat_android_library.utils.NetworkUtils;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleSource;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 充值支付相关业务
 */
public class PayModel extends BaseModel implements IPayModel{
    public static final String TAG = "PayModel";

    public static final String CACHE_STRATEGY_MAX_STALE = "max-stale";

    public static final String CACHE_STRATEGY_NO_CACHE = "no-cache";

    public static final int NOT_REAL_NAME_BEFORE_CHARGING = 10108; //未进行实名认证
    /**
     * Shared wallet cache. exchangeGold, getWalletInfo, getMyRemoteWalletInfo, requestCDKeyCharge
     * and both setters write it; minusGold, getMyLocalWalletInfo and getCurrentWalletInfo read it.
     * It stays null until one of these writes it.
     */
    private WalletInfo walletInfo;

    private Api api;

    public int currentTagIndex = 0;

    /**
     * Filled only when getFirstChargeRewardList succeeds; null before that.
     */
    public List<FirstChargeRewardInfo> firstChargeRewardInfos;

    /**
     * Only Helper creates the instance, so api and the EventBus registration happen once.
     */
    private PayModel() {
        api = RxNet.create(Api.class);
        EventBus.getDefault().register(this);
    }

    /**
     * The Helper holder class is initialized on first access, so the JVM builds the instance
     * lazily and exactly once.
     */
    public static PayModel get() {
        return Helper.INSTANCE;
    }

    private static final class Helper {
        public static final PayModel INSTANCE = new PayModel();
    }

    /**
     * Runs on the main thread. subscribe() passes no callbacks, so a success only reaches the
     * cache and GetWalletInfoEvent, and an error goes to RxJava's global error handler.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfoReadyEvent(UserInfoReadyEvent event) {
        getWalletInfo().subscribe();
    }

    @Override
    public void requestChargeOrOrderInfo(){
    }
    /**
     * 请求充值列表
     */
    @Override
    public Single<List<ChargeBean>> getChargeList(int payType) {
        // The channel type travels as a string query parameter, and handleBeanData turns the
        // ChargeListResult into the bean list.
        return api.getChargeList(String.valueOf(payType))
                .compose(RxHelper.handleBeanData())
                .compose(RxHelper.handleSchedulers());
    }

    @Override
    public Single<ServiceResult<String>> getCode(String mobile, boolean isReset, long uid, String ticket, String type) {
        return api.getCode(mobile, isReset, uid, ticket, type).compose(RxHelper.handleSchedulers());
    }

    @Override
    public Single<String> verifyCode(String mobile, String code) {
        // Success becomes the fixed text "成功"; failure becomes an error carrying the server's
        // message, so subscribers handle both through the usual Rx callbacks.
        return api.verifyCode(mobile, code)
                .flatMap(new io.reactivex.rxjava3.functions.Function<ServiceResult<String>, SingleSource<String>>() {
                    @Override
                    public SingleSource<String> apply(ServiceResult<String> result) throws Exception {
                        if (result.isSuccess()) {
                            return Single.just("成功");
                        }
                        return Single.error(new Throwable(result.getMessage()));
                    }
                }).compose(RxHelper.handleSchedulers());
    }

    @Override
    public Single<ServiceResult<String>> bindPhone(String uid, String phone, String code, String ticket) {
        // Like getCode, the raw ServiceResult is handed back unchecked.
        return api.bindPhone(uid, phone, code, ticket)
                .compose(RxHelper.handleSchedulers());
    }


    /**
     * 请求支付申请
     *
     * @param chargeProdId 支付产品id
     * @param payChannel 支付渠道
     */
    @Override
    public Single<JsonElement> requestCharge(Context mContext, String chargeProdId, String payChannel) {
        // The uid, ticket and client IP are read when this method is called, not when the Single
        // is subscribed.
        return api.requestCharge(String.valueOf(AuthModel.get().getCurrentUid()),
                chargeProdId,
                String.valueOf(payChannel),
                NetworkUtils.getIpAddress(mContext),
                AuthModel.get().getTicket())
                .compose(RxHelper.handleBeanData())
                .compose(RxHelper.handleSchedulers());
    }

    /**
     * （新）请求兑换金币申请
     */
    @Override
    public Single<WalletInfo> exchangeGold(int diamondNum, String payPassword) {
        // The wallet the server returns after the exchange replaces the cache, and
        // UpdateWalletInfoEvent tells listeners the balance changed.
        return api.changeGold(String.valueOf(AuthModel.get().getCurrentUid()),
                String.valueOf(diamondNum),
                payPassword,
                AuthModel.get().getTicket())
                .compose(RxHelper.handleBeanData())
                .compose(RxHelper.handleSchedulers())
                .doOnSuccess(result -> {
                    walletInfo = result;
                    EventBus.getDefault().post(new UpdateWalletInfoEvent());
                });
    }
    /**
     * 赠送金币
     */
    @Override
    public Single<String> giveGold(long uid, String diamondNum, String password) {
        // Sent as form fields. The cache is left unchanged, so the balance updates only on a later
        // wallet fetch.
        return api.giveGold(uid, diamondNum, password)
                .compose(RxHelper.handleStringData())
                .compose(RxHelper.handleSchedulers());
    }

    @Override
    public void minusGold(float goldNum) {
        // Nothing happens without a cached wallet or with a zero balance. With 100 gold,
        // minusGold(30) leaves 70 and posts UpdateWalletInfoEvent; minusGold(150) changes nothing
        // and posts nothing.
        if (walletInfo!=null&&walletInfo.getGoldNum()>0){
            double beforeNum = walletInfo.getGoldNum();
            if (walletInfo.getGoldNum() >= goldNum) {
                walletInfo.setGoldNum(beforeNum - goldNum);
                EventBus.getDefault().post(new UpdateWalletInfoEvent());
            }
        }
    }

    @Override
    public void changeGiftBagMsg(int prePackageStatus, int prePackageDeadTime) {
        // Only forwards the package status and dead time as an event; no request is made.
        EventBus.getDefault().post(
                new RecieveGiftBagMsgEvent(
                        prePackageStatus,
                        prePackageDeadTime));
    }

    public Single<List<FirstChargeRewardInfo>> getFirstChargeRewardList() {
        // The lambda parameter shadows the field, so the list is stored through get(), which is
        // this same singleton.
        return api.getFirstChargeRewardList().compose(RxHelper.handleBeanData())
                .compose(RxHelper.handleSchedulers())
                .doOnSuccess(firstChargeRewardInfos -> {
                    get().firstChargeRewardInfos = firstChargeRewardInfos;
                });
    }

    @Override
    public Single<WalletInfo> getWalletInfo() {
        // Each success replaces the cache and posts GetWalletInfoEvent, a different event from the
        // UpdateWalletInfoEvent used after an exchange or deduction.
        return api.getMyWallet()
                .compose(RxHelper.handleBeanData())
                .compose(RxHelper.handleSchedulers())
                .doOnSuccess(walletInfo -> {
                    this.walletInfo = walletInfo;
                    EventBus.getDefault().post(new GetWalletInfoEvent());
                });
    }

    public Single<WalletInfo> getMyLocalWalletInfo() {
        // A cached wallet is returned at once with no request and no event; only an empty cache
        // triggers a fetch.
        if (walletInfo != null) {
            return Single.just(walletInfo);
        } else {
            return getMyRemoteWalletInfo();
        }
    }

    public Single<WalletInfo> getMyRemoteWalletInfo() {
        // getWalletInfo has already stored the wallet and posted its event; this step then sets
        // the same object again through compatOtherWalletInfo.
        return getWalletInfo().doOnSuccess(walletInfo -> {
            compatOtherWalletInfo(walletInfo);
            this.walletInfo = walletInfo;
        });
    }

    @Override
    public WalletInfo getCurrentWalletInfo() {
        return walletInfo;
    }

    @Override
    public void setCurrentWalletInfo(WalletInfo walletInfo) {
        this.walletInfo = walletInfo;
    }

    /**
     * Same effect as setCurrentWalletInfo; neither posts an event.
     */
    public void setWalletInfo(WalletInfo walletInfo) {
        this.walletInfo = walletInfo;
    }

    @Override
    public Single<Integer> requestCDKeyCharge(String code) {
        // A successful redemption replaces the cache with the returned wallet without posting an
        // event, and the Single emits only that wallet's amount.
        return api.requestCDKeyCharge(String.valueOf(AuthModel.get().getCurrentUid()),
                code,
                AuthModel.get().getTicket())
                .compose(RxHelper.handleBeanData())
                .compose(RxHelper.handleSchedulers())
                .flatMap(new io.reactivex.rxjava3.functions.Function<WalletInfo, SingleSource<Integer>>() {
                    @Override
                    public SingleSource<Integer> apply(WalletInfo walletInfo) throws Exception {
                        PayModel.this.walletInfo = walletInfo;
                        return Single.just(walletInfo.getAmount());
                    }
                });
    }

    /**
     * 获取微信支付类型
     */
    @Override
    public Single<WxPayType> getWxpayType() {
        return api.getWxpayType().compose(RxHelper.handleBeanData())
                .compose(RxHelper.handleSchedulers());
    }

    /**
     * Paths beginning with "/" resolve against the host root, while the others, such as
     * sms/getCode, resolve relative to the Retrofit base URL's path.
     */
    interface Api {
        @POST("/charge/apply")
        Single<ServiceResult<JsonElement>> requestCharge(@Query("uid") String uid,
                @Query("chargeProdId") String chargeProdId,
                @Query("payChannel") String payChanne,
                @Query("clientIp") String clientIp,
                @Query("ticket") String token);

        @POST("/redeemcode/use")
        Single<WalletInfoResult> requestCDKeyCharge(@Query("uid") String uid,
                @Query("code") String code,
                @Query("ticket") String token);

        @GET("/chargeprod/list")
        Single<ChargeListResult> getChargeList(@Query("channelType") String paymentType);

        @POST("sms/getCode")
        Single<ServiceResult<String>> getCode(
                @Query("mobile") String mobile,
                @Query("checkExists") boolean check,
                @Query("uid") long uid,
                @Query("ticket") String ticket,
                @Query("type") String type
        );

        @GET("sms/verify")
        Single<ServiceResult<String>> verifyCode(@Query("mobile") String mobile, @Query("code") String code);

        @POST("withDraw/phone")
        Single<ServiceResult<String>> bindPhone(
                @Query("uid") String uid,
                @Query("phone") String phone,
                @Query("code") String code,
                @Query("ticket") String t

        );

        @POST("/change/gold")
        Single<WalletInfoResult> changeGold(@Query("uid") String uid,
                @Query("diamondNum") String diamondNum,
                @Query("paymentPwd") String paymentPwd,
                @Query("ticket") String ticket);

        /**
         * Form-encoded, so toUid, goldNum and password go in the request body rather than the
         * query string.
         */
        @POST("/user/gold/give")
        @FormUrlEncoded
        Single<ServiceResult<String>> giveGold(@retrofit2.http.Field("toUid") long toUid,
                @retrofit2.http.Field("goldNum") String goldNum,
                @retrofit2.http.Field("password") String password);

        @GET("first/charge/list")
        Single<ServiceResult<List<FirstChargeRewardInfo>>> getFirstChargeRewardList();

        @GET("/purse/query")
        Single<ServiceResult<WalletInfo>> getMyWallet();
        @GET("/charge/v2/wxpay/type")
        Single<ServiceResult<WxPayType>> getWxpayType();
    }


    /**
     * Delegates to setCurrentWalletInfo.
     */
    private void compatOtherWalletInfo(WalletInfo walletInfo){
        setCurrentWalletInfo(walletInfo);
    }
}
