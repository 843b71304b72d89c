/*
 * Binds the chat room layout. It maps six view ids into slots, builds the parent's fields from
 * them, and wraps the offline ViewStub in a ViewStubProxy linked back to this binding. The layout
 * has no variables, so a rebind only clears mDirtyFlags. Once the stub has been inflated into its
 * own binding, a rebind also runs that nested binding's pending work.
 */
package com.minevo.doudou.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.minevo.doudou.R;

public class ActivityChatRoomBindingImpl extends ActivityChatRoomBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.room_bg, 1);
        sViewsWithIds.put(R.id.svga_image_view_bg, 2);
        sViewsWithIds.put(R.id.tv_tip, 3);
        sViewsWithIds.put(R.id.main_container, 4);
        sViewsWithIds.put(R.id.vs_room_offline, 5);
        sViewsWithIds.put(R.id.pk_start_svga, 6);
    }
    // views
    private final android.widget.RelativeLayout rootLayout;
    private long mDirtyFlags = -1L;

    public ActivityChatRoomBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Seven slots: the root at 0 and the ids at 1–6.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityChatRoomBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[4]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[5])
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Links the proxy to this binding so that, when the stub inflates, the proxy can build the
        // nested binding with this binding's component.
        vsRoomOffline.setContainingBinding(this);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Every id is reported as set, and nothing is stored.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // the offline stub's layout is bound only once it has been inflated
        if (vsRoomOffline.getBinding() != null) {
            // executeBindingsOn runs the nested binding's pending work now, so it is applied in
            // the same pass as this one.
            ViewDataBinding.executeBindingsOn(vsRoomOffline.getBinding());
        }
    }
}
