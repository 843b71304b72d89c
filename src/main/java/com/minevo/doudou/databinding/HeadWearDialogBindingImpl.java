/*
 * Binds a HeadWearInfo into the buy-headwear dialog. setHeadWearInfo stores the bean, marks it
 * dirty and requests a rebind; executeBindings later reads the picture, name and price and writes
 * them to the image and two text views. A long bit mask, guarded by this object's lock, records
 * what has changed: bit 0x1 for the bean and 0x2 for a full invalidation. The constructor resolves
 * all views once, clears their binding tags and calls invalidateAll, so the first rebind fills
 * every view.
 */
package com.minevo.doudou.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.minevo.doudou.R;

public class HeadWearDialogBindingImpl extends DialogBuyHeadWearBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the layout ids of views without expressions to their slot in the bindings array. Slots
     * 1 to 3 are not listed; mapBindings fills them from the views' binding tags.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_counters, 4);
        sViewsWithIds.put(R.id.ll_bottom, 5);
        sViewsWithIds.put(R.id.btn_cancel, 6);
        sViewsWithIds.put(R.id.btn_ok, 7);
    }
    private final android.widget.FrameLayout rootLayout;

    public HeadWearDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Eight slots in total: slot 0 is the FrameLayout root, and slots 4 to 7 come from
        // sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private HeadWearDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (ImageView) bindings[1]
            , (LinearLayout) bindings[5]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            );
        // Once the bound views are captured, the tags used to locate them are cleared.
        this.headWearImage.setTag(null);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.dayText.setTag(null);
        this.tipText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and reset under the lock, so a change made during this pass sets fresh
        // bits and triggers another rebind rather than being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.minevo.xchat_android_core.decoration.headwear.bean.HeadWearInfo headWearInfoValue = mHeadWearInfo;
        java.lang.String pic = null;
        int showPrice = 0;
        java.lang.String headwearName = null;
        java.lang.String javaLangStringShowPrice = null;

        // Mask 0x3 covers both the bean bit and the invalidate bit. After only setHeadWearInfo,
        // flags are 0x1, and 0x1 & 0x3 is 1, so the views update. After invalidateAll, flags are
        // 0x2, which also updates them.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null bean leaves pic and headwearName null and showPrice at 0, so the price
                // text becomes "0".
                if (headWearInfoValue != null) {
                    // read headWearInfo.pic
                    pic = headWearInfoValue.getPic();
                    // read headWearInfo.showPrice
                    showPrice = headWearInfoValue.getShowPrice();
                    // read headWearInfo.headwearName
                    headwearName = headWearInfoValue.getHeadwearName();
                }


                // read String.valueOf(headWearInfo.showPrice)
                javaLangStringShowPrice = java.lang.String.valueOf(showPrice);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The picture goes through ViewAdapter.setNomalUrl, the name goes to dayText and the
            // price string goes to tipText.
            com.minevo.doudou.bindadapter.ViewAdapter.setNomalUrl(this.headWearImage, pic);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dayText, headwearName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tipText, javaLangStringShowPrice);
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
                // Sets only the invalidate bit and replaces any other bits. executeBindings treats
                // this like a bean change, because both bits fall inside mask 0x3.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 7 is the headWearInfo variable. The value is cast, so an object that is not a
        // HeadWearInfo throws ClassCastException. Any other id returns false.
        if (7 == variableId) {
            setHeadWearInfo((com.minevo.xchat_android_core.decoration.headwear.bean.HeadWearInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHeadWearInfo(com.minevo.xchat_android_core.decoration.headwear.bean.HeadWearInfo HeadWearInfo) {
        // The field is written before the lock is taken. The dirty bit, the property-change notice
        // with the same id 7, and the rebind request follow in that order.
        mHeadWearInfo = HeadWearInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    /**
     * Starts with every bit set, so hasPendingBindings is true from construction until the first
     * executeBindings clears the flags.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): headWearInfo
        flag 1 (0x2L): null
    flag mapping end*/
}
