/*
 * Concrete data binding for a gift broadcast view rooted in a FrameLayout; it copies a gift
 * record's sender, gift and receiver fields into the views. mapBindings collects the views into an
 * array and hands them to the parent binding. setData stores the record, sets dirty bit 1 and
 * requests a rebind. executeBindings later snapshots and clears the flags under the lock, and
 * rewrites all six bound views only if bit 1 or bit 2 was set.
 */
package com.minevo.doudou.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.minevo.doudou.R;
import com.minevo.doudou.bindadapter.ViewAdapter;
import com.minevo.doudou.common.widget.CircleImageView;
import com.minevo.xchat_android_core.noble.AllServiceGiftProtocol;

public class DialogGiftAllServiceImpl extends GiftAllServiceLevelBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;

    /**
     * Gives three view IDs fixed slots 7, 8 and 9 in the array that mapBindings fills.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bit 1 means mData changed and bit 2 means a full rebind was requested; every access is
     * synchronized on this.
     */
    private long dirtyFlags;

    @NonNull
    private final FrameLayout rootLayout;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.benefactor_container, 7);
        sparseIntArray.put(R.id.give_text, 8);
        sparseIntArray.put(R.id.receiver_container, 9);
    }

    public DialogGiftAllServiceImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // 10 is the array length, covering slot 0 for the root through slot 9.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 10, sIncludes, sViewsWithIds));
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int i, Object obj, int i2) {
        // No observable fields are tracked, so changes inside a DataBean never trigger a rebind;
        // only a new setData call does.
        return false;
    }

    private DialogGiftAllServiceImpl(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        super(bindingComponent, view, 0, (CircleImageView) objArr[1], (RelativeLayout) objArr[7], (TextView) objArr[2], (ImageView) objArr[5], (TextView) objArr[6], (ImageView) objArr[8], (CircleImageView) objArr[3], (RelativeLayout) objArr[9], (TextView) objArr[4]);
        this.dirtyFlags = -1L;
        // Clears the tags that mapBindings used to find these views, once the views are captured
        // in fields.
        this.avatarView.setTag(null);
        this.titleText.setTag(null);
        this.iconView.setTag(null);
        this.subtitleText.setTag(null);
        FrameLayout frameLayout = (FrameLayout) objArr[0];
        this.rootLayout = frameLayout;
        frameLayout.setTag(null);
        this.avatarView2.setTag(null);
        this.footerText.setTag(null);
        setRootTag(view);
        // Narrows the flags to bit 2 and schedules the first pass. With mData still null, the
        // count view shows the R.string.x text followed by 0 and the other views receive null.
        invalidateAll();
    }

    @Override // com.minevo.doudou.databinding.GiftAllServiceLevelBinding
    public void setData(@Nullable AllServiceGiftProtocol.DataBean dataBean) {
        this.mData = dataBean;
        synchronized (this) {
            // OR keeps a pending bit 2, so one pass serves both requests.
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
        String giftUrl;
        String giftCountText;
        String recvUserAvatar;
        String recvUserNick;
        String sendUserAvatar;
        // Reading and clearing under one lock means a setData that arrives during this pass sets a
        // fresh bit and gets its own pass instead of being lost.
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        int giftNum = 0;
        AllServiceGiftProtocol.DataBean dataBean = this.mData;
        // Keeps bits 1 and 2: j is 2 after construction and at least 1 after setData, so both
        // cases yield a nonzero j2 and a full update.
        long j2 = j & 3;
        if (j2 != 0) {
            if (dataBean != null) {
                giftNum = dataBean.getGiftNum();
                recvUserAvatar = dataBean.getRecvUserAvatar();
                recvUserNick = dataBean.getRecvUserNick();
                sendUserAvatar = dataBean.getSendUserAvatar();
                sendUserNick = dataBean.getSendUserNick();
                giftUrl = dataBean.getGiftUrl();
            } else {
                giftUrl = null;
                recvUserAvatar = null;
                recvUserNick = null;
                sendUserAvatar = null;
                sendUserNick = null;
            }
            // giftNum 3 gives the R.string.x text with 3 appended; a null record leaves giftNum at
            // 0.
            giftCountText = this.subtitleText.getResources().getString(R.string.x) + giftNum;
        } else {
            giftCountText = null;
            giftUrl = null;
            recvUserAvatar = null;
            recvUserNick = null;
            sendUserAvatar = null;
            sendUserNick = null;
        }
        if (j2 != 0) {
            ViewAdapter.setAvatarUrl(this.avatarView, sendUserAvatar);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, sendUserNick);
            ViewAdapter.setNomalUrl(this.iconView, giftUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, giftCountText);
            ViewAdapter.setAvatarUrl(this.avatarView2, recvUserAvatar);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.footerText, recvUserNick);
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
        // Other IDs return false without changing anything; an object of another type passed with
        // ID 5 throws ClassCastException in the cast below.
        if (5 != i) {
            return false;
        }
        setData((AllServiceGiftProtocol.DataBean) obj);
        return true;
    }
}
