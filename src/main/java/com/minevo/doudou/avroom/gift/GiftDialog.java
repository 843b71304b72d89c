/*
 * Bottom-sheet panel for sending gifts or magic items, either to people on the room's mic queue or
 * straight to one user. It loads a gift list for each tab and lets the user pick a gift, a count
 * and recipients. Gifts go to a SendGiftListener, while magic items are sent directly through
 * MagicModel. The constructor snapshots the mic members and the preselected target; onCreate then
 * creates the subscription container, binds the views and runs init, so that order must hold. The
 * selected gift, count and recipients are fields shared by the tab handlers, the page refresher
 * and the send paths. EventBus delivers wallet, gift-bag and first-charge updates until
 * onDetachedFromWindow unregisters and disposes everything.
 */
package com.minevo.doudou.avroom.gift;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.netease.nim.uikit.common.ui.recyclerview.decoration.SpacingDecoration;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.minevo.doudou.magic.MagicListAdapter;
import com.minevo.doudou.R;
import com.minevo.doudou.base.BaseActivity;
import com.minevo.doudou.common.widget.CircleImageView;
import com.minevo.doudou.common.widget.pagerlayoutmanager.PagerGridLayoutManager;
import com.minevo.doudou.common.widget.pagerlayoutmanager.PagerGridSnapHelper;
import com.minevo.doudou.dialog.clanpk.FirstChargeOfferDialog;
import com.minevo.doudou.image.ImageLoader;
import com.minevo.doudou.pay.activity.ChargeActivity;
import com.minevo.doudou.ui.widget.gift.PageIndicatorView;
import app.common.util.DisplayUtils;
import com.minevo.doudou.utils.errors.ErrorToastConsumer;
import com.minevo.xchat_android_core.DemoCache;
import com.minevo.xchat_android_core.bean.RoomQueueInfo;
import com.minevo.xchat_android_core.gift.GiftModel;
import com.minevo.xchat_android_core.gift.bean.GiftInfo;
import com.minevo.xchat_android_core.initial.bean.InitInfo;
import com.minevo.xchat_android_core.magic.MagicModel;
import com.minevo.xchat_android_core.magic.bean.MagicInfo;
import com.minevo.xchat_android_core.magic.bean.MagicReceivedInfo;
import com.minevo.xchat_android_core.magic.bean.MultiMagicReceivedInfo;
import com.minevo.xchat_android_core.manager.AvRoomDataManager;
import com.minevo.xchat_android_core.manager.IMNetEaseManager;
import com.minevo.xchat_android_core.manager.RoomEvent;
import com.minevo.xchat_android_core.manager.event.FirstChargeEvent;
import com.minevo.xchat_android_core.pay.PayModel;
import com.minevo.xchat_android_core.pay.bean.WalletInfo;
import com.minevo.xchat_android_core.pay.event.RecieveGiftBagMsgEvent;
import com.minevo.xchat_android_core.pay.event.UpdateWalletInfoEvent;
import com.minevo.xchat_android_core.room.bean.RoomInfo;
import com.minevo.xchat_android_core.room.bean.ShowUserInfoDialog;
import com.minevo.xchat_android_core.room.queue.bean.MicMemberInfo;
import com.minevo.xchat_android_core.user.UserModel;
import com.minevo.xchat_android_core.user.bean.UserInfo;
import com.minevo.xchat_android_library.eventbus.RxBus;
import com.minevo.xchat_android_library.utils.ListUtils;
import com.minevo.xchat_android_library.utils.SimpleTextWatcher;
import com.minevo.xchat_android_library.utils.ToastUtils;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the click listener for the number popup, the gift grid, the avatar list and the pager,
 * so each of those views reports back into this one object.
 */
public class GiftDialog extends BottomSheetDialog
        implements View.OnClickListener, GiftListAdapter.OnGiftClickListener, GiftAvatarAdapter.OnMicSelectListener, PagerGridLayoutManager.PageListener {
    /**
     * Set up in init; it is shared by every gift tab, each of which swaps its own list into it
     * with setGifts.
     */
    private GiftListAdapter giftAdapter;
    @BindView(R.id.btn_send)
    TextView btnSend;
    @BindView(R.id.gift_number_text)
    TextView giftNumberText;
    @BindView(R.id.gift_number_layout)
    RelativeLayout giftNumberLayout;
    @BindView(R.id.gift_layout_indicator)
    PageIndicatorView giftLayoutIndicator;
    @BindView(R.id.tv_normal_gift_tab)
    RadioButton tvNormalGiftTab;
    @BindView(R.id.tv_noble_gift_tab)
    RadioButton tvNobleGiftTab;
    @BindView(R.id.tv_lucky_gift_tab)
    RadioButton tvLuckyGiftTab;
    @BindView(R.id.tv_family_gift_tab)
    RadioButton tvFamilyGiftTab;
    @BindView(R.id.text_gold)
    TextView textGold;
    @BindView(R.id.btn_first_charge)
    TextView btnFirstCharge;

    /**
     * Must be set before onCreate, because the layout choice for the sheet, the number popup and
     * the gift adapter reads it. The value 1 picks the default layouts and 2 picks the _white
     * variants; the constructor switches to 2 when bag gifts are not shown.
     */
    public int themeStyle = 1;
    @BindView(R.id.tv_magic)
    RadioButton tvMagic;
    //魔法道具列表
    @BindView(R.id.rv_magic)
    RecyclerView rvMagic;
    /**
     * Stays null until the first successful magic list load; sendMagic does nothing while it is
     * null, and refreshMagicList uses it to tell a first load from a revisit.
     */
    private MagicListAdapter magicAdapter;//魔法道具列表适配器

    @BindView(R.id.gird_view)
    RecyclerView gridView;
    @BindView(R.id.avatar_list)
    RecyclerView avatarList;
    @BindView(R.id.gift_dialog_info_text)
    TextView giftDialogInfoText;
    @BindView(R.id.et_gift_message)
    EditText etGiftMessage;

    @BindView(R.id.gift_dialog_amount_layout)
    RelativeLayout giftDialogAmountLayout;

    @BindView(R.id.iv_avatar)
    CircleImageView ivAvatar;
    @BindView(R.id.tv_nick)
    TextView tvNick;
    @BindView(R.id.ll_desc)
    LinearLayout descLayout;

    /**
     * Rebuilt by every showNumberPopup call, so it always reflects whether the "all" option
     * applies to the current tab.
     */
    private com.zyyoona7.lib.EasyPopup numberPopup;

    /**
     * A value above zero names a specific user: it drives direct sending, preselection in the
     * avatar list, and whether magic can be sent at all.
     */
    private long targetUid;
    /**
     * Set by onGiftClick, by refreshGiftPages (first gift of the list) and by the bag-message
     * handler; sendGift returns early while it is null.
     */
    private GiftInfo selectedGift;
    /**
     * Assigned as a side effect of buildMicMemberList when the target uid matches a built entry,
     * so it is the same instance that sits in micMembers.
     */
    private MicMemberInfo selectedMember;
    
    /**
     * Rebuilt from the members' isSelect flags on every avatar selection change; its size decides
     * single-user info, the all-mic flag and the stock check.
     */
    private List<MicMemberInfo> selectedMembers = new ArrayList<>();
    /**
     * Holds the chosen quantity; -1 means "send all", which sendGift resolves to the selected
     * gift's own count.
     */
    private int giftCount = 1;
    private Context context;
    private List<MicMemberInfo> micMembers;
    private SendGiftListener sendGiftListener;
    /**
     * Caches filled by the async loads; the noble list holds bag gifts loaded by
     * refreshNobleGifts.
     */
    private List<GiftInfo> normalGiftList, nobleGiftList, luckyGiftList, familyGiftList;
    /**
     * Created in onCreate before init runs, because init adds subscriptions to it; it is disposed
     * and set to null on detach.
     */
    private CompositeDisposable disposables;
    /**
     * True only while the noble (bag) tab is active; refreshGiftPages uses it to keep an "all"
     * count on that tab.
     */
    private boolean isNobleTab;
    /**
     * Computed at the start of init; when true, gifts and magic go to targetUid alone and the
     * avatar list is hidden.
     */
    private boolean isDirectSend;
    private boolean showBagGifts; // 是否显示背包礼物
    private boolean openMagicTab; // 打开礼物界面时直接切换到魔法tab
    private boolean hideMagicTabOnInit;
    private boolean onMicOrOwner;
    private boolean firstChargeVisible;

    /**
     * Checked after openMagicTab handling in init, so it hides the magic tab even when that tab
     * was opened on start.
     */
    private boolean hideMagicTab;

    /**
     * Delegates to the full constructor with bag gifts shown and the gift tab open.
     */
    public GiftDialog(Context context, long targetUid, boolean hasMagicTab) {
        this(context, targetUid, true, false, true);
    }

    public GiftDialog(Context context, long targetUid, boolean showBagGifts, boolean openMagicTab, boolean hasMagicTab) {
        super(context, R.style.ErbanBottomSheetDialog);
        this.context = context;
        this.targetUid = targetUid;
        micMembers = new ArrayList<>();
        // Also assigns selectedMember when the target uid matches an entry, which setupAvatarList
        // and init read later.
        micMembers.addAll(buildMicMemberList(targetUid));
        this.showBagGifts = showBagGifts;
        if(!showBagGifts){
            themeStyle = 2 ;
        }
        this.openMagicTab = openMagicTab;
        this.hideMagicTabOnInit = hasMagicTab;
        // Read in init: when showBagGifts is true, the dialog uses the room flow with the avatar
        // list only if the target is on mic or is the owner of a leave-mode room.
        onMicOrOwner = AvRoomDataManager.get().isOnMic(String.valueOf(this.targetUid)) ||  AvRoomDataManager.get().isLeaveModeRoomOwner(this.targetUid);
    }

    /**
     * Only takes effect if called before onCreate, because init reads hideMagicTab once.
     */
    public void setHideMagicTab(boolean show){
        hideMagicTab = show;
    }

    @SuppressLint("CheckResult")
    private void init() {
        // Example: targetUid 0 always gives room mode. For targetUid 42 with showBagGifts true, an
        // on-mic target gives room mode and an off-mic target gives direct mode. For targetUid 42
        // with showBagGifts false, the mode is always direct.
        isDirectSend = targetUid > 0 && (!showBagGifts || !onMicOrOwner);
        // Snaps the gift grid so that scrolling stops on whole pages.
        PagerGridSnapHelper pagerSnapHelper = new PagerGridSnapHelper();
        pagerSnapHelper.attachToRecyclerView(gridView);

        tvNormalGiftTab.setSelected(true);
        tvNobleGiftTab.setSelected(false);
        tvLuckyGiftTab.setSelected(false);
        tvFamilyGiftTab.setSelected(false);

        giftAdapter = new GiftListAdapter(getContext(),themeStyle);
        giftAdapter.setOnGiftClickListener(this);
        gridView.setAdapter(giftAdapter);

        // Normal (type 2) gifts are shown immediately when they arrive; lucky (type 3) and family
        // (type 10) lists are only cached for their tabs.
        disposables.add(GiftModel.get().requestGiftInfosByType(2)
                .subscribe(gifts -> onNormalGiftsLoaded(gifts)));
        disposables.add(GiftModel.get().requestGiftInfosByType(3)
                .subscribe(giftInfos -> onLuckyGiftsLoaded(giftInfos)));
        disposables.add(GiftModel.get().requestGiftInfosByType(10)
                .subscribe(gifts -> onFamilyGiftsLoaded(gifts)));

        WalletInfo walletInfo = PayModel.get().getCurrentWalletInfo();
        if (walletInfo != null) {
            // The gold amount is cast to long so the text shows no fraction, e.g. 1250.0 becomes
            // "1250".
            textGold.setText(String.format("%s金币", (long) walletInfo.getGoldNum()));
        }

        // Builds the popup without the "all" option; only the noble tab turns it on.
        showNumberPopup(false);
        InitInfo initInfo = DemoCache.readInitInfo();
        // Direct mode shows the target's own avatar and nickname, hides the recipient picker and
        // the lucky tab.
        if(isDirectSend){
            descLayout.setVisibility(View.VISIBLE);
            avatarList.setVisibility(View.GONE);
            giftDialogInfoText.setVisibility(View.GONE);
            disposables.add(UserModel.get().requestUserInfo(targetUid).subscribe(userInfo -> showUserInfo(userInfo)));
            tvLuckyGiftTab.setVisibility(View.GONE);
        }else{
            descLayout.setVisibility(View.GONE);
            // The single-recipient info text starts visible only when the target was found among
            // the mic members.
            if(selectedMember!=null) {
                giftDialogInfoText.setVisibility(View.VISIBLE);
            }
            tvLuckyGiftTab.setVisibility(initInfo.isLuckyBagGiftTabShow()?View.VISIBLE:View.GONE);
        }
        tvFamilyGiftTab.setVisibility(initInfo.isClanExclusiveGiftTabShow()?View.VISIBLE:View.GONE);
        if(hideMagicTabOnInit){
            tvMagic.setVisibility(View.GONE);
        }

        // Must run after the visibility setup, because it can hide the info text again when nobody
        // is on mic.
        setupAvatarList();
        // Checks the normal tab first, so that openMagicTab can override it on the next lines.
        tvNormalGiftTab.setChecked(true);
        if(openMagicTab){
            tvMagic.setChecked(true);
            showMagicTab();
        }
        if(hideMagicTab){
            tvMagic.setVisibility(View.GONE);
        }

        // Limits shouted text to 15 characters after trimming: at 16 or more, a toast appears and
        // send is disabled until the text is short enough again.
        etGiftMessage.addTextChangedListener(new SimpleTextWatcher(){
            @Override
            public void afterTextChanged(Editable s) {

                if(s.toString().trim().length()>15){
                    ToastUtils.showToast("喊话内容限定15个字");
                    btnSend.setEnabled(false);
                }else{
                    btnSend.setEnabled(true);
                }
            }
        });
      // Passing null applies the firstChargeVisible flag without an event, so that flag must be
      // set before the dialog is created.
      setVisiableFirstCharge(null);
    }

    /**
     * The null check guards against a user reply arriving after the views are gone.
     */
    private void showUserInfo(final UserInfo userInfo) throws Throwable {
        if(tvNick != null){
            tvNick.setText(userInfo.getNick());
            ImageLoader.loadAvatar(context,userInfo.getAvatar(),ivAvatar);
        }
    }

    /**
     * With no mic members, the list stays unbound and the info text is hidden, so room sends are
     * later refused by the size checks in sendGift and sendMagic.
     */
    private void setupAvatarList() {
        GiftAvatarAdapter giftAvatarAdapter = new GiftAvatarAdapter();
        if (micMembers != null && micMembers.size() > 0) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
            avatarList.setLayoutManager(layoutManager);
            SpacingDecoration spacingDecoration = new SpacingDecoration(DisplayUtils.dp2px(context, 5.0F), 0, false);
            avatarList.addItemDecoration(spacingDecoration);

            giftAvatarAdapter.setMicMembers(micMembers);
            giftAvatarAdapter.setOnMicSelectListener(this);
            avatarList.setAdapter(giftAvatarAdapter);

            if (selectedMember != null) {
                // 默认选中送礼对象
                int index = micMembers.indexOf(selectedMember);
                if(index>=0){
                    micMembers.get(index).setSelect(true);
                    // Seeds selectedMembers so that a preselected target can be sent to without
                    // touching the avatar list.
                    selectedMembers.add(micMembers.get(index));
                }
            }
        } else {
            giftDialogInfoText.setVisibility(View.GONE);
        }
    }

    /**
     * isAutoSendNextGift receives the remind flag, which is true only for the noble tab;
     * isAllSendGift is true when every mic member is selected.
     */
    public static interface SendGiftListener {
        void onSendGiftBtnClick(GiftInfo giftInfo,
                                List<MicMemberInfo> selectedMembers,
                                int giftNum,
                                String giftMessage,
                                boolean isAutoSendNextGift,
                                boolean isAllSendGift);
    }

    /**
     * Produces the recipients list: an optional leave-mode owner entry first, then one entry per
     * valid mic slot, in SparseArray key order.
     */
    private List<MicMemberInfo> buildMicMemberList(long targetUid) {
        List<MicMemberInfo> list = new ArrayList<>();

        SparseArray<RoomQueueInfo> arr = AvRoomDataManager.get().mMicQueueMemberMap;
        if (arr == null) {
            // An absent queue map is treated as an empty queue, so only the owner entry can
            // appear.
            arr = new SparseArray<>();
        }
        RoomInfo mCurrentRoomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        boolean isLeaveRoom = AvRoomDataManager.get().isLeaveMode;
        // Adds the room owner with mic position -1 when the room is in leave mode, the owner is
        // not on mic, and the current user is not the room owner.
        if(mCurrentRoomInfo != null && !AvRoomDataManager.get().isOnMic(mCurrentRoomInfo.getUid()) && isLeaveRoom && !AvRoomDataManager.get().isRoomOwner() ){
            MicMemberInfo micMember = new MicMemberInfo();
            micMember.setRoomOwnner(true);
            micMember.setNick(AvRoomDataManager.get().nick);
            micMember.setAvatar(AvRoomDataManager.get().avatar);
            micMember.setMicPosition(-1);
            micMember.setUid(mCurrentRoomInfo.getUid());
            list.add(micMember);
            if (String.valueOf(targetUid).equals(String.valueOf(mCurrentRoomInfo.getUid()))) {
                selectedMember = micMember;
            }
        }
        for (int i = 0; i < arr.size(); i++) {
            // Each entry is a fresh MicMemberInfo copied from the slot, so selection flags set by
            // the avatar list do not touch the queue data.
            MicMemberInfo micMember = new MicMemberInfo();
            RoomQueueInfo member = arr.get(arr.keyAt(i));
            MicMemberInfo info = member.mChatRoomMember;
            // Slots without a uid, nick or avatar are skipped, as is the current user (isOwner);
            // the room owner is marked.
            if (info != null && info.getUid()!= 0L && !TextUtils.isEmpty(info.getNick()) && !TextUtils.isEmpty(info.getAvatar())) {
                if(!AvRoomDataManager.get().isOwner(info.getUid())) {
                    if (String.valueOf(targetUid).equals(String.valueOf(info.getUid()))) {
                        // Assigned before its fields are filled; because it is the same object,
                        // the fields set below still apply to selectedMember.
                        selectedMember = micMember;
                    }
                    if(AvRoomDataManager.get().isRoomOwner(info.getUid())){
                        micMember.setRoomOwnner(true);
                    }
                    micMember.setNick(info.getNick());
                    micMember.setAvatar(info.getAvatar());
                    micMember.setMicPosition(arr.keyAt(i));//麦位
                    micMember.setUid(info.getUid());
                    micMember.setGender(info.getGender());
                    list.add(micMember);
                }
            }
        }
        return list;
    }

    /**
     * 1个成员时候直接显示成员信息
     */
    private void showSingleUserInfo() {
        // Only acts with exactly one recipient, matching onMicSelected, which shows the info text
        // only in that case.
        if (selectedMembers.size() == 1) {
            MicMemberInfo info = selectedMembers.get(0);
            RxBus.getInstance().post(new ShowUserInfoDialog(String.valueOf(info.getUid()), -2));
            dismiss();
        }
    }

    /**
     * 获取礼物消息
     */
    private String getGiftMessage() {
        // Gifts without message support return null, which sendGift passes on unchanged.
        if (selectedGift.isSendMsg()) {
            // Three outcomes: empty input sends a fixed default phrase; whitespace-only input
            // returns "", which sendGift rejects with a toast; anything else is sent trimmed.
            return etGiftMessage.getText().toString().length()==0?"确认过眼神，你是我的人":Objects.equals(etGiftMessage.getText().toString().trim(), "")?"":etGiftMessage.getText().toString().trim();
        }
        return null;
    }

    /**
     * 更新礼物选中状态视图
     */
    private void refreshGiftSelection() {
        // Special gifts are forced to a count of 1 and the count picker is disabled, so "all" or
        // larger counts cannot be chosen for them.
        if (isSpecialGift(selectedGift)) { // 特殊礼物需要锁定数量
            setGiftCount(1);
            giftNumberLayout.setEnabled(false);
        } else { // 恢复普通礼物数量选择
            giftNumberLayout.setEnabled(true);
        }
        if (selectedGift.isSendMsg()) { // 可附带喊话的礼物显示输入框
            etGiftMessage.setVisibility(View.VISIBLE);
        } else {
            etGiftMessage.setVisibility(View.GONE);
        }
    }

    /**
     * 判断是否为特殊礼物
     */
    private boolean isSpecialGift(GiftInfo giftInfo) {
        if (giftInfo == null)
            return false;
        // Types 3 and 9 are special; the same check locks counts and filters the bag list when bag
        // gifts are hidden.
        return giftInfo.getGiftType() == 3
                || giftInfo.getGiftType() == 9;
    }

    private void showNumberPopup(boolean showAllGiftButton) {
        // Each call replaces the previous popup; the number buttons route into onClick through
        // this dialog.
        numberPopup = new com.zyyoona7.lib.EasyPopup(getContext())
                .setContentView(themeStyle == 1?R.layout.dialog_gift_number:R.layout.dialog_gift_number_white)
                .setFocusAndOutsideEnable(true)
                .createPopup();

        numberPopup.getView(R.id.number_1).setOnClickListener(this);
        numberPopup.getView(R.id.number_10).setOnClickListener(this);
        numberPopup.getView(R.id.number_99).setOnClickListener(this);
        numberPopup.getView(R.id.number_66).setOnClickListener(this);
        numberPopup.getView(R.id.number_188).setOnClickListener(this);
        numberPopup.getView(R.id.number_520).setOnClickListener(this);
        numberPopup.getView(R.id.number_1314).setOnClickListener(this);

        // The "all" button is made visible and clickable only when asked for, which happens only
        // on the noble tab.
        if (showAllGiftButton) {
            View allButton = numberPopup.getView(R.id.number_all);
            allButton.setOnClickListener(this);
            allButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Dismisses the popup after every choice, so picking a number also closes the picker.
     */
    private void setGiftCount(int number) {
        giftCount = number;
        // -1 is shown as the "all" label instead of a number.
        if (giftCount == -1) {
            giftNumberText.setText("全部");
        } else {
            giftNumberText.setText("" + giftCount);
        }
        if (numberPopup != null)
            numberPopup.dismiss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The number popup and the ButterKnife handler both feed into this switch, so popup
            // items and sheet buttons share one dispatch.
            case R.id.gift_number_layout:
                showNumberPicker();
                break;
            case R.id.number_all:
                setGiftCount(-1);
                break;
            case R.id.number_1:
                setGiftCount(1);
                break;
            case R.id.number_10:
                setGiftCount(10);
                break;
            case R.id.number_99:
                setGiftCount(99);
                break;
            case R.id.number_66:
                setGiftCount(66);
                break;
            case R.id.number_188:
                setGiftCount(188);
                break;
            case R.id.number_520:
                setGiftCount(520);
                break;
            case R.id.number_1314:
                setGiftCount(1314);
                break;
            case R.id.gift_dialog_info_text:
                showSingleUserInfo();
                break;
            // The noble tab shows per-gift counts and the "all" option, and marks isNobleTab so
            // that refreshGiftPages keeps an "all" count.
            case R.id.tv_noble_gift_tab:
                giftNumberLayout.setEnabled(true);
                isNobleTab = true;
                showGiftPanel(true);
                refreshNobleGifts();
                break;
            case R.id.tv_family_gift_tab:
                giftNumberLayout.setEnabled(true);
                isNobleTab = false;
                showGiftPanel(false);
                refreshFamilyGifts();
                break;
            case R.id.tv_normal_gift_tab:
                isNobleTab = false;
                showGiftPanel(false);
                // Normal gifts are not refetched; this shows whatever onNormalGiftsLoaded stored,
                // including any bag gifts it prepended.
                giftAdapter.setGifts(normalGiftList);
                refreshGiftPages();
                break;
            case R.id.tv_magic:
                isNobleTab = false;
                showMagicTab();
                break;
            case R.id.tv_lucky_gift_tab:
                isNobleTab = false;
                showGiftPanel(false);
                refreshLuckyGifts();
                break;
            case R.id.btn_send:
                // The checked tab decides the path. Only the noble tab passes true, which enables
                // the stock checks and is forwarded to the listener as isAutoSendNextGift.
                if (tvNormalGiftTab.isChecked()) {
                    sendGift(false);
                } else if (tvMagic.isChecked()) {
                    sendMagic();
                } else if (tvNobleGiftTab.isChecked()) {
                    sendGift(true);
                } else if (tvLuckyGiftTab.isChecked()) {
                    sendGift(false);
                } else if (tvFamilyGiftTab.isChecked()) {
                    sendGift(false);
                }
                break;
            case R.id.btn_recharge:
                // Opens the charge screen and closes the sheet, so the user returns to the room
                // rather than to this dialog.
                ChargeActivity.start(context);
                dismiss();
                break;
            case R.id.btn_first_charge:
                FirstChargeOfferDialog.show(context);
                break;
            default:
                break;
        }
    }

    /**
     * 魔法
     */
    private void sendMagic() {
        // Magic needs a positive targetUid and a loaded magic list; otherwise the button does
        // nothing.
        if (targetUid > 0) {
            if (magicAdapter != null) {
                MagicInfo magic = magicAdapter.getSelectedMagic();
                if (isDirectSend) {// 私信礼物
                    MicMemberInfo targetMember = new MicMemberInfo();
                    targetMember.setUid(targetUid);
                    sendMagicToMember(magic, targetMember);
                } else {// 房间礼物
                    // Sending with nobody on mic shows a toast and closes the sheet, while an
                    // empty selection keeps it open so the user can pick someone.
                    if (micMembers.size() == 0) {
                        Toast.makeText(context, "暂无成员在麦上", Toast.LENGTH_SHORT).show();
                        dismiss();
                        return;
                    }
                    if (selectedMembers.size() == 0) {
                        Toast.makeText(context, "请选择施魔法的人", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (selectedMembers.size() == 1) {
                        sendMagicToMember(magic, selectedMembers.get(0));
                    } else {
                        boolean sendToAllMic;
                        // Example: with 4 mic members, choosing all 4 sends a single room-wide
                        // magic message, while choosing 2 makes sendMultiMagic send one single
                        // message per member.
                        if (selectedMembers.size() == micMembers.size()) {
                            sendToAllMic = true;
                        } else {
                            sendToAllMic = false;
                        }
                        sendMagicToAll(magic, selectedMembers, sendToAllMic);
                    }
                }
            }
        }
    }

    private void sendGift(boolean remind) {
        // Nothing happens until a listener is set, the adapter exists and a gift has been
        // selected.
        if (giftAdapter == null || sendGiftListener == null || selectedGift == null) return;
        // Example: with 25 of the selected bag gift and the count set to "all", 25 is sent; with
        // the count set to 10, 10 is sent.
        int count = giftCount == -1
                ? selectedGift.getCount()
                : giftCount;
        // Only the noble (bag) tab checks stock, since only there does the gift count mean items
        // the user owns.
        if (remind && count > selectedGift.getCount()) {
            ToastUtils.showToast("礼物数量不足");
            return;
        }
        String giftMessage = getGiftMessage();
        // A "" message means whitespace-only input; null (a gift without message support) passes
        // this check.
        if(Objects.equals(giftMessage,"")){
            ToastUtils.showToast("请输入喊话内容");
            return;
        }
        if (isDirectSend) { // 私信礼物
            MicMemberInfo targetMember = new MicMemberInfo();
            targetMember.setUid(targetUid);
            sendGiftListener.onSendGiftBtnClick(
                    selectedGift,
                    Collections.singletonList(targetMember),
                    count,
                    giftMessage,
                    remind,
                    false
            );
        } else { // 房间礼物
            if (micMembers.size() == 0) {
                ToastUtils.showToast("暂无成员在麦上");
                dismiss();
                return;
            }
            if (selectedMembers.size() == 0) {
                ToastUtils.showToast("请选择送礼物的人");
                return;
            }
            // Each recipient gets the full count, so stock must cover count × recipients. Example:
            // 3 recipients × 10 = 30, which is more than 25 in stock, so the send is refused.
            if (remind && selectedMembers.size() * count > selectedGift.getCount()) {
                ToastUtils.showToast("礼物数量不足");
                return;
            }
            sendGiftListener.onSendGiftBtnClick(
                    selectedGift,
                    selectedMembers,
                    count,
                    giftMessage,
                    remind,
                    selectedMembers.size() == micMembers.size()
            );
            // Only the room path clears the shout text after handing off; the direct path leaves
            // it in place.
            etGiftMessage.setText("");
        }
    }

    /**
     * 显示魔法道具界面
     */
    private void showMagicTab() {
        // INVISIBLE rather than GONE keeps the count area's space, so the layout does not shift
        // when switching to magic.
        giftNumberLayout.setVisibility(View.INVISIBLE);
        giftDialogAmountLayout.setBackground(null);
        refreshMagicList();
    }

    /**
     * Reverses showMagicTab: hides the magic list, restores the count area, and rebuilds the
     * number popup with or without "all".
     */
    private void showGiftPanel(boolean showNumber) {
        showNumberPopup(showNumber);
        rvMagic.setVisibility(View.GONE);//隐藏魔法道具
        giftNumberLayout.setVisibility(View.VISIBLE);
        giftDialogAmountLayout.setBackgroundResource(R.drawable.shape_gift_amount_bg);
        if (giftAdapter != null)
            giftAdapter.setShowCount(showNumber);
    }

    private void showNumberPicker() {
        // The dark theme lifts the popup by 15 px; the white theme shows it flush with the anchor.
        int offset = themeStyle == 1?-15:0;
        numberPopup.showAtAnchorView(giftNumberLayout, 1, 0, 0, offset);
    }

    @Override
    public void onGiftClick(View view, int position) {
        // Ignores clicks while the current list is empty, so the get below always has an item.
        if (ListUtils.isEmpty(giftAdapter.getGifts())) {
            return;
        }
        giftAdapter.setSelectedPosition(position);
        // A full refresh is used so that both the old and the new selected cell redraw.
        giftAdapter.notifyDataSetChanged();
        selectedGift = giftAdapter.getGifts().get(position);
        refreshGiftSelection();
    }

    /**
     * {@link GiftAvatarAdapter} 事件监听
     */
    @Override
    public void onMicSelected(int selectIndex) {
        // The adapter has already toggled the member's isSelect flag; this rebuilds the selection
        // from those flags in mic-queue order.
        avatarList.scrollToPosition(selectIndex);//滚动到选中位置
        selectedMembers.clear();
        for (MicMemberInfo micMemberInfo: micMembers) {
            if(micMemberInfo.isSelect()){
                selectedMembers.add(micMemberInfo);
            }
        }
        // The info text is shown only for one recipient, because showSingleUserInfo acts only
        // then.
        if(selectedMembers.size() == 1){
            giftDialogInfoText.setVisibility(View.VISIBLE);
        }else {
            giftDialogInfoText.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageSelect(int pageIndex) {
        // Shared by the gift grid and the magic grid, since both register this dialog as their
        // page listener.
        giftLayoutIndicator.setSelectedPage(pageIndex);
    }

    @Override
    public void onPageSizeChanged(int pageSize) {
        Log.d("giftdialog", "onPageSizeChanged() called with: pageSize = [" + pageSize + "]");
    }

    /**
     * ButterKnife routes these view clicks into the same switch the popup buttons use.
     */
    @OnClick({R.id.btn_first_charge, R.id.btn_recharge, R.id.btn_send, R.id.gift_dialog_info_text,
            R.id.gift_number_layout, R.id.tv_family_gift_tab, R.id.tv_lucky_gift_tab, R.id.tv_magic,
            R.id.tv_noble_gift_tab, R.id.tv_normal_gift_tab})
    public void onViewClicked(View view) {
        onClick(view);
    }

    /**
     * Keeps the visible list in step after a bag gift is used: the matching entry's count is
     * reduced and, at zero, the entry is removed and the first remaining gift becomes selected.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveGiftBagMsg(RecieveGiftBagMsgEvent event) {
        // Works on whatever list the adapter currently shows, so the decrement only lands when
        // that list contains the gift.
        List<GiftInfo> packageGiftList = giftAdapter.getGifts();
        for (GiftInfo giftInfo : packageGiftList) {
            if (giftInfo.getGiftId() == event.getGiftId()) {
                int count = giftInfo.getCount() - event.getCount();
                giftInfo.setCount(count);
                if (count == 0) {
                    packageGiftList.remove(giftInfo);
                    if (!packageGiftList.isEmpty()) {
                        giftAdapter.setSelectedPosition(0);
                        selectedGift = packageGiftList.get(0);
                    }
                }
                // Leaves the loop right after changing the list, so the removal during iteration
                // never reaches the iterator again.
                break;
            }
        }
        giftAdapter.notifyDataSetChanged();
    }

    /**
     * Runs once from init; the count and page reset in refreshGiftPages happen here, too.
     */
    private void onNormalGiftsLoaded(List<GiftInfo> giftInfos) throws Throwable {
        normalGiftList = giftInfos;
        if (showBagGifts) {
            // Prepends the type 9 gifts to the list the request returned, which is then used as
            // the normal list.
            normalGiftList.addAll(0, GiftModel.get().getGiftInfosByType(9));
        }
        giftAdapter.setGifts(normalGiftList);
        refreshGiftPages();
    }

    private void onLuckyGiftsLoaded(List<GiftInfo> giftInfos) throws Throwable {
        luckyGiftList = giftInfos;
    }

    private void onFamilyGiftsLoaded(List<GiftInfo> giftInfos) throws Throwable {
        familyGiftList = giftInfos;
    }

    /**
     * When bag gifts are hidden, types 3 and 9 are removed before display. The removal goes
     * through the iterator, which is required to delete while looping.
     */
    private void onBagGiftsLoaded(List<GiftInfo> giftInfos) throws Throwable {
        if (!showBagGifts) {
            // 不显示背包礼物时去掉特殊礼物
            Iterator<GiftInfo> iterator = giftInfos.iterator();
            while (iterator.hasNext()) {
                if (isSpecialGift(iterator.next())) {
                    iterator.remove();
                }
            }
        }
        giftAdapter.setGifts(giftInfos);
        // The filtered list becomes the noble cache, so a later tab switch first shows this
        // version before refetching.
        nobleGiftList = giftInfos;
        refreshGiftPages();
    }

    private void onFamilyGiftsRefreshed(List<GiftInfo> giftInfos) throws Throwable {
        familyGiftList = giftInfos;
        giftAdapter.setGifts(giftInfos);
        refreshGiftPages();
    }

    private void onLuckyGiftsRefreshed(List<GiftInfo> giftInfos) throws Throwable {
        luckyGiftList = giftInfos;
        giftAdapter.setGifts(giftInfos);
        refreshGiftPages();
    }

    /**
     * The noble tab shows its cache at once but always requests the bag again, unlike the family
     * and lucky tabs, which return early when a cache exists.
     */
    private void refreshNobleGifts() {
        List<GiftInfo> gifts = nobleGiftList;
        if (gifts != null) {
            giftAdapter.setGifts(gifts);
            refreshGiftPages();
        }
        Disposable bagGiftsDisposable = GiftModel.get().requestBagGiftInfos().subscribe(giftInfos -> onBagGiftsLoaded(giftInfos));
        disposables.add(bagGiftsDisposable);
    }

    private void refreshFamilyGifts() {
        List<GiftInfo> gifts = familyGiftList;
        if (gifts != null) {
            giftAdapter.setGifts(gifts);
            refreshGiftPages();
            return;
        }
        // Fetched only when init's type 10 load has not arrived yet; the result also fills the
        // cache.
        Disposable familyGiftsDisposable = GiftModel.get().requestGiftInfosByType(10).subscribe(giftInfos -> onFamilyGiftsRefreshed(giftInfos));
        disposables.add(familyGiftsDisposable);
    }

    private void refreshLuckyGifts() {
        List<GiftInfo> gifts = luckyGiftList;
        if (gifts != null) {
            giftAdapter.setGifts(gifts);
            refreshGiftPages();
            return;
        }
        // Same fallback as the family tab, for type 3 gifts.
        Disposable luckyGiftsDisposable = GiftModel.get().requestGiftInfosByType(3).subscribe(giftInfos -> onLuckyGiftsRefreshed(giftInfos));
        disposables.add(luckyGiftsDisposable);
    }

    private void refreshGiftPages() {
        // An empty list hides the page dots and leaves the selection and count untouched.
        if (ListUtils.isEmpty(giftAdapter.getGifts())) {
            giftLayoutIndicator.setVisibility(View.INVISIBLE);
            return;
        }
        // The grid is 2 rows by 4 columns, so each page holds 8 gifts; a new manager is set on
        // every refresh, which resets paging to the first page.
        PagerGridLayoutManager gridLayoutManager = new PagerGridLayoutManager(
                2, 4,
                1);
        gridLayoutManager.setPageListener(this);
        gridView.setLayoutManager(gridLayoutManager);
        giftLayoutIndicator.setVisibility(View.VISIBLE);
        // Example: 17 gifts gives 17 / 8 = 2.125, which rounds up to 3 page dots.
        int indicatorSum = (int) Math.ceil(giftAdapter.getGifts().size() / 8F);
        giftLayoutIndicator.initIndicator(indicatorSum,
                themeStyle == 1?R.drawable.shape_indicator_present_33cccccc:R.drawable.shape_indicator_present_cccccc,
                R.drawable.shape_indicator_present_purple);

        giftAdapter.setSelectedPosition(0);
        // Every refresh selects the first gift, so switching tabs never keeps a selection from
        // another list.
        selectedGift = giftAdapter.getGifts().get(0);
        // The "all" count only makes sense for the bag, so it falls back to 1 on other tabs.
        if (!isNobleTab && giftCount == -1) {
            setGiftCount(1);
        }

        // Repeats the special-gift lock for the newly selected first gift, matching
        // refreshGiftSelection.
        if (isSpecialGift(selectedGift)) { // 特殊礼物需要锁定数量
            setGiftCount(1);
            giftNumberLayout.setEnabled(false);
        } else {
            giftNumberLayout.setEnabled(true); // 恢复普通礼物数量选择
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must exist before init, because init and the room-event subscription below add to it.
        disposables = new CompositeDisposable();
        EventBus.getDefault().register(this);
        setCanceledOnTouchOutside(true);
        setContentView(themeStyle == 1?R.layout.dialog_bottom_gift:R.layout.dialog_bottom_gift_white);
        // Binding must come after setContentView and before init, because init uses the bound
        // views.
        ButterKnife.bind(this);
        init();
        // Opens expanded and cannot be swiped away; the large peek height keeps a collapse from
        // showing a partial sheet.
        getBehavior().setSkipCollapsed(false);
        getBehavior().setHideable(false);
        getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
        getBehavior().setPeekHeight(ScreenUtil.dip2px(1000.0F));
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getRealMetrics(displayMetrics);

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Full-size window with half dim behind it; the sheet content itself decides the visible
        // height.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(lp);
        getWindow().setDimAmount(0.5f);
        // Room events are observed only while the dialog is alive; the subscription ends with the
        // others on detach.
        disposables.add(
            IMNetEaseManager.get().getChatRoomEventObservable().subscribe(roomEvent -> onRoomEvent(roomEvent))
        );

    }

    private void onRoomEvent(RoomEvent event) {
        // Only event code 36 is handled, and it shows the expiry toast.
        if (event.getEvent() == 36) {
            showGiftExpired();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregisters and disposes on detach so no EventBus or Rx callback touches the views
        // afterward; nulling the container marks it as finished.
        EventBus.getDefault().unregister(this);
        if (disposables != null) {
            disposables.dispose();
            disposables = null;
        }
    }

    //****************************************魔法道具******************************************

    public void showGiftExpired(){
        ToastUtils.showToast("该礼物已过期");
    }

    /**
     * 刷新魔法道具列表
     */
    private void refreshMagicList() {
        // The magic list is fetched once; later visits reuse the adapter and only rebuild the page
        // dots.
        rvMagic.setVisibility(View.VISIBLE);
        if(magicAdapter == null) {
            Disposable magicListDisposable = MagicModel.get().getRemoteMagicList().subscribe(
                (magicInfos, throwable) -> onMagicListLoaded(magicInfos, throwable));
            disposables.add(magicListDisposable);
        }else{
            // Same 8-per-page count as the gift grid: 9 items give 2 dots.
            int  i = (int) Math.ceil(magicAdapter.getItemCount() / 8f);
            giftLayoutIndicator.initIndicator(i,
                    R.drawable.shape_indicator_present_cccccc,
                    R.drawable.shape_indicator_present_purple);
        }
    }

    /**
     * A non-empty result builds the adapter and a 2×4 pager like the gift grid. An empty result
     * without an error does nothing, while an error closes the sheet with a toast.
     */
    private void onMagicListLoaded(List<MagicInfo> magicInfos, Throwable throwable) throws Throwable {
        if (!ListUtils.isEmpty(magicInfos)) {
            magicAdapter = new MagicListAdapter(context, magicInfos,themeStyle);
            rvMagic.setAdapter(magicAdapter);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            rvMagic.setLayoutManager(layoutManager);

            PagerGridLayoutManager gridLayoutManager = new PagerGridLayoutManager(
                    2, 4,
                    1);
            gridLayoutManager.setPageListener(this);
            rvMagic.setLayoutManager(gridLayoutManager);
            int  indicatorSum = (int) Math.ceil(magicAdapter.getItemCount() / 8f);
            giftLayoutIndicator.initIndicator(indicatorSum,
                    R.drawable.shape_indicator_present_cccccc,
                    R.drawable.shape_indicator_present_purple);
        } else {
            if (throwable != null) {
                dismiss();
                Toast.makeText(context, "获取魔法列表失败，请重试！", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 发送魔法动画
     */
    private void sendMagicToMember(MagicInfo magicInfo, MicMemberInfo micMemberInfo) {
        // Errors are shown through ErrorToastConsumer; the result callback then performs the
        // deduction and posts the room message.
        Disposable sendMagic = MagicModel.get().sendMagic(magicInfo.getMagicId(), micMemberInfo.getUid())
                .doOnError(new ErrorToastConsumer(true))
                .subscribe((receivedInfo, throwable) -> sendSingleMagic(magicInfo, receivedInfo, throwable));
        disposables.add(sendMagic);
    }

    private void sendSingleMagic(MagicInfo magicInfo, MagicReceivedInfo magicReceivedInfo, Throwable throwable) throws Throwable {
        if (magicReceivedInfo != null) {
            // Deducts the price from the local wallet only after the server accepted.
            PayModel.get().minusGold(magicInfo.getPrice());
            MagicModel.get().sendSingleMagicMessage(magicReceivedInfo).subscribe((chatRoomMessage, tr) -> onMagicMessageSent(chatRoomMessage, tr));
        }
    }

    /**
     * 给选中的多个麦上成员施魔法
     */
    private void sendMagicToAll(MagicInfo magicInfo, List<MicMemberInfo> selectedMembers, boolean sendToAllMic) {
        // Does nothing for an empty selection, which sendMagic already rules out.
        if (selectedMembers == null || selectedMembers.size() == 0) {
            return;
        }
        List<Long> uidList = new ArrayList<>();
        for (MicMemberInfo info : selectedMembers) {
            uidList.add(info.getUid());
        }
        // One server call covers all selected uids; the local deduction and messages follow in
        // sendMultiMagic.
        Disposable allMicMagic = MagicModel.get().sendAllMicMagic(magicInfo.getMagicId(), uidList).doOnError(new ErrorToastConsumer(true))
                .subscribe((receivedInfo, throwable) -> sendMultiMagic(magicInfo, selectedMembers, sendToAllMic, receivedInfo, throwable));
        disposables.add(allMicMagic);
    }

    private void sendMultiMagic(MagicInfo magicInfo, List<MicMemberInfo> selectedMembers, boolean sendToAllMic, MultiMagicReceivedInfo receivedInfo,
                                Throwable throwable) throws Throwable {
        if (receivedInfo != null) {
            // Deducts price × recipients, e.g. a price of 100 for 3 members removes 300 gold
            // locally.
            PayModel.get().minusGold(magicInfo.getPrice() * selectedMembers.size());
            // When all mic members are chosen, one room-wide message is sent; otherwise one
            // single-target message is built for each member, copying the shared server fields and
            // setting that member's uid and nick.
            if (sendToAllMic) {
                MagicModel.get().sendMultiMagicMessage(receivedInfo).subscribe((chatRoomMessage, tr) -> onMagicMessageSent(chatRoomMessage, tr));
            } else {//逐个发送单人魔法消息
                for (MicMemberInfo info : selectedMembers) {
                    MagicReceivedInfo magicReceivedInfo = new MagicReceivedInfo();
                    magicReceivedInfo.setUid(receivedInfo.getUid());
                    magicReceivedInfo.setNumber(receivedInfo.getNumber());
                    magicReceivedInfo.setTargetUid(info.getUid());
                    magicReceivedInfo.setTargetNick(info.getNick());
                    magicReceivedInfo.setNick(receivedInfo.getNick());
                    magicReceivedInfo.setMagicId(receivedInfo.getMagicId());
                    magicReceivedInfo.setAvatar(receivedInfo.getAvatar());
                    magicReceivedInfo.setPathAnim(receivedInfo.getPathAnim());
                    magicReceivedInfo.setExplodeAnim(receivedInfo.getExplodeAnim());
                    magicReceivedInfo.setNeedShowExplodeEffect(receivedInfo.isNeedShowExplode());
                    magicReceivedInfo.setPosition(receivedInfo.getPosition());
                    magicReceivedInfo.setGiftValueVos(receivedInfo.getGiftValueVos());
                    magicReceivedInfo.setCurrentTime(receivedInfo.getCurrentTime());
                    MagicModel.get().sendSingleMagicMessage(magicReceivedInfo).subscribe((chatRoomMessage, tr) -> onMagicMessageSent(chatRoomMessage, tr));
                }
            }
        }
    }

    /**
     * 添加进全局展示队列，使其展示
     */
    private void onMagicMessageSent(ChatRoomMessage message, Throwable throwable) {
        // A sent message is added to the local list at once and reported to MagicModel; a failure
        // is only printed.
        if (message != null) {
            IMNetEaseManager.get().addMessagesImmediately(message);
            MagicModel.get().onSendRoomMessageSuccess(message);
        } else {
            throwable.printStackTrace();
        }
    }

    //*************************************魔法道具end*******************************************

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWalletInfoUpdate(UpdateWalletInfoEvent event) {
        // Rereads the wallet from PayModel instead of the event, so the text matches the current
        // model state.
        WalletInfo walletInfo = PayModel.get().getCurrentWalletInfo();
        if (walletInfo != null) {
            textGold.setText(String.format("%s金币", (long) walletInfo.getGoldNum()));
        }
    }

    /**
     * Without a listener, sendGift returns silently, so callers must set one for gifts to send.
     */
    public void setSendGiftListener(SendGiftListener sendGiftListener) {
        this.sendGiftListener = sendGiftListener;
    }

    /**
     * Applied only through setVisiableFirstCharge, which init calls once; setting it later has no
     * effect until the next FirstChargeEvent.
     */
    public void setFirstChargeVisible(boolean visible){
        this.firstChargeVisible = visible;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setVisiableFirstCharge(FirstChargeEvent firstChargeEvent) {
        // An event with type 1 turns the flag off for the rest of the dialog's life; other events
        // reapply the current flag.
        if(firstChargeEvent != null){
            if(firstChargeEvent.type == 1){
                firstChargeVisible = false;
            }
        }
        // The view can be null when an event arrives before binding.
        if(btnFirstCharge != null){
            btnFirstCharge.setVisibility(firstChargeVisible ? View.VISIBLE:View.GONE);
        }
    }

}
