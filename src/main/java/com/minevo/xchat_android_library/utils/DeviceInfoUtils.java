/*
 * Reads the device model, and classifies the SIM operator code from TelephonyManager into one of
 * four int constants.
 */
package com.minevo.xchat_android_library.utils;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

/**
 * Device facts reported to web pages and logs.
 */
public class DeviceInfoUtils {

    public static final int ISP_UNKNOWN = 0;
    public static final int ISP_CHINA_MOBILE = 1;
    public static final int ISP_CHINA_UNICOM = 2;
    public static final int ISP_CHINA_TELECOM = 3;

    /** The carrier of the SIM, from its operator code (MCC+MNC). */
    public static int getIspType(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // A missing telephony service and a null operator both end in ISP_UNKNOWN.
        String operator = tm == null ? null : tm.getSimOperator();
        if (operator == null) {
            return ISP_UNKNOWN;
        }
        // The String switch compares with equals, and any code not listed here gives ISP_UNKNOWN,
        // so supporting another carrier code means adding a case.
        switch (operator) {
            case "46000": case "46002": case "46004": case "46007": case "46008":
                return ISP_CHINA_MOBILE;
            case "46001": case "46006": case "46009":
                return ISP_CHINA_UNICOM;
            case "46003": case "46005": case "46011":
                return ISP_CHINA_TELECOM;
            default:
                return ISP_UNKNOWN;
        }
    }

    public static String getModel() {
        return Build.MODEL;
    }
}
