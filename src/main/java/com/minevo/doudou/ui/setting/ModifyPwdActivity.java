/*
 * Sets or changes either the login password or the payment password, chosen by an integer type
 * passed in the launch intent. init narrows the requested type using the cached login user. Types
 * 1 and 2 change an existing login or payment password, while 3 and 4 set a payment or login
 * password for the first time and hide the current-password field. submitPassword validates the
 * inputs against that type, sends the matching request, and on success refreshes the user info
 * before closing. The static shouldFinish flag lets another screen make this one close on its next
 * resume.
 */
package com.minevo.doudou.ui.setting;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;

import com.minevo.doudou.UserProfileLauncher;
import com.minevo.doudou.databinding.ModifyPwdBindingBase;
import com.minevo.doudou.R;
import com.minevo.doudou.base.BaseBindingActivity;
import com.minevo.doudou.ui.income.activity.MyIncomeActivity;
import com.minevo.xchat_android_core.auth.AuthModel;
import com.minevo.xchat_android_core.user.UserModel;
import com.minevo.xchat_android_core.user.bean.UserInfo;
import com.minevo.xchat_android_library.annotation.TypeId;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;

@TypeId(R.layout.activity_modify_pwd)
public class ModifyPwdActivity extends BaseBindingActivity<ModifyPwdBindingBase> {
    private int type;//1修改登录密码，2修改支付密码
    private boolean startFromIncome = false;// true表示从收益界面提现入口过来
    /**
     * Static, so one value is shared by every instance. onResume clears it and finishes whichever
     * instance resumes while it is true.
     */
    public static boolean shouldFinish = false;

    /**
     * @param type 1 修改登录密码   2 修改支付密码
     */
    public static void start(Context context, int type) {
        startWithIncome(context, type, false);
    }

    /**
     * fromIncome 为 true 表示从收益界面进入
     */
    public static void startWithIncome(Context context, int type, boolean fromIncome) {
        Intent intent = new Intent(context, ModifyPwdActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("startFromIncome", fromIncome);
        context.startActivity(intent);
    }

    @Override
    protected void init() {
        // Defaults to 1 (login password) when the extra is absent.
        type = getIntent().getIntExtra("type", 1);
        startFromIncome = getIntent().getBooleanExtra("startFromIncome", false);
        // A change request for a payment password that was never bound becomes a set request. Type
        // 2 turns into 3 before the title is chosen.
        if (type == 2 && !UserModel.get().getCacheLoginUserInfo().isBindPaymentPwd()) {
            type = 3;
        }
        // For type 1, the bound flag decides between changing and setting. Without a bound login
        // password the type becomes 4, and the current-password field and its hint are hidden.
        if (type == 1) {
            if (UserModel.get().getCacheLoginUserInfo().isBindPasswd()) {
                initTitleBar("修改登录密码");
            } else {
                type = 4;
                initTitleBar("设置登录密码");
                mBinding.etCurrentPwd.setVisibility(View.GONE);
                mBinding.tvHint.setVisibility(View.GONE);
            }
        } else if (type == 2) {
            initTitleBar("修改支付密码");
            resetInputs();
        } else if (type == 3) {
            initTitleBar("设置支付密码");
            mBinding.etCurrentPwd.setVisibility(View.GONE);
            mBinding.tvHint.setVisibility(View.GONE);
            resetInputs();
        }
        mBinding.setClickHandler(this);
    }

    /**
     * Switches all three fields to numeric password entry and replaces their filters with a
     * 6-character cap. Only types 2 and 3 call this, so login-password fields keep free length.
     */
    private void resetInputs() {
        mBinding.etPwd.setNumberPasswordMode();
        mBinding.etSurePwd.setNumberPasswordMode();
        mBinding.etCurrentPwd.setNumberPasswordMode();


        mBinding.etPwd.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        mBinding.etSurePwd.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        mBinding.etCurrentPwd.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_commit:
                submitPassword();
                break;
            case R.id.btn_forget:
                // Only type 2 goes through phone verification here. Every other type, including 3,
                // opens the forgot-login-password flow.
                if (type == 2) {
                    VerifyPhoneActivity.start(this, true);
                } else {
                    UserProfileLauncher.openForgetPwd(this);
                }
                break;
        }
    }

    @SuppressLint("CheckResult")
    private void submitPassword() {
        // The new and confirm fields are always required. The current password is required only
        // for types 1 and 2, because types 3 and 4 hide that field.
        if (TextUtils.isEmpty(mBinding.etPwd.getText()) || TextUtils.isEmpty(mBinding.etSurePwd.getText())
                || ((type == 1 || type == 2) && TextUtils.isEmpty(mBinding.etCurrentPwd.getText()))) {
            toast("密码不能为空");
            return;
        }
        if (!mBinding.etPwd.getText().equals(mBinding.etSurePwd.getText())) {
            toast("两次密码不一致");
            return;
        }

        // Payment passwords must be exactly 6 characters, and login passwords at least 6. For
        // example, a 5-character value fails for every type, while an 8-character one passes only
        // for types 1 and 4.
        if (type == 2 || type == 3) {
            if (mBinding.etPwd.getText().length() != 6) {
                toast("密码长度必须为6位");
                return;
            }
        } else {
            if (mBinding.etPwd.getText().length() < 6) {
                toast("密码不能少于6位");
                return;
            }
        }

        // The login-password requests need the user's phone, so without a cached user the method
        // returns before the progress dialog appears.
        UserInfo userInfo = UserModel.get().getCacheLoginUserInfo();
        if (userInfo == null) {
            return;
        }
        getDialogManager().showProgressDialogWithMessage(this, "处理中...");
        // Login-password requests go through AuthModel with the phone and DESAndBase64-encoded
        // values. Payment-password requests go through UserModel with the plain field text.
        Single<String> single = null;
        if (type == 1) {
            single = AuthModel.get().modifyLoginPwd(userInfo.getPhone(), DESAndBase64(mBinding.etCurrentPwd.getText()), DESAndBase64(mBinding.etPwd.getText()));
        } else if (type == 2) {
            single = UserModel.get().resetPayPwd(mBinding.etCurrentPwd.getText(), mBinding.etPwd.getText());
        } else if (type == 3) {
            single = UserModel.get().setPayPwd(mBinding.etPwd.getText()).compose(bindToLifecycle());
        } else {
            single = AuthModel.get().setLoginPwd(userInfo.getPhone(), DESAndBase64(mBinding.etPwd.getText()));
        }

        // Success and failure both dismiss the progress dialog first. On failure the server
        // message is toasted and the screen stays open.
        single.compose(bindToLifecycle())
                .subscribe(new SingleObserver<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @SuppressLint("CheckResult")
                    @Override
                    public void onSuccess(String o) {
                        getDialogManager().dismissDialog();
                        // The screen closes once the refreshed user info arrives or the request
                        // fails. Only on success, and only when launched from the income screen,
                        // is MyIncomeActivity.canWithdraw called first. The success toast below is
                        // shown without waiting for this refresh.
                        UserModel.get().requestUserInfo(AuthModel.get().getCurrentUid())
                                .subscribe(userInfo -> {
                                    if (startFromIncome) {
                                        MyIncomeActivity.canWithdraw(ModifyPwdActivity.this);
                                    }
                                    finish();
                                }, throwable -> finish());
                        toast("修改成功");
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        getDialogManager().dismissDialog();
                        toast(throwable.getMessage());
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before finishing so a later instance does not also close on its own
        // resume.
        if (shouldFinish) {
            shouldFinish = false;
            finish();
        }
    }
}
