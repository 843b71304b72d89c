/*
 * Concrete binding for the prize record layout. The constructor maps three slots (the root linear
 * layout at 0, seg_tab at 1 and viewpager at 2), passes them to the base class and then
 * invalidates. The click listener can be set through variable id 3, but executeBindings only
 * clears the dirty flags and pushes nothing to the views.
 */
package com.minevo.doudou.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.minevo.doudou.R;

public class FragmentBoxPrizeRecordBindingImpl extends FragmentBoxPrizeRecordBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    /**
     * Every bit set makes hasPendingBindings true until the first executeBindings runs.
     */
    private long mDirtyFlags = -1L;


    public FragmentBoxPrizeRecordBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The count 3 is the root plus the two ids in the table below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (FragmentBoxPrizeRecordBindingImpl.this) {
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
        boolean variableSet = true;
        // Id 3 is the only variable accepted; any other id returns false.
        if (3 == variableId) {
            setClickListener((View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClickListener(View.OnClickListener ClickListener) {
        // Stores the listener without setting a dirty bit or requesting a rebind.
        clickListener = ClickListener;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 keeps hasPendingBindings true until executeBindings clears it.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The values are slot indexes, so seg_tab is cast to SegmentTabLayout and viewpager to
        // ViewPager in the private constructor.
        sViewsWithIds.put(R.id.seg_tab, 1);
        sViewsWithIds.put(R.id.viewpager, 2);
    }

    private FragmentBoxPrizeRecordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (com.flyco.tablayout.SegmentTabLayout) bindings[1]
            , (androidx.viewpager.widget.ViewPager) bindings[2]
            );
        // Clears the tag the mapping step read from the root layout, then setRootTag records this
        // binding on the root view.
        this.linearLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
