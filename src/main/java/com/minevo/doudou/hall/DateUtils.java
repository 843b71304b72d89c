package com.minevo.doudou.hall;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Day comparison in the device's default time zone.
 */
public class DateUtils {
    // Compares the calendar days only: 0 = earlier, 1 = later, 2 = same day (or unparsable)
    public static int compareDays(long todayDate, long clanMemberLastTipsDate) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date1 = new Date(todayDate);
        Date date2 = new Date(clanMemberLastTipsDate);

        // Format then parse truncates each time to local midnight. For example, 23:30 on one day
        // against 00:10 the next returns 0, not 2.
        String today = sdf.format(date1);
        String lastDate = sdf.format(date2);
        Date date1F = null;
        try {
            date1F = sdf.parse(today);
            Date date2F = sdf.parse(lastDate);
            long date1F1 = date1F.getTime();
            long date2F2 = date2F.getTime();
            if (date1F1 < date2F2) {
                return 0;
            } else if (date1F1 > date2F2) {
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
