/*
 * Fills a head-wear price item with a preview image, name, price, day count and label type, all
 * taken from one HeadWearInfo. The constructor maps seven slots (0 to 5 tagged, 6 the price
 * LinearLayout), clears their tags and invalidates all. setHeadWearInfo writes the protected
 * headWearInfo field inherited from ItemHeadWearBinding, raises dirty bit 0x1 and asks for a
 * rebind. executeBindings then takes and clears the dirty bits under lock. It writes every bound
 * view whenever bit 0x1 or the full-invalidate bit 0x2 is set.
 */
package com.minevo.doudou.databinding;

import com.minevo.doudou.R;

public class HeadWearPriceItemBinding extends ItemHeadWearBinding {

    @androidx.annotation.Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @androidx.annotation.Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // ll_price only needs a view reference, not a binding, so it sits at slot 6 after the
        // tagged views. mapBindings is therefore sized for seven.
        sViewsWithIds.put(R.id.ll_price, 6);
    }
    // views
    @androidx.annotation.NonNull
    private final android.widget.TextView mboundView2;
    @androidx.annotation.NonNull
    private final com.minevo.doudou.ui.widget.DMTextView mboundView3;
    @androidx.annotation.NonNull
    private final android.widget.TextView mboundView4;

    public HeadWearPriceItemBinding(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private HeadWearPriceItemBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Slot 1 becomes previewImage, 6 priceLayout, 0 the root container and 5 limitText. Slots
        // 2 to 4 have no base field, so this class keeps them as mboundView fields.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[5]
            );
        this.previewImage.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (com.minevo.doudou.ui.widget.DMTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.container.setTag(null);
        this.limitText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the full-invalidate bit. Plain assignment is enough, because 0x2 alone
                // passes the 0x3 mask.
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
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 7 is accepted; any other id returns false.
        if (7 == variableId) {
            setHeadWearInfo((com.minevo.xchat_android_core.decoration.headwear.bean.HeadWearInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHeadWearInfo(@androidx.annotation.Nullable com.minevo.xchat_android_core.decoration.headwear.bean.HeadWearInfo HeadWearInfo) {
        this.headWearInfo = HeadWearInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // The notification and the rebind request run outside the lock, since only the flag update
        // needs it.
        notifyPropertyChanged(7);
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
            // The flags are copied and cleared under the lock, so a bit set by a concurrent setter
            // survives for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.minevo.xchat_android_core.decoration.headwear.bean.HeadWearInfo headWearInfo = this.headWearInfo;
        int headWearInfoLabelType = 0;
        int headWearInfoDays = 0;
        int headWearInfoPrice = 0;
        java.lang.String headWearInfoName = null;
        java.lang.String stringValueOfHeadWearInfoPrice = null;
        java.lang.String gangHeadWearInfoDays = null;
        java.lang.String gangHeadWearInfoDaysDay = null;

        if ((dirtyFlags & 0x3L) != 0) {
                // A null bean keeps the defaults: name null, days 0, price 0 and label type 0.
                if (headWearInfo != null) {
                    // read headWearInfo.name
                    headWearInfoName = headWearInfo.getName();
                    // read headWearInfo.days
                    headWearInfoDays = headWearInfo.getDays();
                    // read headWearInfo.price
                    headWearInfoPrice = headWearInfo.getPrice();
                    // read headWearInfo.labelType
                    headWearInfoLabelType = headWearInfo.getLabelType();
                }

                // Both strings come from mboundView4's resources. Example: days 7 and price 50
                // produce the gang string, "7" and the day string joined together, plus "50" for
                // the price.
                gangHeadWearInfoDays = mboundView4.getResources().getString(R.string.gang) + headWearInfoDays;
                stringValueOfHeadWearInfoPrice = java.lang.String.valueOf(headWearInfoPrice);
                gangHeadWearInfoDaysDay = gangHeadWearInfoDays + mboundView4.getResources().getString(R.string.day);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // loadPreviewHeadWear receives the bean itself rather than a URL, including when the
            // bean is null.
            com.minevo.doudou.bindadapter.ViewAdapter.loadPreviewHeadWear(this.previewImage, headWearInfo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, headWearInfoName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, stringValueOfHeadWearInfoPrice);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, gangHeadWearInfoDaysDay);
            com.minevo.doudou.bindadapter.ViewAdapter.setLimitType(this.limitText, headWearInfoLabelType);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): headWearInfo
        flag 1 (0x2L): null
    flag mapping end*/
}
