/*
 * Abstract holder for item_my_head_wear. It exposes seven view references: the preview image,
 * selection icon, root container, name and expiry labels, info row and bottom divider. It also
 * keeps a protected headWearInfo that the concrete binding fills and reads in its binding pass.
 * The constructor only forwards the component, root and local field count to ViewDataBinding and
 * stores the views. inflate builds the layout unattached and returns the binding that
 * inflateInternal maps to that layout, cast to this type.
 */
package com.minevo.doudou.databinding;

import android.view.View;

import com.minevo.doudou.R;

public abstract class ItemMyHeadWearBindingBase extends androidx.databinding.ViewDataBinding {
    @androidx.annotation.NonNull
    public final android.widget.ImageView previewImage;
    @androidx.annotation.NonNull
    public final android.widget.ImageView selectIcon;
    @androidx.annotation.NonNull
    public final android.widget.RelativeLayout container;
    @androidx.annotation.NonNull
    public final android.widget.TextView nameText;
    @androidx.annotation.NonNull
    public final android.widget.TextView expireText;
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout infoLayout;
    @androidx.annotation.NonNull
    public final android.view.View bottomLine;
    /**
     * Assigned by the subclass's setHeadWearInfo. Null is allowed and renders default values.
     */
    protected com.minevo.xchat_android_core.decoration.headwear.bean.HeadWearInfo headWearInfo;

    protected ItemMyHeadWearBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView previewImage
        , android.widget.ImageView selectIcon
        , android.widget.RelativeLayout container
        , android.widget.TextView nameText
        , android.widget.TextView expireText
        , android.widget.LinearLayout infoLayout
        , android.view.View bottomLine
        ) {
        // The local field count goes to ViewDataBinding, which uses it to size its tracking of
        // observable fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.previewImage = previewImage;
        this.selectIcon = selectIcon;
        this.container = container;
        this.nameText = nameText;
        this.expireText = expireText;
        this.infoLayout = infoLayout;
        this.bottomLine = bottomLine;
    }
    @androidx.annotation.NonNull
    public static ItemMyHeadWearBindingBase inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        // Delegates with DataBindingUtil's default component, so both overloads end in the same
        // inflateInternal call.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @androidx.annotation.NonNull
    public static ItemMyHeadWearBindingBase inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable Object bindingComponent) {
        // With parent null and attachToRoot false, the caller must add the returned root to a
        // container.
        return (ItemMyHeadWearBindingBase)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.item_my_head_wear, null, false, bindingComponent);
    }
}
