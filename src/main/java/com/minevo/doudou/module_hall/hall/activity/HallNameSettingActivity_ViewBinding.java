/*
 * Binds HallNameSettingActivity's edit box and the clear icon's click handler to views in the
 * given root, and undoes both on unbind.
 */
package com.minevo.doudou.module_hall.hall.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.minevo.doudou.R;
import com.minevo.doudou.common.widget.LimitEditText;

public class HallNameSettingActivity_ViewBinding implements Unbinder {
  private HallNameSettingActivity target;

  /**
   * Kept so unbind can remove the listener it set.
   */
  private View editClearView;

  public HallNameSettingActivity_ViewBinding(final HallNameSettingActivity target, View source) {
    this.target = target;

    View view;
    target.etHallName = Utils.findRequiredViewAsType(source, R.id.et_hall_name, "field 'etHallName'", LimitEditText.class);
    view = Utils.findRequiredView(source, R.id.iv_edit_clear, "method 'onViewClicked'");
    editClearView = view;
    // DebouncingOnClickListener passes the click on to onViewClicked, but drops extra clicks that
    // come too close together.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    HallNameSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etHallName = null;

    // The listener is removed as well as the field cleared, so the view no longer points back at
    // the activity.
    editClearView.setOnClickListener(null);
    editClearView = null;
  }
}
