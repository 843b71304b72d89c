/*
 * Declares the Alipay payment contract. One call returns the server's order result untouched, and
 * the other runs a tarot charge through to the Alipay SDK and yields its result map.
 */
package com.minevo.xchat_android_core.pay.model.alipay;

import android.app.Activity;

import com.minevo.xchat_android_core.base.IModel;
import com.minevo.xchat_android_core.bean.response.ServiceResult;
import com.minevo.xchat_android_core.pay.bean.AlipayInfo;

import io.reactivex.rxjava3.core.Single;

import java.util.Map;

public interface IAliPayModel extends IModel {
    Single<ServiceResult<AlipayInfo>> requestAliPay(Activity activity, String chargeProdId);

    Single<Map<String, String>> requestTarotCharge(Activity activity, String chargeProdId, String cardList);
}
