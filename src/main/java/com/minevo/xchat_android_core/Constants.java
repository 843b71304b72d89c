package com.minevo.xchat_android_core;

/**
 * 常量
 */
public class Constants {

    /** H5微信支付页要求的Referer: 本应用H5页面所在的域名 */
    public static final String WXPAY_REFERER = UriProvider.JAVA_WEB_URL;
}
