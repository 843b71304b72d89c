/*
 * Builds five number wheels from one layout and one picker config, then keeps them consistent as
 * the user scrolls. The constructor gives each wheel its range and starting value through setup,
 * which clamps the start into range. One shared change listener recomputes the day wheel's length
 * whenever the year or month moves, then tells the optional OnDateChangedListener. Any wheel the
 * layout lacks is skipped, and the getters return a fallback for it instead.
 */
package com.minevo.doudou.hall.ui.view.dialog;

import android.view.View;
import android.widget.NumberPicker;

import com.jzxiang.pickerview.config.PickerConfig;

import java.util.Calendar;

/**
 * The date and time wheels of the picker dialog (year, month, day, hour, minute), starting at the
 * config's current date and bounded by its minimum and maximum when those are set.
 */
public class PickerWheelController {

    /** Told after any wheel moved. */
    public interface OnDateChangedListener {
        void onDateChanged();
    }

    private final NumberPicker yearWheel;
    private final NumberPicker monthWheel;
    private final NumberPicker dayWheel;
    private final NumberPicker hourWheel;
    private final NumberPicker minuteWheel;
    /**
     * Null until setOnDateChangedListener runs; the change callback checks it, so wheels can move
     * before one is set.
     */
    private OnDateChangedListener listener;

    public PickerWheelController(View view, PickerConfig config) {
        yearWheel = view.findViewById(com.minevo.doudou.R.id.year);
        monthWheel = view.findViewById(com.minevo.doudou.R.id.month);
        dayWheel = view.findViewById(com.minevo.doudou.R.id.day);
        hourWheel = view.findViewById(com.minevo.doudou.R.id.hour);
        minuteWheel = view.findViewById(com.minevo.doudou.R.id.minute);

        int currentYear = config.mCurrentCalendar.year;
        // Without a configured bound the year range spans 100 years either side, so a current year
        // Y gives Y - 100 to Y + 100.
        int minYear = config.mMinCalendar.isNoValue() ? currentYear - 100 : config.mMinCalendar.year;
        int maxYear = config.mMaxCalendar.isNoValue() ? currentYear + 100 : config.mMaxCalendar.year;
        setup(yearWheel, minYear, maxYear, currentYear);
        setup(monthWheel, 1, 12, config.mCurrentCalendar.month);
        setup(dayWheel, 1, daysOf(currentYear, config.mCurrentCalendar.month), config.mCurrentCalendar.day);
        setup(hourWheel, 0, 23, config.mCurrentCalendar.hour);
        setup(minuteWheel, 0, 59, config.mCurrentCalendar.minute);

        NumberPicker.OnValueChangeListener changed = (picker, oldVal, newVal) -> {
            if (picker == yearWheel || picker == monthWheel) {
                // Reads the wheels' new year and month; moving the month from 1 to 2 in a leap
                // year shortens the day wheel from 31 to 29, and NumberPicker pulls a larger
                // selected day down to the new maximum.
                dayWheel.setMaxValue(daysOf(getYear(), getMonth()));
            }
            if (listener != null) {
                listener.onDateChanged();
            }
        };
        for (NumberPicker wheel : new NumberPicker[]{yearWheel, monthWheel, dayWheel, hourWheel, minuteWheel}) {
            if (wheel != null) {
                wheel.setOnValueChangedListener(changed);
            }
        }
    }

    /**
     * Colours the selection lines of every wheel. NumberPicker offers no public setter, so its
     * divider drawable is replaced; where the platform refuses that, the default lines stay.
     */
    public void setLineColor(int color) {
        for (NumberPicker wheel : new NumberPicker[]{yearWheel, monthWheel, dayWheel, hourWheel, minuteWheel}) {
            if (wheel == null) {
                continue;
            }
            try {
                // Looked up once per wheel; a failure on one wheel does not stop the loop, which
                // goes on to the next.
                java.lang.reflect.Field field = NumberPicker.class.getDeclaredField("mSelectionDivider");
                field.setAccessible(true);
                field.set(wheel, new android.graphics.drawable.ColorDrawable(color));
                wheel.invalidate();
            } catch (ReflectiveOperationException | RuntimeException ignored) {
                // keep the platform divider
            }
        }
    }

    private static void setup(NumberPicker wheel, int min, int max, int value) {
        if (wheel == null) {
            return;
        }
        wheel.setMinValue(min);
        wheel.setMaxValue(max);
        // Clamps the start into range, so a configured day 31 in a 30-day month selects 30.
        wheel.setValue(Math.max(min, Math.min(max, value)));
    }

    private static int daysOf(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        // Calendar months count from 0, so the 1-based month is lowered by one; clear() first
        // drops the current time so only the year and month decide the result.
        calendar.set(year, month - 1, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    private static int valueOf(NumberPicker wheel, int fallback) {
        return wheel == null ? fallback : wheel.getValue();
    }

    public void setOnDateChangedListener(OnDateChangedListener listener) {
        this.listener = listener;
    }

    public int getYear() {
        return valueOf(yearWheel, Calendar.getInstance().get(Calendar.YEAR));
    }

    /** 1 to 12. */
    public int getMonth() {
        // A missing wheel falls back to the current month, raised by one for the same 0-based
        // reason as in daysOf.
        return valueOf(monthWheel, Calendar.getInstance().get(Calendar.MONTH) + 1);
    }

    public int getDay() {
        return valueOf(dayWheel, Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
    }

    public int getHour() {
        return valueOf(hourWheel, 0);
    }

    public int getMinute() {
        return valueOf(minuteWheel, 0);
    }
}
