/*
 * Wires the income screen's views to the activity. It looks up the pager, four period tabs, two
 * date fields and the total text under the root view and stores them on the activity's fields. The
 * tabs forward clicks to click, and the date fields forward them to onViewClicked, through
 * debouncing listeners. Each clickable view is also kept here so unbind can detach its listener
 * after clearing the activity's fields.
 */
package com.minevo.doudou.module_hall.hall.activity;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.minevo.doudou.R;

public class ClanIncomeActivity_ViewBinding implements Unbinder {
  private ClanIncomeActivity target;

  /**
   * These views are kept separately from the activity's fields because unbind nulls those fields
   * before it removes the listeners.
   */
  private View viewThisWeek;

  private View viewLastWeek;

  private View viewThisMonth;

  private View viewLastMonth;

  private View viewStartDate;

  private View viewEndDate;

  public ClanIncomeActivity_ViewBinding(ClanIncomeActivity target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    View view;
    // findRequiredView throws if the id is missing, and the quoted text names both the field and
    // the click method in that message; castView then checks the type.
    view = Utils.findRequiredView(source, R.id.tv_this_week, "field 'textView1' and method 'click'");
    target.textView1 = Utils.castView(view, R.id.tv_this_week, "field 'textView1'", TextView.class);
    viewThisWeek = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before the previous one has been
    // handled, so a quick double tap calls click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_last_week, "field 'textView2' and method 'click'");
    target.textView2 = Utils.castView(view, R.id.tv_last_week, "field 'textView2'", TextView.class);
    viewLastWeek = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_this_month, "field 'textView3' and method 'click'");
    target.textView3 = Utils.castView(view, R.id.tv_this_month, "field 'textView3'", TextView.class);
    viewThisMonth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_last_month, "field 'textView4' and method 'click'");
    target.textView4 = Utils.castView(view, R.id.tv_last_month, "field 'textView4'", TextView.class);
    viewLastMonth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The two date fields share onViewClicked, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.tv_start_date, "field 'tvStartDate' and method 'onViewClicked'");
    target.tvStartDate = Utils.castView(view, R.id.tv_start_date, "field 'tvStartDate'", TextView.class);
    viewStartDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_date, "field 'tvEndDate' and method 'onViewClicked'");
    target.tvEndDate = Utils.castView(view, R.id.tv_end_date, "field 'tvEndDate'", TextView.class);
    viewEndDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
  }

  @Override
  public void unbind() {
    ClanIncomeActivity target = this.target;
    // target is cleared right after this check, so a second unbind throws instead of repeating the
    // work.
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

    // Removing the listeners drops the anonymous listener classes' hold on the activity, so the
    // views no longer reference it.
    viewThisWeek.setOnClickListener(null);
    viewThisWeek = null;
    viewLastWeek.setOnClickListener(null);
    viewLastWeek = null;
    viewThisMonth.setOnClickListener(null);
    viewThisMonth = null;
    viewLastMonth.setOnClickListener(null);
    viewLastMonth = null;
    viewStartDate.setOnClickListener(null);
    viewStartDate = null;
    viewEndDate.setOnClickListener(null);
    viewEndDate = null;
  }
}
