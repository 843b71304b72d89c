/*
 * Binds one click listener to the confirm, cancel, password-toggle and clear-phone views of the
 * forgotten-password layout. setClickListener and invalidateAll record pending work as bits in
 * mDirtyFlags under the object's lock and schedule a rebind. executeBindings later takes and
 * clears those bits. When bit 0x1 (listener changed) or 0x2 (full refresh) is set, it assigns the
 * current listener to all four views. The title bar and the phone, code and password fields are
 * found by id but receive no bound values.
 */
package com.minevo.doudou.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.minevo.doudou.R;
import com.minevo.doudou.base.TitleBar;

public class ForgetPasswordActivityBindingImpl extends ForgetPasswordActivityBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array. Slots 1 to 4 are located by their binding tags
     * instead, and slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    private final LinearLayout rootLayout;

    /**
     * Bit 0x1 means the listener changed and 0x2 means rebind everything. Every access is guarded
     * by synchronized(this) because setters may run on a different thread from executeBindings.
     */
    private long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.title_bar, 5);
        sViewsWithIds.put(R.id.et_phone, 6);
        sViewsWithIds.put(R.id.code_layout, 7);
        sViewsWithIds.put(R.id.et_code, 8);
        sViewsWithIds.put(R.id.et_password, 9);
    }

    public ForgetPasswordActivityBindingImpl(DataBindingComponent android2, View root) {
        // Ten slots cover the root at index 0 and views 1 to 9 of the layout.
        this(android2, root, ViewDataBinding.mapBindings(android2, root, 10, sIncludes, sViewsWithIds));
    }

    private ForgetPasswordActivityBindingImpl(DataBindingComponent android2, View root, Object[] bindings) {
        // No observable fields are tracked, which is why onFieldChange can return false
        // unconditionally.
        super(android2, root, 0
                , (Button) bindings[2]
                , (Button) bindings[4]
                , (LinearLayout) bindings[7]
                , (EditText) bindings[8]
                , (EditText) bindings[9]
                , (EditText) bindings[6]
                , (ImageView) bindings[1]
                , (ImageView) bindings[3]
                , (TitleBar) bindings[5]
        );
        mDirtyFlags = -1L;
        // Clears the binding tags on the tag-located views once they have been mapped.
        btnConfirm.setTag(null);
        btnCancel.setTag(null);
        ivPasswordToggle.setTag(null);
        ivClearPhone.setTag(null);
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        // Associates this binding with the root view so it can be retrieved from that view later.
        setRootTag(root);
        // Replaces the -1 start value with the full-refresh bit and queues the first
        // executeBindings, which attaches the initial null listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, but 0x2 alone is enough because executeBindings tests the
            // 0x3 mask. Example: 2 & 3 = 2, which is non-zero, so every listener is set.
            mDirtyFlags = 2L;
        }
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
            setClickListener((View.OnClickListener) variable);
        } else {
            // Unknown ids return false, so a caller setting variables generically can tell this
            // layout has no such variable.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            // ORs in bit 0x1 so that a pending full-refresh bit is kept.
            mDirtyFlags |= 1L;
        }
        // Tells registered property-change callbacks that variable id 3 changed, before the rebind
        // is queued.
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
        // Reads and clears the flags in one locked step, so a setter running meanwhile marks new
        // work for the next pass instead of losing it.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = this.clickListener;

        // Example: after setClickListener alone the flags are 1, and 1 & 3 = 1, so the four views
        // receive the listener. A null listener passes this test too and is set on each view.
        if ((dirtyFlags & 0x3L) != 0) {

            this.btnConfirm.setOnClickListener(clickListener);
            this.btnCancel.setOnClickListener(clickListener);
            this.ivPasswordToggle.setOnClickListener(clickListener);
            this.ivClearPhone.setOnClickListener(clickListener);
        }
    }
}
