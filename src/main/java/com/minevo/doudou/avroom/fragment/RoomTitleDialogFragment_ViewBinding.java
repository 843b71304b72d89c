/*
 * Binds RoomTitleDialogFragment's four text views and routes clicks on the edit and cancel views
 * to its onViewClicked, which tells them apart by id. The two clickable views are also kept here
 * so unbind can remove their listeners.
 */
package com.minevo.doudou.avroom.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.minevo.doudou.R;

public class RoomTitleDialogFragment_ViewBinding implements Unbinder {
  private RoomTitleDialogFragment target;

  /**
   * Kept only so unbind can detach the click listeners.
   */
  private View editView;
  private View cancelView;

  public RoomTitleDialogFragment_ViewBinding(final RoomTitleDialogFragment target, View source) {
    this.target = target;

    target.tvDialogDesc = Utils.findRequiredViewAsType(source, R.id.tv_dialog_desc, "field 'tvDialogDesc'", TextView.class);
    target.tvTopic = Utils.findRequiredViewAsType(source, R.id.tv_topic, "field 'tvTopic'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'onViewClicked'");
    target.tvEdit = Utils.castView(view, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    editView = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a double tap
    // does not open the editor twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RoomTitleDialogFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared first, so a repeated unbind throws at the check above.
    this.target = null;

    target.tvDialogDesc = null;
    target.tvTopic = null;
    target.tvEdit = null;
    target.tvCancel = null;

    // Removing the listeners drops the fragment reference that each anonymous listener holds.
    editView.setOnClickListener(null);
    editView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
