/*
 * Binds the fourteen annotated view fields of `UserHallFragment` to views inside a given root, and
 * clears them again. The constructor looks up each id in the root and assigns the typed view to
 * the fragment field. `unbind` nulls those same fourteen fields and may be called only once per
 * binder.
 */
package com.minevo.doudou.module_hall.hall.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minevo.doudou.R;

public class UserHallFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind. Null means the bindings were already cleared.
   */
  private UserHallFragment fragment;

  public UserHallFragment_ViewBinding(UserHallFragment target, View source) {
    fragment = target;

    // Each lookup throws, naming the field, when the id is absent from source or the view is not
    // of the requested class.
    target.tvHallId = Utils.findRequiredViewAsType(source, R.id.tv_hall_id, "field 'tvHallId'", TextView.class);
    target.tvHallName = Utils.findRequiredViewAsType(source, R.id.tv_hall_name, "field 'tvHallName'", TextView.class);
    target.tvHallMemberNum = Utils.findRequiredViewAsType(source, R.id.tv_hall_member_num, "field 'tvHallMemberNum'", TextView.class);
    target.tvApplyHall = Utils.findRequiredViewAsType(source, R.id.tv_apply_hall, "field 'tvApplyHall'", TextView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.ivHallAvatar = Utils.findRequiredViewAsType(source, R.id.iv_hall_avatar, "field 'ivHallAvatar'", ImageView.class);
    target.ivRightArrow = Utils.findRequiredViewAsType(source, R.id.iv_right_arrow, "field 'ivRightArrow'", ImageView.class);
    target.ivClanBg = Utils.findRequiredViewAsType(source, R.id.iv_clan_bg, "field 'ivClanBg'", ImageView.class);
    target.ivClanLevel = Utils.findRequiredViewAsType(source, R.id.iv_clan_level, "field 'ivClanLevel'", ImageView.class);
    target.ivClanAvatar = Utils.findRequiredViewAsType(source, R.id.iv_clan_avatar, "field 'ivClanAvatar'", ImageView.class);
    target.tvClanId = Utils.findRequiredViewAsType(source, R.id.tv_clan_id, "field 'tvClanId'", TextView.class);
    target.tvClanName = Utils.findRequiredViewAsType(source, R.id.tv_clan_name, "field 'tvClanName'", TextView.class);
    target.clanInfoLayout = Utils.findRequiredViewAsType(source, R.id.layout_clan_info, "field 'clanInfoLayout'", ConstraintLayout.class);
    target.hallInfoLayout = Utils.findRequiredViewAsType(source, R.id.layout_hall_info, "field 'hallInfoLayout'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    UserHallFragment target = fragment;
    // A second unbind on the same binder fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so any later unbind call hits the check above.
    fragment = null;

    // Nulling each field drops the fragment's references to views from the destroyed layout.
    target.tvHallId = null;
    target.tvHallName = null;
    target.tvHallMemberNum = null;
    target.tvApplyHall = null;
    target.tvEmpty = null;
    target.ivHallAvatar = null;
    target.ivRightArrow = null;
    target.ivClanBg = null;
    target.ivClanLevel = null;
    target.ivClanAvatar = null;
    target.tvClanId = null;
    target.tvClanName = null;
    target.clanInfoLayout = null;
    target.hallInfoLayout = null;
  }
}
