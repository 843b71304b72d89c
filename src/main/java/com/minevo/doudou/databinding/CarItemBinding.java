/*
 * Binds one car entry's image, name, price, day count and label type into an item view whose view
 * fields come from CarShopItemBinding. The constructor maps eight view slots, clears their binding
 * tags and marks everything dirty. setCarInfo stores the bean, sets dirty bit 0x1 and requests a
 * rebind. executeBindings later copies and clears mDirtyFlags under the object's lock, builds the
 * display strings and writes them to the views. Bit 0x2 stands for a full invalidation, so a pass
 * with either bit set rewrites every bound view.
 */
package com.minevo.doudou.databinding;

import com.minevo.doudou.R;

public class CarItemBinding extends CarShopItemBinding {

    @androidx.annotation.Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @androidx.annotation.Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have ids but no binding expression get the fixed slots 6 and 7. Slots 0 to 5
        // are the tagged bound views, which makes eight slots in all, the count passed to
        // mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_try_drive, 6);
        sViewsWithIds.put(R.id.layout_price, 7);
    }
    // views
    @androidx.annotation.NonNull
    private final android.widget.TextView mboundView4;

    public CarItemBinding(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private CarItemBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The slot indices must match the order of the superclass constructor parameters. A wrong
        // index casts the wrong view and fails with ClassCastException, or sends data to the wrong
        // view.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (com.minevo.doudou.ui.widget.DMTextView) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (com.minevo.doudou.ui.widget.DMTextView) bindings[5]
            );
        this.ivIcon.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.layoutLabel.setTag(null);
        this.tvLabel.setTag(null);
        this.tvDesc.setTag(null);
        this.tvCarName.setTag(null);
        setRootTag(root);
        // Starts from the full-invalidate state, so the first pass fills every view even before
        // setCarInfo runs. With no car set, the price shows "0", the day text uses 0, and the name
        // and image receive null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so a pending 0x1 bit is dropped. Nothing is lost,
                // because 0x2 alone already passes the 0x3 mask in executeBindings.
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
        // Only variable id 2 is accepted. Any other id returns false, telling the caller that the
        // variable does not belong to this layout.
        if (2 == variableId) {
            setCarInfo((com.minevo.xchat_android_core.decoration.car.bean.CarInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCarInfo(@androidx.annotation.Nullable com.minevo.xchat_android_core.decoration.car.bean.CarInfo CarInfo) {
        this.mCarInfo = CarInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners for property 2 are notified and a rebind is scheduled. The actual view writes
        // happen later in executeBindings, not here.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags in one locked block means a setCarInfo racing with this
        // pass sets a fresh bit. That bit triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.minevo.xchat_android_core.decoration.car.bean.CarInfo carInfo = this.mCarInfo;
        int carInfoLabelType = 0;
        int carInfoDays = 0;
        long carInfoPrice = 0;
        java.lang.String carInfoPic = null;
        java.lang.String carInfoName = null;
        java.lang.String stringValueOfCarInfoPrice = null;
        java.lang.String gangCarInfoDays = null;
        java.lang.String gangCarInfoDaysDay = null;

        if ((dirtyFlags & 0x3L) != 0) {
                if (carInfo != null) {
                    // read carInfo.labelType
                    carInfoLabelType = carInfo.getLabelType();
                    // read carInfo.name
                    carInfoName = carInfo.getName();
                    // read carInfo.pic
                    carInfoPic = carInfo.getPic();
                    // read carInfo.days
                    carInfoDays = carInfo.getDays();
                    // read carInfo.price
                    carInfoPrice = carInfo.getPrice();
                }

                // Example: days 30 gives the gang string, then "30", then the day string, joined
                // with no separators. A price of 1200 becomes "1200" on the next line.
                gangCarInfoDays = mboundView4.getResources().getString(R.string.gang) + carInfoDays;
                stringValueOfCarInfoPrice = java.lang.String.valueOf(carInfoPrice);
                gangCarInfoDaysDay = gangCarInfoDays + mboundView4.getResources().getString(R.string.day);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            com.minevo.doudou.bindadapter.ViewAdapter.setNomalUrl(this.ivIcon, carInfoPic);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, gangCarInfoDaysDay);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLabel, carInfoName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDesc, stringValueOfCarInfoPrice);
            // tvCarName receives the label type through ViewAdapter.setLimitType, the name goes to
            // tvLabel and the price text to tvDesc.
            com.minevo.doudou.bindadapter.ViewAdapter.setLimitType(this.tvCarName, carInfoLabelType);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): carInfo
        flag 1 (0x2L): null
    flag mapping end*/
}
