/*
 * Holds the segmented tab strip and the pager of the fragment_room_contribute_tab layout for a
 * data-binding subclass. inflate resolves the default component and inflates the layout detached
 * from any parent. Nothing in this class links the tabs to the pager's pages.
 */
package com.minevo.doudou.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SegmentTabLayout;
import com.minevo.doudou.R;

public abstract class RoomContributeTabBinding extends ViewDataBinding {

    public final SegmentTabLayout tabLayout;
    public final ViewPager viewPager;

    protected RoomContributeTabBinding(Object component, View view, int viewCount, SegmentTabLayout tabLayout, ViewPager viewPager) {
        super(component, view, viewCount);
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }
    
    @Deprecated
    public static RoomContributeTabBinding inflateInternal(LayoutInflater inflater, Object component) {
        // Null parent and false attach: the returned binding's root is not yet in any view
        // hierarchy.
        return  inflateInternal(inflater,  R.layout.fragment_room_contribute_tab, null, false, component);
    }

    public static RoomContributeTabBinding inflate(LayoutInflater inflater) {
        return inflateInternal(inflater, DataBindingUtil.getDefaultComponent());
    }
}
