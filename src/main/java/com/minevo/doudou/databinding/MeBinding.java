/*
 * Declares the view fields and variable setters for the fragment_me layout as an abstract
 * data-binding base. The protected constructor receives every mapped view from a concrete subclass
 * and stores each one in a public final field. The subclass implements setUserInfo and
 * setClickListener, which keep their values in the protected m-prefixed fields. Callers get an
 * instance through inflate, which delegates to inflateInternal and the library inflater with the
 * default binding component. MeBindingImpl reads these fields in its binding pass to fill the
 * profile views and attach the shared listener.
 */
package com.minevo.doudou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.minevo.doudou.R;
import com.minevo.doudou.common.widget.CircleImageView;
import com.minevo.xchat_android_library.widget.DrawableCenterTextView;

public abstract class MeBinding extends ViewDataBinding {

    public final ImageView reViewImage;

    public final ImageView headWearImage;

    public final CircleImageView avatarImage;

    public final LinearLayout followLayout;

    public final LinearLayout settingLayout;

    public final LinearLayout levelLayout;

    public final TextView nickText;

    public final DrawableCenterTextView signText;

    public final TextView ageText;

    public final TextView idText;

    public final TextView followText;

    public final TextView fansText;

    public final TextView friendText;

    public final TextView walletText;

    public final TextView settingText;

    public final TextView levelText;

    public final TextView genderText;

    public final TextView copyText;

    public final TextView nickNameText;

    /**
     * Backing store for setUserInfo. MeBindingImpl reads it to fill the avatar, head wear, counts,
     * nickname, level icons and number line, and a null value leaves those views at their
     * defaults.
     */
    protected com.minevo.xchat_android_core.user.bean.UserInfo mUserInfo;

    /**
     * Backing store for setClickListener. MeBindingImpl attaches this single listener to twenty
     * views, so the receiver has to tell the views apart, for example by view id.
     */
    protected android.view.View.OnClickListener mClickListener;

    public final TextView prettyNumberText;

    public final LinearLayout levelInfoLayout;

    public final LinearLayout familySettingLayout;

    public final DrawableCenterTextView vipNameText;

    public final LinearLayout firstSettingLayout;

    public final LinearLayout walletLayout;

    public final TextView charmText;

    public abstract void setClickListener(android.view.View.OnClickListener ClickListener);
    public abstract void setUserInfo(com.minevo.xchat_android_core.user.bean.UserInfo UserInfo);

    public final TextView experText;

    public final RelativeLayout editPanel;

    public final ImageView charmImage;

    public final ImageView experImage;

    /**
     * Parameters come in a different order from the field declarations, with the image, layout and
     * text groups mixed. A subclass must pass views in this parameter order, because swapping two
     * TextView arguments still compiles but binds the wrong view to a field.
     */
    protected MeBinding(Object bindingComponent, View root, int localFieldCount
        , ImageView reViewImage
        , ImageView headWearImage
        , ImageView charmImage
        , ImageView experImage
        , CircleImageView avatarImage
        , LinearLayout followLayout
        , LinearLayout levelInfoLayout
        , LinearLayout familySettingLayout
        , LinearLayout firstSettingLayout
        , LinearLayout settingLayout
        , LinearLayout levelLayout
        , LinearLayout walletLayout
        , TextView nickText
        , DrawableCenterTextView signText
        , TextView ageText
        , TextView idText
        , TextView followText
        , TextView fansText
        , TextView friendText
        , TextView walletText
        , TextView settingText
        , TextView levelText
        , TextView genderText
        , TextView charmText
        , TextView experText
        , DrawableCenterTextView vipNameText
        , RelativeLayout editPanel
        , TextView copyText
        , TextView prettyNumberText
        , TextView nickNameText
    ) {
        // Nothing is stored before the base class is set up, since Java requires the super call to
        // come first.
        super(bindingComponent, root, localFieldCount);
        this.reViewImage = reViewImage;
        this.headWearImage = headWearImage;
        this.charmImage = charmImage;
        this.experImage = experImage;
        this.avatarImage = avatarImage;
        this.followLayout = followLayout;
        this.settingLayout = settingLayout;
        this.levelLayout = levelLayout;
        this.nickText = nickText;
        this.signText = signText;
        this.ageText = ageText;
        this.idText = idText;
        this.followText = followText;
        this.fansText = fansText;
        this.friendText = friendText;
        this.walletText = walletText;
        this.settingText = settingText;
        this.levelText = levelText;
        this.genderText = genderText;
        this.copyText = copyText;
        this.nickNameText = nickNameText;
        this.prettyNumberText = prettyNumberText;
        this.levelInfoLayout = levelInfoLayout;
        this.familySettingLayout = familySettingLayout;
        this.vipNameText = vipNameText;
        this.firstSettingLayout = firstSettingLayout;
        this.walletLayout = walletLayout;
        this.charmText = charmText;
        this.experText = experText;
        this.editPanel = editPanel;
    }

    @Deprecated
    public static MeBinding inflateInternal(LayoutInflater inflater, Object component) {
        // Inflates with a null parent and attachToParent false, so the root is not added to any
        // container. The layout resource id decides which binding class the library returns.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_me, null, false, component);
    }

    public static MeBinding inflate(LayoutInflater inflater) {
        // Uses the process-wide default DataBindingComponent, which is null unless one was
        // registered.
        return inflateInternal(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

}
