/*
 * Binds the login layout: it fills LoginBindingBase's view fields from a 14-slot array and applies
 * one click listener to seven of those views. setClickHandler, called directly or through
 * setVariable with id 3, stores the listener in mClickListener, sets dirty bit 0x1 and requests a
 * rebind. invalidateAll sets bit 0x2 instead. executeBindings takes and clears the flags under the
 * lock, and if either bit is set it calls setOnClickListener on each of the seven views. Those
 * seven views and the root fill slots 0 to 7, none of which is listed in sViewsWithIds.
 */
package com.minevo.doudou.databinding;

import android.util.SparseIntArray;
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

public class LoginActivityBinding extends LoginBindingBase  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids mapped to slots 8 to 13. Slots 0 to 7 hold the root and the seven views that receive the
     * click listener.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.iv_content, 8);
        sViewsWithIds.put(R.id.et_phone, 9);
        sViewsWithIds.put(R.id.et_password, 10);
        sViewsWithIds.put(R.id.tv_quick_login, 11);
        sViewsWithIds.put(R.id.login_checkbox_bubble, 12);
        sViewsWithIds.put(R.id.tv_agreement, 13);
    }

    public LoginActivityBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 slots, 0 to 13, which covers the highest index either the id list or the constructor
        // uses.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private LoginActivityBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments go in LoginBindingBase's parameter order. The slot 0 root is passed up as
        // rootLayout rather than kept in a field here.
        super(bindingComponent, root, 0
            , (EditText) bindings[10]
            , (EditText) bindings[9]
            , (ImageButton) bindings[2]
            , (ImageView) bindings[6]
            , (View) bindings[8]
            , (ImageView) bindings[7]
            , (LinearLayout) bindings[12]
            , (ConstraintLayout) bindings[0]
            , (CheckBox) bindings[13]
            , (TextView) bindings[1]
            , (ImageView) bindings[4]
            , (TextView) bindings[11]
            , (TextView) bindings[3]
            , (ImageView) bindings[5]
            );
        // Clears tags on the seven listener views and the root before setRootTag attaches this
        // binding to root.
        this.ibBack.setTag(null);
        this.ivClear.setTag(null);
        this.ivWeChat.setTag(null);
        this.rootLayout.setTag(null);
        this.tvLoginHint.setTag(null);
        this.ivQqLogin.setTag(null);
        this.tvAgreement.setTag(null);
        this.ivClose.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
                // mDirtyFlags starts with every bit set, so this is true from construction until
                // the first executeBindings pass.
                return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate bit, kept apart from the variable bit 0x1. executeBindings
                // tests both at once with mask 0x3.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 3 is the click-handler variable id. A value that is not a View.OnClickListener fails the
        // cast with ClassCastException. Any other id leaves state untouched and returns false.
        if (3 == variableId) {
            setClickHandler((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setClickHandler(@Nullable android.view.View.OnClickListener ClickHandler) {
        // The field is written outside the lock. Only the flag update is synchronized, so it
        // cannot be lost against the read-and-clear in executeBindings.
        this.mClickListener = ClickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // The listener reaches the views only when the scheduled executeBindings pass runs, not
        // here.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read after the flags are taken, so this pass uses the latest listener set. A null
        // listener removes click handling from all seven views.
        android.view.View.OnClickListener clickHandler = mClickListener;

        // Example: after setClickHandler alone dirtyFlags is 0x1, and 0x1 & 0x3 is nonzero, so the
        // listener is set. After invalidateAll alone it is 0x2, which also passes. With no change
        // since the last pass it is 0, and the views are left as they are.
        if ((dirtyFlags & 0x3L) != 0) {
            this.ibBack.setOnClickListener(clickHandler);
            this.ivClear.setOnClickListener(clickHandler);
            this.ivWeChat.setOnClickListener(clickHandler);
            this.tvLoginHint.setOnClickListener(clickHandler);
            this.ivQqLogin.setOnClickListener(clickHandler);
            this.tvAgreement.setOnClickListener(clickHandler);
            this.ivClose.setOnClickListener(clickHandler);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
