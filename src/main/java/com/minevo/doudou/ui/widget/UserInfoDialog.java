/*
 * Shows a user card for a target uid, with cached profile data bound through data binding, follow
 * state, chat and report entries, and menu items supplied by the caller. In a room's dating mode
 * it can also show a button to pick the target as a guest. onCreate loads the cached UserInfo,
 * queries the follow state, registers with EventBus and posts the menu build until after layout.
 * Subscriber methods then update the card on the main thread when follow results or newer UserInfo
 * for the target arrive. onDetachedFromWindow undoes the registration.
 */
package com.minevo.doudou.ui.widget;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.databinding.DataBindingUtil;

import com.coorchice.library.SuperTextView;
import com.google.android.flexbox.FlexboxLayout;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.minevo.doudou.UserProfileLauncher;
import com.minevo.doudou.common.widget.dialog.CommonDialog;
import com.minevo.doudou.databinding.DialogUserInfoBinding;
import com.minevo.doudou.mvp.UserCardMenuItem;
import com.minevo.doudou.R;
import com.minevo.doudou.ui.im.avtivity.NimP2PMessageActivity;
import com.minevo.doudou.ui.im.avtivity.NimRoomP2PMessageActivity;
import com.minevo.doudou.ui.webview.CommonWebViewActivity;
import com.minevo.xchat_android_core.UriProvider;
import com.minevo.xchat_android_core.auth.AuthModel;
import com.minevo.xchat_android_core.manager.AvRoomDataManager;
import com.minevo.xchat_android_core.praise.PraiseModel;
import com.minevo.xchat_android_core.praise.event.IsLikedEvent;
import com.minevo.xchat_android_core.praise.event.PraiseEvent;
import com.minevo.xchat_android_core.room.bean.RoomInfo;
import com.minevo.xchat_android_core.room.event.DatingSelectUserEvent;
import com.minevo.xchat_android_core.user.UserModel;
import com.minevo.xchat_android_core.user.bean.UserInfo;
import com.minevo.xchat_android_core.user.event.OtherUserInfoEvent;
import com.minevo.xchat_android_library.eventbus.RxBus;
import com.minevo.xchat_android_library.utils.ToastUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 用户信息
 */
public class UserInfoDialog extends AppCompatDialog implements View.OnClickListener {
    private DialogUserInfoBinding binding;
    private Context context;
    //用户的信息
    private UserInfo userInfo;
    private long targetUid;
    private long currentUid;
    /**
     * Holds the latest follow state from IsLikedEvent or PraiseEvent; the follow button acts only
     * while it is false.
     */
    private boolean followed;
    private List<UserCardMenuItem> menuItems;
    /**
     * True opens the room private chat screen and false the standalone one; only the four-argument
     * constructor can set false.
     */
    private boolean roomChatMode = true;// 是否使用房间内私聊页面

    /**
     * Uses the black dialog style and keeps the room chat page.
     */
    public UserInfoDialog(Context context, long targetUid, List<UserCardMenuItem> menuItems) {
        super(context, R.style.userinfo_dialog_black);
        this.context = context;
        this.targetUid = targetUid;
        this.menuItems = menuItems;
    }

    /**
     * Uses the white dialog style and lets the caller pick the chat page.
     */
    public UserInfoDialog(Context context, long targetUid, List<UserCardMenuItem> menuItems, boolean roomChatMode) {
        super(context, R.style.userinfo_dialog_white);
        this.context = context;
        this.targetUid = targetUid;
        this.menuItems = menuItems;
        this.roomChatMode = roomChatMode;
    }

    /**
     * 添加菜单选项
     */
    private void addMenuItems() {
        if (menuItems == null) {
            return;
        }

        // Runs posted from onCreate, so levelFrame already has a measured width; each item gets a
        // quarter of it, e.g. a 320px frame gives 80px items.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) binding.levelFrame.getLayoutParams();
        layoutParams.setMargins(ScreenUtil.dip2px(15), ScreenUtil.dip2px(10), ScreenUtil.dip2px(15), 0);
        binding.levelFrame.setLayoutParams(layoutParams);
        for (int i = 0; i < menuItems.size(); i++) {
            UserCardMenuItem item = menuItems.get(i);
            View view = LayoutInflater.from(getContext())
                    .inflate(item.layoutRes, binding.tagsLayout, false);
            // Inflating with tagsLayout as parent, though not attached, gives the view
            // FlexboxLayout params, which this cast relies on.
            FlexboxLayout.LayoutParams params = (FlexboxLayout.LayoutParams) view.getLayoutParams();
            params.width = binding.levelFrame.getWidth() / 4;
            view.setLayoutParams(params);
            ((TextView) view.findViewById(R.id.text)).setText(item.title);

            ((ImageView) view.findViewById(R.id.image)).setImageResource(item.iconRes);
            view.setOnClickListener(v -> onMenuItemClick(item, v));
            binding.tagsLayout.addView(view);
        }
    }

    /**
     * The item's listener always runs first; the dialog stays open only for items with
     * dividerVisible set.
     */
    private void onMenuItemClick(UserCardMenuItem item, View v) {
        item.listener.onClick();
        if (!item.dividerVisible) {
            dismiss();
        }
    }

    /**
     * 处理Dating 选择用户
     *
     * @param selectedRoomInfo 当前房间信息
     */
    private void sendDatingSelection(RoomInfo selectedRoomInfo) {
        // The event carries the target uid, the current uid and the uid from the given room info;
        // the dialog closes right after posting.
        RxBus.getInstance().post(new DatingSelectUserEvent(targetUid, currentUid, selectedRoomInfo.getUid()));
        dismiss();
    }

    private void confirmSelectMic(RoomInfo roomInfo, View v) {
        // Reads the mic position again at tap time because the target may have left;
        // Integer.MIN_VALUE means not on a mic. Positions are zero-based, so index 2 is shown as
        // guest 3.
        int realTimeMicIndex = AvRoomDataManager.get().getMicPosition(targetUid);
        if (realTimeMicIndex == Integer.MIN_VALUE) {
            ToastUtils.showToast("该用户已不在麦位上,请重新选择");
        } else {
            // Confirmation is handled by RoomInfoListener, which receives this dialog and the room
            // info.
            new CommonDialog(context).showConfirmDialog("确认选择" + (realTimeMicIndex + 1) + "号嘉宾?", true, new RoomInfoListener(this, roomInfo));
        }
    }

    /**
     * Does nothing until a UserInfo exists; the EventBus subscribers call it again when data for
     * the target arrives.
     */
    private void refreshUserInfo() {
        if (userInfo != null) {
            binding.setUserInfo(userInfo);
            setGenderAndAge(userInfo.getGender(), userInfo.getAge());
        }
    }

    /**
     * Turns followButton into a gender and age badge: 1 gives a male icon with blue fill, 2 a
     * female icon with pink fill, and any other value keeps the current look; the age text is
     * always set, e.g. 0 shows "0".
     */
    public void setGenderAndAge(int gender, int age) {
        SuperTextView textView = binding.followButton;
        if (gender == 1) {
            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_man_white, 0, 0, 0);
            textView.setSolid(0xFF289CFF);
        }
        if (gender == 2) {
            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_women_white, 0, 0, 0);
            textView.setSolid(0xFFEF82B6);
        }
        textView.setText("" + age);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.avatar:
            case R.id.user_info_page_btn:
                UserProfileLauncher.openUserInfoPage(context, targetUid);
                this.dismiss();
                break;
            case R.id.attention_btn://添加关注
                if (userInfo != null) {
                    // Because this branch runs only when not followed, !followed is always true
                    // here, so the button only follows and never unfollows.
                    if (!followed) {
                        PraiseModel.get().praise(userInfo.getUid(), !followed).subscribe();
                    }
                }
                break;
            case R.id.chat_btn://开始聊天
                if (roomChatMode) {
                    NimRoomP2PMessageActivity.start(context, ""+targetUid);
                } else {
                    NimP2PMessageActivity.start(context, ""+targetUid);
                }
                dismiss();
                break;
            case R.id.close_image:
                dismiss();
                break;
            case R.id.tv_report: {
                // Opens a report web page under UriProvider.JAVA_WEB_URL with the target uid as
                // reportUid; the dialog stays open.
                CommonWebViewActivity.start(context, UriProvider.JAVA_WEB_URL + "haitang/modules/report/index.html?reportUid=" + targetUid);
            }
            break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_user_info);

        // The binding has to exist before refreshUserInfo, addMenuItems and the subscribers touch
        // it, so this comes right after setContentView.
        binding = DataBindingUtil.bind(findViewById(R.id.fl_content));
        binding.setClickListener(this);

        setCanceledOnTouchOutside(true);
        userInfo = UserModel.get().getCacheUserInfoByUid(targetUid, true);
        currentUid = AuthModel.get().getCurrentUid();
        // On one's own card the follow title and name text are hidden and no follow-state query is
        // made.
        if (targetUid == currentUid) {
            binding.titleText.setVisibility(View.GONE);
            binding.nameText.setVisibility(View.GONE);
        } else {
            PraiseModel.get().isPraised(currentUid, targetUid).subscribe();
        }
        refreshUserInfo();
        // Posted so that addMenuItems runs after levelFrame is laid out and getWidth returns its
        // real size.
        binding.levelFrame.post(() -> addMenuItems());
        // Pairs with unregister in onDetachedFromWindow; the subscribers need the binding, which
        // is set up before this point.
        EventBus.getDefault().register(this);
        // 房主匹配模式下可选择主播 状态:2
        RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        // Outside dating mode, with no current room, or with any blind-date state other than "2",
        // the chat button stays hidden.
        if (roomInfo != null && AvRoomDataManager.get().isDatingMode() && "2".equals(roomInfo.getBlindDateState())) {
            // The select button appears only if all of these hold: the current user is on a mic,
            // has not yet selected, the target is on a mic, the target is someone
            // else, and neither user presides.
            boolean isOk = AvRoomDataManager.get().isOwnerOnMic() && !AvRoomDataManager.get().isSelectUser(currentUid) && AvRoomDataManager.get().isOnMic(targetUid) && currentUid != targetUid && !AvRoomDataManager.get().isPreside(currentUid) && !AvRoomDataManager.get().isPreside(targetUid);
            if (isOk) {
                binding.chatButton.setVisibility(View.VISIBLE);
                // A tap goes through confirmSelectMic, which checks the target's mic again before
                // asking for confirmation.
                binding.chatButton.setOnClickListener(view -> confirmSelectMic(roomInfo, view));
            } else {
                binding.chatButton.setVisibility(View.GONE);
            }
        } else {
            binding.chatButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onIsLiked(IsLikedEvent event) {
        // Sets the initial follow label after the isPraised query answers.
        followed = event.isLiked;
        if (followed) {
            binding.titleText.setText("已关注");
        } else {
            binding.titleText.setText("关注");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPraise(PraiseEvent event) {
        // An error message is shown and neither followed nor the title changes.
        if (!TextUtils.isEmpty(event.getError())) {
            ToastUtils.showToast(event.getError());
            return;
        }
        followed = event.isPraise();
        if (followed) {
            binding.titleText.setText("已关注");
            ToastUtils.showToast("关注成功，相互关注可成为好友哦！");
        } else {
            binding.titleText.setText("+关注");
            ToastUtils.showToast("取消关注成功");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRequestUserInfo(UserInfo userInfo) {
        // Ignores UserInfo posts for any other uid.
        if (userInfo.getUid() == targetUid) {
            this.userInfo = userInfo;
            refreshUserInfo();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void otherUserInfoEvent(OtherUserInfoEvent event) {
        // Null data or data for another uid is ignored.
        if (event.getData() != null && event.getData().getUid() == targetUid) {
            userInfo = event.getData();
            refreshUserInfo();
        }
    }

    /**
     * Public entry for confirming the dating choice; it posts the selection event and closes the
     * dialog.
     */
    public void selectUser(RoomInfo roomInfo) {
        sendDatingSelection(roomInfo);
    }
}
