/*
 * Binds the settings screen layout to the view fields held by ActivitySettingBinding and attaches
 * one click listener to the row views. The constructor collects the views into an indexed array
 * with mapBindings and passes them up to the superclass. It then clears their tags and schedules a
 * first bind. Setting the listener or calling invalidateAll raises a bit in mDirtyFlags and
 * requests a rebind. executeBindings later takes and clears those bits under the lock, and
 * reattaches the listener to the nineteen tagged views when either bit was set.
 */
package com.minevo.doudou.databinding;

import android.view.View;

import com.minevo.doudou.R;

public class AccountSettingBinding extends ActivitySettingBinding {

    /**
     * No included layouts exist, so mapBindings receives null for them.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Views listed here are found by id,
     * slots 1 to 19 hold the views carrying binding tags, and slot 0 holds the root. For example,
     * R.id.binder_right lands in slot 23, which the private constructor casts to ImageView and
     * passes first to the superclass.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 20);
        sViewsWithIds.put(R.id.tv_third, 21);
        sViewsWithIds.put(R.id.tv_wx, 22);
        sViewsWithIds.put(R.id.binder_right, 23);
        sViewsWithIds.put(R.id.tv_phone, 24);
        sViewsWithIds.put(R.id.iv_alipay_right, 25);
        sViewsWithIds.put(R.id.tv_alipay, 26);
        sViewsWithIds.put(R.id.tv_modify, 27);
        sViewsWithIds.put(R.id.tv_pay_modify, 28);
        sViewsWithIds.put(R.id.fl_switch_notice, 29);
        sViewsWithIds.put(R.id.switch_notice, 30);
        sViewsWithIds.put(R.id.setting_right1, 31);
        sViewsWithIds.put(R.id.setting_right, 32);
        sViewsWithIds.put(R.id.versions, 33);
        sViewsWithIds.put(R.id.lab_right, 34);
        sViewsWithIds.put(R.id.permission_right, 35);
    }
    // views
    @androidx.annotation.NonNull
    private final android.widget.LinearLayout rootLayout;

    /**
     * Entry point for an already inflated root. mapBindings walks the view tree and fills a
     * 36-slot array, indices 0 to 35, matching the highest slot in sViewsWithIds, before the
     * private constructor unpacks it.
     */
    public AccountSettingBinding(
            @androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent,
            @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36,
                sIncludes, sViewsWithIds));
    }
    /**
     * The order of the casts must match the superclass constructor's parameter order. A view of
     * another type at a slot throws ClassCastException here.
     */
    private AccountSettingBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[23]
                , (android.widget.TextView) bindings[19]
                , (android.widget.FrameLayout) bindings[29]
                , (android.widget.ImageView) bindings[25]
                , (android.widget.ImageView) bindings[34]
                , (android.widget.ImageView) bindings[35]
                , (android.widget.RelativeLayout) bindings[1]
                , (android.widget.RelativeLayout) bindings[16]
                , (android.widget.RelativeLayout) bindings[3]
                , (android.widget.RelativeLayout) bindings[2]
                , (android.widget.RelativeLayout) bindings[13]
                , (android.widget.RelativeLayout) bindings[11]
                , (android.widget.RelativeLayout) bindings[9]
                , (android.widget.RelativeLayout) bindings[7]
                , (android.widget.RelativeLayout) bindings[14]
                , (android.widget.RelativeLayout) bindings[10]
                , (android.widget.RelativeLayout) bindings[17]
                , (android.widget.RelativeLayout) bindings[4]
                , (android.widget.RelativeLayout) bindings[5]
                , (android.widget.RelativeLayout) bindings[18]
                , (android.widget.RelativeLayout) bindings[6]
                , (android.widget.RelativeLayout) bindings[15]
                , (android.widget.RelativeLayout) bindings[12]
                , (android.widget.ImageView) bindings[32]
                , (android.widget.ImageView) bindings[31]
                , (android.widget.Switch) bindings[30]
                , (com.minevo.doudou.base.TitleBar) bindings[20]
                , (android.widget.TextView) bindings[26]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[27]
                , (android.widget.TextView) bindings[28]
                , (android.widget.TextView) bindings[24]
                , (android.widget.TextView) bindings[21]
                , (android.widget.TextView) bindings[22]
                , (android.widget.TextView) bindings[33]
                );
        // Clearing the tags removes the binding markers that mapBindings used to place these views
        // in their slots.
        this.tvTitle.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.rlItem1.setTag(null);
        this.rlItem2.setTag(null);
        this.rlItem3.setTag(null);
        this.rlItem4.setTag(null);
        this.rlItem5.setTag(null);
        this.rlItem6.setTag(null);
        this.rlItem7.setTag(null);
        this.rlItem8.setTag(null);
        this.rlItem9.setTag(null);
        this.rlItem10.setTag(null);
        this.rlItem11.setTag(null);
        this.rlItem12.setTag(null);
        this.rlItem13.setTag(null);
        this.rlItem14.setTag(null);
        this.rlItem15.setTag(null);
        this.rlItem16.setTag(null);
        this.rlItem17.setTag(null);
        this.tvValue2.setTag(null);
        // setRootTag links this binding to the root view; invalidateAll then marks the state dirty
        // and requests the first bind.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces any pending bits with 0x2 alone. That value still falls inside the 0x3 mask checked
     * by executeBindings, so the current listener, possibly null, is reapplied on the next bind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Reports true while any dirty bit is set. mDirtyFlags starts with every bit set, so a fresh
     * instance has pending work even before invalidateAll runs.
     */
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
     * Only variable id 3 is recognised. Its value is cast to OnClickListener, so an object of
     * another type throws ClassCastException. Any other id returns false and changes nothing.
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
     * Stores the listener before raising bit 0x1 under the lock, so the bind that follows reads
     * the new value. notifyPropertyChanged(3) uses the same id that setVariable accepts.
     */
    @Override
    public void setClickListener(@androidx.annotation.Nullable android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    /**
     * No observable fields are tracked, since the local field count is 0, so a field change never
     * triggers a rebind here.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * The flags are read and cleared together under the lock, so a setter that runs during the
     * bind sets a fresh bit and causes another pass. For example, after invalidateAll the snapshot
     * is 0x2, and 0x2 & 0x3 = 0x2, so every listed view gets clickHandler. A snapshot of 0 touches
     * nothing.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickHandler = this.mClickListener;
        if ((dirtyFlags & 0x3L) != 0) {
            this.tvTitle.setOnClickListener(clickHandler);
            this.rlItem1.setOnClickListener(clickHandler);
            this.rlItem2.setOnClickListener(clickHandler);
            this.rlItem3.setOnClickListener(clickHandler);
            this.rlItem4.setOnClickListener(clickHandler);
            this.rlItem5.setOnClickListener(clickHandler);
            this.rlItem6.setOnClickListener(clickHandler);
            this.rlItem7.setOnClickListener(clickHandler);
            this.rlItem8.setOnClickListener(clickHandler);
            this.rlItem9.setOnClickListener(clickHandler);
            this.rlItem10.setOnClickListener(clickHandler);
            this.rlItem11.setOnClickListener(clickHandler);
            this.rlItem12.setOnClickListener(clickHandler);
            this.rlItem13.setOnClickListener(clickHandler);
            this.rlItem14.setOnClickListener(clickHandler);
            this.rlItem15.setOnClickListener(clickHandler);
            this.rlItem16.setOnClickListener(clickHandler);
            this.rlItem17.setOnClickListener(clickHandler);
            this.tvValue2.setOnClickListener(clickHandler);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
