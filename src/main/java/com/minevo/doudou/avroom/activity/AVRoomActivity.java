/*
 * Hosts a voice chat room screen. It reads the room uid and entry extras from the launching
 * intent, then either shows the room already held at once or asks the presenter for room info and
 * reacts to its RoomActionView callbacks: password prompt, room content, offline host card and
 * errors. Room events come from the chat room observable, dispatched by numeric code in
 * handleRoomEvent, and from EventBus subscribers registered in onCreate and unregistered in
 * onDestroy. Room state is shared through the AvRoomDataManager singleton, which many exit paths
 * release before finishing.
 */
package com.minevo.doudou.avroom.activity;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentTransaction;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomKickOutEvent;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.minevo.doudou.UserProfileLauncher;
import com.minevo.doudou.avroom.view.RoomActionView;
import com.minevo.doudou.databinding.ActivityChatRoomBinding;
import com.minevo.doudou.R;
import com.minevo.doudou.animation.AnimationEndListener;
import com.minevo.doudou.community.audio.AudioPlayerManager;
import com.minevo.doudou.avroom.fragment.AvRoomFragment;
import com.minevo.doudou.avroom.fragment.PicLoginDialogFragment;
import com.minevo.doudou.avroom.fragment.ActionListFragment;
import com.minevo.doudou.avroom.presenter.AvRoomPresenter;
import com.minevo.doudou.avroom.redpackage.RedPackageOpenDialog;
import com.minevo.doudou.base.BaseMvpActivity;
import com.minevo.doudou.common.widget.dialog.CommonDialog;
import com.minevo.doudou.image.ImageLoader;
import com.minevo.doudou.pay.activity.ChargeActivity;
import com.minevo.doudou.radiodating.RadioDatingActivity;
import com.minevo.doudou.ui.webview.CommonWebViewActivity;
import app.common.util.DisplayUtils;
import com.minevo.xchat_android_core.DemoCache;
import com.minevo.xchat_android_core.UriProvider;
import com.minevo.xchat_android_core.auth.AuthModel;
import com.minevo.xchat_android_core.auth.event.LogoutEvent;
import com.minevo.xchat_android_core.gift.GiftModel;
import com.minevo.xchat_android_core.im.custom.bean.RedPackageAttachment;
import com.minevo.xchat_android_core.manager.AvRoomDataManager;
import com.minevo.xchat_android_core.manager.IMNetEaseManager;
import com.minevo.xchat_android_core.manager.RoomEvent;
import com.minevo.xchat_android_core.pay.bean.PaymentResult;
import com.minevo.xchat_android_core.public_chat_hall.manager.PublicChatHallDataManager;
import com.minevo.xchat_android_core.redPacket.bean.ActionDialogInfo;
import com.minevo.xchat_android_core.redpackage.RedPackageModel;
import com.minevo.xchat_android_core.redpackage.RedPackageNotifyInfo;
import com.minevo.xchat_android_core.room.bean.RoomInfo;
import com.minevo.xchat_android_core.room.box.OpenBoxDataManager;
import com.minevo.xchat_android_core.statistic.StatUtil;
import com.minevo.xchat_android_core.user.UserModel;
import com.minevo.xchat_android_core.user.bean.UserInfo;
import com.minevo.xchat_android_core.utils.StringUtils;
import com.minevo.xchat_android_library.base.binding.CreatePresenter;
import com.minevo.xchat_android_library.utils.ToastUtils;

import io.reactivex.rxjava3.disposables.Disposable;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The annotation names the presenter; the activity implements the view interface the presenter
 * calls back and handles clicks on the offline host card buttons.
 */
@CreatePresenter(AvRoomPresenter.class)
public class AVRoomActivity extends BaseMvpActivity<RoomActionView, AvRoomPresenter> implements View.OnClickListener, RoomActionView {

    private ActivityChatRoomBinding binding;
    private long roomUid;
    /**
     * Last picture or effect source applied to the background, used to skip reloading the same
     * source; one field serves both kinds.
     */
    private String backgroundUrl;
    /**
     * True except between onPause and onResume; while false, red packet dialogs are skipped, and
     * onResume uses the false value to reload packets missed meanwhile.
     */
    private boolean isActive = true;
    private int fromType = 0;
    /**
     * Defaults to 1, the same entry type startRoomDefault passes.
     */
    private int enterType = 1;
    private String workAuthor = "";
    private String workAuthorId = "";
    /**
     * Back presses are ignored until this is set by the reveal animation's end, the 4-second entry
     * timeout, or the immediate reuse of the current room.
     */
    private boolean animationFinished;
    private ActionListFragment roomFragment;
    /**
     * The offline host card and its views are inflated once from the view stub on first use and
     * reused afterwards, since a ViewStub can only be inflated once.
     */
    private RelativeLayout userCardLayout;
    private ImageView avatarView;
    private ImageView avatarBgView;
    private TextView nickView;
    private Disposable eventDisposable;
    private PicLoginDialogFragment passwordDialog;

    /**
     * Created on the first red packet dialog; entries leave the list through each dialog's dismiss
     * listener.
     */
    private List<RedPackageOpenDialog> redPackageDialogs;

    @SuppressLint("CheckResult")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatUtil.onEvent("room_into", "语音房_进入房间次数");
        // Registered first so the @Subscribe handlers below receive events until onDestroy
        // unregisters them.
        EventBus.getDefault().register(this);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_chat_room);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // A missing uid defaults to 0; workAuthorId is read as a String because the start helpers
        // store it with String.valueOf.
        roomUid = getIntent().getLongExtra("ROOM_UID", 0);
        fromType = getIntent().getIntExtra("fromType", 0);
        enterType = getIntent().getIntExtra("enterType", 1);
        workAuthor = getIntent().getStringExtra("workAuthor");
        workAuthorId = getIntent().getStringExtra("workAuthorId");

        setSwipeBackEnable(false);
        AudioPlayerManager.stop();
        // The tip is shown only on API levels where the circular reveal runs, since
        // playRevealAnimation hides it there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            binding.tvTip.setVisibility(View.VISIBLE);
        }
        binding.pkStartSvga.setCallback(new AnimationEndListener() {
            @Override
            public void onAnimationEnd() {
                binding.pkStartSvga.setVisibility(View.GONE);
            }
        });

        // Box and dynamic face data are initialized per room screen; box data is cleared again in
        // onDestroy.
        OpenBoxDataManager.get().init();
        com.minevo.xchat_android_core.room.face.DynamicFaceModel.get().init();


        // Bound to the activity lifecycle, so room events stop reaching handleRoomEvent once the
        // activity is destroyed.
        IMNetEaseManager.get().getChatRoomEventObservable()
                .compose(bindToLifecycle())
                .subscribe(this::handleRoomEvent);


        // 进入房间超过一定时间超时
        binding.tvTip.postDelayed(this::onEnterTimeout, 4000);
        // Fetched in the background with no handlers; the result is not used here.
        GiftModel.get().requestGiftInfos().subscribe();
        // A first entry or a switch from another room hides the container until the reveal and
        // requests room info; re-entering the room already held shows its content at once with the
        // PK flag set and allows back immediately.
        if (AvRoomDataManager.get().isFirstEnterRoomOrChangeOtherRoom(roomUid)) {
            binding.mainContainer.setVisibility(View.GONE);
            requestRoomInfo();
        } else {
            animationFinished = true;
            showRoomContent(true, enterType);
        }
    }

    private void requestRoomInfo() {
        getMvpPresenter().requestRoomInfo(String.valueOf(roomUid));
    }

    /**
     * Refreshes the background from the current room and fills the host card; showHostInfo does
     * nothing until the card has been inflated.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRequestUserInfo(UserInfo userInfo) {
        RoomInfo info = (AvRoomDataManager.get().mCurrentRoomInfo);
        if (info != null) {
            updateBackground(info);
        }
        showHostInfo(userInfo);
    }


    /**
     * checkRoomValid finishes the screen when the current room is missing or invalid, but only a
     * null room stops this method. An existing AvRoomFragment is reused, and only a null or other
     * fragment type is replaced; the synchronous commit attaches it before red packets and action
     * dialogs (argument 2) are requested.
     */
    private void showRoomContent(boolean initPk, int type) {
        RoomInfo info = AvRoomDataManager.get().mCurrentRoomInfo;
        checkRoomValid(info);
        if (info == null) {
            return;
        }

        updateBackground(info);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (!(roomFragment instanceof AvRoomFragment)) {
            roomFragment = AvRoomFragment.newInstance(roomUid, initPk, type);
        }
        ft.replace(R.id.main_container, roomFragment).commitNowAllowingStateLoss();
        if (AvRoomDataManager.get().mCurrentRoomInfo != null) {
            binding.tvTip.setVisibility(View.GONE);
        }
        loadRedPackages(info);
        getMvpPresenter().loadActionDialog(2);
    }

    /**
     * Closes the dialog manager's current dialog and the room password prompt if one was created.
     */
    private void dismissDialogs() {
        getDialogManager().dismissDialog();
        if (passwordDialog != null) {
            passwordDialog.dismiss();
        }
    }

    /**
     * Only drops the references; the dialogs themselves are not dismissed here.
     */
    private void clearRedPackageDialogs() {
        if (redPackageDialogs != null) {
            redPackageDialogs.clear();
        }
        if (roomFragment instanceof AvRoomFragment){
            ((AvRoomFragment) roomFragment).refreshRoomInfo();
        }
    }

    /**
     * Falls back to the current room when given null and captures it before releasing the shared
     * room data, then shows the offline host card with Home and Back buttons; with no room at all
     * it toasts and finishes.
     */
    private void showRoomHeader(RoomInfo info) {
        if (info == null) {
            info = AvRoomDataManager.get().mCurrentRoomInfo;
        }
        AvRoomDataManager.get().release();
        if (info != null) {
            if (userCardLayout == null) {
                userCardLayout = (RelativeLayout) binding.vsRoomOffline.getViewStub().inflate();
                avatarView = userCardLayout.findViewById(R.id.avatar);
                avatarBgView = userCardLayout.findViewById(R.id.avatar_bg);
                nickView = userCardLayout.findViewById(R.id.nick);
            }

            userCardLayout.setVisibility(View.VISIBLE);
            userCardLayout.findViewById(R.id.home_page_btn).setOnClickListener(this);
            userCardLayout.findViewById(R.id.back_btn).setOnClickListener(this);
            // Uses only the cached user; onRequestUserInfo fills the card in if a UserInfo is
            // posted later.
            showHostInfo(UserModel.get().getCacheUserInfoByUid(info.getUid()));
        } else {
            ToastUtils.showToast("获取房间信息失败,请稍后再试~");
            finish();
        }
    }

    /**
     * Returns silently until the host card views exist; a null user leaves the nick untouched and
     * shows the default avatar.
     */
    private void showHostInfo(UserInfo userInfo) {
        if (avatarBgView == null||avatarView == null ||nickView == null) {
            return;
        }
        if (userInfo != null) {
            ImageLoader.loadThumbnail(this, userInfo.getAvatar(), avatarBgView);
            ImageLoader.loadAvatar(this, userInfo.getAvatar(), avatarView);
            nickView.setText(userInfo.getNick());
        } else {
            avatarView.setImageResource(R.drawable.default_avatar);
        }
    }

    /**
     * Decodes the bundled SVGA from assets and plays it full screen, cropped; the end callback set
     * in onCreate hides the view again, and a decode error hides it at once.
     */
    private void playStartPkAnimation() {
        SVGAParser.Companion.shareParser().decodeFromAssets("start_pk.svga", new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                binding.pkStartSvga.setVisibility(View.VISIBLE);
                binding.pkStartSvga.setScaleType(ImageView.ScaleType.CENTER_CROP);
                SVGADrawable svg = new SVGADrawable(videoItem);
                binding.pkStartSvga.setImageDrawable(svg);
                binding.pkStartSvga.startAnimation();
            }

            @Override
            public void onError() {
                binding.pkStartSvga.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Dispatches by event code: 16 prompts recharge, 11 and 12 toast the set or remove manager
     * strings only when the account is the owner, 10 redraws the background, 2 handles a kick-out,
     * 63 opens a red packet dialog, 66 plays the PK start animation, 36 reports an expired gift,
     * 26 and 27 report network trouble, and 1 reveals the room. Other codes are ignored.
     */
    private void handleRoomEvent(RoomEvent event) {
        if (event == null) {
            return;
        }
        if (event.getEvent() == 16) {
            // 金额不足;
            showRechargeDialog();
        } else if (event.getEvent() == 11) {
            if (AvRoomDataManager.get().isOwner(event.getAccount())) {
                toast(R.string.set_room_manager);
            }
        } else if (event.getEvent() == 12) {
            if (AvRoomDataManager.get().isOwner(event.getAccount())) {
                toast(R.string.remove_room_manager);
            }
        } else if (event.getEvent() == 10) {
            if (AvRoomDataManager.get().mCurrentRoomInfo != null) {
                updateBackground(AvRoomDataManager.get().mCurrentRoomInfo);
            }
        } else if (event.getEvent() == 2) {
            // 自己被踢出房间
            handleKickOut(event.getReason());
        } else if (event.getEvent() == 63) {
            // An attachment that is null or not a RedPackageAttachment throws here and is only
            // logged.
            try {
                RedPackageAttachment attachment = (RedPackageAttachment) event.getChatRoomMessage().getAttachment();
                RedPackageNotifyInfo redPackageInfo = attachment.getRedPackageNotifyInfo();
                showRedPackageDialog(redPackageInfo);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        } else if (event.getEvent() == 66) {
            playStartPkAnimation();
        } else if (event.getEvent() == 36) {
            showGiftExpired();
        } else if (event.getEvent() == 26) {
            toast("当前网络不稳定，请检查网络");
        } else if (event.getEvent() == 27) {
            toast("当前网络异常，与服务器断开连接，请检查网络");
        } else if (event.getEvent() == 1) {
            playRevealAnimation();
        }
    }

    private void showGiftExpired() {
        toast("该礼物已过期");
    }


    /**
     * Circular reveal centered at half the screen width and half the screen height, growing from 0
     * to half the height over 800 ms; on a 1080x1920 screen the center is (540, 960) with final
     * radius 960. Below Lollipop the container just appears. Either way, open dialogs are closed
     * afterwards.
     */
    private void playRevealAnimation() {
        binding.mainContainer.setVisibility(View.VISIBLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            binding.tvTip.setVisibility(View.GONE);
            int finalRadius = getResources().getDisplayMetrics().heightPixels / 2;
            Animator anim = ViewAnimationUtils.createCircularReveal(binding.mainContainer, DisplayUtils.getScreenWidth(this) / 2, finalRadius, 0, finalRadius);
            anim.setDuration(800);
            anim.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {

                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    animationFinished = true;
                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
            anim.setInterpolator(new AccelerateInterpolator());
            anim.start();
        } else {
            animationFinished = true;
            binding.tvTip.setVisibility(View.GONE);
        }
        dismissDialogs();
    }

    /**
     * Type 6 rooms get the single-room base image, others the default. A background with a blank
     * effect loads its still picture, otherwise the effect URL is decoded as SVGA, and with no
     * background data the overlay view is hidden.
     */
    private void updateBackground(RoomInfo info) {
        if (info != null && info.getType() == 6) {
            binding.roomBg.setImageResource(R.drawable.img_bg_room_single);
        } else {
            binding.roomBg.setImageResource(R.drawable.img_bg_room);
        }
        if (info != null && info.getBackground() != null) {
            if (StringUtils.isBlank(info.getBackground().getEffect())) { //单张图片
                binding.svgaImageViewBg.setVisibility(View.VISIBLE);
                binding.svgaImageViewBg.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // Skips the reload when the same source is already applied; backgroundUrl is
                // updated before the asynchronous load, so a failed load is not retried for that
                // source.
                if (!info.getBackground().getPic().equals(backgroundUrl)) {
                    backgroundUrl = info.getBackground().getPic();
                    ImageLoader.loadScreen(this, backgroundUrl, binding.svgaImageViewBg);
                }
            } else {
                binding.svgaImageViewBg.clearAnimation();
                binding.svgaImageViewBg.setVisibility(View.VISIBLE);
                if (!info.getBackground().getEffect().equals(backgroundUrl)) {
                    backgroundUrl = info.getBackground().getEffect();
                    try {
                        SVGAParser.Companion.shareParser().decodeFromURL(new URL(backgroundUrl), new SVGAParser.ParseCompletion() {
                            @Override
                            public void onComplete(SVGAVideoEntity videoItem) {
                                binding.svgaImageViewBg.setVisibility(View.VISIBLE);
                                SVGADrawable svg = new SVGADrawable(videoItem);
                                binding.svgaImageViewBg.setImageDrawable(svg);
                                binding.svgaImageViewBg.startAnimation();
                            }

                            @Override
                            public void onError() {
                                binding.svgaImageViewBg.setVisibility(View.GONE);
                            }
                        });
                    } catch (MalformedURLException e) {
                        // A malformed effect URL is only logged; backgroundUrl already holds it
                        // and the overlay stays visible.
                        e.printStackTrace();
                    }
                }
            }
        } else {
            binding.svgaImageViewBg.setVisibility(View.GONE);
        }
    }

    /**
     * Runs 4 seconds after onCreate so back works even if the reveal never happens.
     */
    private void onEnterTimeout() {
        animationFinished = true;
    }

    /**
     * Blacklisting and manager kicks toast and finish, an invalid room shows the offline host card
     * instead of leaving, and any other reason finishes silently.
     */
    private void handleKickOut(ChatRoomKickOutEvent event) {
        if (event == null) {
            return;
        }
        ChatRoomKickOutEvent.ChatRoomKickOutReason reason = event.getReason();
        getDialogManager().dismissDialog();
        if (reason == ChatRoomKickOutEvent.ChatRoomKickOutReason.BE_BLACKLISTED) {
            toast(getString(R.string.add_black_list));
            finish();
        } else if (reason == ChatRoomKickOutEvent.ChatRoomKickOutReason.CHAT_ROOM_INVALID) {
            showRoomHeader(null);
        } else if (reason == ChatRoomKickOutEvent.ChatRoomKickOutReason.KICK_OUT_BY_MANAGER) {
            toast(getString(R.string.kick_member_by_manager));
            finish();
        } else {
            finish();
        }
    }

    /**
     * Callers still need their own null check, since finish() does not return from them.
     */
    private void checkRoomValid(RoomInfo roomInfo) {
        if (roomInfo == null || !roomInfo.isValid()) {
            toast("房间已关闭或网络异常");
            AvRoomDataManager.get().release();
            finish();
        }
    }

    /**
     * Colors the last four characters of the tip with the app color; for a 20-character tip the
     * span covers indices 16 to 20. The string must have at least four characters or setSpan
     * rejects the negative start.
     */
    private SpannableStringBuilder buildCertificationTip() {
        String tips = getString(R.string.tips_need_to_certification);
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(tips);
        stringBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.appColor)),
                tips.length() - 4, tips.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return stringBuilder;
    }

    public static void startRoomDefault(Context context, long roomUid) {
        startRoom(context, roomUid, 1);
    }

    public static void startRoom(Context context, long roomUid, int enterType) {
        startRoomWithExtras(context, roomUid, enterType, 0, "", 0, null);
    }

    public static void startRoomWithFrom(Context context, long roomUid, int fromType, String workAuthor, long workAuthorId, RedPackageNotifyInfo notifyInfo) {
        startRoomWithExtras(context, roomUid, 1, fromType, workAuthor, workAuthorId, notifyInfo);
    }

    public static void startRoomFrom(Context context, long roomUid, int fromType, String workAuthor, long workAuthorId) {
        startRoomWithFrom(context, roomUid, fromType, workAuthor, workAuthorId, null);

    }

    /**
     * A uid that matches the public chat hall uid, compared as text, opens RadioDatingActivity
     * instead. NEW_TASK lets non-activity contexts start the room; the notify info extra is added
     * only when present.
     */
    public static void startRoomWithExtras(Context context, long roomUid, int enterType, int fromType, String workAuthor, long workAuthorId, RedPackageNotifyInfo notifyInfo) {
        if (("" + roomUid).equals(PublicChatHallDataManager.get().getPublicChatHallUid())) {
            RadioDatingActivity.Companion.start(context);
            return;
        }

        Intent intent = new Intent(context, AVRoomActivity.class);
        intent.putExtra("ROOM_UID", roomUid);
        intent.putExtra("enterType", enterType);
        intent.putExtra("fromType", fromType);
        intent.putExtra("workAuthor", workAuthor);
        intent.putExtra("workAuthorId", String.valueOf(workAuthorId));
        if (notifyInfo != null) {
            intent.putExtra("notifyInfo", notifyInfo);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Finishes only when the reported room is the one this screen holds.
     */
    @Override
    public void showRoomDialog(RoomInfo roomInfo) {
        if (roomInfo != null && roomInfo.getUid() == roomUid) {
            finish();
        }
    }

    @Override
    public void showMessage(String message) {
    }

    /**
     * Asks for the password only when the room is entered for the first time or from another room,
     * has a password, and is not owned by the current user; otherwise enters directly with the
     * saved entry extras.
     */
    @Override
    public void showRoomDetailInfo(RoomInfo roomInfo) {
        checkRoomValid(roomInfo);
        if (roomInfo == null || !roomInfo.isValid()) {
            return;
        }
        if (AvRoomDataManager.get().isFirstEnterRoomOrChangeOtherRoom(roomInfo.getUid()) && !TextUtils.isEmpty(roomInfo.getRoomPwd()) && roomInfo.getUid() != AuthModel.get().getCurrentUid()) {
            // Avoids showing a dialog fragment on an activity that is already finishing.
            if (isFinishing()) {
                return;
            }
            showPasswordDialog(roomInfo);
        } else {
            getMvpPresenter().enterRoom(roomInfo, fromType, workAuthor, workAuthorId);
        }
    }

    /**
     * Shows the content with the PK flag off, unlike the reuse path in onCreate.
     */
    @Override
    public void showEmpty() {
        showRoomContent(false, enterType);
    }

    @Override
    public void showActions(List<ActionDialogInfo> datas) {
        // Results are dropped when the fragment is absent or not visible.
        if (roomFragment != null && roomFragment.isVisible()) {
            roomFragment.onItemsLoaded(datas);
        }
    }

    public void showRechargeDialog() {
        getDialogManager().showConfirmDialog("余额不足，是否充值", true, new CommonDialog.SimpleActionListener() {
            @Override
            public void onConfirm() {
                goToCharge();
            }
        });
    }

    @Override
    public void showRoomAction(RoomInfo roomInfo) {
        dismissDialogs();
        showRoomHeader(roomInfo);
    }

    void goToCharge() {
        ChargeActivity.start(this);
    }

    @Override
    public void showErrorMessage(String message) {
        getDialogManager().dismissDialog();
        toast(message);
        finish();
    }

    void leaveRoom() {
        getMvpPresenter().exitRoom();
        finish();
    }

    /**
     * Any result releases the room data, toasts the message and leaves; the id is not used.
     */
    @Override
    public void showResult(int id, String message) {
        dismissDialogs();
        AvRoomDataManager.get().release();
        toast(message);
        finish();
    }

    @Override
    public void showSuccess() {
        dismissDialogs();
        AvRoomDataManager.get().release();
        toast(getString(R.string.add_black_list));
        finish();
    }

    @Override
    public void showCount(int count) {
        if (roomFragment != null) {
            roomFragment.onTabSelected(count);
        }
    }

    /**
     * Handles the charge screen result under request code 1000: code 10108 offers the
     * certification page, code 25006 shows the message in an OK tip, and other codes toast it.
     * Codes are compared as strings.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 1000) {
            if (intent == null || intent.getExtras() == null) {
                return;
            }
            Parcelable parcelable = intent.getParcelableExtra("key_pay_result");
            if (parcelable != null) {
                PaymentResult paymentResult = (PaymentResult) parcelable;
                if (Objects.equals(paymentResult.getCode(), String.valueOf(10108))) {
                    // 需要实名认证
                    getDialogManager().showTipDialogWithButton(buildCertificationTip(), getString(R.string.go_to_certification),
                            new CommonDialog.SimpleActionListener() {
                                @Override
                                public void onConfirm() {
                                    CommonWebViewActivity.start(AVRoomActivity.this, UriProvider.getMengshengRealNamePage());
                                }
                            });
                } else if (Objects.equals(paymentResult.getCode(), String.valueOf(25006))) {
                    getDialogManager().showOkTips(paymentResult.getMsg());
                } else {
                    toast(paymentResult.getMsg());
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (!animationFinished) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * Leaves without asking when the user does not own the room, the room data is gone, or the
     * room type is 3; otherwise the owner confirms first through AVRoomLeaveCallback.
     */
    public void confirmLeave() {
        long uid = AuthModel.get().getCurrentUid();
        RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        if (roomUid != uid || roomInfo == null || roomInfo.getType() == 3) {
            getMvpPresenter().exitRoom();
            finish();
            return;
        }

        getDialogManager().showConfirmDialog("当前正在开播，是否要关闭直播？", true, new AVRoomLeaveCallback(this));
    }

    @Override
    public boolean blackStatusBar() {
        return false;
    }

    /**
     * Both offline card buttons leave the room; Home first opens the owner's profile.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back_btn) {
            finish();
        } else if (id == R.id.home_page_btn) {
            UserProfileLauncher.start(this, roomUid);
            finish();
        }
    }

    /**
     * Same prompt text as showRechargeDialog, but its listener is AVRoomExitCallback.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecieveNeedRecharge() {
        getDialogManager().showConfirmDialog("余额不足，是否充值", true, new AVRoomExitCallback(this));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutEvent(LogoutEvent event) {
        AvRoomDataManager.get().release();
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateMyRoomRoleFail() {
        toast("操作太频繁，请30秒后再试");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGiftPastDue() {
        toast("该礼物已过期");
    }


    /**
     * A zero or different uid drops the current fragment and, if the manager treats it as a new
     * room, clears red packet tracking, hides the container and requests info. The same uid only
     * refreshes room info and red packets.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        long tempRoomUid = intent.getLongExtra("ROOM_UID", 0);
        fromType = intent.getIntExtra("fromType", 0);
        workAuthor = intent.getStringExtra("workAuthor");

        if (tempRoomUid == 0 || tempRoomUid != roomUid) {
            roomUid = tempRoomUid;
            if (roomFragment != null) {
                getSupportFragmentManager().beginTransaction().remove(roomFragment).commitAllowingStateLoss();
                roomFragment = null;
            }
            if (AvRoomDataManager.get().isFirstEnterRoomOrChangeOtherRoom(roomUid)) {
                clearRedPackageDialogs();
                binding.mainContainer.setVisibility(View.GONE);
                requestRoomInfo();
            }
        } else {
            requestRoomInfo();
            loadRedPackages(AvRoomDataManager.get().mCurrentRoomInfo);
        }

    }

    /**
     * Unregisters from EventBus, disposes any event subscription and clears box data before the
     * base teardown; the password dialog is dismissed afterwards only if it is still attached.
     */
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (eventDisposable != null) {
            eventDisposable.dispose();
            eventDisposable = null;
        }
        OpenBoxDataManager.get().clear();
        super.onDestroy();
        if (passwordDialog != null && passwordDialog.isAdded()) {
            passwordDialog.dismiss();
            passwordDialog = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        isActive = false;
    }

    /**
     * Skipped with no room or in a single room. The notify info from the launching intent is
     * filtered out of the fetched packets so it is not shown twice, then shown once the fetch ends
     * unless the cached red packet map already holds its id.
     */
    @SuppressLint("CheckResult")
    private void loadRedPackages(RoomInfo roomInfo) {
        if (roomInfo == null || AvRoomDataManager.get().isSingleRoom()) {
            return;
        }
        RedPackageNotifyInfo info = (RedPackageNotifyInfo) getIntent().getSerializableExtra("notifyInfo");
        Map map = DemoCache.readRedPackage();
        RedPackageModel.INSTANCE
                .getRedPackage(roomInfo.getUid())
                .compose(bindToLifecycle())
                .doFinally(() -> checkRedPackage(info, map))
                .filter(redPackage -> info == null || !redPackage.getRedEnvelopeId().equals(info.getRedEnvelopeId()))
                .subscribe(this::showRedPackageDialog, Throwable::printStackTrace);
    }

    private void checkRedPackage(RedPackageNotifyInfo f, Map m) throws Throwable {
        if (f != null && (m == null || !m.containsKey(f.getRedEnvelopeId()))) {
            showRedPackageDialog(f);
        }
    }


    /**
     * Ignored while paused or in a single room. Once ten dialogs are tracked, the one at index 9
     * is dismissed; with exactly ten, that is the one just added, and its listener removes it
     * again.
     */
    private void showRedPackageDialog(RedPackageNotifyInfo redPackageInfo) {
        if (!isActive || AvRoomDataManager.get().isSingleRoom()) {
            return;
        }
        if (redPackageDialogs == null) {
            redPackageDialogs = new ArrayList<>();
        }
        RedPackageOpenDialog dialog = RedPackageOpenDialog.Companion.newInstance(redPackageInfo);
        dialog.show(this);
        // The dismiss listener can only be attached if show created the dialog at once; otherwise
        // the entry stays in the list.
        if (dialog.getDialog() != null) {
            dialog.getDialog().setOnDismissListener(dialogInteface -> onRedPackageDismissed(dialog, dialogInteface));
        }
        redPackageDialogs.add(dialog);
        if (redPackageDialogs.size() >= 10) {
            redPackageDialogs.get(9).dismissAllowingStateLoss();
        }
    }

    private void onRedPackageDismissed(RedPackageOpenDialog dialog, DialogInterface dialogInterface) {
        redPackageDialogs.remove(dialog);
    }

    /**
     * Reloads red packets only after a pause, since isActive starts true and the first load
     * happens when the content is shown.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!isActive) {
            loadRedPackages(AvRoomDataManager.get().mCurrentRoomInfo);
        }
        isActive = true;
    }

    /**
     * The prompt receives the room password and the current active flag; confirm hides the
     * keyboard and enters the room, while cancel dismisses the prompt and leaves the screen.
     */
    private void showPasswordDialog(RoomInfo roomInfo) {
        passwordDialog = PicLoginDialogFragment.newInstance(getString(R.string.input_pwd), getString(R.string.ok),
                getString(R.string.cancel), roomInfo.getRoomPwd(), isActive);
        passwordDialog.show(getSupportFragmentManager(), "pwdDialog");
        passwordDialog.setCallback(new PicLoginDialogFragment.PicLoginCallback() {
            @Override
            public void onConfirm() {
                hideIME();
                getMvpPresenter().enterRoom(roomInfo, fromType, workAuthor, workAuthorId);
            }

            @Override
            public void onCancel() {
                passwordDialog.dismiss();
                finish();
            }
        });
    }
}
