/*
 * Renders one owned head-wear entry: a preview image, a name with an optional right-side tag
 * drawable, a status label, and the remaining-day count with its unit label. setHeadWearInfo
 * stores the bean, raises dirty bit 0x1 and schedules a rebind. executeBindings copies and clears
 * the flags under lock. When 0x1 or the full-invalidate bit 0x2 is set, it derives text, colours,
 * visibility and the drawable from status, isUsed, comeFrom and expireDays, then writes every
 * bound view. The constructor maps nine slots and triggers the first full pass.
 */
package com.minevo.doudou.databinding;

import com.minevo.doudou.R;

public class ItemMyHeadWearBinding extends ItemMyHeadWearBindingBase {

    @androidx.annotation.Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @androidx.annotation.Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // tv_no_user, view and iv_select are referenced by id only. They take slots 6 to 8 after
        // the six tagged views, so mapBindings is sized for nine.
        sViewsWithIds.put(R.id.tv_no_user, 6);
        sViewsWithIds.put(R.id.view, 7);
        sViewsWithIds.put(R.id.iv_select, 8);
    }
    // views
    @androidx.annotation.NonNull
    private final android.widget.TextView mboundView3;
    @androidx.annotation.NonNull
    private final android.widget.TextView mboundView5;

    public ItemMyHeadWearBinding(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemMyHeadWearBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The slots feed ItemMyHeadWearBindingBase as follows: 1 previewImage, 8 selectIcon, 0
        // container, 2 nameText, 4 expireText, 6 infoLayout, 7 bottomLine. Slots 3 and 5 have no
        // base field and are kept here as mboundView3 and mboundView5.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[6]
            , (android.view.View) bindings[7]
            );
        this.previewImage.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.container.setTag(null);
        this.nameText.setTag(null);
        this.expireText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns only the full-invalidate bit; 0x2 alone passes the 0x3 mask, so every
                // view is rewritten.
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
            // The flags are copied and cleared in one locked step, so a setter running during this
            // pass schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.minevo.xchat_android_core.decoration.headwear.bean.HeadWearInfo headWearInfo = this.headWearInfo;
        java.lang.String headwearInfoHeadwearName = null;
        int headwearInfoStatus = 0;
        int headwearInfoComeFrom = 0;
        int headwearInfoExpireDays = 0;
        boolean headwearInfoIsUsed = false;
        boolean headwearInfoStatusEquals2 = false;
        boolean headwearInfoComeFromEquals1 = false;
        java.lang.String stringValueOfHeadwearInfoExpireDays = null;
        int mboundView3TextColor = 0;
        int mboundView5TextColor = 0;
        int expireVisibility = 0;
        java.lang.String statusText = null;
        android.graphics.drawable.Drawable sendTagDrawable = null;

        if ((dirtyFlags & 0x3L) != 0) {
                // With a null bean the defaults apply: name null, status 0, comeFrom 0, expireDays
                // 0 and isUsed false. The item then shows the surplus label in color_999999,
                // visible day views reading "0", and the send-tag drawable.
                if (headWearInfo != null) {
                    // read headWearInfo.headwearName
                    headwearInfoHeadwearName = headWearInfo.getHeadwearName();
                    // read headWearInfo.status
                    headwearInfoStatus = headWearInfo.getStatus();
                    // read headWearInfo.comeFrom
                    headwearInfoComeFrom = headWearInfo.getComeFrom();
                    // read headWearInfo.expireDays
                    headwearInfoExpireDays = headWearInfo.getExpireDays();
                    // read headWearInfo.isUsed
                    headwearInfoIsUsed = headWearInfo.isUsed();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(headwearInfoIsUsed) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x400L;
                }
            }

                // read (headWearInfo.status) == (2)
                headwearInfoStatusEquals2 = (headwearInfoStatus) == (2);
                // read (headWearInfo.comeFrom) == (1)
                headwearInfoComeFromEquals1 = (headwearInfoComeFrom) == (1);
                // read String.valueOf(headWearInfo.expireDays)
                stringValueOfHeadwearInfoExpireDays = java.lang.String.valueOf(headwearInfoExpireDays);
                // When isUsed is true, both labels 3 and 5 get pink_ff4362; otherwise both get
                // color_999999. Each colour is resolved through the target view's own resources.
                mboundView3TextColor = headwearInfoIsUsed ? getColorFromResource(mboundView3, R.color.pink_ff4362)
                        : getColorFromResource(mboundView3, R.color.color_999999);
                mboundView5TextColor = headwearInfoIsUsed ? getColorFromResource(mboundView5, R.color.pink_ff4362)
                        : getColorFromResource(mboundView5, R.color.color_999999);
            if((dirtyFlags & 0x3L) != 0) {
                if(headwearInfoStatusEquals2) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(headwearInfoComeFromEquals1) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
                // status 2 hides the remaining-days views
                expireVisibility = headwearInfoStatusEquals2 ? android.view.View.GONE : android.view.View.VISIBLE;
                // Example: status 2 gives the guoqi string and hides the day views. Status 1 gives
                // the surplus string and shows expireText with the day count, for example "15".
                if(headwearInfoStatusEquals2) {
                        // read @string/guoqi
                        statusText = mboundView3.getResources().getString(R.string.guoqi);
                }
                else {
                        // read @string/surplus
                        statusText = mboundView3.getResources().getString(R.string.surplus);
                }
                // comeFrom 1 removes any right drawable. Every other value, including the 0 of a
                // null bean, shows ic_send_tag, loaded through AppCompatResources with nameText's
                // context.
                sendTagDrawable = headwearInfoComeFromEquals1 ? null
                        : androidx.appcompat.content.res.AppCompatResources.getDrawable(nameText.getContext(), R.drawable.ic_send_tag);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // headWearUrl receives the whole bean, which may be null.
            com.minevo.doudou.bindadapter.ViewAdapter.headWearUrl(this.previewImage, headWearInfo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, statusText);
            this.mboundView3.setTextColor(mboundView3TextColor);
            this.mboundView5.setTextColor(mboundView5TextColor);
            this.mboundView5.setVisibility(expireVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableRight(this.nameText, sendTagDrawable);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, headwearInfoHeadwearName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.expireText, stringValueOfHeadwearInfoExpireDays);
            // expireText and mboundView5 share one visibility value, so the day count and its
            // label always appear or hide together.
            this.expireText.setVisibility(expireVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): headWearInfo
        flag 1 (0x2L): null
        flag 2 (0x4L): headWearInfo.status != 2
        flag 3 (0x8L): headWearInfo.status == 2
        flag 4 (0x10L): !headWearInfo.isUsed
        flag 5 (0x20L): headWearInfo.isUsed
        flag 6 (0x40L): headWearInfo.comeFrom != 1
        flag 7 (0x80L): headWearInfo.comeFrom == 1
        flag 8 (0x100L): headWearInfo.status != 2
        flag 9 (0x200L): headWearInfo.status == 2
        flag 10 (0x400L): !headWearInfo.isUsed
        flag 11 (0x800L): headWearInfo.isUsed
    flag mapping end*/
}
