package com.minevo.doudou.databinding;

import android.view.View;

import com.minevo.doudou.R;

/**
 * Base data-binding class for activity_register (the registration screen): phone, code and
 * password inputs, the agreement check box, the action views and a click listener; the binding
 * work is left to RegisterBinding.
 */
public abstract class RegisterBindingBase extends androidx.databinding.ViewDataBinding {
    @Deprecated
    public static RegisterBindingBase inflateFrom(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable Object component) {
        return (RegisterBindingBase) inflateInternal(inflater, R.layout.activity_register,
                null, false, component);
    }

    public static RegisterBindingBase inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflateFrom(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * The views come in a fixed order from the subclass's mapped array: the get-code text, the
     * agreement box, the code, password and phone inputs, the register button, three action
     * images, the content image and the agreement text.
     */
    protected RegisterBindingBase(Object component, View root, int localFieldCount
        , android.widget.TextView tvFirstAction
        , android.widget.CheckBox agreementCheckBox
        , android.widget.EditText codeInput
        , android.widget.EditText passwordInput
        , android.widget.EditText phoneInput
        , android.widget.ImageButton ibAction
        , android.widget.ImageView ivThirdAction
        , android.widget.ImageView ivFirstAction
        , android.widget.ImageView ivContent
        , android.widget.ImageView ivSecondAction
        , android.widget.TextView tvSecondAction
    ) {
        super(component, root, localFieldCount);
        this.tvFirstAction = tvFirstAction;
        this.agreementCheckBox = agreementCheckBox;
        this.codeInput = codeInput;
        this.passwordInput = passwordInput;
        this.phoneInput = phoneInput;
        this.ibAction = ibAction;
        this.ivThirdAction = ivThirdAction;
        this.ivFirstAction = ivFirstAction;
        this.ivContent = ivContent;
        this.ivSecondAction = ivSecondAction;
        this.tvSecondAction = tvSecondAction;
    }
    // views
    /** btn_get_code: sends the SMS code. */
    @androidx.annotation.NonNull
    public final android.widget.TextView tvFirstAction;
    @androidx.annotation.NonNull
    public final android.widget.CheckBox agreementCheckBox;
    @androidx.annotation.NonNull
    public final android.widget.EditText codeInput;
    @androidx.annotation.NonNull
    public final android.widget.EditText passwordInput;
    @androidx.annotation.NonNull
    public final android.widget.EditText phoneInput;
    /** ib_register: submits the registration. */
    @androidx.annotation.NonNull
    public final android.widget.ImageButton ibAction;
    /** iv_clear_phone. */
    @androidx.annotation.NonNull
    public final android.widget.ImageView ivThirdAction;
    /** iv_back. */
    @androidx.annotation.NonNull
    public final android.widget.ImageView ivFirstAction;
    @androidx.annotation.NonNull
    public final android.widget.ImageView ivContent;
    /** iv_eyes: shows or hides the password. */
    @androidx.annotation.NonNull
    public final android.widget.ImageView ivSecondAction;
    /** tv_agreement. */
    @androidx.annotation.NonNull
    public final android.widget.TextView tvSecondAction;
    // variables
    @androidx.annotation.Nullable
    protected android.view.View.OnClickListener clickListener;

    public abstract void setClickListener(@androidx.annotation.Nullable android.view.View.OnClickListener clickListener);

    @androidx.annotation.Nullable
    public android.view.View.OnClickListener getClickListener() {
        return clickListener;
    }
}
