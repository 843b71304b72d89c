/*
 * Fills ActivityLocalMusicListBinding's fields from a 9-slot array and keeps the RelativeLayout
 * root in a private field. One click listener is shared by ivCloseIcon, ivPlayAll and ivEmpty.
 * setClickListener, or setVariable with id 3, stores the listener in mClickListener and sets dirty
 * bit 0x1; invalidateAll sets 0x2. executeBindings takes and clears the flags under the lock, and
 * if either bit is set it attaches the listener to those three views.
 */
package com.minevo.doudou.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.minevo.doudou.R;

public class TitleListBinding extends ActivityLocalMusicListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 4 to 8 come from ids. Slots 0 to 3 are the root and the three views whose tags the
     * constructor clears.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.image_bg, 4);
        sViewsWithIds.put(R.id.transparent_view, 5);
        sViewsWithIds.put(R.id.title_layout, 6);
        sViewsWithIds.put(R.id.empty_bg, 7);
        sViewsWithIds.put(com.mango.yinbaoplay.R.id.recycler_view, 8);
    }
    // views
    @NonNull
    private final RelativeLayout rootLayout;

    public TitleListBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots, 0 to 8, which must cover every index the private constructor casts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private TitleListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the superclass parameter order; slots 5 to 8 are passed on and not touched
        // again here.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (LinearLayout) bindings[7]
            , (ImageView) bindings[3]
            , (ImageView) bindings[4]
            , (RecyclerView) bindings[8]
            , (ImageView) bindings[2]
            , (RelativeLayout) bindings[6]
            , (View) bindings[5]
            );
        // Clears tags on the three listener views and the root before setRootTag ties root to this
        // binding.
        this.ivCloseIcon.setTag(null);
        this.ivPlayAll.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.ivEmpty.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
                return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the invalidate bit, overwriting a pending 0x1. The result still passes
                // the 0x3 test.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // A variable that is not a View.OnClickListener fails the cast with ClassCastException.
        // Other ids return false and change nothing.
        if (3 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        // The field is written outside the lock. Only the flag update is synchronized against
        // executeBindings' read-and-clear.
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read after the flags are taken, so the newest listener is used. Null clears click
        // handling on all three views.
        android.view.View.OnClickListener clickListener = this.mClickListener;

        // Example: with no setter or invalidateAll call since the last pass, dirtyFlags is 0, 0 &
        // 0x3 is 0, and the listeners are left as they are.
        if ((dirtyFlags & 0x3L) != 0) {
            this.ivCloseIcon.setOnClickListener(clickListener);
            this.ivPlayAll.setOnClickListener(clickListener);
            this.ivEmpty.setOnClickListener(clickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
