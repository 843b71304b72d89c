/*
 * Declares the abstract binding for the registration layout. Public final fields expose its views,
 * while a protected listener field and an abstract setter leave the binding logic to a subclass.
 * inflate supplies the default binding component. inflateFrom inflates R.layout.activity_register
 * without a parent and casts the result, so the layout's binding must be of this type.
 */
package com.minevo.doudou.databinding;

import android.view.View;

import com.minevo.doudou.R;

public abstract class ActivityRegisterBinding extends androidx.databinding.ViewDataBinding {
    /**
     * Passes a null parent with attachToParent false, so the caller must add the returned root to
     * a container itself.
     */
    @Deprecated
    public static ActivityRegisterBinding inflateFrom(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable Object component) {
        return (ActivityRegisterBinding) inflateInternal(inflater, R.layout.activity_register,
                null, false, component);
    }
    /**
     * Shortcut that supplies DataBindingUtil's default component to inflateFrom.
     */
    public static ActivityRegisterBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflateFrom(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Subclasses must pass the views in exactly this order. Each one is stored unchanged in the
     * field of the same name, and localFieldCount goes straight to ViewDataBinding.
     */
    protected ActivityRegisterBinding(Object component, View root, int localFieldCount
        , android.widget.TextView tvTitle
        , android.widget.CheckBox cbAgree
        , android.widget.EditText etPhone
        , android.widget.EditText etCode
        , android.widget.EditText etPassword
        , android.widget.ImageButton ivBack
        , android.widget.ImageView ivPasswordEye
        , android.widget.ImageView ivCodeIcon
        , android.widget.ImageView ivPhoneIcon
        , android.widget.ImageView ivAgreeIcon
        , android.widget.TextView tvAgreement
    ) {
        super(component, root, localFieldCount);
        this.tvTitle = tvTitle;
        this.cbAgree = cbAgree;
        this.etPhone = etPhone;
        this.etCode = etCode;
        this.etPassword = etPassword;
        this.ivBack = ivBack;
        this.ivPasswordEye = ivPasswordEye;
        this.ivCodeIcon = ivCodeIcon;
        this.ivPhoneIcon = ivPhoneIcon;
        this.ivAgreeIcon = ivAgreeIcon;
        this.tvAgreement = tvAgreement;
    }
    // views
    @androidx.annotation.NonNull
    public final android.widget.TextView tvTitle;
    @androidx.annotation.NonNull
    public final android.widget.CheckBox cbAgree;
    @androidx.annotation.NonNull
    public final android.widget.EditText etPhone;
    @androidx.annotation.NonNull
    public final android.widget.EditText etCode;
    @androidx.annotation.NonNull
    public final android.widget.EditText etPassword;
    @androidx.annotation.NonNull
    public final android.widget.ImageButton ivBack;
    @androidx.annotation.NonNull
    public final android.widget.ImageView ivPasswordEye;
    @androidx.annotation.NonNull
    public final android.widget.ImageView ivCodeIcon;
    @androidx.annotation.NonNull
    public final android.widget.ImageView ivPhoneIcon;
    @androidx.annotation.NonNull
    public final android.widget.ImageView ivAgreeIcon;
    @androidx.annotation.NonNull
    public final android.widget.TextView tvAgreement;
    // variables
    protected android.view.View.OnClickListener clickListener;
    // setters
    public abstract void setClickListener(@androidx.annotation.Nullable android.view.View.OnClickListener clickListener);
}
