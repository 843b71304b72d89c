/*
 * Switches the level-up dialog between two looks based on one nullable Boolean, light. setLight
 * stores the value, sets bit 0x1 and queues a rebind, while invalidateAll sets 0x2. When either
 * bit is set, executeBindings takes the flags under the lock and picks the title and subtitle
 * colours, the container image and the overlay background from either the light or the charm
 * resource set. It then applies all four values together. The overlay view and the root layout are
 * kept in private fields of this class.
 */
package com.minevo.doudou.databinding;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.minevo.doudou.R;

public class LevelUpBinding extends DialogLevelUpBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 5 and 6 come from view ids. Slots 1 to 4 are found by binding tags, and slot 0 is the
     * root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    private final RelativeLayout rootLayout;
    private final View overlay;

    /**
     * Bit 0x1 means light changed and 0x2 means full refresh. The flags are read and cleared only
     * under synchronized(this).
     */
    private long mDirtyFlags;

    static {
        sViewsWithIds.put(com.minevo.doudou.R.id.container, 5);
        sViewsWithIds.put(com.minevo.doudou.R.id.img_close, 6);
    }

    public LevelUpBinding(DataBindingComponent android2, View root) {
        // Seven slots: the root plus views 1 to 6.
        this(android2, root, ViewDataBinding.mapBindings(android2, root, 7, sIncludes, sViewsWithIds));
    }

    private LevelUpBinding(DataBindingComponent android2, View root, Object[] bindings) {
        // Slot 2 is not passed to the parent constructor; it is stored below as the private
        // overlay view.
        super(android2, root, 0
                , (RelativeLayout) bindings[5]
                , (ImageView) bindings[6]
                , (ImageView) bindings[1]
                , (TextView) bindings[4]
                , (TextView) bindings[3]
        );
        mDirtyFlags = -1L;
        container.setTag(null);
        rootLayout = (RelativeLayout) bindings[0];
        rootLayout.setTag(null);
        overlay = (View) bindings[2];
        overlay.setTag(null);
        tvSubtitle.setTag(null);
        tvTitle.setTag(null);
        setRootTag(root);
        // Replaces the -1 start value with 0x2 and queues the first pass, which renders with light
        // still unset.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 8: binding id of the light variable
        if (8 == variableId) {
            // The cast throws ClassCastException if the value is not a Boolean; null is accepted.
            setLight((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setLight(@Nullable Boolean light) {
        this.light = light;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        // Id 8 is the same id that setVariable checks.
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int tvTitleColor = 0;
        android.graphics.drawable.Drawable containerBackgroundDrawable = null;
        int tvSubtitleColor = 0;
        android.graphics.drawable.Drawable Drawable = null;
        java.lang.Boolean light = this.light;
        boolean light1 = false;

        if ((dirtyFlags & 0x3L) != 0) {


            // safeUnbox turns null into false, so an unset light selects the pink and charm
            // resources. Example: light = null gives light1 = false, which makes both title and
            // subtitle pink_ff4362 and selects the charm drawables.
            light1 = ViewDataBinding.safeUnbox(light);
            if ((dirtyFlags & 0x3L) != 0) {
                if (light1) {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x4L;
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x100L;
                }
            }
            // read light ? R.color.appColor : R.color.pink_ff4362
            tvTitleColor = light1 ? ViewDataBinding.getColorFromResource(this.tvTitle, R.color.appColor) : ViewDataBinding.getColorFromResource(this.tvTitle, R.color.pink_ff4362);
            // read light ? R.color.color_999999 : R.color.pink_ff4362
            tvSubtitleColor = light1 ? ViewDataBinding.getColorFromResource(this.tvSubtitle, R.color.color_999999)
                    : ViewDataBinding.getColorFromResource(this.tvSubtitle, R.color.pink_ff4362);
            // read light ? R.drawable.bg_level_up_light : R.drawable.bg_charm_level_up_light
            containerBackgroundDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(container.getContext(), light1
                            ? R.drawable.bg_level_up_light : R.drawable.bg_charm_level_up_light);
            // read light ? @drawable/bg_level_up : @drawable/bg_charm_level_up
            Context context;
            int drawableId;
            // Both branches take the context from overlay; only the drawable id differs.
            if (light1) {
                context = overlay.getContext();
                drawableId = R.drawable.bg_level_up;
            } else {
                context = overlay.getContext();
                drawableId = R.drawable.bg_charm_level_up;
            }
            // Resolved through AppCompatResources so vector drawables also load on older API
            // levels.
            Drawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(context, drawableId);

        }
        // Views are updated only after every value has been computed, so all four change in the
        // same pass.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.container, containerBackgroundDrawable);
            // Applies the chosen drawable as the overlay's background.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.overlay, Drawable);
            this.tvSubtitle.setTextColor(tvSubtitleColor);
            this.tvTitle.setTextColor(tvTitleColor);
        }
    }
}
