/*
 * Connects MemberSearchActivity's list and search field to its fields, and sends taps on the
 * search and back buttons to onViewClicked through debouncing listeners. unbind undoes all of this
 * and may be called only once.
 */
package com.minevo.doudou.module_hall.hall.activity;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mango.yinbaoplay.R;

public class MemberSearchActivity_ViewBinding implements Unbinder {
  private MemberSearchActivity target;

  private View searchButtonView;

  private View backButtonView;

  /**
   * findRequired lookups fail at once with the quoted field or method name if the layout lacks the
   * view, so a renamed id shows up on the first bind.
   */
  public MemberSearchActivity_ViewBinding(final MemberSearchActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, com.minevo.doudou.R.id.et_search, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, com.minevo.doudou.R.id.tv_search, "method 'onViewClicked'");
    searchButtonView = view;
    // DebouncingOnClickListener drops repeated taps that arrive in quick succession, so a double
    // tap on search starts one query rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.minevo.doudou.R.id.iv_back, "method 'onViewClicked'");
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MemberSearchActivity target = this.target;
    // A second unbind throws rather than silently clearing nothing, because target has already
    // been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.etSearch = null;

    // Removing the listeners stops them from keeping a reference to the activity after unbinding.
    searchButtonView.setOnClickListener(null);
    searchButtonView = null;
    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }
}
