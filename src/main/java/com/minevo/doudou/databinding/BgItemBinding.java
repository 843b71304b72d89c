/*
 * Binds a BgInfo onto the background item row. The constructor maps the row's views by slot index,
 * and setBgInfo stores the value and marks it dirty. executeBindings later pushes the image, name,
 * price, badge visibility and label onto the views. dirtyFlags is guarded by synchronized(this);
 * bits 0x1 and 0x2 trigger a full pass, and the higher bits record which labelType branch was
 * taken, so later steps compute only the values they need.
 */
package com.minevo.doudou.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.minevo.doudou.R;
import com.minevo.doudou.ui.widget.DMTextView;
import com.minevo.xchat_android_core.decoration.backgroud.bean.BgInfo;

public class BgItemBinding extends BgItemBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray sparseIds;
	static {
		sparseIds = new SparseIntArray();
		// tv_try_drive has no binding expression of its own, so it takes slot 6 of the bindings
		// array, which the constructor passes up in the ivCheck position.
		sparseIds.put(R.id.tv_try_drive, 6);
	}

    /**
     * Starts at -1 (all bits set), so hasPendingBindings reports true even before the
     * constructor's invalidateAll resets it to 0x2.
     */
    private long dirtyFlags = -1L;

	private final TextView tvName;
	private final ImageView ivBadge;
	private final DMTextView tvPrice;

    public BgItemBinding(DataBindingComponent component, View view) {
		// 7 is the size of the bindings array: slots 0 to 5 hold tagged views and slot 6 holds
		// tv_try_drive.
		this(component, view, ViewDataBinding.mapBindings(component, view, 7, includedLayouts, sparseIds));
	}

	private BgItemBinding(DataBindingComponent component, View view, Object[] bindings) {
		super(component, view, 0
            , (ImageView) bindings[1]
            , (RelativeLayout) bindings[0]
            , (ImageView) bindings[6]
            , (TextView) bindings[5]
            );
        // Clears the tags that mapBindings used to locate these views, now that they are stored in
        // fields.
        this.ivBg.setTag(null);
		this.tvName = (TextView) bindings[2];
        this.tvName.setTag(null);
		this.ivBadge = (ImageView) bindings[3];
        this.ivBadge.setTag(null);
		this.tvPrice = (DMTextView) bindings[4];
        this.tvPrice.setTag(null);
        this.rlRoot.setTag(null);
        this.tvLabel.setTag(null);
        setRootTag(view);
		invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x2 is the invalidate-all bit; it lies inside the 0x3 mask that executeBindings
                // tests, so it forces a full rebind.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Variable id 1 is the BgInfo; any other id returns false, so the caller knows the value
        // was not applied.
        if (1 == variableId) {
            setBgInfo((BgInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setBgInfo(BgInfo bgInfo) {
        this.mBgInfo = bgInfo;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        // Only schedules a rebind; the views change when executeBindings runs, not here.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are read and cleared in one locked step, so a change that arrives during the
        // pass marks the binding dirty again instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String bgInfoPic = null;
        boolean bgInfoGetLabelTypeEquals1 = false;
        boolean bgInfoGetLabelTypeEquals2 = false;
        com.minevo.xchat_android_core.decoration.backgroud.bean.BgInfo bgInfo = this.mBgInfo;
        boolean isBgInfoGetLabelTypeEquals0 = false;
        boolean bgInfoGetLabelTypeEquals0OrEquals1 = false;
        boolean showPrice = false;
        int androidViewViewGONEAndroidViewViewVISIBLE = 0;
        java.lang.String bgInfoName = null;
        java.lang.String bgInfoGetPriceToString = null;
        java.lang.String tvPriceText = null;
        int bgInfoLabelType = 0;

        // With a null BgInfo, pic and name stay null and labelType stays 0, so the row shows an
        // empty name, a visible badge and a price of "0".
        if ((dirtyFlags & 0x3L) != 0) {



                if (bgInfo != null) {
                    // read bgInfo.pic
                    bgInfoPic = bgInfo.getPic();
                    // read bgInfo.name
                    bgInfoName = bgInfo.getName();
                    // read bgInfo.labelType
                    bgInfoLabelType = bgInfo.getLabelType();
                }


                // read bgInfo.labelType == 0
                isBgInfoGetLabelTypeEquals0 = (bgInfoLabelType) == (0);
            // 0x80 or 0x40 records whether labelType was 0; only the 0x40 branch needs the
            // labelType == 1 test below.
            if((dirtyFlags & 0x3L) != 0) {
                if(isBgInfoGetLabelTypeEquals0) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
        }

        if ((dirtyFlags & 0x40L) != 0) {


                // read bgInfo.labelType == 1
                bgInfoGetLabelTypeEquals1 = (bgInfoLabelType) == (1);
        }

        // Example: labelType 1 sets 0x40, makes the equals-1 test true, then sets 0x200, so the
        // labelType == 2 check is skipped.
        if ((dirtyFlags & 0x3L) != 0) {

                // read bgInfo.labelType == 0 || bgInfo.labelType == 1
                bgInfoGetLabelTypeEquals0OrEquals1 = ((isBgInfoGetLabelTypeEquals0) || (bgInfoGetLabelTypeEquals1));
                if((dirtyFlags & 0x3L) != 0) {
                    if(bgInfoGetLabelTypeEquals0OrEquals1) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
        }

        if ((dirtyFlags & 0x100L) != 0) {


                // read bgInfo.labelType == 2
                bgInfoGetLabelTypeEquals2 = (bgInfoLabelType) == (2);
        }

        // showPrice is true for labelType 0, 1 or 2; any other value, such as 3, hides the badge
        // and leaves the price text null.
        if ((dirtyFlags & 0x3L) != 0) {

                // read bgInfo.labelType == 0 || bgInfo.labelType == 1 || bgInfo.labelType == 2
                showPrice = ((bgInfoGetLabelTypeEquals0OrEquals1) || (bgInfoGetLabelTypeEquals2));
            if((dirtyFlags & 0x3L) != 0) {
                if(showPrice) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                }
            }


                // read showPrice ? View.VISIBLE : View.GONE
                androidViewViewGONEAndroidViewViewVISIBLE = ((showPrice) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        // Bit 0x8 is set only when showPrice is true, so the price string is built only for those
        // labels.
        if ((dirtyFlags & 0x8L) != 0) {


                // read String.valueOf(bgInfo.price)
                bgInfoGetPriceToString = String.valueOf(bgInfo != null ? bgInfo.getPrice() : 0);
        }
        // For labels outside 0 to 2, tvPriceText stays null, which clears the price text on the
        // view.
        if ((dirtyFlags & 0x3L) != 0 && showPrice) {
            tvPriceText = bgInfoGetPriceToString;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.minevo.doudou.bindadapter.ViewAdapter.setBgUrl(this.ivBg, bgInfoPic);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, bgInfoName);
            this.ivBadge.setVisibility(androidViewViewGONEAndroidViewViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPrice, tvPriceText);
            // tvLabel receives the raw labelType through setLimitType, even for values outside 0
            // to 2.
            com.minevo.doudou.bindadapter.ViewAdapter.setLimitType(this.tvLabel, bgInfoLabelType);
        }
    }

}
