package com.minevo.xchat_android_core.pay;

import android.content.Context;

import com.google.gson.Oooo000;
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

import io.reactivex.rxjava3.core.o00oO0o;
import io.reactivex.rxjava3.core.o0OO00O;

import java.util.List;

import org.greenrobot.eventbus.OooO0OO_2;
import org.greenrobot.eventbus.OooOOO;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.o0OO00O.OooO;
import retrofit2.o0OO00O.OooOO0;
import retrofit2.o0OO00O.o000oOoO;
import retrofit2.o0OO00O.oo000o;

/**
 * 充值支付相关业务
 */
public class PayModel extends BaseModel implements IPayModel{
    /**
     * Singleton holding the cached walletInfo. The fetch, exchange and CD-key calls overwrite it,
     * and minusGold edits it in place.
     */
    public static final String TAG = "PayModel";

    public static final String CACHE_STRATEGY_MAX_STALE = "max-stale";

    public static final String CACHE_STRATEGY_NO_CACHE = "no-cache";

    public static final int NOT_REAL_NAME_BEFORE_CHARGING = 10108; //未进行实名认证
    private WalletInfo walletInfo;

    private Api api;

    public int currentTagIndex = 0;

    public List<FirstChargeRewardInfo> firstChargeRewardInfos;

    /**
     * Only Helper creates the instance, so api and the OooO0OO_2 registration happen once.
     */
    private PayModel() {
        api = RxNet.create(Api.class);
        OooO0OO_2.OooO0OO().OooOOO(this);
    }

    public static PayModel get() {
        return Helper.INSTANCE;
    }

    /**
     * INSTANCE is built when Helper is first loaded, which is the first get() call. Class
     * initialization makes that happen once across threads.
     */
    private static final class Helper {
        public static final PayModel INSTANCE = new PayModel();
    }

    @OooOOO(threadMode = ThreadMode.MAIN)
    public void onUserInfoReadyEvent(UserInfoReadyEvent event) {
        // The returned value is not used here. The cache update and GetWalletInfoEvent come from
        // getWalletInfo itself.
        getWalletInfo().OooOo();
    }

    @Override
    public void requestChargeOrOrderInfo(){
    }
    /**
     * 请求充值列表
     */
    @Override
    public o00oO0o<List<ChargeBean>> getChargeList(int payType) {
        // payType goes out as text under the name channelType.
        return api.getChargeList(String.valueOf(payType))
                .OooO0Oo(RxHelper.handleBeanData())
                .OooO0Oo(RxHelper.handleSchedulers());
    }

    @Override
    public o00oO0o<ServiceResult<String>> getCode(String mobile, boolean isReset, long uid, String ticket, String type) {
        // isReset is sent as the checkExists field.
        return api.getCode(mobile, isReset, uid, ticket, type).OooO0Oo(RxHelper.handleSchedulers());
    }

    @Override
    public o00oO0o<String> verifyCode(String mobile, String code) {
        return api.verifyCode(mobile, code)
                .OooOOoo(new OooO0o0.OooO00o.OooO00o.OooO0O0.OooOOO<ServiceResult<String>, o0OO00O<String>>() {
                    @Override
                    public o0OO00O<String> apply(ServiceResult<String> result) throws Exception {
                        // A failed result becomes an error carrying the server message. On success
                        // the fixed text 成功 is emitted, not the result data.
                        if (result.isSuccess()) {
                            return o00oO0o.OooOo00("成功");
                        }
                        return o00oO0o.OooOOo0(new Throwable(result.getMessage()));
                    }
                }).OooO0Oo(RxHelper.handleSchedulers());
    }

    @Override
    public o00oO0o<ServiceResult<String>> bindPhone(String uid, String phone, String code, String ticket) {
        return api.bindPhone(uid, phone, code, ticket)
                .OooO0Oo(RxHelper.handleSchedulers());
    }


    /**
     * 请求支付申请
     *
     * @param chargeProdId 支付产品id
     * @param payChannel 支付渠道
     */
    @Override
    public o00oO0o<Oooo000> requestCharge(Context mContext, String chargeProdId, String payChannel) {
        // uid and ticket are read from AuthModel when the call is built, so a later login change
        // does not alter this request. clientIp comes from the given context.
        return api.requestCharge(String.valueOf(AuthModel.get().getCurrentUid()),
                chargeProdId,
                String.valueOf(payChannel),
                NetworkUtils.getIpAddress(mContext),
                AuthModel.get().getTicket())
                .OooO0Oo(RxHelper.handleBeanData())
                .OooO0Oo(RxHelper.handleSchedulers());
    }

    /**
     * （新）请求兑换金币申请
     */
    @Override
    public o00oO0o<WalletInfo> exchangeGold(int diamondNum, String payPassword) {
        return api.changeGold(String.valueOf(AuthModel.get().getCurrentUid()),
                String.valueOf(diamondNum),
                payPassword,
                AuthModel.get().getTicket())
                .OooO0Oo(RxHelper.handleBeanData())
                .OooO0Oo(RxHelper.handleSchedulers())
                .OooOOOO(result -> {
                    // The cache is replaced before UpdateWalletInfoEvent goes out, so receivers
                    // reading getCurrentWalletInfo see the new balance.
                    walletInfo = result;
                    OooO0OO_2.OooO0OO().OooO(new UpdateWalletInfoEvent());
                });
    }
    /**
     * 赠送金币
     */
    @Override
    public o00oO0o<String> giveGold(long uid, String diamondNum, String password) {
        // The cached wallet is not updated here.
        return api.giveGold(uid, diamondNum, password)
                .OooO0Oo(RxHelper.handleStringData())
                .OooO0Oo(RxHelper.handleSchedulers());
    }

    @Override
    public void minusGold(float goldNum) {
        // Edits only the cache, and only when the cached balance is positive and covers goldNum;
        // otherwise nothing changes and no event goes out. Example: 100 minus 30.5 leaves 69.5,
        // while 20 minus 30 leaves 20.
        if (walletInfo!=null&&walletInfo.getGoldNum()>0){
            double beforeNum = walletInfo.getGoldNum();
            if (walletInfo.getGoldNum() >= goldNum) {
                walletInfo.setGoldNum(beforeNum - goldNum);
                OooO0OO_2.OooO0OO().OooO(new UpdateWalletInfoEvent());
            }
        }
    }

    @Override
    public void changeGiftBagMsg(int prePackageStatus, int prePackageDeadTime) {
        OooO0OO_2.OooO0OO().OooO(
                new RecieveGiftBagMsgEvent(
                        prePackageStatus,
                        prePackageDeadTime));
    }

    public o00oO0o<List<FirstChargeRewardInfo>> getFirstChargeRewardList() {
        // On success the list is kept on the singleton in firstChargeRewardInfos.
        return api.getFirstChargeRewardList().OooO0Oo(RxHelper.handleBeanData())
                .OooO0Oo(RxHelper.handleSchedulers())
                .OooOOOO(firstChargeRewardInfos -> {
                    get().firstChargeRewardInfos = firstChargeRewardInfos;
                });
    }

    @Override
    public o00oO0o<WalletInfo> getWalletInfo() {
        return api.getMyWallet()
                .OooO0Oo(RxHelper.handleBeanData())
                .OooO0Oo(RxHelper.handleSchedulers())
                .OooOOOO(walletInfo -> {
                    // The cache is set before GetWalletInfoEvent is posted, so receivers read the
                    // fresh value.
                    this.walletInfo = walletInfo;
                    OooO0OO_2.OooO0OO().OooO(new GetWalletInfoEvent());
                });
    }

    public o00oO0o<WalletInfo> getMyLocalWalletInfo() {
        // A cached wallet is returned without a network call, however old it is.
        if (walletInfo != null) {
            return o00oO0o.OooOo00(walletInfo);
        } else {
            return getMyRemoteWalletInfo();
        }
    }

    public o00oO0o<WalletInfo> getMyRemoteWalletInfo() {
        // getWalletInfo has already cached this object. compatOtherWalletInfo and the assignment
        // store the same one again.
        return getWalletInfo().OooOOOO(walletInfo -> {
            compatOtherWalletInfo(walletInfo);
            this.walletInfo = walletInfo;
        });
    }

    @Override
    public WalletInfo getCurrentWalletInfo() {
        // Null until a fetch succeeds or a setter runs.
        return walletInfo;
    }

    @Override
    public void setCurrentWalletInfo(WalletInfo walletInfo) {
        this.walletInfo = walletInfo;
    }

    public void setWalletInfo(WalletInfo walletInfo) {
        this.walletInfo = walletInfo;
    }

    @Override
    public o00oO0o<Integer> requestCDKeyCharge(String code) {
        return api.requestCDKeyCharge(String.valueOf(AuthModel.get().getCurrentUid()),
                code,
                AuthModel.get().getTicket())
                .OooO0Oo(RxHelper.handleBeanData())
                .OooO0Oo(RxHelper.handleSchedulers())
                .OooOOoo(new OooO0o0.OooO00o.OooO00o.OooO0O0.OooOOO<WalletInfo, o0OO00O<Integer>>() {
                    @Override
                    public o0OO00O<Integer> apply(WalletInfo walletInfo) throws Exception {
                        // The wallet is cached but, unlike exchangeGold, no event goes out. Only
                        // the amount reaches the subscriber.
                        PayModel.this.walletInfo = walletInfo;
                        return o00oO0o.OooOo00(walletInfo.getAmount());
                    }
                });
    }

    /**
     * 获取微信支付类型
     */
    @Override
    public o00oO0o<WxPayType> getWxpayType() {
        return api.getWxpayType().OooO0Oo(RxHelper.handleBeanData())
                .OooO0Oo(RxHelper.handleSchedulers());
    }

    interface Api {
        @o000oOoO("/charge/apply")
        o00oO0o<ServiceResult<Oooo000>> requestCharge(@oo000o("uid") String uid,
                @oo000o("chargeProdId") String chargeProdId,
                @oo000o("payChannel") String payChanne,
                @oo000o("clientIp") String clientIp,
                @oo000o("ticket") String token);

        @o000oOoO("/redeemcode/use")
        o00oO0o<WalletInfoResult> requestCDKeyCharge(@oo000o("uid") String uid,
                @oo000o("code") String code,
                @oo000o("ticket") String token);

        @OooOO0("/chargeprod/list")
        o00oO0o<ChargeListResult> getChargeList(@oo000o("channelType") String paymentType);

        @o000oOoO("sms/getCode")
        o00oO0o<ServiceResult<String>> getCode(
                @oo000o("mobile") String mobile,
                @oo000o("checkExists") boolean check,
                @oo000o("uid") long uid,
                @oo000o("ticket") String ticket,
                @oo000o("type") String type
        );

        @OooOO0("sms/verify")
        o00oO0o<ServiceResult<String>> verifyCode(@oo000o("mobile") String mobile, @oo000o("code") String code);

        @o000oOoO("withDraw/phone")
        o00oO0o<ServiceResult<String>> bindPhone(
                @oo000o("uid") String uid,
                @oo000o("phone") String phone,
                @oo000o("code") String code,
                @oo000o("ticket") String t

        );

        @o000oOoO("/change/gold")
        o00oO0o<WalletInfoResult> changeGold(@oo000o("uid") String uid,
                @oo000o("diamondNum") String diamondNum,
                @oo000o("paymentPwd") String paymentPwd,
                @oo000o("ticket") String ticket);

        @o000oOoO("/user/gold/give")
        @OooO
        o00oO0o<ServiceResult<String>> giveGold(@retrofit2.o0OO00O.OooO0OO_2("toUid") long toUid,
                @retrofit2.o0OO00O.OooO0OO_2("goldNum") String goldNum,
                @retrofit2.o0OO00O.OooO0OO_2("password") String password);

        @OooOO0("first/charge/list")
        o00oO0o<ServiceResult<List<FirstChargeRewardInfo>>> getFirstChargeRewardList();

        @OooOO0("/purse/query")
        o00oO0o<ServiceResult<WalletInfo>> getMyWallet();
        @OooOO0("/charge/v2/wxpay/type")
        o00oO0o<ServiceResult<WxPayType>> getWxpayType();
    }


    /**
     * Only stores the given wallet as the current one.
     */
    private void compatOtherWalletInfo(WalletInfo walletInfo){
        setCurrentWalletInfo(walletInfo);
    }
}
