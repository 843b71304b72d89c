/*
 * Abstract data-binding holder for the dialog_gift_all_service_level_three layout, whose root is a
 * ConstraintLayout. It keeps final references to the sender, gift, receiver, divider and close
 * views plus the bindable mData record. DialogGiftAllServiceLevelThreeImpl supplies the views
 * through the constructor and implements setData, which stores mData and schedules a rebind that
 * copies the record into the views. Obtain an instance with inflate, then call setData.
 */
package com.minevo.doudou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.minevo.doudou.R;
import com.minevo.doudou.common.widget.CircleImageView;
import com.minevo.xchat_android_core.noble.AllServiceGiftProtocol;

public abstract class DialogGiftAllServiceLevelThreeBinding extends ViewDataBinding {

    @NonNull
    public final RelativeLayout benefactorContainer;

    @NonNull
    public final ImageView decorationLeft;

    @NonNull
    public final TextView giftCount;

    @NonNull
    public final ImageView giftBadge;

    @NonNull
    public final ImageView giftClose;

    @NonNull
    public final ImageView giftImage;

    @NonNull
    public final TextView giftMsg;

    @NonNull
    public final View line1;

    @NonNull
    public final View line2;

    /**
     * Protected so DialogGiftAllServiceLevelThreeImpl can store the record in setData and read it
     * while binding; null is accepted.
     */
    @Bindable
    protected AllServiceGiftProtocol.DataBean mData;

    @NonNull
    public final CircleImageView receiverAvatar;

    @NonNull
    public final RelativeLayout receiverContainer;

    @NonNull
    public final TextView receiverNick;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final CircleImageView senderAvatar;

    @NonNull
    public final TextView senderNick;

    /**
     * Views are assigned by argument position, not declaration order: the first becomes
     * senderAvatar, the fourteenth rootLayout and the fifteenth giftClose.
     * DialogGiftAllServiceLevelThreeImpl fills them from mapBindings slots in this order. The int
     * is ViewDataBinding's count of locally observed fields, and that subclass passes 0.
     */
    protected DialogGiftAllServiceLevelThreeBinding(Object obj, View view, int i, CircleImageView circleImageView, RelativeLayout relativeLayout, TextView textView, ImageView imageView, ImageView imageView2, TextView textView2, TextView textView3, ImageView imageView3, View view2, View view3, CircleImageView circleImageView2, RelativeLayout relativeLayout2, TextView textView4, ConstraintLayout constraintLayout, ImageView imageView4) {
        super(obj, view, i);
        this.senderAvatar = circleImageView;
        this.benefactorContainer = relativeLayout;
        this.senderNick = textView;
        this.giftImage = imageView;
        this.decorationLeft = imageView2;
        this.giftMsg = textView2;
        this.giftCount = textView3;
        this.giftBadge = imageView3;
        this.line1 = view2;
        this.line2 = view3;
        this.receiverAvatar = circleImageView2;
        this.receiverContainer = relativeLayout2;
        this.receiverNick = textView4;
        this.rootLayout = constraintLayout;
        this.giftClose = imageView4;
    }

    @NonNull
    @Deprecated
    public static DialogGiftAllServiceLevelThreeBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
        // No parent is given and attachToParent is false, so the returned root is detached and
        // must be added by the caller.
        return (DialogGiftAllServiceLevelThreeBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.dialog_gift_all_service_level_three, null, false, obj);
    }

    @NonNull
    public static DialogGiftAllServiceLevelThreeBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    public abstract void setData(@Nullable AllServiceGiftProtocol.DataBean dataBean);
}
