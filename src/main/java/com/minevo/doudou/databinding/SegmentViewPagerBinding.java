/*
 * Data binding for a layout with a SegmentTabLayout and a ViewPager under a LinearLayout root. It
 * binds no variables, so executeBindings only clears the pending flag that invalidateAll sets.
 */
package com.minevo.doudou.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SegmentTabLayout;
import com.minevo.doudou.R;

public class SegmentViewPagerBinding extends RoomContributeTabBinding  {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray sparseIds;
	static {
		sparseIds = new SparseIntArray();
		// Slots 1 and 2 are handed to RoomContributeTabBinding's constructor, while slot 0 holds
		// the root.
		sparseIds.put(R.id.seg_tab, 1);
		sparseIds.put(R.id.viewpager, 2);
	}

    private long dirtyFlags = -1L;

	private final LinearLayout llRoot;

    public SegmentViewPagerBinding(DataBindingComponent component, View view) {
		// 3 slots: the root LinearLayout at 0, the tab layout at 1 and the pager at 2.
		this(component, view, ViewDataBinding.mapBindings(component, view, 3, includedLayouts, sparseIds));
	}

	private SegmentViewPagerBinding(DataBindingComponent component, View view, Object[] bindings) {
		super(component, view, 0
            , (SegmentTabLayout) bindings[1]
            , (ViewPager) bindings[2]
            );
		this.llRoot = (LinearLayout) bindings[0];
        this.llRoot.setTag(null);
        setRootTag(view);
		invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // One bit is enough here because there are no variables; it keeps
                // hasPendingBindings true until the next executeBindings.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
		 // Returns true for every id and stores nothing, so every setVariable call reports the
		 // value as applied.
		 return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

}
