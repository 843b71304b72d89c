/*
 * Wires IncomeStatisticsActivity to its layout. It finds the pager, the four period tabs, the two
 * date labels and the total label, stores them in the activity's fields, and gives the tabs and
 * date labels debounced click listeners that call the activity's click and onViewClicked. unbind
 * nulls those fields and removes each listener it set.
 */
package com.minevo.doudou.module_hall.hall.activity;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.minevo.doudou.R;

public class IncomeStatisticsActivity_ViewBinding implements Unbinder {
  private IncomeStatisticsActivity target;

  /**
   * Each clickable view is kept here as well as in the activity, so unbind can still remove its
   * listener after the activity fields are cleared.
   */
  private View thisWeekView;

  private View lastWeekView;

  private View thisMonthView;

  private View lastMonthView;

  private View startDateView;

  private View endDateView;

  /**
   * Views that are both a field and a click target are found once with findRequiredView, then cast
   * to TextView; a missing view or wrong type fails here with the field and method names in the
   * message.
   */
  public IncomeStatisticsActivity_ViewBinding(final IncomeStatisticsActivity target, View source) {
    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_this_week, "field 'textView1' and method 'click'");
    target.textView1 = Utils.castView(view, R.id.tv_this_week, "field 'textView1'", TextView.class);
    thisWeekView = view;
    // Every tab click goes to the same click method, which tells the tabs apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_last_week, "field 'textView2' and method 'click'");
    target.textView2 = Utils.castView(view, R.id.tv_last_week, "field 'textView2'", TextView.class);
    lastWeekView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_this_month, "field 'textView3' and method 'click'");
    target.textView3 = Utils.castView(view, R.id.tv_this_month, "field 'textView3'", TextView.class);
    thisMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_last_month, "field 'textView4' and method 'click'");
    target.textView4 = Utils.castView(view, R.id.tv_last_month, "field 'textView4'", TextView.class);
    lastMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // The start and end labels share onViewClicked, which sets the date mode from the id before
    // opening the picker.
    view = Utils.findRequiredView(source, R.id.tv_start_date, "field 'tvStartDate' and method 'onViewClicked'");
    target.tvStartDate = Utils.castView(view, R.id.tv_start_date, "field 'tvStartDate'", TextView.class);
    startDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_date, "field 'tvEndDate' and method 'onViewClicked'");
    target.tvEndDate = Utils.castView(view, R.id.tv_end_date, "field 'tvEndDate'", TextView.class);
    endDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tvTotal is a field only; it gets no click listener.
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
  }

  @Override
  public void unbind() {
    IncomeStatisticsActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.textView1 = null;
    target.textView2 = null;
    target.textView3 = null;
    target.textView4 = null;
    target.tvStartDate = null;
    target.tvEndDate = null;
    target.tvTotal = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the activity.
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
