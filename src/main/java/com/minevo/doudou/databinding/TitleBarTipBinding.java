/*
 * Binds the permission guide layout and hands its title bar, six text views and a tip text to
 * ActivityPermissionGuideBinding. One click listener is then routed to the six tagged text views.
 * The constructor fills a 9-slot array with mapBindings, clears the tags of the tagged views and
 * requests a first bind. setClickListener and invalidateAll each raise a bit in mDirtyFlags.
 * executeBindings takes and clears those bits under the lock, and reapplies the listener when
 * either bit is present.
 */
package com.minevo.doudou.databinding;

import android.view.View;

import com.minevo.doudou.R;

public class TitleBarTipBinding extends ActivityPermissionGuideBinding {

    /**
     * No included layouts exist, so mapBindings receives null for them.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only title_bar, in slot 7, and tv_tip, in slot 8, are found by id. Slots 1 to 6 are the
     * tagged text views and slot 0 is the root, which gives the array size of 9.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 7);
        sViewsWithIds.put(R.id.tv_tip, 8);
    }
    // views
    @androidx.annotation.NonNull
    private final android.widget.LinearLayout rootLayout;

    public TitleBarTipBinding(
            @androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent,
            @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9,
                sIncludes, sViewsWithIds));
    }
    /**
     * The casts must line up with the superclass parameters. Slot 7 goes first as the TitleBar and
     * slot 8 last as the tip TextView.
     */
    private TitleBarTipBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.minevo.doudou.base.TitleBar) bindings[7]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
                , (android.widget.TextView) bindings[6]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
                , (android.widget.TextView) bindings[8]
                );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Clears the binding markers of the six tagged views now that mapBindings has placed them.
        this.tvPermissionOne.setTag(null);
        this.tvSubtitle.setTag(null);
        this.tvPermissionTwo.setTag(null);
        this.tvPermissionThree.setTag(null);
        this.tvPermissionFour.setTag(null);
        this.tvPermissionFive.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the flags to exactly 0x2, dropping any pending 0x1. The listener is still reapplied,
     * because executeBindings tests both bits with the same mask.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    /**
     * Accepts only id 3, cast to OnClickListener. Any other id returns false and leaves the
     * binding unchanged.
     */
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
            if (3 == variableId) {
                setClickListener((android.view.View.OnClickListener) variable);
            }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Writes the listener to clickHandler before setting bit 0x1, so the bind triggered by
     * requestRebind reads the new value.
     */
    @Override
    public void setClickListener(@androidx.annotation.Nullable android.view.View.OnClickListener ClickListener) {
        this.clickHandler = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * For example, a listener set after the first bind gives flags of 0x1, and 0x1 & 0x3 != 0, so
     * all six text views receive it. A null listener is passed on in the same way.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickHandler = this.clickHandler;
        if ((dirtyFlags & 0x3L) != 0) {
            this.tvPermissionOne.setOnClickListener(clickHandler);
            this.tvSubtitle.setOnClickListener(clickHandler);
            this.tvPermissionTwo.setOnClickListener(clickHandler);
            this.tvPermissionThree.setOnClickListener(clickHandler);
            this.tvPermissionFour.setOnClickListener(clickHandler);
            this.tvPermissionFive.setOnClickListener(clickHandler);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
