/*
 * Holds the views of one prize list row, an image and three texts, plus the PrizeInfo they
 * display. The static inflate methods let the data binding library inflate the layout and build
 * the concrete binding, which fills the views from prizeInfo when it rebinds.
 */
package com.minevo.doudou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.minevo.doudou.R;
import com.minevo.xchat_android_core.room.box.bean.PrizeInfo;

public abstract class ListItemPriceBinding extends ViewDataBinding {
    /**
     * The bound prize; it is null until setPrizeInfo in the concrete binding stores a value, and
     * each rebind derives the image URL and both texts from it.
     */
    protected PrizeInfo prizeInfo;
    @NonNull
    public final ImageView ivPrizeImage;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvPrizeInfo;
    @NonNull
    public final TextView tvShowRate;

    protected ListItemPriceBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                   ImageView ivPrizeImage, TextView tvTitle, TextView tvPrizeInfo, TextView tvShowRate) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivPrizeImage = ivPrizeImage;
        this.tvTitle = tvTitle;
        this.tvPrizeInfo = tvPrizeInfo;
        this.tvShowRate = tvShowRate;
    }

    @NonNull
    public static ListItemPriceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateInternal(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ListItemPriceBinding inflateInternal(@NonNull LayoutInflater inflater,
                                                       @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must place getRoot() into a
        // view hierarchy itself.
        return (ListItemPriceBinding) ViewDataBinding.inflateInternal(inflater, R.layout.list_item_price, null,
                false, component);
    }
}
