/*
 * Lets an admin edit one member's permissions. start passes the member as a serializable extra,
 * and onCreate shows the avatar and nick and asks the presenter for the permission list.
 * showAuthList turns each entry into a row adapter inside a vertical container. The title bar
 * action collects each row's checked code and sends them to the presenter's saveAuths. Back
 * navigation compares every row's checked state with the status last received and asks for
 * confirmation when any differ.
 */
package com.minevo.doudou.module_hall.hall.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.minevo.doudou.clan.hall.AuthView;
import com.minevo.doudou.R;
import com.minevo.doudou.base.BaseMvpActivity;
import com.minevo.doudou.base.TitleBar;
import com.minevo.doudou.common.widget.dialog.CommonDialog;
import com.minevo.doudou.image.ImageLoader;
import com.minevo.doudou.module_hall.hall.adapter.AuthSettingAdapter;
import com.minevo.doudou.module_hall.hall.presenter.AuthSettingPresenter;
import com.minevo.xchat_android_core.module_hall.hall.bean.AuthInfo;
import com.minevo.xchat_android_core.module_hall.hall.bean.MemberInfo;
import com.minevo.xchat_android_library.base.binding.CreatePresenter;

import java.util.ArrayList;
import java.util.List;

@CreatePresenter(AuthSettingPresenter.class)
public class AuthSettingActivity extends BaseMvpActivity<AuthView, AuthSettingPresenter> implements AuthView {

    @BindView(R.id.iv_avatar)
    ImageView mAvatar;
    @BindView(R.id.ll_auth_group)
    LinearLayout mLlAuthGroup;
    @BindView(R.id.tv_name)
    TextView tvName;

    private MemberInfo memberInfo;
    /**
     * Holds one adapter per row, in the same order as their item views in mLlAuthGroup; it is
     * cleared and refilled together with the container.
     */
    private List<AuthSettingAdapter> adapters = new ArrayList<>();
    /**
     * Holds the last non-empty list from the presenter, which onBackPressed uses as the saved
     * baseline; it stays null until the first list arrives.
     */
    private List<AuthInfo> authInfos;


    public static void start(Context context,MemberInfo info){
        Intent intent = new Intent(context, AuthSettingActivity.class);
        intent.putExtra("memberInfo",info);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth_setting);
        ButterKnife.bind(this);
        setupTitleBar();
        // A missing extra closes the screen without loading any permissions.
        memberInfo = (MemberInfo) getIntent().getSerializableExtra("memberInfo");
        if(null != memberInfo){
            ImageLoader.loadImage(this,memberInfo.getAvatar(),mAvatar,true);
            tvName.setText(memberInfo.getNick());
            getMvpPresenter().loadAuths(memberInfo.getUid());
        }else{
            finish();
        }
    }

    @Override
    protected void onLeftClickListener() {
        onBackPressed();
    }

    private void setupTitleBar(){
        initTitleBar("权限设置");
        mTitleBar.setActionTextColor(ContextCompat.getColor(this,R.color.appColor));
        mTitleBar.addAction(new TitleBar.TextAction("确定") {
            @Override
            public void performAction(View view) {
                submitAuthSettings();
            }
        });
    }

    private void rebuildAuthRows(List<AuthInfo> authInfos){
        // A null or empty result returns early and leaves the current rows and baseline untouched.
        if(null == authInfos || authInfos.size() == 0){
            return;
        }
        this.authInfos = authInfos;
        // Views and adapters are cleared together so both stay index-aligned with the new
        // authInfos.
        mLlAuthGroup.removeAllViews();
        adapters.clear();
        for(AuthInfo info : authInfos){
            AuthSettingAdapter adapter = new AuthSettingAdapter(this,mLlAuthGroup,info);
            adapters.add(adapter);
            mLlAuthGroup.addView(adapter.getItemView());
        }
    }

    private void submitAuthSettings(){
        StringBuilder stringBuilder = new StringBuilder();
        // Rows with no checked code are skipped, and every other code is followed by a comma.
        // Checked codes A and B give "A,B,", and no checked rows give an empty string.
        for(AuthSettingAdapter adapter : adapters){
            String code = adapter.getCheckedCode();
            if(!TextUtils.isEmpty(code)){
                stringBuilder.append(code).append(",");
            }
        }
        if(stringBuilder.length()>0){
            stringBuilder.lastIndexOf(",");
        }
        getMvpPresenter().saveAuths(memberInfo.getUid(),stringBuilder.toString());
    }

    @Override
    public void onBackPressed() {
        // For each adapter, the entry with the same code is looked up in authInfos. The first
        // status that differs from the row's checked state sets change and ends both loops.
        // Adapters with no matching code count as unchanged.
        boolean change = false;
        if(null != authInfos && authInfos.size() > 0){
            if(null != adapters && adapters.size() > 0){
                for(AuthSettingAdapter adapter : adapters){
                    if(change){
                        break;
                    }
                    for(AuthInfo authInfo : authInfos){
                        if(authInfo.getCode().equals(adapter.getAuthCode())){
                            if(authInfo.getStatus() != adapter.getCheckedState()){
                                change = true;
                                break;
                            }
                        }
                    }
                }
            }
        }
        if(change){
            showUnsavedDialog();
        }else{
            super.onBackPressed();
        }
    }

    public void showUnsavedDialog() {
        SpannableString spannableString = new SpannableString("你有设置未保存,\n确定直接返回吗?");
        // Confirming finishes without saving; cancelling keeps the user on the screen with the
        // edits intact.
        getDialogManager().showTitledOkCancelDialog("提示", spannableString, "确定", "取消", new CommonDialog.ActionListener() {
            @Override
            public void onConfirm() {
                finish();
            }

            @Override
            public void onCancel() {
            }
        });
    }

    @Override
    public void showError(String errorMsg) {
        toast(errorMsg);
    }

    @Override
    public void showAuthList(List<AuthInfo> authInfos) {
        rebuildAuthRows(authInfos);
    }

    @Override
    public void showSuccess(String msg) {
        toast(msg);
    }

    /**
     * Whenever the presenter calls hideLoading, a fixed success toast is shown and the screen
     * closes, so this callback serves as the save-complete signal.
     */
    @Override
    public void hideLoading() {
        toast("设置成功");
        finish();
    }
}
