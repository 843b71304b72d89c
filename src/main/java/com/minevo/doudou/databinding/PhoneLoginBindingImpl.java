/*
 * Binds one click listener to the submit text, the back button and three image views (clear phone,
 * clear code, show password) of a phone-and-password layout. setClickListener stores the listener
 * in the inherited mClickListener, sets dirty bit 0x1 and queues a rebind, while invalidateAll
 * sets 0x2. executeBindings takes and clears the flags under the lock. When either bit is set, it
 * assigns the current listener to all five views. The content image and the phone, code and
 * password fields are found by id but get no bound values.
 */
package com.minevo.doudou.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.minevo.doudou.R;

public class PhoneLoginBindingImpl extends ActivityForgetPswLoginBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 6 to 9 are found by id, slots 1 to 5 by binding tags, and slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    private final ConstraintLayout rootLayout;

    /**
     * Bit 0x1 means listener changed and bit 0x2 means full refresh. The flags are shared between
     * setters and executeBindings, so every access takes the lock.
     */
    private long mDirtyFlags;

    static {
        sViewsWithIds.put(com.minevo.doudou.R.id.iv_content, 6);
        sViewsWithIds.put(com.minevo.doudou.R.id.et_phone, 7);
        sViewsWithIds.put(com.minevo.doudou.R.id.et_code, 8);
        sViewsWithIds.put(com.minevo.doudou.R.id.et_password, 9);
    }

    public PhoneLoginBindingImpl(DataBindingComponent android2, View root) {
        this(android2, root, ViewDataBinding.mapBindings(android2, root, 10, sIncludes, sViewsWithIds));
    }

    private PhoneLoginBindingImpl(DataBindingComponent android2, View root, Object[] bindings) {
        // The order of the casts must match the parent constructor's parameter order. A mismatch
        // throws ClassCastException or wires the wrong view to a field.
        super(android2, root, 0
                , (TextView) bindings[1]
                , (ImageButton) bindings[2]
                , (EditText) bindings[9]
                , (EditText) bindings[7]
                , (EditText) bindings[8]
                , (ImageView) bindings[5]
                , (ImageView) bindings[3]
                , (ImageView) bindings[6]
                , (ImageView) bindings[4]
        );
        // This is a temporary value; invalidateAll below replaces it with 0x2.
        mDirtyFlags = -1L;
        // Clears the binding tags on the five tag-located views once they are mapped.
        submitText.setTag(null);
        backButton.setTag(null);
        clearPhoneImage.setTag(null);
        clearCodeImage.setTag(null);
        showPasswordImage.setTag(null);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        // Associates this binding with the root view so it can be retrieved from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        // Queues executeBindings instead of running it immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 3: binding id of the clickListener variable
        if (3 == variableId) {
            // A value that is not a listener throws ClassCastException, while null clears the
            // listener on the next pass.
            setClickListener((View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener clickListener) {
        this.mClickListener = clickListener;
        synchronized (this) {
            // The OR keeps any pending full-refresh bit.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot and resets the flags in one locked step, so changes made during the
        // pass trigger another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = this.mClickListener;

        // Example: invalidateAll followed by setClickListener gives 2 | 1 = 3, and a single pass
        // sets the listener on all five views.
        if ((dirtyFlags & 0x3L) != 0) {

            this.submitText.setOnClickListener(clickListener);
            this.backButton.setOnClickListener(clickListener);
            this.clearPhoneImage.setOnClickListener(clickListener);
            this.clearCodeImage.setOnClickListener(clickListener);
            this.showPasswordImage.setOnClickListener(clickListener);
        }
    }
}
