/*
 * Declares the withdrawal bills screen's views: a title bar, a MagicIndicator with a ViewPager, a
 * divider and two image views. It inflates activity_withdraw_bills into a binding of this type
 * through the default binding component.
 */
package com.minevo.doudou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.minevo.doudou.R;
import com.minevo.doudou.base.TitleBar;
import com.minevo.doudou.ui.widget.magicindicator.MagicIndicator;

public abstract class WithdrawBillsBinding extends ViewDataBinding {

    public final ImageView imageView;

    public final View divider;

    public final MagicIndicator magicIndicator;

    public final TitleBar titleBar;

    public final ImageView secondImageView;

    public final ViewPager viewPager;

    /**
     * Views are stored as passed; the caller decides which layout view becomes imageView and which
     * becomes secondImageView.
     */
    protected WithdrawBillsBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageView, View divider, MagicIndicator magicIndicator, TitleBar titleBar, ImageView secondImageView, ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.divider = divider;
        this.magicIndicator = magicIndicator;
        this.titleBar = titleBar;
        this.secondImageView = secondImageView;
        this.viewPager = viewPager;
    }

    @Deprecated
    public static WithdrawBillsBinding inflateInternal(LayoutInflater layoutInflater, Object root) {
        // Inflated with no parent and attach false, then cast to this type.
        return (WithdrawBillsBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_withdraw_bills, null, false, root);
    }

    public static WithdrawBillsBinding inflate(LayoutInflater layoutInflater) {
        // Supplies the default binding component to inflateInternal.
        return inflateInternal(layoutInflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
