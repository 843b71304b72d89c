/*
 * Computes start and end times in milliseconds for this week, last week, this month or last month,
 * and keeps them along with their yyyy-MM-dd strings. computeRange writes through setStartTime and
 * setEndTime, so the getters return the last stored range, or null before one exists.
 * formatGoldSpan renders a gold amount with a half-size unit.
 */
package com.minevo.doudou.module_hall.income.presenter;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;

import com.minevo.doudou.base.BaseMvpPresenter;
import com.minevo.xchat_android_library.utils.TimeUtils;

import java.util.Calendar;

public class IncomeRoomPresenter extends BaseMvpPresenter {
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
        // For a type other than 0–3, both stay 0, and the setters still store and format that zero
        // range.
        long start = 0;
        long end = 0;
        switch (type) {
            case 0:
                Calendar cc_current = Calendar.getInstance();
                cc_current.setTimeInMillis(System.currentTimeMillis());
                int dew = cc_current.get(Calendar.DAY_OF_WEEK);
                // With Sunday as 1, Monday lies dew - 2 days back: Friday (6) goes back 4 days.
                // Sunday instead goes back 6 days, because dew - 2 + 7 = 6. The current time of
                // day is kept.
                if (dew == 1) {
                    start = cc_current.getTimeInMillis() - (dew - 2 + 7) * (1000 * 60 * 60 * 24);
                } else {
                    start = cc_current.getTimeInMillis() - (dew - 2) * (1000 * 60 * 60 * 24);
                }
                // end is start plus six days, the Sunday that closes the week.
                end = start + (1000 * 60 * 60 * 24 * 6);
                break;
            case 1:
                Calendar cc_last = Calendar.getInstance();
                cc_last.setTimeInMillis(System.currentTimeMillis());
                int dew_last = cc_last.get(Calendar.DAY_OF_WEEK);
                // Last week moves this week's Monday back by seven more days.
                if (dew_last == 1) {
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
                // Subtracting day - 1 days lands on the 1st, and end adds month length minus one
                // day, so the 10th of a 31-day month spans the 1st to the 31st. The long
                // multiplier avoids int overflow across a month of milliseconds.
                start = cc_this_month.getTimeInMillis() - (day - 1) * (1000L * 60 * 60 * 24);
                end = start + (end_day - 1) * (1000L * 60 * 60 * 24);
                break;
            }
            case 3: {
                Calendar cc_last_month = Calendar.getInstance();
                int day = cc_last_month.get(Calendar.DAY_OF_MONTH);
                // now is captured before add(); the shifted calendar is used only for last month's
                // length.
                long now = cc_last_month.getTimeInMillis();
                cc_last_month.add(Calendar.MONTH, -1);
                // 获得上个月份最大的天数
                int end_day = cc_last_month.getActualMaximum(Calendar.DAY_OF_MONTH);
                // start is end_day + day - 1 days before now, with end_day taken from cc_last_month. end
                // follows end_day - 1 days later.
                start = now - (end_day + day - 1) * (1000L * 60 * 60 * 24);
                // On April 20 with a 31-day March, start goes back 50 days to March 1, and end
                // lands 30 days later on March 31.
                end = start + (end_day - 1) * (1000L * 60 * 60 * 24);
                break;
            }
        }
        // Storing through the setters keeps the date strings in step with the millisecond values.
        setStartTime(start);
        setEndTime(end);
        return new long[]{start, end};
    }

    /**
     * There is no ten-thousands shortening here: 25000 gives "25000金币", with the last two
     * characters at half size.
     */
    public SpannableString formatGoldSpan(long value) {
        RelativeSizeSpan foreground_ = new RelativeSizeSpan(0.5f);

        String format = value + "金币";
        SpannableString ss = new SpannableString(format);
        ss.setSpan(foreground_, format.length() - 2, format.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
        // The millisecond value and its date string are always written together.
        this.endDate = TimeUtils.formatDate(endTime, "yyyy-MM-dd");
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
        this.startDate = TimeUtils.formatDate(startTime, "yyyy-MM-dd");
    }
}
