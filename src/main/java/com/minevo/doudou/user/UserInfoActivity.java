/*
 * Shows one user's profile: a header with a photo banner, nick, ID, levels, age, counts and tag
 * images, a bottom bar to follow, message or find the user's room, and three tabs of user content
 * paged by a ViewPager. onCreate reads the uid from the "userId" extra, builds the views, wires
 * clicks, starts the presenter loads for user info and follow state, and shows any cached UserInfo
 * at once. The UserInfoView overrides render what is delivered to the screen, and EventBus events
 * on the main thread refresh the header. userId is shared by loading, clicks, publish visibility
 * and the tab fragments. onNewIntent swaps it and rebuilds the tabs when Launcher reopens this
 * screen on top of itself.
 */
package com.minevo.doudou.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.appbar.AppBarLayout;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.netease.nim.uikit.impl.cache.NimUserInfoCache;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.tencent.qgame.animplayer.AnimView;
import com.minevo.doudou.R;
import com.minevo.doudou.UserProfileLauncher;
import com.minevo.doudou.avroom.activity.AVRoomActivity;
import com.minevo.doudou.base.BaseMvpActivity;
import com.minevo.doudou.common.widget.dialog.CommonDialog;
import com.minevo.doudou.common.widget.dialog.CommonPopupDialog;
import com.minevo.doudou.community.ui.ReleaseDynamicActivity;
import com.minevo.doudou.community.ui.DynamicFragment;
import com.minevo.doudou.image.ImageLoadKt;
import com.minevo.doudou.image.ImageLoader;
import com.minevo.doudou.mvp.UserCardMenus;
import com.minevo.doudou.module_hall.hall.fragment.UserHallFragment;
import com.minevo.doudou.room.adapter.FragmentListAdapter;
import com.minevo.doudou.ui.im.avtivity.NimP2PMessageActivity;
import com.minevo.doudou.ui.user.UserInfoHolder;
import com.minevo.doudou.ui.widget.Banner;
import com.minevo.doudou.ui.widget.PopupDialogButton;
import com.minevo.doudou.ui.widget.indicator.ShapeDotIndicator;
import com.minevo.doudou.ui.widget.magicindicator.MagicIndicator;
import com.minevo.doudou.ui.widget.magicindicator.MagicIndicatorHelper;
import com.minevo.doudou.ui.widget.magicindicator.navigator.common.CommonNavigator;
import com.minevo.doudou.user.adapter.PhotoBannerAdapter;
import com.minevo.doudou.user.presenter.UserInfoPresenter;
import com.minevo.doudou.user.view.UserInfoView;
import com.minevo.xchat_android_core.auth.AuthModel;
import com.minevo.xchat_android_core.im.friend.IMFriendModel;
import com.minevo.xchat_android_core.initial.InitialModel;
import com.minevo.xchat_android_core.room.bean.RoomInfo;
import com.minevo.xchat_android_core.statistic.StatUtil;
import com.minevo.xchat_android_core.user.UserModel;
import com.minevo.xchat_android_core.user.bean.UserInfo;
import com.minevo.xchat_android_core.user.bean.UserPhoto;
import com.minevo.xchat_android_library.base.binding.CreatePresenter;
import com.minevo.xchat_android_library.utils.ToastUtils;

import io.realm.RealmList;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * <p> 用户信息页面 </p>
 *
 */
@CreatePresenter(UserInfoPresenter.class)
public class UserInfoActivity extends BaseMvpActivity<UserInfoView, UserInfoPresenter>
        implements UserInfoView, View.OnClickListener, TabTitleAdapter.OnTabClickListener {

    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.iv_back)
    ImageView mBackImage;
    @BindView(R.id.iv_more)
    ImageView mMoreImage;
    @BindView(R.id.iv_edit)
    ImageView mEditImage;
    @BindView(R.id.tv_user_title)
    TextView mTitleText;
    @BindView(R.id.layout_toolbar)
    RelativeLayout mToolBarLayout;
    @BindView(R.id.layout_user_tag)
    LinearLayout mUserTagLayout;
    @BindView(R.id.iv_user_tag_official)
    TextView mUserTagOfficial;
    @BindView(R.id.iv_user_tag_new)
    ImageView mUserTagNew;
    @BindView(R.id.tv_nick)
    TextView mUserNickTV;
    @BindView(R.id.tv_id)
    TextView mUerIDTV;
    @BindView(R.id.iv_user_levename)
    ImageView mLevelExperImage;
    @BindView(R.id.iv_user_levecharm)
    ImageView mLevelCharmImage;
    @BindView(R.id.layout_bottom)
    LinearLayout mBottomViewLayout;
    @BindView(R.id.user_info_layout)
    LinearLayout mUserInfoLayout;
    @BindView(R.id.user_info_attention_layout)
    LinearLayout mUserInfoAttentionLayout;
    @BindView(R.id.user_info_fans_layout)
    LinearLayout mUserInfoFansLayout;
    @BindView(R.id.user_info_get_likes_layout)
    LinearLayout mUserInfoGetLikesLayout;
    @BindView(R.id.user_info_attention_text)
    TextView mUserInfoAttentionText;
    @BindView(R.id.user_info_fans_text)
    TextView mUserInfoFansText;
    @BindView(R.id.user_info_get_like_text)
    TextView mUserInfoGetLikesText;
    @BindView(R.id.layout_level)
    LinearLayout mLevelLayout;
    @BindView(R.id.tv_user_age)
    TextView mAgeText;
    @BindView(R.id.svga_image_view)
    SVGAImageView mSVGAImageView;
    @BindView(R.id.vap_view)
    AnimView mVapView;
    @BindView(R.id.iv_attention)
    ImageView ivAttention;
    @BindView(R.id.iv_find_him)
    TextView ivFindHim;
    @BindView(R.id.iv_message)
    ImageView ivMessage;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.tv_banner_hint)
    TextView tvBannerHint;
    @BindView(R.id.tv_user_desc)
    TextView tvUserDesc;
    @BindView(R.id.tv_friends_count)
    TextView tvFriendsCount;
    @BindView(R.id.ll_friends)
    LinearLayout llFriends;
    @BindView(R.id.ll_tags)
    LinearLayout llTags;
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.iv_publish)
    View ivPublish;

    /**
     * Uid of the profile shown; 0 when the intent has no "userId" extra. Replaced in onNewIntent.
     */
    private long userId;

    /**
     * Created in initViews; showUserInfo and updateBannerHint use it, so initViews must run before
     * either of them.
     */
    private PhotoBannerAdapter bannerAdapter;

    /**
     * Last UserInfo passed to showUserInfo; null until then, which is why the find-him click
     * checks it.
     */
    private UserInfo userInfo;

    private void initViews() {
        // 初始化指示器控件
        CommonNavigator navigator = new CommonNavigator(context);
        // Three tab titles; their order has to match the fragment order in userPages, because the
        // indicator and the pager are bound by position.
        TabTitleAdapter tabAdapter = new TabTitleAdapter(context, Arrays.asList("动态", "礼物","家族公会"));
        tabAdapter.setOnTabClickListener(this);
        navigator.setSkimOver(true);
        navigator.setTitleAlignBottom(true);
        // 10dp of padding on each side of the tab strip, converted to pixels.
        navigator.setLeftPadding(ScreenUtil.dip2px(10));
        navigator.setRightPadding(ScreenUtil.dip2px(10));
        navigator.setAdapter(tabAdapter);
        magicIndicator.setNavigator(navigator);

        // 初始化ViewPager控件
        viewPager.setOffscreenPageLimit(3);
        // The fragments are built here from the userId read in onCreate, and again in onNewIntent
        // for a new uid.
        viewPager.setAdapter(userPages());
        // Binds the indicator to the pager so that swipes move the indicator.
        MagicIndicatorHelper.bind(magicIndicator, viewPager);
        // The publish button depends on the current tab, so every page change re-runs the
        // visibility check.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // 页卡滚动时区域设置
                updatePublishVisibility();
                // 埋点统计
                if (position == 0) {
                    // Statistics events are sent only for tabs 0 and 1; selecting the third tab
                    // sends none.
                    StatUtil.onEvent("homepage_screendongtailist", "个人主页_切换为动态tab");
                } else if (position == 1) {
                    StatUtil.onEvent("homepage_screengift", "个人主页_切换为礼物tab");
                }
            }
        });

        // Selected dot is opaque white; the others are white with alpha 0x4d, about 30%.
        banner.setHintView(new ShapeDotIndicator(context, 0xffffffff, 0x4dffffff));
        bannerAdapter = new PhotoBannerAdapter(context);
        banner.setAdapter(bannerAdapter);
        banner.setPlayDelay(-1);
        // 轮播图切换时更新页码提示
        banner.getViewPager().addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Keeps the "n / total" hint in step with the swiped photo.
                updateBannerHint();
            }
        });
    }

    /**
     * Tab click from the indicator; the direct visibility update also covers a click on the tab
     * that is already selected, which fires no page change.
     */
    @Override
    public void onTabClick(int index) {
        viewPager.setCurrentItem(index);
        // setCurrentItem fires onPageSelected only when the page changes, so this call keeps the
        // button right in both cases.
        updatePublishVisibility();
    }

    /**
     * AppBarLayout reports a negative offset while collapsing; past 300 px the toolbar turns solid
     * with dark icons and a visible title. For example, -301 gives the dark style and -300 keeps
     * the transparent one. All five views are reset on every callback.
     */
    private void onAppBarOffsetChanged(AppBarLayout appBarLayout, int offset) {
        // 修改头部TitleBar的背景
        if (Math.abs(offset) > 300) {
            mTitleText.setVisibility(View.VISIBLE);
            mToolBarLayout.setBackgroundResource(R.drawable.bottom_line);
            mBackImage.setImageResource(R.drawable.ic_common_back_black);
            mMoreImage.setImageResource(R.drawable.ic_more_black);
            mEditImage.setImageResource(R.mipmap.ic_edit_black);
        } else {
            mTitleText.setVisibility(View.GONE);
            mToolBarLayout.setBackgroundResource(R.color.transparent);
            mBackImage.setImageResource(R.drawable.ic_common_back_while);
            mMoreImage.setImageResource(R.drawable.ic_more_white);
            mEditImage.setImageResource(R.mipmap.ic_edit);
        }
    }

    /**
     * Run from onCreate so that the car effect views stay hidden until playCarEffect makes one
     * visible.
     */
    private void hideMediaViews() {
        mSVGAImageView.setVisibility(View.GONE);
        mVapView.setVisibility(View.GONE);
    }

    /**
     * 请求用户个人信息
     */
    private void loadUser(long uid) {
        // Starts two separate presenter loads for the uid, user info and follow state; used by
        // onCreate and onNewIntent.
        getMvpPresenter().loadUserInfo(uid);
        // 是否关注
        getMvpPresenter().loadPraiseState(uid);
    }

    /**
     * 如果是本人，可以发布动态
     */
    private void updatePublishVisibility() {
        // The button shows only if all three hold: this is the signed-in user's own profile, the
        // cached init info allows publishing, and the first tab is current. Another user's
        // profile, or the gift tab, always hides it.
        if (AuthModel.get().getCurrentUid() == userId && InitialModel.get().getCacheInitInfo().isPyqPublishSwitch() && viewPager.getCurrentItem() == 0) {
            ivPublish.setVisibility(View.VISIBLE);
        } else {
            ivPublish.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化页面Click事件
     */
    private void bindClickListeners() {
        // Every button goes to onClick, which tells them apart by view id.
        ivFindHim.setOnClickListener(this);
        mEditImage.setOnClickListener(this);
        mMoreImage.setOnClickListener(this);
        mBackImage.setOnClickListener(this);
        ivAttention.setOnClickListener(this);
        ivMessage.setOnClickListener(this);
        ivPublish.setOnClickListener(this);

        // Appbar 滚动监听
        appBarLayout.addOnOffsetChangedListener((appBarLayout, offset) -> onAppBarOffsetChanged(appBarLayout, offset));
    }

    /**
     * 取消关注提示
     */
    private void confirmCancelAttention() {
        // The friend list is keyed by string uid. A friend is warned that unfollowing also ends
        // the friendship.
        String content = IMFriendModel.get().isMyFriend("" + userId) ?
                "取消关注将不再是好友关系，确定取消关注？" : "确定取消关注？";
        // Confirm closes the dialog, shows a progress dialog and sends an unfollow;
        // showPraiseResult closes that progress dialog.
        getDialogManager().showConfirmDialog(content, true, new CommonDialog.ActionListener() {
            @Override
            public void onConfirm() {
                getDialogManager().dismissDialog();
                getDialogManager().showProgressDialogWithMessage(context, "请稍候...");
                getMvpPresenter().praiseUser(userId, false);
            }

            @Override
            public void onCancel() {
                getDialogManager().dismissDialog();
            }
        });
    }

    private void updateBannerHint() {
        // Formats the 1-based banner position with the total count; with three images and the
        // first shown, that is 1 and 3.
        tvBannerHint.setText(getString(R.string.image_index, banner.getViewPager().getCurrentItem() + 1,
                bannerAdapter.getCount()));
    }

    /**
     * -------------------------------------以下是View继承方法-------------------------------------
     */

    /**
     * 播放座驾效果
     *
     * @param usingType 资源类型：1-SVGA 动画；2-VAP 动画
     * @param resUrl    资源地址
     */
    @Override
    public void playCarEffect(int usingType, String resUrl) {
        // Type 1 is SVGA. A running animation is left alone, so a second call does not restart it.
        if (usingType == 1) {
            if (!mSVGAImageView.isAnimating()) {
                try {
                    // The URL is parsed and decoded asynchronously; the view becomes visible only
                    // once decoding succeeds, plays once, and is hidden on error.
                    SVGAParser.Companion.shareParser()
                            .decodeFromURL(new URL(resUrl), new SVGAParser.ParseCompletion() {
                                // Success
                                @Override
                                public void onComplete(final SVGAVideoEntity videoItem) {
                                    mSVGAImageView.setVisibility(View.VISIBLE);
                                    mSVGAImageView.setLoops(1);
                                    mSVGAImageView.setImageDrawable(new SVGADrawable(videoItem));
                                    mSVGAImageView.startAnimation();
                                }

                                @Override
                                public void onError() {
                                    mSVGAImageView.setVisibility(View.GONE);
                                }
                            });
                } catch (MalformedURLException e) {
                    // A malformed URL is only logged and nothing is shown.
                    e.printStackTrace();
                }
            }
        } else if (usingType == 2) {
            // Type 2 is VAP; it is made visible before playback starts. Any other type does
            // nothing.
            mVapView.setVisibility(View.VISIBLE);
            ImageLoadKt.playAnimation(mVapView, resUrl);
        }
    }

    /**
     * 显示用户信息
     *
     * @param userInfo user info
     */
    @Override
    public void showUserInfo(UserInfo userInfo) {
        // A null argument keeps whatever is already on screen.
        if (userInfo == null) {
            return;
        }
        this.userInfo = userInfo;
        mTitleText.setText(userInfo.getNick());
        tvUserDesc.setText(userInfo.getUserDesc());

        // 头像和相册图片
        List<String> images = new ArrayList<>();
        List<Integer> auditingPositions = new ArrayList<>();
        // The avatar always comes first in the banner, so photos start at banner position 1.
        images.add(userInfo.getAvatar());
        RealmList<UserPhoto> photos = userInfo.getPrivatePhoto();
        if (photos != null) {
            int i = 0;
            for (UserPhoto photo : userInfo.getPrivatePhoto()) {
                images.add(photo.getPhotoUrl());
                if (photo.isReview()) {
                    auditingPositions.add(i);
                }
                i++;
            }
        }
        bannerAdapter.setImages(images);
        bannerAdapter.setAuditingPositions(auditingPositions);
        // The image count has just changed, so the hint is refreshed even when no page change
        // happens.
        updateBannerHint();

        // official user
        mUserTagOfficial.setVisibility(userInfo.getDefUser() == 2 ? View.VISIBLE : View.GONE);

        mUserNickTV.setText(userInfo.getNick());
        // The pretty-number icon is set or cleared explicitly, so an earlier update cannot leave a
        // stale icon.
        if (userInfo.isHasPrettyErbanNo()) {
            mUerIDTV.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_beautiful_number,
                    0, 0, 0);
        } else {
            mUerIDTV.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        // For example, ErbanNo 123456 is shown as "ID:123456".
        mUerIDTV.setText(String.format("ID:%s", userInfo.getErbanNo()));

        // 经验等级和魅力等级
        if (userInfo.getUserLevelVo() != null) {
            // Level images load only when the level data is present; otherwise the previous images
            // stay.
            ImageLoader.loadUrl(context,userInfo.getUserLevelVo().getExperUrl(),mLevelExperImage);
            ImageLoader.loadUrl(context,userInfo.getUserLevelVo().getCharmUrl(),mLevelCharmImage);
        }

        // 年龄和性别
        mAgeText.setText(String.valueOf(userInfo.getAge()));
        // Gender 1 gets the male background; every other value, 0 included, gets the female one.
        if (userInfo.getGender() == 1) {
            mAgeText.setBackgroundResource(R.drawable.ic_age_man);
        } else {
            mAgeText.setBackgroundResource(R.drawable.ic_age_woman);
        }

        //好友数量
        tvFriendsCount.setText(String.valueOf(userInfo.getFriendNum()));

        // 关注和粉丝
        mUserInfoAttentionText.setText(String.valueOf(userInfo.getFollowNum()));
        mUserInfoFansText.setText(String.valueOf(userInfo.getFansNum()));
        mUserInfoGetLikesText.setText(String.valueOf(userInfo.getLikedCount()));

        // 更新标签
        llTags.removeAllViews();
        // The new-user tag shows only for a user whose defUser is not 2, the value that marks the
        // official tag at the top.
        mUserTagNew.setVisibility(userInfo.getDefUser() != 2 && userInfo.isNewUser() ? View.VISIBLE : View.GONE);
        // Users with defUser 2 get no tag images; llTags was already emptied above.
        if (userInfo.getDefUser() != 2) {// 不是官方用户
            RealmList<String> userTagList = userInfo.getUserTagList();
            // 更新其他标签
            if (userTagList != null && userTagList.size() > 0) {
                // Tags are cleared on every update and rebuilt only when the list has entries.
                for (String userTag : userTagList) {
                    // One ImageView per tag URL: 14dp high, width wrapping the image, 3dp end
                    // margin, with adjustViewBounds keeping the image's aspect ratio.
                    ImageView userTagImg = new ImageView(context);
                    userTagImg.setTag("userTag");
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ScreenUtil.dip2px(14));
                    layoutParams.setMarginEnd(ScreenUtil.dip2px(3));
                    userTagImg.setLayoutParams(layoutParams);
                    userTagImg.setAdjustViewBounds(true);
                    llTags.addView(userTagImg);
                    ImageLoader.loadUrl(context,userTag,userTagImg);
                }
            }
        }
    }

    /**
     * 显示是否关注
     *
     * @param isPraised
     */
    @Override
    public void showPraised(boolean isPraised) {
        // Sets the layout for another user's profile: bottom bar and more button shown, edit
        // button hidden. The parents are toggled too, so each icon's label hides or shows with it.
        mBottomViewLayout.setVisibility(View.VISIBLE);
        mEditImage.setVisibility(View.GONE);
        mMoreImage.setVisibility(View.VISIBLE);
        ((View) mEditImage.getParent()).setVisibility(View.GONE); // its label goes with it
        ((View) mMoreImage.getParent()).setVisibility(View.VISIBLE);

        // The icon and the label both follow the follow state.
        ivAttention.setImageResource(isPraised ? R.drawable.icon_already_attention : R.drawable.icon_new_attention);
        ((TextView) findViewById(R.id.tv_attention_word)).setText(isPraised ? "已关注" : "关注"); // the word on the shape
    }

    @Override
    public void showLiveRoom() {
        // The user is in a room, so find-him is shown and any open dialog is closed.
        ivFindHim.setVisibility(View.VISIBLE);
        getDialogManager().dismissDialog();
    }

    @Override
    public void showNoRoom() {
        // Mirror of showLiveRoom, hiding find-him.
        ivFindHim.setVisibility(View.GONE);
        getDialogManager().dismissDialog();
    }

    @Override
    public void showPraiseResult(boolean isPraised) {
        // Closes the progress dialog opened before praiseUser, then redraws the button and toasts
        // the outcome.
        getDialogManager().dismissDialog();
        showPraised(isPraised);
        if (isPraised) {
            toast("关注成功，相互关注可成为好友哦！");
        } else {
            toast("取消关注成功");
        }
    }

    /**
     * Opposite of showPraised: own profile, so the bottom bar and more button are hidden and the
     * edit button is shown.
     */
    @Override
    public void showOwnProfile() {
        // 屏蔽[关注]、[悄悄话]按钮，改为 编辑按钮
        mBottomViewLayout.setVisibility(View.GONE);
        mEditImage.setVisibility(View.VISIBLE);
        mMoreImage.setVisibility(View.GONE);
        ((View) mEditImage.getParent()).setVisibility(View.VISIBLE);
        ((View) mMoreImage.getParent()).setVisibility(View.GONE); // its label goes with it

        // 显示发布按钮
        updatePublishVisibility();
    }

    /**
     * ------- View Click -------
     */
    @Override
    public void onClick(View view) {
        // Single click handler for all buttons wired in bindClickListeners, dispatched by view id.
        int i = view.getId();
        if (i == R.id.iv_message) {
            // 私信
            if (NimUserInfoCache.getInstance().getUserInfo(userId + "") != null) {
                // 用户信息已经在缓存中，直接弹出
                NimP2PMessageActivity.start(this, userId + "");
            } else {
                // 需要先去拉取用户数据
                NimUserInfoCache.getInstance().getUserInfoFromRemote(userId + "", new RequestCallbackWrapper<NimUserInfo>() {
                    @Override
                    public void onResult(int code, NimUserInfo user, Throwable throwable) {
                        // The chat opens only after the remote fetch succeeds; any other code only
                        // toasts a network error.
                        if (code == ResponseCode.RES_SUCCESS) {
                            NimP2PMessageActivity.start(context, userId + "");
                        } else {
                            toast("网络异常，请重试");
                        }
                    }
                });
            }
        } else if (i == R.id.iv_find_him) {
            // 房间
            RoomInfo roomInfo = getMvpPresenter().getRoomInfo();
            // Entering the room needs a room from the presenter that reports itself valid and a
            // UserInfo already shown; otherwise the user sees a not-in-room toast.
            if (roomInfo != null && roomInfo.isValid() && userInfo != null) {
                AVRoomActivity.startRoomFrom(context, roomInfo.getUid(), 2, userInfo.getNick(), userInfo.getUid());
            } else {
                ToastUtils.showToast("用户不在任何房间内");
            }
        } else if (i == R.id.iv_attention) {
            // 关注
            if (getMvpPresenter().isPraised()) {
                confirmCancelAttention();
            } else {
                getDialogManager().showProgressDialogWithMessage(context, "请稍候...");
                getMvpPresenter().praiseUser(userId, true);
            }
        } else if (i == R.id.iv_more) {
            ArrayList<PopupDialogButton> items = new ArrayList<>(2);
            items.add(UserCardMenus.createReportItem(context, "举报", userId));
            // Popup with an empty title, a report item and a cancel button.
            CommonPopupDialog dialog = new CommonPopupDialog(this, "", items, "取消", false);
            dialog.show();
            dialog.setCanceledOnTouchOutside(true);
        } else if (i == R.id.iv_back) {
            finish();
        } else if (i == R.id.iv_edit) {
            // Opens the edit screen with this profile's uid; the edit button is visible only on
            // one's own profile.
            UserProfileLauncher.openEditUserInfo(this, userId);
        } else if (i == R.id.iv_publish) {
            // Publishing is reachable only when updatePublishVisibility has shown the button.
            ReleaseDynamicActivity.start(context);
        }
    }

    /**
     * The order matters: views are bound before use, userId is read before initViews because
     * userPages needs it, and the presenter is attached before loadUser sends requests.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        // A missing extra yields uid 0, which is still loaded as is.
        userId = getIntent().getLongExtra("userId", 0);
        getMvpPresenter().attachMvpView(this);

        // 初始化
        initViews();
        // 隐藏媒体View
        hideMediaViews();
        // 初始化Click
        bindClickListeners();
        // 请求用户数据
        loadUser(userId);

        // A cached copy is shown at once while the loads started above are still running.
        UserInfo userInfo = UserModel.get().getCacheUserInfoByUid(userId);
        if (userInfo != null) {
            showUserInfo(userInfo);
        }

        StatUtil.onEvent("homepage", "个人主页");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCurrentUserInfoUpdate(UserInfo userInfo) {
        // Updates for other uids are ignored, so only this profile's header refreshes.
        if (userInfo.getUid() == userId) {
            showUserInfo(userInfo);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }

    /** The pages of userId's profile; the list order has to match the tab titles of initViews. */
    private FragmentListAdapter userPages() {
        // Each fragment is built for the current userId, so this must run after userId is set.
        return new FragmentListAdapter(getSupportFragmentManager(),
                Arrays.asList(
                        DynamicFragment.Companion.newWithUser(1, userId),
                        UserGiftFragment.newInstance(userId),
                        UserHallFragment.newInstance(userId)
                ));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // This runs when Launcher.start is called from this activity with SINGLE_TOP. The new uid
        // is reloaded into the current instance, the header and the tabs alike, and kept as its
        // intent for a recreation.
        setIntent(intent);
        // Same default of 0 as in onCreate.
        userId = intent.getLongExtra("userId", 0);
        loadUser(userId);
        // The tab fragments were built for the previous uid. Go back to the first tab, drop them
        // from the fragment manager (else the pager finds and reuses them) and give the pager new
        // ones for this uid.
        viewPager.setCurrentItem(0, false);
        // Detaches the old adapter before its fragments are removed, so the pager no longer
        // references them.
        viewPager.setAdapter(null);
        Fragment oldTab;
        // Removes fragments in the pager's container one at a time. commitNow applies each removal
        // at once, so the next findFragmentById sees it; a deferred commit would find the same
        // fragment again and the loop would not end.
        while ((oldTab = getSupportFragmentManager().findFragmentById(viewPager.getId())) != null) {
            getSupportFragmentManager().beginTransaction().remove(oldTab).commitNow();
        }
        // Fresh fragments for the new uid; with the old ones removed, the pager cannot reuse them.
        viewPager.setAdapter(userPages());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfoRefresh(UserInfoHolder userInfoHolder) {
        // Caches the holder's info and shows it; unlike onCurrentUserInfoUpdate, the uid is not
        // compared here.
        UserModel.get().saveUserInfo(userInfoHolder.getUserInfo());
        showUserInfo(userInfoHolder.getUserInfo());
    }

    /**
     * 打开这个Activity的静态类
     */
    public final static class Launcher {

        /**
         * logTag
         */
        public static final String TAG = UserInfoActivity.class.getSimpleName();

        /**
         * 打开这个Activity的入口方法
         */
        public static void start(Context context, long userId) {
            // Started from this activity, SINGLE_TOP routes the intent to onNewIntent on the
            // current instance instead of stacking a second profile screen. Started from
            // elsewhere, a new instance opens.
            Intent intent = new Intent(context, UserInfoActivity.class);
            if (context instanceof UserInfoActivity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            }
            intent.putExtra("userId", userId);
            // The "from" extra is set to 1; nothing in this class reads it.
            intent.putExtra("from", 1);
            context.startActivity(intent);
        }
    }
}
