/*
 * Compares two epoch-millisecond timestamps by calendar day in the device's default time zone,
 * ignoring the time of day.
 */
package com.minevo.doudou.hall;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {
    // Compares the calendar days only: 0 = earlier, 1 = later, 2 = same day (or unparsable)
    public static int compareDays(long todayDate, long clanMemberLastTipsDate) {
        // A new formatter per call means no SimpleDateFormat instance is shared between callers.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date todayTime = new Date(todayDate);
        Date lastTime = new Date(clanMemberLastTipsDate);

        // Formatting to yyyy-MM-dd and parsing back truncates each time to local midnight: 10:30
        // and 23:59 on the same date both become that date's 00:00, so only the date decides the
        // result.
        String today = sdf.format(todayTime);
        String lastDate = sdf.format(lastTime);
        Date todayMidnight = null;
        try {
            todayMidnight = sdf.parse(today);
            Date lastMidnight = sdf.parse(lastDate);
            long todayMillis = todayMidnight.getTime();
            long lastMillis = lastMidnight.getTime();
            if (todayMillis < lastMillis) {
                return 0;
            } else if (todayMillis > lastMillis) {
                return 1;
            } else {
                return 2;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 2;
    }
}
