/*
 * Contract for the withdrawal operations, each returned as a Single, plus a setter and getter for
 * TaxInfo held by the implementation.
 */
package com.minevo.xchat_android_core.withdraw;

import com.minevo.xchat_android_core.base.IModel;
import com.minevo.xchat_android_core.initial.bean.TaxInfo;
import com.minevo.xchat_android_core.withdraw.bean.ExchangerInfo;
import com.minevo.xchat_android_core.withdraw.bean.WithdrawInfo;
import com.minevo.xchat_android_core.withdraw.bean.WithdrwaListInfo;

import io.reactivex.rxjava3.core.Single;

import java.util.List;

public interface IWithdrawModel extends IModel {

    Single<List<WithdrwaListInfo>> getWithdrawList();

    /**
     * paySsn is the argument the implementation names paymentPwd and sends as a query parameter;
     * pid is sent as a string.
     */
    Single<ExchangerInfo> requestExchange(int pid, String  paySsn, int type);

    /**
     * Resolves to a fixed confirmation string on success or fails with the server message; the
     * implementation sends the card fields as a JSON body.
     */
    Single<String> bindBank(
            String bankCardName,
            String bankCardNo,
            String bankName,
            String subBankName,
            String captcha);

    /**
     * Same result contract as bindBank; here the account fields go as query parameters.
     */
    Single<String> binderAlipay( String aliPayAccount,  String aliPayAccountName,  String captcha);

    Single<String> agreeAgreement();

    /**
     * The implementation encrypts and signs uid and ticket together before sending them.
     */
    Single<String> getSmsCode(long uid, String ticket);

    Single<WithdrawInfo> getWithdrawUserInfo(long uid);

    /**
     * 设置佣金的税费
     */
    void setTaxInfo(TaxInfo taxInfo);

    /**
     * 获取佣金的税费
     */
    TaxInfo getTaxInfo();
}
