/*
 * Turns a period choice (this week, last week, this month, last month) into start and end times in
 * milliseconds and keeps them with their yyyy-MM-dd strings. computeRange stores its result
 * through setStartTime and setEndTime, so the getters return the last range computed or set, and
 * null before any such call. formatMoneySpan renders an amount with a half-size unit.
 */
package com.minevo.doudou.module_hall.income.presenter;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;

import com.minevo.doudou.base.BaseMvpPresenter;
import com.minevo.xchat_android_library.utils.TimeUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Calendar;

public class ClanIncomePresenter extends BaseMvpPresenter {
    /**
     * startDate and endDate are written only by the setters, which keeps them in step with
     * startTime and endTime.
     */
    private String startDate;
    private String endDate;
    private Long startTime;

    public String getEndDate() {
        return endDate;
    }

    public Long getEndTime() {
        return endTime;
    }

    public String getStartDate() {
        return startDate;
    }

    public Long getStartTime() {

        return startTime;
    }

    private Long endTime;

    /**
     * 0 本周 1 上周 2 本月 3 上个月
     */
    public long[] computeRange(int type) {
        // A type outside 0–3 leaves both values at 0, and that zero range is still stored and
        // formatted.
        long start = 0;
        long end = 0;
        switch (type) {
            case 0:
                Calendar cc_current = Calendar.getInstance();
                cc_current.setTimeInMillis(System.currentTimeMillis());
                int dew = cc_current.get(Calendar.DAY_OF_WEEK);
                // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday). Going back dew - 2 days
                // reaches Monday: Wednesday (4) goes back 2 days, and Sunday goes back 6. The
                // current time of day carries into start and end.
                if (dew == 1) {
                    start = cc_current.getTimeInMillis() - (dew - 2 + 7) * (1000 * 60 * 60 * 24);
                } else {
                    start = cc_current.getTimeInMillis() - (dew - 2) * (1000 * 60 * 60 * 24);
                }
                // end is six days after start, which is Sunday of the same week.
                end = start + (1000 * 60 * 60 * 24 * 6);
                break;
            case 1:
                Calendar cc_last = Calendar.getInstance();
                cc_last.setTimeInMillis(System.currentTimeMillis());
                int dew_last = cc_last.get(Calendar.DAY_OF_WEEK);
                if (dew_last == 1) {
                    // Last week uses the same Monday arithmetic, then moves back a further seven
                    // days.
                    start = cc_last.getTimeInMillis() - (dew_last - 2 + 7) * (1000 * 60 * 60 * 24) - (1000 * 60 * 60 * 24 * 7);
                } else {
                    start = cc_last.getTimeInMillis() - (dew_last - 2) * (1000 * 60 * 60 * 24) - (1000 * 60 * 60 * 24 * 7);
                }
                end = start + (1000 * 60 * 60 * 24 * 6);
                break;
            case 2: {
                Calendar cc_this_month = Calendar.getInstance();
                int day = cc_this_month.get(Calendar.DAY_OF_MONTH);
                // 获得当前月份最大的天数
                int end_day = cc_this_month.getActualMaximum(Calendar.DAY_OF_MONTH);
                // Going back day - 1 days reaches the first of the month. end adds the month's
                // length minus one day, so the 15th of a 30-day month yields the 1st through the
                // 30th. The 1000L keeps the product in long, because 30 days in milliseconds
                // exceed the int range.
                start = cc_this_month.getTimeInMillis() - (day - 1) * (1000L * 60 * 60 * 24);
                end = start + (end_day - 1) * (1000L * 60 * 60 * 24);
                break;
            }
            case 3: {
                Calendar cc_last_month = Calendar.getInstance();
                int day = cc_last_month.get(Calendar.DAY_OF_MONTH);
                // now is read before add(), so it still holds the current instant. The calendar is
                // moved back a month only to read that month's length.
                long now = cc_last_month.getTimeInMillis();
                cc_last_month.add(Calendar.MONTH, -1);
                // 获得上个月份最大的天数
                int end_day = cc_last_month.getActualMaximum(Calendar.DAY_OF_MONTH);
                // start lies end_day + day - 1 days before now, with end_day the month length held
                // by cc_last_month. end is end_day - 1 days after start.
                start = now - (end_day + day - 1) * (1000L * 60 * 60 * 24);
                // On March 15 with a 28-day February, start falls 42 days back on February 1, and
                // end falls 27 days later on February 28.
                end = start + (end_day - 1) * (1000L * 60 * 60 * 24);
                break;
            }
        }
        // The setters also refresh the date strings that getStartDate and getEndDate return.
        setStartTime(start);
        setEndTime(end);
        return new long[]{start, end};
    }

    /**
     * Amounts above 10000 become ten-thousands truncated to two decimals, with "万金币" drawn at half
     * size, so 123456.0 shows "12.34" and a small "万金币". Smaller amounts keep Java's double text,
     * so 500 shows "500.0" followed by a small "金币".
     */
    public SpannableString formatMoneySpan(double value) {
        SpannableString ss;
        RelativeSizeSpan foreground_ = new RelativeSizeSpan(0.5f);
        if (value > 10000) {
            String format = BigDecimal.valueOf(value).movePointLeft(4).setScale(2, RoundingMode.DOWN).toString() + "万金币";
            ss = new SpannableString(format);
            ss.setSpan(foreground_, format.length() - 3, format.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            String format = value + "金币";
            ss = new SpannableString(format);
            ss.setSpan(foreground_, format.length() - 2, format.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return ss;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
        // Each setter writes the millisecond value and its date string together, so the pair never
        // disagrees.
        this.endDate = TimeUtils.formatDate(endTime, "yyyy-MM-dd");
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
        this.startDate = TimeUtils.formatDate(startTime, "yyyy-MM-dd");
    }
}
