/*
 * Abstract holder for the item_my_bg layout. It exposes the background image, the selected, check
 * and lock icons, the CardView and a plain background view. It also keeps a protected BgInfo for
 * subclasses to render. The constructor receives the views already resolved. The static inflate
 * pair builds the layout with no parent and casts the result of ViewDataBinding.inflateInternal to
 * this type.
 */
package com.minevo.doudou.databinding;

import android.view.View;

import com.minevo.doudou.R;

public abstract class ItemMyBgBinding extends androidx.databinding.ViewDataBinding {
    @androidx.annotation.NonNull
    public final android.widget.ImageView bgImage;
    @androidx.annotation.NonNull
    public final android.widget.ImageView selectedIcon;
    @androidx.annotation.NonNull
    public final android.widget.ImageView checkIcon;
    @androidx.annotation.NonNull
    public final androidx.cardview.widget.CardView cardView;
    @androidx.annotation.NonNull
    public final android.widget.ImageView lockIcon;
    @androidx.annotation.NonNull
    public final android.view.View bgView;
    /**
     * There is no setter here; a subclass assigns this field and reads it during its binding pass.
     */
    protected com.minevo.xchat_android_core.decoration.backgroud.bean.BgInfo bgInfo;

    protected ItemMyBgBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView bgImage
        , android.widget.ImageView selectedIcon
        , android.widget.ImageView checkIcon
        , androidx.cardview.widget.CardView cardView
        , android.widget.ImageView lockIcon
        , android.view.View bgView
        ) {
        // The local field count goes to ViewDataBinding, which uses it to size its tracking of
        // observable fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.bgImage = bgImage;
        this.selectedIcon = selectedIcon;
        this.checkIcon = checkIcon;
        this.cardView = cardView;
        this.lockIcon = lockIcon;
        this.bgView = bgView;
    }
    @androidx.annotation.NonNull
    public static ItemMyBgBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        // Uses the default component, so this overload and the deprecated one end in the same
        // inflateInternal call.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @androidx.annotation.NonNull
    public static ItemMyBgBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable Object bindingComponent) {
        // With parent null and attach false, the returned root is unattached and gets no layout
        // params from a container.
        return (ItemMyBgBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.item_my_bg, null, false, bindingComponent);
    }
}
