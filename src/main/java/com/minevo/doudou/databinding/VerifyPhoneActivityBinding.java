/*
 * Declares typed handles to the phone-verification screen's buttons, phone and code rows, hint
 * text and title bar, plus a click-listener slot, and inflates activity_verify_phone through the
 * data binding library. The views arrive through the constructor from a concrete subclass and stay
 * fixed after that. Both inflate methods produce a detached root that the caller must place.
 */
package com.minevo.doudou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.minevo.doudou.R;
import com.minevo.doudou.base.TitleBar;

public abstract class VerifyPhoneActivityBinding extends ViewDataBinding {

    public final Button btnConfirm;

    public final Button btnCancel;

    public final LinearLayout codeLayout;

    public final EditText etPassword;

    public final EditText etCode;

    public final LinearLayout phoneLayout;

    public final TextView tvHint;

    public final TitleBar titleBar;

    /**
     * Starts as null, and this type declares no setter for it.
     */
    protected View.OnClickListener clickListener;

    /**
     * etPassword comes before etCode in this parameter list, so callers must pass the views in
     * exactly this order.
     */
    protected VerifyPhoneActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
            , Button btnConfirm, Button btnCancel, LinearLayout codeLayout, EditText etPassword
            , EditText etCode, LinearLayout phoneLayout, TextView tvHint, TitleBar titleBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnConfirm = btnConfirm;
        this.btnCancel = btnCancel;
        this.codeLayout = codeLayout;
        this.etPassword = etPassword;
        this.etCode = etCode;
        this.phoneLayout = phoneLayout;
        this.tvHint = tvHint;
        this.titleBar = titleBar;
    }

    @NonNull
    public static VerifyPhoneActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with the process-wide default binding component.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static VerifyPhoneActivityBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and false attach mean nothing is added to a hierarchy. The cast fails if
        // this layout maps to a different binding type.
        return (VerifyPhoneActivityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_verify_phone, null, false, component);
    }
}
