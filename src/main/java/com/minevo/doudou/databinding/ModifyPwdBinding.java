/*
 * Fills ModifyPwdBindingBase's fields from a 7-slot array and keeps the LinearLayout root in a
 * private field. The confirm button and hint text share one click listener. setClickHandler, or
 * setVariable with id 3, stores the listener and sets dirty bit 0x1; invalidateAll sets 0x2.
 * executeBindings takes and clears both bits under the lock, and if either is set it attaches the
 * current listener to btnConfirm and tvHint.
 */
package com.minevo.doudou.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.minevo.doudou.R;
import com.minevo.doudou.base.TitleBar;
import com.minevo.doudou.ui.widget.SuperEditText;

public class ModifyPwdBinding extends ModifyPwdBindingBase  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 3 to 6 come from ids. Slots 0 to 2 are the root, btnConfirm and tvHint, whose tags the
     * constructor clears.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.title_bar, 3);
        sViewsWithIds.put(R.id.ed_current_pwd, 4);
        sViewsWithIds.put(R.id.ed_pwd, 5);
        sViewsWithIds.put(R.id.ed_sure_pwd, 6);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;

    public ModifyPwdBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots, 0 to 6, which must cover every index the private constructor casts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ModifyPwdBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The three password fields and the title bar go to the base class and are not touched
        // again here. Only slots 1 and 2 get listeners.
        super(bindingComponent, root, 0
            , (Button) bindings[1]
            , (TextView) bindings[2]
            , (SuperEditText) bindings[4]
            , (SuperEditText) bindings[5]
            , (SuperEditText) bindings[6]
            , (TitleBar) bindings[3]
            );
        this.btnConfirm.setTag(null);
        this.tvHint.setTag(null);
        // The root is held here in its own private field, not passed to the base class.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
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
                // Sets only the invalidate bit, overwriting a pending 0x1 from setClickHandler.
                // The result still passes the 0x3 test, so the listener is reapplied.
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
        // Other ids return false with no change.
        if (3 == variableId) {
            setClickHandler((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setClickHandler(@Nullable android.view.View.OnClickListener ClickHandler) {
        this.mClickListener = ClickHandler;
        synchronized(this) {
            // Locked so the bit cannot be lost against the read-and-clear in executeBindings. The
            // listener field itself is written before the lock.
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
        // Read after the flags are taken, so the newest listener is used. Null removes click
        // handling from both views.
        android.view.View.OnClickListener clickHandler = mClickListener;

        // Example: invalidateAll followed by setClickHandler leaves 0x3. One pass clears it and
        // sets the listener on each view once.
        if ((dirtyFlags & 0x3L) != 0) {
            this.btnConfirm.setOnClickListener(clickHandler);
            this.tvHint.setOnClickListener(clickHandler);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
