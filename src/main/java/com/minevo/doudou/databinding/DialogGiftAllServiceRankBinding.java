/*
 * Abstract data-binding holder for the dialog_gift_all_service_rank layout. It keeps the rank icon
 * and rank text views plus a bindable rank record that a subclass's setData stores and binds.
 * Create it with inflate, then call setData.
 */
package com.minevo.doudou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.minevo.doudou.R;
import com.minevo.xchat_android_core.noble.AllServiceRankProtocol;

public abstract class DialogGiftAllServiceRankBinding extends ViewDataBinding {

    @NonNull
    public final ImageView rankIcon;

    @NonNull
    public final TextView rankText;

    @Bindable
    protected AllServiceRankProtocol.DataBean mData;

    /**
     * The first view becomes rankIcon and the second rankText; the int goes to ViewDataBinding as
     * its count of locally observed fields.
     */
    protected DialogGiftAllServiceRankBinding(Object obj, View view, int i, ImageView imageView, TextView textView) {
        super(obj, view, i);
        this.rankIcon = imageView;
        this.rankText = textView;
    }

    @NonNull
    @Deprecated
    public static DialogGiftAllServiceRankBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
        // Inflates detached, with no parent and attachToParent false.
        return (DialogGiftAllServiceRankBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.dialog_gift_all_service_rank, null, false, obj);
    }

    @NonNull
    public static DialogGiftAllServiceRankBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    public abstract void setData(@Nullable AllServiceRankProtocol.DataBean dataBean);
}
