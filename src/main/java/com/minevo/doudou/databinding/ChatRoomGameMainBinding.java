/*
 * Declares the view fields and variable setters for the fragment_chatroom_game_main layout as an
 * abstract data-binding base. A concrete subclass maps the inflated views and passes each one to
 * the protected constructor, which stores it in a public final field. The subclass also implements
 * the three abstract setters that feed the layout's RoomInfo, click listener and visibility
 * variables. Callers get an instance through inflate, which delegates to inflateInternal and the
 * library inflater with the default binding component. The protected m-prefixed fields hold the
 * variable values for the subclass to read when it rebinds.
 */
package com.minevo.doudou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.coorchice.library.SuperTextView;
import com.opensource.svgaplayer.SVGAImageView;
import com.tencent.qgame.animplayer.AnimView;
import com.minevo.doudou.R;
import com.minevo.doudou.avroom.widget.GiftV2View;

public abstract class ChatRoomGameMainBinding extends ViewDataBinding {

    public final FrameLayout bottomLayout;

    public final ImageButton backButton;

    public final ImageView avatarImage;

    public final ImageView bannerImage;

    public final LinearLayout contentLayout;

    public final LinearLayout actionLayout;

    public final TextView titleText;

    public final SVGAImageView svgaView;

    public final AnimView animView;

    public final ImageView coverImage;

    public final ImageView iconImage;

    public final SVGAImageView svgaEffectView;

    public final TextView countText;

    public final TextView timeText;

    public final SuperTextView superText;

    public final FrameLayout topLayout;

    public final FrameLayout sideLayout;

    public final FrameLayout micLayout;

    public final FrameLayout giftLayout;

    public final GiftV2View giftView;

    /**
     * Backing store for setClickListener; it stays null until a listener is set.
     */
    protected android.view.View.OnClickListener mClickListener;

    protected com.minevo.xchat_android_core.room.bean.RoomInfo mRoomInfo;

    /**
     * Each ViewStubProxy wraps a stub that is inflated only on demand, so it has no inflated view
     * or binding until then.
     */
    public final ViewStubProxy levelBinding;

    public final ViewStubProxy rankBinding;

    public final TextView nameText;

    public final TextView subtitleText;

    public final ImageView moreImage;

    public final ViewStubProxy balanceBinding;

    public final ViewStubProxy tagBinding;

    /**
     * A boxed Boolean, so it can be null as well as true or false until setVisible is first
     * called.
     */
    protected java.lang.Boolean mVisible;

    public abstract void setRoomInfo(com.minevo.xchat_android_core.room.bean.RoomInfo RoomInfo);



    public abstract void setClickListener(android.view.View.OnClickListener ClickListener);
    public abstract void setVisible(java.lang.Boolean Visible);

    /**
     * Parameters come in a different order from the field declarations. A subclass must pass views
     * in this parameter order, because swapping two arguments of the same type, such as two
     * FrameLayouts or TextViews, still compiles but wires the wrong view to a field.
     */
    protected ChatRoomGameMainBinding(Object bindingComponent, View root, int localFieldCount
        , FrameLayout bottomLayout
        , FrameLayout topLayout
        , FrameLayout sideLayout
        , FrameLayout micLayout
        , FrameLayout giftLayout
        , GiftV2View giftView
        , ImageButton backButton
        , ImageView avatarImage
        , ImageView bannerImage
        , ImageView moreImage
        , LinearLayout contentLayout
        , LinearLayout actionLayout
        , TextView titleText
        , SVGAImageView svgaView
        , AnimView animView
        , TextView countText
        , ImageView coverImage
        , ImageView iconImage
        , TextView timeText
        , SVGAImageView svgaEffectView
        , TextView nameText
        , TextView subtitleText
        , SuperTextView superText
        , ViewStubProxy levelBinding
        , ViewStubProxy rankBinding
        , ViewStubProxy balanceBinding
        , ViewStubProxy tagBinding
    ) {
        super(bindingComponent, root, localFieldCount);
        this.bottomLayout = bottomLayout;
        this.backButton = backButton;
        this.avatarImage = avatarImage;
        this.bannerImage = bannerImage;
        this.contentLayout = contentLayout;
        this.actionLayout = actionLayout;
        this.titleText = titleText;
        this.svgaView = svgaView;
        this.animView = animView;
        this.coverImage = coverImage;
        this.iconImage = iconImage;
        this.svgaEffectView = svgaEffectView;
        this.countText = countText;
        this.timeText = timeText;
        this.superText = superText;
        this.topLayout = topLayout;
        this.sideLayout = sideLayout;
        this.micLayout = micLayout;
        this.giftLayout = giftLayout;
        this.giftView = giftView;
        this.levelBinding = levelBinding;
        this.rankBinding = rankBinding;
        this.nameText = nameText;
        this.subtitleText = subtitleText;
        this.moreImage = moreImage;
        this.balanceBinding = balanceBinding;
        this.tagBinding = tagBinding;
    }

    @Deprecated
    public static ChatRoomGameMainBinding inflateInternal(LayoutInflater inflater, Object component) {
        // Inflates with a null parent and attachToParent false, so the root is not added to any
        // container. The layout resource id decides which binding class the library returns.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_chatroom_game_main, null, false, component);
    }

    public static ChatRoomGameMainBinding inflate(LayoutInflater inflater) {
        // Uses the process-wide default DataBindingComponent, which is null unless one was
        // registered.
        return inflateInternal(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

}
