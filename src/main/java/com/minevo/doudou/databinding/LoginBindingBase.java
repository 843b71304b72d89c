/*
 * Declares the view fields and the click-listener slot for the activity_login layout, and leaves
 * all binding work to a subclass such as LoginActivityBinding. That subclass fills every field
 * through the protected constructor and implements setClickHandler. inflate passes
 * DataBindingUtil's default component to inflateInternal. inflateInternal inflates
 * R.layout.activity_login with no parent and returns the binding that ViewDataBinding creates for
 * it, typed as this class.
 */
package com.minevo.doudou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.minevo.doudou.R;

public abstract class LoginBindingBase extends ViewDataBinding {

    // views
    @NonNull
    public final EditText etPassword;
    @NonNull
    public final EditText etPhone;
    @NonNull
    public final ImageButton ibBack;
    @NonNull
    public final ImageView ivClear;
    @NonNull
    public final View bgView;
    @NonNull
    public final ImageView ivWeChat;
    @NonNull
    public final LinearLayout layoutCheckboxBubble;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final CheckBox cbAgreement;
    @NonNull
    public final TextView tvLoginHint;
    @NonNull
    public final ImageView ivQqLogin;
    @NonNull
    public final TextView tvQuickLogin;
    @NonNull
    public final TextView tvAgreement;
    @NonNull
    public final ImageView ivClose;
    // variables
    protected View.OnClickListener mClickListener;

    /**
     * Each view is stored as given in a final field, so a field cannot be repointed after
     * construction. localFieldCount is forwarded to ViewDataBinding, and LoginActivityBinding
     * passes 0.
     */
    protected LoginBindingBase(Object bindingComponent, View root, int localFieldCount
        , EditText etPassword
        , EditText etPhone
        , ImageButton ibBack
        , ImageView ivClear
        , View bgView
        , ImageView ivWeChat
        , LinearLayout layoutCheckboxBubble
        , ConstraintLayout rootLayout
        , CheckBox cbAgreement
        , TextView tvLoginHint
        , ImageView ivQqLogin
        , TextView tvQuickLogin
        , TextView tvAgreement
        , ImageView ivClose
        ) {
        super(bindingComponent, root, localFieldCount);
        this.etPassword = etPassword;
        this.etPhone = etPhone;
        this.ibBack = ibBack;
        this.ivClear = ivClear;
        this.bgView = bgView;
        this.ivWeChat = ivWeChat;
        this.layoutCheckboxBubble = layoutCheckboxBubble;
        this.rootLayout = rootLayout;
        this.cbAgreement = cbAgreement;
        this.tvLoginHint = tvLoginHint;
        this.ivQqLogin = ivQqLogin;
        this.tvQuickLogin = tvQuickLogin;
        this.tvAgreement = tvAgreement;
        this.ivClose = ivClose;
    }
    /**
     * Implementations store the listener in mClickListener and schedule a rebind that applies it
     * to the clickable views. Null is accepted and clears those listeners.
     */
    public abstract void setClickHandler(@Nullable android.view.View.OnClickListener ClickHandler);

    /**
     * component is passed through untouched. The null parent and false attach flag mean the
     * inflated root is returned without being added to any view group.
     */
    @NonNull
    @Deprecated
    public static LoginBindingBase inflateInternal(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_login, null, false, component);
    }

    /**
     * Uses DataBindingUtil's default component, which is null unless one has been set.
     */
    @NonNull
    public static LoginBindingBase inflate(@NonNull LayoutInflater inflater) {
        return inflateInternal(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
