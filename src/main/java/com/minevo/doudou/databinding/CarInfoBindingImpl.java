/*
 * Binds one CarInfo object to a dialog layout that shows an image, a name and a price. setCarInfo
 * stores the object, sets bit 0x1 and requests a rebind. executeBindings then reads name, pic and
 * showPrice and pushes them to imageView, priceText and validityText. The name is shown in
 * priceText, and the price, turned into a string, in validityText.
 */
package com.minevo.doudou.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.minevo.doudou.R;
import com.minevo.xchat_android_core.decoration.car.bean.CarInfo;

public class CarInfoBindingImpl extends BuyCarDialogBinding  {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;

    @NonNull
    private final FrameLayout rootLayout;

    public CarInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: slot 0 is the root, slots 1 to 3 are not in viewsWithIds, and slots 4 to 7
        // come from viewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includes, viewsWithIds));
    }

    private CarInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[6]
                , (TextView) bindings[7]
                , (ImageView) bindings[1]
                , (LinearLayout) bindings[5]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
        );
        // Tags are cleared after mapping on the three views this class fills in itself and on the
        // root.
        this.imageView.setTag(null);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.priceText.setTag(null);
        this.validityText.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                    // 0x2 falls in mask 0x3, so the first pass binds the views even before
                    // setCarInfo is ever called.
                    mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 2 is accepted; any other id returns false, and a value that is not a CarInfo
        // throws ClassCastException.
        if (2 == variableId) {
            setCarInfo((CarInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCarInfo(@Nullable CarInfo CarInfo) {
        this.mCarInfo = CarInfo;
        synchronized(this) {
            // Bit 0x1 marks carInfo; notifyPropertyChanged uses the same id, 2, that setVariable
            // routes here.
            mDirtyFlags |= 0x1L;
        }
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
        synchronized(this) {
            // Takes and clears the bits under the lock, so a setCarInfo during this pass leaves
            // its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String carInfoName = null;
        java.lang.String carInfoPic = null;
        int carInfoShowPrice = 0;
        java.lang.String validityTextJavaLangStringCarInfoShowPrice = null;
        com.minevo.xchat_android_core.decoration.car.bean.CarInfo carInfo = mCarInfo;

        if ((dirtyFlags & 0x3L) != 0) {


                // A null carInfo leaves name and pic null and the price 0, so the text views get
                // null and "0". Example: showPrice 1500 becomes the string "1500".
                if (carInfo != null) {
                    // read carInfo.name
                    carInfoName = carInfo.getName();
                    // read carInfo.pic
                    carInfoPic = carInfo.getPic();
                    // read carInfo.showPrice
                    carInfoShowPrice = carInfo.getShowPrice();
                }


                // read String.valueOf(carInfo.showPrice)
                validityTextJavaLangStringCarInfoShowPrice = java.lang.String.valueOf(carInfoShowPrice);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The image URL is passed as read, and it may be null when carInfo is null.
            com.minevo.doudou.bindadapter.ViewAdapter.setNomalUrl(this.imageView, carInfoPic);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceText, carInfoName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.validityText, validityTextJavaLangStringCarInfoShowPrice);
        }
    }
    // dirty flag: 0x1 carInfo, 0x2 invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;
    static {
        // Maps the four views that are only referenced, never bound, to slots 4 to 7, which match
        // the first four parent constructor arguments in order.
        viewsWithIds = new android.util.SparseIntArray();
        viewsWithIds.put(R.id.tv_counters, 4);
        viewsWithIds.put(R.id.ll_bottom, 5);
        viewsWithIds.put(R.id.btn_cancel, 6);
        viewsWithIds.put(R.id.btn_ok, 7);
    }
}
