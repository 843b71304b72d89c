/*
 * Connects the activity's annotated fields and click handler to the views of its layout. The
 * constructor looks up each view by id in source and stores it in the matching activity field. For
 * the seven clickable views it also keeps a private reference and installs a listener that
 * forwards the click to onViewClicked. unbind undoes both, clearing the target and its fields and
 * then detaching each listener, and may succeed only once.
 */
package com.minevo.doudou.module_hall.hall.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.minevo.doudou.R;

public class ModuleHallActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; set to null by unbind, which is how a second unbind is detected.
   */
  private ModuleHallActivity target;

  /**
   * Clickable views are held in these fields only so unbind can remove their listeners.
   */
  private View hallMemberMoreView;

  private View hallMemberSearchView;

  private View applyJoinView;

  private View clanBelongView;

  private View settingView;

  private View hallIncomeView;

  private View backView;

  /**
   * Each lookup throws if a required id is missing from source or has the wrong type, naming the
   * quoted field or method in the message.
   */
  public ModuleHallActivity_ViewBinding(ModuleHallActivity target, View source) {
    this.target = target;

    target.mSrlGroup = Utils.findRequiredViewAsType(source, R.id.srl_group, "field 'mSrlGroup'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, com.mango.yinbaoplay.R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.tvMemberCount = Utils.findRequiredViewAsType(source, R.id.tv_member_count, "field 'tvMemberCount'", TextView.class);
    View view;
    // Views that are both fields and click targets are found first, then cast into the field, then
    // given a listener.
    view = Utils.findRequiredView(source, R.id.iv_hall_member_more, "field 'ivHallMemberMore' and method 'onViewClicked'");
    target.ivHallMemberMore = Utils.castView(view, R.id.iv_hall_member_more, "field 'ivHallMemberMore'", ImageView.class);
    hallMemberMoreView = view;
    // The debouncing listener suppresses repeated clicks in quick succession before they reach
    // onViewClicked; the activity adds its own one-second guard for member-more.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_hall_member_search, "field 'ivHallMemberSearch' and method 'onViewClicked'");
    target.ivHallMemberSearch = Utils.castView(view, R.id.iv_hall_member_search, "field 'ivHallMemberSearch'", ImageView.class);
    hallMemberSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvHallId = Utils.findRequiredViewAsType(source, R.id.tv_hall_id, "field 'tvHallId'", TextView.class);
    target.tvOwnerName = Utils.findRequiredViewAsType(source, R.id.tv_hall_owner_name, "field 'tvOwnerName'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_clan_belong, "field 'tvClanBelong' and method 'onViewClicked'");
    target.tvClanBelong = Utils.castView(view, R.id.tv_clan_belong, "field 'tvClanBelong'", TextView.class);
    clanBelongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_apply_join, "field 'tvApplyJoin' and method 'onViewClicked'");
    target.tvApplyJoin = Utils.castView(view, R.id.tv_apply_join, "field 'tvApplyJoin'", TextView.class);
    applyJoinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_hall_avatar, "field 'ivAvatar'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_setting, "field 'ivSetting' and method 'onViewClicked'");
    target.ivSetting = Utils.castView(view, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.nsvHall = Utils.findRequiredViewAsType(source, R.id.nsv_hall, "field 'nsvHall'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.iv_hall_income, "field 'ivHallIncome' and method 'onViewClicked'");
    target.ivHallIncome = Utils.castView(view, R.id.iv_hall_income, "field 'ivHallIncome'", ImageView.class);
    hallIncomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back button has no field, so it is looked up only to attach the listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ModuleHallActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the layout's views.
    target.mSrlGroup = null;
    target.recyclerView = null;
    target.tvMemberCount = null;
    target.ivHallMemberMore = null;
    target.ivHallMemberSearch = null;
    target.tvHallId = null;
    target.tvOwnerName = null;
    target.tvTitle = null;
    target.tvClanBelong = null;
    target.tvApplyJoin = null;
    target.ivAvatar = null;
    target.ivSetting = null;
    target.nsvHall = null;
    target.ivHallIncome = null;

    // Removing each listener breaks the view-to-listener references that lead back to the
    // activity.
    hallMemberMoreView.setOnClickListener(null);
    hallMemberMoreView = null;
    hallMemberSearchView.setOnClickListener(null);
    hallMemberSearchView = null;
    clanBelongView.setOnClickListener(null);
    clanBelongView = null;
    applyJoinView.setOnClickListener(null);
    applyJoinView = null;
    settingView.setOnClickListener(null);
    settingView = null;
    hallIncomeView.setOnClickListener(null);
    hallIncomeView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
