/*
 * Abstract data-binding holder for the dialog_gift_all_service layout. It keeps final references
 * to the sender, gift and receiver views plus the bindable mData gift record. A subclass
 * implements setData to write that record into the views. Callers create an instance through
 * inflate and then pass it a record with setData.
 */
package com.minevo.doudou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.minevo.doudou.R;
import com.minevo.doudou.common.widget.CircleImageView;
import com.minevo.xchat_android_core.noble.AllServiceGiftProtocol;

public abstract class DialogGiftAllServiceBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout benefactorContainer;

    @NonNull
    public final FrameLayout giftCountContainer;

    @NonNull
    public final ImageView giftImage;

    /**
     * Protected so the implementing subclass can store the record it receives in setData; the
     * setter accepts null.
     */
    @Bindable
    protected AllServiceGiftProtocol.DataBean mData;

    @NonNull
    public final TextView giftCount;

    @NonNull
    public final TextView giftMsg;

    @NonNull
    public final TextView giveText;

    @NonNull
    public final CircleImageView receiverAvatar;

    @NonNull
    public final LinearLayout receiverContainer;

    @NonNull
    public final TextView receiverNick;

    @NonNull
    public final CircleImageView senderAvatar;

    @NonNull
    public final TextView senderNick;

    /**
     * Fields are assigned by argument position, which differs from declaration order: the first
     * view becomes senderAvatar, the fourth giftImage and the last receiverNick, so a subclass
     * must pass views in exactly this sequence. The int is forwarded to ViewDataBinding as its
     * count of locally observed fields.
     */
    protected DialogGiftAllServiceBinding(Object obj, View view, int i, CircleImageView circleImageView, LinearLayout linearLayout, TextView textView, ImageView imageView, FrameLayout frameLayout, TextView textView2, TextView textView3, CircleImageView circleImageView2, LinearLayout linearLayout2, TextView textView4, TextView textView5) {
        super(obj, view, i);
        this.senderAvatar = circleImageView;
        this.benefactorContainer = linearLayout;
        this.senderNick = textView;
        this.giftImage = imageView;
        this.giftCountContainer = frameLayout;
        this.giftMsg = textView2;
        this.giftCount = textView3;
        this.receiverAvatar = circleImageView2;
        this.receiverContainer = linearLayout2;
        this.giveText = textView4;
        this.receiverNick = textView5;
    }

    @NonNull
    @Deprecated
    public static DialogGiftAllServiceBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
        // Inflates with no parent and attachToParent false, so the returned root is detached and
        // the caller must add it to a container.
        return (DialogGiftAllServiceBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.dialog_gift_all_service, null, false, obj);
    }

    @NonNull
    public static DialogGiftAllServiceBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    public abstract void setData(@Nullable AllServiceGiftProtocol.DataBean dataBean);
}
