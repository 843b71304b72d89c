/*
 * Concrete binding for the box help layout, which has no variables. The public constructor maps
 * two slots, the scroll view at 0 as the root and iv_content at 1, and passes both to the base
 * class. executeBindings only clears the dirty flag, since there is nothing to write to the views.
 */
package com.minevo.doudou.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.minevo.doudou.R;

public class FragmentBoxHelpBinding extends FragmentBoxHelpBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    private long mDirtyFlags = -1L;


    public FragmentBoxHelpBinding(DataBindingComponent bindingComponent, View root) {
        // The count 2 is the root plus the single id in the table below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (FragmentBoxHelpBinding.this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every id is accepted and the value is ignored, so this always returns true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 only keeps hasPendingBindings true until the next executeBindings clears it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // iv_content goes to slot 1, because slot 0 is taken by the root scroll view.
        sViewsWithIds.put(R.id.iv_content, 1);
    }

    private FragmentBoxHelpBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ScrollView) bindings[0]
            );
        // Clears the tag the mapping step read from the root, then setRootTag records this binding
        // on it.
        this.scrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
