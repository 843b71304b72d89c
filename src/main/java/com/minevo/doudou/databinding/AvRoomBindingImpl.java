/*
 * Concrete data binding for the room layout. Its only variable is a click listener shared by ten
 * views. Construction maps the inflated hierarchy into a 27-slot array: slot 0 is the root,
 * sViewsWithIds places views 11 to 26 by resource ID, and slots 1 to 10 hold the remaining bound
 * views. mDirtyFlags records what changed: setClickListener sets bit 1 and invalidateAll sets bit
 * 2. executeBindings takes and clears those bits under the object's lock before applying them. The
 * music player stub is wrapped in a ViewStubProxy, and its inner binding is executed on every pass
 * once it exists.
 */
package com.minevo.doudou.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.minevo.doudou.R;

public class AvRoomBindingImpl extends AvRoomGameBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps resource IDs to slots in the bindings array, for example R.id.ll_top to slot 11.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_top, 11);
        sViewsWithIds.put(R.id.micro_view, 12);
        sViewsWithIds.put(R.id.layout_pk_mode, 13);
        sViewsWithIds.put(R.id.clan_pk_view, 14);
        sViewsWithIds.put(R.id.message_view, 15);
        sViewsWithIds.put(R.id.svga_box_critical, 16);
        sViewsWithIds.put(R.id.tv_dating_next, 17);
        sViewsWithIds.put(R.id.fl_speedy_message, 18);
        sViewsWithIds.put(R.id.rv_speedy_message, 19);
        sViewsWithIds.put(R.id.iv_close_speedy_message, 20);
        sViewsWithIds.put(R.id.bottom_view, 21);
        sViewsWithIds.put(R.id.banner_activities, 22);
        sViewsWithIds.put(R.id.banner_box, 23);
        sViewsWithIds.put(R.id.input_layout, 24);
        sViewsWithIds.put(R.id.input_edit, 25);
        sViewsWithIds.put(R.id.vs_music_player, 26);
    }

    private final RelativeLayout rootLayout;
    /**
     * Starts with every bit set, but the constructor's invalidateAll overwrites it with 2 before
     * any binding pass.
     */
    private long mDirtyFlags = -1L;

    public AvRoomBindingImpl(DataBindingComponent component, View root) {
        // 27 is the array size, giving one slot for each index from 0 to 26.
        this(component, root, mapBindings(component, root, 27, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are copied and cleared under the lock. A setter that runs during this pass
        // therefore sets its bit again for the next pass instead of losing it.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        View.OnClickListener clickListener = mClickListener;

        // Mask 3 covers bit 1 and bit 2. After construction the flags are 2, and 2 & 3 is nonzero,
        // so the listener, still null at that point, is applied to all ten views.
        if ((dirtyFlags & 3L) != 0) {

            this.giftIcon.setOnClickListener(clickListener);
            this.titleText.setOnClickListener(clickListener);
            this.primaryButton.setOnClickListener(clickListener);
            this.ballText.setOnClickListener(clickListener);
            this.avatarIcon.setOnClickListener(clickListener);
            this.micIcon.setOnClickListener(clickListener);
            this.timeText.setOnClickListener(clickListener);
            this.giftText.setOnClickListener(clickListener);
            this.finishPkText.setOnClickListener(clickListener);
            this.countText.setOnClickListener(clickListener);
        }
        // Null until the stub is inflated. After that, the inner binding runs on every pass, even
        // when no bit was set.
        if (dataHolder.getBinding() != null) {
            executeBindingsOn(dataHolder.getBinding());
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
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (3 == variableId) {
            setClickListener((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The views receive the new listener only in the next executeBindings pass, not here.
     */
    @Override
    public void setClickListener(View.OnClickListener clickListener) {
        this.mClickListener = clickListener;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    /**
     * Casts each slot to the type the superclass expects. Slot 26 is wrapped in a ViewStubProxy so
     * the stub can be inflated later.
     */
    private AvRoomBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0
            , (com.minevo.doudou.ui.widget.Banner) bindings[22]
            , (com.minevo.doudou.ui.widget.Banner) bindings[23]
            , (com.minevo.doudou.avroom.widget.BottomView) bindings[21]
            , (ImageView) bindings[9]
            , (com.minevo.doudou.avroom.widget.ClanPKView) bindings[14]
            , (android.widget.FrameLayout) bindings[18]
            , (android.widget.EditText) bindings[25]
            , (android.widget.RelativeLayout) bindings[24]
            , (TextView) bindings[10]
            , (ImageView) bindings[20]
            , (com.coorchice.library.SuperTextView) bindings[2]
            , (com.coorchice.library.SuperTextView) bindings[1]
            , (ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[13]
            , (LinearLayout) bindings[11]
            , (com.minevo.doudou.avroom.widget.MessageView) bindings[15]
            , (com.minevo.doudou.avroom.widget.MicroView) bindings[12]
            , (ImageView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[19]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[16]
            , (com.coorchice.library.SuperTextView) bindings[17]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            , new ViewStubProxy((ViewStub) bindings[26])
            );
        // Clears the tag on the root and on each listener view once mapBindings has built the
        // array.
        this.giftIcon.setTag(null);
        this.titleText.setTag(null);
        this.primaryButton.setTag(null);
        this.ballText.setTag(null);
        this.avatarIcon.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.micIcon.setTag(null);
        this.timeText.setTag(null);
        this.giftText.setTag(null);
        this.finishPkText.setTag(null);
        this.countText.setTag(null);
        // Lets the stub's binding, once inflated, refer back to this binding as its container.
        dataHolder.setContainingBinding(this);
        setRootTag(root);
        // Schedules the first binding pass with the flags set to 2.
        invalidateAll();

    }
}
