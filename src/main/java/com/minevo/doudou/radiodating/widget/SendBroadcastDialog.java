/*
 * A bottom sheet where the user posts a message to the public chat hall, either as an ordinary
 * chat-room text message or as a paid top broadcast. When the sheet is created it loads reply
 * templates and the current top message. Tapping a template copies it into the editor. A normal
 * send goes through input checks, then the canSendBroadcast gate, then a lookup of the user's own
 * room member record to check for a mute, and then the room send. A top send goes through the same
 * gate, then a SeedDialog, then sendTopBroadcast. The isFetching and isSending flags stop
 * overlapping requests, and keyboard height changes pad the content so it stays above the
 * keyboard.
 */
package com.minevo.doudou.radiodating.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.netease.nimlib.sdk.NIMChatRoomSDK;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder;
import com.netease.nimlib.sdk.chatroom.constant.MemberType;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.tencent.bugly.crashreport.CrashReport;
import com.minevo.doudou.R;
import com.minevo.doudou.common.widget.dialog.CommonDialog;
import com.minevo.doudou.radiodating.adapter.TemplateAdapter;
import com.minevo.doudou.ui.login.BinderPhoneActivity;
import com.minevo.doudou.ui.webview.CommonWebViewActivity;
import com.minevo.doudou.utils.KeyboardPopupWindow;
import com.minevo.doudou.utils.OnKeyboardHeightListener;
import com.minevo.xchat_android_core.UriProvider;
import com.minevo.xchat_android_core.auth.AuthModel;
import com.minevo.xchat_android_core.certification.BoradBindPhoneCertificationModel;
import com.minevo.xchat_android_core.certification.BoradCertificationModel;
import com.minevo.xchat_android_core.dating.DatingModel;
import com.minevo.xchat_android_core.dating.bean.BroadCastMessage;
import com.minevo.xchat_android_core.im.AntiSpamEvent;
import com.minevo.xchat_android_core.initial.InitialModel;
import com.minevo.xchat_android_core.initial.bean.InitInfo;
import com.minevo.xchat_android_core.public_chat_hall.event.PublicChatHallMsgIncomingEvent;
import com.minevo.xchat_android_core.public_chat_hall.manager.PublicChatHallDataManager;
import com.minevo.xchat_android_core.public_chat_hall.model.PublicChatHallModel;
import com.minevo.xchat_android_core.statistic.StatUtil;
import com.minevo.xchat_android_core.user.UserModel;
import com.minevo.xchat_android_core.user.bean.UserInfo;
import com.minevo.xchat_android_core.utils.AntiSpamUtil;
import com.minevo.xchat_android_library.utils.ActionThrottle;
import com.minevo.xchat_android_library.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.CompositeDisposable;

public class SendBroadcastDialog extends BottomSheetDialog implements View.OnClickListener, OnKeyboardHeightListener {
    private EditText contentEdit;
    private RecyclerView templateList;
    private RelativeLayout contentLayout;
    /**
     * Reports keyboard height changes to this dialog through onKeyboardHeightChanged. Its popup is
     * shown after layout and dismissed in onDetachedFromWindow.
     */
    private KeyboardPopupWindow presenter;
    private TemplateAdapter adapter;
    /**
     * Holds only the chat-room send subscription, so detaching the dialog can cancel a pending
     * send.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Holds a single entry, the current user's uid, added in onCreate. It is the id list used for
     * the member lookup in checkMuteThenSend.
     */
    private ArrayList<String> memberAccounts = new ArrayList<>();
    /**
     * True while the member lookup is in flight. Repeated taps during that time are ignored.
     */
    private boolean isFetching = false;
    /**
     * True from the start of a chat or top send until its result callback runs. Each success and
     * error path resets it.
     */
    private boolean isSending = false;

    private Activity activity;
    /**
     * Stays null until loadTopMessage returns a non-null message. While null, sendTopMessage
     * offers 100 instead of amount + 50.
     */
    private BroadCastMessage topMessage;

    public SendBroadcastDialog(Activity activity) {
        super(activity, R.style.EditBottomSheetDialog);
        this.activity = activity;
    }

    /**
     * Asks the chat-room service for the current user's member record before sending, because the
     * cached UserInfo mute flag may be stale. The message is sent only if the member is neither
     * LIMITED nor under a temporary mute.
     */
    private void checkMuteThenSend(final String content) {
        if (isFetching) {
            return;
        }

        isFetching = true;

        NIMChatRoomSDK
                .getChatRoomService()
                .fetchRoomMembersByIds(String.valueOf(PublicChatHallDataManager.get().getPublicChatHallId()), memberAccounts)
                .setCallback(new RequestCallbackWrapper<List<ChatRoomMember>>() {
                    // These callback fields start false and 0. If the result holds no record for
                    // the current uid, both stay that way and the message is sent.
                    private boolean isLimited = false;
                    private long tempMuteDuration = 0;

                    @Override
                    public void onResult(int code, List<ChatRoomMember> result, Throwable exception) {
                        if (exception != null) {
                            CrashReport.postCatchedException(exception);
                        }
                        // Any code other than 200 is reported to the crash service but does not
                        // stop processing. Only 408 returns early below.
                        if (code != 200) {
                            CrashReport.postCatchedException(new Exception("发送广播发生错误code=" + code));
                        }

                        // For code 408 the IM login and the room entry are restarted and the send
                        // is dropped. The user must tap send again.
                        if (code == 408) {
                            ToastUtils.showToast("发送广播失败,请稍后再试!");
                            AuthModel.get().imLogin().subscribe();
                            PublicChatHallModel.get().enterRoom();
                            isFetching = false;
                            return;
                        }


                        if (result != null) {
                            for (ChatRoomMember member : result) {
                                // Only the record whose account matches the current uid is read.
                                // Records for other accounts are skipped.
                                if (member.getAccount().equals(String.valueOf(AuthModel.get().getCurrentUid()))) {
                                    tempMuteDuration = member.getTempMuteDuration(); // 获取禁言的剩余时间
                                    isLimited = member.getMemberType() == MemberType.LIMITED; //被禁言
                                }
                            }
                        }

                        if (isLimited) {
                            ToastUtils.showToast("你因违规被禁言，有疑问请联系客服");
                        } else {
                            // The remaining duration is divided by 60 and shown with two decimals
                            // as minutes. For example, 90 becomes "1.50".
                            if (tempMuteDuration > 0) {
                                //如果被禁言
                                ToastUtils.showToast("你因违规，被禁言 " + String.format(Locale.CHINA, "%.2f", (double) tempMuteDuration / 60d) + " 分钟");
                            } else {
                                sendChatMessage(content);
                            }
                        }

                        // Cleared on every non-408 path, including the mute cases, so a later tap
                        // can check again.
                        isFetching = false;
                    }
                });
    }

    /**
     * Gate shared by both send paths. The checks run in order: cached user present, phone binding,
     * certification, mute flag, user level, then time since the last send. The first failing check
     * shows its own prompt and returns false.
     */
    private boolean canSendBroadcast() {
        UserInfo userInfo = UserModel.get().getCacheLoginUserInfo();
        if (userInfo == null) {
            return false;
        }

        // checkBindPhone returns true only when sending must be blocked. In mode 2 it shows a
        // prompt and still lets the send continue.
        if (checkBindPhone(userInfo)) {
            return false;
        }

        if (checkCertification(userInfo)) {
            return false;
        }

        if (userInfo.isMute()) {
            ToastUtils.showToast("您已被禁言，请稍后再试~");
            return false;
        }

        //用户经验等级不足
        InitInfo initInfo = InitialModel.get().getCacheInitInfo();
        int publicChatRoomLevelNo = initInfo.getPublicChatRoomLevelNo();
        // A user with no level object skips this check. For example, with a required level of 3, a
        // user at level 2 is refused.
        if (userInfo.getUserLevelVo() != null && userInfo.getUserLevelVo().experLevelSeq < publicChatRoomLevelNo) {
            ToastUtils.showToast("用户等级不足" + publicChatRoomLevelNo + "级, 不可以发言哦");
            return false;
        }

        //间隔时间内不可重复发言
        int broadCastInterval = initInfo.getBroadChatTime();
        // The interval is configured in seconds and compared in milliseconds. With 30 seconds and
        // a last send 10 seconds ago, 10000 < 30000, so the send is refused. The timestamp is
        // written in onChatMessageSent and onTopBroadcastSent.
        if (System.currentTimeMillis() - PublicChatHallDataManager.get().getMillisLastSendBroadcast() < broadCastInterval * 1000) {
            ToastUtils.showToast(broadCastInterval + "秒内不可以重复发言哦");
            return false;
        }

        return true;
    }

    /**
     * Colours the last four characters of the certification tip string. For a 20-character tip the
     * span covers indices 16 to 20, so the string must have at least four characters or setSpan
     * throws.
     */
    private SpannableStringBuilder buildCertificationTip() {
        String tip = activity.getString(R.string.tips_need_to_certification);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(tip);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.color_725bfe));
        spannableStringBuilder.setSpan(colorSpan, tip.length() - 4, tip.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableStringBuilder;
    }

    /**
     * Fire-and-forget load. On success the templates go to showTemplates, and no error handler is
     * attached here.
     */
    private void loadBroadcastTemplates(int gender) {
        DatingModel.get().getBroadcastTemplates(gender)
                .doOnSuccess(this::showTemplates)
                .subscribe();
    }

    private void loadTopMessage() {
        DatingModel.get().getTopMessage()
                .doOnSuccess(this::setTopMessage)
                .subscribe();
    }

    /**
     * An empty list hides the template area, and a non-empty list replaces the adapter's data and
     * shows it.
     */
    private void showTemplates(List<String> templates) {
        if (!templates.isEmpty()) {
            adapter.setNewData(templates);
            templateList.setVisibility(View.VISIBLE);
        } else {
            templateList.setVisibility(View.GONE);
        }
    }

    /**
     * A null result leaves any earlier top message in place instead of clearing it.
     */
    private void setTopMessage(BroadCastMessage message) {
        if (message != null) {
            topMessage = message;
        }
    }

    private void openRealNameWebPage() {
        CommonWebViewActivity.start(activity, UriProvider.getMengshengRealNamePage());
    }

    private void startBindPhoneActivity() {
        Intent intent = new Intent(activity, BinderPhoneActivity.class);
        activity.startActivity(intent);
    }

    private void startBindPhoneFromDialog() {
        Intent intent = new Intent(activity, BinderPhoneActivity.class);
        activity.startActivity(intent);
    }

    private void openRealNameWebPageFromDialog() {
        CommonWebViewActivity.start(activity, UriProvider.getMengshengRealNamePage());
    }

    public void onRealNameClick() {
        openRealNameWebPage();
    }

    /**
     * The adapter parameter hides the field, so the field is read through this.adapter to get the
     * clicked text. The cursor is then moved to the end of the copied text.
     */
    private void onTemplateClick(BaseQuickAdapter adapter, View view, int position) {
        String content = this.adapter.getItem(position);
        contentEdit.setText(content);
        contentEdit.setSelection(contentEdit.getText().length());
    }

    /**
     * Posted from onCreate so the keyboard popup is shown only after the dialog's views have been
     * attached.
     */
    private void onContentReady() {
        presenter.showPopup();
    }

    /**
     * Returns true when sending must be blocked. Certified users pass at once. Otherwise the
     * switch value decides: 0 allows the send, 1 shows a blocking prompt, 2 shows the same prompt
     * but allows the send, and any other value blocks without a prompt.
     */
    private boolean checkCertification(UserInfo userInfo) {
        if (userInfo != null && userInfo.isCertified()) {
            return false;
        }

        int mCertificationSwitch = BoradCertificationModel.get().getCertificationType();
        switch (mCertificationSwitch) {
            case 0:
                return false;
            case 1:
                CommonDialog realNameDialog = new CommonDialog(activity);
                realNameDialog.showTipDialogWithButton(buildCertificationTip(), activity.getString(R.string.go_to_certification),
                        new SeedDialogConfirmListener(this));
                return true;
            case 2:
                CommonDialog realNameTipDialog = new CommonDialog(activity);
                realNameTipDialog.showTipDialogWithButton(buildCertificationTip(), activity.getString(R.string.go_to_certification),
                        new SeedDialogThirdListener(this));
                return false;
            default:
                return true;
        }
    }

    public void onRealNameTipClick() {
        openRealNameWebPageFromDialog();
    }

    public void onBindPhoneTipClick() {
        startBindPhoneFromDialog();
    }

    public void onBindPhoneClick() {
        startBindPhoneActivity();

    }

    /**
     * Result of the chat-room send on the main thread. On error the throwable's message is shown
     * and the dialog stays open. On success the keyboard is hidden, the send time is stored for
     * the interval check, and the message is posted as an incoming hall event before the dialog is
     * dismissed.
     */
    private void onChatMessageSent(ChatRoomMessage msg, ChatRoomMessage temp, Throwable throwable) {
        if (throwable != null) {
            String error = throwable.getMessage();
            CrashReport.postCatchedException(throwable);
            Toast.makeText(NimUIKit.getContext(), error, Toast.LENGTH_SHORT).show();
        } else {
            hideKeyboard();
            Toast.makeText(NimUIKit.getContext(), "发送成功", Toast.LENGTH_SHORT).show();
            PublicChatHallDataManager.get().setMillisLastSendBroadcast(System.currentTimeMillis());
            EventBus.getDefault()
                    .post(new PublicChatHallMsgIncomingEvent().setChatRoomMessage(msg));

            StatUtil.onEvent("shareradio_radio", "广播到首页_发送普通广播成功");
            dismiss();
        }

        // Reset on both branches, so a failed send can be retried.
        isSending = false;
    }

    /**
     * Clears isSending after a failed top broadcast so the user can try again.
     */
    private void onTopBroadcastError(Throwable e) {
        String error = e.getMessage();
        Toast.makeText(NimUIKit.getContext(), error, Toast.LENGTH_SHORT).show();
        isSending = false;
    }

    /**
     * Same success steps as the chat path, except that no hall event is posted. It also records
     * the send time, so the top broadcast counts toward the repeat interval.
     */
    private void onTopBroadcastSent(String content) {
        hideKeyboard();
        Toast.makeText(NimUIKit.getContext(), "发送成功", Toast.LENGTH_SHORT).show();
        PublicChatHallDataManager.get().setMillisLastSendBroadcast(System.currentTimeMillis());

        StatUtil.onEvent("shareradio_topradio", "广播到首页_发送置顶广播成功");
        dismiss();
        isSending = false;
    }

    /**
     * isSending guards against a second request from the seed dialog while one is pending. It is
     * cleared only by onTopBroadcastSent or onTopBroadcastError.
     */
    private void sendTopBroadcast(String msg, String seed) {
        if (isSending) {
            return;
        }

        isSending = true;
        DatingModel.get().sendTopBroadcast(msg, seed)
                .doOnError(this::onTopBroadcastError)
                .subscribe(this::onTopBroadcastSent);
    }

    /**
     * Mirrors checkCertification for phone binding. It returns true to block: mode 1 shows a
     * blocking prompt, mode 2 shows a prompt without blocking, 0 allows, and any other value
     * blocks silently. Users with a bound phone always pass.
     */
    private boolean checkBindPhone(UserInfo userInfo) {
        if (userInfo != null && userInfo.isBindPhone()) {
            return false;
        }

        int certificationType = BoradBindPhoneCertificationModel.get().getCertificationType();
        switch (certificationType) {
            case 0:
                return false;
            case 1:
                CommonDialog bindPhoneDialog = new CommonDialog(activity);
                bindPhoneDialog.showTipDialogWithButton(activity.getString(R.string.tips_need_to_bind_phone)
                        , activity.getString(R.string.label_go_to_bind_phone), new SeedDialogSecondListener(this));
                return true;
            case 2:
                CommonDialog bindPhoneTipDialog = new CommonDialog(activity);
                bindPhoneTipDialog.showTipDialogWithButton(activity.getString(R.string.tips_need_to_bind_phone),
                        activity.getString(R.string.label_go_to_bind_phone), new SeedDialogFourthListener(this));

                return false;
            default:
                return true;
        }
    }

    /**
     * Hides the keyboard first, then shows the hall rules in a full-screen popup anchored to the
     * dialog title.
     */
    private void showRulesDialog() {
        hideKeyboard();
        View rules = View.inflate(activity, R.layout.dialog_public_chat_hall_rule, null);
        PopupWindow pw = new PopupWindow(rules);
        pw.setClippingEnabled(false);
        // The popup covers the whole screen.
        pw.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        pw.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // A focusable popup takes key and touch events, so back and outside touches reach it
        // rather than the sheet below.
        pw.setFocusable(true);
        pw.setAnimationStyle(android.R.style.Animation);
        // ARGB value with alpha 0xb0 (176 of 255) over black, giving a dimmed backdrop behind the
        // rules.
        int color = 0xb0000000;
        pw.setBackgroundDrawable(new ColorDrawable(color));
        final ImageView close = (ImageView) rules.findViewById(R.id.close);
        pw.showAtLocation((View) findViewById(R.id.tv_title), Gravity.CENTER_HORIZONTAL, 0, 0);
        // The listener is set after showAtLocation. The close view belongs to the inflated layout,
        // so the order does not matter.
        close.setOnClickListener(v -> pw.dismiss());

        TextView rulese = (TextView) rules.findViewById(R.id.tv_rules);
        rulese.setText(Html.fromHtml(
                "<b><font>广播交友是给广大无聊想要交友的童鞋，提供一个发布交友需求的地方。</font></b><br>"
                        + "<b><font>1.如何发送广播？</font></b><br>"
                        + "发送聊天信息只有在房间内，才能发送广播。<br>"
                        + "<b><font>2.发布置顶广播</font></b><br>"
                        + "用户可消费金币发布置顶广播，置顶广播会持续一段时间，当然用户也能消费更多金币顶掉上一条置顶广播。<br>"
                        + "<b><font>3. 置顶价格、置顶时间和保护时间</font></b><br>"
                        + "（1）首条置顶为10金币，用户可以通过提高价格顶替本条广播；<br>"
                        + "（2）每花费1金币可以获得1分钟置顶时间；<br>"
                        + "（3）每花费5金币可以获得30秒保护时间，保护时间内不允许其他用户顶替本条广播。<br>"
                        + "<b><font>4.不允许发送什么内容？</font></b><br>"
                        + "（1）涉及色情淫秽的字眼，包括但不限于大秀、大X、接污、Kp等；<br>"
                        + "（2）推广第三方充值，兜售金币的；<br>"
                        + "（3）各类商业广告，一切影响广播交友正常运营的广告等；<br>"
                        + "（4）恶意灌水，无意义重复频繁刷屏的；<br>"
                        + "（5）含有辱骂性字眼的内容，或者在广播交友上进行恶意谩骂的；<br>"
                        + "（6）涉及赌博的，包括但不限于暴富，接盘，金花或者其他涉及的赌博的形象图标等；<br>"
                        + "（7）涉及竞品平台，推广第三方平台的；<br>"
                        + "（8）涉毒涉政类内容；<br>"
                        + "（9）散布不实谣言；<br>"
                        + "（10）恶意抨击平台，辱骂官方的；<br>"
                        + "（11）发布频道的。<br>"
                        + "<b><font>5.若发布不当的言论及内容，官方将视其情节严重的程度进行以下的处罚：</font></b><br>"
                        + "（1）警告：情节轻微的违规行为，官方进行警告（警告达3次或以上，将处禁言、禁止踩房交友等处罚）；<br>"
                        + "（2）禁言：视其违规情节严重的程度，禁言1小时/半天/1天或更长的时间；<br>"
                        + "（3）禁止踩房交友：视其违规情节严重的程度，禁止1天/3天/7天或更长时间；<br>"
                        + "（4）封号：视其违规情节严重的程度，封号短时间/永久；<br>"
                        + "（5）封IP：情节特别严重者，将被封禁IP。"
        ));
    }

    /**
     * Normal send path. The mute lookup runs only after the local gate passes, so a refused user
     * triggers no network request.
     */
    private void trySendMessage(String content) {
        if (!canSendBroadcast())
            return;

        checkMuteThenSend(content);
    }

    @SuppressLint("CheckResult")
    private void sendTopMessage(String content) {
        // Logged before the throttle and gate checks, so every tap on the top button is counted.
        StatUtil.onEvent("shareradio_topbutton", "广播到首页_点击置顶发布按钮");

        if (ActionThrottle.isRepeatWithin(1000L)) {
            return;
        }

        if (!canSendBroadcast()) {
            return;
        }

        // The offered starting amount is 100 when no top message is known, otherwise the current
        // amount plus 50. For example, a top message at 200 gives 250.
        SeedDialog d = new SeedDialog(activity, topMessage == null ? 100 : topMessage.amount + 50);
        d.setOnSeedConfirmListener(seed -> sendTopBroadcast(content, seed));
        d.show();
    }

    /**
     * A message flagged by the local anti-spam check is not sent. An AntiSpamEvent is posted
     * instead, and isSending is left unchanged.
     */
    private void sendChatMessage(String content) {
        if (isSending) {
            return;
        }

        // The room id is converted to a string by concatenating it with an empty string.
        ChatRoomMessage message = ChatRoomMessageBuilder.createChatRoomTextMessage(
                PublicChatHallDataManager.get().getPublicChatHallId() + "", content);
        if (AntiSpamUtil.checkLocalAntiSpam(message)) {
            EventBus.getDefault().post(new AntiSpamEvent());
        } else {
            isSending = true;
            // Results come back on the main thread because onChatMessageSent touches views and
            // toasts. The subscription is kept so onDetachedFromWindow can cancel it.
            disposables.add(
                    PublicChatHallModel.get().sendChatRoomMessage(message, false)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe((chatBeforeSend, throwable) ->
                                    onChatMessageSent(message, chatBeforeSend, throwable))
            );
        }
    }


    @Override
    public void onKeyboardHeightChanged(int height, int orientation) {
        // Pads the bottom of the content by the keyboard height so it sits above the keyboard. A
        // height of 0 removes the padding.
        contentLayout.setPadding(0, 0, 0, height);
    }

    /**
     * Hides the keyboard for whichever view currently has focus. If nothing has focus, it does
     * nothing.
     */
    public void hideKeyboard() {
        View focusView = getCurrentFocus();
        if (focusView != null) {
            hideSoftInput(focusView);
        }
    }

    public void hideSoftInput(View view) {
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    public void onClick(View v) {
        // Both send buttons apply the same input rules to the trimmed text: it must not be empty
        // and must have at least 5 characters. For example, "  hi  " trims to "hi", length 2, and
        // is refused.
        switch (v.getId()) {
            case R.id.ib_close:
                hideKeyboard();
                dismiss();
                break;
            case R.id.ib_help:
                showRulesDialog();
                break;

            case R.id.tv_send: {
                String content = contentEdit.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.showToast("消息内容不能为空");
                    return;
                }

                if (content.length() < 5) {
                    ToastUtils.showToast("消息内容少于5个字");
                    return;
                }

                trySendMessage(content);
            }
            break;
            // Top send differs from the normal send only after validation, where it goes to the
            // seed dialog flow instead of the room message.
            case R.id.tv_top_send: {
                String content = contentEdit.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.showToast("消息内容不能为空");
                    return;
                }

                if (content.length() < 5) {
                    ToastUtils.showToast("消息内容少于5个字");
                    return;
                }

                sendTopMessage(content);
            }
            break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_send_broadcast);

        //fix dialog
        FrameLayout bottomSheet = (FrameLayout)
                findViewById(com.minevo.doudou.R.id.design_bottom_sheet);
        // Expands the sheet fully and makes it non-hideable. The large peek height keeps dragging
        // from leaving it half collapsed.
        if (bottomSheet != null) {
            BottomSheetBehavior.from(bottomSheet).setSkipCollapsed(false);
            BottomSheetBehavior.from(bottomSheet).setHideable(false);
            BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
            BottomSheetBehavior.from(bottomSheet).setPeekHeight(ScreenUtil.dip2px(1000));
        }

        //fix dialog width
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(layoutParams);

        setCanceledOnTouchOutside(true);

        // Must be added before any send, because checkMuteThenSend looks up exactly these
        // accounts.
        memberAccounts.add(String.valueOf(AuthModel.get().getCurrentUid()));
        findViewById(R.id.tv_top_send).setOnClickListener(this);
        findViewById(R.id.tv_send).setOnClickListener(this);
        findViewById(R.id.ib_close).setOnClickListener(this);
        findViewById(R.id.ib_help).setOnClickListener(this);
        contentLayout = (RelativeLayout) findViewById(R.id.rl_content);

        templateList = (RecyclerView) findViewById(R.id.rv_templates);
        // Vertical scrolling is turned off, so the template list does not scroll on its own inside
        // the sheet.
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        templateList.setLayoutManager(layoutManager);
        adapter = new TemplateAdapter();
        adapter.setOnItemClickListener(this::onTemplateClick);
        templateList.setAdapter(adapter);

        contentEdit = (EditText) findViewById(R.id.et_content);

        presenter = new KeyboardPopupWindow(activity);
        presenter.setListener(this);
        contentLayout.post(this::onContentReady);

        UserInfo userInfo = UserModel.get().getCacheLoginUserInfo();
        loadTopMessage();
        // Templates are requested by gender. When there is no cached user, 1 is used.
        loadBroadcastTemplates(userInfo != null ? userInfo.getGender() : 1);
    }

    /**
     * Cancels a pending chat send so its callback no longer runs against a detached dialog, and
     * dismisses the keyboard popup before the window goes away.
     */
    @Override
    public void onDetachedFromWindow() {
        if (disposables != null && !disposables.isDisposed()) {
            disposables.dispose();
        }

        if (presenter != null) {
            presenter.dismissPopup();
        }
        super.onDetachedFromWindow();
    }
}
