/*
 * Holds the six views of activity_modify_pwd and the click listener, and leaves dirty tracking and
 * listener attachment to a subclass such as ModifyPwdBinding. inflate passes the default component
 * to inflateInternal. inflateInternal inflates the layout with no parent and returns the created
 * binding as this type.
 */
package com.minevo.doudou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.minevo.doudou.R;
import com.minevo.doudou.base.TitleBar;
import com.minevo.doudou.ui.widget.SuperEditText;

public abstract class ModifyPwdBindingBase extends ViewDataBinding {

    // views
    @NonNull
    public final Button btnConfirm;
    @NonNull
    public final TextView tvHint;
    @NonNull
    public final SuperEditText etCurrentPwd;
    @NonNull
    public final SuperEditText etPwd;
    @NonNull
    public final SuperEditText etSurePwd;
    @NonNull
    public final TitleBar titleBar;
    // variables
    protected View.OnClickListener mClickListener;

    /**
     * Each field is final and set once from the subclass's bindings array, in parameter order.
     * localFieldCount is forwarded to ViewDataBinding, and ModifyPwdBinding passes 0.
     */
    protected ModifyPwdBindingBase(Object bindingComponent, View root, int localFieldCount
        , Button btnConfirm
        , TextView tvHint
        , SuperEditText etCurrentPwd
        , SuperEditText etPwd
        , SuperEditText etSurePwd
        , TitleBar titleBar
        ) {
        super(bindingComponent, root, localFieldCount);
        this.btnConfirm = btnConfirm;
        this.tvHint = tvHint;
        this.etCurrentPwd = etCurrentPwd;
        this.etPwd = etPwd;
        this.etSurePwd = etSurePwd;
        this.titleBar = titleBar;
    }
    /**
     * Implementations store the listener in mClickListener and apply it on the next
     * executeBindings pass. Null is accepted.
     */
    public abstract void setClickHandler(@Nullable android.view.View.OnClickListener ClickHandler);

    /**
     * The false attach flag and null parent return the root unattached, so the caller must add it
     * to a window or parent.
     */
    @NonNull
    @Deprecated
    public static ModifyPwdBindingBase inflateInternal(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_modify_pwd, null, false, component);
    }

    /**
     * DataBindingUtil's default component is null unless one has been set, and that null is passed
     * on as is.
     */
    @NonNull
    public static ModifyPwdBindingBase inflate(@NonNull LayoutInflater inflater) {
        return inflateInternal(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
