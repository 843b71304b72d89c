/*
 * Runs the main screen of a voice chat room: it hosts a HomePartyFragment child, shows the current
 * room's info, and reacts to the room events that IMNetEaseManager emits. Car entrance effects go
 * through carQueue and play one at a time in an SVGA or a VAP view, and each finish or failure
 * callback advances the queue. Prize and lucky-gift banners are buffered in lists and released 800
 * ms apart by interval timers. Dating events start an SVGA effect with a seconds countdown. The
 * room state and the viewer's gift-effect switch live in the AvRoomDataManager singleton. The
 * binding, gift and car views are set in onFindViews, and the other methods depend on that having
 * run.
 */
package com.minevo.doudou.avroom.fragment;

import app.room.dating.DatingConstants;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;

import com.coorchice.library.SuperTextView;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.tencent.qgame.animplayer.AnimView;
import com.trello.rxlifecycle4.android.FragmentEvent;
import com.minevo.doudou.animation.AnimationEndListener;
import com.minevo.doudou.animation.vap.AnimViewListener;
import com.minevo.doudou.databinding.ChatRoomGameMainBinding;
import com.minevo.doudou.image.ImageLoadKt;
import com.minevo.doudou.mvp.DatingAnimations;
import com.minevo.doudou.mvp.UserCardMenus;
import com.minevo.doudou.R;
import com.minevo.doudou.avroom.activity.AVRoomActivity;
import com.minevo.doudou.avroom.activity.RoomSettingActivity;
import com.minevo.doudou.avroom.widget.GiftV2View;
import com.minevo.doudou.avroom.widget.MessageView;
import com.minevo.doudou.base.BaseMvpActivity;
import com.minevo.doudou.common.widget.dialog.CommonDialog;
import com.minevo.doudou.radiodating.widget.SendBroadcastDialog;
import com.minevo.doudou.ui.widget.ListDialogFragment;
import com.minevo.doudou.ui.widget.PopupDialogButton;
import com.minevo.doudou.ui.widget.ShareDialog;
import com.minevo.xchat_android_core.DemoCache;
import com.minevo.xchat_android_core.PreferencesUtils;
import com.minevo.xchat_android_core.UserUtils;
import com.minevo.xchat_android_core.auth.AuthModel;
import com.minevo.xchat_android_core.decoration.car.bean.CarInfo;
import com.minevo.xchat_android_core.im.custom.bean.BallBoxAttachment;
import com.minevo.xchat_android_core.im.custom.bean.CarAttachment;
import com.minevo.xchat_android_core.im.custom.bean.DatingAttachment;
import com.minevo.xchat_android_core.im.custom.bean.LuckyGiftNotifyAttachment;
import com.minevo.xchat_android_core.im.custom.bean.RoomBoxPrizeAttachment;
import com.minevo.xchat_android_core.im.custom.bean.TwistEggsAttachment;
import com.minevo.xchat_android_core.manager.AvRoomDataManager;
import com.minevo.xchat_android_core.manager.IMNetEaseManager;
import com.minevo.xchat_android_core.manager.RoomEvent;
import com.minevo.xchat_android_core.redPacket.bean.ActionDialogInfo;
import com.minevo.xchat_android_core.room.bean.RoomInfo;
import com.minevo.xchat_android_core.room.dating.DatingNotifyInfo;
import com.minevo.xchat_android_core.room.model.AvRoomModel;
import com.minevo.xchat_android_core.share.ShareModel;
import com.minevo.xchat_android_core.statistic.StatUtil;
import com.minevo.xchat_android_core.user.UserModel;
import com.minevo.xchat_android_core.user.bean.UserInfo;
import com.minevo.xchat_android_core.utils.StringExtensionKt;
import com.minevo.xchat_android_library.utils.ListUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.disposables.Disposable;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Acts as the click listener given to the data binding and as the share dialog's listener, and
 * forwards action banner items to the child party fragment.
 */
public class AvRoomFragment extends ActionListFragment implements View.OnClickListener, ShareDialog.ShareListener {
    private ChatRoomGameMainBinding binding;
    private boolean isFromMini;
    private UserInfo roomOwnerInfo;
    private TextView redDotView;
    private HomePartyFragment homePartyFragment;
    private int roomEnterType;
    private Animation boxNotifyAnimation;
    private Animation luckyBoxNotifyAnimation;
    private GiftV2View giftView;
    /**
     * Holds the running dating countdown chain. It is disposed when a new dating event arrives,
     * when the banner is tapped, or on destroy.
     */
    private Disposable datingDisposable;
    private SVGAImageView carSvgaView;
    /**
     * 座驾vap播放
     */
    private AnimView carVapView;
    /**
     * True from the moment a car starts playing until playNextCar runs. Together with
     * carSvgaView.isAnimating it decides whether a new car starts at once or waits in the queue.
     */
    private boolean isCarPlaying;
    /**
     * Pending prize-box messages. The list is created on first use and drained one message per
     * timer tick.
     */
    private List<ChatRoomMessage> boxPrizeMessages;
    /**
     * Timer that drains boxPrizeMessages. A new timer starts only when none exists or the last one
     * has ended.
     */
    private Disposable prizeDisposable;
    private List<ChatRoomMessage> luckyGiftMessages;
    private Disposable luckyGiftDisposable;
    /**
     * 座驾播放队列
     */
    private List<CarInfo> carQueue = new ArrayList<>();

    /**
     * The isFromMini and roomEnterType entries are read back in onInitArguments under the same
     * keys.
     */
    public static AvRoomFragment newInstance(long serverId, boolean isFromMini, int roomEnterType) {
        AvRoomFragment fragment = new AvRoomFragment();
        Bundle arguments = new Bundle();
        arguments.putLong("ROOM_UID", serverId);
        arguments.putBoolean("isFromMini", isFromMini);
        arguments.putInt("roomEnterType", roomEnterType);
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * 播放座驾svga
     */
    private void playCarSvga(String url) {
        // With effects switched off, nothing plays and isCarPlaying is left as it was.
        if (!AvRoomDataManager.get().mIsNeedGiftEffect) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Set before the asynchronous decode, so cars that arrive while decoding is in progress
        // are queued and do not start a second playback.
        isCarPlaying = true;

        try {
            // On success the view plays the clip once and clears it afterwards. The end is
            // reported through the AnimationEndListener set in onFindViews, which moves the queue
            // on.
            SVGAParser.Companion.shareParser().decodeFromURL(new URL(url), new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity videoItem) {
                    carSvgaView.setVisibility(View.VISIBLE);
                    carSvgaView.setLoops(1);
                    carSvgaView.setClearsAfterStop(true);
                    SVGADrawable svgaDrawable = new SVGADrawable(videoItem);
                    carSvgaView.setImageDrawable(svgaDrawable);
                    carSvgaView.startAnimation();
                }

                @Override
                public void onError() {
                    // A decode failure hides the view and moves straight on to the next queued
                    // car.
                    carSvgaView.setVisibility(View.GONE);
                    playNextCar();
                }
            });
        } catch (MalformedURLException e) {
            e.printStackTrace();
            // Clears the flag so that a later car event can start playback again.
            isCarPlaying = false;
        }
    }

    /**
     * Plays an MP4-based VAP car effect. Completion and failure arrive through the
     * AnimViewListener set in onFindViews, and both call playNextCar.
     */
    private void playCarVap(String url) {
        if (!AvRoomDataManager.get().mIsNeedGiftEffect) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }
        isCarPlaying = true;
        carVapView.setVisibility(View.VISIBLE);
        ImageLoadKt.playAnimation(carVapView, url);
    }

    /**
     * 播放座驾队列中剩余的座驾动画
     */
    private void playNextCar() {
        // The head of carQueue is the car currently playing. Example: A is playing with queue [A];
        // B arrives and the queue becomes [A, B] but B waits. When A ends, A is removed and B
        // plays; when B ends, the queue is emptied and nothing more plays.
        isCarPlaying = false;
        if (ListUtils.isEmpty(carQueue)) {
            carSvgaView.setVisibility(View.GONE);
            carVapView.setVisibility(View.GONE);
            return;
        }
        // 移除首个 播放次个
        carQueue.remove(0);
        if (!ListUtils.isEmpty(carQueue)) {
            playCar(carQueue.get(0));
        }
    }

    /**
     * 播放座驾动画
     */
    private void playCar(CarInfo carInfo) {
        // Type 1 selects SVGA and type 2 selects VAP. Any other type plays nothing and leaves
        // isCarPlaying unchanged.
        if (carInfo.getCarEffectType() == 1) {
            playCarSvga(carInfo.getCarEffectUrl());
        } else if (carInfo.getCarEffectType() == 2) {
            playCarVap(carInfo.getCarEffectUrl());
        }
    }

    @SuppressLint("CheckResult")
    private void refreshRoomInfoViews() {
        RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        if (roomInfo == null) {
            return;
        }
        if (roomOwnerInfo == null) {
            // The owner is not cached, so it is fetched asynchronously. updateOwnerInfo stores the
            // result, which lets later refreshes skip the request.
            UserModel.get().requestUserInfo(roomInfo.getUid())
                    .compose(bindToLifecycle())
                    .subscribe(userInfo -> updateOwnerInfo(userInfo));
        } else {
            binding.nameText.setText("ID:" + roomOwnerInfo.getErbanNo());
            binding.avatarImage.setVisibility(roomOwnerInfo.isHasPrettyErbanNo() ? View.VISIBLE : View.GONE);
        }
        binding.setRoomInfo(roomInfo);
        binding.setVisible(AvRoomDataManager.get().mIsNeedGiftEffect);
        // Shows the online head count, prefixed with the fixed label.
        binding.timeText.setText("在线" + roomInfo.onlineNum);
    }

    /**
     * 更新主播信息
     */
    private void updateOwnerInfo(UserInfo userInfo) throws Throwable {
        roomOwnerInfo = userInfo;
        binding.nameText.setText("ID:" + userInfo.getErbanNo());
        binding.avatarImage.setVisibility(userInfo.isHasPrettyErbanNo() ? View.VISIBLE : View.GONE);
    }

    /**
     * 公屏或礼物特效关闭时添加提示消息
     */
    private void addGiftEffectTip() {

        // At most one tip is added. A closed public screen takes precedence over disabled gift
        // effects, and nothing is added when no room is loaded.
        if (AvRoomDataManager.get().mCurrentRoomInfo != null
                && (AvRoomDataManager.get().mCurrentRoomInfo.isCloseScreen())) {
            ChatRoomMessage customMessage = ChatRoomMessageBuilder.createTipMessage("房间公屏已关闭");
            customMessage.setContent("房间公屏已关闭");

            IMNetEaseManager.get().addCloseScreenMessages(customMessage);

        } else if (AvRoomDataManager.get().mCurrentRoomInfo != null
                && !AvRoomDataManager.get().mCurrentRoomInfo.isHasAnimationEffect()) {
            ChatRoomMessage customMessage = ChatRoomMessageBuilder.createTipMessage("礼物特效");
            customMessage.setContent("礼物特效");

            IMNetEaseManager.get().addCloseScreenMessages(customMessage);
        }
    }

    @Override
    public void onTabSelected(int position) {
        super.onTabSelected(position);
        refreshRoomInfoViews();
    }

    private void removeMicNotify(TextView view) {
        binding.micLayout.removeView(view);
    }

    private void showTopNotify(TextView view) {
        // The animation is loaded once and shared by every top banner.
        if (boxNotifyAnimation == null) {
            boxNotifyAnimation = AnimationUtils.loadAnimation(mContext, R.anim.anim_box_notify);
        }
        binding.topLayout.addView(view);
        view.startAnimation(boxNotifyAnimation);
        // Each banner is removed 3500 ms after it appears. Because banners are released every 800
        // ms, up to five can be on screen at the same time (0, 800, 1600, 2400 and 3200 ms).
        binding.topLayout.postDelayed(() -> removeTopNotify(view), 3500);
    }

    /**
     * Same pattern as showTopNotify, but the banner goes into micLayout and uses its own animation
     * instance.
     */
    private void showLuckyNotify(TextView view) {
        if (luckyBoxNotifyAnimation == null) {
            luckyBoxNotifyAnimation = AnimationUtils.loadAnimation(mContext, R.anim.anim_box_notify);
        }
        binding.micLayout.addView(view);
        view.startAnimation(luckyBoxNotifyAnimation);
        binding.micLayout.postDelayed(() -> removeMicNotify(view), 3500);
    }

    private void removeTopNotify(TextView view) {
        binding.topLayout.removeView(view);
    }

    @SuppressLint("CheckResult")
    private void showBoxPrizeNotify(ChatRoomMessage message) {
        if (AvRoomDataManager.get().mCurrentRoomInfo == null) {
            return;
        }
        // The view is inflated without a parent. showTopNotify attaches it and later removes it.
        SuperTextView view = (SuperTextView) LayoutInflater.from(mContext).inflate(R.layout.layout_box_notify, null);
        MsgAttachment data = message.getAttachment();
        if (data instanceof RoomBoxPrizeAttachment) {
            RoomBoxPrizeAttachment boxPrizeAttachment = (RoomBoxPrizeAttachment) message.getAttachment();
            MessageView.SpanBuilder builder = new MessageView.SpanBuilder(view);
            // Box type 1 picks the first place phrase; every other value picks the second.
            builder.appendSpan("恭喜 ", new ForegroundColorSpan(Color.WHITE))
                    .appendSpan(boxPrizeAttachment.getNick() + " ", new ForegroundColorSpan(0xFFFEE057))
                    .appendSpan(boxPrizeAttachment.getBoxType() == 1 ? "在织梦风铃收获了 " : "在穿越风铃收获了 ", new ForegroundColorSpan(Color.WHITE))
                    .appendSpan(boxPrizeAttachment.getPrizeName(), new ForegroundColorSpan(0xFF2DF8E7))
            ;
            view.setText(builder.build());
            showTopNotify(view);
        } else if (data instanceof TwistEggsAttachment) {
            TwistEggsAttachment boxPrizeAttachment = (TwistEggsAttachment) message.getAttachment();
            MessageView.SpanBuilder builder = new MessageView.SpanBuilder(view);
            builder.appendSpan("恭喜 ", new ForegroundColorSpan(Color.WHITE))
                    .appendSpan(boxPrizeAttachment.getNick() + " ", new ForegroundColorSpan(0xFFFEE057))
                    .appendSpan(boxPrizeAttachment.getBoxType() == 1 ? "在人间扭蛋机获得了 " : "在天上扭蛋机获得了 ", new ForegroundColorSpan(Color.WHITE))
                    .appendSpan(boxPrizeAttachment.getPrizeName(), new ForegroundColorSpan(0xFF2DF8E7))
            ;
            view.setText(builder.build());
            showTopNotify(view);
        } else if (data instanceof BallBoxAttachment) {
            TwistEggsAttachment boxPrizeAttachment = (TwistEggsAttachment) message.getAttachment();
            MessageView.SpanBuilder builder = new MessageView.SpanBuilder(view);
            builder.appendSpan("恭喜 ", new ForegroundColorSpan(Color.WHITE))
                    .appendSpan(boxPrizeAttachment.getNick() + " ", new ForegroundColorSpan(0xFFFEE057))
                    .appendSpan(boxPrizeAttachment.getBoxType() == 1 ? "在球之易得获得了 " : "在梦寐以球获得了 ", new ForegroundColorSpan(Color.WHITE))
                    .appendSpan(boxPrizeAttachment.getPrizeName(), new ForegroundColorSpan(0xFF2DF8E7))
            ;
            view.setText(builder.build());
            showTopNotify(view);
        }

    }

    /**
     * Reached only through enqueueLuckyGift for event 65, so the attachment is cast to
     * LuckyGiftNotifyAttachment directly. The banner gets its own background and goes to the mic
     * area instead of the top area.
     */
    private void showLuckyGiftNotify(ChatRoomMessage message) {
        if (AvRoomDataManager.get().mCurrentRoomInfo == null) {
            return;
        }
        SuperTextView view = (SuperTextView) LayoutInflater.from(mContext).inflate(R.layout.layout_box_notify, null);
        view.setBackgroundResource(R.drawable.bg_lucky_gift_notify);
        LuckyGiftNotifyAttachment luckyGiftNotifyAttachment = (LuckyGiftNotifyAttachment) message.getAttachment();
        MessageView.SpanBuilder builder = new MessageView.SpanBuilder(view);
        builder.appendSpan("哇哦! ", new ForegroundColorSpan(Color.WHITE))
                .appendSpan(luckyGiftNotifyAttachment.getNick() + " ", new ForegroundColorSpan(0xFFFEE057))
                .appendSpan("通过 " + luckyGiftNotifyAttachment.getLuckyName() + "开出了", new ForegroundColorSpan(Color.WHITE))
                .appendSpan(luckyGiftNotifyAttachment.getGiftName(), new ForegroundColorSpan(0xFF2DF8E7))
        ;
        view.setText(builder.build());
        showLuckyNotify(view);
    }

    /**
     * Lets the host activity close any dialogs the child party fragment has open.
     */
    public void dismissHomeDialogs() {
        if (homePartyFragment != null) {
            homePartyFragment.dismissDialogs();
        }
    }

    /**
     * Items appear in this order: report, the personal gift-effect toggle, then screen toggle and
     * settings for owners and admins only, and exit last.
     */
    private void showRoomMenu() {
        List<PopupDialogButton> items = new ArrayList<>();

        items.add(UserCardMenus.createReportItem(mContext,"举报房间", UserUtils.getCurrentRoomUid()));

        PopupDialogButton exit = new PopupDialogButton("退出房间", this::onExitRoom);
        PopupDialogButton setting = new PopupDialogButton("房间设置", this::openRoomSetting);
        // The label shows the opposite of the current state, so the same button either opens or
        // closes the public screen.
        PopupDialogButton closeRoom = new PopupDialogButton(AvRoomDataManager.get().mCurrentRoomInfo != null && AvRoomDataManager.get().mCurrentRoomInfo.isCloseScreen() ?
                "开启房间公屏" : "关闭房间公屏", this::toggleCloseScreen);
        String currentUid = String.valueOf(AuthModel.get().getCurrentUid());
        items.add(new PopupDialogButton(AvRoomDataManager.get().mIsNeedGiftEffect ? "关闭我的礼物特效" : "开启我的礼物特效", this::toggleGiftEffect));
        if (AvRoomDataManager.get().isRoomOwner(currentUid) || AvRoomDataManager.get().isRoomAdmin()) {
            items.add(closeRoom);
            items.add(setting);
        }
        items.add(exit);

        // The dialog comes from the hosting activity's dialog manager. If that manager is null, no
        // menu is shown.
        BaseMvpActivity activity = (BaseMvpActivity) getActivity();
        CommonDialog dialog = activity.getDialogManager();
        if (dialog != null) {
            dialog.showPopupDialogSimple(items, "取消");
        }
    }

    private void openRoomSetting() {
        RoomSettingActivity.start(getContext(), AvRoomDataManager.get().mCurrentRoomInfo);
    }


    /**
     * 关闭打开公屏
     */
    @SuppressLint("CheckResult")
    private void toggleCloseScreen() {
        // Requests the opposite of the current screen state for this room. On success the server's
        // room data is passed to closeOpenScreen; failures are ignored.
        AvRoomModel.get()
                .closeScreen(AvRoomDataManager.get().mCurrentRoomInfo.getRoomId(),
                        !AvRoomDataManager.get().mCurrentRoomInfo.isCloseScreen())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe((data, throwable) -> {
                    if (throwable == null) {
                        IMNetEaseManager.get().closeOpenScreen(data.getRoomId(), data).subscribe();
                    }
                });
    }

    /**
     * 开启/关闭礼物特效
     */
    private void toggleGiftEffect() {

        // Marks the switch as the user's own choice, so initiate and refreshRoomInfo stop
        // replacing it with the room's default.
        AvRoomDataManager.get().haveSelfChange = true;
        AvRoomDataManager.get().mIsNeedGiftEffect = !AvRoomDataManager.get().mIsNeedGiftEffect;

        toast(AvRoomDataManager.get().mIsNeedGiftEffect ? "礼物特效已开启" : "礼物特效已关闭");

        binding.setVisible(AvRoomDataManager.get().mIsNeedGiftEffect);
    }

    private void onExitRoom() {
        // Leaving goes through the activity's confirmLeave, which assumes the host is an
        // AVRoomActivity.
        AVRoomActivity activity = (AVRoomActivity) getActivity();
        activity.confirmLeave();
    }

    @Override
    public void onDestroy() {
        // The gift view is released before the base teardown runs.
        if (giftView != null) {
            giftView.release();
        }
        super.onDestroy();
        if (boxNotifyAnimation != null) {
            boxNotifyAnimation.cancel();
        }
        if (luckyBoxNotifyAnimation != null) {
            luckyBoxNotifyAnimation.cancel();
        }
        // Stops the dating countdown and the two banner timers so none of them keeps ticking after
        // the fragment is gone.
        if (datingDisposable != null) {
            datingDisposable.dispose();
        }
        if (prizeDisposable != null) {
            prizeDisposable.dispose();
        }
        if (luckyGiftDisposable != null) {
            luckyGiftDisposable.dispose();
        }
    }

    @Override
    protected void onInitArguments(Bundle bundle) {
        super.onInitArguments(bundle);
        if (bundle != null) {
            isFromMini = bundle.getBoolean("isFromMini", false);
            roomEnterType = bundle.getInt("roomEnterType", 1);
        }
    }

    @SuppressLint("CheckResult")
    @Override
    public void initiate() {
        homePartyFragment = HomePartyFragment.newInstance(isFromMini, roomEnterType);
        // The synchronous commit attaches the child before initiate continues, so methods that
        // forward to homePartyFragment find it added.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.fm_content, homePartyFragment)
                .commitNowAllowingStateLoss();
        refreshRoomInfo();
        // The room's animation setting becomes the default only while the user has not toggled
        // effects themselves.
        if (AvRoomDataManager.get().mCurrentRoomInfo != null && !AvRoomDataManager.get().haveSelfChange) {
            AvRoomDataManager.get().mIsNeedGiftEffect = AvRoomDataManager.get()
                    .mCurrentRoomInfo.isHasAnimationEffect();
        }
        // The subscription lasts for the fragment's lifecycle, and every room event is routed
        // through onRoomEvent.
        IMNetEaseManager.get().getChatRoomEventObservable()
                .compose(bindToLifecycle())
                .subscribe(this::onRoomEvent);

        // The red dot stays until the user has opened the share dialog once, which saves the flag.
        redDotView.setVisibility(DemoCache.readShareRoom() ? View.GONE : View.VISIBLE);
        // The guide is shown only once, because the flag is cleared before the guide views are
        // inflated.
        if (PreferencesUtils.showRoomGuide()) {
            PreferencesUtils.setRoomGuide(false);
            View levelGuide = binding.levelBinding.getViewStub().inflate();
            // The empty listener makes the level guide consume taps, so they do not reach the
            // views underneath.
            levelGuide.setOnClickListener(v -> {

            });
            View balanceGuide = binding.balanceBinding.getViewStub().inflate();
            // Tapping the first guide starts a chain: rank guide, then tag guide, and the last tap
            // also removes the level guide passed along as levelGuide.
            balanceGuide.setOnClickListener(v -> showFirstGuide(balanceGuide, levelGuide, v));
        }

    }

    /**
     * Removes the first guide and shows the rank guide, passing the level guide along so the last
     * step can remove it.
     */
    private void showFirstGuide(View balanceGuide, View levelGuide, View view) {
        ((ViewGroup) mView).removeView(balanceGuide);
        View rankGuide = binding.rankBinding.getViewStub().inflate();
        rankGuide.setOnClickListener(v -> {
            showSecondGuide(rankGuide, levelGuide, v);
        });
    }

    /**
     * Second step of the chain: removes the rank guide and shows the tag guide.
     */
    private void showSecondGuide(View rankGuide, View levelGuide, View view) {
        ((ViewGroup) mView).removeView(rankGuide);
        View tagGuide = binding.tagBinding.getViewStub().inflate();
        tagGuide.setOnClickListener(v -> {
            dismissGuide(tagGuide, levelGuide, v);
        });
    }

    /**
     * Last step: removes both the tag guide and the level guide that has stayed on screen since
     * initiate.
     */
    private void dismissGuide(View tagGuide, View levelGuide, View view) {
        ((ViewGroup) mView).removeView(tagGuide);
        ((ViewGroup) mView).removeView(levelGuide);
    }

    @Override
    public void onClick(View v) {
        // The view IDs come from the layout bound in onFindViews.
        switch (v.getId()) {
            case R.id.iv_back:
                getActivity().finish();
                break;
            case R.id.iv_share:
                RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
                // A room whose permit value is 3 hides the broadcast option in the share dialog.
                boolean encrypted = roomInfo != null && roomInfo.getIsPermitRoom() == 3;
                ShareDialog shareDialog = new ShareDialog(getActivity());
                shareDialog.setShareType(1);
                shareDialog.setShowBroadcast(!encrypted);
                shareDialog.setShareListener(this);
                // The dialog is shown only while the activity window has focus, but the red dot is
                // cleared and saved in either case.
                if (getActivity().hasWindowFocus()) {
                    shareDialog.show();
                }
                DemoCache.saveShareRoom(true);
                redDotView.setVisibility(View.GONE);
                break;
            case R.id.room_title:
            case R.id.ll_id:
                // The title and the ID area both open the online-user list.
                ListDialogFragment.newOnlineUserInstance(getActivity()).showDialog(getChildFragmentManager());
                break;
            case R.id.room_more:
                showRoomMenu();
                break;
            default:
                break;
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        binding.subtitleText.setText("");
        binding.nameText.setText(getString(R.string.room_id_online_number, 0, 0));
        if (homePartyFragment != null) {
            homePartyFragment.onNewIntent(intent);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are always forwarded to the child, which assumes initiate has already created
        // it.
        homePartyFragment.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Rebinds the room header from mCurrentRoomInfo and applies the room's effect default unless
     * the user has overridden it.
     */
    public void refreshRoomInfo() {
        RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        if (roomInfo != null) {
            binding.setRoomInfo(roomInfo);
            if (!AvRoomDataManager.get().haveSelfChange) {
                AvRoomDataManager.get().mIsNeedGiftEffect = AvRoomDataManager.get().mCurrentRoomInfo.isHasAnimationEffect();
            }
            binding.setVisible(AvRoomDataManager.get().mIsNeedGiftEffect);

            // Takes the owner from the user cache, which can be null. In that case
            // refreshRoomInfoViews fetches it.
            roomOwnerInfo = UserModel.get().getCacheUserInfoByUid(roomInfo.getUid());
            binding.subtitleText.setText(roomInfo.getTitle());
            // The end icon is shown only when the room has animation effects disabled; otherwise
            // the drawable is cleared with 0.
            binding.subtitleText.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                    roomInfo.isHasAnimationEffect() ? 0 : R.drawable.ic_colse_gift, 0);
            binding.superText.setText(roomInfo.getRoomTag());
            // The cover image is visible only for rooms that have a password.
            if (!StringUtil.isEmpty(roomInfo.getRoomPwd())) {
                binding.coverImage.setVisibility(View.VISIBLE);
            } else {
                binding.coverImage.setVisibility(View.GONE);
            }
            refreshRoomInfoViews();
        }

    }

    /**
     * Converts two mic positions into screen points through mMicPointMap and plays the like
     * animation between them on the gift view.
     */
    public void playLikeAnimation(final int userPosition, final int targetPosition) {
        SparseArray<Point> micPointMap = AvRoomDataManager.get().mMicPointMap;
        Point userPoint = micPointMap.get(userPosition);
        Point targetPoint = micPointMap.get(targetPosition);
        DatingAnimations.playLikeAnimation(getContext(), binding.giftView, userPoint, targetPoint);
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_chatroom_game_main;
    }

    @Override
    public void onFindViews() {
        redDotView = (TextView) mView.findViewById(R.id.red_dot);
        giftView = (GiftV2View) mView.findViewById(R.id.gift_view);
        binding = (ChatRoomGameMainBinding) androidx.databinding.DataBindingUtil.bind(mView);
        binding.setClickListener(this);
        giftView.setOnlineView(binding.timeText);
        carSvgaView = mView.findViewById(R.id.room_car_svga);
        carVapView = mView.findViewById(R.id.room_car_vap);
        // Both car views start hidden, and each play method makes its own view visible.
        carVapView.setVisibility(View.GONE);
        // A VAP failure hides the view and moves the queue on, like a finished car.
        carVapView.setAnimListener(new AnimViewListener() {
            @Override
            public void onFailed(int errorType, String errorMsg) {
                carVapView.setVisibility(View.GONE);
                playNextCar();
            }

            @Override
            public void onVideoComplete() {
                playNextCar();
            }
        });
        carSvgaView.setVisibility(View.GONE);
        // A finished SVGA car moves the queue on, just as a finished VAP car does.
        carSvgaView.setCallback(new AnimationEndListener() {
            @Override
            public void onAnimationEnd() {
                playNextCar();
            }
        });
        // Tapping the banner image cancels any running dating effect.
        binding.bannerImage.setOnClickListener(v -> onBannerClick(v));
    }

    @Override
    public void onSetListener() {

    }

    /**
     * 停止约会特效并隐藏其布局
     */
    private void onBannerClick(View v) {
        binding.svgaEffectView.stopAnimation();
        binding.giftLayout.setVisibility(View.GONE);
        if (datingDisposable != null) {
            datingDisposable.dispose();
        }
    }

    @SuppressLint("CheckResult")
    private void onRoomEvent(RoomEvent roomEvent) throws Throwable {
        // Null events are ignored. Each numeric event code selects a handler, and unknown codes do
        // nothing.
        if (roomEvent == null) {
            return;
        }
        switch (roomEvent.getEvent()) {
            case 1:
                // Adds the tip, refreshes the header, then looks up the current user so their own
                // car can be queued.
                addGiftEffectTip();
                refreshRoomInfo();
                // 当前用户的座驾加入队列并播放
                handleCarEvent(String.valueOf(AuthModel.get().getCurrentUid()), null, true);
                break;
            case 10:
                refreshRoomInfo();
                break;

            case 33:
                // Event 33 carries a car attachment, whose type and URL become a CarInfo that is
                // queued directly.
                CarAttachment carAttachment = roomEvent.mRoomCarMsgAttachment;
                if (carAttachment != null) {
                    handleCarEvent(null, new CarInfo(carAttachment.carEffectType, carAttachment.carEffectUrl), false);
                }
                break;

            case 65: {
                enqueueLuckyGift(roomEvent.getChatRoomMessage());
                break;
            }
            case 49:
            case 71:
            case 72: {
                // Codes 49, 71 and 72 all go through the shared prize banner queue.
                enqueueBoxPrize(roomEvent.getChatRoomMessage());
                break;
            }
            case 64:
                // The attachment is cast to DatingAttachment without a check, and its notify info
                // drives the countdown.
                startDatingCountdown(((DatingAttachment) roomEvent.getChatRoomMessage().getAttachment()).getDatingNotifyInfo());
                break;
            default:
                break;
        }
    }


    @SuppressLint("CheckResult")
    private void handleCarEvent(String event, CarInfo carInfo, boolean isEnterRoom) {
        if (isEnterRoom) {
            UserModel.get().getUserInfo(Long.valueOf(event), true)
                    .compose(bindToLifecycle())
                    .subscribe(userInfo -> onCarInfoLoaded(userInfo));
        } else {
            if (AvRoomDataManager.get().mIsNeedGiftEffect) {
                // A car is queued only while effects are on. When effects are off, the play
                // methods below return at once.
                carQueue.add(carInfo);
            }
            // A car plays immediately only when nothing is playing. With an empty queue it is then
            // the queue head, so playNextCar removes the right entry afterwards.
            if (!carSvgaView.isAnimating() && !isCarPlaying) {
                playCar(carInfo);
            }
        }
    }

    private void onCarInfoLoaded(UserInfo userInfo) throws Throwable {
        // A car is shown only when the user info has a car that is in use and whose status is 3.
        if (userInfo == null || userInfo.getCarInfo() == null || !userInfo.getCarInfo().isUsing() || userInfo.getCarInfo().getStatus() != 3) {
            return;
        }

        if (AvRoomDataManager.get().mIsNeedGiftEffect) {
            carQueue.add(userInfo.getCarInfo());
        }
        if (!carSvgaView.isAnimating() && !isCarPlaying) {
            playCar(userInfo.getCarInfo());
        }
        // After queueing locally, the car, UID and nickname are passed to sendCarPlayRoomMsgBySdk.
        IMNetEaseManager.get().sendCarPlayRoomMsgBySdk(userInfo.getCarInfo(), userInfo.getUid(), userInfo.getNick()).subscribe();
    }

    @SuppressLint("CheckResult")
    private void startDatingCountdown(DatingNotifyInfo datingNotifyInfo) {
        if (datingDisposable != null) {
            datingDisposable.dispose();
        }
        // Posted so the hide runs on the layout's message queue after the current event.
        binding.giftLayout.post(() -> hideGiftLayout());
        datingDisposable =  Single.just(datingNotifyInfo)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(datingInitResponse -> waitDatingResult(datingNotifyInfo,datingInitResponse))
                .observeOn(AndroidSchedulers.mainThread())
                .filter(datingInitResponse -> datingNotifyInfo.getHasHeart()).toObservable()
                .flatMap(datingInitResponse -> createDatingObservable(datingNotifyInfo,datingInitResponse))
                .flatMap(datingResponse -> Observable.intervalRange(1, datingResponse.getSvgaSecond(), 1, 1, TimeUnit.SECONDS))
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> onDatingFinished())
                .subscribe(aLong -> updateDatingCountdown(datingNotifyInfo, aLong));
    }

    private void hideGiftLayout() {
        binding.giftLayout.setVisibility(View.GONE);
    }

    /**
     * Wraps the SVGA load in an Observable that emits once the drawable is playing.
     */
    private ObservableSource<DatingNotifyInfo> createDatingObservable(DatingNotifyInfo datingNotifyInfo, DatingNotifyInfo datingInitResponse) throws Throwable {
        return Observable.create(emitter -> loadDatingSvga(datingNotifyInfo,datingInitResponse,emitter));
    }

    /**
     * When a user was selected without a heart, the like animation plays and the result waits
     * SELECT_USER_DELAY ms; otherwise the result passes on at once.
     */
    private SingleSource<DatingNotifyInfo> waitDatingResult(DatingNotifyInfo datingNotifyInfo,DatingNotifyInfo datingInitResponse) throws Throwable {
        // 显示点赞动画
        if (datingNotifyInfo.getHasSelectUser() && !datingNotifyInfo.getHasHeart()) {
            playLikeAnimation(datingNotifyInfo.getPosition(), datingNotifyInfo.getTargetPosition());
            return Single.timer(DatingConstants.SELECT_USER_DELAY, TimeUnit.MILLISECONDS)
                    .map(aLong -> datingInitResponse);

        } else {
            return Single.just(datingInitResponse);
        }
    }

    private void updateDatingCountdown(DatingNotifyInfo datingNotifyInfo, Long aLong) throws Throwable {
        // The remaining seconds are svgaSecond minus the tick. With svgaSecond 10, tick 5 gives 5,
        // which shows the content layout.
        long leftTime = datingNotifyInfo.getSvgaSecond() - aLong;
        binding.countText.setText(leftTime + "S");
        // 倒计时5秒才显示root布局
        if (leftTime == 5L) {
            binding.contentLayout.setVisibility(View.VISIBLE);

        }
    }

    private void onDatingFinished() throws Throwable {
        // Runs after completion or error, so the effect area never stays visible after the chain
        // ends.
        binding.giftLayout.setVisibility(View.GONE);
    }

    /**
     * Decodes the SVGA, fills the avatar and nickname slots, and starts playback. It then emits
     * the response and completes; a decode failure reaches the chain as an error instead.
     */
    private void loadDatingSvga(DatingNotifyInfo datingNotifyInfo, DatingNotifyInfo datingInitResponse, ObservableEmitter emitter) throws Throwable {
        SVGAParser.Companion.shareParser().decodeFromURL(new URL(datingNotifyInfo.getSvgaUrl()), new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                binding.giftLayout.setVisibility(View.VISIBLE);
                // The content layout starts hidden and is shown by updateDatingCountdown when 5
                // seconds remain.
                binding.contentLayout.setVisibility(View.GONE);
                SVGADynamicEntity dynamicEntity = new SVGADynamicEntity();

                TextPaint textPaintZ = new TextPaint();
                textPaintZ.setColor(Color.WHITE);
                textPaintZ.setTextSize(ScreenUtil.sp2px(10));

                DatingAnimations.loadAvatar(binding.svgaEffectView, dynamicEntity, datingNotifyInfo.getAvatar(), "z_tx");
                DatingAnimations.loadAvatar(binding.svgaEffectView, dynamicEntity, datingNotifyInfo.getTargetAvatar(), "y_tx");

                // Both nicknames pass through subAndReplaceDot with 5 and are drawn in the white
                // paint set above, at 10 sp.
                dynamicEntity.setDynamicText(StringExtensionKt.subAndReplaceDot(datingNotifyInfo.getNickname(), 5), textPaintZ, "z_yhname");
                dynamicEntity.setDynamicText(StringExtensionKt.subAndReplaceDot(datingNotifyInfo.getTargetNickname(), 5), textPaintZ, "y_yhname");

                SVGADrawable drawable = new SVGADrawable(videoItem, dynamicEntity);
                binding.svgaEffectView.setImageDrawable(drawable);

                binding.svgaEffectView.startAnimation();
                emitter.onNext(datingInitResponse);
                emitter.onComplete();
            }

            @Override
            public void onError() {
                emitter.onError(new Throwable("svga解析失败"));
            }
        });
    }

    @SuppressLint("CheckResult")
    private void enqueueBoxPrize(ChatRoomMessage chatRoomMessage) {
        if (boxPrizeMessages == null) {
            boxPrizeMessages = new ArrayList<>();
        }
        boxPrizeMessages.add(chatRoomMessage);
        if (prizeDisposable == null || prizeDisposable.isDisposed()) {
            // Example: three messages arriving together appear at 0, 800 and 1600 ms; at 2400 ms
            // the list is empty and the timer ends.
            prizeDisposable = Observable.interval(0, 800, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .takeWhile(aLong -> hasBoxPrize(aLong))
                    .subscribe(aLong -> showBoxPrize(aLong));
        }

    }

    private void showBoxPrize(Long aLong) throws Throwable {
        // Removes and shows the oldest message, so banners appear in arrival order.
        showBoxPrizeNotify(boxPrizeMessages.remove(0));
    }

    private boolean hasBoxPrize(Long aLong) throws Throwable {
        return boxPrizeMessages.size() > 0;
    }

    @SuppressLint("CheckResult")
    private void enqueueLuckyGift(ChatRoomMessage chatRoomMessage) {
        if (luckyGiftMessages == null) {
            luckyGiftMessages = new ArrayList<>();
        }
        luckyGiftMessages.add(chatRoomMessage);
        if (luckyGiftDisposable == null || luckyGiftDisposable.isDisposed()) {
            luckyGiftDisposable = Observable.interval(0, 800, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .takeWhile(aLong -> hasLuckyGift(aLong))
                    .subscribe(aLong -> showLuckyGift(aLong));
        }

    }

    private void showLuckyGift(Long aLong) throws Throwable {
        showLuckyGiftNotify(luckyGiftMessages.remove(0));
    }

    private boolean hasLuckyGift(Long aLong) throws Throwable {
        return luckyGiftMessages.size() > 0;
    }

    @Override
    public void onItemsLoaded(List<ActionDialogInfo> items) {
        if (homePartyFragment != null && homePartyFragment.isAdded()) {
            homePartyFragment.showActionBanner(items);
        }
    }

    @Override
    public void onBroadcast() {
        StatUtil.onEvent("room_share_radio", "语音房_分享_广播到首页");
        SendBroadcastDialog dialog =new SendBroadcastDialog(getActivity());
        dialog.show();
    }

    @Override
    @SuppressLint("CheckResult")
    public void onPlatformShare(Platform platform) {
        StatUtil.onEvent("room_share_click", "语音房_分享");
        RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        if (roomInfo != null) {
            ShareModel.get().shareRoom(platform, roomInfo.getUid(), roomInfo.getTitle())
                    .compose(bindUntilEvent(FragmentEvent.DESTROY))
                    .doAfterTerminate(() -> dismissDialog())
                    .subscribe(new SingleObserver<String>() {

                        @Override
                        public void onSubscribe(Disposable disposable) {
                        }

                        @Override
                        public void onSuccess(String s) {
                            toast(s);
                        }

                        @Override
                        public void onError(Throwable e) {
                            toast(e.getMessage());
                        }
                    });
        }
    }

    /**
     * Used by the share chain's doAfterTerminate to close the progress dialog.
     */
    private void dismissDialog() throws Throwable {
        getDialogManager().dismissDialog();
    }
}
