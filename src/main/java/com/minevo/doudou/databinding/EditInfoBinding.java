/*
 * Wires a root LinearLayout and 22 child views, found by id, into the view fields of
 * ActivityRoomSettingBinding; there are no layout variables to bind. The public constructor asks
 * ViewDataBinding.mapBindings to fill a 23-slot array: slot 0 is the root and slots 1 to 22 are
 * the ids in sViewsWithIds. The private constructor casts each slot to the type its superclass
 * parameter expects. The only state is mDirtyFlags: invalidateAll sets it and requests a rebind,
 * executeBindings clears it, and hasPendingBindings reports whether it is nonzero.
 */
package com.minevo.doudou.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.donkingliang.labels.LabelsView;
import com.minevo.doudou.R;
import com.minevo.doudou.base.TitleBar;

public class EditInfoBinding extends ActivityRoomSettingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array mapBindings fills. Each slot number must match
     * the index the private constructor reads, or the cast there fails or a field gets the wrong
     * view.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.name_text, 2);
        sViewsWithIds.put(R.id.name_edit, 3);
        sViewsWithIds.put(R.id.pwd_text, 4);
        sViewsWithIds.put(R.id.pwd_edit, 5);
        sViewsWithIds.put(R.id.topic_text, 6);
        sViewsWithIds.put(R.id.topic_edit, 7);
        sViewsWithIds.put(R.id.rl_play_type, 8);
        sViewsWithIds.put(R.id.play_type_text, 9);
        sViewsWithIds.put(R.id.tv_play_type, 10);
        sViewsWithIds.put(R.id.label_layout, 11);
        sViewsWithIds.put(R.id.labels_text, 12);
        sViewsWithIds.put(R.id.labels_view, 13);
        sViewsWithIds.put(R.id.manager_layout, 14);
        sViewsWithIds.put(R.id.black_layout, 15);
        sViewsWithIds.put(R.id.audio_layout, 16);
        sViewsWithIds.put(R.id.switch_audio, 17);
        sViewsWithIds.put(R.id.gift_layout, 18);
        sViewsWithIds.put(R.id.switch_gift, 19);
        sViewsWithIds.put(R.id.leave_layout, 20);
        sViewsWithIds.put(R.id.switch_leave, 21);
        sViewsWithIds.put(R.id.tv_save, 22);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;

    public EditInfoBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 is the slot count: the root at 0 plus the 22 ids above. It has to grow if an id with
        // a higher slot is added.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private EditInfoBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observable local fields, which is why onFieldChange handles none.
        // The casts follow the superclass parameter order, not slot order, so slot 16 comes first.
        super(bindingComponent, root, 0
            , (RelativeLayout) bindings[16]
            , (RelativeLayout) bindings[15]
            , (RelativeLayout) bindings[18]
            , (LinearLayout) bindings[11]
            , (TextView) bindings[12]
            , (LabelsView) bindings[13]
            , (RelativeLayout) bindings[20]
            , (RelativeLayout) bindings[14]
            , (EditText) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[9]
            , (EditText) bindings[5]
            , (TextView) bindings[4]
            , (RelativeLayout) bindings[8]
            , (Switch) bindings[17]
            , (Switch) bindings[19]
            , (Switch) bindings[21]
            , (TitleBar) bindings[1]
            , (TextView) bindings[7]
            , (TextView) bindings[6]
            , (TextView) bindings[10]
            , (TextView) bindings[22]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root view's plain tag; setRootTag then links root back to this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first executeBindings pass.
        invalidateAll();
    }

    /**
     * True from construction, because mDirtyFlags starts with every bit set. It turns false only
     * after executeBindings has cleared it.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
                return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs: 0x1 is the single flag this binding uses, so any
                // nonzero value just means a pass is pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * No observable fields are registered (count 0 in the constructor), so a change is never
     * handled.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Stores nothing and returns true for every variableId without reading variable.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Only resets the dirty flags: with no variables and no expressions, there is nothing to push
     * onto the views.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
