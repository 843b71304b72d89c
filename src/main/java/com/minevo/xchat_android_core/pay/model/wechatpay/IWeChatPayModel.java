package com.minevo.xchat_android_core.pay.model.wechatpay;

import com.minevo.xchat_android_core.base.IModel;
import com.minevo.xchat_android_core.bean.response.ServiceResult;

import io.reactivex.rxjava3.core.o00oO0o;

public interface IWeChatPayModel extends IModel {
    /**
     * Requests an order only; payChannel is sent to the server unchanged.
     */
    o00oO0o<ServiceResult<Object>> requestWeChatPay(String chargeProdId, String payChannel);
}
