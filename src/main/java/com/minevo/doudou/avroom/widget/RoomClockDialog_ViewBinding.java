/*
 * Connects a RoomClockDialog to its views. The constructor fills radioGroup and routes clicks on
 * the cancel and OK views to onViewClicked, and unbind reverses both steps. The click views are
 * kept in fields so that unbind can clear their listeners.
 */
package com.minevo.doudou.avroom.widget;

import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.minevo.doudou.R;

public class RoomClockDialog_ViewBinding implements Unbinder {
  private RoomClockDialog target;

  private View cancelView;

  private View okView;

  public RoomClockDialog_ViewBinding(RoomClockDialog target, View source) {
    this.target = target;

    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
    View cancelViewSource = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    cancelView = cancelViewSource;
    // ButterKnife's debouncing listener ignores further clicks until it re-enables itself on the
    // main thread, which limits double handling of a fast double tap.
    cancelViewSource.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    View okViewSource = Utils.findRequiredView(source, R.id.tv_ok, "method 'onViewClicked'");
    okView = okViewSource;
    okViewSource.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RoomClockDialog target = this.target;
    // target is nulled right after this check, so a second unbind throws instead of clearing
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radioGroup = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    okView.setOnClickListener(null);
    okView = null;
  }
}
