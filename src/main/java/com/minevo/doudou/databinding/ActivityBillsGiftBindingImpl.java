/*
 * Maps the bills-gift layout's views into the binding's fields and tracks whether a rebind is
 * pending, although there are no variables or expressions to apply. The static id table tells
 * mapBindings which array slot each view id lands in, and the private constructor casts those
 * slots to the parent's fields. invalidateAll, hasPendingBindings and executeBindings share
 * mDirtyFlags under this object's lock. Any nonzero value means work is pending, and
 * executeBindings only resets it to zero.
 */
package com.minevo.doudou.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.minevo.doudou.R;

public class ActivityBillsGiftBindingImpl extends ActivityBillsGiftBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers must match the casts in the private constructor. For example, iv_date goes to
     * slot 6 and is passed as ivDate. Slot 0 is kept for the root.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.line, 2);
        sViewsWithIds.put(com.mango.yinbaoplay.R.id.swipe_refresh, 3);
        sViewsWithIds.put(com.mango.yinbaoplay.R.id.recyclerView, 4);
        sViewsWithIds.put(R.id.tv_time, 5);
        sViewsWithIds.put(R.id.iv_date, 6);
        sViewsWithIds.put(R.id.iv_go_today, 7);
        sViewsWithIds.put(R.id.view_line, 8);
        sViewsWithIds.put(R.id.tv_gold_num, 9);
    }
    // views
    private final android.widget.RelativeLayout rootLayout;
    /**
     * Starts at -1 (all bits set), so hasPendingBindings already reports true before invalidateAll
     * runs.
     */
    private long mDirtyFlags = -1L;

    public ActivityBillsGiftBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Ten slots: the root at 0 plus the nine ids from the table at 1–9.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityBillsGiftBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.view.View) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[3]
            , (com.minevo.doudou.base.TitleBar) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[8]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's lookup tag. setRootTag then stores this binding on the root view so it
        // can be retrieved from that view later.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first rebind.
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
            // Every id is reported as set, although nothing is stored.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to apply, so clearing the flags is the whole rebind.
            mDirtyFlags = 0;
        }
    }
}
