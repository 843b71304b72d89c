/*
 * Connects UserInfoActivity's view fields to the views of its inflated layout and later
 * disconnects them, acting as a ButterKnife Unbinder. The constructor looks up each listed
 * resource id under the given root view and writes the result straight into the activity's fields,
 * so those fields must be visible to this class from the same package. unbind() sets the same
 * fields back to null. It can run only once, because it clears the stored target and rejects a
 * second call. The constructor must therefore run before any code reads these fields, and nothing
 * should read them after unbind().
 */
package com.minevo.doudou.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.opensource.svgaplayer.SVGAImageView;
import com.tencent.qgame.animplayer.AnimView;
import com.minevo.doudou.R;
import com.minevo.doudou.ui.widget.Banner;
import com.minevo.doudou.ui.widget.magicindicator.MagicIndicator;

public class UserInfoActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity whose fields were filled. It is non-null from construction until
     * unbind(), and its null value is what marks the bindings as already cleared.
     */
    private UserInfoActivity target;

    /**
     * The activity receives the views, and view is the root searched for each id. That root must
     * already contain the inflated layout, or the first lookup fails.
     */
    public UserInfoActivity_ViewBinding(UserInfoActivity userInfoActivity, View view) {
        this.target = userInfoActivity;
        // findRequiredViewAsType finds the id under the root and casts the view to the class
        // given. If the view is absent or of another type, ButterKnife throws
        // IllegalStateException, and the quoted field text names the field in that message. The
        // constructor then stops at that line, and fields assigned before it stay set.
        userInfoActivity.mBottomViewLayout = Utils.findRequiredViewAsType(view, R.id.bottom_view_layout, "field 'mBottomViewLayout'", LinearLayout.class);
        userInfoActivity.ivAttention = Utils.findRequiredViewAsType(view, R.id.iv_attention, "field 'ivAttention'", ImageView.class);
        userInfoActivity.ivMessage = Utils.findRequiredViewAsType(view, R.id.iv_message, "field 'ivMessage'", ImageView.class);
        userInfoActivity.mUserTagLayout = Utils.findRequiredViewAsType(view, R.id.ll_user_tag, "field 'mUserTagLayout'", LinearLayout.class);
        userInfoActivity.llTags = Utils.findRequiredViewAsType(view, R.id.ll_tags, "field 'llTags'", LinearLayout.class);
        userInfoActivity.mUserTagOfficial = Utils.findRequiredViewAsType(view, R.id.tv_user_tag_official, "field 'mUserTagOfficial'", TextView.class);
        userInfoActivity.mUserTagNew = Utils.findRequiredViewAsType(view, R.id.iv_user_tag_new, "field 'mUserTagNew'", ImageView.class);
        userInfoActivity.mUserNickTV = Utils.findRequiredViewAsType(view, R.id.tv_user_nick, "field 'mUserNickTV'", TextView.class);
        userInfoActivity.mUerIDTV = Utils.findRequiredViewAsType(view, R.id.tv_id, "field 'mUerIDTV'", TextView.class);
        userInfoActivity.mLevelLayout = Utils.findRequiredViewAsType(view, R.id.ll_level, "field 'mLevelLayout'", LinearLayout.class);
        userInfoActivity.mLevelExperImage = Utils.findRequiredViewAsType(view, R.id.iv_level_exper, "field 'mLevelExperImage'", ImageView.class);
        userInfoActivity.mLevelCharmImage = Utils.findRequiredViewAsType(view, R.id.iv_level_charm, "field 'mLevelCharmImage'", ImageView.class);
        userInfoActivity.mAgeText = Utils.findRequiredViewAsType(view, R.id.tv_age, "field 'mAgeText'", TextView.class);
        userInfoActivity.mUserInfoLayout = Utils.findRequiredViewAsType(view, R.id.ll_user_info, "field 'mUserInfoLayout'", LinearLayout.class);
        userInfoActivity.mUserInfoAttentionLayout = Utils.findRequiredViewAsType(view, R.id.ll_attention, "field 'mUserInfoAttentionLayout'", LinearLayout.class);
        userInfoActivity.mUserInfoAttentionText = Utils.findRequiredViewAsType(view, R.id.tv_attention_count, "field 'mUserInfoAttentionText'", TextView.class);
        userInfoActivity.mUserInfoFansLayout = Utils.findRequiredViewAsType(view, R.id.ll_fans, "field 'mUserInfoFansLayout'", LinearLayout.class);
        userInfoActivity.mUserInfoFansText = Utils.findRequiredViewAsType(view, R.id.tv_fans_count, "field 'mUserInfoFansText'", TextView.class);
        userInfoActivity.llFriends = Utils.findRequiredViewAsType(view, R.id.ll_friends, "field 'llFriends'", LinearLayout.class);
        userInfoActivity.tvFriendsCount = Utils.findRequiredViewAsType(view, R.id.tv_friends_count, "field 'tvFriendsCount'", TextView.class);
        userInfoActivity.mUserInfoGetLikesLayout = Utils.findRequiredViewAsType(view, R.id.ll_likes, "field 'mUserInfoGetLikesLayout'", LinearLayout.class);
        userInfoActivity.mUserInfoGetLikesText = Utils.findRequiredViewAsType(view, R.id.tv_likes_count, "field 'mUserInfoGetLikesText'", TextView.class);
        // ivFindHim is bound as a TextView despite its prefix, so the element with id iv_find_him
        // in the layout must be a TextView or the type check fails.
        userInfoActivity.ivFindHim = Utils.findRequiredViewAsType(view, R.id.iv_find_him, "field 'ivFindHim'", TextView.class);
        userInfoActivity.mToolBarLayout = Utils.findRequiredViewAsType(view, R.id.rl_nav, "field 'mToolBarLayout'", RelativeLayout.class);
        userInfoActivity.mBackImage = Utils.findRequiredViewAsType(view, R.id.iv_back, "field 'mBackImage'", ImageView.class);
        userInfoActivity.mTitleText = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'mTitleText'", TextView.class);
        userInfoActivity.tvUserDesc = Utils.findRequiredViewAsType(view, R.id.tv_user_desc, "field 'tvUserDesc'", TextView.class);
        userInfoActivity.mEditImage = Utils.findRequiredViewAsType(view, R.id.iv_edit, "field 'mEditImage'", ImageView.class);
        userInfoActivity.mMoreImage = Utils.findRequiredViewAsType(view, R.id.iv_more, "field 'mMoreImage'", ImageView.class);
        userInfoActivity.banner = Utils.findRequiredViewAsType(view, R.id.banner, "field 'banner'", Banner.class);
        userInfoActivity.tvBannerHint = Utils.findRequiredViewAsType(view, R.id.tv_banner_hint, "field 'tvBannerHint'", TextView.class);
        userInfoActivity.magicIndicator = Utils.findRequiredViewAsType(view, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
        userInfoActivity.viewPager = Utils.findRequiredViewAsType(view, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        userInfoActivity.appBarLayout = Utils.findRequiredViewAsType(view, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
        // findRequiredView only checks that the view exists and does no type check, so ivPublish
        // may be any View in the layout.
        userInfoActivity.ivPublish = Utils.findRequiredView(view, R.id.iv_publish, "field 'ivPublish'");
        // An SVGAImageView and an AnimView are both bound here, so both ids must be present in the
        // layout.
        userInfoActivity.mSVGAImageView = Utils.findRequiredViewAsType(view, R.id.user_info_svga_car, "field 'mSVGAImageView'", SVGAImageView.class);
        userInfoActivity.mVapView = Utils.findRequiredViewAsType(view, R.id.user_info_vap_car, "field 'mVapView'", AnimView.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        // Copying target into a local lets the null check and the clearing below work on one
        // value.
        UserInfoActivity userInfoActivity = this.target;
        if (userInfoActivity == null) {
            // A second unbind() reaches this branch, because the first call already set target to
            // null.
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before the fields, so this binding no longer references the activity
        // once unbind() returns.
        this.target = null;
        // Each field set in the constructor is reset here. A field added to the constructor
        // without a matching reset below would keep its view after unbinding.
        userInfoActivity.mBottomViewLayout = null;
        userInfoActivity.ivAttention = null;
        userInfoActivity.ivMessage = null;
        userInfoActivity.mUserTagLayout = null;
        userInfoActivity.llTags = null;
        userInfoActivity.mUserTagOfficial = null;
        userInfoActivity.mUserTagNew = null;
        userInfoActivity.mUserNickTV = null;
        userInfoActivity.mUerIDTV = null;
        userInfoActivity.mLevelLayout = null;
        userInfoActivity.mLevelExperImage = null;
        userInfoActivity.mLevelCharmImage = null;
        userInfoActivity.mAgeText = null;
        userInfoActivity.mUserInfoLayout = null;
        userInfoActivity.mUserInfoAttentionLayout = null;
        userInfoActivity.mUserInfoAttentionText = null;
        userInfoActivity.mUserInfoFansLayout = null;
        userInfoActivity.mUserInfoFansText = null;
        userInfoActivity.llFriends = null;
        userInfoActivity.tvFriendsCount = null;
        userInfoActivity.mUserInfoGetLikesLayout = null;
        userInfoActivity.mUserInfoGetLikesText = null;
        userInfoActivity.ivFindHim = null;
        userInfoActivity.mToolBarLayout = null;
        userInfoActivity.mBackImage = null;
        userInfoActivity.mTitleText = null;
        userInfoActivity.tvUserDesc = null;
        userInfoActivity.mEditImage = null;
        userInfoActivity.mMoreImage = null;
        userInfoActivity.banner = null;
        userInfoActivity.tvBannerHint = null;
        userInfoActivity.magicIndicator = null;
        userInfoActivity.viewPager = null;
        userInfoActivity.appBarLayout = null;
        // ivPublish is cleared like the typed fields, even though it was bound without a type
        // check.
        userInfoActivity.ivPublish = null;
        userInfoActivity.mSVGAImageView = null;
        // After this last reset, any code in the activity that reads these fields gets null, so
        // such code must run only while the bindings are live.
        userInfoActivity.mVapView = null;
    }
}
