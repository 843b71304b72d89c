/*
 * Binds RoomIncomeFragment's recyclerView to the view with the recycler_view id, using the R class
 * imported from another package, and sets it to null on unbind.
 */
package com.minevo.doudou.module_hall.income;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mango.yinbaoplay.R;

public class RoomIncomeFragment_ViewBinding implements Unbinder {
  private RoomIncomeFragment target;

  public RoomIncomeFragment_ViewBinding(RoomIncomeFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RoomIncomeFragment target = this.target;
    // Unbinding twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
