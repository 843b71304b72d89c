/*
 * Abstract data binding for R.layout.item_room_theme that exposes an avatar image plus title and
 * badge text views. It holds the current BgInfo variable for the concrete subclass. Instances come
 * from inflate, which uses the default binding component and no parent.
 */
package com.minevo.doudou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.minevo.doudou.R;
import com.minevo.doudou.common.widget.CircleImageView;
import com.minevo.xchat_android_core.decoration.backgroud.bean.BgInfo;

public abstract class RoomThemeItemBinding extends ViewDataBinding {
    public final CircleImageView avatar;

    /**
     * Null until setBgInfo runs. The subclass then treats the row as having no icon or name and
     * label type 0.
     */
    protected BgInfo mBgInfo;

    public final TextView title;

    public final TextView badge;


    @Deprecated
    public static RoomThemeItemBinding inflateWithComponent(LayoutInflater inflater, Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_room_theme, null, false, component);
    }

    public static RoomThemeItemBinding inflate(LayoutInflater inflater) {
        return inflateWithComponent(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    protected RoomThemeItemBinding(Object component, View root, int localFieldCount, CircleImageView avatar, TextView title, TextView badge) {
        super(component, root, localFieldCount);
        this.avatar = avatar;
        this.title = title;
        this.badge = badge;
    }
}
