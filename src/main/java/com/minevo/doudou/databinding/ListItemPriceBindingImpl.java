/*
 * Binds a PrizeInfo to a prize row: setPrizeInfo stores the prize and marks it dirty,
 * invalidateAll marks everything dirty, and either requests a rebind. executeBindings clears the
 * flags under a lock, reads the prize's fields, joins type description, a colon string and prize
 * name into one text, and sets the image URL, that text and the show rate on their views. tvTitle
 * is exposed but never filled here. Only variable id 12 is understood.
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

import com.minevo.doudou.R;
import com.minevo.xchat_android_core.room.box.bean.PrizeInfo;

public class ListItemPriceBindingImpl extends ListItemPriceBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The view with id textView5 is found by id into slot 4, which the constructor passes as
        // tvTitle.
        sViewsWithIds.put(R.id.textView5, 4);
    }

    @NonNull
    private final ConstraintLayout rootLayout;
    private long mDirtyFlags = -1L;

    public ListItemPriceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills five slots: 0 the ConstraintLayout root, 1 the prize image, 2 the rate
        // text, 3 the info text, 4 the textView5 view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ListItemPriceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (TextView) bindings[4]
                , (TextView) bindings[3]
                , (TextView) bindings[2]
        );
        // Clears the tags the library used to locate bound views; tvTitle was found by id and is
        // skipped.
        this.ivPrizeImage.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvPrizeInfo.setTag(null);
        this.tvShowRate.setTag(null);
        setRootTag(root);
        // Ensures the first executeBindings runs even without setPrizeInfo, binding the null-prize
        // defaults.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while either bit is set, 0x1 from setPrizeInfo or 0x2 from invalidateAll.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned rather than ORed because 0x2 alone already makes executeBindings refresh
            // every view.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 12 is accepted and routed to setPrizeInfo; other ids return false and a
        // non-PrizeInfo value fails the cast.
        if (12 == variableId) {
            setPrizeInfo((PrizeInfo) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setPrizeInfo(@Nullable PrizeInfo prizeInfo) {
        // Stored before the dirty bit is set so the scheduled rebind reads the new prize.
        this.prizeInfo = prizeInfo;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so field changes never trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock keeps a setPrizeInfo made during this pass, since it
        // sets a fresh bit for the next rebind.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.minevo.xchat_android_core.room.box.bean.PrizeInfo prizeInfo = this.prizeInfo;
        java.lang.String prizeInfoPrizePrizeTypeDesc2 = null;
        java.lang.String prizeInfoPrizePrizeImgUrl = null;
        java.lang.String prizeInfoShowRate = null;
        java.lang.String javaLangObjectNullPrizeInfoPrizePrizeTypeDescPrizeInfoPrizePrizeNamePrizeInfoPrizeTypeDescPrizeInfoPrizePrizeTypeDescTvPrizeInfoGetResourcesGetStringRColon = null;
        java.lang.String prizeDescText = null;
        java.lang.String prizeInfoPrizePrizeName = null;

        // Example: type description Box, a colon resource of : and name Ring give Box:Ring; a null
        // prize leaves both parts null and string concatenation inserts the word null, so the text
        // becomes null, then the colon, then null.
        if ((dirtyFlags & 0x3L) != 0) {


            // A null prize leaves the image URL and show rate null too, and those nulls are still
            // applied below.
            if (prizeInfo != null) {
                // read prizeInfo.prizeTypeDesc
                prizeInfoPrizePrizeTypeDesc2 = prizeInfo.getPrizeTypeDesc();
                // read prizeInfo.prizeName
                prizeInfoPrizePrizeName = prizeInfo.getPrizeName();
                // read prizeInfo.prizeImgUrl
                prizeInfoPrizePrizeImgUrl = prizeInfo.getPrizeImgUrl();
                // read prizeInfo.showRate
                prizeInfoShowRate = prizeInfo.getShowRate();
            }
            // read prizeInfo.prizeTypeDesc + tvPrizeInfo.getResources().getString(R.string.colon)
            javaLangObjectNullPrizeInfoPrizePrizeTypeDescPrizeInfoPrizePrizeNamePrizeInfoPrizeTypeDescPrizeInfoPrizePrizeTypeDescTvPrizeInfoGetResourcesGetStringRColon = prizeInfoPrizePrizeTypeDesc2 + tvPrizeInfo.getResources().getString(R.string.colon);
            // read (prizeInfo.prizeTypeDesc + tvPrizeInfo.getResources().getString(R.string.colon)) + prizeInfo.prizeName
            prizeDescText = javaLangObjectNullPrizeInfoPrizePrizeTypeDescPrizeInfoPrizePrizeNamePrizeInfoPrizeTypeDescPrizeInfoPrizePrizeTypeDescTvPrizeInfoGetResourcesGetStringRColon + prizeInfoPrizePrizeName;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The image URL goes through setCircleUrl, unlike the avatar rows, which use
            // setAvatarUrl.
            com.minevo.doudou.bindadapter.ViewAdapter.setCircleUrl(this.ivPrizeImage, prizeInfoPrizePrizeImgUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPrizeInfo, prizeDescText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvShowRate, prizeInfoShowRate);
        }
    }
}
// flag mapping
//   flag 0 (0x1L): prizeInfo
//   flag 1 (0x2L): null
// flag mapping end
