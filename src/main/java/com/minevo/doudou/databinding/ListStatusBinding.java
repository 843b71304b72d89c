/*
 * Binds a BaseListViewModel to a StatusLayout root that holds a SwipeRefreshLayout and a
 * RecyclerView. Observable changes and a new view model set bits in mDirtyFlags under the object
 * lock. executeBindings takes and clears those bits in one step, re-reads only the view model
 * fields the bits cover, and pushes them into RvAdapter.bindRvData or the refresh indicator.
 * updateRegistration ties the five observables to local slots 0 to 4, so later changes come back
 * through onFieldChange and mark the matching bit.
 */
package com.minevo.doudou.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.minevo.doudou.base.BaseListViewModel;
import com.minevo.doudou.bindadapter.RvAdapter;
import com.minevo.doudou.common.widget.StatusLayout;

public class ListStatusBinding extends RecyclerViewFragmentBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  @NonNull

  private final StatusLayout statusLayout;

  /**
   * Bits are 0x1 loading, 0x2 throwable, 0x4 isLode, 0x8 data, 0x10 loadData, 0x20 view model
   * replaced and 0x40 full invalidate. The field starts at -1, so the binding counts as pending
   * until the constructor's invalidateAll narrows it to 0x40.
   */
  private long mDirtyFlags = -1;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  public ListStatusBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings gathers three views with no id table; the private constructor reads index 0 as
    // the root StatusLayout, index 1 as the refresh layout and index 2 as the list.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ListStatusBinding(DataBindingComponent component, View root, Object[] bindings) {
    // The five local field slots match the five observables registered in executeBindings.
    super(component, root, 5 , (RecyclerView) bindings[2], (SwipeRefreshLayout) bindings[1]
      );
    this.statusLayout = (StatusLayout) bindings[0];
    // Clearing the tags removes the binding markers mapBindings matched on, so the views' tag slot
    // no longer holds them.
    this.statusLayout.setTag(null);
    this.recyclerView.setTag(null);
    this.refreshLayout.setTag(null);
    setRootTag(root);
    // Forces the first executeBindings to process every branch, even before a view model is set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns instead of ORing: 0x40 alone falls inside both the 0x61 and 0x7e masks, so every
        // branch of executeBindings runs.
        mDirtyFlags = 0x40L;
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
    boolean variableSet = true;
        // Only variable id 17 is recognised, and it is routed through setViewModel; any other id
        // returns false, so callers can tell it was not applied.
        if (17 == variableId) {
            setViewModel((BaseListViewModel) variable);
        }
        else {
            variableSet = false;
        }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable BaseListViewModel ViewModel) {
    // The field is assigned before the flag is set, so the next executeBindings reads the new
    // model.
    this.viewModel = ViewModel;
    synchronized(this) {
        mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(17);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeLoading((ObservableBoolean) object, fieldId);
      case 1 :
        return onChangeThrowable((ObservableField<Throwable>) object, fieldId);
      case 2 :
        return onChangeLoadingState((ObservableBoolean) object, fieldId);
      case 3 :
        return onChangeData((ObservableArrayList) object, fieldId);
      case 4 :
        return onChangeLoadData((ObservableArrayList) object, fieldId);
    }
    return false;
  }
  private boolean onChangeLoading(ObservableBoolean Loading, int fieldId) {
    // fieldId 0 means the whole observable changed; other property ids are ignored and return
    // false, so no rebind follows.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeThrowable(ObservableField<Throwable> Throwable, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeLoadingState(ObservableBoolean LoadingState, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeData(ObservableArrayList Data, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeLoadData(ObservableArrayList LoadData, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and clearing under the lock means changes that arrive during the bind set fresh
      // bits for the next pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean BaseListViewModelLoadingGet = false;
    BaseListViewModel viewModel = this.viewModel;
    java.lang.Throwable BaseListViewModelThrowableGet = null;
    boolean BaseListViewModelIsLodeGet = false;
    androidx.databinding.ObservableBoolean BaseListViewModelLoading = null;
    androidx.databinding.ObservableField<java.lang.Throwable> BaseListViewModelThrowable = null;
    androidx.databinding.ObservableArrayList BaseListViewModelLoadData = null;
    androidx.databinding.ObservableArrayList BaseListViewModelData = null;
    androidx.databinding.ObservableBoolean BaseListViewModelIsLode = null;
    int BaseListViewModelPageSize = 0;

    if ((dirtyFlags & 0x7fL) != 0) {


        // 0x61 covers loading, view model and full invalidate. For example, if only data changed
        // (0x8), 0x8 & 0x61 is 0, so this block and setRefreshing are skipped, while 0x8 & 0x7e is
        // nonzero and the list is rebound.
        if ((dirtyFlags & 0x61L) != 0) {

          if (viewModel != null) {
            // read BaseListViewModel.loading
            BaseListViewModelLoading = viewModel.loading;
          }
          // Called even with null, so a previously watched loading observable is unregistered when
          // the model or its field goes away.
          updateRegistration(0, BaseListViewModelLoading);

          if (BaseListViewModelLoading != null) {
            // read BaseListViewModel.loading.get()
            BaseListViewModelLoadingGet = BaseListViewModelLoading.get();
          }
        }
        // A change to any list input, the view model or a full invalidate reloads all list inputs
        // together, because bindRvData takes them in one call.
        if ((dirtyFlags & 0x7eL) != 0) {

          if (viewModel != null) {
            // read BaseListViewModel.throwable
            BaseListViewModelThrowable = viewModel.throwable;
            // read BaseListViewModel.isLode
            BaseListViewModelIsLode = viewModel.isLode;
            // read BaseListViewModel.data
            BaseListViewModelData = viewModel.data;
            // read BaseListViewModel.pageSize
            BaseListViewModelPageSize = viewModel.pageSize;
            // read BaseListViewModel.loadData
            BaseListViewModelLoadData = viewModel.loadData;
          }
          updateRegistration(1, BaseListViewModelThrowable);
          updateRegistration(2, BaseListViewModelIsLode);
          updateRegistration(3, BaseListViewModelData);
          updateRegistration(4, BaseListViewModelLoadData);

          if (BaseListViewModelThrowable != null) {
            // read BaseListViewModel.throwable.get()
            BaseListViewModelThrowableGet = BaseListViewModelThrowable.get();
          }
          if (BaseListViewModelIsLode != null) {
            // read BaseListViewModel.isLode.get()
            BaseListViewModelIsLodeGet = BaseListViewModelIsLode.get();
          }
        }
    }

    // With a null view model the list is still bound, with null lists, false, null and a page size
    // of 0.
    if ((dirtyFlags & 0x7eL) != 0) {

      RvAdapter.bindRvData(this.recyclerView, BaseListViewModelData, BaseListViewModelLoadData, BaseListViewModelIsLodeGet, BaseListViewModelThrowableGet, BaseListViewModelPageSize);
    }
    if ((dirtyFlags & 0x61L) != 0) {

      this.refreshLayout.setRefreshing(BaseListViewModelLoadingGet);
    }
  }
}
