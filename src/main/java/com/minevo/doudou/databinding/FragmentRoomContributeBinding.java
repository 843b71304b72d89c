/*
 * Holds the TabLayout and ViewPager of the room contribution fragment layout as final fields set
 * once by a subclass constructor. The static inflate methods let the data binding library inflate
 * that layout and build the concrete binding, returned cast to this type.
 */
package com.minevo.doudou.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.minevo.doudou.R;

public abstract class FragmentRoomContributeBinding extends ViewDataBinding {
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final ViewPager viewPager;

    protected FragmentRoomContributeBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                            TabLayout tabLayout, ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @NonNull
    public static FragmentRoomContributeBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the component DataBindingUtil currently holds as its default, keeping this call
        // consistent with other bindings inflated without an explicit component.
        return inflateInternal(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentRoomContributeBinding inflateInternal(@NonNull LayoutInflater inflater,
                                                                @Nullable Object component) {
        // Inflates with no parent and without attaching, so the fragment must return or attach
        // getRoot() itself.
        return (FragmentRoomContributeBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.fragment_room_contribute, null, false, component);
    }
}
