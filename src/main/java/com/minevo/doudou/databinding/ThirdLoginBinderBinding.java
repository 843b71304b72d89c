/*
 * Declares the views of the third-party login binder layout and a protected click-listener slot.
 * It inflates activity_third_login_binder into a binding of this type through the default binding
 * component.
 */
package com.minevo.doudou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.minevo.doudou.R;

/**
 * Abstract base exposing the third-party login binder views; the generated subclass implements
 * setClickListener and the binding logic.
 */
public abstract class ThirdLoginBinderBinding extends ViewDataBinding {

    public final CheckBox checkBox;

    public final EditText firstInput;

    public final EditText secondInput;

    public final ImageButton actionButton;

    public final ImageView iconView;

    public final ImageView avatarView;

    public final ImageView contentImage;

    /**
     * Protected so the subclass that implements setClickListener can store the listener here.
     */
    protected View.OnClickListener clickListener;

    public final TextView titleView;

    public final TextView labelView;

    /**
     * Parameters start with titleView and end with labelView, unlike the field order. Each view is
     * stored in the field of the same name.
     */
    protected ThirdLoginBinderBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleView, CheckBox checkBox, EditText firstInput, EditText secondInput, ImageButton actionButton, ImageView iconView, ImageView avatarView, ImageView contentImage, TextView labelView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.checkBox = checkBox;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.actionButton = actionButton;
        this.iconView = iconView;
        this.avatarView = avatarView;
        this.contentImage = contentImage;
        this.labelView = labelView;
    }

    public abstract void setClickListener(View.OnClickListener listener);

    @Deprecated
    public static ThirdLoginBinderBinding inflateInternal(LayoutInflater layoutInflater, Object root) {
        // Inflated with no parent and attach false, so the returned root is not yet in any view
        // hierarchy; the result is cast to this type.
        return (ThirdLoginBinderBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_third_login_binder, null, false, root);
    }

    public static ThirdLoginBinderBinding inflate(LayoutInflater layoutInflater) {
        // Supplies the default binding component to inflateInternal.
        return inflateInternal(layoutInflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
