/*
 * Concrete binding for the add-music-list screen. It resolves a 14-slot array from the inflated
 * tree and passes the typed views up to the parent constructor. It also shares one click listener
 * among five image views. mDirtyFlags, guarded by synchronized(this), records a new listener (0x1)
 * or a full invalidation (0x2). setClickListener and invalidateAll set those bits and request a
 * rebind. executeBindings consumes the bits under the lock and reapplies the listener whenever
 * either bit was set.
 */
package com.minevo.doudou.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.minevo.doudou.R;

public class AddMusicListBindingImpl extends AddMusicListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views found only by id occupy slots 6 to 13. Slots 0 to 5 are the root and the five
        // image views located by mapBindings without these ids.
        sViewsWithIds.put(R.id.image_bg, 6);
        sViewsWithIds.put(R.id.transparent_view, 7);
        sViewsWithIds.put(R.id.title_layout, 8);
        sViewsWithIds.put(R.id.music_box_layout, 9);
        sViewsWithIds.put(R.id.song_name, 10);
        sViewsWithIds.put(R.id.artist_name, 11);
        sViewsWithIds.put(R.id.empty_bg, 12);
        sViewsWithIds.put(com.mango.yinbaoplay.R.id.recycler_view, 13);
    }
    // views
    @NonNull
    private final RelativeLayout rootLayout;
    // dirty flag
    private  long mDirtyFlags = -1L;

    public AddMusicListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the array length, covering slots 0 to 13 so the highest id slot above fits.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private AddMusicListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.ImageView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (android.widget.TextView) bindings[10]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.view.View) bindings[7]
            );
        // Only the root and the five views that receive the listener have their tags cleared. The
        // id-only views keep theirs.
        this.ivBack.setTag(null);
        this.ivCover.setTag(null);
        this.ivMore.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.ivShare.setTag(null);
        this.ivSong.setTag(null);
        // Ties the root to this binding, then schedules the first pass, which applies the current,
        // initially null, listener.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits. Nothing is lost, because 0x2 by itself satisfies the
                // 0x3 mask.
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
        switch (variableId) {
        // Only id 3 is accepted, and it routes to setClickListener. Other ids return false and
        // leave the binding unchanged.
        case 3 :
            setClickListener((android.view.View.OnClickListener) variable);
            break;
        default:
            variableSet = false;
            break;
        }
        return variableSet;
    }

    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            // Only the flag update is locked. The field write above it is not.
            mDirtyFlags |= 0x1L;
        }
        // Id 3 matches the case handled in setVariable.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because there are no observed fields to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset under the lock, so changes made during this pass schedule another
            // one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = mClickListener;
        // Example: setClickListener leaves flags at 0x1, and 0x1 & 0x3 != 0, so all five image
        // views get the new listener. A second call before binding ORs 0x1 again, and only the
        // latest listener is applied.
        if ((dirtyFlags & 0x3L) != 0) {

            this.ivBack.setOnClickListener(clickListener);
            this.ivCover.setOnClickListener(clickListener);
            this.ivMore.setOnClickListener(clickListener);
            this.ivShare.setOnClickListener(clickListener);
            this.ivSong.setOnClickListener(clickListener);
        }
    }
    // dirty flag values
    /* flag mapping
        flag 0 (0x1L): clickListener
        flag 1 (0x2L): null
    flag mapping end*/
}
