/*
 * Concrete binding that fills a room-theme row from its BgInfo. The avatar comes from the icon
 * URL, the badge from the label type, and the title from either the close_theme string or the
 * item's name. The dirty flags use four bits: 1 for a new BgInfo, 2 for invalidateAll, and 4 or 8,
 * set inside executeBindings, to record whether the item is not in use or in use. setBgInfo and
 * invalidateAll only mark bits and request a rebind. executeBindings then copies and clears the
 * bits under the lock, reads the BgInfo once, and pushes the results through ViewAdapter and
 * TextViewBindingAdapter.
 */
package com.minevo.doudou.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.minevo.doudou.R;
import com.minevo.doudou.bindadapter.ViewAdapter;
import com.minevo.xchat_android_core.decoration.backgroud.bean.BgInfo;

public class RoomThemeItemBindingImpl extends RoomThemeItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final RelativeLayout rootLayout;
    /**
     * The initial -1 is replaced by 2 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public RoomThemeItemBindingImpl(DataBindingComponent component, View root) {
        // Four slots: root 0, avatar 1, badge 2, title 3. No IDs are mapped, so sViewsWithIds is
        // null.
        this(component, root, mapBindings(component, root, 4, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        com.minevo.xchat_android_core.decoration.backgroud.bean.BgInfo bgInfo = mBgInfo;
        java.lang.String name = null;
        // These defaults stay in effect when bgInfo is null: not in use, null icon, null name and
        // label type 0.
        boolean bgInfoIsUsed = false;
        java.lang.String bgInfoIsUsed_title_resources_getString_R_string_close_theme = null;
        int labelType = 0;
        java.lang.String icon = null;

        if ((dirtyFlags & 3L) != 0) {


            if (bgInfo != null) {
                // read bgInfo.isUsed
                bgInfoIsUsed = bgInfo.isUsed();
                // read bgInfo.icon
                icon = bgInfo.getIcon();
                // read bgInfo.labelType
                labelType = bgInfo.getLabelType();
            }
        // Records which title source the pass needs: bit 8 when the item is in use, bit 4
        // otherwise. This way the name is read only for items not in use.
        if ((dirtyFlags & 3L) != 0) {
            if(bgInfoIsUsed) {
                    dirtyFlags |= 8L;
            }
            else {
                    dirtyFlags |= 4L;
            }
        }
        }
        // For example, an item not in use whose name is Ocean sets bit 4, so name becomes Ocean
        // and the title shows it. An item in use sets bit 8 instead, name stays null, and the
        // title shows the close_theme string.
        if ((dirtyFlags & 4L) != 0) {

                if (bgInfo != null) {
                    // read bgInfo.name
                    name = bgInfo.getName();
                }
        }
        if ((dirtyFlags & 3L) != 0) {

                // read bgInfo.isUsed ? @string/close_theme : bgInfo.name
                bgInfoIsUsed_title_resources_getString_R_string_close_theme = bgInfoIsUsed ? title.getResources().getString(R.string.close_theme) : name;
        }
        // A pass triggered by bit 1 or bit 2 rewrites all three views, even if only one BgInfo
        // property changed.
        if ((dirtyFlags & 3L) != 0) {

            ViewAdapter.setAvatarUrl(this.avatar, icon);
            TextViewBindingAdapter.setText(this.title, bgInfoIsUsed_title_resources_getString_R_string_close_theme);
            ViewAdapter.setLimiteType(this.badge, labelType);
        }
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
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable ID 1 is accepted, cast to BgInfo. Any other ID returns false with nothing
        // changed.
        if (1 == variableId) {
            setBgInfo((BgInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Does not read the BgInfo. The views change only in the next executeBindings pass.
     */
    public void setBgInfo(BgInfo bgInfo) {
        this.mBgInfo = bgInfo;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * Slot 3 goes to title and slot 2 to badge, matching the superclass order of avatar, title,
     * badge.
     */
    private RoomThemeItemBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0
            , (com.minevo.doudou.common.widget.CircleImageView) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            );
        this.avatar.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.title.setTag(null);
        this.badge.setTag(null);
        setRootTag(root);
        invalidateAll();

    }
}
