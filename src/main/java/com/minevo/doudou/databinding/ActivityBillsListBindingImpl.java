/*
 * Maps the bills-list layout's views into the fields of BillsBinding and tracks pending rebinds
 * for a layout with no variables. The table assigns seven view ids to slots 1–7. mapBindings fills
 * an eight-slot array with the root at slot 0, and the private constructor hands all seven views
 * to the parent in the order its constructor takes them. mDirtyFlags, guarded by this object's
 * lock, is the only state: invalidateAll sets it, hasPendingBindings reads it and executeBindings
 * clears it.
 */
package com.minevo.doudou.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.minevo.doudou.R;

public class ActivityBillsListBindingImpl extends BillsBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.line, 2);
        sViewsWithIds.put(com.mango.yinbaoplay.R.id.swipe_refresh, 3);
        sViewsWithIds.put(com.mango.yinbaoplay.R.id.recyclerView, 4);
        sViewsWithIds.put(R.id.tv_time, 5);
        sViewsWithIds.put(R.id.iv_date, 6);
        // The highest slot here is 7, which is why mapBindings below is asked for 8 slots.
        sViewsWithIds.put(R.id.iv_go_today, 7);
    }
    // views
    private final android.widget.RelativeLayout rootLayout;
    private long mDirtyFlags = -1L;

    public ActivityBillsListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityBillsListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's order, not slot order: slot 6 comes first and
        // slot 5 last.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.view.View) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[3]
            , (com.minevo.doudou.base.TitleBar) bindings[1]
            , (android.widget.TextView) bindings[5]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the dirty flag and schedules a rebind, so hasPendingBindings stays true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
            // Any id is reported as accepted, and nothing is stored.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the entire rebind, since no values are bound to the views.
            mDirtyFlags = 0;
        }
    }
}
