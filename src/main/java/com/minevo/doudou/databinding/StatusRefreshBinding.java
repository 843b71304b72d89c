/*
 * Concrete binding for a StatusLayout root whose refresh layout and RecyclerView are found by id
 * through sViewsWithIds and stored in the fields of FragmentMyCarBinding. It declares no variables
 * and registers no observables, so executeBindings only clears the dirty flag and pushes nothing
 * into the views.
 */
package com.minevo.doudou.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.minevo.doudou.R;
import com.minevo.doudou.common.widget.StatusLayout;

public class StatusRefreshBinding extends FragmentMyCarBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  @NonNull

  private final StatusLayout statusLayout;

  private long mDirtyFlags = -1;

  static {
    sIncludes = null;
    // Maps view ids to slots in the bindings array; slot 0 stays the root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.layout_refresh, 1);
    sViewsWithIds.put(com.mango.yinbaoplay.R.id.recycler_view, 2);
  }

  public StatusRefreshBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private StatusRefreshBinding(DataBindingComponent component, View root, Object[] bindings) {
    // Zero local fields, since nothing here is observed; bindings[1] and bindings[2] follow the
    // slots set in the id table.
    super(component, root, 0 , (SwipeRefreshLayout) bindings[1], (RecyclerView) bindings[2]
      );
    this.statusLayout = (StatusLayout) bindings[0];
    this.statusLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Returns true for every id without storing anything; no variable affects the views.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // No work beyond clearing the flag, so hasPendingBindings turns false after the first pass.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
