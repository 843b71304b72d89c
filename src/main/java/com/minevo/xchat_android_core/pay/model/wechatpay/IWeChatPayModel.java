/*
 * Declares the single WeChat charge request, which returns the server's untyped order result.
 */
package com.minevo.xchat_android_core.pay.model.wechatpay;

import com.minevo.xchat_android_core.base.IModel;
import com.minevo.xchat_android_core.bean.response.ServiceResult;

import io.reactivex.rxjava3.core.Single;

public interface IWeChatPayModel extends IModel {
    Single<ServiceResult<Object>> requestWeChatPay(String chargeProdId, String payChannel);
}
