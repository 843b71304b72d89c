/*
 * Concrete binding for activity_withdraw_bills. The constructor maps the seven slots found by
 * mapBindings onto the superclass fields and requests an initial rebind. No expressions are bound,
 * so executeBindings only clears the dirty bit, and hasPendingBindings reports whether that bit is
 * still set.
 */
package com.minevo.doudou.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.minevo.doudou.R;

public class WithdrawBillsBindingImpl extends WithdrawBillsBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each id gets a slot in the bindings array. Slot 0 is the root and is not listed.
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.magic_indicator2, 2);
        sViewsWithIds.put(R.id.line, 3);
        sViewsWithIds.put(R.id.vPager, 4);
        sViewsWithIds.put(R.id.tv_selector_date, 5);
        sViewsWithIds.put(R.id.iv_today_select, 6);
    }
    private final android.widget.RelativeLayout rootLayout;

    public WithdrawBillsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private WithdrawBillsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to match the superclass parameters. Slot 6 (iv_today_select) becomes
        // imageView, slot 3 (line) becomes divider, and slot 5 (tv_selector_date) is cast to
        // ImageView for secondImageView.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (android.view.View) bindings[3]
            , (com.minevo.doudou.ui.widget.magicindicator.MagicIndicator) bindings[2]
            , (com.minevo.doudou.base.TitleBar) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (androidx.viewpager.widget.ViewPager) bindings[4]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's binding tag before setRootTag attaches this binding to the root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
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
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any id and stores nothing.
        return true;
    }
    /**
     * All bits stay set until invalidateAll in the constructor replaces them with 0x1;
     * executeBindings then clears them to zero.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
