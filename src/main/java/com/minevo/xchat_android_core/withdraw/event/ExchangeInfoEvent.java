/*
 * Carries one ExchangerInfo, set in the constructor and never changed, which the getter returns as
 * given, null included.
 */
package com.minevo.xchat_android_core.withdraw.event;

import com.minevo.xchat_android_core.withdraw.bean.ExchangerInfo;

/**
 * 钻石兑换成功
 */
public class ExchangeInfoEvent {

    private final ExchangerInfo exchangerInfo;

    public ExchangeInfoEvent(ExchangerInfo exchangerInfo) {
        this.exchangerInfo = exchangerInfo;
    }

    public ExchangerInfo getExchangerInfo() {
        return exchangerInfo;
    }
}
