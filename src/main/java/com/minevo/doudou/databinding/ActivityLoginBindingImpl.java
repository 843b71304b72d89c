/*
 * Binds the login layout and spreads one click listener over five of its views. mapBindings fills
 * ten slots: the ids in the table go to slots 6–9, and slots 1–5 hold views tagged as bound in the
 * layout, whose tags the constructor clears after casting. setClickListener stores the listener,
 * sets dirty bit 0x1, raises a property change for id 3 and requests a rebind. executeBindings
 * then applies the stored listener to titleView, actionButton, iconView, avatarView and labelView
 * under the 0x3 mask. mDirtyFlags is read and cleared under this object's lock, so each rebind
 * works on a snapshot.
 */
package com.minevo.doudou.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.minevo.doudou.R;

public class ActivityLoginBindingImpl extends com.minevo.doudou.databinding.ThirdLoginBinderBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Only slots 6–9 come from this table. Slots 1–5 are found through the views' binding tags
        // instead.
        sViewsWithIds.put(R.id.iv_content, 6);
        sViewsWithIds.put(R.id.et_phone, 7);
        sViewsWithIds.put(R.id.et_code, 8);
        sViewsWithIds.put(R.id.cb_agreement, 9);
    }
    // views
    private final ConstraintLayout rootLayout;
    private long mDirtyFlags = -1L;

    public ActivityLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Ten slots: the root at 0 and the views at 1–9.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.CheckBox) bindings[9]
            , (android.widget.EditText) bindings[8]
            , (android.widget.EditText) bindings[7]
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[4]
            );
        // The lookup tags are cleared once the views are mapped, which leaves the views' tags
        // empty.
        this.titleView.setTag(null);
        this.actionButton.setTag(null);
        this.iconView.setTag(null);
        this.avatarView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.labelView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is kept apart from the listener's 0x1, so the 0x3 mask in executeBindings
                // applies the listener in either case.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (3 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            // Any other id is rejected and nothing changes.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(android.view.View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized(this) {
            // Marks only the listener as changed. For example, a fresh binding at 0x2 becomes 0x3.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers registered on this binding that property 3 changed.
        notifyPropertyChanged(3);
        // Schedules executeBindings instead of setting the listeners directly here.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear happen in one locked step, so a change that arrives during the
            // rebind sets new bits that a later rebind will see.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so that all five views receive the same instance.
        android.view.View.OnClickListener clickListener = this.clickListener;
        // True after setClickListener (0x1) or invalidateAll (0x2). A null listener is applied as
        // well, which clears each view's listener.
        if ((dirtyFlags & 0x3L) != 0) {

            this.titleView.setOnClickListener(clickListener);
            this.actionButton.setOnClickListener(clickListener);
            this.iconView.setOnClickListener(clickListener);
            this.avatarView.setOnClickListener(clickListener);
            this.labelView.setOnClickListener(clickListener);
        }
    }
}
