/*
 * Concrete binding for the add-info screen. It maps the inflated tree into a 9-slot array, passes
 * the typed views to the parent constructor, and applies one shared click listener to five of
 * them. Its only mutable state is mDirtyFlags, a bit set guarded by synchronized(this). Bit 0x1
 * marks a new listener and bit 0x2 marks a full invalidation. setClickListener and invalidateAll
 * set bits and request a rebind. executeBindings later takes and clears the bits in one locked
 * step, then reapplies the listener if either bit was set.
 */
package com.minevo.doudou.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.minevo.doudou.R;

public class AddInfoBindingImpl extends AddInfoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found only by id sit at fixed slots 6 to 8 of the bindings array. Slots 0 to 5
        // hold the root and the five views that get the listener, which mapBindings locates
        // without these ids.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 6);
        sViewsWithIds.put(R.id.tv_nick, 7);
        sViewsWithIds.put(R.id.edt_code, 8);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;
    // dirty flag
    private  long mDirtyFlags = -1L;

    public AddInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the length of the bindings array, covering slots 0 through 8.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private AddInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.minevo.doudou.common.widget.CircleImageView) bindings[1]
            , (android.widget.EditText) bindings[8]
            , (com.coorchice.library.SuperTextView) bindings[5]
            , (com.minevo.doudou.home.weight.CenterRadioButton) bindings[3]
            , (com.minevo.doudou.home.weight.CenterRadioButton) bindings[4]
            , (com.minevo.doudou.base.TitleBar) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.EditText) bindings[7]
            );
        // Clears the tag on the root and on the five views resolved without an id. The id-only
        // views at slots 6 to 8 are left alone.
        this.avatarImage.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.superTextView.setTag(null);
        this.radioButtonMale.setTag(null);
        this.radioButtonFemale.setTag(null);
        this.textView.setTag(null);
        // Links the root to this binding, then schedules the first pass, which applies the
        // still-null listener once.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending 0x1 is dropped. The listener is still
                // reapplied because 0x2 alone passes the 0x3 mask in executeBindings.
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
        // Id 3 is the same id setClickListener passes to notifyPropertyChanged. Any other id
        // returns false and changes nothing. A value that is not an OnClickListener fails the cast
        // with ClassCastException.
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
        // The field is written outside the lock, and only the flag update is synchronized.
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers are notified before the rebind is requested, so they already see the new
        // mClickListener.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound (the local field count is 0), so no field change ever
        // marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing in one locked step means a setter running during this pass sets
            // fresh bits that trigger a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = mClickListener;
        // The 0x3 mask covers both bits. Right after construction the flags are 0x2, and 0x2 & 0x3
        // = 2, so the listener is applied. With flags 0 no view is touched. A null listener is
        // applied as-is.
        if ((dirtyFlags & 0x3L) != 0) {

            this.avatarImage.setOnClickListener(clickListener);
            this.superTextView.setOnClickListener(clickListener);
            this.radioButtonMale.setOnClickListener(clickListener);
            this.radioButtonFemale.setOnClickListener(clickListener);
            this.textView.setOnClickListener(clickListener);
        }
    }
    // dirty flag values
    /* flag mapping
        flag 0 (0x1L): clickListener
        flag 1 (0x2L): null
    flag mapping end*/
}
