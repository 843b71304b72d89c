/*
 * Binds the home notice layout, whose sixteen views are found by id, to one Boolean variable.
 * setEnabled stores the value, ORs bit 0x1, notifies id 5 and asks for a rebind. executeBindings
 * then takes and clears the bits under the lock and applies the value to the message text.
 */
package com.minevo.doudou.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.minevo.doudou.R;

/**
 * Concrete binding for layout_home_notice. The views are found by id; the Enabled variable (id
 * 5) turns the message text on or off.
 */
public class LayoutHomeNoticeBinding extends HomeNoticeBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 0 is the root. The two containers, twelve icons and the message text take slots 1 to
     * 15, in the order the constructor casts them.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.left_container, 1);
        sViewsWithIds.put(R.id.right_container, 2);
        sViewsWithIds.put(R.id.icon_1, 3);
        sViewsWithIds.put(R.id.icon_2, 4);
        sViewsWithIds.put(R.id.icon_3, 5);
        sViewsWithIds.put(R.id.icon_4, 6);
        sViewsWithIds.put(R.id.icon_5, 7);
        sViewsWithIds.put(R.id.icon_6, 8);
        sViewsWithIds.put(R.id.icon_7, 9);
        sViewsWithIds.put(R.id.icon_8, 10);
        sViewsWithIds.put(R.id.icon_9, 11);
        sViewsWithIds.put(R.id.icon_10, 12);
        sViewsWithIds.put(R.id.icon_11, 13);
        sViewsWithIds.put(R.id.icon_12, 14);
        sViewsWithIds.put(R.id.message_text, 15);
    }

    /** 0x1 Enabled, 0x2 full rebind. */
    private long mDirtyFlags = -1L;

    public LayoutHomeNoticeBinding(DataBindingComponent bindingComponent, View root) {
        // 16 slots: the root plus the 15 ids mapped above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private LayoutHomeNoticeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[1], (FrameLayout) bindings[2]
                , (ImageView) bindings[3], (ImageView) bindings[4], (ImageView) bindings[5], (ImageView) bindings[6]
                , (ImageView) bindings[7], (ImageView) bindings[8], (ImageView) bindings[9], (ImageView) bindings[10]
                , (ImageView) bindings[11], (ImageView) bindings[12], (ImageView) bindings[13], (ImageView) bindings[14]
                , (TextView) bindings[15]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setEnabled(Boolean enabled) {
        this.mEnabled = enabled;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is inside the 0x3 mask, so the pass after construction applies the enabled state
            // even before any setEnabled call.
            mDirtyFlags = 0x2L;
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
        if (5 == variableId) {
            setEnabled((Boolean) variable);
            return true;
        }
        // Any other id is not handled here and returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered, so field changes never mark anything dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0x3 is Enabled or full rebind, so any pending pass rewrites the message text's enabled
        // state.
        if ((dirtyFlags & 0x3L) != 0) {
            // Unset reads as enabled.
            this.messageText.setEnabled(mEnabled == null || mEnabled);
        }
    }
}
