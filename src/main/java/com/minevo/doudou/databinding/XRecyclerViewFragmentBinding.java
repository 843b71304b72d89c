/*
 * Abstract data-binding base for a fragment layout with a RecyclerView, a SwipeRefreshLayout and a
 * text view held as emptyText. It only stores the three view references that a concrete subclass,
 * such as TimedRecyclerBinding, passes in. The inflate overloads build it from
 * fragment_xrexylerview through ViewDataBinding.inflateInternal.
 */
package com.minevo.doudou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.minevo.doudou.R;

public abstract class XRecyclerViewFragmentBinding extends ViewDataBinding {

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Parameters arrive as recycler view, refresh layout, then text view, so subclasses must pass
   * their binding slots in that order.
   */
  protected XRecyclerViewFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout, TextView emptyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.emptyText = emptyText;
  }

  @NonNull
  public static XRecyclerViewFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static XRecyclerViewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached from any parent, using the given component, which may be null.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_xrexylerview, null, false, component);
  }
}
