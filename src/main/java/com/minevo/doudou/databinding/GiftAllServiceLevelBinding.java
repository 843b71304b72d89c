/*
 * Holds the views of the all-service gift level-one dialog layout together with the
 * AllServiceGiftProtocol.DataBean it displays. The subclass implements setData and pushes that
 * data into these views. inflate builds an instance from dialog_gift_all_service_level_one through
 * the default binding component.
 */
package com.minevo.doudou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.minevo.doudou.R;
import com.minevo.doudou.common.widget.CircleImageView;
import com.minevo.xchat_android_core.noble.AllServiceGiftProtocol;

public abstract class GiftAllServiceLevelBinding extends ViewDataBinding {

    public final CircleImageView avatarView;

    public final RelativeLayout contentLayout;

    public final TextView titleText;

    public final ImageView iconView;

    public final TextView subtitleText;

    public final ImageView closeIcon;

    public final CircleImageView avatarView2;

    public final RelativeLayout footerLayout;

    public final TextView footerText;

    /**
     * Data last passed to setData, kept for the subclass that implements it.
     */
    protected AllServiceGiftProtocol.DataBean mData;

    /**
     * Views arrive in the same order as the fields are declared and are stored unchanged.
     */
    protected GiftAllServiceLevelBinding(Object _bindingComponent, View _root, int _localFieldCount, CircleImageView avatarView, RelativeLayout contentLayout, TextView titleText, ImageView iconView, TextView subtitleText, ImageView closeIcon, CircleImageView avatarView2, RelativeLayout footerLayout, TextView footerText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarView = avatarView;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.iconView = iconView;
        this.subtitleText = subtitleText;
        this.closeIcon = closeIcon;
        this.avatarView2 = avatarView2;
        this.footerLayout = footerLayout;
        this.footerText = footerText;
    }

    public abstract void setData(AllServiceGiftProtocol.DataBean data);

    @Deprecated
    public static GiftAllServiceLevelBinding inflateInternal(LayoutInflater layoutInflater, Object root) {
        // Inflated without a parent and not attached, so the caller places the root view; the
        // result is cast to this type.
        return (GiftAllServiceLevelBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.dialog_gift_all_service_level_one, null, false, root);
    }

    public static GiftAllServiceLevelBinding inflate(LayoutInflater layoutInflater) {
        // Supplies the default binding component to inflateInternal.
        return inflateInternal(layoutInflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
