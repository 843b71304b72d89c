/*
 * Declares the typed view handles and variable slots for the decoration store layout, with the
 * binding logic left to a concrete subclass. Callers get an instance from inflate, which goes
 * through inflateWithComponent and the data binding runtime to inflate
 * R.layout.activity_decoration_store without a parent. The subclass locates every view and passes
 * it to the protected constructor, which stores each one in a public final field for the life of
 * the binding. The protected m-prefixed fields hold the current variable values. Four of them have
 * abstract setters here, and the decoration item has no setter declared in this class.
 */
package com.minevo.doudou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.opensource.svgaplayer.SVGAImageView;
import com.tencent.qgame.animplayer.AnimView;
import com.minevo.doudou.R;
import com.minevo.doudou.common.widget.CircleImageView;
import com.minevo.doudou.decoration.DecorationItemViewModel;
import com.minevo.doudou.ui.widget.DMTextView;
import com.minevo.doudou.ui.widget.magicindicator.MagicIndicator;

public abstract class ActivityDecorationStoreBinding extends ViewDataBinding {
    public final CircleImageView avatar;

    public final ImageView badgeIcon;

    public final ImageView crownIcon;

    public final ImageView frameIcon;

    /**
     * Read and written only through subclasses, because this class declares no setter for it.
     */
    protected DecorationItemViewModel mDecorationItem;

    public final ImageView bubbleIcon;

    public final RelativeLayout container;

    public final SVGAImageView effectView;

    protected View.OnClickListener mClickListener;

    public final TextView nameText;

    public final TextView priceText;

    /**
     * These variables are boxed types, so each can also be null as well as a real true, false or
     * index value.
     */
    protected Boolean mSelected;

    protected Integer mSelectedIndex;

    public final TextView levelText;

    protected Boolean mLocked;

    public final TextView tagText;

    public final DMTextView descText;

    public final TextView countText;

    public final TextView timeText;

    public final TextView statusText;

    public final TextView extraText;

    public final DMTextView titleText;

    public final DMTextView subtitleText;

    public final TextView tipText;

    public final TextView footerText;

    public final AnimView animView;

    public final MagicIndicator tabIndicator;

    public final ViewPager pager;


    /**
     * Deprecated route that takes an explicit binding component. It passes a null parent and
     * attachToParent false, so the caller must add the returned root to a hierarchy itself.
     */
    @Deprecated
    public static ActivityDecorationStoreBinding inflateWithComponent(LayoutInflater inflater, Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_decoration_store, null, false, component);
    }

    /**
     * Uses whatever default component DataBindingUtil has registered, which is null if none was
     * ever set.
     */
    public static ActivityDecorationStoreBinding inflate(LayoutInflater inflater) {
        return inflateWithComponent(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Each of these setters is abstract, so what happens on a new value, including null for the
     * boxed types, is decided by the concrete subclass.
     */
    public abstract void setClickListener(View.OnClickListener clickListener);


    public abstract void setSelected(Boolean selected);

    public abstract void setSelectedIndex(Integer selectedIndex);

    public abstract void setLocked(Boolean locked);

    /**
     * The subclass calls this with views it has already found in the inflated layout.
     * localFieldCount goes unchanged to ViewDataBinding, and each view argument lands in the field
     * of the same name.
     */
    protected ActivityDecorationStoreBinding(Object component, View root, int localFieldCount, CircleImageView avatar, ImageView badgeIcon, ImageView crownIcon, ImageView frameIcon, ImageView bubbleIcon, RelativeLayout container, SVGAImageView effectView, TextView nameText, TextView priceText, TextView levelText, TextView tagText, DMTextView descText, TextView countText, TextView timeText, TextView statusText, TextView extraText, DMTextView titleText, DMTextView subtitleText, TextView tipText, TextView footerText, AnimView animView, MagicIndicator tabIndicator, ViewPager pager) {
        super(component, root, localFieldCount);
        this.avatar = avatar;
        this.badgeIcon = badgeIcon;
        this.crownIcon = crownIcon;
        this.frameIcon = frameIcon;
        this.bubbleIcon = bubbleIcon;
        this.container = container;
        this.effectView = effectView;
        this.nameText = nameText;
        this.priceText = priceText;
        this.levelText = levelText;
        this.tagText = tagText;
        this.descText = descText;
        this.countText = countText;
        this.timeText = timeText;
        this.statusText = statusText;
        this.extraText = extraText;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.tipText = tipText;
        this.footerText = footerText;
        this.animView = animView;
        this.tabIndicator = tabIndicator;
        this.pager = pager;
    }
}
