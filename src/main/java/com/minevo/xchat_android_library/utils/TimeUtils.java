package com.minevo.xchat_android_library.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date and time formatting. Times are millisecond timestamps unless a name says seconds.
 */
public class TimeUtils {

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    public static String formatDate(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }

    public static String format(long time, String pattern) {
        return formatDate(time, pattern);
    }

    public static String getDateTimeString(long time, String pattern) {
        return formatDate(time, pattern);
    }

    /** The pattern "min:sec" formats a duration as minutes and seconds; any other is a date pattern. */
    public static String formatTime(long time, String pattern) {
        if ("min:sec".equals(pattern)) {
            return formatSeconds(time / 1000);
        }
        return formatDate(time, pattern);
    }

    public static String formatDateTime(long time) {
        return formatDate(time, "yyyy-MM-dd HH:mm:ss");
    }

    /** With relative set, recent times read as "刚刚", "n分钟前", "n小时前" or "昨天 HH:mm". */
    public static String formatTime(long time, boolean relative) {
        long now = System.currentTimeMillis();
        long diff = now - time;
        if (!relative || diff < 0) {
            return formatDate(time, "yyyy-MM-dd HH:mm");
        }
        if (diff < MINUTE) {
            return "刚刚";
        }
        if (diff < HOUR) {
            return diff / MINUTE + "分钟前";
        }
        if (diff < DAY && getDay(time) == getDay(now)) {
            return diff / HOUR + "小时前";
        }
        if (daysBetween(now, time) == 1) {
            return "昨天 " + formatDate(time, "HH:mm");
        }
        if (getYear(time) == getYear(now)) {
            return formatDate(time, "MM-dd HH:mm");
        }
        return formatDate(time, "yyyy-MM-dd HH:mm");
    }

    public static String getDateTimeShow(long time, boolean relative) {
        return formatTime(time, relative);
    }

    /** Seconds as "mm:ss", or "HH:mm:ss" from one hour up. */
    public static String formatSeconds(long seconds) {
        if (seconds < 0) {
            seconds = 0;
        }
        long h = seconds / 3600;
        long m = seconds % 3600 / 60;
        long s = seconds % 60;
        return h > 0 ? String.format(Locale.CHINA, "%02d:%02d:%02d", h, m, s)
                : String.format(Locale.CHINA, "%02d:%02d", m, s);
    }

    /** A remaining time in milliseconds as "mm:ss" (whole seconds, rounded down). */
    public static String formatCountdown(long millis) {
        return formatSeconds(millis / 1000);
    }

    /** A count of seconds, as formatSeconds. */
    public static String format(long seconds) {
        return formatSeconds(seconds);
    }

    public static String getCurrentDate() {
        return formatDate(System.currentTimeMillis(), "yyyy-MM-dd");
    }

    /** Whole calendar days from the day of {@code earlier} to the day of {@code later}. */
    public static long daysBetween(long later, long earlier) {
        return (startOfDay(later) - startOfDay(earlier)) / DAY;
    }

    private static long startOfDay(long time) {
        Calendar c = calendar(time);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    private static Calendar calendar(long time) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        return c;
    }

    public static int getHourOfDay(long time) {
        return calendar(time).get(Calendar.HOUR_OF_DAY);
    }

    public static int getYear(long time) {
        return calendar(time).get(Calendar.YEAR);
    }

    /** Month of the year, 1 to 12. */
    public static int getMonth(long time) {
        return calendar(time).get(Calendar.MONTH) + 1;
    }

    public static int getDay(long time) {
        return calendar(time).get(Calendar.DAY_OF_MONTH);
    }
}
