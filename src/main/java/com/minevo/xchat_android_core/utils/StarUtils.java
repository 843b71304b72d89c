/*
 * Maps a date to a sign name from its month and day in the default calendar, or returns null for a
 * null date.
 */
package com.minevo.xchat_android_core.utils;

import java.util.Calendar;
import java.util.Date;

/**
 * 由生日算星座
 */
public class StarUtils {

    private static final String[] CONSTELLATIONS = {"摩羯座", "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座",
            "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座"};
    /** 每个月里星座交替的日期(1月20日起为水瓶座...) */
    private static final int[] EDGE_DAYS = {20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};

    /**
     * @return 星座名, date为null时返回null
     */
    public static String getConstellation(Date date) {
        if (date == null) {
            return null;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // For example, 25 December gives month 11 and day 25, which is at least 22, so it takes
        // index 12; that entry repeats index 0, so the year wraps.
        return day < EDGE_DAYS[month] ? CONSTELLATIONS[month] : CONSTELLATIONS[month + 1];
    }
}
