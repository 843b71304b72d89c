/*
 * Wires the radio group and the pager of the inside-room sub fragment by id and clears them again
 * in `unbind`, which throws if called a second time.
 */
package com.minevo.doudou.avroom.fragment;

import android.view.View;
import android.widget.RadioGroup;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minevo.doudou.R;

public class RoomRankRoomInsideSubFragment_ViewBinding implements Unbinder {
  private RoomRankRoomInsideSubFragment target;

  public RoomRankRoomInsideSubFragment_ViewBinding(RoomRankRoomInsideSubFragment target,
      View source) {
    this.target = target;

    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.rg_room_rank_inside_room_sub, "field 'mRadioGroup'", RadioGroup.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_room_rank, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    RoomRankRoomInsideSubFragment target = this.target;
    // The first `unbind` nulls `target`, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRadioGroup = null;
    target.mViewPager = null;
  }
}
