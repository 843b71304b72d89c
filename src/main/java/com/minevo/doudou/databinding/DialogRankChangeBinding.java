/*
 * Binds the rank-change dialog layout to a data-binding object with one variable, notice, and four
 * child views found by id. The public constructor maps the root into an array of five slots. Slot
 * 0 is the root layout and slots 1 to 4 follow the id table in the static block. The private
 * constructor hands those slots to the base class and calls invalidateAll. executeBindings writes
 * nothing to the views and only clears the dirty flags, so hasPendingBindings turns false after a
 * rebind.
 */
package com.minevo.doudou.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.minevo.doudou.R;

public class DialogRankChangeBinding extends DialogRankChangeBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    /**
     * Starts with every bit set, so the binding reports pending work before anything else runs;
     * the constructor's invalidateAll then replaces it with 0x2.
     */
    private long mDirtyFlags = -1L;

    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public DialogRankChangeBinding(DataBindingComponent bindingComponent, View root) {
        // The count 5 is the root plus the four ids registered in the static block.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (DialogRankChangeBinding.this) {
            mDirtyFlags = 0L;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 8 is the only variable accepted; any other id returns false so the caller can tell
        // this layout has no such variable.
        if (8 == variableId) {
            // The cast throws ClassCastException if the value is not a Boolean; null passes
            // through the cast.
            setNotice((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    public void setNotice(@Nullable java.lang.Boolean Notice) {
        mNotice = Notice;
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each value is a slot index in the bindings array the private constructor reads, for
        // example tv_message lands in slot 2 and is cast to TextView.
        sViewsWithIds.put(R.id.iv_bg, 1);
        sViewsWithIds.put(R.id.tv_message, 2);
        sViewsWithIds.put(R.id.iv_close, 3);
        sViewsWithIds.put(R.id.cb_notice, 4);
    }

    private DialogRankChangeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag the mapping step read from the root layout, then setRootTag records this
        // binding on the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
