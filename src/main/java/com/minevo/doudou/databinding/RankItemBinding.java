/*
 * Shows the message of one AllServiceRankProtocol.DataBean in the rank text view. setData stores
 * the bean in the inherited mData, sets dirty bit 0x1 and queues a rebind, while invalidateAll
 * sets 0x2. When either bit is set, executeBindings takes and clears the flags under the lock and
 * reads getMessage() if the bean is non-null. It then writes that result, or null, to the text
 * view. The background image is found by id but not bound.
 */
package com.minevo.doudou.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.minevo.doudou.R;
import com.minevo.xchat_android_core.noble.AllServiceRankProtocol;

public class RankItemBinding extends DialogGiftAllServiceRankBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only slot 2 comes from an id. Slot 1 is found by its binding tag, and slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    private final ConstraintLayout rootLayout;

    private long mDirtyFlags;

    static {
        sViewsWithIds.put(com.minevo.doudou.R.id.iv_bg, 2);
    }

    public RankItemBinding(DataBindingComponent android2, View root) {
        // Three slots: the root, the rank text and the background image.
        this(android2, root, ViewDataBinding.mapBindings(android2, root, 3, sIncludes, sViewsWithIds));
    }

    private RankItemBinding(DataBindingComponent android2, View root, Object[] bindings) {
        super(android2, root, 0
                , (ImageView) bindings[2]
                , (TextView) bindings[1]
        );
        mDirtyFlags = -1L;
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        rankText.setTag(null);
        setRootTag(root);
        // Sets the full-refresh bit so the first pass writes the text even before setData is
        // called.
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
        // 4: binding id of the data variable
        if (4 == variableId) {
            // A value of another type throws ClassCastException. Null is allowed and clears the
            // text on the next pass.
            setData((AllServiceRankProtocol.DataBean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setData(@Nullable AllServiceRankProtocol.DataBean data) {
        this.mData = data;
        synchronized (this) {
            // The OR keeps any pending full-refresh bit.
            mDirtyFlags |= 1L;
        }
        // Notifies property callbacks with variable id 4, the same id that setVariable checks.
        notifyPropertyChanged(4);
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
        java.lang.String dataMessage = null;
        // Read once into a local so the whole pass uses one bean, even if setData runs meanwhile.
        com.minevo.xchat_android_core.noble.AllServiceRankProtocol.DataBean data = this.mData;

        if ((dirtyFlags & 0x3L) != 0) {


            // A null bean leaves dataMessage null, so the text view receives null instead of a
            // stale message. Example: setData(null) makes the flags 1, 1 & 3 != 0, and null is
            // written.
            if (data != null) {
                // read data.message
                dataMessage = data.getMessage();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // TextViewBindingAdapter.setText skips the write when the new text equals the current
            // text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rankText, dataMessage);
        }
    }
}
