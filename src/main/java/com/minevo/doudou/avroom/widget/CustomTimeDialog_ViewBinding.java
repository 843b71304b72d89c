/*
 * Binds CustomTimeDialog's edit field and routes both button clicks to its onViewClicked, then
 * undoes both on unbind.
 */
package com.minevo.doudou.avroom.widget;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.minevo.doudou.R;

public class CustomTimeDialog_ViewBinding implements Unbinder {
  private CustomTimeDialog target;

  /**
   * The button views are kept so that unbind can detach their listeners.
   */
  private View cancelView;

  private View okView;

  public CustomTimeDialog_ViewBinding(final CustomTimeDialog target, View source) {
    this.target = target;

    View view;
    target.editTime = Utils.findRequiredViewAsType(source, R.id.edit_time, "field 'editTime'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    cancelView = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks, which limits repeat submissions
    // from the OK button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ok, "method 'onViewClicked'");
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    CustomTimeDialog target = this.target;
    // A second unbind throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editTime = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    okView.setOnClickListener(null);
    okView = null;
  }
}
