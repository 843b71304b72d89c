/*
 * Abstract base binding for the prize record layout. It holds the root linear layout, a segment
 * tab bar and a view pager, plus a nullable click listener that subclasses store through
 * setClickListener. Inflation uses R.layout.fragment_box_prize_record with no parent and without
 * attaching.
 */
package com.minevo.doudou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SegmentTabLayout;
import com.minevo.doudou.R;

public abstract class FragmentBoxPrizeRecordBinding extends ViewDataBinding {

    /**
     * Protected and nullable so the subclass setter can write it directly.
     */
    protected @Nullable View.OnClickListener clickListener;
    public final @NonNull LinearLayout linearLayout;
    public final @NonNull SegmentTabLayout segTab;
    public final @NonNull ViewPager viewPager;

    protected FragmentBoxPrizeRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout linearLayout, SegmentTabLayout segTab,
        ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.linearLayout = linearLayout;
        this.segTab = segTab;
        this.viewPager = viewPager;
    }

    /**
     * Forwards to the deprecated overload with DataBindingUtil's default component.
     */
    public static @NonNull FragmentBoxPrizeRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static @NonNull FragmentBoxPrizeRecordBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object bindingComponent) {
        // The root comes back detached, so the caller adds it to a container itself.
        return inflateInternal(inflater, R.layout.fragment_box_prize_record,
            null, false, bindingComponent);
    }

    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);
}
