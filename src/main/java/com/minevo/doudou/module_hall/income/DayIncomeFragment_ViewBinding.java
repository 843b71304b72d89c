/*
 * ButterKnife binder for DayIncomeFragment: the constructor sets recyclerView from the root view,
 * and unbind clears it and drops the fragment reference.
 */
package com.minevo.doudou.module_hall.income;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mango.yinbaoplay.R;

public class DayIncomeFragment_ViewBinding implements Unbinder {
  private DayIncomeFragment target;

  public DayIncomeFragment_ViewBinding(DayIncomeFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DayIncomeFragment target = this.target;
    // A second unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
