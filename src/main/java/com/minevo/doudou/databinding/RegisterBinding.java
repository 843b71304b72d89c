/*
 * Fills RegisterBindingBase's fields from a 12-slot array and shares one click listener across the
 * six views in slots 1 to 6. setClickListener, or setVariable with id 3, stores the listener in
 * the inherited field clickListener, sets dirty bit 0x1 and requests a rebind; invalidateAll sets
 * bit 0x2. executeBindings takes and clears the flags under the lock, and when either bit is set
 * it attaches the stored listener to all six views. The root ConstraintLayout is kept in a private
 * field.
 */
package com.minevo.doudou.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.minevo.doudou.R;

public class RegisterBinding extends RegisterBindingBase  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each slot here must match the cast in the private constructor; for example, cb_agreement at
     * 11 becomes the CheckBox argument.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.iv_content, 7);
        sViewsWithIds.put(R.id.et_phone, 8);
        sViewsWithIds.put(R.id.et_code, 9);
        sViewsWithIds.put(R.id.et_password, 10);
        sViewsWithIds.put(R.id.cb_agreement, 11);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    public RegisterBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots, 0 to 11: the root, six unlisted listener views and five id-mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private RegisterBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 7 to 11 are passed to the base class and not touched again here. Only slots 1 to 6
        // later get the listener.
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (CheckBox) bindings[11]
            , (EditText) bindings[9]
            , (EditText) bindings[10]
            , (EditText) bindings[8]
            , (ImageButton) bindings[2]
            , (ImageView) bindings[6]
            , (ImageView) bindings[3]
            , (ImageView) bindings[7]
            , (ImageView) bindings[4]
            , (TextView) bindings[5]
            );
        // Clears tags on the six listener views and the root before setRootTag ties root to this
        // binding.
        this.tvFirstAction.setTag(null);
        this.ibAction.setTag(null);
        this.ivFirstAction.setTag(null);
        this.ivSecondAction.setTag(null);
        this.ivThirdAction.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvSecondAction.setTag(null);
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
                // Overwrites to the invalidate bit only. A pending 0x1 is dropped, but 0x2 still
                // passes the 0x3 test, so the listener is reapplied.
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
        // Any other id returns false with no change.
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
        // The field is assigned outside the lock. Only the flag update is synchronized, against
        // the read-and-clear in executeBindings.
        this.clickListener = ClickListener;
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
        // The local shadows the field name. It is read after the flags are taken, so the pass uses
        // the newest listener.
        android.view.View.OnClickListener clickListener = this.clickListener;

        // Example: setClickListener(null) sets 0x1, and 0x1 & 0x3 is 1, so all six views get a
        // null listener and clicks on them reach no handler.
        if ((dirtyFlags & 0x3L) != 0) {
            this.tvFirstAction.setOnClickListener(clickListener);
            this.ibAction.setOnClickListener(clickListener);
            this.ivFirstAction.setOnClickListener(clickListener);
            this.ivSecondAction.setOnClickListener(clickListener);
            this.ivThirdAction.setOnClickListener(clickListener);
            this.tvSecondAction.setOnClickListener(clickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
