package com.minevo.xchat_android_core.gift;

public interface ChargeListener {
}
