/*
 * Binds the half-hour ranking fragment to its layout. The constructor fills the three tab views
 * and the seven mine-row views with required, type-checked lookups, and unbind clears them once.
 * No click listeners are set here; the fragment attaches its own.
 */
package com.minevo.doudou.avroom.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minevo.doudou.R;
import com.minevo.doudou.common.widget.CircleImageView;

/**
 * 半小时的fragment的视图绑定
 *
 */
public class RoomRankHalfHourFragment_ViewBinding implements Unbinder {
    /**
     * Fragment对象
     */
    private RoomRankHalfHourFragment target;

    /**
     * 构造函数
     *
     * @param target Fragment对象
     * @param source VIew对象
     */
    public RoomRankHalfHourFragment_ViewBinding(RoomRankHalfHourFragment target, View source) {
        // The target is kept only so that unbind can reach its fields; a null target marks the
        // binding as already cleared.
        this.target = target;

        // Every lookup throws if the id is missing or the view has another class. A layout change
        // that drops or retypes one of these views therefore fails at bind time, with the field
        // name in the message.
        target.mHalfHourTab = Utils.findRequiredViewAsType(source, R.id.tv_room_rank_half_hour_tab, "field 'mHalfHourTab'", TextView.class);
        target.mWeekStarTab = Utils.findRequiredViewAsType(source, R.id.tv_room_rank_week_star_tab, "field 'mWeekStarTab'", TextView.class);
        target.mInsideRoomTab = Utils.findRequiredViewAsType(source, R.id.tv_room_rank_in_room_tab, "field 'mInsideRoomTab'", TextView.class);
        target.mMineInfoLayout = Utils.findRequiredViewAsType(source, R.id.layout_room_rank_mine_info, "field 'mMineInfoLayout'", LinearLayout.class);
        target.mMineRanking = Utils.findRequiredViewAsType(source, R.id.tv_room_rank_mine_ranking, "field 'mMineRanking'", TextView.class);
        target.mMineRankingTop = Utils.findRequiredViewAsType(source, R.id.tv_room_rank_mine_ranking_top, "field 'mMineRankingTop'", TextView.class);
        // The not-on-the-list view is bound as a LinearLayout, unlike the rank TextViews next to
        // it.
        target.mMineRankingNotOnTheList = Utils.findRequiredViewAsType(source, R.id.layout_room_rank_mine_ranking_not_on_the_list, "field 'mMineRankingNotOnTheList'", LinearLayout.class);
        target.mMineAvatar = Utils.findRequiredViewAsType(source, R.id.iv_room_rank_mine_avatar, "field 'mMineAvatar'", CircleImageView.class);
        target.mMineTitle = Utils.findRequiredViewAsType(source, R.id.tv_room_rank_mine_title, "field 'mMineTitle'", TextView.class);
        target.mMineValue = Utils.findRequiredViewAsType(source, R.id.tv_room_rank_mine_value, "field 'mMineValue'", TextView.class);
    }

    /**
     * 回收
     */
    @Override
    public void unbind() {
        // 判断target是否为空
        if (this.target == null) {
            // 抛出异常
            throw new IllegalStateException("Bindings already cleared.");
        }
        RoomRankHalfHourFragment target = this.target;
        // target is cleared before the fields, so a second unbind throws instead of repeating the
        // work.
        this.target = null;
        target.mHalfHourTab = null;
        target.mWeekStarTab = null;
        target.mInsideRoomTab = null;
        target.mMineInfoLayout = null;
        target.mMineRanking = null;
        target.mMineRankingTop = null;
        target.mMineRankingNotOnTheList = null;
        target.mMineAvatar = null;
        target.mMineTitle = null;
        target.mMineValue = null;
    }
}
