/*
 * Formats a possibly null Long for display, switching to a ten-thousands unit with a "w" suffix
 * once the magnitude reaches one million.
 */
package com.minevo.xchat_android_core.room.giftvalue.helper;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 麦上魅力值的显示: 一百万及以上以万为单位显示(如 123.4w), 长按可看完整数值
 */
public class GiftValueFormat {

    public static String longToString(Long value) {
        if (value == null) {
            return "0";
        }
        long v = value;
        // Magnitudes below one million print as the plain number, so values from -999999 to 999999
        // stay unabbreviated.
        if (Math.abs(v) < 1000000) {
            return String.valueOf(v);
        }
        // Divides by 10000 and keeps one decimal, rounded toward zero, then strips trailing zeros:
        // 1234567 gives 123.4w and 1200000 gives 120w.
        return new BigDecimal(v).divide(new BigDecimal(10000), 1, RoundingMode.DOWN)
                .stripTrailingZeros().toPlainString() + "w";
    }
}
