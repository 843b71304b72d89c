/*
 * Hosts the main tabbed screen: it switches among message, room-home, community and profile
 * fragments, starts auto-login on creation, and reacts to login, logout and room events. onCreate
 * sets up the IM UI kit (a view holder per custom attachment type, session and contact listeners,
 * drag-to-clear unread bubbles), subscribes to the chat-room event stream and registers on the
 * EventBus, which onDestroy unregisters. A floating, spinning avatar shows the owner of the room
 * held in AvRoomDataManager, and tapping it re-enters that room. While the screen is resumed and
 * no room avatar is visible, a one-shot timer may fetch a recommended room and show it in a card.
 * Count and interval limits from the cached init info throttle that card. Intent extras act as
 * entry commands: a quit flag logs out, a P2P flag opens a chat, and url/type extras are acted on
 * once user info is ready.
 */
package com.minevo.doudou;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.huawei.hms.support.common.ActivityMgr;
import com.microquation.linkedme.android.LinkedME;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.contact.ContactEventListener;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.api.model.session.SessionEventListener;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nim.uikit.business.session.actions.ImageAction;
import com.netease.nim.uikit.common.ui.drop.DropCover;
import com.netease.nim.uikit.common.ui.drop.DropManager;
import com.netease.nim.uikit.common.util.log.sdk.wrapper.AbsNimLog;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.netease.nim.uikit.impl.cache.DataCacheManager;
import com.netease.nim.uikit.impl.cache.NimUserInfoCache;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomKickOutEvent;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.SystemMessageService;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.orhanobut.logger.Logger;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.MobclickAgent;
import com.minevo.doudou.avroom.activity.AVRoomActivity;
import com.minevo.doudou.base.BaseMvpActivity;
import com.minevo.doudou.common.widget.CircleImageView;
import com.minevo.doudou.community.audio.AudioPlayerManager;
import com.minevo.doudou.community.ui.CommunityFragment;
import com.minevo.doudou.home.fragment.MsgFragment;
import com.minevo.doudou.home.fragment.RoomHomeFragment;
import com.minevo.doudou.home.fragment.MeFragment;
import com.minevo.doudou.home.listener.RoomClickListener;
import com.minevo.doudou.home.presenter.MainPresenter;
import com.minevo.doudou.service.DaemonService;
import com.minevo.doudou.share.viewholder.InAppSharingMsgViewHolder;
import com.minevo.doudou.ui.im.UnreadCountChangeEvent;
import com.minevo.doudou.ui.im.actions.DecorationAction;
import com.minevo.doudou.ui.im.actions.GiftAction;
import com.minevo.doudou.ui.im.avtivity.NimP2PMessageActivity;
import com.minevo.doudou.ui.im.chat.MsgViewHolderContent;
import com.minevo.doudou.ui.im.chat.MsgViewHolderCritical;
import com.minevo.doudou.ui.im.chat.MsgViewHolderGift;
import com.minevo.doudou.ui.im.chat.MsgViewHolderGreet;
import com.minevo.doudou.ui.im.chat.MsgViewHolderLevel;
import com.minevo.doudou.ui.im.chat.MsgViewHolderLottery;
import com.minevo.doudou.ui.im.chat.MsgViewHolderOnline;
import com.minevo.doudou.ui.im.chat.MsgViewHolderPkResult;
import com.minevo.doudou.ui.im.chat.MsgViewHolderPkStart;
import com.minevo.doudou.ui.im.chat.MsgViewHolderRedPackage;
import com.minevo.doudou.ui.im.chat.MsgViewHolderText;
import com.minevo.doudou.ui.im.chat.SysMsgMengShengCommunityViewHolder;
import com.minevo.doudou.ui.im.chat.SysMsgMengShengH5ViewHolder;
import com.minevo.doudou.ui.im.chat.SysMsgMengShengTopicViewHolder;
import com.minevo.doudou.ui.im.chat.SysMsgViewHolder;
import com.minevo.doudou.ui.login.AddUserInfoActivity;
import com.minevo.doudou.ui.login.LoginActivity;
import com.minevo.doudou.ui.login.ThirdLoginBinderActivity;
import com.minevo.doudou.ui.webview.CommonWebViewActivity;
import com.minevo.doudou.ui.widget.LevelUpDialog;
import com.minevo.doudou.ui.widget.LotteryDialog;
import com.minevo.doudou.ui.widget.MainTabLayout;
import com.minevo.doudou.ui.widget.RankChangeDialog;
import com.minevo.doudou.ui.widget.RecommendRoomCard;
import com.minevo.doudou.ui.widget.dialog.PrivacyAgreementDialog;
import com.minevo.doudou.hall.HallManager;
import com.minevo.doudou.hall.session.ChatSessionManager;
import com.minevo.doudou.image.ImageLoader;
import com.minevo.doudou.teen.TeenModeDialogManager;
import com.minevo.doudou.utils.ActivityStack;
import com.minevo.xchat_android_core.DemoCache;
import com.minevo.xchat_android_core.PreferencesUtils;
import com.minevo.xchat_android_core.UserUtils;
import com.minevo.xchat_android_core.activity.event.ActivityEvent;
import com.minevo.xchat_android_core.auth.AuthModel;
import com.minevo.xchat_android_core.auth.event.KickOutEvent;
import com.minevo.xchat_android_core.auth.event.LoginEvent;
import com.minevo.xchat_android_core.auth.event.LogoutEvent;
import com.minevo.xchat_android_core.home.HomeModel;
import com.minevo.xchat_android_core.home.bean.RecommendRoom;
import com.minevo.xchat_android_core.im.custom.bean.BoxCritAttachment;
import com.minevo.xchat_android_core.im.custom.bean.CarAttachment;
import com.minevo.xchat_android_core.im.custom.bean.DynamicGreetAttachment;
import com.minevo.xchat_android_core.im.custom.bean.InAppSharingRoomAttachment;
import com.minevo.xchat_android_core.im.custom.bean.LevelUpAttachment;
import com.minevo.xchat_android_core.im.custom.bean.LotteryAttachment;
import com.minevo.xchat_android_core.im.custom.bean.MonsterAwardAttachment;
import com.minevo.xchat_android_core.im.custom.bean.NormalGiftAttachment;
import com.minevo.xchat_android_core.im.custom.bean.NoticeAttachment;
import com.minevo.xchat_android_core.im.custom.bean.OpenRoomNotiAttachment;
import com.minevo.xchat_android_core.im.custom.bean.PKResultNoticeAttachment;
import com.minevo.xchat_android_core.im.custom.bean.PKStartNoticeAttachment;
import com.minevo.xchat_android_core.im.custom.bean.RankChangeAttachment;
import com.minevo.xchat_android_core.im.custom.bean.RedPackageAttachment;
import com.minevo.xchat_android_core.im.custom.bean.SysMsgAttachment;
import com.minevo.xchat_android_core.im.custom.bean.SysMsgMengShengCommunityAttachment;
import com.minevo.xchat_android_core.im.custom.bean.SysMsgMengShengH5Attachment;
import com.minevo.xchat_android_core.im.custom.bean.SysMsgMengShengTopicAttachment;
import com.minevo.xchat_android_core.initial.InitialModel;
import com.minevo.xchat_android_core.initial.bean.InitInfo;
import com.minevo.xchat_android_core.initial.bean.PrivacyAgreementInfo;
import com.minevo.xchat_android_core.level.event.CharmLevelUpEvent;
import com.minevo.xchat_android_core.level.event.LevelUpEvent;
import com.minevo.xchat_android_core.linked.LinkedModel;
import com.minevo.xchat_android_core.linked.bean.LinkedInfo;
import com.minevo.xchat_android_core.manager.AvRoomDataManager;
import com.minevo.xchat_android_core.manager.IMMessageManager;
import com.minevo.xchat_android_core.manager.IMNetEaseManager;
import com.minevo.xchat_android_core.manager.RoomEvent;
import com.minevo.xchat_android_core.rank.RankChangeEvent;
import com.minevo.xchat_android_core.room.bean.RoomInfo;
import com.minevo.xchat_android_core.room.model.AvRoomModel;
import com.minevo.xchat_android_core.statistic.StatUtil;
import com.minevo.xchat_android_core.user.UserModel;
import com.minevo.xchat_android_core.user.bean.UserInfo;
import com.minevo.xchat_android_core.user.event.NeedCompleteInfoEvent;
import com.minevo.xchat_android_core.user.event.ShowCommonWebEvent;
import com.minevo.xchat_android_core.user.event.UserInfoReadyEvent;
import com.minevo.xchat_android_core.utils.CurrentTimeUtils;
import com.minevo.xchat_android_library.utils.AccountConverter;
import com.minevo.xchat_android_library.utils.TimeUtils;
import com.minevo.xchat_android_library.utils.log.LogUtils;
import com.minevo.xchat_android_library.base.binding.CreatePresenter;

import app.upgrade.cache.UpgradeDialogHelper;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@CreatePresenter(MainPresenter.class)
public class MainActivity extends BaseMvpActivity<RoomClickListener, MainPresenter>
        implements MainTabLayout.OnTabClickListener, RoomClickListener {

    /**
     * Bundle key for the selected tab index. onSaveInstanceState writes it, and both onCreate and
     * onRestoreInstanceState read it back after recreation.
     */
    private static final String KEY_MAIN_POSITION = "key_main_position";
    private MainTabLayout tabLayout;
    private ImageView avatarCloseImage;
    private View avatarImageLayout;
    private CircleImageView avatarImage;
    private ImageView animImage;
    /**
     * Wall-clock millis when a url/type intent was received. onUserInfoGetReady opens that link
     * only within 2000 ms of this time; it stays 0 when no such intent arrived, so the window test
     * then fails.
     */
    private long launchTime;
    /**
     * Set once the url/type link has been opened, so later user-info-ready events fall through to
     * the other branch instead of opening it again.
     */
    private boolean urlHandled;
    private RecommendRoomCard recommendCard;
    /**
     * Index of the tab currently shown. -1 means none yet, so the first showFragment call for any
     * position is never skipped by its equality check.
     */
    private int mainPosition = -1;
    /**
     * Pending recommended-room timer. It is non-null only while a timer is scheduled;
     * cancelMatchTimer and onDestroy dispose it and set it back to null.
     */
    private Disposable matchDisposable;
    /**
     * Recommend cards shown since the last logout. scheduleMatchRoom compares it with
     * getMaxMatchNum, and onLogout resets it to 0.
     */
    private int matchPopupCount = 0;
    /**
     * Time of the last recommend-room response, matched or not. -1 makes the elapsed time roughly
     * the whole epoch, so the first interval check passes.
     */
    private long lastMatchTime = -1;

    public static void start(Context context) {
        launch(context, null);
    }

    /**
     * CLEAR_TOP together with SINGLE_TOP reuses a MainActivity already at the top of the task, so
     * extras arrive through onNewIntent rather than a new onCreate. Extras are copied only when
     * non-null, which is how start() passes none.
     */
    public static void launch(Context context, Intent extras) {
        Intent intent = new Intent();
        intent.setClass(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (extras != null) {
            intent.putExtras(extras);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the tab index is restored, so showFragment's early return applies to the
        // tab the fragment manager has already restored.
        if (savedInstanceState != null) {
            mainPosition = savedInstanceState.getInt(KEY_MAIN_POSITION);
        }
        setContentView(R.layout.activity_main);
        setSwipeBackEnable(false);
        LinkedME.getInstance().setImmediate(true);

        // Only the failure path is handled here: any error routes through onAutoLoginError to the
        // login screen.
        AuthModel.get().autoLogin()
                .doOnError(this::onAutoLoginError)
                .subscribe();

        initTitleBar(getString(R.string.app_name));
        // Views must be bound before setupClickListeners and loadRoomOwnerAvatar, which both
        // dereference the fields set here.
        bindViews();
        setupClickListeners();
        handleIntent();
        loadRoomOwnerAvatar();
        // P2P setup runs before team setup. Both set the same session and contact listeners and
        // register the in-app sharing holder, so the second call re-sets the same values.
        setupP2PSession();
        setupTeamSession();
        initDropManager();

        // Every room event is routed to onChatRoomEvent. The subscription is held in the inherited
        // mCompositeDisposable rather than in a field of this class.
        Disposable disposable = IMNetEaseManager.get()
                .getChatRoomEventObservable()
                .subscribe(this::onChatRoomEvent);
        mCompositeDisposable.add(disposable);

        // The @Subscribe methods below receive bus events on the main thread from this point until
        // onDestroy unregisters them.
        EventBus.getDefault().register(this);

        ChatSessionManager.getInstance().init();
    }

    private void setupClickListeners() {
        // Kept hidden until a current room's owner avatar loads; INVISIBLE keeps its layout space.
        // scheduleMatchRoom reads this visibility to decide whether a recommendation may run.
        avatarImageLayout.setVisibility(View.INVISIBLE);
        avatarImageLayout.setOnClickListener(this::onAvatarLayoutClick);
        avatarCloseImage.setOnClickListener(this::onAvatarCloseClick);
    }

    private void bindViews() {
        tabLayout = findViewById(R.id.main_tab_layout);
        avatarCloseImage = findViewById(R.id.avatar_close_image);
        avatarImageLayout = findViewById(R.id.avatar_image_layout);
        avatarImage = findViewById(R.id.avatar_image);
        animImage = findViewById(R.id.iv_anim);

        // Tab clicks come back to this activity through onTabSelected, which forwards them to
        // showFragment.
        tabLayout.setOnTabClickListener(this);

        recommendCard = findViewById(R.id.rl_recommend_card);
    }

    private void handleIntent() {
        Intent intent = getIntent();
        // Intents carrying the IM notification extra skip every branch below. Otherwise only the
        // first matching extra acts, in this order: quit, P2P jump, then the url/type link.
        if (!intent.hasExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT")) {
            if (intent.hasExtra("APP_QUIT")) {
                onLogout();
            } else if (intent.hasExtra("EXTRA_JUMP_P2P")) {
                // The P2P branch expects a nested Intent under "data" that holds the chat account.
                // An empty account opens nothing.
                Intent data = intent.getParcelableExtra("data");
                String account = data.getStringExtra("account");
                if (!TextUtils.isEmpty(account)) {
                    NimP2PMessageActivity.start(MainActivity.this, account);
                }
            } else if (intent.hasExtra("url") && intent.hasExtra("type")) {
                // Only the arrival time is recorded here. onUserInfoGetReady opens the link later,
                // and only if user info becomes ready within 2000 ms.
                launchTime = System.currentTimeMillis();
            }
        }
    }

    private void loadRoomOwnerAvatar() {
        // The room owner's avatar is looked up in order: the app user cache, then the IM user
        // cache, then a remote IM fetch. With no current room, nothing is shown and the layout
        // stays hidden.
        RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        if (roomInfo != null) {
            UserInfo userInfo = UserModel.get().getCacheUserInfoByUid(roomInfo.getUid());
            if (userInfo != null) {
                showAvatarAnimation(userInfo.getAvatar());
            } else {
                com.netease.nimlib.sdk.uinfo.model.UserInfo nimUserInfo = NimUserInfoCache.getInstance().getUserInfo("" + roomInfo.getUid());
                if (nimUserInfo == null) {
                    // The remote callback shows the avatar only when a result arrives. On a failed
                    // or empty fetch the avatar layout stays as it was.
                    NimUserInfoCache.getInstance().getUserInfoFromRemote("" + roomInfo.getUid(), new RequestCallbackWrapper<NimUserInfo>() {
                        @Override
                        public void onResult(int code, NimUserInfo result, Throwable exception) {
                            if (result != null) {
                                showAvatarAnimation(result.getAvatar());
                            }
                        }
                    });
                } else {
                    showAvatarAnimation(nimUserInfo.getAvatar());
                }
            }
        }
    }

    private void showAvatarAnimation(String avatar) {
        // Assumes the anim view holds a frame AnimationDrawable. setOneShot(false) makes the
        // frames loop instead of stopping on the last one.
        AnimationDrawable animationDrawable = (AnimationDrawable) animImage.getDrawable();
        animationDrawable.setOneShot(false);
        animationDrawable.start();
        avatarImageLayout.setVisibility(View.VISIBLE);
        // A linear interpolator keeps the spin at constant speed instead of easing in and out;
        // hideAvatar removes it with clearAnimation.
        Animation rotateAnimation = AnimationUtils.loadAnimation(MainActivity.this, R.anim.rotate_anim);
        LinearInterpolator lin = new LinearInterpolator();
        rotateAnimation.setInterpolator(lin);
        avatarImage.startAnimation(rotateAnimation);
        ImageLoader.loadAvatar(MainActivity.this, avatar, avatarImage);
    }

    @SuppressLint("CheckResult")
    private void showFragment(int position) {

        // Re-selecting the tab already shown returns before any transaction is built, so nothing
        // extra is pushed onto the back stack.
        if (mainPosition == position) {
            return;
        }

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        Fragment homeFragment = fragmentManager.findFragmentByTag("RoomHomeFragment");
        Fragment msgFragment = fragmentManager.findFragmentByTag("MsgFragment");
        Fragment meFragment = fragmentManager.findFragmentByTag("MeFragment");
        Fragment communityFragment = fragmentManager.findFragmentByTag("CommunityFragment");

        // Each fragment that is currently visible is hidden first, so after commit only the chosen
        // tab's fragment is shown.
        if (communityFragment != null && communityFragment.isVisible()) {
            transaction.hide(communityFragment);
        }
        if (homeFragment != null && homeFragment.isVisible()) {
            transaction.hide(homeFragment);
        }
        // The message fragment is created and hidden on the first switch to any tab, so it exists
        // from then on. Position 0 can then show it without a null check.
        if (msgFragment == null) {
            msgFragment = new MsgFragment();
            transaction.add(R.id.main_fragment, msgFragment, "MsgFragment");
            transaction.hide(msgFragment);
        }
        if (msgFragment != null && msgFragment.isVisible()) {
            transaction.hide(msgFragment);
        }
        if (meFragment != null && meFragment.isVisible()) {
            transaction.hide(meFragment);
        }

        // Positions 1, 0, 6 and 4 show home, messages, community and profile. Any other value
        // hides the current fragment, shows none, and still updates mainPosition.
        if (position == 1) {
            if (homeFragment == null) {
                homeFragment = new RoomHomeFragment();
                transaction.add(R.id.main_fragment, homeFragment, "RoomHomeFragment");
            }
            transaction.show(homeFragment);
        } else if (position == 0) {
            transaction.show(msgFragment);
        } else if (position == 6) {
            if (communityFragment == null) {
                communityFragment = new CommunityFragment();
                transaction.add(R.id.main_fragment, communityFragment, "CommunityFragment");
            }
            transaction.show(communityFragment);
            StatUtil.onEvent("dongtaipage", "动态页");//统计
        } else if (position == 4) {
            if (meFragment == null) {
                meFragment = new MeFragment();
                transaction.add(R.id.main_fragment, meFragment, "MeFragment");
            }
            transaction.show(meFragment);
        }

        // Every switch is pushed onto the back stack. commitAllowingStateLoss lets the switch run
        // even after onSaveInstanceState, but a switch made then is not kept in the saved state.
        transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();

        // Updated after the commit, so the next call's early-return check compares against the tab
        // just shown.
        mainPosition = position;
    }

    /**
     * Called from onLoginEvent with the current uid. It tags crash reports and analytics with the
     * uid, sets it as the IM account, starts the IM data and image caches, and refreshes the tab
     * badge from the stored unread count.
     */
    public void onLoginSuccess(long uid) {
        Logger.e("MainActivity", "onLogin Success ~~~~");

        CrashReport.setUserId(MainActivity.this, "" + uid);
        //设置云信Id
        NimUIKit.setAccount(String.valueOf(uid));
        DataCacheManager.buildDataCacheAsync();
        NimUIKit.getImageLoaderKit().buildImageCache();

        int unreadNimMsgCount = IMMessageManager.get().queryUnreadMsg();

        tabLayout.setMsgNum(unreadNimMsgCount);
        MobclickAgent.onProfileSignIn(String.valueOf(uid));
    }

    /**
     * Leaves any room, stops community audio, opens the login screen and releases the chat session
     * manager. The match timer and its counters are reset so the next login starts with a fresh
     * popup budget and interval.
     */
    public void onLogout() {

        Logger.e("MainActivity", "onLogout Success ~~~~");

        getMvpPresenter().exitRoom();
        if (AudioPlayerManager.isPlaying()) {
            AudioPlayerManager.stop();
        }
        LoginActivity.launchNormal(MainActivity.this);
        MobclickAgent.onProfileSignOff();
        ChatSessionManager.getInstance().release();

        cancelMatchTimer();
        matchPopupCount = 0;
        lastMatchTime = -1;
    }

    /**
     * Fetches the latest privacy policy and hands it to showPrivacyAgreement. It is reached one
     * second after each login through checkPrivacyPolicyDelayed.
     */
    public void fetchPrivacyPolicy() {
        InitialModel.get().getLatestPrivacyPolicy()
                .subscribe((info) -> showPrivacyAgreement(info));
    }

    private void showPrivacyAgreement(PrivacyAgreementInfo info) throws Throwable {
        // A policy version not newer than the stored one is ignored. For example, stored 1.2 with
        // fetched 1.2 shows nothing, while fetched 1.3 shows the dialog.
        float version = info.getVer();
        if (version <= PreferencesUtils.readNewAgreementVersion()) {
            return;
        }
        // The dialog is built on whichever activity is currently in the foreground, which need not
        // be this one.
        final PrivacyAgreementDialog dialog = new PrivacyAgreementDialog(ActivityMgr.INST.getCurrentActivity());
        dialog.setInfo(info);
        dialog.setCallback(new PrivacyAgreementDialog.Callback() {
            @Override
            public void onReject() {
                dialog.dismiss();
                PreferencesUtils.setNewAgreementVersion(version);
            }

            @Override
            public void next() {
                dialog.dismiss();
                ActivityStack.getInstance().finishAll();
            }
        });
        dialog.show();
    }

    @Override
    @SuppressLint("RestrictedApi")
    public void onTabSelected(int position) {
        showFragment(position);
    }

    @Override
    public void onUserClick(long uid) {
        AVRoomActivity.startRoomDefault(this, uid);
    }

    private void checkPrivacyPolicyDelayed() {
        // 检查新的隐私协议
        fetchPrivacyPolicy();
    }

    /**
     * Any auto-login error, of any type, sends the user to the login screen through onLoginFailed.
     */
    private void onAutoLoginError(Throwable e) throws Throwable {
        onLoginFailed();
    }

    public void onLoginFailed() {
        LoginActivity.launchNormal(MainActivity.this);
    }

    /**
     * The floating avatar refreshes before the validity check. The daemon service starts only
     * while the activity is valid and a room is given.
     */
    public void onRoomJoined(RoomInfo roomInfo) {
        loadRoomOwnerAvatar();
        if (!isValid()) {
            return;
        }
        if (roomInfo != null) {
            DaemonService.startDaemon(this, roomInfo);
        }
    }

    @Override
    public void onRoomClick(RoomInfo roomInfo) {
        hideAvatar();

        if (AvRoomDataManager.get().isStartCountdown()) {
            AvRoomModel.get().stopCountdown().subscribe();
        }
        if (isValid()) {
            DaemonService.stopDaemon(this);
        }
    }

    @Override
    public void onBackPressed() {
        // Back is ignored while another window, such as a dialog, holds focus. Otherwise the task
        // moves to the background instead of finishing, which keeps this activity alive.
        if (!hasWindowFocus()) return;
        moveTaskToBack(true);
    }

    private void checkTeenMode() {
        //检查是否进入都未保护
        UserInfo myUserInfo = UserUtils.getUserInfo();
        if (null == myUserInfo || TextUtils.isEmpty(myUserInfo.getNick())) {
            return;
        }
        if (!myUserInfo.isTeenMode()) {
            long toDayTime = CurrentTimeUtils.getCurrentTime();
            long lastHintTime = DemoCache.readTeenModeHintTime(myUserInfo.getUid());
            // The prompt shows once daysBetween of now and the stored hint time reaches
            // getTeenModeRemind; it then stores now as the new hint time. For example, with a
            // remind value of 3, a result of 3 shows the dialog and 2 does not.
            long time = TimeUtils.daysBetween(toDayTime, lastHintTime);
            int mTeenModelHint = InitialModel.get().getCacheInitInfo().getTeenModeRemind();
            if (time >= mTeenModelHint) {
                TeenModeDialogManager.getInstance().show(context);
                DemoCache.saveTeenModeHintTime(myUserInfo.getUid(), CurrentTimeUtils.getCurrentTime());
            }
        }
    }

    private void scheduleMatchRoom() {
        // No recommendation is scheduled while the room avatar is visible, that is, while a
        // current room is shown.
        if (avatarImageLayout.getVisibility() == View.VISIBLE) return;

        InitInfo initInfo = InitialModel.get().getCacheInitInfo();
        // All four conditions must hold: matching is on (flag equals 1), fewer cards have been
        // shown than getMaxMatchNum, the residence time is positive, and more than getIntervalTime
        // minutes have passed since the last response. For example, an interval of 5 needs over
        // 300000 ms since lastMatchTime.
        boolean shouldStart = initInfo.getIsOpenMatchRoom() == 1
                && matchPopupCount < initInfo.getMaxMatchNum()
                && initInfo.getResidenceTime() > 0
                && System.currentTimeMillis() - lastMatchTime > initInfo.getIntervalTime() * 60 * 1000;

        if (shouldStart) {
            // Any earlier timer is disposed first, so at most one is pending.
            cancelMatchTimer();
            // After the residence time in seconds, the recommend request runs once. Disposing in
            // onPause cancels both the wait and the request.
            matchDisposable = Single.timer(initInfo.getResidenceTime(), TimeUnit.SECONDS)
                    .concatMap(l -> HomeModel.get().getRecommendRoom())
                    .subscribe(this::onRecommendRoom);
        }
    }

    private void cancelMatchTimer() {
        if (matchDisposable != null) {
            matchDisposable.dispose();
            matchDisposable = null;
        }
    }

    private void onRecommendRoom(RecommendRoom recommendRoom) throws Throwable {
        // The interval clock restarts on every response, matched or not, but only a matched room
        // shows the card and counts toward the popup limit.
        lastMatchTime = System.currentTimeMillis();
        if (recommendRoom.isHasMatch()) {
            matchPopupCount++;
            recommendCard.showRecommend(recommendRoom);
            StatUtil.onEvent("home_matchwindownum", "匹配弹窗次数");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Each resume rechecks teen mode, reschedules the recommend timer cancelled in onPause,
        // and checks for an app update.
        checkTeenMode();
        scheduleMatchRoom();
        UpgradeDialogHelper.checkUpdate(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        cancelMatchTimer();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the tab index so onCreate or onRestoreInstanceState can restore it after
        // recreation.
        outState.putInt(KEY_MAIN_POSITION, mainPosition);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Reads the same key onCreate already read, so the value is consistent whichever callback
        // the system uses.
        if (savedInstanceState != null) {
            mainPosition = savedInstanceState.getInt(KEY_MAIN_POSITION);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Unregistering here pairs with the registration in onCreate, so no bus event reaches this
        // activity after destruction.
        EventBus.getDefault().unregister(this);

        sessionListener = null;
        contactListener = null;
        DropManager.getInstance().destroy();
        // The UI kit is given null listeners so it stops calling the anonymous listeners that
        // belong to this activity.
        NimUIKit.setSessionListener(null);
        NimUIKit.setContactEventListener(null);
        LogUtils.log("MainActivity", "MainActivity : destroyed");
        // Same teardown as cancelMatchTimer: the pending timer or request is disposed and the
        // field is cleared.
        if (matchDisposable != null) {
            matchDisposable.dispose();
            matchDisposable = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (!hasWindowFocus()) {
            super.onKeyDown(keyCode, event);
        }

        // Back is consumed and sends the task to the background, the same result as onBackPressed.
        // Other keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            moveTaskToBack(true);
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Closing the avatar leaves the room through the presenter. With the avatar now hidden, a
     * recommendation may then be scheduled.
     */
    private void onAvatarCloseClick(View view) {
        hideAvatar();
        getMvpPresenter().exitRoom();
        scheduleMatchRoom();
    }

    private void hideAvatar() {
        avatarImage.clearAnimation();
        avatarImageLayout.setVisibility(View.INVISIBLE);
    }

    /**
     * Tapping the avatar re-enters the room held as current. With no current room, the tap does
     * nothing.
     */
    private void onAvatarLayoutClick(View view) {
        RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        if (roomInfo != null) {
            AVRoomActivity.startRoomDefault(this, roomInfo.getUid());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        // 检查新的隐私协议
        AndroidSchedulers.mainThread()
                .scheduleDirect(() -> checkPrivacyPolicyDelayed()
                        , 1000L, TimeUnit.MILLISECONDS);
        onLoginSuccess(AuthModel.get().getCurrentUid());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onKickedOutEvent(KickOutEvent event) {
        // Shows a notice that the account was signed out by another login. No logout work is done
        // here.
        toast("您已被踢下线，若非正常行为，请及时修改密码");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutEvent(LogoutEvent event) {
        onLogout();
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent must come before handleIntent, which reads getIntent(). Otherwise the earlier
        // intent would be handled again.
        setIntent(intent);
        handleIntent();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUnreadCountChange(UnreadCountChangeEvent event) {
        // The badge takes the count carried by the event, with no new query.
        tabLayout.setMsgNum(event.getCount());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowCommonWebEvent(ShowCommonWebEvent event) {
        CommonWebViewActivity.start(event.context, event.url);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveLotteryActivity(ActivityEvent activityEvent) {
        LotteryDialog.start(this, activityEvent.getLotteryInfo());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveLevelUpActivity(LevelUpEvent levelUpEvent) {
        int levelSeq = levelUpEvent.getLevelSeq();
        int needLevel = InitialModel.get().getCacheInitInfo().getRichFamilyLimitLevelSeq();
        // Level-up events open the dialog with true; the charm variant below passes false to the
        // same dialog.
        LevelUpDialog.start(this, levelUpEvent.getLevelName(), true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveCharmLevelUpActivity(CharmLevelUpEvent charmLevelUpEvent) {
        LevelUpDialog.start(this, charmLevelUpEvent.getLevelName(), false);
    }

    /**
     * P2P 消息会话窗口
     */
    private void setupP2PSession() {
        // P2P chats get image, gift and decoration actions plus stickers. Each custom attachment
        // class is mapped to the view holder that renders it in the message list.
        SessionCustomization p2pCustomization = new SessionCustomization();

        ArrayList<BaseAction> actions = new ArrayList<>();
        actions.add(new ImageAction());
        actions.add(new GiftAction());
        actions.add(new DecorationAction());

        p2pCustomization.actions = actions;

        p2pCustomization.withSticker = true;

        NimUIKit.setCommonP2PSessionCustomization(p2pCustomization);

        NimUIKit.registerMsgItemViewHolder(OpenRoomNotiAttachment.class, MsgViewHolderOnline.class);
        NimUIKit.registerMsgItemViewHolder(NormalGiftAttachment.class, MsgViewHolderGift.class);
        NimUIKit.registerMsgItemViewHolder(NoticeAttachment.class, MsgViewHolderContent.class);
        NimUIKit.registerMsgItemViewHolder(LotteryAttachment.class, MsgViewHolderLottery.class);
        // Car, monster award and rank change attachments share the plain text holder.
        NimUIKit.registerMsgItemViewHolder(CarAttachment.class, MsgViewHolderText.class);
        NimUIKit.registerMsgItemViewHolder(MonsterAwardAttachment.class, MsgViewHolderText.class);
        NimUIKit.registerMsgItemViewHolder(RankChangeAttachment.class, MsgViewHolderText.class);
        NimUIKit.registerMsgItemViewHolder(LevelUpAttachment.class, MsgViewHolderLevel.class);
        NimUIKit.registerMsgItemViewHolder(InAppSharingRoomAttachment.class, InAppSharingMsgViewHolder.class);
        NimUIKit.registerMsgItemViewHolder(SysMsgAttachment.class, SysMsgViewHolder.class);
        NimUIKit.registerMsgItemViewHolder(SysMsgMengShengCommunityAttachment.class, SysMsgMengShengCommunityViewHolder.class);
        NimUIKit.registerMsgItemViewHolder(SysMsgMengShengTopicAttachment.class, SysMsgMengShengTopicViewHolder.class);
        NimUIKit.registerMsgItemViewHolder(SysMsgMengShengH5Attachment.class, SysMsgMengShengH5ViewHolder.class);
        NimUIKit.registerMsgItemViewHolder(RedPackageAttachment.class, MsgViewHolderRedPackage.class);
        NimUIKit.registerMsgItemViewHolder(DynamicGreetAttachment.class, MsgViewHolderGreet.class);
        NimUIKit.registerMsgItemViewHolder(BoxCritAttachment.class, MsgViewHolderCritical.class);
        NimUIKit.registerMsgItemViewHolder(PKResultNoticeAttachment.class, MsgViewHolderPkResult.class);
        NimUIKit.registerMsgItemViewHolder(PKStartNoticeAttachment.class, MsgViewHolderPkStart.class);
        // The hall manager registers its own holders in addition to these.
        HallManager.getInstance().registerMsgViewHolder();

        // The listener fields are initialised when the activity is constructed, so they are
        // non-null here. onDestroy later clears them.
        NimUIKit.setSessionListener(sessionListener);
        NimUIKit.setContactEventListener(contactListener);
    }

    private SessionEventListener sessionListener = new SessionEventListener() {
        @Override
        public void onAvatarClicked(Context context, IMMessage message) {
            // Clicking your own avatar in a chat does nothing. Other senders open their profile,
            // with the account string converted to a uid.
            if (String.valueOf(AuthModel.get().getCurrentUid()).equals(message.getFromAccount())) {
                return;
            }

            UserProfileLauncher.start(MainActivity.this, AccountConverter.toLong(message.getFromAccount()));
        }

        @Override
        public void onAvatarLongClicked(Context context, IMMessage message) {
        }
    };

    private ContactEventListener contactListener = new ContactEventListener() {

        @Override
        public void onAvatarClick(Context context, String account) {

            // The contact list's avatar click opens the same profile screen as an avatar click in
            // a chat.
            UserProfileLauncher.start(MainActivity.this, AccountConverter.toLong(account));
        }

        @Override
        public void onItemClick(Context context, final String account) {
            // Tapping a contact opens a P2P chat with that account.
            NimP2PMessageActivity.start(context, account);
        }

        @Override
        public void onItemLongClick(Context context, String account) {
        }
    };

    private void setupTeamSession() {
        // Team chats get only the image action plus stickers, and only the in-app room sharing
        // attachment gets a custom holder here.
        SessionCustomization teamCustomization = new SessionCustomization();

        ArrayList<BaseAction> actions = new ArrayList<>();
        actions.add(new ImageAction());

        teamCustomization.actions = actions;

        teamCustomization.withSticker = true;

        NimUIKit.setCommonTeamSessionCustomization(teamCustomization);

        NimUIKit.registerMsgItemViewHolder(InAppSharingRoomAttachment.class, InAppSharingMsgViewHolder.class);

        NimUIKit.setSessionListener(sessionListener);
        NimUIKit.setContactEventListener(contactListener);
    }

    private void initDropManager() {
        //小红点管理类
        DropManager.getInstance().init(this, (com.netease.nim.uikit.common.ui.drop.DropCover) findView(R.id.drop_cover_view), new com.netease.nim.uikit.common.ui.drop.DropCover.IDropCompletedListener() {
            @Override
            public void onCompleted(Object id, boolean explosive) {
                // Only an explosive completion clears anything; a bubble dropped back, or one with
                // no id, is ignored.
                if (id == null || !explosive) {
                    return;
                }

                // A RecentContact id clears that one session's unread count. The string "0" clears
                // all session counts, "1" resets the system-message count, and other strings do
                // nothing.
                if (id instanceof RecentContact) {
                    RecentContact r = (RecentContact) id;
                    NIMClient.getService(MsgService.class).clearUnreadCount(r.getContactId(), r.getSessionType());
                    AbsNimLog.i("HomeFragment", "clearUnreadCount, sessionId=" + r.getContactId());
                } else if (id instanceof String) {
                    if (((String) id).contentEquals("0")) {
                        NIMClient.getService(MsgService.class).clearAllUnreadCount();
                        AbsNimLog.i("HomeFragment", "clearAllUnreadCount");
                    } else if (((String) id).contentEquals("1")) {
                        NIMClient.getService(SystemMessageService.class).resetSystemMessageUnreadCount();
                        AbsNimLog.i("HomeFragment", "clearAllSystemUnreadCount");
                    }
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveRankChangeEvent(RankChangeEvent event) {
        // Shows the rank dialog with the event's message and its top-one flag.
        RankChangeDialog.start(this, event.getMessage(), event.isTopOne());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCurrentUserInfoUpdate(UserInfo userInfo) {
        int unreadNimMsgCount = IMMessageManager.get().queryUnreadMsg();
        Log.e("MainActivity", "onCurrentUserInfoUpdate: " + unreadNimMsgCount);
        tabLayout.setMsgNum(unreadNimMsgCount);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNeedCompleteInfo(NeedCompleteInfoEvent event) {
        // Any open dialog is dismissed first. Profile completion opens when the user has bound a
        // phone or third-party binding is off in init info; otherwise the bind screen opens.
        // Because && binds tighter than ||, a null user with binding off still goes to profile
        // completion.
        getDialogManager().dismissDialog();
        UserInfo mCurrentUserInfo = UserUtils.getUserInfo();
        if (mCurrentUserInfo != null && mCurrentUserInfo.isBindPhone() || !InitialModel.get().getCacheInitInfo().isThirdLoginBind()) {
            //完善资料
            AddUserInfoActivity.launch(context);
        } else {
            ThirdLoginBinderActivity.start(context);
        }
    }

    private void onChatRoomEvent(RoomEvent event) throws Throwable {
        // Null events and event code 0 are ignored.
        if (event == null || event.getEvent() == 0) {
            return;
        }

        // Code 1 refreshes the avatar and starts the daemon for the current room. Code 2 tears
        // down room state only for the four kick-out reasons listed, code 20 tears it down in
        // every case, and code 24 reloads the owner avatar; other codes do nothing.
        switch (event.getEvent()) {
            case 1:
                onRoomJoined(AvRoomDataManager.get().mCurrentRoomInfo);
                break;
            case 2:
                ChatRoomKickOutEvent reason = event.getReason();
                // A kick-out event with no reason is ignored.
                if (reason == null) {
                    return;
                }

                ChatRoomKickOutEvent.ChatRoomKickOutReason kickOutReason = reason.getReason();
                if (kickOutReason == ChatRoomKickOutEvent.ChatRoomKickOutReason.BE_BLACKLISTED
                        || kickOutReason == ChatRoomKickOutEvent.ChatRoomKickOutReason.KICK_OUT_BY_MANAGER
                        || kickOutReason == ChatRoomKickOutEvent.ChatRoomKickOutReason.KICK_OUT_BY_CONFLICT_LOGIN
                        || kickOutReason == ChatRoomKickOutEvent.ChatRoomKickOutReason.CHAT_ROOM_INVALID) {
                    onRoomClick(event.getRoomInfo());
                }
                break;
            case 20:
                onRoomClick(event.getRoomInfo());
                break;
            case 24:
                loadRoomOwnerAvatar();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfoGetReady(UserInfoReadyEvent event) {
        // The url/type link is opened once, and only within 2000 ms of its arrival. For example,
        // user info ready 1500 ms after handleIntent opens it, while 2500 ms falls through to the
        // else branch.
        if (!urlHandled && System.currentTimeMillis() - launchTime <= 2000 && getIntent().hasExtra("url") && getIntent().hasExtra("type")) {
            urlHandled = true;
            int type = getIntent().getIntExtra("type", 0);
            String url = getIntent().getStringExtra("url");
            // Type 3 treats url as a web address, and type 2 treats it as a room uid parsed with
            // Long.valueOf. Other types open nothing but still mark the link handled.
            if (type == 3) {
                CommonWebViewActivity.start(this, url);
            } else if (type == 2) {
                AVRoomActivity.startRoomDefault(this, Long.valueOf(url));
            }
        } else {
            LinkedInfo linkedInfo = LinkedModel.get().getLinkedInfo();
            // Otherwise a stored deep link of type "2" with a room uid opens that room and is
            // cleared so it opens only once. With no such link, the presenter requests a
            // recommended room.
            if (linkedInfo != null && !StringUtil.isEmpty(linkedInfo.getRoomUid()) && linkedInfo.getType().equals("2")) {
                AVRoomActivity.startRoomDefault(this, Long.valueOf(linkedInfo.getRoomUid()));
                LinkedModel.get().setLinkedInfo(null);
            } else {
                getMvpPresenter().requestRecommendRoom();
            }
        }
    }
}
