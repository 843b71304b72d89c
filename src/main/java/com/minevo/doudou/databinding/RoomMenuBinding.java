/*
 * Concrete binding for a room menu layout with no variables or observed fields. The public
 * constructor maps the root's views into an eight-slot array, and the private one casts those
 * slots into the superclass's view fields. A single dirty flag tracks whether a rebind is pending,
 * and executeBindings only clears that flag, since there is nothing to bind.
 */
package com.minevo.doudou.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.minevo.doudou.R;

public class RoomMenuBinding extends DialogRoomMoreBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view ID to its slot in the array that mapBindings fills; slot 0 is left for the
     * root, so the IDs use slots 1 to 7.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
      sViewsWithIds = new SparseIntArray();
      sViewsWithIds.put(R.id.ll_menu, 1);
      sViewsWithIds.put(R.id.tv_theme, 2);
      sViewsWithIds.put(R.id.tv_remote_mute, 3);
      sViewsWithIds.put(R.id.tv_wait_queue_mic, 4);
      sViewsWithIds.put(R.id.tv_time, 5);
      sViewsWithIds.put(R.id.tv_gift_value, 6);
      sViewsWithIds.put(com.mango.yinbaoplay.R.id.recyclerView, 7);
    }

    /**
     * -1L sets every bit, so hasPendingBindings reports true until the first executeBindings;
     * every read and write takes the lock on this.
     */
    private long dirtyFlags = -1L;

    public RoomMenuBinding(DataBindingComponent bindingComponent, View root) {
      // The count of 8 is one slot for the root plus the seven mapped IDs.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private RoomMenuBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Slots go to the superclass in its parameter order, not slot order; for example,
      // bindings[7], the list, comes third. The 0 is the local field count, since no observable
      // fields are watched.
      super(bindingComponent, root, 0
          , (android.widget.FrameLayout) bindings[0]
          , (android.widget.LinearLayout) bindings[1]
          , (androidx.recyclerview.widget.RecyclerView) bindings[7]
          , (android.widget.TextView) bindings[6]
          , (android.widget.TextView) bindings[3]
          , (android.widget.TextView) bindings[2]
          , (android.widget.TextView) bindings[5]
          , (android.widget.TextView) bindings[4]
          );
      this.mainLayout.setTag(null);
      setRootTag(root);
        // Marks the binding dirty and schedules a rebind right after setup.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so no change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

}
