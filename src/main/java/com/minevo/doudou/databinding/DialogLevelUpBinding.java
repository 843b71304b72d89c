package com.minevo.doudou.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.minevo.doudou.R;

/**
 * Base data-binding class for dialog_level_up: the content layout, the close button, the
 * rotating light behind the badge, the title and subtitle, and the light variable (level look
 * when true, charm look when false); LevelUpBinding does the binding work.
 */
public abstract class DialogLevelUpBinding extends ViewDataBinding {

    public final RelativeLayout contentLayout;
    public final ImageView closeView;
    /** The rotating light; its drawable follows light. */
    public final ImageView container;
    public final TextView tvSubtitle;
    public final TextView tvTitle;

    @Nullable
    protected Boolean light;

    protected DialogLevelUpBinding(Object component, View root, int localFieldCount,
                                   RelativeLayout contentLayout, ImageView closeView, ImageView container,
                                   TextView tvSubtitle, TextView tvTitle) {
        super(component, root, localFieldCount);
        this.contentLayout = contentLayout;
        this.closeView = closeView;
        this.container = container;
        this.tvSubtitle = tvSubtitle;
        this.tvTitle = tvTitle;
    }

    public abstract void setLight(@Nullable Boolean light);

    @Nullable
    public Boolean getLight() {
        return light;
    }

    public static DialogLevelUpBinding inflate(android.view.LayoutInflater inflater) {
        return (DialogLevelUpBinding) inflateInternal(inflater, R.layout.dialog_level_up, null, false,
                androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
