/*
 * Abstract data-binding holder for the dialog_gift_all_service_level_two layout. It keeps final
 * references to the sender, gift, badge, name and receiver views plus the bindable mData gift
 * record. A subclass implements setData to write the record into those views. Callers create it
 * through inflate and then pass a record with setData.
 */
package com.minevo.doudou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.minevo.doudou.R;
import com.minevo.doudou.common.widget.CircleImageView;
import com.minevo.xchat_android_core.noble.AllServiceGiftProtocol;

public abstract class DialogGiftAllServiceLevelTwoBinding extends ViewDataBinding {

    @NonNull
    public final RelativeLayout benefactorContainer;

    @NonNull
    public final TextView giftCount;

    @NonNull
    public final ImageView giftBadge;

    @NonNull
    public final ImageView giftImage;

    @NonNull
    public final TextView giftMsg;

    @NonNull
    public final TextView giftName;

    /**
     * Protected so the implementing subclass can store the record passed to setData; the setter
     * accepts null.
     */
    @Bindable
    protected AllServiceGiftProtocol.DataBean mData;

    @NonNull
    public final RelativeLayout receiverContainer;

    @NonNull
    public final TextView receiverNick;

    @NonNull
    public final CircleImageView receiverAvatar;

    @NonNull
    public final TextView senderNick;

    @NonNull
    public final CircleImageView senderAvatar;

    /**
     * Argument order differs from declaration order: the first view becomes senderAvatar, the
     * fourth giftImage, and the last three receiverNick, giftCount and giftName, so a subclass
     * must pass views in exactly that sequence. The int goes to ViewDataBinding as its count of
     * locally observed fields.
     */
    protected DialogGiftAllServiceLevelTwoBinding(Object obj, View view, int i, CircleImageView circleImageView, RelativeLayout relativeLayout, TextView textView, ImageView imageView, TextView textView2, ImageView imageView2, CircleImageView circleImageView2, RelativeLayout relativeLayout2, TextView textView3, TextView textView4, TextView textView5) {
        super(obj, view, i);
        this.senderAvatar = circleImageView;
        this.benefactorContainer = relativeLayout;
        this.senderNick = textView;
        this.giftImage = imageView;
        this.giftMsg = textView2;
        this.giftBadge = imageView2;
        this.receiverAvatar = circleImageView2;
        this.receiverContainer = relativeLayout2;
        this.receiverNick = textView3;
        this.giftCount = textView4;
        this.giftName = textView5;
    }

    @NonNull
    @Deprecated
    public static DialogGiftAllServiceLevelTwoBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
        // Inflates with no parent and attachToParent false, so the root comes back detached for
        // the caller to add.
        return (DialogGiftAllServiceLevelTwoBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.dialog_gift_all_service_level_two, null, false, obj);
    }

    @NonNull
    public static DialogGiftAllServiceLevelTwoBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    public abstract void setData(@Nullable AllServiceGiftProtocol.DataBean dataBean);
}
