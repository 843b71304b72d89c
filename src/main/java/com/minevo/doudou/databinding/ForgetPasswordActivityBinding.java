/*
 * Declares typed handles for the forgotten-password screen's buttons, input fields, icons and
 * title bar, plus a click-listener slot, and inflates activity_forget_psw through the data binding
 * library. A concrete subclass passes the mapped views in through the constructor and implements
 * setClickListener to push the listener onto its views. Both inflate methods return a root that is
 * not attached to any parent.
 */
package com.minevo.doudou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.minevo.doudou.R;
import com.minevo.doudou.base.TitleBar;

public abstract class ForgetPasswordActivityBinding extends ViewDataBinding {

    public final Button btnConfirm;

    public final Button btnCancel;

    public final LinearLayout codeLayout;

    public final EditText etCode;

    public final EditText etPassword;

    public final EditText etPhone;

    public final ImageView ivPasswordToggle;

    public final ImageView ivClearPhone;

    public final TitleBar titleBar;

    /**
     * Starts as null. It is applied to views only during the subclass's binding pass, not when the
     * field is assigned.
     */
    protected View.OnClickListener clickListener;

    /**
     * Each view is stored once in a final field. The local field count is handed to the base class
     * unchanged.
     */
    protected ForgetPasswordActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
            , Button btnConfirm, Button btnCancel, LinearLayout codeLayout, EditText etCode
            , EditText etPassword, EditText etPhone, ImageView ivPasswordToggle, ImageView ivClearPhone
            , TitleBar titleBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnConfirm = btnConfirm;
        this.btnCancel = btnCancel;
        this.codeLayout = codeLayout;
        this.etCode = etCode;
        this.etPassword = etPassword;
        this.etPhone = etPhone;
        this.ivPasswordToggle = ivPasswordToggle;
        this.ivClearPhone = ivClearPhone;
        this.titleBar = titleBar;
    }

    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

    @NonNull
    public static ForgetPasswordActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with the process-wide default binding component, so callers need not supply
        // one.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ForgetPasswordActivityBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with a null parent and attach set to false, so the caller must place getRoot()
        // in a hierarchy. The cast fails if this layout maps to a different binding type.
        return (ForgetPasswordActivityBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.activity_forget_psw, null, false, component);
    }
}
