/*
 * Computes start and end times in milliseconds for this week, last week, this month or last month,
 * and stores them with their yyyy-MM-dd strings through the setters. The getters expose whichever
 * range was stored last, or null before any. formatMoneySpan renders a gold amount, shortened to
 * ten-thousands above 10000, with a half-size unit.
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

public class IncomeStatisticsPresenter extends BaseMvpPresenter {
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
        // An unlisted type keeps both at 0, and that zero range is still stored and formatted.
        long start = 0;
        long end = 0;
        switch (type) {
            case 0:   //本周
                Calendar cc_current = Calendar.getInstance();
                cc_current.setTimeInMillis(System.currentTimeMillis());
                int dew = cc_current.get(Calendar.DAY_OF_WEEK);
                //周日的dew为1，0-6周分别对应
                if (dew == 1) {
                    // For Sunday, dew - 2 + 7 = 6, so start goes back six days to Monday. Other
                    // days go back dew - 2, so Tuesday (3) goes back one day. The current time of
                    // day stays in the result.
                    start = cc_current.getTimeInMillis() - (dew - 2 + 7) * (1000 * 60 * 60 * 24);
                } else {
                    start = cc_current.getTimeInMillis() - (dew - 2) * (1000 * 60 * 60 * 24);
                }
                // Six days after Monday is the Sunday ending the week.
                end = start + (1000 * 60 * 60 * 24 * 6);
                break;
            case 1:  //上周
                Calendar cc_last = Calendar.getInstance();
                cc_last.setTimeInMillis(System.currentTimeMillis());
                int dew_last = cc_last.get(Calendar.DAY_OF_WEEK);
                //周日的dew为1，0-6周分别对应
                if (dew_last == 1) {
                    // Last week subtracts another seven days from this week's Monday.
                    start = cc_last.getTimeInMillis() - (dew_last - 2 + 7) * (1000 * 60 * 60 * 24) - (1000 * 60 * 60 * 24 * 7);
                } else {
                    start = cc_last.getTimeInMillis() - (dew_last - 2) * (1000 * 60 * 60 * 24) - (1000 * 60 * 60 * 24 * 7);
                }
                // end is again six days after the shifted start.
                end = start + (1000 * 60 * 60 * 24 * 6);
                break;
            case 2: {   //本月
                Calendar cc_this_month = Calendar.getInstance();
                int day = cc_this_month.get(Calendar.DAY_OF_MONTH);
                // 获得当前月份最大的天数
                int end_day = cc_this_month.getActualMaximum(Calendar.DAY_OF_MONTH);
                // day - 1 days back is the 1st of the month. For the 20th of a 28-day month, start
                // is the 1st and end is the 28th. The 1000L keeps the arithmetic in long, since a
                // month of milliseconds exceeds the int range.
                start = cc_this_month.getTimeInMillis() - (day - 1) * (1000L * 60 * 60 * 24);
                end = start + (end_day - 1) * (1000L * 60 * 60 * 24);
                break;
            }
            case 3: {   //上个月
                Calendar cc_last_month = Calendar.getInstance();
                int day = cc_last_month.get(Calendar.DAY_OF_MONTH);
                // now is taken before add(), so the month shift affects only the length read from
                // the calendar.
                long now = cc_last_month.getTimeInMillis();
                cc_last_month.add(Calendar.MONTH, -1);
                // 获得上个月份最大的天数
                int end_day = cc_last_month.getActualMaximum(Calendar.DAY_OF_MONTH);
                // start is end_day + day - 1 days before now, with end_day from cc_last_month, and end is
                // end_day - 1 days after start.
                start = now - (end_day + day - 1) * (1000L * 60 * 60 * 24);
                // On March 15 with a 28-day February, start lands 42 days back on February 1, and
                // end lands 27 days later on February 28.
                end = start + (end_day - 1) * (1000L * 60 * 60 * 24);
                break;
            }
        }
        // The setters also derive the date strings returned by getStartDate and getEndDate.
        setStartTime(start);
        setEndTime(end);
        return new long[]{start, end};
    }

    /**
     * 格式化金币字符串
     */
    public SpannableString formatMoneySpan(long value) {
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

    /**
     * Each setter stores the millisecond value and its formatted date as a pair.
     */
    public void setEndTime(Long endTime) {
        this.endTime = endTime;
        this.endDate = TimeUtils.formatDate(endTime, "yyyy-MM-dd");
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
        this.startDate = TimeUtils.formatDate(startTime, "yyyy-MM-dd");
    }
}
