/*
 * Base for the data binding of the dialog_user_info layout. It keeps final references to the
 * dialog's views and declares two bound values, a click listener and a UserInfo, whose setters
 * concrete subclasses implement. inflate picks the default binding component, and inflateInternal
 * inflates the layout detached from any parent.
 */
package com.minevo.doudou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.coorchice.library.SuperTextView;
import com.google.android.flexbox.FlexboxLayout;
import com.minevo.doudou.R;
import com.minevo.doudou.common.widget.CircleImageView;
import com.minevo.xchat_android_core.user.bean.UserInfo;

public abstract class DialogUserInfoBinding extends ViewDataBinding {

    public final TextView titleText;
    public final CircleImageView avatarImage;
    public final TextView nameText;
    public final ImageButton backButton;
    public final TextView ageText;
    public final RelativeLayout headerLayout;
    public final FrameLayout levelFrame;
    public final FlexboxLayout tagsLayout;
    public final LinearLayout infoLayout;
    public final ImageView genderIcon;
    public final ImageView starIcon;
    public final ImageView vipIcon;
    public final ImageView closeIcon;
    public final ImageView coverIcon;
    /**
     * A plain View, typed no further than View, so only generic View calls apply to it.
     */
    public final View divider;
    public final LinearLayout followLayout;
    public final LinearLayout chatLayout;
    public final ImageView experImage;
    public final ConstraintLayout rootLayout;
    public final TextView idText;
    public final SuperTextView followButton;
    public final TextView fansText;
    public final SuperTextView chatButton;
    public final TextView followingText;

    /**
     * Protected slot subclasses can read; nothing in this class assigns it.
     */
    protected View.OnClickListener mClickListener;

    /**
     * User shown by the dialog, held for subclasses; this class never sets or reads it.
     */
    protected UserInfo mUserInfo;

    /**
     * viewCount goes to ViewDataBinding as its local field count, the number of observable values
     * the binding watches, not the number of views. The views follow in parameter order, and each
     * lands in its same-named field.
     */
    protected DialogUserInfoBinding(Object component, View view, int viewCount, TextView titleText, CircleImageView avatarImage, TextView nameText, ImageButton backButton, TextView ageText, RelativeLayout headerLayout, FrameLayout levelFrame, FlexboxLayout tagsLayout, LinearLayout infoLayout, ImageView genderIcon, ImageView starIcon, ImageView vipIcon, ImageView closeIcon, ImageView coverIcon, View divider, LinearLayout followLayout, LinearLayout chatLayout, ImageView experImage, ConstraintLayout rootLayout, TextView idText, SuperTextView followButton, TextView fansText, SuperTextView chatButton, TextView followingText) {
        super(component, view, viewCount);
        this.titleText = titleText;
        this.avatarImage = avatarImage;
        this.nameText = nameText;
        this.backButton = backButton;
        this.ageText = ageText;
        this.headerLayout = headerLayout;
        this.levelFrame = levelFrame;
        this.tagsLayout = tagsLayout;
        this.infoLayout = infoLayout;
        this.genderIcon = genderIcon;
        this.starIcon = starIcon;
        this.vipIcon = vipIcon;
        this.closeIcon = closeIcon;
        this.coverIcon = coverIcon;
        this.divider = divider;
        this.followLayout = followLayout;
        this.chatLayout = chatLayout;
        this.experImage = experImage;
        this.rootLayout = rootLayout;
        this.idText = idText;
        this.followButton = followButton;
        this.fansText = fansText;
        this.chatButton = chatButton;
        this.followingText = followingText;
    }

    public abstract void setClickListener(View.OnClickListener clickListener);

    /**
     * Abstract: the subclass decides how the user's data reaches the views and when it rebinds.
     */
    public abstract void setUserInfo(UserInfo userInfo);

    @Deprecated
    public static DialogUserInfoBinding inflateInternal(LayoutInflater inflater, Object component) {
        // Inflates dialog_user_info with no parent and without attaching, so the caller must place
        // the root view.
        return  inflateInternal(inflater,  R.layout.dialog_user_info, null, false, component);
    }

    public static DialogUserInfoBinding inflate(LayoutInflater inflater) {
        // Falls back to the default binding component, which is null unless one was registered
        // through DataBindingUtil.
        return inflateInternal(inflater, DataBindingUtil.getDefaultComponent());
    }
}
