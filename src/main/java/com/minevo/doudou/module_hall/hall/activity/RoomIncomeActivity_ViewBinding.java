/*
 * Connects RoomIncomeActivity to its layout. The constructor finds each required view, casts it
 * into the activity's field, and gives the four preset tabs and the two date labels a debouncing
 * click listener: tabs call click and date labels call onViewClicked. The view pager and the total
 * label only get fields. unbind nulls every field and removes the six listeners; it can run once,
 * since target is cleared first and a second call throws.
 */
package com.minevo.doudou.module_hall.hall.activity;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.minevo.doudou.R;

public class RoomIncomeActivity_ViewBinding implements Unbinder {
    private RoomIncomeActivity target;
    /**
     * The six click sources are kept here so unbind can still remove their listeners after the
     * activity's fields are nulled.
     */
    private View thisWeekView;
    private View lastWeekView;
    private View thisMonthView;
    private View lastMonthView;
    private View startDateView;
    private View endDateView;

    public RoomIncomeActivity_ViewBinding(final RoomIncomeActivity target, View source) {
        this.target = target;
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        // One lookup serves both a field and a click handler; the description string names both so
        // that a missing view reports which binding failed.
        View view1 = Utils.findRequiredView(source, R.id.tv_this_week, "field 'textView1' and method 'click'");
        // castView checks that the found view is a TextView before it is stored in the field.
        target.textView1 = Utils.castView(view1, R.id.tv_this_week, "field 'textView1'", TextView.class);
        thisWeekView = view1;
        // The debouncing listener ignores a second tap that arrives before the first is handled,
        // so a double tap calls click once.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // Every tab forwards to the same click method, which tells the tabs apart by view
                // id.
                target.click(view);
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.tv_last_week, "field 'textView2' and method 'click'");
        target.textView2 = Utils.castView(view2, R.id.tv_last_week, "field 'textView2'", TextView.class);
        lastWeekView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.click(view);
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.tv_this_month, "field 'textView3' and method 'click'");
        target.textView3 = Utils.castView(view3, R.id.tv_this_month, "field 'textView3'", TextView.class);
        thisMonthView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.click(view);
            }
        });
        View view4 = Utils.findRequiredView(source, R.id.tv_last_month, "field 'textView4' and method 'click'");
        target.textView4 = Utils.castView(view4, R.id.tv_last_month, "field 'textView4'", TextView.class);
        lastMonthView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.click(view);
            }
        });
        // The date labels go to onViewClicked, which opens the picker for the start or end date.
        View view5 = Utils.findRequiredView(source, R.id.tv_start_date, "field 'tvStartDate' and method 'onViewClicked'");
        target.tvStartDate = Utils.castView(view5, R.id.tv_start_date, "field 'tvStartDate'", TextView.class);
        startDateView = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        View view6 = Utils.findRequiredView(source, R.id.tv_end_date, "field 'tvEndDate' and method 'onViewClicked'");
        target.tvEndDate = Utils.castView(view6, R.id.tv_end_date, "field 'tvEndDate'", TextView.class);
        endDateView = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        // tvTotal is a field only and gets no click handler.
        target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    }

    @Override
    public void unbind() {
        RoomIncomeActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is nulled before the fields, so a repeated call fails at the check above.
        this.target = null;

        target.viewPager = null;
        target.textView1 = null;
        target.textView2 = null;
        target.textView3 = null;
        target.textView4 = null;
        target.tvStartDate = null;
        target.tvEndDate = null;
        target.tvTotal = null;

        // Removing each listener stops these views from holding a reference into the activity
        // after it is unbound.
        thisWeekView.setOnClickListener(null);
        thisWeekView = null;
        lastWeekView.setOnClickListener(null);
        lastWeekView = null;
        thisMonthView.setOnClickListener(null);
        thisMonthView = null;
        lastMonthView.setOnClickListener(null);
        lastMonthView = null;
        startDateView.setOnClickListener(null);
        startDateView = null;
        endDateView.setOnClickListener(null);
        endDateView = null;
    }
}
