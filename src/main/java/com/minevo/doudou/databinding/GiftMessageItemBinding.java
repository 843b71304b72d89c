/*
 * Binds one AllServiceGiftProtocol.DataBean to a gift message row whose root is a LinearLayout.
 * The row shows sender and receiver avatars and nicks, the gift image, a gift-count label and the
 * bean's message text. setData, or setVariable with id 5, stores the bean, marks it dirty and
 * requests a rebind. executeBindings then takes and clears the dirty bits under the object's lock
 * and writes every view in one pass.
 */
package com.minevo.doudou.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.minevo.doudou.R;
import com.minevo.doudou.bindadapter.ViewAdapter;
import com.minevo.doudou.common.widget.CircleImageView;
import com.minevo.xchat_android_core.noble.AllServiceGiftProtocol;

public class GiftMessageItemBinding extends DialogGiftAllServiceLevelTwoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps the four id-only views, including tv_room_id, to slots 8 to 11. No value is ever
        // bound to these four views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.benefactor_container, 8);
        sViewsWithIds.put(R.id.give_text, 9);
        sViewsWithIds.put(R.id.receiver_container, 10);
        sViewsWithIds.put(R.id.tv_room_id, 11);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;

    public GiftMessageItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots are used: slot 0 for the root, 1 to 7 for bound views, and 8 to 11 for the
        // id-only views listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, includes, sViewsWithIds));
    }
    private GiftMessageItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CircleImageView) bindings[1]
            , (RelativeLayout) bindings[8]
            , (TextView) bindings[2]
            , (ImageView) bindings[5]
            , (TextView) bindings[6]
            , (ImageView) bindings[9]
            , (CircleImageView) bindings[3]
            , (RelativeLayout) bindings[10]
            , (TextView) bindings[4]
            , (TextView) bindings[7]
            , (TextView) bindings[11]
            );
        // Clears the tags that mapBindings matched the views by.
        this.senderAvatar.setTag(null);
        this.senderNick.setTag(null);
        this.giftImage.setTag(null);
        this.giftName.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.receiverAvatar.setTag(null);
        this.receiverNick.setTag(null);
        this.giftCount.setTag(null);
        // The first pass scheduled here runs with data still null.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any pending bits with 0x2, which is enough for executeBindings' 0x3
                // test to rebind everything.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit counts, so the initial all-ones value also reports pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 5 is the only variable this layout accepts; any other id returns false without
        // changing state.
        if (5 == variableId) {
            setData((AllServiceGiftProtocol.DataBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable AllServiceGiftProtocol.DataBean data) {
        this.mData = data;
        synchronized(this) {
            // ORs bit 0x1 into the flags instead of assigning it, so an earlier invalidateAll bit
            // is kept (0x2 becomes 0x3).
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is tracked, so a change inside the bean does not refresh the row
        // until setData is called again.
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the bits together means a concurrent setData either lands before the
        // snapshot or sets a new bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
            java.lang.String benefactorAvatar = null;
            int giftNum = 0;
            java.lang.String giftName = null;
            java.lang.String receiverNick = null;
            java.lang.String receiverNum = null;
            java.lang.String receiverAvatar = null;
            java.lang.String giftImage = null;
            java.lang.String benefactorNick = null;
            AllServiceGiftProtocol.DataBean data = this.mData;

        // With data null, giftNum stays 0 and the string variables stay null, so the labels and
        // images are set from those defaults.
        if ((dirtyFlags & 0x3L) != 0) {
                if (data != null) {
                    // read data.getGiftNum()
                    giftNum = data.getGiftNum();
                    // read data.getRecvUserAvatar()
                    receiverAvatar = data.getRecvUserAvatar();
                    // read data.getRecvUserNick()
                    receiverNick = data.getRecvUserNick();
                    // read data.getSendUserAvatar()
                    benefactorAvatar = data.getSendUserAvatar();
                    // read data.getSendUserNick()
                    benefactorNick = data.getSendUserNick();
                    // read data.getMsg()
                    receiverNum = data.getMsg();
                    // read data.getGiftUrl()
                    giftImage = data.getGiftUrl();
                }


                // read (com.minevo.doudou.R.string.x) + (giftNum)
                giftName = this.giftName.getResources().getString(R.string.x) + giftNum;
        }
        // Recomputation and view writes share the 0x3 mask, so the views are never written with
        // stale defaults alone.
        if ((dirtyFlags & 0x3L) != 0) {

            ViewAdapter.setAvatarUrl(this.senderAvatar, benefactorAvatar);
            TextViewBindingAdapter.setText(this.senderNick, benefactorNick);
            ViewAdapter.setNomalUrl(this.giftImage, giftImage);
            // The label is string x followed by the count; for example, a count of 2 appends "2".
            TextViewBindingAdapter.setText(this.giftName, giftName);
            ViewAdapter.setAvatarUrl(this.receiverAvatar, receiverAvatar);
            TextViewBindingAdapter.setText(this.receiverNick, receiverNick);
            // giftCount receives getMsg through the variable receiverNum, not a number.
            TextViewBindingAdapter.setText(this.giftCount, receiverNum);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
