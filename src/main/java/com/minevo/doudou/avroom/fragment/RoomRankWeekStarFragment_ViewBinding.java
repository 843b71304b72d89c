/*
 * Binds the views of a RoomRankWeekStarFragment. The constructor looks up twenty required views
 * under the source view and stores them in the fragment's fields, and unbind clears the same
 * twenty fields. The views fall into three tabs, three gift slots of layout, image and text each,
 * the ViewPager, and a mine block describing a ranking entry. Construction must come after the
 * layout holding these ids is inflated, and unbind may run only once per instance.
 */
package com.minevo.doudou.avroom.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minevo.doudou.R;
import com.minevo.doudou.common.widget.CircleImageView;

public class RoomRankWeekStarFragment_ViewBinding implements Unbinder {
    /**
     * Set only between construction and unbind; null afterwards marks the binding as cleared.
     */
    private RoomRankWeekStarFragment target;

    public RoomRankWeekStarFragment_ViewBinding(RoomRankWeekStarFragment target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException if the id is missing or the view has another
        // type, and the quoted field description goes into that message.
        target.mHalfHourTab = Utils.findRequiredViewAsType(source, R.id.tv_room_rank_half_hour_tab, "field 'mHalfHourTab'", TextView.class);
        target.mWeekStarTab = Utils.findRequiredViewAsType(source, R.id.tv_room_rank_week_star_tab, "field 'mWeekStarTab'", TextView.class);
        target.mInsideRoomTab = Utils.findRequiredViewAsType(source, R.id.tv_room_rank_in_room_tab, "field 'mInsideRoomTab'", TextView.class);
        // Three gift slots numbered 1 to 3, each made of a layout, an image and a text.
        target.mGift1Layout = Utils.findRequiredViewAsType(source, R.id.layout_room_rank_gift_1, "field 'mGift1Layout'", LinearLayout.class);
        target.mGift1Image = Utils.findRequiredViewAsType(source, R.id.iv_room_rank_gift_1, "field 'mGift1Image'", ImageView.class);
        target.mGift1Text = Utils.findRequiredViewAsType(source, R.id.tv_room_rank_gift_1, "field 'mGift1Text'", TextView.class);
        target.mGift2Layout = Utils.findRequiredViewAsType(source, R.id.layout_room_rank_gift_2, "field 'mGift2Layout'", LinearLayout.class);
        target.mGift2Image = Utils.findRequiredViewAsType(source, R.id.iv_room_rank_gift_2, "field 'mGift2Image'", ImageView.class);
        target.mGift2Text = Utils.findRequiredViewAsType(source, R.id.tv_room_rank_gift_2, "field 'mGift2Text'", TextView.class);
        target.mGift3Layout = Utils.findRequiredViewAsType(source, R.id.layout_room_rank_gift_3, "field 'mGift3Layout'", LinearLayout.class);
        target.mGift3Image = Utils.findRequiredViewAsType(source, R.id.iv_room_rank_gift_3, "field 'mGift3Image'", ImageView.class);
        target.mGift3Text = Utils.findRequiredViewAsType(source, R.id.tv_room_rank_gift_3, "field 'mGift3Text'", TextView.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_room_rank, "field 'mViewPager'", ViewPager.class);
        // The mine block: ranking number, top label, not-on-the-list layout, avatar, title and
        // value.
        target.mMineInfoLayout = Utils.findRequiredViewAsType(source, R.id.layout_room_rank_mine_info, "field 'mMineInfoLayout'", LinearLayout.class);
        target.mMineRanking = Utils.findRequiredViewAsType(source, R.id.tv_room_rank_mine_ranking, "field 'mMineRanking'", TextView.class);
        target.mMineRankingTop = Utils.findRequiredViewAsType(source, R.id.tv_room_rank_mine_ranking_top, "field 'mMineRankingTop'", TextView.class);
        target.mMineRankingNotOnTheList =
                Utils.findRequiredViewAsType(source, R.id.layout_room_rank_mine_ranking_not_on_the_list, "field 'mMineRankingNotOnTheList'", LinearLayout.class);
        target.mMineAvatar = Utils.findRequiredViewAsType(source, R.id.iv_room_rank_mine_avatar, "field 'mMineAvatar'", CircleImageView.class);
        target.mMineTitle = Utils.findRequiredViewAsType(source, R.id.tv_room_rank_mine_title, "field 'mMineTitle'", TextView.class);
        target.mMineValue = Utils.findRequiredViewAsType(source, R.id.tv_room_rank_mine_value, "field 'mMineValue'", TextView.class);
    }

    @Override
    public void unbind() {
        RoomRankWeekStarFragment target = this.target;
        // A second unbind finds null here and throws instead of clearing twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first, so any later unbind call fails at the check above.
        this.target = null;

        // Nulling the fields drops the fragment's references to the views, so they are not kept
        // alive after its view is gone.
        target.mHalfHourTab = null;
        target.mWeekStarTab = null;
        target.mInsideRoomTab = null;
        target.mGift1Layout = null;
        target.mGift1Image = null;
        target.mGift1Text = null;
        target.mGift2Layout = null;
        target.mGift2Image = null;
        target.mGift2Text = null;
        target.mGift3Layout = null;
        target.mGift3Image = null;
        target.mGift3Text = null;
        target.mViewPager = null;
        target.mMineInfoLayout = null;
        target.mMineRanking = null;
        target.mMineRankingTop = null;
        target.mMineRankingNotOnTheList = null;
        target.mMineAvatar = null;
        target.mMineTitle = null;
        target.mMineValue = null;
    }
}
