/*
 * Binds one MagicInfo to a row that shows an icon, a name, and a text built from a string resource
 * plus the amount. With no id table, mapBindings finds the three views only by their binding tags
 * and places them in slots 1–3, with the root at 0. setInfo stores the object, sets dirty bit 0x1
 * and requests a rebind. executeBindings snapshots and clears mDirtyFlags under the lock, then
 * reads the icon, name and amount and pushes them to the views whenever either bit of 0x3 is set.
 * A null info still rebinds: the icon and name become null and the amount shows as 0.
 */
package com.minevo.doudou.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.minevo.doudou.R;

public class MagicItemBindingImpl extends com.minevo.doudou.databinding.MagicWallItemBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * With a null table, no view is looked up by id, only by binding tag.
     */
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final android.widget.LinearLayout rootLayout;
    private long mDirtyFlags = -1L;

    public MagicItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Four slots: the root plus the three tagged views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private MagicItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // The lookup tags are cleared once the views are held in fields.
        this.magicIcon.setTag(null);
        this.magicName.setTag(null);
        this.magicDesc.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 means rebind everything. Together with setInfo's 0x1 it fills the 0x3 mask
                // tested in executeBindings.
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

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 10 is the id of the info variable. Any other id returns false and changes nothing.
        if (10 == variableId) {
            // The cast throws ClassCastException if an object that is not a MagicInfo is passed
            // under id 10.
            setInfo((com.minevo.xchat_android_core.magic.bean.MagicInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setInfo(com.minevo.xchat_android_core.magic.bean.MagicInfo Info) {
        this.magicInfo = Info;
        synchronized(this) {
            // For example, the 0x2 left from construction becomes 0x3; after a rebind has cleared
            // the flags, they become 0x1.
            mDirtyFlags |= 0x1L;
        }
        // Raises a change for property 10 to this binding's observers before the rebind is
        // scheduled.
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear happen together, so an info set during this rebind leaves its bit
            // for the next one.
            mDirtyFlags = 0;
        }
        java.lang.String infoIconUrl = null;
        java.lang.String infoName = null;
        java.lang.String amountText = null;
        java.lang.String javaLangStringValueOfAmount = null;
        java.lang.String amountLabel = null;
        // Local copy, so one rebind reads a single object throughout.
        com.minevo.xchat_android_core.magic.bean.MagicInfo info = magicInfo;
        // Stays 0 when info is null, so the text becomes the label followed by 0.
        int amount = 0;

        // Nonzero for a changed info (0x1) or a full invalidation (0x2).
        if ((dirtyFlags & 0x3L) != 0) {



                // Without an info, the icon URL and the name stay null.
                if (info != null) {
                    // read info.icon
                    infoIconUrl = info.getIcon();
                    // read info.amount
                    amount = info.getAmount();
                    // read info.name
                    infoName = info.getName();
                }


                // read String.valueOf(info.amount)
                javaLangStringValueOfAmount = java.lang.String.valueOf(amount);
                // read magicDesc.getResources().getString(R.string.x)
                amountLabel = magicDesc.getResources().getString(R.string.x);


                // read magicDesc.getResources().getString(R.string.x) + String.valueOf(info.amount)
                amountText = amountLabel + javaLangStringValueOfAmount;
        }
        // Same mask as above, so the views are only touched when the values were just recomputed.
        if ((dirtyFlags & 0x3L) != 0) {

            // Hands magicIcon and the icon URL, which may be null, to ViewAdapter.setNomalUrl.
            com.minevo.doudou.bindadapter.ViewAdapter.setNomalUrl(this.magicIcon, infoIconUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.magicName, infoName);
            // For example, an amount of 25 shows as the R.string.x text followed by 25.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.magicDesc, amountText);
        }
    }
}
