/*
 * Shows the signed-in user's own profile page and sends each tapped entry to its screen. initiate
 * paints the cached user from UserUtils at once. Every onResume then refetches the user and their
 * hall/clan membership, with both streams tied to the fragment lifecycle. Fetched user data goes
 * into currentUser and the data binding, and the age/gender badge is redrawn from it; the
 * hall/clan result only switches which entries are visible. Profile changes posted on the EventBus
 * also refresh the page, but only between onCreate and onDestroy, while the fragment is
 * registered.
 */
package com.minevo.doudou.home.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.minevo.doudou.UserProfileLauncher;
import com.minevo.doudou.databinding.MeBinding;
import com.minevo.doudou.R;
import com.minevo.doudou.base.BaseBindingFragment;
import com.minevo.doudou.decoration.view.DecorationStoreActivity;
import com.minevo.doudou.module_hall.hall.activity.ClanRankActivity;
import com.minevo.doudou.module_hall.hall.activity.ModuleClanActivity;
import com.minevo.doudou.module_hall.hall.activity.ModuleHallActivity;
import com.minevo.doudou.pay.activity.ChargeActivity;
import com.minevo.doudou.teen.TeenModeCloseActivity;
import com.minevo.doudou.teen.TeenModeOpenActivity;
import com.minevo.doudou.ui.im.avtivity.FriendListActivity;
import com.minevo.doudou.ui.relation.AttentionListActivity;
import com.minevo.doudou.ui.relation.FansListActivity;
import com.minevo.doudou.ui.webview.CommonWebViewActivity;
import com.minevo.xchat_android_core.UriProvider;
import com.minevo.xchat_android_core.UserUtils;
import com.minevo.xchat_android_core.auth.AuthModel;
import com.minevo.xchat_android_core.module_hall.hall.HallModel;
import com.minevo.xchat_android_core.module_hall.hall.bean.ClanAndHallInfo;
import com.minevo.xchat_android_core.module_hall.hall.bean.ClanInfo;
import com.minevo.xchat_android_core.module_hall.hall.bean.HallInfo;
import com.minevo.xchat_android_core.statistic.StatUtil;
import com.minevo.xchat_android_core.user.UserModel;
import com.minevo.xchat_android_core.user.bean.UserInfo;
import com.minevo.xchat_android_core.user.event.OtherUserInfoEvent;
import com.minevo.xchat_android_library.annotation.TypeId;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * <p> 我的页面 </p>
 */
@TypeId(R.layout.fragment_me)
public class MeFragment extends BaseBindingFragment<MeBinding> implements View.OnClickListener {

    /**
     * Last user shown on the page, or null until a cached or fetched user arrives. Every caller of
     * bindAgeGender sets it first, because that method reads it without a null check.
     */
    private UserInfo currentUser;

    /**
     * Called only from the camera-permission callback in onClick; it opens the real-name page in
     * the shared web view.
     */
    private void openRealNameAuth() {
        CommonWebViewActivity.start(getActivity(), UriProvider.getMengshengRealNamePage());
    }

    /**
     * Turns the hall/clan lookup into entry visibility. A hall counts only with hallId above 0 and
     * a clan only with id above 0, so a non-null object with id 0 is treated as absent.
     */
    private void refreshHallClanEntries(ClanAndHallInfo info) throws Throwable {
        HallInfo hall = info.getHall();
        ClanInfo clan = info.getClan();
        boolean hasHall = hall != null && hall.getHallId() > 0;
        boolean hasClan = clan != null && clan.getId() > 0;
        // The && short-circuit keeps getElderUid from running on a null clan. Both clan entries
        // need the current user to be the elder: clan id 7 whose elder uid is mine shows them, and
        // clan id 0 hides them.
        mBinding.fansText.setVisibility(hasClan && UserUtils.isMyself(clan.getElderUid()) ? View.VISIBLE : View.INVISIBLE);
        // GONE removes this row's space, while the fans text above uses INVISIBLE and keeps its
        // slot in the layout.
        mBinding.familySettingLayout.setVisibility(hasClan && UserUtils.isMyself(clan.getElderUid()) ? View.VISIBLE : View.GONE);
        // The wallet text depends on hall membership alone, apart from the clan checks.
        mBinding.walletText.setVisibility(hasHall ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Fills the badge with currentUser's age and a gender icon and background. Gender 1 takes the
     * man assets; any other value, including an unset one, takes the woman assets.
     */
    private void bindAgeGender(TextView view) {
        // 男 女性别显示
        view.setText(String.valueOf(currentUser.getAge()));
        if (currentUser.getGender() == 1) {//男
            Drawable drawable = getResources().getDrawable(R.drawable.ic_me_gender_man);
            // 这一步必须要做,否则不会显示.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            // setCompoundDrawables draws with whatever bounds the drawable already has, so the
            // bounds set just above decide the icon size.
            view.setCompoundDrawables(drawable, null, null, null);
            view.setBackgroundResource(R.drawable.bg_me_gender_man);
        } else {
            Drawable drawable = getResources().getDrawable(R.drawable.ic_me_gender_woman);
            // 这一步必须要做,否则不会显示.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            view.setCompoundDrawables(drawable, null, null, null);
            view.setBackgroundResource(R.drawable.bg_me_gender_woman);
        }
    }

    /**
     * Callback for the refetched user. currentUser must be assigned before bindAgeGender runs,
     * because that method reads the field and not the binding.
     */
    private void onUserInfoLoaded(UserInfo info) throws Throwable {
        mBinding.setUserInfo(info);
        currentUser = info;
        bindAgeGender(mBinding.copyText);
    }

    @Override
    public void initiate() {
        mBinding.setClickListener(this);
        currentUser = UserUtils.getUserInfo();
        // With no cached user the page stays unfilled until the fetch started in onResume returns.
        if (currentUser != null) {
            mBinding.setUserInfo(currentUser);
            bindAgeGender(mBinding.copyText);
        }
    }

    @Override
    public void onClick(View v) {
        // Each case launches one screen, and ids with no case do nothing. Web pages get the
        // signed-in uid appended as a query.
        switch (v.getId()) {
            case R.id.rl_user_info:
                UserProfileLauncher.openUserInfo(getActivity(), AuthModel.get().getCurrentUid());
                break;
            case R.id.ll_user_fans: {//粉丝
                startActivity(new Intent(getActivity(), FansListActivity.class));
            }
            break;
            case R.id.ll_user_attentions: {    //关注
                startActivity(new Intent(getActivity(), AttentionListActivity.class));
            }
            break;
            case R.id.me_item_charge:
                StatUtil.onEvent("my_coin_recharge_click", "我的金币_金币充值");
                ChargeActivity.start(mContext);
                break;
            case R.id.me_item_wallet:
                //钱包
                UserProfileLauncher.openWallet(getActivity());
                break;
            case R.id.me_item_level://等级
                // For uid 1001 the page opened is the base web URL followed by
                // haitang/modules/level/index.html?uid=1001.
                CommonWebViewActivity.start(getActivity(), UriProvider.JAVA_WEB_URL + "haitang/modules/level/index.html?uid=" + AuthModel.get().getCurrentUid());
                break;
            case R.id.me_item_decoration:
                //装扮
                DecorationStoreActivity.start(getActivity(), AuthModel.get().getCurrentUid());
                break;
            case R.id.me_item_family:
                //家族
                ModuleClanActivity.startSelf(mContext);
                break;
            case R.id.me_item_hall:
                ModuleHallActivity.start(mContext);
                break;
            case R.id.me_item_family_rank:
                ClanRankActivity.Companion.start(mContext);
                break;
            case R.id.me_item_contact_us://联系我们
                UserProfileLauncher.openContactUs(getActivity());
                break;
            case R.id.me_item_charm://魅力值
                CommonWebViewActivity.start(getActivity(), UriProvider.JAVA_WEB_URL + "haitang/modules/level/charm.html?uid=" + AuthModel.get().getCurrentUid());
                break;
            case R.id.me_item_certification://认证中心
                // The real-name page is passed as a callback to checkPermission, together with the
                // camera permission and the ask_camera rationale. It opens through that permission
                // flow and not directly.
                getBaseActivity().checkPermission(
                        () -> openRealNameAuth(),
                        R.string.ask_camera,
                        new String[]{Manifest.permission.CAMERA});
                break;
            case R.id.me_item_invite://邀请链接
                CommonWebViewActivity.start(getActivity(), UriProvider.JAVA_WEB_URL + "haitang/modules/share/share_invite.html?uid=" + AuthModel.get().getCurrentUid());
                break;
            case R.id.me_item_help://帮助中心
                UserProfileLauncher.openHelp(getActivity());
                break;
            case R.id.me_item_setting://设置
                UserProfileLauncher.openSettings(getActivity());
                break;
            case R.id.me_item_teen_mode:
                // Does nothing until a user has loaded. After that, the screen started depends on
                // the user's teen-mode flag.
                if (currentUser != null) {
                    if (currentUser.isTeenMode()) {
                        TeenModeOpenActivity.Companion.start(requireContext());
                    } else {
                        TeenModeCloseActivity.Companion.start(requireContext());
                    }
                }
                break;
            case R.id.ll_friends:
                startActivity(new Intent(mContext, FriendListActivity.class));//好友
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here and unregistering in onDestroy set the window in which
        // otherUserInfoEvent can fire.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void loadUserInfo() {
        // Always the signed-in uid, so this reloads the page owner and not a viewed profile. The
        // stream is tied to the fragment lifecycle before onUserInfoLoaded receives the result.
        long uid = AuthModel.get().getCurrentUid();
        UserModel.get()
                .getUserInfo(uid, true)
                .compose(bindToLifecycle())
                .subscribe(userInfo -> onUserInfoLoaded(userInfo));
    }

    /**
     * Looks up hall and clan membership for the signed-in uid and hands the result to
     * refreshHallClanEntries.
     */
    private void loadHallInfo() {
        HallModel.get()
                .getUserHallAndClan(AuthModel.get().getCurrentUid())
                .compose(bindToLifecycle())
                .subscribe(info -> refreshHallClanEntries(info));
    }

    @Override
    @SuppressLint("CheckResult")
    public void onResume() {
        super.onResume();
        // Both loads run on every resume, so coming back from any screen opened in onClick shows
        // the updated profile and hall/clan entries.
        loadUserInfo();
        loadHallInfo();
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_me;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void otherUserInfoEvent(OtherUserInfoEvent info) {
        // Events about other users are ignored, and a null payload is skipped. Only data whose uid
        // matches the signed-in uid replaces currentUser. ThreadMode.MAIN delivers the event on
        // the main thread, where the binding update runs.
        if (info.getData() != null && info.getData().getUid() == UserUtils.getUserUid()) {
            currentUser = info.getData();
            mBinding.setUserInfo(currentUser);
            bindAgeGender(mBinding.copyText);
        }
    }
}
