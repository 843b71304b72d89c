/*
 * Wires one click listener onto four text views of a layout. The constructor maps eight view
 * slots, passes them to the InviteFriendActivityBinding constructor, clears their binding tags and
 * marks everything dirty. setClickListener, or setVariable with id 3, stores the listener and
 * raises bit 0x1, while invalidateAll sets bit 0x2. executeBindings reads and clears the flags
 * under the lock, then attaches the listener to the four views if either bit was set.
 */
package com.minevo.doudou.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.minevo.doudou.R;

public class ChatRoomGameMainBindingImpl extends InviteFriendActivityBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps views that have an id but no binding expression to their index in the mapBindings
     * array, after slot 0 for the root and slots 1 to 4 for the bound text views.
     */
    private static final android.util.SparseIntArray viewsWithIds = new android.util.SparseIntArray();
    static {
        viewsWithIds.put(R.id.title_bar, 5);
        viewsWithIds.put(R.id.tv_cancel, 6);

        viewsWithIds.put(R.id.ll, 7);
    }

    private long dirtyFlags = -1L;
    private final android.widget.LinearLayout rootLayout;

    public ChatRoomGameMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includes, viewsWithIds));
    }

    private ChatRoomGameMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindingObjects) {
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindingObjects[7]
                , (com.minevo.doudou.base.TitleBar) bindingObjects[5]
                , (android.widget.TextView) bindingObjects[6]
                , (android.widget.TextView) bindingObjects[3]
                , (android.widget.TextView) bindingObjects[4]
                , (android.widget.TextView) bindingObjects[1]
                , (android.widget.TextView) bindingObjects[2]
        );
        // Clearing each tag removes the binding marker the layout placed on the view once mapping
        // is done.
        this.inviteCodeText.setTag(null);
        this.inviteRewardText.setTag(null);
        this.inviteButtonText.setTag(null);
        this.inviteTipText.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindingObjects[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which still selects every binding because
                // executeBindings tests 0x3.
                dirtyFlags = 0x2L;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        // No observable fields are tracked, since localFieldCount is 0, so a field change never
        // triggers a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Any other id returns false, so the caller can tell the variable does not belong to this
        // layout.
        if (3 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }



    @Override
    public void setClickListener(android.view.View.OnClickListener ClickListener) {
        this.clickListener2 = ClickListener;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags in one locked step means a setter that runs later in
            // this method sets its bit again and triggers another pass, so no update is lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = clickListener2;

        // Mask 0x3 covers both a new listener (0x1) and a full invalidation (0x2). A null listener
        // is passed straight through.
        if ((dirtyFlags & 0x3L) != 0) {

                this.inviteCodeText.setOnClickListener(clickListener);
                this.inviteRewardText.setOnClickListener(clickListener);
                this.inviteButtonText.setOnClickListener(clickListener);
                this.inviteTipText.setOnClickListener(clickListener);
        }
    }
}
