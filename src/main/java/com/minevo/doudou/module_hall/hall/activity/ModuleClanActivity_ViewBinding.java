/*
 * Binds the views of a clan screen's layout to fields of ModuleClanActivity and sends clicks on
 * six views to its single onViewClicked handler. The constructor looks up each view by id in the
 * source view, casts it to the expected type and assigns it to the activity. Views that take
 * clicks are also kept in private fields so their listeners can be removed later. unbind should
 * run once, after construction: it clears the activity's view fields and the listeners, and a
 * second call throws.
 */
package com.minevo.doudou.module_hall.hall.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.minevo.doudou.R;

public class ModuleClanActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity so unbind can clear its fields; unbind sets it to null, and that null is
   * how a repeated unbind is detected.
   */
  private ModuleClanActivity target;

  /**
   * These six references keep each clickable view so unbind can detach its listener. The activity
   * has no field for the search view or either back view, so for those three these are the only
   * handles.
   */
  private View applyJoinView;
  private View moreView;
  private View moreBlackView;
  private View memberSearchView;
  private View backView;
  private View backBlackView;

  public ModuleClanActivity_ViewBinding(ModuleClanActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // given class; the quoted text names the field in that error message.
    target.rvHall = Utils.findRequiredViewAsType(source, R.id.rv_hall, "field 'rvHall'", RecyclerView.class);
    target.llHallList = Utils.findRequiredView(source, R.id.ll_hall_list, "field 'llHallList'");
    target.tvHallCount = Utils.findRequiredViewAsType(source, R.id.tv_hall_count, "field 'tvHallCount'", TextView.class);
    target.mSrlGroup = Utils.findRequiredViewAsType(source, R.id.srl_group, "field 'mSrlGroup'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, com.mango.yinbaoplay.R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.tvMemberCount = Utils.findRequiredViewAsType(source, R.id.tv_member_count, "field 'tvMemberCount'", TextView.class);
    target.tvClanId = Utils.findRequiredViewAsType(source, R.id.tv_clan_id, "field 'tvClanId'", TextView.class);
    target.tvClanName = Utils.findRequiredViewAsType(source, R.id.tv_clan_name, "field 'tvClanName'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivClanAvatar = Utils.findRequiredViewAsType(source, R.id.iv_clan_avatar, "field 'ivClanAvatar'", ImageView.class);
    target.nsvHall = Utils.findRequiredViewAsType(source, R.id.nsv_hall, "field 'nsvHall'", NestedScrollView.class);
    target.darkTitleLayout = Utils.findRequiredViewAsType(source, R.id.fl_dark_title, "field 'darkTitleLayout'", FrameLayout.class);
    // The view is looked up once and used both as the activity's field and as the click target,
    // which is why the error description names both the field and the method.
    view = Utils.findRequiredView(source, R.id.tv_apply_join, "field 'tvApplyJoin' and method 'onViewClicked'");
    target.tvApplyJoin = Utils.castView(view, R.id.tv_apply_join, "field 'tvApplyJoin'", TextView.class);
    applyJoinView = view;
    // The debouncing listener ignores a tap that comes before an earlier debounced click has
    // finished being handled, so rapid taps reach onViewClicked once. The clicked view is passed
    // as p0, letting the activity tell the buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvScoreProgress = Utils.findRequiredViewAsType(source, R.id.tv_score_progress, "field 'tvScoreProgress'", TextView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.bgProgress = Utils.findRequiredViewAsType(source, R.id.bg_progress, "field 'bgProgress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'onViewClicked'");
    target.ivMore = Utils.castView(view, R.id.iv_more, "field 'ivMore'", ImageView.class);
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_more_black, "field 'ivMoreBlack' and method 'onViewClicked'");
    target.ivMoreBlack = Utils.castView(view, R.id.iv_more_black, "field 'ivMoreBlack'", ImageView.class);
    moreBlackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivClanLevel = Utils.findRequiredViewAsType(source, R.id.iv_clan_level, "field 'ivClanLevel'", ImageView.class);
    target.ivClanPKLevel = Utils.findRequiredViewAsType(source, R.id.iv_pk_level, "field 'ivClanPKLevel'", ImageView.class);
    // Only a click handler is bound here; no activity field receives this view.
    view = Utils.findRequiredView(source, R.id.iv_hall_member_search, "method 'onViewClicked'");
    memberSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Like the two more views, both back views feed the same handler, which must tell them apart
    // by the id of p0.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back_black, "method 'onViewClicked'");
    backBlackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ModuleClanActivity target = this.target;
    // Copying target into a local before nulling the field lets the lines below still reach the
    // activity. The check makes a second unbind throw instead of failing on an already-nulled
    // listener field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields stops the activity from holding views after its layout is gone.
    target.rvHall = null;
    target.llHallList = null;
    target.tvHallCount = null;
    target.mSrlGroup = null;
    target.recyclerView = null;
    target.tvMemberCount = null;
    target.tvClanId = null;
    target.tvClanName = null;
    target.tvTitle = null;
    target.ivClanAvatar = null;
    target.nsvHall = null;
    target.darkTitleLayout = null;
    target.tvApplyJoin = null;
    target.tvScoreProgress = null;
    target.tvScore = null;
    target.bgProgress = null;
    target.ivMore = null;
    target.ivMoreBlack = null;
    target.ivClanLevel = null;
    target.ivClanPKLevel = null;

    // Each anonymous listener captures the activity, so removing it breaks the link from the view
    // back to the activity before the reference itself is dropped.
    applyJoinView.setOnClickListener(null);
    applyJoinView = null;
    moreView.setOnClickListener(null);
    moreView = null;
    moreBlackView.setOnClickListener(null);
    moreBlackView = null;
    memberSearchView.setOnClickListener(null);
    memberSearchView = null;
    backView.setOnClickListener(null);
    backView = null;
    backBlackView.setOnClickListener(null);
    backBlackView = null;
  }
}
