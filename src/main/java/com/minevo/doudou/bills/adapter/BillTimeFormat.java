package com.minevo.doudou.bills.adapter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Time of day of a bill row; the day is shown by the group header above it.
 */
class BillTimeFormat {

    static String format(long time) {
        return new SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(new Date(time));
    }
}
