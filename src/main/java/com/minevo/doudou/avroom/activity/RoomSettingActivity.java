/*
 * Lets the room owner or a room admin edit a live room's name, topic, password, tag label and play
 * mode, plus switches for audio quality, gift effects and leave mode, and then submits only what
 * changed. onCreate reads a RoomInfo from the launch intent and the manager's current room, fills
 * the views, and asks the presenter for the tag list and fresh room info. The presenter answers
 * through showSettingTabs, showRoomInfo, showRoomDetail and showNotice. Label clicks, the mode
 * menu and the switches keep pending choices in fields (roomTag, selectedTabInfo, tvValue3's
 * text), which saveRoomSettings compares with the current room before calling the owner or admin
 * update.
 */
package com.minevo.doudou.avroom.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.donkingliang.labels.LabelsView;
import com.minevo.doudou.avroom.view.RoomSettingView;
import com.minevo.doudou.databinding.ActivityRoomSettingBinding;
import com.minevo.doudou.R;
import com.minevo.doudou.avroom.presenter.RoomSettingPresenter;
import com.minevo.doudou.base.BaseMvpActivity;
import com.minevo.doudou.common.widget.dialog.CommonDialog;
import com.minevo.doudou.ui.widget.PopupDialogButton;
import com.minevo.xchat_android_core.auth.AuthModel;
import com.minevo.xchat_android_core.auth.event.KickOutEvent;
import com.minevo.xchat_android_core.manager.AvRoomDataManager;
import com.minevo.xchat_android_core.room.bean.RoomInfo;
import com.minevo.xchat_android_core.room.bean.RoomSettingTabInfo;
import com.minevo.xchat_android_library.base.binding.CreatePresenter;
import com.minevo.xchat_android_library.utils.ListUtils;
import com.minevo.xchat_android_library.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述：房间设置页面
 */
@CreatePresenter(RoomSettingPresenter.class)
public class RoomSettingActivity extends BaseMvpActivity<RoomSettingView, RoomSettingPresenter> implements LabelsView.OnLabelClickListener, View.OnClickListener ,RoomSettingView {

    private EditText nameEdit;
    private TextView topicEdit;
    private EditText pwdEdit;
    private LabelsView labelsView;
    private RelativeLayout managerLayout; // 房间管理
    private RelativeLayout blackLayout; // 黑名单管理
    /**
     * Room passed in the launch intent; it is the baseline for deciding whether name, topic,
     * password and tag changed, and onCreate stops the page if it is null.
     */
    private RoomInfo roomInfo;
    /**
     * Tags from the presenter, kept in the same order as labelNames so a label position indexes
     * this list directly.
     */
    private List<RoomSettingTabInfo> tabInfos;
    private List<String> labelNames;
    /**
     * Tag name that will be saved; initViews makes it non-null, and it is updated by label clicks
     * and selectTab.
     */
    private String roomTag;
    private LinearLayout labelLayout;
    /**
     * Tag whose id is sent on save; stays null until a label is clicked or selectTab runs, and
     * then the current room's tagId is used instead.
     */
    private RoomSettingTabInfo selectedTabInfo;
    private ActivityRoomSettingBinding binding;
    /**
     * Manager's live room, re-read on every save; the switch states and the play type are compared
     * against it, not against roomInfo.
     */
    private RoomInfo currentRoomInfo;


    /**
     * Choices for the play-mode popup; empty until showRoomInfo builds it, so tapping the mode row
     * earlier shows only the cancel button.
     */
    private List<PopupDialogButton> menuItems = new ArrayList<>();
    /**
     * Normal mode is always offered, while dating and clan PK are added only when the fetched room
     * grants that permission; each item's action relabels tvValue3 and reloads tags for play type
     * 1, 2 or 3.
     */
    private void initMenuItems(RoomInfo roomInfo) {
        // Clearing first keeps items from doubling when room info is reported more than once.
        menuItems.clear(); // 清空列表

        // 创建菜单项
        PopupDialogButton normalItem = new PopupDialogButton("普通", () -> setNormalMode()); // 普通模式的菜单项
        PopupDialogButton datingItem = new PopupDialogButton("相亲", () -> setDatingMode()); // 相亲模式的菜单项
        PopupDialogButton clanPkItem = new PopupDialogButton("家族PK", () -> setClanPkMode()); // 家族PK模式的菜单项

        menuItems.add(normalItem); // 将普通模式的菜单项添加到列表中

        // 根据房间权限动态添加菜单项
        if (roomInfo != null) {
            if (roomInfo.isHasDatingPermission()) {
                menuItems.add(datingItem); // 如果有相亲权限，则将相亲模式的菜单项添加到列表中
            }
            if (roomInfo.isHasClanPkPermit()) {
                menuItems.add(clanPkItem); // 如果有家族PK权限，则将家族PK模式的菜单项添加到列表中
            }
        }
    }

    @Override
    public void showSettingTabs(List<RoomSettingTabInfo> tabInfos) {
        this.tabInfos = tabInfos;

        if (ListUtils.isEmpty(tabInfos)){  // 如果标签列表为空
            labelLayout.setVisibility(View.GONE);   // 隐藏标签列表视图
        } else {
            labelLayout.setVisibility(View.VISIBLE);    // 显示标签列表视图
            labelNames = new ArrayList<>();
            for (RoomSettingTabInfo tabInfo : this.tabInfos){
                labelNames.add(tabInfo.getName());
            }
            labelsView.setLabels(labelNames);   // 设置标签文本列表

            if (roomInfo != null && !TextUtils.isEmpty(roomInfo.getRoomTag())){ // 如果房间信息不为空且房间标签不为空
                if (labelNames.contains(roomInfo.getRoomTag())){    // 如果标签文本列表中包含房间标签
                    // setSelects only marks the label; roomTag and selectedTabInfo keep their
                    // values, so saving sends no tag change.
                    labelsView.setSelects((labelNames.indexOf(roomInfo.getRoomTag())));  // 设置标签选中状态
                } else {
                    // A saved tag missing from this list is replaced through selectTab, which also
                    // rewrites roomTag, so the next save sends a new tag.
                    selectTab(tabInfos, "真心话");  // 选中名为"真心话"的标签
                }
            }

            if (binding.tvLabel2.getText().equals("相亲")){ // 如果 binding 的 tvLabel2 文本为 "相亲"
                selectTab(tabInfos, "相亲");    // 选中名为 "相亲" 的标签
            }
        }

    }

    /**
     * Looks the name up in labelNames and falls back to index 0; with labels [A, B], asking for C
     * selects A. Unlike a bare setSelects, it also sets selectedTabInfo and roomTag so the choice
     * is saved. It needs labelNames built from the same tabInfos.
     */
    private void selectTab(List<RoomSettingTabInfo> tabInfos, String s) {
        int index = labelNames.indexOf(s);
        if (index == -1){   // 如果标签文本列表中不包含指定的标签
            index = 0;
        }
        labelsView.setSelects((index));    // 设置标签选中状态
        selectedTabInfo = tabInfos.get(index);
        roomTag = selectedTabInfo.getName();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.black_layout:
                RoomBlackListActivity.launch(this);
                break;
            case R.id.manager_layout:
                RoomManagerListActivity.start(this);
                break;
            case R.id.topic_edit:
                // Falls back to the manager's current room; if that is also null, the topic editor
                // does not open.
                if (currentRoomInfo == null) {
                    currentRoomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
                }
                if (currentRoomInfo != null) {
                    // The editor is opened for result with request code 9999, and onActivityResult
                    // writes its returned topic into topicEdit.
                    RoomTitleEditActivity.start(RoomSettingActivity.this, currentRoomInfo.getRoomDesc(), currentRoomInfo.getIntroduction());
                }
                break;
            case R.id.tv_save:
                saveRoomSettings(); // 保存房间设置
                break;
        }
    }

    /**
     * Requires binding to be set; onCreate calls this only after checking that roomInfo is
     * non-null, so the prefill block always runs from there.
     */
    private void initViews() {
        nameEdit = findViewById(R.id.name_edit);
        topicEdit = findViewById(R.id.topic_edit);
        pwdEdit = findViewById(R.id.pwd_edit);
        labelsView = findViewById(R.id.labels_view);
        managerLayout = findViewById(R.id.manager_layout);
        blackLayout = findViewById(R.id.black_layout);
        labelLayout = findViewById(R.id.label_layout);

        managerLayout.setOnClickListener(this);
        blackLayout.setOnClickListener(this);
        topicEdit.setOnClickListener(this);
        findViewById(R.id.tv_save).setOnClickListener(this);

        if (roomInfo != null){  // 如果房间信息不为空
            nameEdit.setText(roomInfo.getTitle());  // 设置房间名称
            pwdEdit.setText(roomInfo.getRoomPwd()); // 设置房间密码
            roomTag = roomInfo.getRoomTag();    // 设置房间标签
            // Audio quality 2 means the high-quality switch is on; saving sends 2 when checked and
            // 1 otherwise.
            binding.switchOption1.setChecked(roomInfo.getAudioQuality() == 2);  // 设置音效切换开关状态
            binding.switchOption3.setChecked(roomInfo.isLeaveMode());   // 设置离开模式
            if (!TextUtils.isEmpty(roomInfo.getRoomDesc())){    // 如果房间主题不为空
                topicEdit.setText(roomInfo.getRoomDesc());  // 设置房间主题
            }

            // 房主、普通玩法且非单人房时显示该设置区域
            if (AvRoomDataManager.get().isRoomOwner() && roomInfo.getPlayType() == 1 && !AvRoomDataManager.get().isSingleRoom()){
                binding.rlSection5.setVisibility(View.VISIBLE);
            }
            // The mode row appears only if at least one mode besides normal is permitted.
            if (roomInfo.isHasDatingPermission()||roomInfo.isHasClanPkPermit()) {
                binding.rlSection7.setVisibility(View.VISIBLE);
            }
            // 根据房间类型设置房间类型标题
            switch (roomInfo.getPlayType()) {
                // Play types 1, 2 and 3 map to the same three labels that saveRoomSettings reads
                // back from tvValue3, so these strings must match exactly.
                case 1:
                    binding.tvValue3.setText("普通");
                    break;
                case 2:
                    binding.tvValue3.setText("相亲");
                    break;
                case 3:
                    binding.tvValue3.setText("家族PK");
                    break;
            }
        }

        // Makes roomTag non-null so saveRoomSettings can call equals on it.
        if (roomTag == null){    // 如果房间标签为空
            roomTag = "";   // 设置房间标签为空字符串
        }

        // Listeners are attached after the prefill setChecked calls, so the initial state does not
        // open confirmation dialogs.
        binding.switchOption1.setOnCheckedChangeListener((buttonView, isChecked) -> onHighQualityAudioChanged(buttonView, isChecked));
        binding.switchOption2.setOnCheckedChangeListener((buttonView, isChecked) -> onGiftEffectChanged(buttonView, isChecked));
        binding.rlSection7.setOnClickListener(v -> showMenuDialog(v));
    }
    private void setNormalMode() {
        binding.tvValue3.setText("普通");
        getMvpPresenter().loadRoomTags(1);
        // The section 5 row comes back only for the owner; the dating and clan PK modes below
        // always hide it.
        if (AvRoomDataManager.get().isRoomOwner()){
            binding.rlSection5.setVisibility(View.VISIBLE);
        }
    }

    private void setDatingMode() {
        binding.tvValue3.setText("相亲");
        getMvpPresenter().loadRoomTags(2);
        binding.rlSection5.setVisibility(View.GONE);
    }

    private void setClanPkMode() {
        binding.tvValue3.setText("家族PK");
        getMvpPresenter().loadRoomTags(3);
        binding.rlSection5.setVisibility(View.GONE);
    }

    /**
     * Only turning the switch on asks for confirmation. The switch is already on while the dialog
     * shows, so confirm leaves it on and cancel turns it off. Turning it off again calls this with
     * false, which does nothing.
     */
    private void onHighQualityAudioChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked){ // 如果开关被打开
            getDialogManager().showTitledOkCancelDialog("提示", new SpannableString("开启高品质音效效果将导致声音较大延迟，请慎重选择"), "确定", "取消", new CommonDialog.ActionListener() {
                @Override
                public void onConfirm() {
                    binding.switchOption1.setChecked(true);
                }

                @Override
                public void onCancel() {
                    binding.switchOption1.setChecked(false);
                }
            });
        }
    }

    /**
     * Mirror of the audio check for turning effects off: cancel turns the switch back on, and that
     * change calls this with true, which asks nothing.
     */
    private void onGiftEffectChanged(CompoundButton buttonView, boolean isChecked) {
        if (!isChecked){ // 如果开关被关闭
            getDialogManager().showTitledOkCancelDialog("提示", new SpannableString("关闭后将看不到礼物特效，运作更加流畅，是否确认关闭礼物特效"), "确定", "取消", new CommonDialog.ActionListener() {
                @Override
                public void onConfirm() {
                    binding.switchOption2.setChecked(false);
                }

                @Override
                public void onCancel() {
                    binding.switchOption2.setChecked(true);
                }
            });
        }
    }

    private void showMenuDialog(View view) {
        getDialogManager().showPopupDialogSimple(menuItems, "取消");
    }

    /**
     * Name, topic, password and tag become null when they equal roomInfo's values, so only edits
     * are sent. Play type is read back from tvValue3 (normal 1, dating 2, clan PK 3). If no field
     * differs from the current room, only a toast appears. Otherwise a progress dialog opens and
     * the owner or admin update runs; a user with neither role gets the dialog but no request.
     */
    private void saveRoomSettings(){    // 保存房间设置
        String newTitle = nameEdit.getText().toString().equals(roomInfo.getTitle()) ? null : nameEdit.getText().toString();  // 新设置的房间名称
        String newDesc = topicEdit.getText().toString().equals(roomInfo.getRoomDesc()) ? null : topicEdit.getText().toString(); // 新设置的房间描述
        String newPwd = pwdEdit.getText().toString().equals(roomInfo.getRoomPwd()) ? null : pwdEdit.getText().toString(); // 新设置的房间密码
        // roomTag is non-null here; if roomInfo has no tag, equals is false and roomTag is sent
        // even when empty.
        String newTag = roomTag.equals(roomInfo.getRoomTag()) ? null : roomTag; // 新设置的房间标签
        int playType = 1; // 设置房间类型
        if (binding.tvValue3.getText().equals("相亲")) {
            // Dating and clan PK force leave mode off before the comparison, so both the check and
            // the request see it off.
            binding.switchOption3.setChecked(false);
            playType = 2; // 相亲模式
        }
        if (binding.tvValue3.getText().equals("家族PK")) {
            binding.switchOption3.setChecked(false);
            playType = 3; // 家族PK模式
        }

        // Re-read here so the comparison uses the manager's latest room rather than the one
        // captured in onCreate.
        currentRoomInfo = AvRoomDataManager.get().mCurrentRoomInfo; // 获取当前房间信息

        if (currentRoomInfo != null) {
            if (newTitle == null && newDesc == null && newPwd == null && newTag == null
                    && binding.switchOption3.isChecked() == currentRoomInfo.isLeaveMode() && binding.switchOption2.isChecked() == currentRoomInfo.isHasAnimationEffect()
                    && binding.switchOption1.isChecked() == (currentRoomInfo.getAudioQuality() == 2) && currentRoomInfo.getPlayType() == playType) {
                toast("暂无更改"); // 如果没有更改，提示暂无更改
            } else {
                hideKeyboard(nameEdit); // 隐藏键盘
                getDialogManager().showProgressDialogWithMessage(this, "请稍候..."); // 显示进度对话框

                // Defaults to the current room's tag id; a tag chosen on this page overrides it.
                int tagId = currentRoomInfo.tagId;
                if (selectedTabInfo != null) {
                    tagId = selectedTabInfo.getId();
                }

                if (AvRoomDataManager.get().isRoomOwner()) {
                    // Owner path sends leave mode; the admin path below passes the room's uid
                    // instead and has no leave-mode argument.
                    getMvpPresenter().updateRoom(newTitle, newDesc, currentRoomInfo.getIntroduction(), newPwd, newTag, tagId,
                            binding.switchOption2.isChecked(), binding.switchOption3.isChecked(), binding.switchOption1.isChecked() ? 2 : 1, playType);
                } else if (AvRoomDataManager.get().isRoomAdmin()) {
                    getMvpPresenter().updateRoomByAdmin(currentRoomInfo.getUid(), newTitle, newDesc, currentRoomInfo.getIntroduction(), newPwd, newTag, tagId,
                            binding.switchOption2.isChecked(), binding.switchOption1.isChecked() ? 2 : 1, playType);
                }
            }
        }
    }


    public static void start(Context context, RoomInfo roomInfo) {
        Intent intent = new Intent(context, RoomSettingActivity.class);
        Bundle bundle = new Bundle();
        // Carried as a Serializable under "roomInfo", the key onCreate reads back.
        bundle.putSerializable("roomInfo", roomInfo);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_room_setting);
        initTitleBar(getString(R.string.room_setting));

        Intent intent = getIntent();
        if (null != intent && null != intent.getExtras()) {
            roomInfo = (RoomInfo) intent.getExtras().getSerializable("roomInfo");
        }
        currentRoomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        // Both the intent's room and the manager's room are required; if either is missing, the
        // page closes before any view is initialised.
        if (roomInfo == null || currentRoomInfo == null) {
            ToastUtils.showToast("获取房间信息失败,请尝试重新进入房间后再试...");
            finish();
            return;
        }

        initViews();
        // Tag results arrive in showSettingTabs; room info arrives in showRoomInfo, which builds
        // the mode menu.
        getMvpPresenter().loadRoomTags(currentRoomInfo.getPlayType());
        getMvpPresenter().loadRoomInfo(roomInfo.getUid());

        // Only the user the manager treats as the room owner sees the manager-list row.
        if (!AvRoomDataManager.get().isRoomOwner(String.valueOf(AuthModel.get().getCurrentUid()))) {
                managerLayout.setVisibility(View.GONE);
        } else {
                managerLayout.setVisibility(View.VISIBLE);
        }

        labelsView.setOnLabelClickListener(this);
        // Registration happens only after the room checks pass; onDestroy unregisters.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onLabelClick(TextView label, Object data, int position) {
        if (!ListUtils.isEmpty(tabInfos)) {
            selectedTabInfo = tabInfos.get(position);
        }
        roomTag = (String) data;
        labelsView.setSelects((position));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void hideKeyboard(View view) {
        InputMethodManager inputManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputManager != null && inputManager.isActive()) {
            inputManager.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)   // 监听用户踢出事件
    public void onKickedOutEvent(KickOutEvent event) {
        finish();
    }

    @Override
    public void showRoomDetail(RoomInfo roomInfo) {// 设置房间详情的回调
        if (binding.switchOption2.isChecked() != currentRoomInfo.isHasAnimationEffect() && !roomInfo.isHasAnimationEffect()) {
            getMvpPresenter().updateRoomGiftEffect(roomInfo);  // 更新房间礼物动画效果
        }
        if (binding.switchOption1.isChecked() != (currentRoomInfo.getAudioQuality() == 2)) {
            getMvpPresenter().updateAudioQuality(roomInfo);  // 更新房间音频质量
        }

        getDialogManager().dismissDialog(); // 关闭对话框
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) { // 处理 Activity 返回结果
        super.onActivityResult(requestCode, resultCode, data);
        // 9999 matches the request code used by RoomTitleEditActivity.start; of its result, only
        // "room_desc" is read here and the "introduction" extra is not used.
        if (requestCode == 9999 && resultCode == RESULT_OK) { // 如果请求码为 9999 并且返回结果为 RESULT_OK
            if (data != null) {
                String roomDesc = data.getStringExtra("room_desc"); // 获取房间描述信息
                topicEdit.setText(roomDesc); // 将房间描述信息设置给话题编辑框
            }
        }
    }

    @Override
    public void showRoomTitle(String message) {
        toast(message); // 显示提示消息
    }

    @Override
    public void showRoomInfo(RoomInfo roomInfo) { // 显示房间详细信息
        // The gift switch is set from the freshly fetched room, replacing the unset default.
        binding.switchOption2.setChecked(roomInfo.isHasAnimationEffect()); // 设置礼物动画效果开关状态
        initMenuItems(roomInfo); // 初始化菜单项
    }

    @Override
    public void showNotice(String message) {
        // Dismisses the progress dialog opened on save before showing the message.
        getDialogManager().dismissDialog(); // 关闭对话框
        toast(message); // 显示提示消息
    }
}
