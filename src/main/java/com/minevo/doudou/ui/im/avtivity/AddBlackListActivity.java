/*
 * Shows one user's avatar and nickname with a button that adds that account to the blacklist kept
 * by BlackListManager, or removes it. onCreate reads the "account" extra and falls back to "0". On
 * each resume, onResume reads the manager's current list to set the button and title text, then
 * refreshes the cached profile. A click on the button picks the add or remove confirmation by
 * checking whether the account is on that list. On confirm, the presenter makes the change and
 * reports back through the BlackListView callbacks, which relabel the button and toast the
 * outcome.
 */
package com.minevo.doudou.ui.im.avtivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import chat.support.config.CurrentUserIdHolder;
import com.minevo.doudou.UserProfileLauncher;
import com.minevo.doudou.R;
import com.minevo.doudou.base.BaseMvpActivity;
import com.minevo.doudou.common.widget.dialog.CommonDialog;
import com.minevo.doudou.image.ImageLoader;
import com.minevo.doudou.utils.InvisibleCharUtils;
import com.minevo.xchat_android_core.user.UserModel;
import com.minevo.xchat_android_core.user.bean.UserInfo;
import com.minevo.xchat_android_library.base.binding.CreatePresenter;
import com.minevo.xchat_android_library.utils.ToastUtils;

import java.util.List;

@CreatePresenter(AddBlackListPresenter.class)
public class AddBlackListActivity extends BaseMvpActivity<BlackListView, AddBlackListPresenter> implements BlackListView, View.OnClickListener{
    private String account;
    private RelativeLayout contentLayout;
    private TextView nameView;
    private TextView titleView;
    private TextView addBlackListView;
    private ImageView backView;
    private ImageView avatarView;


    /**
     * The secretary account is checked only after the user confirms, so the dialog still appears
     * for it but no request is sent.
     */
    private void showAddBlackListDialog() {
        getDialogManager().showConfirmDialog("加入黑名单,你将不再收到对方的信息", true, new CommonDialog.SimpleActionListener(){
            @Override
            public void onConfirm() {
                // 判断账户id，如果是小秘书则不加入黑名单
                if(String.valueOf(CurrentUserIdHolder.secretaryUid).equals(account)){
                    ToastUtils.showToast("不能拉黑小秘书哦!");
                    return;
                }
                getMvpPresenter().addBlackList(account);
            }
        });
    }

    private void showRemoveBlackListDialog() {
        getDialogManager().showConfirmDialog("移除黑名单,你将正常收到对方的信息", true, new CommonDialog.SimpleActionListener(){
            @Override
            public void onConfirm() {
                getMvpPresenter().removeBlackList(account);
            }
        });
    }

    private void refreshUserInfo() {
        // Reads only the locally cached profile; when nothing is cached, the avatar and name keep
        // whatever the layout shows.
        UserInfo userInfo = UserModel.get().getCacheUserInfoByUid(Long.parseLong(account));
        if(userInfo == null){
            return;
        }
        ImageLoader.loadImage(this, userInfo.getAvatar(), avatarView, true);
        nameView.setText(InvisibleCharUtils.replaceInvisible(userInfo.getNick()));
    }

    public static void start(Context context, String account) {
        Intent intent = new Intent();
        intent.putExtra("account", account);
        intent.setClass(context, AddBlackListActivity.class);
        // CLEAR_TOP together with SINGLE_TOP reuses an existing instance at the top of the task
        // instead of stacking another one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    /**
     * The presenter calls this when a removal finishes: success passes false and shows the account
     * as not blacklisted, while failure passes true and keeps the remove labels.
     */
    @Override
    public void showAddResult(boolean addStatus) {
        updateBlackListButtons(!addStatus);
        toast(addStatus ? "已经成功将对方移除黑名单" : "移除黑名单失败");
    }

    /**
     * The presenter calls this when an addition finishes, so true relabels the button as remove
     * and false leaves the add labels.
     */
    @Override
    public void showRemoveResult(boolean removeStatus) {
        updateBlackListButtons(removeStatus);
        toast(removeStatus ? "已经成功将对方加入黑名单" : "加入黑名单失败");
    }

    /**
     * The button and the title always agree: both read the remove label when isBlackList is true
     * and the add label otherwise.
     */
    void updateBlackListButtons(boolean isBlackList) {
        addBlackListView.setText(isBlackList ? "移除黑名单" : "加入黑名单");
        titleView.setText(!isBlackList ? "加入黑名单" : "移除黑名单");
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.rl_content){
            if (!TextUtils.isEmpty(account)){
                UserProfileLauncher.openUserInfo(this, Long.valueOf(account));
            }
        }else if(v.getId() == R.id.tv_add_black_list){
            List<String> blacklist = BlackListManager.getInstance().getBlackList();
            // Membership is tested on the raw account string, so list entries must use the same
            // decimal form as the intent extra.
            if(!blacklist.contains(account)){
                showAddBlackListDialog();
            }else{
                showRemoveBlackListDialog();
            }
        }else if(v.getId() == R.id.iv_back){
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nim_add_black_list);
        account = getIntent().getStringExtra("account");
        // TextUtils.isEmpty covers both a missing extra and an empty one; the "0" fallback keeps
        // Long.parseLong in refreshUserInfo from receiving null or "".
        if(TextUtils.isEmpty(account)){
            account= "0";
        }

        contentLayout = findViewById(R.id.rl_content);
        nameView = findViewById(R.id.tv_name);
        titleView = findViewById(R.id.tv_title);
        addBlackListView = findViewById(R.id.tv_add_black_list);
        backView = findViewById(R.id.iv_back);
        avatarView = findViewById(R.id.iv_avatar);

        backView.setOnClickListener(this);
        contentLayout.setOnClickListener(this);
        addBlackListView.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        List<String> blacklist = BlackListManager.getInstance().getBlackList();
        // Labels are recomputed on every resume, so returning to this screen reflects the
        // manager's list as it is now.
        if(blacklist != null) {
            updateBlackListButtons(blacklist.contains(account));
        }
        refreshUserInfo();
    }
}
