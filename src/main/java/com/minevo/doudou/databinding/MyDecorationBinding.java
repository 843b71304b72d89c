/*
 * Declares the views of the activity_my_decoration layout for a binding created by data binding: a
 * toolbar with a back icon, four tab labels, a MagicIndicator, a ViewPager and a stubbed layout.
 * It has no variables, no setter and no dirty tracking of its own. A subclass must supply every
 * view through the protected constructor. inflate and inflateInternal inflate the layout without
 * attaching it, using either the default component or the one passed in.
 */
package com.minevo.doudou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.minevo.doudou.R;
import com.minevo.doudou.ui.widget.magicindicator.MagicIndicator;

public abstract class MyDecorationBinding extends ViewDataBinding {

    // views
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final LinearLayout layoutContent;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView tvTabOne;
    @NonNull
    public final TextView tvTabTwo;
    @NonNull
    public final TextView tvTabThree;
    @NonNull
    public final TextView tvTabFour;
    @NonNull
    public final MagicIndicator magicIndicator;
    @NonNull
    public final ViewPager viewPager;
    /**
     * A ViewStubProxy rather than a view: the stubbed layout exists only once the stub is
     * inflated, so its root and binding are not available before that.
     */
    @NonNull
    public final androidx.databinding.ViewStubProxy includedLayout;

    protected MyDecorationBinding(Object bindingComponent, View root, int localFieldCount
        , ImageView ivBack
        , LinearLayout layoutContent
        , Toolbar toolbar
        , TextView tvTabOne
        , TextView tvTabTwo
        , TextView tvTabThree
        , TextView tvTabFour
        , MagicIndicator magicIndicator
        , ViewPager viewPager
        , androidx.databinding.ViewStubProxy includedLayout
        ) {
        super(bindingComponent, root, localFieldCount);
        this.ivBack = ivBack;
        this.layoutContent = layoutContent;
        this.toolbar = toolbar;
        this.tvTabOne = tvTabOne;
        this.tvTabTwo = tvTabTwo;
        this.tvTabThree = tvTabThree;
        this.tvTabFour = tvTabFour;
        this.magicIndicator = magicIndicator;
        this.viewPager = viewPager;
        this.includedLayout = includedLayout;
    }

    /**
     * The null parent and false attach flag return the root unattached. component is forwarded
     * unchanged.
     */
    @NonNull
    @Deprecated
    public static MyDecorationBinding inflateInternal(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_my_decoration, null, false, component);
    }

    /**
     * Uses DataBindingUtil's default component, which is null unless one has been set.
     */
    @NonNull
    public static MyDecorationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateInternal(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
