/*
 * Concrete data binding for the three-level gift broadcast dialog. mapBindings collects 15 views
 * into an array, and the private constructor hands them to DialogGiftAllServiceLevelThreeBinding.
 * executeBindings copies a gift record's sender, message, gift image, count and receiver into
 * those views. setData sets dirty bit 1 and invalidateAll sets bit 2, and both request a rebind.
 * executeBindings snapshots and clears the flags under the lock and rewrites all seven bound views
 * whenever either bit was set.
 */
package com.minevo.doudou.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.minevo.doudou.R;
import com.minevo.doudou.bindadapter.ViewAdapter;
import com.minevo.doudou.common.widget.CircleImageView;
import com.minevo.xchat_android_core.noble.AllServiceGiftProtocol;

public class DialogGiftAllServiceLevelThreeImpl extends DialogGiftAllServiceLevelThreeBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;

    /**
     * Gives seven view IDs fixed slots 8 through 14 in the mapBindings array; slots 0 to 7 hold
     * the root and the bound views.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bit 1 marks a new mData and bit 2 a full rebind; reads and writes are synchronized on this.
     */
    private long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.gift_close, 8);
        sparseIntArray.put(R.id.line1, 9);
        sparseIntArray.put(R.id.benefactor_container, 10);
        sparseIntArray.put(R.id.give_text, 11);
        sparseIntArray.put(R.id.receiver_container, 12);
        sparseIntArray.put(R.id.line2, 13);
        sparseIntArray.put(R.id.tv_room_id, 14);
    }

    public DialogGiftAllServiceLevelThreeImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // 15 is the array length, covering slots 0 to 14.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 15, sIncludes, sViewsWithIds));
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int i, Object obj, int i2) {
        // Returning false means edits inside a DataBean are not observed; only setData schedules a
        // rebind.
        return false;
    }

    private DialogGiftAllServiceLevelThreeImpl(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // Each slot index picks the view for one parent field in that constructor's argument
        // order; for example, slot 1 becomes senderAvatar and slot 0, the root, becomes
        // rootLayout.
        super(bindingComponent, view, 0, (CircleImageView) objArr[1], (RelativeLayout) objArr[10], (TextView) objArr[2], (ImageView) objArr[8], (ImageView) objArr[5], (TextView) objArr[7], (TextView) objArr[6], (ImageView) objArr[11], (View) objArr[9], (View) objArr[13], (CircleImageView) objArr[3], (RelativeLayout) objArr[12], (TextView) objArr[4], (ConstraintLayout) objArr[0], (ImageView) objArr[14]);
        this.dirtyFlags = -1L;
        // Clears the binding tags on the seven bound views and the root after mapBindings has
        // located them.
        this.senderAvatar.setTag(null);
        this.senderNick.setTag(null);
        this.decorationLeft.setTag(null);
        this.giftMsg.setTag(null);
        this.giftCount.setTag(null);
        this.receiverAvatar.setTag(null);
        this.receiverNick.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(view);
        // Replaces the all-ones start value with bit 2 and schedules the first pass. With mData
        // still null, giftCount shows the R.string.x text followed by 0.
        invalidateAll();
    }

    @Override // com.minevo.doudou.databinding.DialogGiftAllServiceLevelThreeBinding
    public void setData(@Nullable AllServiceGiftProtocol.DataBean dataBean) {
        this.mData = dataBean;
        synchronized (this) {
            // OR keeps any pending bit 2, so one pass serves both requests.
            this.dirtyFlags |= 1;
        }
        // 5 is the same variable ID that setVariable accepts.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long j;
        String sendUserNick;
        String msg;
        String giftUrl;
        String giftCountText;
        String recvUserAvatar;
        String recvUserNick;
        String sendUserAvatar;
        // Snapshot and reset happen under one lock, so a setData racing with this pass sets a new
        // bit and triggers another pass instead of being lost.
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        AllServiceGiftProtocol.DataBean dataBean = this.mData;
        int giftNum = 0;
        // Keeps bits 1 and 2: j is 1 after setData and 2 after invalidateAll, both nonzero, so the
        // record is read and all views are updated.
        long j2 = j & 3;
        if (j2 != 0) {
            if (dataBean != null) {
                sendUserNick = dataBean.getSendUserNick();
                msg = dataBean.getMsg();
                giftNum = dataBean.getGiftNum();
                recvUserAvatar = dataBean.getRecvUserAvatar();
                recvUserNick = dataBean.getRecvUserNick();
                sendUserAvatar = dataBean.getSendUserAvatar();
                giftUrl = dataBean.getGiftUrl();
            } else {
                sendUserNick = null;
                msg = null;
                giftUrl = null;
                recvUserAvatar = null;
                recvUserNick = null;
                sendUserAvatar = null;
            }
            // giftNum 3 gives the R.string.x text with 3 appended; a null record leaves giftNum at
            // 0.
            giftCountText = this.giftCount.getResources().getString(R.string.x) + giftNum;
        } else {
            sendUserNick = null;
            msg = null;
            giftUrl = null;
            giftCountText = null;
            recvUserAvatar = null;
            recvUserNick = null;
            sendUserAvatar = null;
        }
        if (j2 != 0) {
            ViewAdapter.setAvatarUrl(this.senderAvatar, sendUserAvatar);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.senderNick, sendUserNick);
            ViewAdapter.setNomalUrl(this.decorationLeft, giftUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.giftMsg, msg);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.giftCount, giftCountText);
            ViewAdapter.setAvatarUrl(this.receiverAvatar, recvUserAvatar);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.receiverNick, recvUserNick);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int i, @Nullable Object obj) {
        // Any other ID returns false without touching the binding; an object of another type
        // passed with ID 5 throws ClassCastException in the cast.
        if (5 != i) {
            return false;
        }
        setData((AllServiceGiftProtocol.DataBean) obj);
        return true;
    }
}
