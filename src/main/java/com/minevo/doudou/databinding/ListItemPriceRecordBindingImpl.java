/*
 * Renders a PrizeInfo into the price-record row. setPrizeInfo stores the item, raises dirty bit
 * 0x1 and requests a rebind; executeBindings later reads the item once, derives display strings
 * and a visibility, and writes them to the views. mapBindings fills six slots: four go to the
 * parent's public fields, and two, indexes 4 and 5, stay private here as the count and value
 * labels. Bits 0x1 and 0x2 mean the item changed or everything is invalid, while 0x4 to 0x20 are
 * set only in a local copy during executeBindings.
 */
package com.minevo.doudou.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.minevo.doudou.R;
import com.minevo.doudou.bindadapter.ViewAdapter;
import com.minevo.doudou.mvp.TimeTextBinder;
import com.minevo.xchat_android_core.room.box.bean.PrizeInfo;

public class ListItemPriceRecordBindingImpl extends ListItemPriceRecordBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because every slot is found without an id table.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final TextView mboundView5;

    public ListItemPriceRecordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root, the image and the four text views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ListItemPriceRecordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable fields and onFieldChange returning false mean changes inside a PrizeInfo
        // never trigger a rebind; call setPrizeInfo again to refresh the row.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (ImageView) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            );
        // Each bound view's tag is cleared once the view is captured into a field.
        this.rootLayout.setTag(null);
        this.prizeImage.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.prizeNameText.setTag(null);
        this.createTimeText.setTag(null);
        setRootTag(root);
        // Schedules the first render, so the row shows default values even before setPrizeInfo is
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit. executeBindings tests 0x3, so either this bit or
                // the item bit 0x1 triggers a full render.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 12 is the id setPrizeInfo reports through notifyPropertyChanged. Any other id is left
        // unset and answered with false.
        if (12 == variableId) {
            // The cast throws ClassCastException if a value that is not a PrizeInfo arrives under
            // this id.
            setPrizeInfo((PrizeInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPrizeInfo(@Nullable PrizeInfo PrizeInfo) {
        // The item is stored before the flag is raised under the lock, so a rebind that reads the
        // flag under that lock also sees the new item.
        this.mPrizeInfo = PrizeInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies any property-change callbacks registered for id 12 before the rebind is
        // requested.
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Local copy of the flags; the branch bits set below live only here and never reach
        // mDirtyFlags.
        long dirtyFlags = 0;
        // Read-and-clear under the lock, so flags raised by a setter after this point survive for
        // the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PrizeInfo prizeInfo = mPrizeInfo;
        // Defaults used when prizeInfo is null: counts 0 and strings null.
        int prizeInfoPlatformValue = 0;
        int prizeInfoPrizeNum = 0;
        boolean prizeNumEqual0 = false;
        boolean prizeNumEqual1 = false;
        boolean prizeNumHidden = false;
        int prizeNumVisibility = 0;
        String plusPrizeNum = null;
        String platformValueSpiritStones = null;
        String prizeTypeDescColonPrizeName = null;
        String prizeInfoPrizeImgUrl = null;
        String prizeInfoCreateTime = null;
        String prizeInfoPrizeTypeDesc = null;
        String prizeInfoPrizeName = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null item leaves every read at its default and the row still renders; e.g. the
                // count label becomes the plus string followed by 0.
                if (prizeInfo != null) {
                    // read prizeInfo.prizeName
                    prizeInfoPrizeName = prizeInfo.getPrizeName();
                    // read prizeInfo.prizeImgUrl
                    prizeInfoPrizeImgUrl = prizeInfo.getPrizeImgUrl();
                    // read prizeInfo.prizeNum
                    prizeInfoPrizeNum = prizeInfo.getPrizeNum();
                    // read prizeInfo.platformValue
                    prizeInfoPlatformValue = prizeInfo.getPlatformValue();
                    // read prizeInfo.createTime
                    prizeInfoCreateTime = prizeInfo.getCreateTime();
                    // read prizeInfo.prizeTypeDesc
                    prizeInfoPrizeTypeDesc = prizeInfo.getPrizeTypeDesc();
                }

                // Count label: the plus string followed by the number; e.g. a count of 3 gives the
                // plus string then 3.
                plusPrizeNum = (mboundView4.getResources().getString(R.string.plus)) + (prizeInfoPrizeNum);
                prizeNumEqual0 = (prizeInfoPrizeNum) == (0);
                // Value label: the platform value followed by the spirit_stones string; e.g. 50
                // becomes 50 followed by that text.
                platformValueSpiritStones = (prizeInfoPlatformValue) + (mboundView5.getResources().getString(R.string.spirit_stones));
                // Java string concatenation writes a null prizeTypeDesc as the text null, followed
                // by the colon string.
                prizeTypeDescColonPrizeName = (prizeInfoPrizeTypeDesc) + (prizeNameText.getResources().getString(R.string.colon));
            // Records which branch of the zero check was taken: 0x20 for a count of 0, 0x10
            // otherwise.
            if((dirtyFlags & 0x3L) != 0) {
                if(prizeNumEqual0) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
                prizeTypeDescColonPrizeName = (prizeTypeDescColonPrizeName) + (prizeInfoPrizeName);
        }

        // The equals-1 test runs only when the count is not 0, matching the short-circuit in the
        // hidden check below.
        if (((dirtyFlags & 0x10L) != 0)) {
                prizeNumEqual1 = (prizeInfoPrizeNum) == (1);
        }

        if ((dirtyFlags & 0x3L) != 0) {
                // the count is hidden when it is 0 or 1
                prizeNumHidden = prizeNumEqual0 ? true : prizeNumEqual1;
            if((dirtyFlags & 0x3L) != 0) {
                if(prizeNumHidden) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
                // INVISIBLE, not GONE, so the label keeps its space and the row does not shift;
                // e.g. a count of 1 hides it, a count of 2 shows it.
                prizeNumVisibility = prizeNumHidden ? View.INVISIBLE : View.VISIBLE;
        }

        // All views are written together whenever the item changed or everything was invalidated;
        // there are no per-field updates.
        if ((dirtyFlags & 0x3L) != 0) {
            // The image and the creation time go through project adapters, which receive null when
            // the item is null.
            ViewAdapter.setCircleUrl(this.prizeImage, prizeInfoPrizeImgUrl);
            TextViewBindingAdapter.setText(this.mboundView4, plusPrizeNum);
            this.mboundView4.setVisibility(prizeNumVisibility);
            TextViewBindingAdapter.setText(this.mboundView5, platformValueSpiritStones);
            TextViewBindingAdapter.setText(this.prizeNameText, prizeTypeDescColonPrizeName);
            TimeTextBinder.Companion.bindTime(this.createTimeText, prizeInfoCreateTime);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

}
