/*
 * Abstract holder for the item_head_wear layout. It exposes the preview image, price row, root
 * container and limit label, plus a protected headWearInfo that subclasses bind. inflate builds
 * the view with no parent and lets data binding choose the concrete binding mapped to this layout.
 * The result is cast back to this type.
 */
package com.minevo.doudou.databinding;

import android.view.View;

import com.minevo.doudou.R;

public abstract class ItemHeadWearBinding extends androidx.databinding.ViewDataBinding {
    @androidx.annotation.NonNull
    public final android.widget.ImageView previewImage;
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout priceLayout;
    @androidx.annotation.NonNull
    public final android.widget.RelativeLayout container;
    @androidx.annotation.NonNull
    public final android.widget.TextView limitText;
    protected com.minevo.xchat_android_core.decoration.headwear.bean.HeadWearInfo headWearInfo;

    protected ItemHeadWearBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView previewImage
        , android.widget.LinearLayout priceLayout
        , android.widget.RelativeLayout container
        , android.widget.TextView limitText
        ) {
        // The local field count goes to ViewDataBinding, which uses it to size its tracking of
        // observable fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.previewImage = previewImage;
        this.priceLayout = priceLayout;
        this.container = container;
        this.limitText = limitText;
    }
    @androidx.annotation.NonNull
    public static ItemHeadWearBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        // Delegates with DataBindingUtil's default component, so both overloads end in the same
        // inflateInternal call.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @androidx.annotation.NonNull
    public static ItemHeadWearBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable Object bindingComponent) {
        // Passes no parent and attachToParent false, so the caller must attach the returned root
        // itself.
        return (ItemHeadWearBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.item_head_wear, null, false, bindingComponent);
    }
}
