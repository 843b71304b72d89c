package com.minevo.xchat_android_core;

public class Constants {
    public static final String WXPAY_REFERER = "wxpay_referer";
}
