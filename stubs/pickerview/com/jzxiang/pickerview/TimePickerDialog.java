// Stand-in for jzxiang's TimePickerDialog (com.jzxiang.pickerview, not served): a bottom DialogFragment
// built in code with a title bar (cancel / title / sure) and NumberPicker wheels for the configured Type.
// The wheels carry the ids "year", "month", "day", "hour", "minute" when the app's resources define them.
package com.jzxiang.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.jzxiang.pickerview.config.PickerConfig;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.data.WheelCalendar;
import com.jzxiang.pickerview.listener.OnDateSetListener;

import java.util.Calendar;

public class TimePickerDialog extends DialogFragment {
    PickerConfig mPickerConfig = new PickerConfig();
    private NumberPicker year, month, day, hour, minute;

    private static TimePickerDialog newIntance(PickerConfig pickerConfig) {
        TimePickerDialog dialog = new TimePickerDialog();
        dialog.mPickerConfig = pickerConfig;
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(requireActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(createView(requireActivity()));
        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }
        return dialog;
    }

    private View createView(Context context) {
        PickerConfig c = mPickerConfig;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);

        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(c.mThemeColor);
        TextView cancel = barText(context, c.mCancelString, c.mToolBarTVColor);
        TextView title = barText(context, c.mTitleString, c.mToolBarTVColor);
        title.setGravity(Gravity.CENTER);
        TextView sure = barText(context, c.mSureString, c.mToolBarTVColor);
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(sure);
        root.addView(bar);
        cancel.setOnClickListener(v -> dismiss());
        sure.setOnClickListener(v -> sureClicked());

        LinearLayout wheels = new LinearLayout(context);
        wheels.setGravity(Gravity.CENTER);
        WheelCalendar cur = c.mCurrentCalendar;
        boolean noMin = c.mMinCalendar.isNoValue();
        boolean noMax = c.mMaxCalendar.isNoValue();
        // Only the year wheel follows the configured minimum and maximum in this stub. The other
        // wheels keep their full ranges, and the result is clamped on confirm, whereas the library
        // narrows each wheel's range to the allowed times.
        year = wheel(context, wheels, "year", noMin ? cur.year - 50 : c.mMinCalendar.year, noMax ? cur.year + 50 : c.mMaxCalendar.year, cur.year);
        month = wheel(context, wheels, "month", 1, 12, cur.month);
        day = wheel(context, wheels, "day", 1, 31, cur.day);
        hour = wheel(context, wheels, "hour", 0, 23, cur.hour);
        minute = wheel(context, wheels, "minute", 0, 59, cur.minute);
        Type t = c.mType;
        show(year, t == Type.ALL || t == Type.YEAR_MONTH_DAY || t == Type.YEAR_MONTH || t == Type.YEAR);
        show(month, t == Type.ALL || t == Type.YEAR_MONTH_DAY || t == Type.YEAR_MONTH || t == Type.MONTH_DAY_HOUR_MIN);
        show(day, t == Type.ALL || t == Type.YEAR_MONTH_DAY || t == Type.MONTH_DAY_HOUR_MIN);
        show(hour, t == Type.ALL || t == Type.MONTH_DAY_HOUR_MIN || t == Type.HOURS_MINS);
        show(minute, t == Type.ALL || t == Type.MONTH_DAY_HOUR_MIN || t == Type.HOURS_MINS);
        NumberPicker.OnValueChangeListener fixDays = (p, o, n) -> updateDays();
        year.setOnValueChangedListener(fixDays);
        month.setOnValueChangedListener(fixDays);
        updateDays();
        root.addView(wheels);
        return root;
    }

    private static TextView barText(Context context, String text, int color) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextColor(color);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad, pad, pad);
        return tv;
    }

    private NumberPicker wheel(Context context, LinearLayout parent, String idName, int min, int max, int value) {
        NumberPicker picker = new NumberPicker(context);
        int id = context.getResources().getIdentifier(idName, "id", context.getPackageName());
        if (id != 0) {
            picker.setId(id);
        }
        picker.setMinValue(min);
        picker.setMaxValue(Math.max(min, max));
        picker.setValue(Math.max(min, Math.min(Math.max(min, max), value)));
        picker.setWrapSelectorWheel(mPickerConfig.cyclic);
        parent.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    private static void show(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void updateDays() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year.getValue(), month.getValue() - 1, 1);
        day.setMaxValue(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    /** The selected time, clamped to the configured minimum and maximum. */
    public long getCurrentMillSeconds() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year.getValue(), month.getValue() - 1, day.getValue(), hour.getValue(), minute.getValue());
        long millis = calendar.getTimeInMillis();
        if (!mPickerConfig.mMinCalendar.isNoValue()) {
            millis = Math.max(millis, toMillis(mPickerConfig.mMinCalendar));
        }
        if (!mPickerConfig.mMaxCalendar.isNoValue()) {
            millis = Math.min(millis, toMillis(mPickerConfig.mMaxCalendar));
        }
        return millis;
    }

    private static long toMillis(WheelCalendar w) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(w.year, w.month - 1, w.day, w.hour, w.minute);
        return calendar.getTimeInMillis();
    }

    void sureClicked() {
        if (mPickerConfig.mCallBack != null) {
            mPickerConfig.mCallBack.onDateSet(this, getCurrentMillSeconds());
        }
        dismiss();
    }

    public static class Builder {
        PickerConfig mPickerConfig;

        public Builder() {
            mPickerConfig = new PickerConfig();
        }

        public Builder setType(Type type) {
            mPickerConfig.mType = type;
            return this;
        }

        public Builder setThemeColor(int color) {
            mPickerConfig.mThemeColor = color;
            return this;
        }

        public Builder setTitleStringId(String title) {
            mPickerConfig.mTitleString = title;
            return this;
        }

        public Builder setCyclic(boolean cyclic) {
            mPickerConfig.cyclic = cyclic;
            return this;
        }

        public Builder setMinMillseconds(long millseconds) {
            mPickerConfig.mMinCalendar = new WheelCalendar(millseconds);
            return this;
        }

        public Builder setMaxMillseconds(long millseconds) {
            mPickerConfig.mMaxCalendar = new WheelCalendar(millseconds);
            return this;
        }

        public Builder setCurrentMillseconds(long millseconds) {
            mPickerConfig.mCurrentCalendar = new WheelCalendar(millseconds);
            return this;
        }

        /**
         * The normal and selected wheel text colours are stored but never read in this stub, so
         * the wheels keep the platform NumberPicker colours instead of the ones the library
         * applies.
         */
        public Builder setWheelItemTextNormalColor(int color) {
            mPickerConfig.mWheelTVNormalColor = color;
            return this;
        }

        public Builder setWheelItemTextSelectorColor(int color) {
            mPickerConfig.mWheelTVSelectorColor = color;
            return this;
        }

        public Builder setCallBack(OnDateSetListener listener) {
            mPickerConfig.mCallBack = listener;
            return this;
        }

        public TimePickerDialog build() {
            return newIntance(mPickerConfig);
        }
    }
}
