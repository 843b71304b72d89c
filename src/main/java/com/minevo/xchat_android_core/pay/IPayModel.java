/*
 * Contract for payment and wallet work: loading charge products, starting a charge or redeem-code
 * charge, sending and checking SMS codes, binding a phone, exchanging and giving gold, and
 * querying the WeChat pay type. Network operations return RxJava Singles, so nothing is sent until
 * a caller subscribes. An in-memory WalletInfo sits beside them; it is read and replaced
 * synchronously through getCurrentWalletInfo and setCurrentWalletInfo. minusGold and
 * changeGiftBagMsg also return nothing and are meant for local updates and notifications.
 */
package com.minevo.xchat_android_core.pay;

import android.content.Context;

import com.google.gson.JsonElement;
import com.minevo.xchat_android_core.base.IModel;
import com.minevo.xchat_android_core.bean.response.ServiceResult;
import com.minevo.xchat_android_core.pay.bean.ChargeBean;
import com.minevo.xchat_android_core.pay.bean.WalletInfo;
import com.minevo.xchat_android_core.pay.bean.WxPayType;

import io.reactivex.rxjava3.core.Single;

import java.util.List;

public interface IPayModel extends IModel{

    void requestChargeOrOrderInfo();

    /**
     * 请求充值列表
     */
    Single<List<ChargeBean>> getChargeList(int channelType);

    /**
     * 请求支付申请
     *
     * @param chargeProdId 支付产品id
     * @param payChannel 支付渠道
     */
    Single<JsonElement> requestCharge(Context context, String chargeProdId, String payChannel);

    /**
     * Returns the raw ServiceResult, so the caller decides what counts as success.
     */
    Single<ServiceResult<String>> getCode(String mobile, boolean isReset, long uid, String ticket, String type);

    Single<String> verifyCode(String mobile, String code);

    Single<ServiceResult<String>> bindPhone(String uid, String phone, String code, String ticket);

    Single<WalletInfo> exchangeGold(int goldNum, String payPassword);

    Single<String> giveGold(long uid, String diamondNum, String password);

    /**
     * Adjusts the cached wallet locally without a network request.
     */
    void minusGold(float goldNum);

    /**
     * 发送礼包状态改变通知
     */
    void changeGiftBagMsg(int prePackageStatus, int prePackageDeadTime);

    Single<WalletInfo> getWalletInfo();

    /**
     * May be null before any wallet has been loaded or set.
     */
    WalletInfo getCurrentWalletInfo();

    void setCurrentWalletInfo(WalletInfo walletInfo);

    Single<Integer> requestCDKeyCharge(String code);

    Single<WxPayType> getWxpayType();
}
