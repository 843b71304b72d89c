/*
 * Answers network questions from the active network that NetworkUtil reports, and finds a local
 * IPv4 address by scanning the interfaces. isNetworkAvailable and isAvailable make the same check.
 * isNetworkConnected asks isConnected instead, which is also the test getNetworkType uses.
 */
package com.minevo.xchat_android_library.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.minevo.xchat_android_library.rxnet.util.NetworkUtil;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * Network state of the device.
 */
public class NetworkUtils {

    public static final int NETWORK_NONE = 0;
    public static final int NETWORK_WIFI = 1;
    /** Mobile data below 4G. */
    public static final int NETWORK_MOBILE = 2;
    /** Mobile data on 4G or later. */
    public static final int NETWORK_MOBILE_4G = 3;

    public static boolean isNetworkAvailable(Context context) {
        return NetworkUtil.isNetworkAvailable(context);
    }

    public static boolean isNetworkConnected(Context context) {
        NetworkInfo info = NetworkUtil.getActiveNetworkInfo(context);
        return info != null && info.isConnected();
    }

    public static boolean isAvailable(Context context) {
        return isNetworkAvailable(context);
    }

    /** One of NETWORK_NONE, NETWORK_WIFI, NETWORK_MOBILE and NETWORK_MOBILE_4G. */
    public static int getNetworkType(Context context) {
        NetworkInfo info = NetworkUtil.getActiveNetworkInfo(context);
        // No active network, and an active one that is not connected, both count as NETWORK_NONE.
        if (info == null || !info.isConnected()) {
            return NETWORK_NONE;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return NETWORK_WIFI;
        }
        if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            // Only the LTE and NR subtypes count as 4G, so a UMTS subtype, for example, gives
            // NETWORK_MOBILE.
            int sub = info.getSubtype();
            return sub == TelephonyManager.NETWORK_TYPE_LTE || sub == TelephonyManager.NETWORK_TYPE_NR
                    ? NETWORK_MOBILE_4G : NETWORK_MOBILE;
        }
        // Connected types other than Wi-Fi and mobile, such as Ethernet, also report NETWORK_NONE.
        return NETWORK_NONE;
    }

    /** The device's first non-loopback IPv4 address, or "" when it has none. */
    public static String getIpAddress(Context context) {
        try {
            // Returns at the first match in enumeration order, skipping IPv6 and loopback
            // addresses.
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(nif.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            // no interfaces readable
        }
        // Reached when no address matches or the enumeration throws.
        return "";
    }
}
