/*
 * Abstract data binding for R.layout.layout_home_notice. It exposes two frame containers, twelve
 * image views and one text view as public final fields. inflate goes through inflateWithComponent
 * with the runtime's default component and no parent, and the subclass passes the located views to
 * the protected constructor. The only variable is the boxed mEnabled, which can be null as well as
 * true or false. This class declares no setter for it.
 */
package com.minevo.doudou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.minevo.doudou.R;

public abstract class HomeNoticeBinding extends ViewDataBinding {
    public final FrameLayout leftContainer;

    protected Boolean mEnabled;

    public final FrameLayout rightContainer;

    public final ImageView icon1;

    public final ImageView icon2;

    public final ImageView icon3;

    public final ImageView icon4;

    public final ImageView icon5;

    public final ImageView icon6;

    public final ImageView icon7;

    public final ImageView icon8;

    public final ImageView icon9;

    public final ImageView icon10;

    public final ImageView icon11;

    public final ImageView icon12;

    public final TextView messageText;


    /**
     * Deprecated route that takes an explicit component. The root is not attached, so the caller
     * must add it to a hierarchy.
     */
    @Deprecated
    public static HomeNoticeBinding inflateWithComponent(LayoutInflater inflater, Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.layout_home_notice, null, false, component);
    }

    public static HomeNoticeBinding inflate(LayoutInflater inflater) {
        return inflateWithComponent(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Stores each argument in the field of the same name, so the subclass must pass the twelve
     * icons in their numbered order.
     */
    protected HomeNoticeBinding(Object component, View root, int localFieldCount, FrameLayout leftContainer, FrameLayout rightContainer, ImageView icon1, ImageView icon2, ImageView icon3, ImageView icon4, ImageView icon5, ImageView icon6, ImageView icon7, ImageView icon8, ImageView icon9, ImageView icon10, ImageView icon11, ImageView icon12, TextView messageText) {
        super(component, root, localFieldCount);
        this.leftContainer = leftContainer;
        this.rightContainer = rightContainer;
        this.icon1 = icon1;
        this.icon2 = icon2;
        this.icon3 = icon3;
        this.icon4 = icon4;
        this.icon5 = icon5;
        this.icon6 = icon6;
        this.icon7 = icon7;
        this.icon8 = icon8;
        this.icon9 = icon9;
        this.icon10 = icon10;
        this.icon11 = icon11;
        this.icon12 = icon12;
        this.messageText = messageText;
    }
}
