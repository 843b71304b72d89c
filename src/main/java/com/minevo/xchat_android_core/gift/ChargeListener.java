/*
 * Single-method interface, so callers can implement it with a lambda.
 */
package com.minevo.xchat_android_core.gift;

/**
 * 余额不足需要充值时的回调
 */
public interface ChargeListener {

    void onNeedCharge();
}
