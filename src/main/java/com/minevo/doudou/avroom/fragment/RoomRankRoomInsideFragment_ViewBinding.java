/*
 * Wires seven views of the room-rank inside fragment into its fields and clears them again. The
 * constructor looks up each required view in `source` by id, checks its type and assigns it to the
 * target. `unbind` then nulls those same fields and can run only once per binding.
 */
package com.minevo.doudou.avroom.fragment;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minevo.doudou.R;

public class RoomRankRoomInsideFragment_ViewBinding implements Unbinder {
  private RoomRankRoomInsideFragment target;

  public RoomRankRoomInsideFragment_ViewBinding(RoomRankRoomInsideFragment target, View source) {
    this.target = target;

    // `findRequiredViewAsType` fails with an exception naming the quoted field if the id is absent
    // from `source` or the view is not the requested type, so the layout must hold all seven ids.
    target.mHalfHourTab = Utils.findRequiredViewAsType(source, R.id.tv_room_rank_half_hour_tab, "field 'mHalfHourTab'", TextView.class);
    target.mWeekStarTab = Utils.findRequiredViewAsType(source, R.id.tv_room_rank_week_star_tab, "field 'mWeekStarTab'", TextView.class);
    target.mInsideRoomTab = Utils.findRequiredViewAsType(source, R.id.tv_room_rank_in_room_tab, "field 'mInsideRoomTab'", TextView.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.rg_room_rank_inside_room, "field 'mRadioGroup'", RadioGroup.class);
    target.mRadioButtonContribution = Utils.findRequiredViewAsType(source, R.id.rb_room_rank_contribution, "field 'mRadioButtonContribution'", RadioButton.class);
    target.mRadioButtonCharm = Utils.findRequiredViewAsType(source, R.id.rb_room_rank_charm, "field 'mRadioButtonCharm'", RadioButton.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_room_rank, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    RoomRankRoomInsideFragment target = this.target;
    // `target` is nulled just below, so a second `unbind` on the same binding lands here and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHalfHourTab = null;
    target.mWeekStarTab = null;
    target.mInsideRoomTab = null;
    target.mRadioGroup = null;
    target.mRadioButtonContribution = null;
    target.mRadioButtonCharm = null;
    target.mViewPager = null;
  }
}
