/*
 * Binds a phone number to the signed-in account using an SMS code. The get-code button checks the
 * number, starts a countdown on itself and requests a code of type 4. A shared TextWatcher swaps
 * btnBinder for btnBinderRequest once both fields have text. The bind request then refreshes the
 * current user info; on success, when launched from the income screen, it marks the cached user as
 * bound and calls MyIncomeActivity.canWithdraw before finishing.
 */
package com.minevo.doudou.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.trello.rxlifecycle4.android.ActivityEvent;
import com.minevo.doudou.R;
import com.minevo.doudou.base.BaseActivity;
import com.minevo.doudou.ui.income.activity.MyIncomeActivity;
import com.minevo.xchat_android_core.UserUtils;
import com.minevo.xchat_android_core.auth.AuthModel;
import com.minevo.xchat_android_core.code.CodeModel;
import com.minevo.xchat_android_core.user.UserModel;
import com.minevo.xchat_android_core.user.bean.UserInfo;
import com.minevo.xchat_android_library.utils.config.BasicConfig;

import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;

import java.text.NumberFormat;

public class BinderPhoneActivity extends BaseActivity{

    private EditText etPhone;
    private EditText etSmsCode;
    private Button btnGetCode;
    private Button btnBinder;
    private Button btnBinderRequest;
    /**
     * A new timer replaces this one on each valid get-code tap; onDestroy cancels the one held
     * here.
     */
    private ClickableCountDownTimer countDownTimer;

    private TextWatcher textWatcher;

    private void initViews() {
        etPhone = (EditText) findViewById(R.id.et_phone);
        etSmsCode = (EditText) findViewById(R.id.et_smscode);
        btnGetCode = (Button) findViewById(R.id.btn_get_code);
        btnBinder = (Button) findViewById(R.id.btn_binder);
        btnBinderRequest = (Button) findViewById(R.id.btn_binder_request);
    }

    /**
     * Read from the extra that launch sets; decides whether a successful bind updates the cached
     * user and calls back into the income screen.
     */
    private boolean startFromIncome;

    public static void launch(Context context, boolean startFromIncome){
        Intent intent = new Intent(context, BinderPhoneActivity.class);
        intent.putExtra("startFromIncome", startFromIncome);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_binder_phone);
        initTitleBar("绑定手机号码");
        // Defaults to false when the activity is started without launch.
        startFromIncome = getIntent().getBooleanExtra("startFromIncome",false);
        initViews();
        initData();
        // initViews must run first because bindListeners attaches to the views it looks up.
        bindListeners();
    }

    private void initData(){

    }

    private void bindListeners(){
        btnGetCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A number passes only if it parses as an integer, its int value is non-zero and
                // the trimmed text has exactly 11 characters. For example, "abc" fails to parse
                // and "00000000000" parses to 0, so both show the toast.
                String mobile = etPhone.getText().toString().trim();
                Number mobileNum = null;
                try {
                    mobileNum = NumberFormat.getIntegerInstance().parse(mobile);
                } catch (Exception e) {
                    Log.e("bind phone", e.getMessage(), e);
                }
                if (mobileNum == null || mobileNum.intValue() == 0 || mobile.length() != 11) {
                    Toast.makeText(BasicConfig.INSTANCE
                            .getAppContext(), "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
                } else {
                    // The countdown starts before the request is sent; the server's reply message
                    // or the error text is shown as a toast.
                    countDownTimer = new ClickableCountDownTimer(btnGetCode, 60000, 1000);
                    countDownTimer.start();
                    CodeModel.get()
                            .sendCode(mobile, 4)
                            .compose(bindToLifecycle())
                            .subscribe(new SingleObserver<String>() {
                                @Override
                                public void onSubscribe(Disposable d) {

                                }

                                @Override
                                public void onSuccess(String o) {
                                    toast(o);
                                }

                                @Override
                                public void onError(Throwable e) {
                                    toast(e.getMessage());
                                }
                            });
                }


            }
        });

        btnBinderRequest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fields are sent as typed, without the trim used for the code request.
                getDialogManager().showProgressDialogWithMessage(BinderPhoneActivity.this, "正在绑定请稍候...");
                // The user-info refresh runs only after the bind succeeds, and bindUntilEvent ends
                // the chain when the activity is destroyed; an error from either step reaches
                // onError, which closes the dialog.
                AuthModel.get().bindPhone(etPhone.getText().toString(), etSmsCode.getText().toString())
                        .compose(bindUntilEvent(ActivityEvent.DESTROY))
                        .flatMap(s -> UserModel.get().updateCurrentUserInfo())
                        .subscribe(new SingleObserver<UserInfo>() {

                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onSuccess(UserInfo o) {
                                getDialogManager().dismissDialog();
                                toast("绑定成功");
                                // Marks the cached login user as bound, so later reads of it see
                                // the phone before MyIncomeActivity.canWithdraw is called.
                                if(startFromIncome){
                                    UserModel.get().getCacheLoginUserInfo().setBindPhone(true);
                                    MyIncomeActivity.canWithdraw(BinderPhoneActivity.this);
                                }
                                finish();
                            }
                            @Override
                            public void onError(Throwable e) {
                                getDialogManager().dismissDialog();
                                toast(e.getMessage());
                            }
                        });
            }
        });

        textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // Shared by both fields, so an edit to either re-evaluates them: both non-empty shows
            // the real bind button, otherwise btnBinder is shown instead.
            @Override
            public void afterTextChanged(Editable editable) {
                if(etPhone.getText() != null && etPhone.getText().length() > 0
                        && etSmsCode.getText() != null && etSmsCode.getText().length() > 0){
                    btnBinder.setVisibility(View.GONE);
                    btnBinderRequest.setVisibility(View.VISIBLE);
                }else{
                    btnBinder.setVisibility(View.VISIBLE);
                    btnBinderRequest.setVisibility(View.GONE);
                }
            }
        };
        etPhone.addTextChangedListener(textWatcher);
        etSmsCode.addTextChangedListener(textWatcher);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * Back is swallowed, and the user logged out, only when the cached user exists with an empty
     * avatar; otherwise back behaves normally.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        final UserInfo userInfo = UserUtils.getUserInfo();
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (userInfo != null && TextUtils.isEmpty(userInfo.getAvatar())) {
                AuthModel.get().logout().subscribe();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
