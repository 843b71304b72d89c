/*
 * Holds the permission guide layout's views as public final fields: a title bar, a subtitle, five
 * permission text views and an action text view. Subclasses supply the views through the protected
 * constructor and must implement setClickListener; the clickHandler field is protected for their
 * use. inflate passes the default binding component to inflateInternal, which inflates the layout
 * without a parent and without attaching, leaving the caller to add the root view.
 */
package com.minevo.doudou.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.minevo.doudou.R;

public abstract class ActivityPermissionGuideBinding extends ViewDataBinding {

    public final com.minevo.doudou.base.TitleBar titleBar;
    public final androidx.appcompat.widget.AppCompatTextView tvPermissionOne;
    public final android.widget.TextView tvSubtitle;
    public final androidx.appcompat.widget.AppCompatTextView tvPermissionTwo;
    public final androidx.appcompat.widget.AppCompatTextView tvPermissionThree;
    public final androidx.appcompat.widget.AppCompatTextView tvPermissionFour;
    public final androidx.appcompat.widget.AppCompatTextView tvPermissionFive;
    public final android.widget.TextView tvAction;
    /**
     * This is the order in which a subclass must pass the views. tvSubtitle sits between the first
     * and second permission views, not beside the title bar.
     */
    protected ActivityPermissionGuideBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.minevo.doudou.base.TitleBar titleBar
        , androidx.appcompat.widget.AppCompatTextView   tvPermissionOne
        , android.widget.TextView tvSubtitle
        , androidx.appcompat.widget.AppCompatTextView   tvPermissionTwo
        , androidx.appcompat.widget.AppCompatTextView   tvPermissionThree
        , androidx.appcompat.widget.AppCompatTextView   tvPermissionFour
        , androidx.appcompat.widget.AppCompatTextView   tvPermissionFive
        , android.widget.TextView tvAction
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleBar = titleBar;
        this.tvPermissionOne = tvPermissionOne;
        this.tvSubtitle = tvSubtitle;
        this.tvPermissionTwo = tvPermissionTwo;
        this.tvPermissionThree = tvPermissionThree;
        this.tvPermissionFour = tvPermissionFour;
        this.tvPermissionFive = tvPermissionFive;
        this.tvAction = tvAction;
    }
    /**
     * Starts null, and nothing in this class assigns it.
     */
    protected android.view.View.OnClickListener clickHandler;

    /**
     * Each subclass decides how the listener is stored and when it reaches the views.
     */
    public abstract void setClickListener(android.view.View.OnClickListener clickListener);

    @Deprecated
    public static ActivityPermissionGuideBinding inflateInternal(LayoutInflater inflater, Object component) {
        // With a null parent, the root view receives no layout params from a parent during
        // inflation.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_permission_guide, null, false, component);
    }
    public static ActivityPermissionGuideBinding inflate(LayoutInflater inflater) {
        // getDefaultComponent is null unless an app-wide component was registered through
        // DataBindingUtil.
        return inflateInternal(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
