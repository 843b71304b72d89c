/*
 * Drops repeated actions: isRepeatWithin returns true when called again within timeGap
 * milliseconds of the last accepted call.
 */
package com.minevo.xchat_android_library.utils;

public class ActionThrottle {

    /** 上次调用时间 */
    private static long lastCallTime;

    /**
     * 当此次重复动作和上一次动作间隔时间在指定时间内,进行丢弃处理
     */
    public static boolean isRepeatWithin(long timeGap) {
        long curCallTime = System.currentTimeMillis();
        // Only accepted calls update the shared static timestamp, so a rejected call never extends
        // the window; a gap of zero or a backwards clock step counts as new.
        boolean repeatWithin = 0 < curCallTime - lastCallTime && curCallTime - lastCallTime < timeGap;
        if (repeatWithin) {
            return true;
        }
        lastCallTime = curCallTime;
        return false;
    }
}
