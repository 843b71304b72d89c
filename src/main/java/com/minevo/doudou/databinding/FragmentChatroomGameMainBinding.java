/*
 * Binds a large room layout whose views are all found by id, with three plain variables and no
 * observables. Each setter stores its value, then markDirty ORs a bit, notifies the variable id
 * and asks for a rebind. executeBindings takes and clears the bits under the lock and reruns only
 * the groups they touch: the listener group, the title text, or the effect view's visibility. Each
 * group also runs on the full-rebind bit. The four stubs are wrapped in proxies and linked back to
 * this binding before the first pass.
 */
package com.minevo.doudou.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.coorchice.library.SuperTextView;
import com.minevo.doudou.R;
import com.minevo.doudou.avroom.widget.GiftV2View;
import com.minevo.xchat_android_core.room.bean.RoomInfo;
import com.opensource.svgaplayer.SVGAImageView;
import com.tencent.qgame.animplayer.AnimView;

/**
 * Concrete binding for fragment_chatroom_game_main (the room screen). The views are found by
 * id; the click listener goes to back, share, title, id row and more; roomInfo fills the title;
 * visible shows or hides the gift effect view.
 */
public class FragmentChatroomGameMainBinding extends ChatRoomGameMainBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The order of this array fixes each view's slot: ids[i] goes to slot i + 1, so
        // bottom_layout is slot 1 and tag_stub slot 27, leaving slot 0 for the root. The
        // constructor casts depend on this order.
        int[] ids = {R.id.bottom_layout, R.id.top_layout, R.id.side_layout, R.id.mic_layout, R.id.gift_layout,
                R.id.gift_view, R.id.iv_back, R.id.avatar_image, R.id.banner_image, R.id.room_more,
                R.id.ll_id, R.id.action_layout, R.id.room_title, R.id.svga_view, R.id.anim_view,
                R.id.count_text, R.id.cover_image, R.id.iv_share, R.id.time_text, R.id.svga_effect_view,
                R.id.name_text, R.id.subtitle_text, R.id.super_text, R.id.level_stub, R.id.rank_stub,
                R.id.balance_stub, R.id.tag_stub};
        for (int i = 0; i < ids.length; i++) {
            sViewsWithIds.put(ids[i], i + 1);
        }
    }

    /** 0x1 click listener, 0x2 roomInfo, 0x4 visible, 0x8 full rebind. */
    private long mDirtyFlags = -1L;

    public FragmentChatroomGameMainBinding(DataBindingComponent bindingComponent, View root) {
        // 28 slots: the root plus the 27 ids mapped above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }

    private FragmentChatroomGameMainBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields, since no observable is ever registered. Slots 24 to 27 hold view stubs,
        // which are wrapped in ViewStubProxy before being handed to the base class.
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[1], (FrameLayout) bindings[2], (FrameLayout) bindings[3]
                , (FrameLayout) bindings[4], (FrameLayout) bindings[5], (GiftV2View) bindings[6]
                , (ImageButton) bindings[7], (ImageView) bindings[8], (ImageView) bindings[9]
                , (ImageView) bindings[10], (LinearLayout) bindings[11], (LinearLayout) bindings[12]
                , (TextView) bindings[13], (SVGAImageView) bindings[14], (AnimView) bindings[15]
                , (TextView) bindings[16], (ImageView) bindings[17], (ImageView) bindings[18]
                , (TextView) bindings[19], (SVGAImageView) bindings[20], (TextView) bindings[21]
                , (TextView) bindings[22], (SuperTextView) bindings[23]
                , new ViewStubProxy((ViewStub) bindings[24]), new ViewStubProxy((ViewStub) bindings[25])
                , new ViewStubProxy((ViewStub) bindings[26]), new ViewStubProxy((ViewStub) bindings[27]));
        ((View) bindings[0]).setTag(null);
        // Linking each proxy to this binding lets a binding inflated later from that stub know its
        // containing binding.
        this.levelBinding.setContainingBinding(this);
        this.rankBinding.setContainingBinding(this);
        this.balanceBinding.setContainingBinding(this);
        this.tagBinding.setContainingBinding(this);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setClickListener(View.OnClickListener clickListener) {
        this.mClickListener = clickListener;
        markDirty(0x1L, 3);
    }

    @Override
    public void setRoomInfo(RoomInfo roomInfo) {
        this.mRoomInfo = roomInfo;
        markDirty(0x2L, 14);
    }

    @Override
    public void setVisible(Boolean visible) {
        this.mVisible = visible;
        markDirty(0x4L, 19);
    }

    /**
     * Shared by the three setters. The variable id passed here is the same id that setVariable
     * dispatches on.
     */
    private void markDirty(long flag, int variableId) {
        synchronized (this) {
            mDirtyFlags |= flag;
        }
        notifyPropertyChanged(variableId);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (3 == variableId) {
            setClickListener((View.OnClickListener) variable);
        } else if (14 == variableId) {
            setRoomInfo((RoomInfo) variable);
        } else if (19 == variableId) {
            setVisible((Boolean) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is in all three masks below, so the pass after construction sets every listener,
            // the title and the visibility.
            mDirtyFlags = 0x8L;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is ever registered, so no field change can mark anything dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0x9 is click listener plus full rebind. A null listener removes the click handlers from
        // all five views.
        if ((dirtyFlags & 0x9L) != 0) {
            View.OnClickListener listener = this.mClickListener;
            this.backButton.setOnClickListener(listener);
            this.iconImage.setOnClickListener(listener);
            this.titleText.setOnClickListener(listener);
            this.contentLayout.setOnClickListener(listener);
            this.moreImage.setOnClickListener(listener);
        }
        // 0xa is roomInfo plus full rebind. A null roomInfo sets null text, which TextView shows
        // as empty.
        if ((dirtyFlags & 0xaL) != 0) {
            this.titleText.setText(mRoomInfo == null ? null : mRoomInfo.getTitle());
        }
        // 0xc is visible plus full rebind. Example: setVisible(false) sets 0x4, so only this group
        // runs and the view becomes GONE.
        if ((dirtyFlags & 0xcL) != 0) {
            // Unset reads as shown.
            this.svgaEffectView.setVisibility(mVisible == null || mVisible ? View.VISIBLE : View.GONE);
        }
    }
}
