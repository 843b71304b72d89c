/*
 * Binds a BgInfo onto a shop item card whose base is ItemMyBgBinding. The constructor maps nine
 * view slots, setBgInfo stores the item and flags it, and executeBindings writes the icon, name,
 * expiry text, label and selected-icon visibility. The expiry text comes from a two-level choice:
 * status 1 shows the remaining-days string, and otherwise isEnable() picks R.string.guoqi or
 * R.string.xiajia. Bits 0x1 and 0x2 trigger a full pass, while 0x20 and 0x10 mark which status
 * branch needs its value, so resources are fetched only for the branch that is shown.
 */
package com.minevo.doudou.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.minevo.doudou.R;
import com.minevo.xchat_android_core.decoration.backgroud.bean.BgInfo;

public class BgShopItemBinding extends ItemMyBgBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sparseIds;
	static {
		sparseIds = new SparseIntArray();
		// These three ids have no binding expressions, so they take slots 6 to 8, after the six
		// tagged views.
		sparseIds.put(R.id.iv_dynaic, 6);
		sparseIds.put(R.id.tv_try_drive, 7);
		sparseIds.put(R.id.view_select, 8);
	}

    /**
     * -1 marks everything as pending until the constructor's invalidateAll sets the flags to 0x2.
     */
    private long dirtyFlags = -1L;

	private final ImageView ivIcon;
	private final TextView tvName;
	private final TextView tvExpire;

    public BgShopItemBinding(DataBindingComponent component, View view) {
		// 9 slots: 0 to 5 for the tagged views (card at 0, icon at 1, name at 4, expiry at 5) and
		// 6 to 8 for the id-only views.
		this(component, view, ViewDataBinding.mapBindings(component, view, 9, sIncludes, sparseIds));
	}

	private BgShopItemBinding(DataBindingComponent component, View view, Object[] bindings) {
		super(component, view, 0
            , (ImageView) bindings[6]
            , (ImageView) bindings[3]
            , (ImageView) bindings[2]
            , (CardView) bindings[0]
            , (ImageView) bindings[7]
            , (View) bindings[8]
            );
        // Clears the lookup tags that mapBindings used on the tagged views.
        this.selectedIcon.setTag(null);
        this.checkIcon.setTag(null);
		this.ivIcon = (ImageView) bindings[1];
        this.ivIcon.setTag(null);
		this.tvName = (TextView) bindings[4];
        this.tvName.setTag(null);
		this.tvExpire = (TextView) bindings[5];
        this.tvExpire.setTag(null);
        this.cardView.setTag(null);
        setRootTag(view);
		invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        // Only variable id 1, the BgInfo, is accepted; any other id returns false.
        if (1 == variableId) {
            setBgInfo((BgInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setBgInfo(BgInfo bgInfo) {
        // Writes the inherited field that executeBindings reads, then flags bit 0x1 under the same
        // lock that executeBindings uses.
        this.bgInfo = bgInfo;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are taken and reset under one lock, so changes that arrive mid-pass are kept
        // for the next pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String bgInfoPic = null;
        java.lang.String tvExpireAndroidStringSurplusBgInfoGetExpireDaysTvExpireAndroidStringDay = null;
        int bgInfoGetExpireDays = 0;
        int bgInfoIsEnable = 0;
        boolean bgInfoIsEnableEquals1 = false;
        boolean bgInfoGetStatusEquals1 = false;
        boolean bgInfoGetComeFromEquals1 = false;
        com.minevo.xchat_android_core.decoration.backgroud.bean.BgInfo bgInfo = this.bgInfo;
        int androidViewViewGONEAndroidViewViewVISIBLE = 0;
        java.lang.String androidStringGuoqiAndroidStringXiajia = null;
        java.lang.String bgInfoName = null;
        int bgInfoStatus = 0;
        int bgInfoLabelType = 0;
        int bgInfoComeFrom = 0;
        java.lang.String tvExpireAndroidStringSurplusBgInfoGetExpireDays = null;
        java.lang.String tvExpireText = null;

        // With a null BgInfo every field reads as 0 or null, so status 0 leads to the isEnable
        // branch and, with isEnable 0, to the R.string.xiajia text.
        if ((dirtyFlags & 0x3L) != 0) {



                if (bgInfo != null) {
                    // read bgInfo.pic
                    bgInfoPic = bgInfo.getPic();
                    // read bgInfo.name
                    bgInfoName = bgInfo.getName();
                    // read bgInfo.status
                    bgInfoStatus = bgInfo.getStatus();
                    // read bgInfo.labelType
                    bgInfoLabelType = bgInfo.getLabelType();
                    // read bgInfo.comeFrom
                    bgInfoComeFrom = bgInfo.getComeFrom();
                }


                // read bgInfo.status == 1
                bgInfoGetStatusEquals1 = (bgInfoStatus) == (1);
                // read bgInfo.comeFrom == 1
                bgInfoGetComeFromEquals1 = (bgInfoComeFrom) == (1);
            // 0x20 (status 1) enables the remaining-days block below, and 0x10 (any other status)
            // enables the isEnable block.
            if((dirtyFlags & 0x3L) != 0) {
                if(bgInfoGetStatusEquals1) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
                // selectedIcon is hidden when comeFrom is 1 and shown for any other value,
                // including the 0 read from a null BgInfo.
                if((dirtyFlags & 0x3L) != 0) {
                    if(bgInfoGetComeFromEquals1) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                // read bgInfo.comeFrom == 1 ? View.GONE : View.VISIBLE
                androidViewViewGONEAndroidViewViewVISIBLE = ((bgInfoGetComeFromEquals1) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }

        // Reached only when status is not 1; an isEnable() of 1 selects R.string.guoqi, and any
        // other value selects R.string.xiajia.
        if ((dirtyFlags & 0x10L) != 0) {


                if (bgInfo != null) {
                    // read bgInfo.isEnable()
                    bgInfoIsEnable = bgInfo.isEnable();
                }


                // read bgInfo.isEnable() == 1
                bgInfoIsEnableEquals1 = (bgInfoIsEnable) == (1);
            if((dirtyFlags & 0x10L) != 0) {
                if(bgInfoIsEnableEquals1) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read bgInfo.isEnable() == 1 ? @string/guoqi : @string/xiajia
                androidStringGuoqiAndroidStringXiajia = tvExpire.getResources().getString((bgInfoIsEnableEquals1) ? (R.string.guoqi) : (R.string.xiajia));
        }

        // Reached only when status is 1. For example, 5 expire days gives the surplus string, then
        // "5", then the day string, joined with no separator and taken from tvExpire's resources.
        if ((dirtyFlags & 0x20L) != 0) {


                if (bgInfo != null) {
                    // read bgInfo.getExpireDays()
                    bgInfoGetExpireDays = bgInfo.getExpireDays();
                }


                // read @string/surplus + bgInfo.getExpireDays
                tvExpireAndroidStringSurplusBgInfoGetExpireDays = tvExpire.getResources().getString(R.string.surplus) + bgInfoGetExpireDays;


                // read (@string/surplus + bgInfo.getExpireDays) + @string/day
                tvExpireAndroidStringSurplusBgInfoGetExpireDaysTvExpireAndroidStringDay = tvExpireAndroidStringSurplusBgInfoGetExpireDays + tvExpire.getResources().getString(R.string.day);
        }

        // The other branch's string is still null here, which is why only the string that status
        // selects was computed.
        if ((dirtyFlags & 0x3L) != 0) {

                // read bgInfo.status == 1 ? remaining days : (expired or removed)
                tvExpireText = ((bgInfoGetStatusEquals1) ? (tvExpireAndroidStringSurplusBgInfoGetExpireDaysTvExpireAndroidStringDay) : (androidStringGuoqiAndroidStringXiajia));
        }
        // All five view updates run whenever bit 0x1 or 0x2 is set, so a new BgInfo rewrites every
        // field.
        if ((dirtyFlags & 0x3L) != 0) {

            this.selectedIcon.setVisibility(androidViewViewGONEAndroidViewViewVISIBLE);
            // checkIcon receives the raw labelType through setLimiteType; the icon is loaded with
            // setNomalUrl.
            com.minevo.doudou.bindadapter.ViewAdapter.setLimiteType(this.checkIcon, bgInfoLabelType);
            com.minevo.doudou.bindadapter.ViewAdapter.setNomalUrl(this.ivIcon, bgInfoPic);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, bgInfoName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvExpire, tvExpireText);
        }
    }

}
