/*
 * Full-width, bottom-aligned date picker dialog that can also show the Monday-to-Sunday range of
 * the week holding the chosen date. Builder fills a PickerConfig and initial values, build() hands
 * them to a new fragment as fields, and onCreateDialog builds the content once through
 * createContentView, where a PickerWheelController drives the wheels. Each wheel change recomputes
 * the week range through restoreWheelState and showWeekRange. Confirming reads the wheels into a
 * millisecond value and passes it with the two week strings to the OnDateSelectedListener before
 * dismissing.
 */
package com.minevo.doudou.hall.ui.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.jzxiang.pickerview.config.PickerConfig;
import com.jzxiang.pickerview.data.WheelCalendar;
import com.jzxiang.pickerview.data.Type;
import com.minevo.doudou.R;
import com.minevo.xchat_android_library.utils.TimeUtils;

import java.util.Calendar;

public class WeekPickerFragment extends DialogFragment implements View.OnClickListener {
    TextView firstDayView;
    TextView lastDayView;
    RelativeLayout weekGroupLayout;
    /**
     * Set only through build(); null in onCreate means the instance was created without its
     * settings.
     */
    PickerConfig pickerConfig;
    private PickerWheelController pickerHelper;
    /**
     * Hold the last range shown, as yyyy-MM-dd; they are passed out on confirm, so they match the
     * initial date or the latest wheel change.
     */
    private String weekFirstDay;
    private String weekLastDay;
    private boolean showWeek;
    /**
     * Colour of the wheels' selection lines; 0 keeps the platform default.
     */
    private int lineColor;

    public interface OnDateSelectedListener {

        void onDateSelected(long mSelectLong, String weekFirstDay, String weekLastDay);
    }

    /**
     * Initial date; 0 or negative is replaced by the current time when the content is built.
     */
    private long timeMillis;

    private OnDateSelectedListener listener;

    /**
     * Private, so callers obtain instances through Builder.build().
     */
    private static WeekPickerFragment newInstance(PickerConfig pickerConfig, long timeMillis, boolean showWeek) {
        WeekPickerFragment mWeekPickerFragment = new WeekPickerFragment();
        mWeekPickerFragment.applyArguments(pickerConfig, timeMillis, showWeek);
        return mWeekPickerFragment;
    }

    private void applyArguments(PickerConfig pickerConfig, long timeMillis, boolean showWeek) {
        this.pickerConfig = pickerConfig;
        this.timeMillis = timeMillis;
        this.showWeek = showWeek;
    }

    /**
     * Reads pickerConfig, showWeek, lineColor and timeMillis, so it must run after applyArguments
     * and the lineColor assignment in build().
     */
    View createContentView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_custom_time_picker, null);

        Context context = view.getContext();
        TextView cancel = (TextView) view.findViewById(R.id.tv_cancel);
        cancel.setOnClickListener(this);
        cancel.setTextColor(context.getResources().getColor(R.color.color_999999));

        TextView tvSure = (TextView) view.findViewById(R.id.tv_sure);
        tvSure.setOnClickListener(this);
        tvSure.setTextColor(context.getResources().getColor(R.color.appColor));

        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        View toolbar = view.findViewById(R.id.toolbar);
        weekGroupLayout = (RelativeLayout) view.findViewById(R.id.rl_week_group);
        firstDayView = (TextView) view.findViewById(R.id.tv_week_first_day);
        lastDayView = (TextView) view.findViewById(R.id.tv_week_last_day);

        // The range is still computed when hidden, so the listener always receives week strings.
        weekGroupLayout.setVisibility(showWeek ? View.VISIBLE : View.GONE);


        tvTitle.setText(pickerConfig.mTitleString);
        cancel.setText(pickerConfig.mCancelString);
        tvSure.setText(pickerConfig.mSureString);
        toolbar.setBackgroundColor(context.getResources().getColor(R.color.white));

        pickerHelper = new PickerWheelController(view, pickerConfig);
        if (lineColor != 0) {
            pickerHelper.setLineColor(lineColor);
        }
        Calendar calendar = Calendar.getInstance();
        if (timeMillis <= 0) {
            timeMillis = System.currentTimeMillis();
        }
        calendar.setTimeInMillis(timeMillis);
        // The first range comes from timeMillis; later ranges come from the wheel values.
        showWeekRange(calendar);
        // One Calendar is created here and reused on every wheel change, so fields
        // restoreWheelState does not set, such as the time of day, keep their values from
        // creation.
        Calendar wheelCalendar = Calendar.getInstance();
        pickerHelper.setOnDateChangedListener(() -> restoreWheelState(wheelCalendar));


        return view;
    }


    private void showWeekRange(Calendar calendar) {
        long disMillis = 0L;
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday. Example: Wednesday (4) steps back
        // 4 - 2 = 2 days; Sunday (1) steps back 7 - 1 = 6 days to the previous Monday, so Sunday
        // counts as a week's last day.
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);

        // Step back to the Monday of the week that contains the date
        if (dayOfWeek == 1) {
            // The largest product is 6 * 86400000 = 518400000, below Integer.MAX_VALUE, so the int
            // multiplication stays in range.
            disMillis = calendar.getTimeInMillis() - (7 - dayOfWeek) * 86400000;
        } else {
            disMillis = calendar.getTimeInMillis() - (dayOfWeek - 2) * 86400000;
        }

        // The Monday keeps the input's time of day, which formatting to a date discards.
        weekFirstDay = TimeUtils.formatDate(disMillis, "yyyy-MM-dd");

        firstDayView.setText(weekFirstDay);
        // Sunday is Monday plus six days of 86400000 ms each.
        weekLastDay = TimeUtils.formatDate(disMillis + 6 * 86400000, "yyyy-MM-dd");
        lastDayView.setText(weekLastDay);
    }

    private void restoreWheelState(Calendar mCalendar) {
        int year = pickerHelper.getYear();
        int month = pickerHelper.getMonth();
        int day = pickerHelper.getDay();
        mCalendar.set(Calendar.YEAR, year);
        // Wheel months are 1-based while Calendar.MONTH is 0-based: wheel March (3) becomes
        // Calendar.MONTH 2.
        mCalendar.set(Calendar.MONTH, month - 1);
        mCalendar.set(Calendar.DAY_OF_MONTH, day);
        showWeekRange(mCalendar);
    }

    void confirmSelection() {
        Calendar calendar = Calendar.getInstance();
        // clear() zeroes every field first, so seconds and milliseconds are 0 and the result is
        // exactly the chosen minute in the default time zone.
        calendar.clear();
        calendar.set(Calendar.YEAR, pickerHelper.getYear());
        calendar.set(Calendar.MONTH, pickerHelper.getMonth() - 1);
        calendar.set(Calendar.DAY_OF_MONTH, pickerHelper.getDay());
        calendar.set(Calendar.HOUR_OF_DAY, pickerHelper.getHour());
        calendar.set(Calendar.MINUTE, pickerHelper.getMinute());
        this.resultMillis = calendar.getTimeInMillis();
        if (listener != null) {
            listener.onDateSelected(this.resultMillis, weekFirstDay, weekLastDay);
        }
        // Dismisses whether or not a listener is set.
        dismiss();
    }

    private long resultMillis;


    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_cancel) {
            dismiss();
        } else if (v.getId() == R.id.tv_sure) {
            confirmSelection();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // pickerConfig and the other settings are not saved state: a picker recreated after a
        // rotation has none, so it closes instead of building its content.
        if (pickerConfig == null) {
            setShowsDialog(false);
            dismissAllowingStateLoss();
        }
        // Sets the host activity's window, not the dialog's, to keep the soft keyboard hidden;
        // nothing here restores the previous mode.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Cancelable by back and by outside touch; the content is rebuilt by createContentView
        // each time a dialog is created.
        Dialog dialog = new Dialog(getActivity(), R.style.Dialog_NoTitle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(createContentView());
        return dialog;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Size and gravity are applied in onResume, once the dialog's window exists: full width,
        // height of its content, pinned to the bottom.
        Window window = getDialog().getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
    }


    /**
     * Collects settings in a fresh PickerConfig, each setter returning this for chaining; build()
     * hands that same PickerConfig object to the fragment, so setters called after build also
     * change that fragment's config.
     */
    public static class Builder {

        PickerConfig pickerData;
        long initialMillis;
        boolean showWeek;
        int lineColor;

        public Builder() {
            pickerData = new PickerConfig();
        }


        public WeekPickerFragment build() {
            WeekPickerFragment mPickerFragment = newInstance(pickerData, initialMillis, showWeek);
            mPickerFragment.lineColor = lineColor;
            return mPickerFragment;
        }

        /**
         * Sets both the value used for the first week range and the wheels' starting calendar.
         */
        public Builder setInitialMillis(long millis) {
            this.initialMillis = millis;
            pickerData.mCurrentCalendar = new WheelCalendar(millis);
            return this;
        }

        public Builder setLineColor(int lineColor) {
            this.lineColor = lineColor;
            return this;
        }

        public Builder setPickerMode(int pickerMode) {
            // The mode is stored in PickerConfig's mThemeColor field.
            pickerData.mThemeColor = pickerMode;
            return this;
        }

        public Builder setTitle(String title) {
            pickerData.mTitleString = title;
            return this;
        }


        public Builder setCancelColor(int cancelColor) {
            // Stored in mWheelTVNormalColor; createContentView sets the cancel button's text
            // colour from resources on its own.
            pickerData.mWheelTVNormalColor = cancelColor;
            return this;
        }


        public Builder setType(Type mType) {
            pickerData.mType = mType;
            return this;
        }


        public Builder setSureColor(int sureColor) {
            // Stored in mWheelTVSelectorColor; createContentView sets the confirm button's text
            // colour from resources on its own.
            pickerData.mWheelTVSelectorColor = sureColor;
            return this;
        }

    }

}
