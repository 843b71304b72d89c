/*
 * Custom RelativeLayout that forms a room's bottom bar: it inflates its layout, binds the buttons
 * and sends their clicks through one handler to an ActionHandler. A queue button shows text and
 * colours worked out from AvRoomDataManager.queueMicUsers. It stays current through a list-changed
 * callback that is added in the constructor, re-added on attach and removed on detach. While
 * attached, the view is registered with EventBus. Recent-contact events show a popup tip above the
 * message button, which hides itself after three seconds through hideTipTask, and unread-count
 * events switch the message icon.
 */
package com.minevo.doudou.avroom.widget;

import chat.support.config.CurrentUserIdHolder;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ObservableList;

import com.coorchice.library.SuperTextView;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.minevo.doudou.mvp.ActionHandler;
import com.minevo.doudou.image.ImageLoader;
import com.minevo.doudou.R;
import com.minevo.doudou.avroom.activity.RoomMsgActivity;
import com.minevo.doudou.ui.im.UnreadCountChangeEvent;
import com.minevo.doudou.utils.ObservableListCallback;
import com.minevo.xchat_android_core.UserUtils;
import com.minevo.xchat_android_core.community.UserVo;
import com.minevo.xchat_android_core.initial.InitialModel;
import com.minevo.xchat_android_core.manager.AvRoomDataManager;
import com.minevo.xchat_android_core.utils.StringExtensionKt;
import com.minevo.xchat_android_library.utils.ListUtils;

import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BottomView extends RelativeLayout implements View.OnClickListener {
    private SuperTextView sendMsgBtn;
    private ImageView faceBtn, sendGiftBtn;
    private ImageView micBtn;
    private ImageView messageBtn;
    private View moreBtn;

    /**
     * Null until setBottomViewListener is called; onClick drops every click while it is null.
     */
    private ActionHandler listener;

    /**
     * Created on the first tip and reused for later ones; set back to null only after a successful
     * dismiss, so the next tip builds a fresh window.
     */
    private PopupWindow messageTipPopup;
    /**
     * One shared Runnable instance, so removeCallbacks can cancel a hide that is already pending
     * before a new one is posted.
     */
    private final Runnable hideTipTask = () -> dismissMessageTip();

    private SuperTextView queueMicBtn;

    /**
     * The parent containers are hidden too, so nothing is left of the face and mic slots.
     */
    public void hideControls() {
        faceBtn.setVisibility(GONE);
        micBtn.setVisibility(GONE);
        ((View) faceBtn.getParent()).setVisibility(GONE); // their labels go with them
        ((View) micBtn.getParent()).setVisibility(GONE);
    }

    public void showControls() {
        faceBtn.setVisibility(VISIBLE);
        micBtn.setVisibility(VISIBLE);
        ((View) faceBtn.getParent()).setVisibility(VISIBLE);
        ((View) micBtn.getParent()).setVisibility(VISIBLE);
    }

    /**
     * Refreshes the text so the button shows the current queue state as soon as it becomes
     * visible.
     */
    public void setQueueVisible(boolean visible) {
        queueMicBtn.setVisibility(visible ? VISIBLE : GONE);
        refreshQueueText();
    }

    /**
     * The only constructor takes an AttributeSet, so the view is built from XML; all views are
     * bound here, so the setters work right after inflation.
     */
    public BottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * 跳转到消息人
     */
    private void openMsgActivity(RecentContact recent, View v) {
        // Opens the chat for the contact's sender account; it runs when the popup tip is tapped.
        RoomMsgActivity.startWithAccount(getContext(), recent.getFromAccount());
    }

    /**
     * If dismiss throws, the trace is printed and the field keeps the old popup.
     */
    private void dismissMessageTip() {
        if (messageTipPopup != null) {
            try {
                messageTipPopup.dismiss();
                messageTipPopup = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // 等待队列监听
    private ObservableList.OnListChangedCallback<ObservableList<UserVo>> queueChangedListener;

    private void initViews() {
        inflate(getContext(), R.layout.layout_bottom_view, this);

        micBtn = (ImageView) findViewById(R.id.icon_room_open_mic);
        sendMsgBtn = (SuperTextView) findViewById(R.id.icon_room_send_msg);
        faceBtn = (ImageView) findViewById(R.id.icon_room_face);
        sendGiftBtn = (ImageView) findViewById(R.id.icon_room_send_gift);
        moreBtn = findViewById(R.id.icon_more);
        messageBtn = (ImageView) findViewById(R.id.iv_room_message);

        micBtn.setOnClickListener(this);
        sendMsgBtn.setOnClickListener(this);
        faceBtn.setOnClickListener(this);
        sendGiftBtn.setOnClickListener(this);
        moreBtn.setOnClickListener(this);
        messageBtn.setOnClickListener(this);
        // This removes the click listener set on the mic just above, so mic taps do nothing until
        // setMicBtnEnable(true) is called.
        setMicBtnEnable(false);
        setMicBtnOpen(false);

        queueMicBtn = (SuperTextView) findViewById(R.id.tv_queue_mic);
        // The button is made visible only in waiting mode; otherwise it keeps the visibility the
        // layout gives it.
        if (AvRoomDataManager.get().isOpenQueueWaitingMode()) {
            queueMicBtn.setVisibility(VISIBLE);
        }
        refreshQueueText();
        queueMicBtn.setOnClickListener(view -> showQueueDialog(view));

        // 监听等待队列变化
        AvRoomDataManager.get().queueMicUsers.addOnListChangedCallback(
                queueChangedListener = new ObservableListCallback<UserVo>() {
                    @Override
                    public void onChanged(ObservableList<UserVo> sender) {
                        refreshQueueText();
                    }
                });
    }

    private void showQueueDialog(View view) {
        QueueMicroDialog.Companion.newInstance().show(getContext());
    }

    private void showMessageTip(RecentContact r) {
        this.showTipPopup(messageBtn, r);
    }

    /**
     * Worked cases: with 3 queued users and the current uid at index 1, queueIndex is 2, so a
     * non-manager sees "等待中2" and a manager sees "3人申请". With an empty queue, a manager sees
     * "等待申请" and everyone else "我要参加". A user not in the queue gets indexOf -1, so queueIndex is 0
     * and the text is "我要参加".
     */
    private void refreshQueueText() {
        int count = AvRoomDataManager.get().queueMicUsers.size();
        
        UserVo self = new UserVo();
        self.setUid(UserUtils.getUserUid());
        // The search uses a UserVo that carries only the current uid, so whether it matches
        // depends on how UserVo defines equality.
        int queueIndex = AvRoomDataManager.get().queueMicUsers.indexOf(self) + 1;
        boolean isRoomManager = AvRoomDataManager.get().isManager();
        if (count == 0) queueMicBtn.setText(isRoomManager ? "等待申请" : "我要参加");
        else if (isRoomManager) queueMicBtn.setText(count + "人申请");
        else queueMicBtn.setText(queueIndex > 0 ? ("等待中" + queueIndex) : "我要参加");
        // The colour follows from the text just set: only "我要参加" gets the opaque gradient (alpha
        // 0xFF), and every other state gets the same colours at alpha 0x99.
        if (queueMicBtn.getText().equals("我要参加")) {
            queueMicBtn.setShaderStartColor(0xFF08B2FD);
            queueMicBtn.setShaderEndColor(0xFF228CFF);
        } else {
            queueMicBtn.setShaderStartColor(0x9908B2FD);
            queueMicBtn.setShaderEndColor(0x99228CFF);
        }
    }

    /**
     * Shows nothing when there are no unread messages, the hosting Activity is finishing, or the
     * user info provider has no entry for the sender.
     */
    private void showTipPopup(View parent, RecentContact recent) {
        if (parent == null || recent == null || recent.getUnreadCount() == 0) {
            return;
        }

        Context context = getContext();
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }

        UserInfo fromUser = NimUIKit.getUserInfoProvider().getUserInfo(recent.getFromAccount());
        if (fromUser == null) {
            return;
        }

        // Cancels the pending hide, so each new tip gets its own full three seconds.
        parent.removeCallbacks(hideTipTask);

        View contentView;
        // The first tip builds a 90x55 dp window with a transparent background.
        if (messageTipPopup == null) {
            contentView = LayoutInflater.from(getContext()).inflate(R.layout.popup_message_tip, null);
            messageTipPopup = new PopupWindow(contentView, ScreenUtil.dip2px(90), ScreenUtil.dip2px(55));
            messageTipPopup.setBackgroundDrawable(new ColorDrawable(0));
            messageTipPopup.setAnimationStyle(R.style.style_anim_message_tip);
        } else {
            // When the tip is reused, the content switches with an animation. In the first 100 ms
            // of the 200 ms it slides 54 dp right and fades out. Because two keyframes share the
            // 0.5 mark, it then jumps to -54 dp and slides back in while fading in.
            contentView = messageTipPopup.getContentView();
            View container = contentView.findViewById(R.id.cl_content);

            Keyframe kf0 = Keyframe.ofFloat(0f, 0f);
            Keyframe kf1 = Keyframe.ofFloat(.5f, ScreenUtil.dip2px(54));
            Keyframe kf2 = Keyframe.ofFloat(.5f, -ScreenUtil.dip2px(54));
            Keyframe kf3 = Keyframe.ofFloat(1f, 0f);
            PropertyValuesHolder pvhTranslateX =
                    PropertyValuesHolder.ofKeyframe("translationX", kf0, kf1, kf2, kf3);

            Keyframe kf4 = Keyframe.ofFloat(0f, 1f);
            Keyframe kf5 = Keyframe.ofFloat(.5f, 0f);
            Keyframe kf6 = Keyframe.ofFloat(1f, 1f);
            PropertyValuesHolder pvhAlpha =
                    PropertyValuesHolder.ofKeyframe("alpha", kf4, kf5, kf6);

            ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(
                    container, pvhTranslateX, pvhAlpha);
            animator.setDuration(200);
            animator.start();
        }

        ImageView ivAvatar = (ImageView) contentView.findViewById(R.id.iv_avatar);
        TextView tvNickname = (TextView) contentView.findViewById(R.id.tv_nickname);
        TextView tvContent = (TextView) contentView.findViewById(com.mango.yinbaoplay.R.id.tv_content);

        ImageLoader.loadAvatar(getContext(), fromUser.getAvatar(), ivAvatar);
        tvNickname.setText(StringExtensionKt.subAndReplaceDot(fromUser.getName(), 4));
        tvContent.setText(recent.getContent());
        // The listener is replaced on every tip, so a tap opens the contact that was shown last.
        contentView.setOnClickListener((View v) -> {
            openMsgActivity(recent, v);
        });

        int offsetX = 0;
        int offsetY = 0;

        // 计算弹窗位置
        int[] location = new int[2];
        parent.getLocationInWindow(location);

        // With START|TOP gravity the offsets count from the window's top-left corner, so the tip
        // appears 30 dp left of and 60 dp above the button's window position.
        offsetX = location[0] - ScreenUtil.dip2px(30);
        offsetY = location[1] - ScreenUtil.dip2px(60);

        // 显示popup
        try {
            // A failure here is only printed; the hide below is still scheduled.
            messageTipPopup.showAtLocation(parent, Gravity.START | Gravity.TOP, offsetX, offsetY);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // hideTipTask is posted on the view passed in as parent; onDetachedFromWindow cancels it
        // through messageBtn, the only view this class passes as parent.
        parent.postDelayed(hideTipTask, 3 * 1000);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Matches the unregister in onDetachedFromWindow; EventBus throws if the same subscriber
        // is registered twice.
        EventBus.getDefault().register(this);
        // The constructor has already added the callback, so it is removed first to avoid a second
        // registration. The text is refreshed because the queue may have changed while the view
        // was detached.
        if (queueChangedListener != null) {
            AvRoomDataManager.get().queueMicUsers
                    .removeOnListChangedCallback(queueChangedListener);
            AvRoomDataManager.get().queueMicUsers
                    .addOnListChangedCallback(queueChangedListener);
            refreshQueueText();
        }
    }

    @Override
    public void onClick(View v) {
        if (listener == null) {
            return;
        }

        // Each known button id forwards to one ActionHandler method; any other id is ignored.
        switch (v.getId()) {
            case R.id.icon_more:
                listener.onAttach();
                break;
            case R.id.icon_room_face:
                listener.onExit();
                break;
            case R.id.icon_room_open_mic:
                listener.onDetach();
                break;
            case R.id.icon_room_send_gift:
                listener.onHide();
                break;
            case R.id.icon_room_send_msg:
                listener.onShow();
                break;
            case R.id.iv_room_message:
                listener.onEnter();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);

        // The pending hide is cancelled before dismissing, so nothing is left queued once the view
        // is detached.
        messageBtn.removeCallbacks(hideTipTask);
        dismissMessageTip();

        // 取消监听队列变化
        if (queueChangedListener != null) {
            AvRoomDataManager.get().queueMicUsers
                    .removeOnListChangedCallback(queueChangedListener);
        }
    }


    /**
     * 接收消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveRecentContactChanged(List<RecentContact> recentList) {
        // Contacts whose id matches one of the configured system accounts are skipped. Each other
        // contact posts its own tip, and because they all reuse one popup, the last one posted is
        // what stays on screen.
        if (ListUtils.isEmpty(recentList)) {
            return;
        }
        for (RecentContact r : recentList) {
            String fromAccount = r.getContactId();
            // The filter checks getContactId, while the tip and chat screen use getFromAccount.
            if (Objects.equals(fromAccount, String.valueOf(CurrentUserIdHolder.secretaryUid))
                    || Objects.equals(fromAccount, String.valueOf(CurrentUserIdHolder.systemMessageUid))
                    || Objects.equals(fromAccount, String.valueOf(CurrentUserIdHolder.customerUid))
                    || Objects.equals(fromAccount, CurrentUserIdHolder.hallMessageUid)
                    || Objects.equals(fromAccount, InitialModel.get().getCacheInitInfo().getPyqPushUserId())
                    || Objects.equals(fromAccount, InitialModel.get().getCacheInitInfo().getRedEnvelopePushUserId())){
                continue;
            }
            messageBtn.post(() -> showMessageTip(r));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUnreadCountChange(UnreadCountChangeEvent event) {
        // Only the icon changes: any count above zero shows the has-message drawable, and zero
        // shows the plain one.
        setRoomMessageUnread(event.getCount());
    }

    public void setBottomViewListener(ActionHandler bottomViewListener) {
        this.listener = bottomViewListener;
    }

    /**
     * Both clickability and the listener are switched, so a disabled mic neither reacts nor
     * reaches onClick.
     */
    public void setMicBtnEnable(boolean enable) {
        if (enable) {
            micBtn.setClickable(true);
            micBtn.setOnClickListener(this);
        } else {
            micBtn.setClickable(false);
            micBtn.setOnClickListener(null);
        }
    }

    public void setMicBtnOpen(boolean open) {
        micBtn.setImageResource(open ? R.drawable.icon_room_open_mic : R.drawable.icon_room_close_mic);
    }

    public void setRoomMessageUnread(int unreadCount) {
        messageBtn.setImageResource(unreadCount > 0 ? R.drawable.ic_room_has_message : R.drawable.ic_room_message);
    }

    /**
     * Takes a drawable resource id.
     */
    public void setSendGiftImage(int sendGiftImage) {
        sendGiftBtn.setImageResource(sendGiftImage);
    }
}
