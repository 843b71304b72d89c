/*
 * Holds one OAID in a static field, and it reads null until setOaid runs.
 */
package com.minevo.xchat_android_core.utils;

/**
 * 保存设备的OAID, 由启动页获取后写入, 请求参数里读取
 */
public class OaidUtil {

    private static String oaid;

    public static String getOaid() {
        return oaid;
    }

    public static void setOaid(String oaid) {
        OaidUtil.oaid = oaid;
    }
}
