/*
 * Drives the party-room screen. It turns chat-room events and bus events into seat menus, dialogs,
 * banners and PK controls, and hands server work to HomePartyPresenter. Room state is read on
 * demand from the AvRoomDataManager singleton. The fragment keeps only view flags, so its show and
 * hide methods act once per real change. binding is created in onFindViews, and every view method
 * dereferences it without a check. initiate subscribes to event streams bound to the lifecycle,
 * and onDestroyView releases views and cancels the two PK timers.
 */
package com.minevo.doudou.avroom.fragment;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nim.uikit.common.activity.UI;
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomKickOutEvent;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.minevo.doudou.R;
import com.minevo.doudou.audio.widget.MusicPlayerView;
import com.minevo.doudou.avroom.activity.RoomInviteActivity;
import com.minevo.doudou.avroom.activity.RoomMsgActivity;
import com.minevo.doudou.avroom.adapter.ActionDialogPagerAdapter;
import com.minevo.doudou.avroom.adapter.BoxEnterAdapter;
import com.minevo.doudou.avroom.adapter.OnMicroSeatListener;
import com.minevo.doudou.avroom.gift.GiftDialog;
import com.minevo.doudou.avroom.gift.RankGiftDialog;
import com.minevo.doudou.avroom.goldbox.activity.GoldBoxActivity;
import com.minevo.doudou.avroom.presenter.HomePartyPresenter;
import com.minevo.doudou.avroom.redpackage.RedPackageSendDialog;
import com.minevo.doudou.ui.widget.indicator.ShapeDotIndicator;
import com.minevo.doudou.avroom.widget.RoomMoreDialog;
import com.minevo.doudou.base.BaseMvpActivity;
import com.minevo.doudou.base.BaseMvpFragment;
import com.minevo.doudou.common.svga.SimpleSvgaCallback;
import com.minevo.doudou.databinding.AvRoomGameBinding;
import com.minevo.doudou.mvp.ActionHandler;
import com.minevo.doudou.mvp.SoftKeyboardWatcher;
import com.minevo.doudou.mvp.UserCardMenus;
import com.minevo.doudou.mvp.UserCardMenuItem;
import com.minevo.doudou.ballbox.BallBoxGiftDialog;
import com.minevo.doudou.dialog.clanpk.FirstChargeOfferDialog;
import com.minevo.doudou.dialog.clanpk.FirstChargeDialog;
import com.minevo.doudou.dialog.clanpk.ClanPkResultDialog;
import com.minevo.doudou.dialog.clanpk.AttentionDialog;
import com.minevo.doudou.dialog.gift.PurchaseGiftDialog;
import com.minevo.doudou.avroom.view.RoomMicView;
import com.minevo.doudou.ui.webview.BottomDialogWebViewActivity;
import com.minevo.doudou.ui.webview.CommonWebViewActivity;
import com.minevo.doudou.ui.widget.PopupDialogButton;
import com.minevo.doudou.ui.widget.UserInfoDialog;
import com.minevo.doudou.ui.widget.face.FaceDialog;
import com.minevo.xchat_android_library.utils.KeyboardUtils;
import com.minevo.xchat_android_core.DemoCache;
import com.minevo.xchat_android_core.UriProvider;
import com.minevo.xchat_android_core.UserUtils;
import com.minevo.xchat_android_core.auth.AuthModel;
import com.minevo.xchat_android_core.bean.RoomMicInfo;
import com.minevo.xchat_android_core.bean.RoomQueueInfo;
import com.minevo.xchat_android_core.gift.GiftModel;
import com.minevo.xchat_android_core.gift.bean.GiftInfo;
import com.minevo.xchat_android_core.im.AntiSpamEvent;
import com.minevo.xchat_android_core.im.custom.bean.BoxCritAttachment;
import com.minevo.xchat_android_core.im.custom.bean.PKResultAttachment;
import com.minevo.xchat_android_core.im.custom.bean.PKStartAttachment;
import com.minevo.xchat_android_core.manager.AudioEngineManager;
import com.minevo.xchat_android_core.manager.AvRoomDataManager;
import com.minevo.xchat_android_core.manager.IMNetEaseManager;
import com.minevo.xchat_android_core.manager.RoomEvent;
import com.minevo.xchat_android_core.manager.event.FirstChargeEvent;
import com.minevo.xchat_android_core.redPacket.bean.ActionDialogInfo;
import com.minevo.xchat_android_core.room.bean.ClanPkInfo;
import com.minevo.xchat_android_core.room.bean.ClanPkResult;
import com.minevo.xchat_android_core.room.bean.RoomInfo;
import com.minevo.xchat_android_core.room.bean.ShowUserInfoDialog;
import com.minevo.xchat_android_core.room.box.BoxModel;
import com.minevo.xchat_android_core.room.box.GoldBoxHelper;
import com.minevo.xchat_android_core.room.box.OpenBoxDataManager;
import com.minevo.xchat_android_core.room.box.ShowGiftDialogEvent;
import com.minevo.xchat_android_core.room.box.bean.BoxCritInfo;
import com.minevo.xchat_android_core.room.box.bean.BoxCriticalStatus;
import com.minevo.xchat_android_core.room.box.bean.BoxEnterInfo;
import com.minevo.xchat_android_core.room.event.BoxCriticalChangedEvent;
import com.minevo.xchat_android_core.room.event.DatingSelectUserEvent;
import com.minevo.xchat_android_core.room.giftvalue.helper.GiftValueMrg;
import com.minevo.xchat_android_core.room.queue.bean.MicMemberInfo;
import com.minevo.xchat_android_core.statistic.StatUtil;
import com.minevo.xchat_android_core.user.UserModel;
import com.minevo.xchat_android_core.utils.CurrentTimeUtils;
import com.minevo.xchat_android_library.base.binding.CreatePresenter;
import com.minevo.xchat_android_library.rxnet.util.NetworkUtil;
import com.minevo.xchat_android_library.eventbus.RxBus;
import com.minevo.xchat_android_library.utils.AccountConverter;
import com.minevo.xchat_android_library.utils.ListUtils;
import com.minevo.xchat_android_library.utils.LogUtils;
import com.minevo.xchat_android_library.utils.ToastUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@CreatePresenter(HomePartyPresenter.class)
public class HomePartyFragment extends BaseMvpFragment<RoomMicView, HomePartyPresenter> implements View.OnClickListener, GiftDialog.SendGiftListener, RoomMicView, OnMicroSeatListener {

    /**
     * Created in onFindViews from mView; methods that touch views dereference it directly, so they
     * must run after that call.
     */
    private AvRoomGameBinding binding;
    /**
     * Inflated from musicPlayerStub the first time refreshMusicPlayer finds the user on a mic, and
     * null until then, hence the null checks in onResume and releaseRoomViews.
     */
    private MusicPlayerView musicPlayerView;
    /**
     * These flags record which seat adapter layout is active, so the matching show and hide
     * methods only swap adapters on a real change.
     */
    private boolean isDatingShown;
    private boolean isPkShown;
    /**
     * The last gift-value state applied; updateGiftValueState compares it with the room's flag to
     * post a chat tip only when the value flips.
     */
    private boolean isGiftValueShown;
    /**
     * Seeded in initiate from room info and compared in syncScreenState to detect a close-screen
     * change.
     */
    private boolean isScreenClosed;
    /**
     * Set in onInitArguments, with 1 as the default; the value 2 makes initiate open the rank
     * dialog or the gold box screen.
     */
    private int roomEnterType;
    private boolean isRankShown;
    /**
     * A FIFO of SVGA asset names; the head is the animation that is playing and is removed when it
     * ends (see playCritAnim).
     */
    private List<String> svgaQueue = new ArrayList<>();
    private UserInfoDialog userMenuDialog;
    private RoomMoreDialog micMenuDialog;
    /**
     * The logged-in uid captured in initiate, used for the on-mic checks in refreshMusicPlayer and
     * onExit.
     */
    private long currentUid;
    private FaceDialog emojiDialog;
    private GiftDialog giftDialog;
    private RoomTitleDialogFragment roomTitleDialog;
    /**
     * Hides the PK countdown text when the PK end time is reached; startCountdown only creates it
     * when none is running.
     */
    private Disposable boxCritDisposable;
    /**
     * Refetches the box critical status 5 s after the PK end; each new start replaces any pending
     * timer.
     */
    private Disposable boxNormalDisposable;
    private ViewStub musicPlayerStub;
    /**
     * Time of the last quick-phrase send, for the 30 s throttle; it starts at 0, so the first
     * click passes.
     */
    private long lastSendTime;
    private boolean isFromMini;
    /**
     * PK phase set by showPkInfo and by room events; refreshPkButtons maps 1 to the ball text, 2
     * to the countdown, 3 and 4 to the finish button, and 0 to none.
     */
    private int pkStatus = 0;
    private List<BoxEnterInfo> boxEnterInfos = new ArrayList<>();
    private RedPackageSendDialog redPackageDialog;
    /**
     * Hides the input bar when the soft keyboard closes; it is registered in showPermissionGuide.
     */
    private SoftKeyboardWatcher.OnKeyboardChangeListener micCallback = new SoftKeyboardWatcher.OnKeyboardChangeListener() {
        @Override
        public void onKeyboardShown(int height) {
        }

        @Override
        public void onKeyboardHidden(int height) {
            binding.relativeLayout.setVisibility(View.GONE);
        }
    };

    private void sendDatingTip() {
        // Room-info updates call this before updateView, so isDatingShown still holds the previous
        // state and the tip appears only when a manager's room enters dating mode.
        if (AvRoomDataManager.get().isDatingMode() && !isDatingShown && AvRoomDataManager.get().isManager()) {
            String tip = "相亲玩法已开启,请点击主持人麦位选择主持人";
            ChatRoomMessage message = ChatRoomMessageBuilder.createTipMessage(tip);
            message.setContent(tip);
            IMNetEaseManager.get().addMessages(message);
        }
    }

    private void fetchRoomOwnerInfo() {
        // Asks for the owner's praise status only in a single room with known info, and only when
        // the current user is not the owner.
        if (!AvRoomDataManager.get().isSingleRoom()) {
            return;
        }
        RoomInfo currentRoomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        if (currentRoomInfo == null) {
            return;
        }
        if (AvRoomDataManager.get().isRoomOwner()) {
            return;
        }
        getMvpPresenter().checkPraiseStatus(currentRoomInfo.getUid());
    }

    /**
     * 隐藏相亲操作布局
     */
    private void hideDatingView() {
        // The guard keeps repeated updateView calls from resetting the seat adapter on every
        // refresh.
        if (!isDatingShown) {
            return;
        }
        isDatingShown = false;
        binding.thirdButton.setVisibility(View.GONE);
        binding.microView.setNormalAdapter();
    }

    /**
     * 隐藏Pk操作布局
     */
    private void hidePkView() {
        if (!isPkShown) {
            return;
        }
        isPkShown = false;
        binding.timeText.setVisibility(View.GONE);
        binding.clanPkView.setVisibility(View.GONE);
        binding.microView.setNormalAdapter();
    }

    private void hideRankView() {
        if (!isRankShown) {
            return;
        }
        isRankShown = false;
        binding.microView.setNormalAdapter();
        binding.primaryButton.setText("房间榜");
    }

    // 自己下麦
    private void downMicSelf() {
        long currentUid = AuthModel.get().getCurrentUid();
        // Looks up the current user's seat by uid and asks the service to take that seat down.
        IMNetEaseManager.get().downMicroPhoneByService(AvRoomDataManager.get().getMicPosition(currentUid), null);
    }

    // 加载快速发言列表
    private void setupSpeedyMessages() {
        List<String> phrases = AvRoomDataManager.get().phrases;
        // The phrase list is shared room state; when it is null or empty, the quick-phrase frame
        // is hidden and no adapter is built.
        if (ListUtils.isEmpty(phrases)) {
            binding.layoutFrame.setVisibility(View.GONE);
            return;
        }
        BaseQuickAdapter<String, BaseViewHolder> phraseAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_speedy_message) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                TextView text = (TextView) helper.itemView;
                text.setText(item);
            }
        };
        binding.memberList.setAdapter(phraseAdapter);
        binding.memberList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        phraseAdapter.setNewData(phrases);
        // The click handler receives the same list that fed the adapter, so position indexes it
        // directly.
        phraseAdapter.setOnItemClickListener(((adapter, view, position) -> onQuickPhraseClick(phrases, adapter, view, position)));
        binding.closeIcon.setOnClickListener(v -> onSpeedyMaskClick(v));
    }

    // 禁麦
    private void forbidMic(int micPosition) {
        getMvpPresenter().closeMic(micPosition);
    }

    // 开麦
    private void openMic(int mPostion) {
        getMvpPresenter().openMic(mPostion);
    }

    // 锁上麦
    private void lockSeat(int seat) {
        // Needs current room info to be non-null; the room owner's uid is sent along with the
        // seat.
        getMvpPresenter().lockMic(seat, AvRoomDataManager.get().mCurrentRoomInfo.getUid());
    }

    // 解锁上麦
    private void unlockSeat(int seat) {
        getMvpPresenter().unlockMic(seat);
    }

    // 快捷窗口点击回调
    private void onQuickPhraseClick(List<String> phrases, BaseQuickAdapter adapter, View view, int position) {
        long currentTime = CurrentTimeUtils.getCurrentTime();
        // Sends only if more than 30 000 ms have passed; for example, a last send at 10 000 and
        // now 40 000 gives exactly 30 000 and is refused, while 40 001 sends.
        if (currentTime - lastSendTime > 30 * 1000) {
            sendChatMessage(phrases.get(position));
            // The time is recorded even when sendChatMessage returned early, for example on empty
            // text or a closed screen.
            lastSendTime = CurrentTimeUtils.getCurrentTime();
            StatUtil.onEvent("room_quickchat", "语音房_快捷发言");
        } else {
            ToastUtils.showToast("你发送的太频繁啦，音宝忙不过来~");
        }
    }

    // 快捷窗口关闭点击
    private void onSpeedyMaskClick(View v) {
        binding.layoutFrame.setVisibility(View.GONE);
    }

    /**
     * Dispatches chat-room events by numeric code; codes that are not listed do nothing. The
     * subscription in initiate is bound to the lifecycle.
     */
    private void onRoomEvent(RoomEvent roomEvent) throws Throwable {
        if (roomEvent == null) {
            return;
        }
        int event = roomEvent.getEvent();
        LogUtils.debug("home party room RoomEvent=" + event);

        switch (event) {
            case 1:
                // The forced path copies the room flag and toggles the gift-value display without
                // posting a chat tip, then refreshes the gift values.
                updateGiftValueState(true);
                GiftValueMrg.get().updateRoomGiftValue(false);
                break;
            case 2:
                ChatRoomKickOutEvent reason = roomEvent.getReason();
                // Only an invalid-room kick releases the views; other kick reasons leave the
                // screen as it is.
                if (reason != null && reason.getReason() == ChatRoomKickOutEvent.ChatRoomKickOutReason.CHAT_ROOM_INVALID) {
                    releaseRoomViews();
                }
                break;
            case 4:
                ToastUtils.showToast(mContext.getResources().getString(R.string.kick_mic));
                break;
            case 5:
                onInvitedUpMic(roomEvent.getMicPosition());
                break;
            case 6:
                // Codes 6 and 9 share one refresh path and differ only in the flag passed for the
                // PK buttons when the change is the user's own at position -1.
                onMicQueueChanged(roomEvent.getMicPosition(), roomEvent.getAccount(), true);
                break;
            case 7:
                onMicAdapterRefresh();
                break;
            case 8:
                onManagerRemoved(roomEvent.getAccount());
                break;
            case 9:
                onMicQueueChanged(roomEvent.getMicPosition(), roomEvent.getAccount(), false);
                break;
            case 10:
                // The dating tip is checked first, against the old layout flag; then the views,
                // the close-screen state and the gift value are synced, and the seats are redrawn.
                sendDatingTip();
                updateView();
                syncScreenState();
                updateGiftValueState(false);
                binding.microView.getAdapter().notifyDataSetChanged();
                break;
            case 11:
            case 12:
                // Both codes refresh the view; only code 12 about the current user's account also
                // closes an open more-menu.
                if (AvRoomDataManager.get().isOwner(roomEvent.getAccount())
                        && event == 12) {
                    if (micMenuDialog != null && micMenuDialog.isShowing()) {
                        micMenuDialog.dismiss();
                    }
                }
                updateView();
                break;
            case 20:
                binding.messageView.clearMessages();
                break;
            case 24:
                // After a reconnect, the presenter re-announces entry and rebuilds the queue from
                // the event's snapshot; gift values are re-synced only when the network is up and
                // isOwnerOnMic is false.
                getMvpPresenter().notifyRoomIn();
                getMvpPresenter().refreshQueueOnReconnect(roomEvent.roomQueueInfo);
                if (NetworkUtil.isNetworkAvailable(mContext) && !AvRoomDataManager.get().isOwnerOnMic()) {
                    GiftValueMrg.get().handleReconnect(false);
                }
                break;
            case 25:
                //已经在麦序列表位置 且没有麦位
                if (AvRoomDataManager.get().isOwner(roomEvent.getAccount())) {
                    toast(R.string.crowded_down);
                }
                break;
            case 34:
                // Seat views are built only when the seat-point map is still null.
                if (AvRoomDataManager.get().mMicPointMap == null) {
                    binding.microView.createMicViews();
                }
                break;
            case 52:
            case 53:
            case 54:
                // Codes 52 to 54 need the message attachment to be a BoxCritAttachment. The
                // normal-box info is stored, broadcast on EventBus, reflected in the banner, and
                // queued as an animation if it is enabled.
                BoxCritAttachment critAttachment = (BoxCritAttachment) roomEvent.getChatRoomMessage().getAttachment();
                OpenBoxDataManager.get().setNormalCritical(critAttachment.getBoxCritInfo());
                EventBus.getDefault().post(new BoxCriticalChangedEvent());
                refreshBoxEnterBanner();
                checkNormalCritAnim();
                break;
            case 55:
            case 56:
            case 57:
                // The same flow as codes 52 to 54, for the diamond box.
                BoxCritAttachment diamondAttachment = (BoxCritAttachment) roomEvent.getChatRoomMessage().getAttachment();
                OpenBoxDataManager.get().setDiamondCritical(diamondAttachment.getBoxCritInfo());
                EventBus.getDefault().post(new BoxCriticalChangedEvent());
                refreshBoxEnterBanner();
                checkDiamondCritAnim();
                break;
            case 66:
                // PK start: old timers are cancelled before new ones start for the new end time,
                // and phase 2 shows the countdown text.
                cancelBoxTimers();
                pkStatus = 2;
                refreshPkButtons(false);
                PKStartAttachment pkStartAttachment = roomEvent.getPkStartAttachment();
                if (pkStartAttachment != null && pkStartAttachment.getClanPkStartInfo() != null) {
                    startPkTimer(pkStartAttachment.getClanPkStartInfo().beginTime, pkStartAttachment.getClanPkStartInfo().endTime);
                }
                break;
            case 68:
                // Timers are cancelled in every case; phase 3, the buttons and the result dialog
                // apply only when the attachment carries a result.
                cancelBoxTimers();
                PKResultAttachment pkResultAttachment = roomEvent.getPkResultAttachment();
                if (pkResultAttachment != null && pkResultAttachment.getResult() != null) {
                    ClanPkResult result = pkResultAttachment.getResult();
                    pkStatus = 3;
                    refreshPkButtons(false);
                    new ClanPkResultDialog(result).show(mContext);
                }
                break;
            case 69:
                // Phase 1 shows only the ball text for the PK host.
                cancelBoxTimers();
                pkStatus = 1;
                refreshPkButtons(false);
                break;
            default:
                break;
        }
    }

    private void onShowUserInfoDialog(ShowUserInfoDialog showUserInfoDialog) throws Throwable {
        // Routes a bus request for a seat's user card through the presenter's mic-menu logic.
        getMvpPresenter().showMicMenu(showUserInfoDialog.micPosition, showUserInfoDialog.acount);
    }

    private void onShowGiftDialog(ShowGiftDialogEvent showGiftDialogEvent) throws Throwable {
        // Types 1, 2 and 3 open the rank, purchase and ball-box gift dialogs; any other type, or
        // no activity, does nothing.
        if (getActivity() != null) {
            switch (showGiftDialogEvent.getType()) {
                case 1:
                    new RankGiftDialog(getActivity()).show();
                    break;
                case 2:
                    new PurchaseGiftDialog(getActivity()).show();
                    break;
                case 3:
                    new BallBoxGiftDialog(getActivity()).show();
                    break;
            }
        }
    }

    private void confirmAction(String content, View view) {
        // Shows the content in a confirm dialog whose listener is given this fragment.
        getDialogManager().showConfirmDialog(content, true, new DatingStepConfirmListener(this));
    }

    private void onDatingUserSelected(DatingSelectUserEvent event) throws Throwable {
        getMvpPresenter().selectDating(event.getChosenUserId());
    }

    private void hideCountdown(Long aLong) throws Throwable {
        binding.countText.setVisibility(View.INVISIBLE);
    }

    private void onBoxCritTimeout(Long aLong) throws Throwable {
        // Fetches the box critical status again and stores it through onBoxCriticalStatus, which
        // also rebuilds the banner.
        BoxModel.get().getBoxCriticalStatus().subscribe(boxCriticalStatus -> onBoxCriticalStatus(boxCriticalStatus));
    }

    private void requestRoomStart() {
        getMvpPresenter().notifyRoomIn();
    }

    private void requestMuteToggle() {
        // Flips the audio engine's mute flag.
        AudioEngineManager.get().setMute(!AudioEngineManager.get().isMute());
    }

    private void requestForwardEnd() {
        getMvpPresenter().datingNext();
    }

    private void resetSendButton() throws Throwable {
        binding.titleText.setText("发送");
        binding.titleText.setClickable(true);
    }

    private void disableSendButton(Disposable disposable) throws Throwable {
        binding.titleText.setClickable(false);
    }

    private void showSendCountdown(Long aLong) throws Throwable {
        // Shows the seconds left from the send lockout in sendChatMessage: 3, 2, 1, then 0.
        binding.titleText.setText("" + aLong);
    }

    private void showInputKeyboard() {
        KeyboardUtils.showKeyboard(getActivity(), binding.inputText);
    }

    private void openRoomInvite(int position, boolean needOwner) {
        RoomInviteActivity.start(getActivity(), position, needOwner);
    }

    private void lockOrUnlockMic(RoomMicInfo roomMicInfo, int postion, RoomInfo currentRoomInfo) {
        if (roomMicInfo.isMicLock()) {
            getMvpPresenter().unlockMic(postion);
        } else {
            getMvpPresenter().lockMic(postion, currentRoomInfo.getUid());
        }
    }

    private void muteOrUnmuteMic(RoomMicInfo roomMicInfo, int postion) {
        if (roomMicInfo.isMicMute()) {
            getMvpPresenter().openMic(postion);
        } else {
            getMvpPresenter().closeMic(postion);
        }
    }

    private void moveToSeat(int postion, long uid) {
        getMvpPresenter().upMic(postion, uid + "", false);
    }

    /**
     * onInitArguments reads these keys back; a missing key yields roomEnterType 1 and isFromMini
     * false there.
     */
    public static HomePartyFragment newInstance(boolean isFromMini, int roomEnterType) {
        HomePartyFragment fragmentAvroom = new HomePartyFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isFromMini", isFromMini);
        bundle.putInt("roomEnterType", roomEnterType);
        fragmentAvroom.setArguments(bundle);
        return fragmentAvroom;
    }

    private void startCountdown(long firstDelay) {
        // A running countdown is kept rather than restarted; the PK event paths call
        // cancelBoxTimers first, so a new end time does take effect there.
        if (boxCritDisposable == null || boxCritDisposable.isDisposed()) {
            // Emits once after firstDelay ms and hides the count text on the main thread.
            boxCritDisposable = Observable.timer(firstDelay, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((aLong) -> {
                        hideCountdown(aLong);
                    });
        }
    }

    private void startBoxCritTimer(long firstDelay) {
        // Unlike startCountdown, this replaces a pending timer, so only the latest deadline
        // triggers a refetch.
        if (boxNormalDisposable != null && !boxNormalDisposable.isDisposed()) {
            boxNormalDisposable.dispose();
            boxNormalDisposable = null;
        }
        // Fires 5000 ms after the PK end; for example, an end 60 000 ms away gives 65 000 ms.
        // Without observeOn, the callback runs on RxJava's timer scheduler.
        boxNormalDisposable = Observable.timer(firstDelay + 5000L, TimeUnit.MILLISECONDS)
                .subscribe((aLong) -> {
                    onBoxCritTimeout(aLong);
                });
    }

    private void updateGiftValueState(boolean force) {
        // Without force, it returns when there is no room or the flag has not changed since the
        // last call; forced calls skip both that check and the chat tip.
        if (!force && (AvRoomDataManager.get().mCurrentRoomInfo == null
                || isGiftValueShown == AvRoomDataManager.get().isShowGiftValue())) {
            return;
        }
        isGiftValueShown = AvRoomDataManager.get().isShowGiftValue();
        if (!force) {
            String tip;
            if (isGiftValueShown) {
                tip = "消息：房间已开启麦上魅力值，快来送礼物吧!";
            } else {
                tip = "消息：房间已关闭麦上魅力值";
            }
            ChatRoomMessage message = ChatRoomMessageBuilder.createTipMessage(tip);
            message.setContent(tip);
            IMNetEaseManager.get().addMessages(message);
        }
        // Either path ends by telling GiftValueMrg to open or close the display to match the flag.
        GiftValueMrg.get().openOrCloseGiftValue();
    }

    @Override
    public void onMicMemberChange(int position, MicMemberInfo micMemberInfo) {//红包
        // Opens a new red-packet send dialog and keeps it so that dismissDialogs can close it.
        redPackageDialog = new RedPackageSendDialog();
        redPackageDialog.show(getActivity());
    }

    @Override
    public void onMicClick(int micPosition) {
        getMvpPresenter().showMicMenu(micPosition, "");
    }

    @Override
    public void onMicMemberJoin(int postion, MicMemberInfo micMember) {
        getMvpPresenter().onMicClick(postion);
    }

    @Override
    public void onMicLeave(int postion) {
        getMvpPresenter().unlockMic(postion);
    }

    /**
     * Builds the seat action popup. Embrace is offered outside single rooms or to the owner. Mute
     * and lock are always added, with labels that follow the seat's current state. Move-here is
     * added outside single rooms unless leave mode is on and uid is the room owner's.
     */
    @Override
    public void updateMic(RoomMicInfo roomMicInfo, int position, long uid) {
        RoomInfo currentRoomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        if (currentRoomInfo == null) {
            return;
        }
        // Position -1 in special mode adds a suffix to the labels and passes needOwner true to the
        // invite screen.
        boolean autoMicSpeed = AvRoomDataManager.get().isSpecialMode() && position == -1;
        String supportText = autoMicSpeed ? "当主持人" : "";
        List<PopupDialogButton> buttons = new ArrayList<>(4);
        PopupDialogButton embraceMicItem = new PopupDialogButton(getString(R.string.embrace_up_mic) + supportText, () -> openRoomInvite(position, autoMicSpeed));
        PopupDialogButton forbidMicItem = new PopupDialogButton(getString(roomMicInfo.isMicMute() ?
                R.string.no_forbid_mic : R.string.forbid_mic), () -> muteOrUnmuteMic(roomMicInfo, position));
        PopupDialogButton lockMicItem = new PopupDialogButton(roomMicInfo.isMicLock() ?
                getString(R.string.unlock_mic) : getString(R.string.lock_mic), () -> lockOrUnlockMic(roomMicInfo, position, currentRoomInfo));
        PopupDialogButton moveUpItem = new PopupDialogButton("移到此座位" + supportText, () -> moveToSeat(position, uid));

        if (!AvRoomDataManager.get().isSingleRoom() || AvRoomDataManager.get().isRoomOwner()) {
            buttons.add(embraceMicItem);
        }
        buttons.add(forbidMicItem);
        buttons.add(lockMicItem);

        // Skips move-here only when leave mode is on and uid is the owner's; with leave mode off,
        // any uid qualifies.
        if (!currentRoomInfo.isLeaveMode() || uid != currentRoomInfo.getUid()) {
            if (!AvRoomDataManager.get().isSingleRoom()) {
                buttons.add(moveUpItem);
            }
        }

        getDialogManager().showPopupDialogSimple(buttons, getString(R.string.cancel));
    }

    @Override
    public void onMicMemberUpdate(int micPosition, MicMemberInfo micMember) {
        // With a member, opens that member's charm page; with none, only seat -1 in leave mode
        // opens the page for the room owner's uid.
        if (micMember != null) {
            CommonWebViewActivity.start(mContext, UriProvider.JAVA_WEB_URL + "haitang/modules/person-charisma/index.html?targetUid=" + micMember.getUid());
        } else {
            RoomInfo mCurrentRoomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
            if (mCurrentRoomInfo == null) {
                return;
            }
            if (mCurrentRoomInfo.isLeaveMode() && micPosition == -1) {
                CommonWebViewActivity.start(mContext, UriProvider.JAVA_WEB_URL + "haitang/modules/person-charisma/index.html?targetUid=" + mCurrentRoomInfo.getUid());
            }
        }
    }

    @Override
    public void showMicEmpty() {
        // The attention dialog is shown only while room info exists.
        if (AvRoomDataManager.get().mCurrentRoomInfo != null) {
            AttentionDialog dialog = new AttentionDialog(mContext);
            dialog.show();
        }
    }

    @Override
    public void checkPermission(UI.CheckPermListener listener, int requestCode, String... permission) {
        getBaseActivity().checkPermission(listener, requestCode, permission);
    }

    @SuppressLint("CheckResult")
    @Override
    public void initiate() {
        // Runs once the views are bound. It seeds the close-screen state, shows the introduction
        // dialog once per room uid, sets up phrases and buttons, and subscribes to the room event
        // stream and three RxBus types, all bound to the lifecycle.
        currentUid = AuthModel.get().getCurrentUid();
        RoomInfo mCurrentRoomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        if (mCurrentRoomInfo != null) {
            isScreenClosed = mCurrentRoomInfo.isCloseScreen();
            if (!TextUtils.isEmpty(mCurrentRoomInfo.getIntroduction())) {
                // A saved flag for this room uid means the introduction was already shown, so it
                // is skipped.
                if(!DemoCache.noticeRoomSetting(mCurrentRoomInfo.getUid())){
                    showRoomTitleDialog();
                    DemoCache.saveNoticeRoomSetting(mCurrentRoomInfo.getUid());
                }
            }
        }
        setupSpeedyMessages();
        updateView();
        refreshMicButtons();
        fetchRoomOwnerInfo();
        binding.microView.setOnMicroItemClickListener(this);
        IMNetEaseManager.get().getChatRoomEventObservable()
                .compose(bindToLifecycle())
                .subscribe(roomEvent -> onRoomEvent(roomEvent));
        //显示资料卡
        RxBus.getInstance().toObservable(ShowUserInfoDialog.class)
                .compose(bindToLifecycle())
                .subscribe(showUserInfoDialog -> onShowUserInfoDialog(showUserInfoDialog));
        //显示礼物弹窗
        RxBus.getInstance().toObservable(ShowGiftDialogEvent.class)
                .compose(bindToLifecycle())
                .subscribe(showGiftDialogEvent -> onShowGiftDialog(showGiftDialogEvent));
        //心动选人
        RxBus.getInstance().toObservable(DatingSelectUserEvent.class)
                .compose(bindToLifecycle())
                .subscribe(datingSelectUserEvent -> onDatingUserSelected(datingSelectUserEvent));
        // Loads the first box critical status, so refreshBoxEnterBanner can pick the crit icon.
        BoxModel.get().getBoxCriticalStatus()
                .subscribe(boxCriticalStatus -> onBoxCriticalStatus(boxCriticalStatus));
        // Coming back from the mini player refreshes the gift values.
        if (isFromMini) {
            GiftValueMrg.get().updateRoomGiftValue(false);
        }
        // Enter type 2 opens the rank gift dialog when the cached preference is set, and the gold
        // box screen otherwise.
        if (roomEnterType == 2) {
            if (DemoCache.readShowRankDialog()) {
                new RankGiftDialog(mContext).show();
            } else {
                GoldBoxActivity.Companion.start(mContext);
            }
        }
        // The gift button and its label follow the cached first-charge flag;
        // showFirstChargeInspire later resets them.
        if (isFirstCharge()) {
            binding.bottomView.setSendGiftImage(R.drawable.icon_room_send_gift2);
            binding.giftText.setVisibility(View.VISIBLE);
        } else {
            binding.bottomView.setSendGiftImage(R.drawable.icon_room_send_gift);
            binding.giftText.setVisibility(View.GONE);
        }
    }

    @Override
    public void clearMics() {
        binding.inputText.setText("");
    }

    @Override
    public SparseArray<UserCardMenuItem> buildMicMembers(int position, ChatRoomMember roomMember, RoomInfo mode) {
        // Returns null when the member or the room is missing; otherwise it returns 17 menu items
        // keyed 0 to 16, in the order they are built.
        if (roomMember == null || mode == null)
            return null;
        SparseArray<UserCardMenuItem> list = new SparseArray<>(10);
        UserCardMenuItem sendGift = UserCardMenus.createSendGiftItem(getContext(), roomMember, this);
        UserCardMenuItem forceClose = UserCardMenus.createForbidMicItem(position, () -> forbidMic(position));
        UserCardMenuItem forceOpen = UserCardMenus.createMicDownItem(mContext, roomMember.getAccount(), roomMember.getNick());
        UserCardMenuItem kickOut = UserCardMenus.createKickRoomItem(String.valueOf(mode.getRoomId()), roomMember.getAccount(), getDialogManager(), roomMember.getNick());
        UserCardMenuItem userInfo = UserCardMenus.createViewProfileItem(getContext(), roomMember.getAccount());
        // Taking down from the card runs clearMicInfo, which takes the current user's own seat
        // down.
        UserCardMenuItem downWheat = UserCardMenus.createDownMicWithCallback(this::clearMicInfo);
        UserCardMenuItem openMic = UserCardMenus.createOpenMicItem(position, () -> openMic(position));
        UserCardMenuItem setManager = UserCardMenus.createAdminItem(String.valueOf(mode.getRoomId()), roomMember.getAccount(), true);
        UserCardMenuItem removeManager = UserCardMenus.createAdminItem(String.valueOf(mode.getRoomId()), roomMember.getAccount(), false);
        UserCardMenuItem addBlack = UserCardMenus.createBlacklistItem(getContext(), roomMember, String.valueOf(mode.getRoomId()), roomMember.getNick());
        UserCardMenuItem decoration = UserCardMenus.createDecorationItem(getContext(), AccountConverter.toUid(roomMember.getAccount()));
        UserCardMenuItem magic = UserCardMenus.createMagicItem(getContext(), roomMember, this);
        UserCardMenuItem onQueueMic = UserCardMenus.createUpMicItem(getContext(), roomMember.getAccount());
        UserCardMenuItem lockMic = UserCardMenus.createLockSeatItem(getActivity(), () -> lockSeat(position));
        UserCardMenuItem unlockMic = UserCardMenus.createUnlockSeatItem(getActivity(), () -> unlockSeat(position));
        UserCardMenuItem focus = UserCardMenus.createFollowItem(getContext(), AccountConverter.toUid(roomMember.getAccount()));
        UserCardMenuItem reduceLove = UserCardMenus.createClearCharmItem(getContext(), AccountConverter.toUid(roomMember.getAccount()));
        list.put(0, sendGift);
        list.put(1, forceClose);
        list.put(2, forceOpen);
        list.put(3, kickOut);
        list.put(4, userInfo);
        list.put(5, downWheat);
        list.put(6, openMic);
        list.put(7, setManager);
        list.put(8, removeManager);
        list.put(9, addBlack);
        list.put(10, decoration);
        list.put(11, magic);
        list.put(12, onQueueMic);
        list.put(13, lockMic);
        list.put(14, unlockMic);
        list.put(15, focus);
        list.put(16, reduceLove);
        return list;
    }

    @Override
    public void showPkInfo(ClanPkInfo clanPkInfo) {
        // Null info is ignored. The timer delay is the info's end time minus its current time, not
        // the device clock.
        if (clanPkInfo == null) return;
        binding.clanPkView.setClanPkInfo(clanPkInfo);
        pkStatus = clanPkInfo.status;
        refreshPkButtons(false);
        startPkTimer(clanPkInfo.currentTime, clanPkInfo.endTime);
    }

    @Override
    public void showMicList(List<UserCardMenuItem> items, String account) {
        // The field is replaced each time, and the dismiss listener clears it, so dismissDialogs
        // only sees an open dialog.
        userMenuDialog = new UserInfoDialog(mContext, AccountConverter.toUid(account), items);
        userMenuDialog.setOnDismissListener(dialog -> onUserMenuDismiss(dialog));
        userMenuDialog.show();
    }

    @Override
    public void showMicStatus(int position, String account, boolean isOwner, RoomInfo mode) {
        // Passes the seat request back to the presenter together with the room info.
        getMvpPresenter().upMicWithInfo(position, account, isOwner, mode);
    }

    @Override
    public void showMicError() {
        binding.microView.getAdapter().notifyDataSetChanged();
    }

    private void onUserMenuDismiss(DialogInterface dialog) {
        userMenuDialog = null;
    }

    private void clearMicInfo() {
        downMicSelf();
    }

    public void dismissDialogs() {
        // Dismisses each dialog the fragment still holds; the fragment-based ones use
        // dismissAllowingStateLoss, so this also works after the state has been saved.
        if (giftDialog != null) giftDialog.dismiss();
        if (roomTitleDialog != null) roomTitleDialog.dismissAllowingStateLoss();
        if (micMenuDialog != null) micMenuDialog.dismiss();
        if (emojiDialog != null) emojiDialog.dismiss();
        if (userMenuDialog != null) userMenuDialog.dismiss();
        if (redPackageDialog != null) redPackageDialog.dismissAllowingStateLoss();
    }

    public void hideKeyboard() {
        KeyboardUtils.hideKeyboard(getActivity(), binding.inputText);
    }

    void onInvitedUpMic(int pos) {
        // Clears the need-open-mic flag, then takes the seat for the current uid with the last
        // argument true, unlike moveToSeat. The host must be a BaseMvpActivity, which supplies the
        // dialog manager.
        AvRoomDataManager.get().mIsNeedOpenMic = false;
        getMvpPresenter().upMic(pos, String.valueOf(AuthModel.get().getCurrentUid()), true);
        BaseMvpActivity baseMvpActivity = (BaseMvpActivity) getActivity();
        baseMvpActivity.getDialogManager().showOkBigTipDialog(getString(R.string.tip_tips), getString(R.string.embrace_on_mic), true, null);
    }

    private void onMicQueueChanged(int micPosition, String account, boolean hidePkButtons) {
        // The shared path for event codes 6 and 9. The PK buttons change only when the account is
        // the user's own and the position is -1.
        refreshMusicPlayer();
        refreshMicButtons();
        binding.microView.getAdapter().notifyDataSetChanged();
        if (UserUtils.isMyself(account) && AvRoomDataManager.get().isPkMode() && micPosition == -1) {
            refreshPkButtons(hidePkButtons);
        }
    }

    void onManagerRemoved(String account) {
        // The iterator allows removal during the walk, so every entry with this account is
        // removed; Objects.equals also accepts a null account.
        ListIterator<ChatRoomMember> iter = AvRoomDataManager.get().mRoomManagerList.listIterator();
        while (iter.hasNext()) {
            if (Objects.equals(iter.next().getAccount(), account))
                iter.remove();
        }

        // If the account is the room owner's, the cached owner member is cleared too.
        if (AvRoomDataManager.get().isRoomOwner(account)) {
            AvRoomDataManager.get().mRoomCreateMember = null;
        }
    }

    public void showContributeList() {
        // The tag lookup keeps repeated taps from opening a second rank dialog.
        if (getChildFragmentManager().findFragmentByTag("dialog_fragment_room_rank") != null) {
            return;
        }
        StatUtil.onEvent("room_list_click", "房间内榜单点击次数");
        // show can throw, for example after the state has been saved; the exception is only
        // printed.
        try {
            RoomRankDialogFragment roomRankDialogFragment = RoomRankDialogFragment.newInstance(UserUtils.getCurrentRoomUid());
            roomRankDialogFragment.show(getChildFragmentManager(), "dialog_fragment_room_rank");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void refreshBoxEnterBanner() {
        // Rebuilds the top banner from scratch, with one entry per box type that is not hidden:
        // box (1), egg machine (2), ball box (3). The box entry uses the crit icon when the normal
        // or diamond box has both its global and its own enable flag set.
        boxEnterInfos.clear();
        if (!GoldBoxHelper.isHindBox()) {
            boolean isCriticalEnabled = false;
            BoxCriticalStatus boxCriticalStatus = OpenBoxDataManager.get().getBoxCriticalStatus();
            if (boxCriticalStatus != null) {
                if (boxCriticalStatus.getNormalBoxStatus() != null &&
                        boxCriticalStatus.getNormalBoxStatus().isGlobalEnable && boxCriticalStatus.getNormalBoxStatus().isEnabled) {
                    isCriticalEnabled = true;
                }
                if (boxCriticalStatus.getDiamondBoxStatus() != null &&
                        boxCriticalStatus.getDiamondBoxStatus().isGlobalEnable && boxCriticalStatus.getDiamondBoxStatus().isEnabled) {
                    isCriticalEnabled = true;
                }
            }

            BoxEnterInfo boxEnterInfo = new BoxEnterInfo();
            boxEnterInfo.setType(1);
            boxEnterInfo.setResourceId(isCriticalEnabled ? R.drawable.ic_box_crit_open_in : R.drawable.ic_hit_rank);
            boxEnterInfos.add(boxEnterInfo);
        }

        if (!GoldBoxHelper.isHindEggMachine()) {
            BoxEnterInfo boxEnterInfo = new BoxEnterInfo();
            boxEnterInfo.setType(2);
            boxEnterInfo.setResourceId(R.drawable.enter_twist_eggs);
            boxEnterInfos.add(boxEnterInfo);
        }

        if (!GoldBoxHelper.isHindBallBox()) {
            BoxEnterInfo boxEnterInfo = new BoxEnterInfo();
            boxEnterInfo.setType(3);
            boxEnterInfo.setResourceId(R.drawable.enter_ball_box);
            boxEnterInfos.add(boxEnterInfo);
        }

        binding.topBanner.setAdapter(new BoxEnterAdapter(getActivity(), boxEnterInfos));
        // Dots and 10 s auto-play are used only with two or more pages; a single page gets
        // transparent dots.
        if (boxEnterInfos.size() > 1) {
            binding.topBanner.setHintView(new ShapeDotIndicator(mContext, 0xFFFFFFFF, 0x4DFFFFFF));
            binding.topBanner.setPlayDelay(10 * 1000);
        } else {
            binding.topBanner.setHintView(new ShapeDotIndicator(mContext, 0, 0));
        }
        // When every type is hidden, the list is empty and the banner is hidden.
        binding.topBanner.setVisibility(boxEnterInfos.size() > 0 ? View.VISIBLE : View.GONE);
    }

    public void refreshMicBoardAndButtons() {
        refreshMicButtons();
    }

    void onMicAdapterRefresh() {
        // Event code 7: seats are redrawn and the mic buttons refreshed.
        binding.microView.getAdapter().notifyDataSetChanged();
        refreshMicBoardAndButtons();
    }

    // 房间信息窗口
    public void showRoomTitleDialog() {
        RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        if (roomInfo == null) return;
        // Replaces the stored dialog, so onActivityResult forwards results to the latest one.
        roomTitleDialog = RoomTitleDialogFragment.newInstance(roomInfo.getRoomDesc(), roomInfo.getIntroduction());
        roomTitleDialog.show(getActivity().getSupportFragmentManager(), "roomTitle");
    }

    public void startPkTimer(long current, long end) {
        // Only the PK host with a future end time starts timers; for example, current 1 000 and
        // end 61 000 give a 60 000 ms countdown and a refetch at 65 000 ms.
        if (AvRoomDataManager.get().isPkPreside(UserUtils.getUserUid()) && end > current) {
            long firstDelay = end - current;
            startCountdown(firstDelay);
            startBoxCritTimer(firstDelay);
        }
    }

    // 活动弹窗
    public void showActionBanner(List<ActionDialogInfo> data) {
        // Null or empty data leaves the bottom banner unchanged.
        if (data != null && data.size() > 0) {
            binding.bottomBanner.setAdapter(new ActionDialogPagerAdapter(getActivity(), data));
            if (data.size() > 1) {
                binding.bottomBanner.setHintView(new ShapeDotIndicator(mContext, 0xFFFFFFFF, 0x4DFFFFFF));
                binding.bottomBanner.setPlayDelay(10 * 1000);
            } else {
                binding.bottomBanner.setHintView(new ShapeDotIndicator(mContext, 0, 0));
            }
        }
    }

    public void postShowInput() {
        // Shows the keyboard 80 ms later, giving the input bar made visible in onShow time to
        // attach and take focus.
        binding.relativeLayout.postDelayed(() -> {
            showInputKeyboard();
        }, 80);
    }

    public boolean isFirstCharge() {
        // Returns false when no login user is cached.
        return UserModel.get().getCacheLoginUserInfo() != null && UserModel.get().getCacheLoginUserInfo().isFirstCharge();
    }

    @Override
    public void showMessageDialog(String message) {
        getDialogManager().showOkTips(message);
    }

    @Override
    public void refreshMicroView() {
        if (binding.microView != null && binding.microView.getAdapter() != null) {
            binding.microView.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is also passed to the room title dialog while one is held.
        if (roomTitleDialog != null) {
            roomTitleDialog.onActivityResult(requestCode, resultCode, data);
        }
        // Request 200 with result 100 carries the invited account and seat; a missing account, or
        // a position left at the MIN_VALUE sentinel, stops the invite.
        if (requestCode == 200 && resultCode == 100 && data != null && data.getExtras() != null) {
            String account = data.getExtras().getString("account");
            if (TextUtils.isEmpty(account)) {
                return;
            }
            int position = data.getExtras().getInt("position", Integer.MIN_VALUE);
            if (position == Integer.MIN_VALUE) {
                return;
            }
            getMvpPresenter().inviteToMic(AccountConverter.toUid(account), position);
        }
    }

    private void sendPublicMessage() {
        // The stat is logged even when sendChatMessage returns early.
        String msg = binding.inputText.getText().toString();
        sendChatMessage(msg);
        StatUtil.onEvent("room_chat", "语音房_公屏发言");
    }

    @SuppressLint("CheckResult")
    private void sendChatMessage(String msg) {
        // Checks IM login, non-empty text, the user's mute flag and the room's close-screen flag,
        // in that order, each with its own toast; with no room info, nothing is sent.
        if (!AuthModel.get().isImLogin()) {
            ToastUtils.showToast("网络异常，请重试！");
            return;
        }
        if (TextUtils.isEmpty(msg)) {
            ToastUtils.showToast("请输入要发送的内容哦~");
            return;
        }

        if (UserUtils.getUserInfo() != null) {
            if (UserUtils.getUserInfo().isMute()) {
                ToastUtils.showToast("您已被禁言，请稍后再试~");
                return;
            }
        }

        if (AvRoomDataManager.get().mCurrentRoomInfo != null) {
            if (AvRoomDataManager.get().mCurrentRoomInfo.isCloseScreen()) {
                toast("房间公屏已关闭");
                return;
            }
            getMvpPresenter().sendMessage(msg);
            // Send lockout: interval emits 0, 1, 2 and 3 over about 3 s, mapped to 3 minus n, so
            // the label reads 3, 2, 1, 0. Subscribing disables the button, and completion restores
            // its text and click.
            Observable.interval(0L, 1000L, TimeUnit.MILLISECONDS)
                    .take(4) // 3s倒计时
                    .compose(bindToLifecycle())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnComplete(() -> {
                        resetSendButton();
                    })
                    .doOnSubscribe(disposable -> {
                        disableSendButton(disposable);
                    })
                    .flatMap(aLong -> Observable.just(3 - aLong))
                    .subscribe(aLong -> showSendCountdown(aLong));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAntiSpamEvent(AntiSpamEvent antiSpamEvent) {
        // Runs on the main thread for each AntiSpamEvent posted while this fragment is registered.
        Toast.makeText(getContext(), "发送失败，音宝提醒您文明用语~", Toast.LENGTH_SHORT).show();
    }


    @Override
    public void onClick(View v) {
        // Clicks come from the views in binding, with this fragment set as their listener in
        // onFindViews.
        switch (v.getId()) {
            case R.id.iv_notice://房间公告
                showRoomTitleDialog();
                break;
            case R.id.iv_contribute_list:
                showContributeList();
                break;
            case R.id.input_send:
                sendPublicMessage();
                break;
            case R.id.tv_force_end_pk:
                // A forced end goes through a confirm dialog whose listener is given this
                // fragment.
                getDialogManager().showConfirmDialog("是否强制结束本轮PK\n强制结束后本轮PK将作废", true, new ForceEndPkConfirmListener(this));
                break;

            case R.id.tv_start_pk:
                // Starting PK requires checkPkMicroQueueReady to pass; otherwise a toast explains
                // why it cannot start.
                if (AvRoomDataManager.get().checkPkMicroQueueReady()) {
                    getDialogManager().showConfirmDialog("是否开始家族PK赛", true, new StartPkConfirmListener(this));
                } else {
                    toast("红方/蓝方成员不足，无法开始pk");
                }
                break;
            case R.id.iv_pk_bg:
                BottomDialogWebViewActivity.start(mContext, UriProvider.getPKDetailUrl());
                break;
            case R.id.tv_finish_pk:
                getMvpPresenter().finishPk();
                break;

            case R.id.tv_firt_charge://首充
                FirstChargeOfferDialog.show(mContext);
                break;
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pairs with unregister in onDestroy; while registered, onAntiSpamEvent and
        // showFirstChargeInspire receive posts.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    // 关闭房间释放资源
    private void releaseRoomViews() {
        // Stops banner auto-play, clears messages and seats, and releases the music player;
        // gift-value observers are cleared only while the display is on. Called on an invalid-room
        // kick, view destruction and a switch to another room.
        binding.topBanner.stopAutoPlay();
        binding.bottomBanner.stopAutoPlay();
        binding.messageView.clearMessages();
        binding.microView.reset();
        if (musicPlayerView != null) {
            musicPlayerView.release();
        }
        if (AvRoomDataManager.get().isShowGiftValue()) {
            GiftValueMrg.get().clearObsever();
        }
    }

    private void cancelBoxTimers() {
        // Disposes of and nulls both timers, so the null check in startCountdown allows a new
        // countdown.
        if (boxCritDisposable != null) {
            boxCritDisposable.dispose();
            boxCritDisposable = null;
        }
        if (boxNormalDisposable != null) {
            boxNormalDisposable.dispose();
            boxNormalDisposable = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        releaseRoomViews();
        // Timers are cancelled here because their callbacks touch the views through binding.
        cancelBoxTimers();
    }

    @Override
    public void onFindViews() {
        binding = DataBindingUtil.bind(mView);
        // The stub is kept as a plain reference and inflated on demand in refreshMusicPlayer.
        musicPlayerStub = mView.findViewById(R.id.vs_music_player);
        binding.setClickListener(this);
    }

    @Override
    protected void onInitArguments(Bundle bundle) {
        super.onInitArguments(bundle);
        if (bundle != null) {
            // A missing key defaults to enter type 1 and not from mini.
            roomEnterType = bundle.getInt("roomEnterType", 1);
            isFromMini = bundle.getBoolean("isFromMini", false);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A non-zero ROOM_UID that differs from the current room releases the views; this path
        // needs current room info to be non-null.
        long uid = intent.getLongExtra("ROOM_UID", 0);
        if (uid != 0) {
            if (uid != AvRoomDataManager.get().mCurrentRoomInfo.getUid()) {
                releaseRoomViews();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (musicPlayerView != null) {
            // Refreshes the player volume on return, but only if the player was inflated.
            musicPlayerView.refreshVolume();
        }
    }

    @Override
    public void onSendGiftBtnClick(GiftInfo giftInfo, List<MicMemberInfo> targetUids,
                                   int count, String roomUid, boolean isFreeGift, boolean isFrequency) {
        RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        if (roomInfo == null) {
            ToastUtils.showToast("获取房间信息失败,请退出房间或重新登录再试~");
            return;
        }

        // Gift types 3 and 9 use the lucky-gift request, which takes no roomUid; other types use
        // the normal request. Both subscriptions end with the lifecycle.
        if (giftInfo.getGiftType() == 3 || giftInfo.getGiftType() == 9) {
            GiftModel.get().sendLuckyGift(giftInfo.getGiftId(), targetUids,
                            roomInfo.getUid(),
                            count,
                            giftInfo.getGoldPrice(),
                            isFreeGift, isFrequency)
                    .compose(bindToLifecycle())
                    .subscribe();
        } else {
            GiftModel.get().sendNormalGift(giftInfo.getGiftId(), targetUids,
                            roomInfo.getUid(),
                            count,
                            giftInfo.getGoldPrice(),
                            roomUid,
                            isFreeGift, isFrequency)
                    .compose(bindToLifecycle())
                    .subscribe();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onSetListener() {
        binding.bottomView.setBottomViewListener(new BottomViewListener());
        // Any touch on the input overlay clears focus and hides the bar and the keyboard;
        // returning false lets the touch go on to other handlers.
        binding.relativeLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                binding.inputText.clearFocus();
                binding.relativeLayout.setVisibility(View.GONE);
                hideKeyboard();
                return false;
            }
        });
        // Registers micCallback with the keyboard watcher.
        showPermissionGuide();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showFirstChargeInspire(FirstChargeEvent event) {
        // The first-charge badge is removed from the gift button before the dialog opens.
        binding.bottomView.setSendGiftImage(R.drawable.icon_room_send_gift);
        binding.giftText.setVisibility(View.GONE);
        FirstChargeDialog.show(requireContext());
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_av_room_game;
    }

    /**
     * Public hooks for confirm listeners; each one forwards to a private request method.
     */
    public void onRoomStartConfirmed() {
        requestRoomStart();
    }

    public void onMuteToggleConfirmed() {
        requestMuteToggle();
    }

    public void onForwardEndConfirmed() {
        requestForwardEnd();
    }

    private void showPermissionGuide() {
        SoftKeyboardWatcher.register(getActivity(), micCallback);
    }

    private void showDatingView() {
        // Switches the seats to the dating adapter once; the third button is visible only to the
        // host.
        if (isDatingShown) {
            return;
        }
        isDatingShown = true;
        binding.microView.setDatingAdapter();
        if (AvRoomDataManager.get().isPreside(UserUtils.getUserUid())) {
            binding.thirdButton.setVisibility(View.VISIBLE);
        } else {
            binding.thirdButton.setVisibility(View.GONE);
        }
    }

    private void showPkView() {
        // Entering PK once swaps the adapter, shows the time and PK views, and asks the presenter
        // for PK details.
        if (isPkShown) {
            return;
        }
        isPkShown = true;
        binding.microView.setPkAdapter();
        binding.timeText.setVisibility(View.VISIBLE);
        binding.clanPkView.setVisibility(View.VISIBLE);
        getMvpPresenter().loadPkDetail();
    }

    private void showRankView() {
        // In a single room, the seats use the single adapter and the primary button text changes;
        // hideRankView restores it.
        if (isRankShown) {
            return;
        }
        isRankShown = true;
        binding.microView.setSingleAdapter();
        binding.primaryButton.setText("主播榜");
    }

    private void refreshPkButtons(boolean showWhenComplete) {
        // All three PK buttons are hidden first; then at most one is shown, for the PK host, when
        // showWhenComplete is false. For example, pkStatus 2 shows only the count text.
        binding.ballText.setVisibility(View.GONE);
        binding.countText.setVisibility(View.GONE);
        binding.finishPkText.setVisibility(View.GONE);
        if (!AvRoomDataManager.get().isPkPreside(UserUtils.getUserUid())) {
            return;
        }

        if (showWhenComplete) {
            return;
        }

        switch (pkStatus) {
            case 0: {
                break;
            }
            case 1: {
                binding.ballText.setVisibility(View.VISIBLE);
                break;
            }
            case 2: {
                binding.countText.setVisibility(View.VISIBLE);
                break;
            }
            case 3: {
                binding.finishPkText.setVisibility(View.VISIBLE);
                break;
            }
            case 4: {
                binding.finishPkText.setVisibility(View.VISIBLE);
                break;
            }
        }
    }

    private void refreshMicButtons() {
        // With a room, the mic button is enabled and shows as open when the engine is not muted;
        // without one, it is disabled and closed. The board refresh follows in both cases.
        if (AvRoomDataManager.get().mCurrentRoomInfo != null) {
            if (AudioEngineManager.get().isMute()) {
                binding.bottomView.setMicBtnEnable(true);
                binding.bottomView.setMicBtnOpen(false);
            } else {
                binding.bottomView.setMicBtnEnable(true);
                binding.bottomView.setMicBtnOpen(true);
            }
        } else {
            binding.bottomView.setMicBtnEnable(false);
            binding.bottomView.setMicBtnOpen(false);
        }
        refreshMicBoard();
    }

    private void syncScreenState() {
        // Only a change reaches the presenter; closing also clears the messages already shown.
        if (AvRoomDataManager.get().mCurrentRoomInfo != null
                && isScreenClosed != AvRoomDataManager.get().mCurrentRoomInfo.isCloseScreen()) {
            isScreenClosed = AvRoomDataManager.get().mCurrentRoomInfo.isCloseScreen();
            getMvpPresenter().toggleScreenMessages(isScreenClosed);
            if (isScreenClosed) {
                binding.messageView.clearMessages();
            }
        }
    }

    /**
     * For the host, the third button's text and confirm message follow the blind-date state "1",
     * "2" or "3"; any other or empty state keeps the old text and confirms with an empty message.
     * Non-hosts get the button hidden.
     */
    private void refreshMicBoard() {
        RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        if (roomInfo == null) {
            return;
        }
        if (!AvRoomDataManager.get().isPreside(UserUtils.getUserUid())) {
            binding.thirdButton.setVisibility(View.GONE);
            return;
        }
        binding.thirdButton.setVisibility(View.VISIBLE);
        String msg;
        if (TextUtils.isEmpty(roomInfo.getBlindDateState())) {
            msg = "";
        } else {
            String blindDateState = roomInfo.getBlindDateState();
            switch (blindDateState) {
                case "1":
                    binding.thirdButton.setText("心动选人");
                    msg = "进入心动选人环节?";
                    break;
                case "2":
                    binding.thirdButton.setText("公布心动");
                    msg = "进入公布心动环节?";
                    break;
                case "3":
                    binding.thirdButton.setText("结束本轮");
                    msg = "结束本轮,同时清空魅力值?";
                    break;
                default:
                    msg = "";
                    break;
            }
        }
        // The listener captures msg as computed now, so this must run again whenever the state
        // changes.
        binding.thirdButton.setOnClickListener(v -> confirmAction(msg, v));
    }

    private void refreshMusicPlayer() {
        // Being on mic inflates the music player once and shows the bottom controls; off mic hides
        // them.
        boolean onMic = AvRoomDataManager.get().isOnMic(currentUid);
        RoomInfo mCurrentRoomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        if (mCurrentRoomInfo == null) {
            return;
        }
        if (onMic) {
            if (musicPlayerView == null) {
                musicPlayerView = (MusicPlayerView) musicPlayerStub.inflate();
            }
            // 已经上麦
            binding.bottomView.showControls();
        } else {
            binding.bottomView.hideControls();
        }

        if (musicPlayerView != null) {
            musicPlayerView.setVisibility(onMic ? View.VISIBLE : View.GONE);
        }

        // When queue waiting mode is off, leftover queued users are dropped.
        if (!mCurrentRoomInfo.isOpenQueueWaitingMode()) {
            if (AvRoomDataManager.get().queueMicUsers.size() > 0) {
                AvRoomDataManager.get().queueMicUsers.clear();
            }
        }
        // The queue entry shows in waiting mode for managers, or for others when isOwnerOnMic is
        // false.
        binding.bottomView.setQueueVisible(mCurrentRoomInfo.isOpenQueueWaitingMode() && (AvRoomDataManager.get().isManager() || !AvRoomDataManager.get().isOwnerOnMic()));
    }

    private void updateView() {
        // Copies leave mode into shared state, then runs the dating, PK and rank show or hide in
        // turn; each guard swaps the adapter only on a change.
        LogUtils.debug("updateView");
        RoomInfo mCurrentRoomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        if (mCurrentRoomInfo != null) {
            AvRoomDataManager.get().isLeaveMode = mCurrentRoomInfo.isLeaveMode();
            // In leave mode, an owner found on a seat (position not -1) is taken down.
            if (mCurrentRoomInfo.isLeaveMode() && AvRoomDataManager.get().isRoomOwner() && AvRoomDataManager.get().getMicPosition(UserUtils.getUserUid()) != -1) {
                downMicSelf();
            }
            if (AvRoomDataManager.get().isDatingMode()) {
                showDatingView();
            } else {
                hideDatingView();
            }
            if (AvRoomDataManager.get().isPkMode()) {
                showPkView();
            } else {
                hidePkView();
            }
            if (AvRoomDataManager.get().isSingleRoom()) {
                showRankView();
            } else {
                hideRankView();
            }
        }

        refreshMusicPlayer();
        refreshMicBoard();
    }

    private void onBoxCriticalStatus(BoxCriticalStatus boxCriticalStatus) throws Throwable {
        // Caches the status, then rebuilds the banner so the box icon matches it.
        OpenBoxDataManager.get().setBoxCriticalStatus(boxCriticalStatus);
        refreshBoxEnterBanner();
    }

    private void checkNormalCritAnim() {
        BoxCriticalStatus criticalStatus = OpenBoxDataManager.get().getBoxCriticalStatus();
        if (criticalStatus == null || criticalStatus.getNormalBoxStatus() == null) {
            return;
        }
        BoxCritInfo normalBoxStatus = criticalStatus.getNormalBoxStatus();
        // The gold animation is queued only when both enable flags are set.
        if (normalBoxStatus.isGlobalEnable && normalBoxStatus.isEnabled) {
            svgaQueue.add("chatroom_gold_critical.svga");
            playCritAnim(true);
        }
    }

    private void checkDiamondCritAnim() {
        BoxCriticalStatus criticalStatus = OpenBoxDataManager.get().getBoxCriticalStatus();
        if (criticalStatus == null || criticalStatus.getDiamondBoxStatus() == null) {
            return;
        }
        BoxCritInfo diamondBoxStatus = criticalStatus.getDiamondBoxStatus();
        if (diamondBoxStatus.isGlobalEnable && diamondBoxStatus.isEnabled) {
            svgaQueue.add("chatroom_diamond_critical.svga");
            playCritAnim(true);
        }
    }

    // 依次播放队列中的暴击动画，checkSize 为 true 时仅在队列只有当前一项时开始播放
    private void playCritAnim(boolean checkSize) {
        // checkSize true means an item was just added, so play starts only if it is the sole item;
        // otherwise the running animation's end callback continues the chain. For example, queue
        // [gold] plays; adding diamond makes size 2, so diamond waits until gold ends and is
        // removed.
        if (isDetached()) {
            return;
        }
        if (svgaQueue.size() == 0) {
            return;
        }
        if (checkSize) {
            if (svgaQueue.size() != 1) {
                return;
            }
        }
        // Decodes the head asset asynchronously and plays it once.
        SVGAParser.Companion.shareParser().decodeFromAssets(svgaQueue.get(0), new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                binding.svgaView.setVideoItem(videoItem);
                binding.svgaView.setLoops(1);
                binding.svgaView.setCallback(new SimpleSvgaCallback() {
                    @Override
                    public void onAnimationEnd() {
                        if (isDetached()) {
                            return;
                        }
                        // Removing the finished head before recursing with false lets the next
                        // item start whatever the queue size.
                        svgaQueue.remove(0);
                        playCritAnim(false);
                    }
                });
                binding.svgaView.startAnimation();
            }

            @Override
            public void onError() {

            }
        });
    }

    /**
     * Handles the bottom bar actions as an inner class, reading and writing the fragment's dialog
     * fields and binding directly.
     */
    class BottomViewListener extends ActionHandler {

        /**
         * Gives CharmSwitchCallback access to the fragment's context, dialog manager and lifecycle
         * binding.
         */
        HomePartyFragment getFragment() {
            return HomePartyFragment.this;
        }

        private void clearGiftDialog(DialogInterface dialog) {
            giftDialog = null;
        }

        private void clearEmojiDialog(DialogInterface dialog) {
            emojiDialog = null;
        }

        @Override
        public void onAttach() {
            // A new more dialog each time, wired to the gift-value toggle and kept so that event
            // 12 and dismissDialogs can close it.
            micMenuDialog = new RoomMoreDialog(mContext);
            micMenuDialog.setListener(new CharmSwitchCallback(this));
            micMenuDialog.show();
        }

        @Override
        public void onDetach() {
            // Acts only when the user's seat exists and its mute flag is off; it then flips both
            // the need-open-mic flag and the engine mute, and refreshes the mic button.
            RoomQueueInfo info = AvRoomDataManager.get().getRoomQueueMemberInfoByAccount(String.valueOf(AuthModel.get().getCurrentUid()));
            if (info != null && info.mRoomMicInfo != null && !info.mRoomMicInfo.isMicMute()) {
                AvRoomDataManager.get().mIsNeedOpenMic = !AvRoomDataManager.get().mIsNeedOpenMic;
                AudioEngineManager.get().setMute(!AudioEngineManager.get().isMute());
                refreshMicButtons();
            }
        }

        @Override
        public void onEnter() {
            RoomMsgActivity.start(mContext);
        }

        @Override
        public void onExit() {
            // Makes sure the seat views exist before the on-mic check.
            if (AvRoomDataManager.get().mMicPointMap == null) {
                binding.microView.createMicViews();
            }
            // Only users on a mic, or the room owner, get the face dialog; it is created once and
            // reused until dismissed.
            if (!AvRoomDataManager.get().isOnMic(currentUid) && !AvRoomDataManager.get().isRoomOwner()) {
                toast("上麦才能发表情哦!");
                return;
            }
            if (emojiDialog == null) {
                emojiDialog = new FaceDialog(getContext());
                emojiDialog.setOnDismissListener(dialog -> {
                    clearEmojiDialog(dialog);
                });
            }
            if (!emojiDialog.isShowing()) {
                emojiDialog.show();
            }
        }

        @Override
        public void onShow() {
            RoomInfo currentRoomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
            if (currentRoomInfo == null) {
                return;
            }
            // A closed screen blocks input; otherwise the input bar is shown and focused, and the
            // keyboard opens after a short delay.
            if (AvRoomDataManager.get().mCurrentRoomInfo.isCloseScreen()) {
                toast("房间公屏已关闭");
            } else {
                StatUtil.onEvent("room_input_box_click", "语音房_底部文字输入框点击");
                binding.relativeLayout.setVisibility(View.VISIBLE);
                binding.inputText.setFocusableInTouchMode(true);
                binding.inputText.requestFocus();
                postShowInput();
            }
        }

        @Override
        public void onHide() {
            if (AvRoomDataManager.get().mMicPointMap == null) {
                binding.microView.createMicViews();
            }
            // A new gift dialog each time, with this fragment as sender, so onSendGiftBtnClick
            // handles the sends.
            giftDialog = new GiftDialog(mContext, 0, false);
            giftDialog.setSendGiftListener(HomePartyFragment.this);
            if (isFirstCharge()) {
                giftDialog.setFirstChargeVisible(true);
            }
            giftDialog.setOnDismissListener(dialog -> {
                clearGiftDialog(dialog);
            });
            giftDialog.show();
        }
    }
}
