/*
 * Binds RoomHomeFragment's eight annotated view fields from the inflated root by id, and releases
 * them again. The constructor looks each view up with Utils.findRequiredViewAsType, which fails if
 * a view is absent or of the wrong type. unbind clears every field and the target, so a second
 * call throws IllegalStateException. RoomHomeFragment.onDestroyView calls unbind once and then
 * drops its reference.
 */
package com.minevo.doudou.home.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.minevo.doudou.R;
import com.minevo.doudou.ui.widget.magicindicator.MagicIndicator;

public class RoomHomeFragment_ViewBinding implements Unbinder {
    /**
     * Non-null between construction and the first unbind; it doubles as the flag that detects a
     * repeated unbind.
     */
    private RoomHomeFragment target;

    public RoomHomeFragment_ViewBinding(RoomHomeFragment target, View source) {
        this.target = target;

        target.searchIcon = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_room_pager_search, "field 'searchIcon'", TextView.class);
        target.homeIcon = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_room_pager_home, "field 'homeIcon'", TextView.class);
        target.roomRank = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_room_ranking, "field 'roomRank'", TextView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.findHeaderView = Utils.findRequiredViewAsType(source, R.id.view_find_header, "field 'findHeaderView'", FindHeaderNormalView.class);
        target.mIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator_bottom, "field 'mIndicator'", MagicIndicator.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_room, "field 'mViewPager'", ViewPager.class);
        target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
    }

    @Override
    public void unbind() {
        RoomHomeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the view fields means the fragment keeps no references to the old views after
        // its view is destroyed.
        target.searchIcon = null;
        target.homeIcon = null;
        target.roomRank = null;
        target.refreshLayout = null;
        target.findHeaderView = null;
        target.mIndicator = null;
        target.mViewPager = null;
        target.mAppBarLayout = null;
    }
}
