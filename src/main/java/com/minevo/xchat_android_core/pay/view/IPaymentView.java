/*
 * Callbacks a payment view receives: a failure message when charge or order info cannot be
 * fetched, the WeChat request outcome, and the Alipay result.
 */
package com.minevo.xchat_android_core.pay.view;

import com.minevo.xchat_android_core.pay.model.alipay.AliPayResult;
import com.minevo.xchat_android_library.base.MvpView;

public interface IPaymentView extends MvpView {

    void getChargeOrOrderInfoFail(String errM);

    void requestWeChatPaySuccess(boolean isSuccess);

    void requestAliPaySuccess(AliPayResult alipayResult);
}
