/*
 * Binds the product detail layout, passing its toolbar, price texts, indicator, pager and a
 * ViewStub to MyDecorationBinding. The constructor fills an 11-slot array through mapBindings,
 * wraps slot 10 in a ViewStubProxy and ties that proxy back to this binding. The only dirty bit is
 * 0x1, set by invalidateAll. executeBindings clears it and, once the stub has been inflated with a
 * binding of its own, runs that nested binding.
 */
package com.minevo.doudou.databinding;

import android.view.View;

import com.minevo.doudou.R;

public class ProductDetailBinding extends MyDecorationBinding {

    /**
     * No included layouts exist, so mapBindings receives null for them.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Every non-root view is found by id in slots 1 to 10. Slot 0 is the root, which is why the
     * array size is 11.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.iv_back, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.view_indicator, 4);
        sViewsWithIds.put(R.id.viewpager, 5);
        sViewsWithIds.put(R.id.ll_bottom, 6);
        sViewsWithIds.put(R.id.tv_price, 7);
        sViewsWithIds.put(R.id.tv_day, 8);
        sViewsWithIds.put(R.id.tv_buy, 9);
        sViewsWithIds.put(R.id.vs_car_detail, 10);
    }
    // views
    @androidx.annotation.NonNull
    private final android.widget.RelativeLayout rootLayout;

    public ProductDetailBinding(
            @androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent,
            @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11,
                sIncludes, sViewsWithIds));
    }
    /**
     * The casts follow the superclass parameter order. The ViewStub is wrapped instead of passed
     * directly, so that it can be inflated later.
     */
    private ProductDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[2]
                , (android.widget.LinearLayout) bindings[6]
                , (androidx.appcompat.widget.Toolbar) bindings[1]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[3]
                , (com.minevo.doudou.ui.widget.magicindicator.MagicIndicator) bindings[4]
                , (androidx.viewpager.widget.ViewPager) bindings[5]
                , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[10])
                );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // setContainingBinding lets the binding created when the stub inflates attach to this one;
        // executeBindings reaches that binding through getBinding.
        this.includedLayout.setContainingBinding(this);
        setRootTag(root);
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

    /**
     * Reports true for every id and stores nothing.
     */
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Clears the flags without reading them, because no local views depend on them. getBinding is
     * null until the stub is inflated, so the nested pass is skipped before then.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        if (includedLayout.getBinding() != null) {
            executeBindingsOn(includedLayout.getBinding());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
