/*
 * Binds one AllServiceGiftProtocol.DataBean to the sender, gift and receiver views of a gift
 * notice whose root is a FrameLayout. setData, or setVariable with id 5, stores the bean, sets a
 * dirty bit and requests a rebind. executeBindings later snapshots and clears the dirty bits,
 * derives the display strings from the bean, and pushes them to the views through ViewAdapter and
 * TextViewBindingAdapter. The methods change mDirtyFlags only inside synchronized(this) blocks.
 */
package com.minevo.doudou.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public class GiftLightItemBinding extends DialogGiftAllServiceBinding{

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Lists views that have an id but no binding expression, together with their slots in the
        // bindings array. Slot 0 is the root, and slots 1 to 7 hold the views that receive bound
        // values.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.benefactor_container, 8);
        sViewsWithIds.put(R.id.give_text, 9);
        sViewsWithIds.put(R.id.receiver_container, 10);
        sViewsWithIds.put(R.id.gift_light_container, 11);
    }
    // views
    @NonNull
    private final FrameLayout rootLayout;

    public GiftLightItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 12-slot array. The private constructor then casts each slot and
        // hands the slots to the superclass in the order its parameters expect.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, includes, sViewsWithIds));
    }
    private GiftLightItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CircleImageView) bindings[2]
            , (LinearLayout) bindings[8]
            , (TextView) bindings[3]
            , (ImageView) bindings[6]
            , (FrameLayout) bindings[11]
            , (TextView) bindings[7]
            , (TextView) bindings[9]
            , (CircleImageView) bindings[4]
            , (LinearLayout) bindings[10]
            , (TextView) bindings[5]
            , (TextView) bindings[1]
            );
        // Clears the tags that mapBindings matched the views by, so the views' tags are free
        // again.
        this.senderAvatar.setTag(null);
        this.senderNick.setTag(null);
        this.giftImage.setTag(null);
        this.giveText.setTag(null);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.receiverAvatar.setTag(null);
        this.receiverNick.setTag(null);
        this.giftMsg.setTag(null);
        // setRootTag links this binding to the root view. invalidateAll then schedules the first
        // pass, which runs while data is still null.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with 0x2 alone. That bit lies inside the 0x3 mask that
                // executeBindings tests, so a full rebind follows.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including the all-ones value the field starts with.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 5 is the id under which this layout binds data, and setData reports the same id through
        // notifyPropertyChanged. Any other id returns false.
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
            // ORs in bit 0x1 so that a pending invalidateAll bit survives; for example, 0x2
            // becomes 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The bean is not observed field by field, so only setData and invalidateAll trigger a
        // rebind.
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the bits under the lock. A setData that arrives while the views are
        // being updated therefore sets a fresh bit and gets its own pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
            java.lang.String benefactorAvatar = null;
            int giftNum = 0;
            java.lang.String benefactorNick = null;
            java.lang.String giftName = null;
            AllServiceGiftProtocol.DataBean data = this.mData;
            java.lang.String receiverName = null;
            java.lang.String receiverNickname = null;
            java.lang.String receiverAvatar = null;
            java.lang.String giftImageGif = null;
            long roomErbanNo = 0L;

        // When data is null, every getter is skipped. The gift count and room number then render
        // as 0, and the nick and URL strings stay null.
        if ((dirtyFlags & 0x3L) != 0) {
                if (data != null) {
                    // read data.getSendUserNick()
                    benefactorNick = data.getSendUserNick();
                    // read data.getGiftNum()
                    giftNum = data.getGiftNum();
                    // read data.getRecvUserAvatar()
                    receiverAvatar = data.getRecvUserAvatar();
                    // read data.getRecvUserNick()
                    receiverName = data.getRecvUserNick();
                    // read data.getRoomErbanNo()
                    roomErbanNo = data.getRoomErbanNo();
                    // read data.getSendUserAvatar()
                    benefactorAvatar = data.getSendUserAvatar();
                    // read data.getGiftUrl()
                    giftImageGif = data.getGiftUrl();
                }


                // read (com.minevo.doudou.R.string.x) + (giftNum)
                giftName = this.giveText.getResources().getString(R.string.x) + giftNum;
                // room number wrapped between the "click to go" and "watch" texts
                java.lang.String clickGoText = this.giftMsg.getResources().getString(R.string.click_go) + roomErbanNo;
                // Despite its name, receiverNickname carries this composed message to giftMsg,
                // while receiverName carries the receiver's nick.
                receiverNickname = clickGoText + this.giftMsg.getResources().getString(R.string.circusee);
        }
        // Uses the same mask as the block above, so the views are written exactly when the strings
        // were recomputed.
        if ((dirtyFlags & 0x3L) != 0) {

            // The avatars go through ViewAdapter.setAvatarUrl, the gift picture goes through
            // ViewAdapter.setNomalUrl, and the texts go through TextViewBindingAdapter.
            ViewAdapter.setAvatarUrl(this.senderAvatar, benefactorAvatar);
            TextViewBindingAdapter.setText(this.senderNick, benefactorNick);
            ViewAdapter.setNomalUrl(this.giftImage, giftImageGif);
            // giveText shows string x followed by the count; for example, a count of 5 appends
            // "5".
            TextViewBindingAdapter.setText(this.giveText, giftName);
            ViewAdapter.setAvatarUrl(this.receiverAvatar, receiverAvatar);
            TextViewBindingAdapter.setText(this.receiverNick, receiverName);
            TextViewBindingAdapter.setText(this.giftMsg, receiverNickname);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
