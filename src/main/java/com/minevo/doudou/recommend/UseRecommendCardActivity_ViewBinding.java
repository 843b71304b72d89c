/*
 * Connects the activity's view fields and click handlers to a layout. The constructor finds each
 * required view in the source view and assigns the TextView fields. It sends taps on the day text
 * and on the commit button to onViewClicked through debouncing listeners. unbind clears the fields
 * and listeners again and can run only once.
 */
package com.minevo.doudou.recommend;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.minevo.doudou.R;

public class UseRecommendCardActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private UseRecommendCardActivity target;

  /**
   * Kept only so unbind can remove its click listener.
   */
  private View tvRecommendDayView;

  private View stvCommitView;

  public UseRecommendCardActivity_ViewBinding(final UseRecommendCardActivity target, View source) {
    this.target = target;

    View view;
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
    // The day text is both a bound field and a click source, so it is found first and then cast to
    // TextView.
    view = Utils.findRequiredView(source, R.id.tv_recommend_day, "field 'tvRecommendDay' and method 'onViewClicked'");
    target.tvRecommendDay = Utils.castView(view, R.id.tv_recommend_day, "field 'tvRecommendDay'", TextView.class);
    tvRecommendDayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRecommendTime = Utils.findRequiredViewAsType(source, R.id.tv_recommend_time, "field 'tvRecommendTime'", TextView.class);
    target.tvRecommendCount = Utils.findRequiredViewAsType(source, R.id.tv_recommend_count, "field 'tvRecommendCount'", TextView.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    // The commit button only has a click handler, so no activity field is assigned for it.
    view = Utils.findRequiredView(source, R.id.stv_commit, "method 'onViewClicked'");
    stvCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UseRecommendCardActivity target = this.target;
    // A second call fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvId = null;
    target.tvRecommendDay = null;
    target.tvRecommendTime = null;
    target.tvRecommendCount = null;
    target.tvHint = null;

    // Removing the listeners stops the anonymous classes from keeping a reference to the activity.
    tvRecommendDayView.setOnClickListener(null);
    tvRecommendDayView = null;
    stvCommitView.setOnClickListener(null);
    stvCommitView = null;
  }
}
