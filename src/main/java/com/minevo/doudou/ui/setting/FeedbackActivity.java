/*
 * Collects feedback text and a contact value from two input fields and sends them through
 * HomeModel when the title bar's submit action is tapped. onCreate has to set the layout and look
 * up the views before setupSubmitAction runs, because the action reads both inputs and uses the
 * root layout to host its Snackbar. A missing field shows a hint instead of sending. The request
 * result goes to showError on failure and to onFeedbackSuccess otherwise.
 */
package com.minevo.doudou.ui.setting;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.android.material.snackbar.Snackbar;
import com.minevo.doudou.R;
import com.minevo.doudou.base.BaseActivity;
import com.minevo.doudou.base.TitleBar;
import com.minevo.xchat_android_library.utils.KeyboardUtils;
import com.minevo.xchat_android_core.home.HomeModel;

/**
 * 反馈页面
 */

public class FeedbackActivity extends BaseActivity {

    private EditText contentInput;
    private EditText contactInput;
    private TitleBar titleBar;
    private LinearLayout feedbackLayout;

    private void setupSubmitAction() {
        titleBar.setActionTextColor(getResources().getColor(R.color.text_1A1A1A));
        titleBar.addAction(new TitleBar.TextAction("提交") {
            @SuppressLint("CheckResult")
            @Override
            public void performAction(View view) {
                // Both fields are required. If either is empty, the keyboard is hidden from each
                // input, the hint Snackbar is shown, and nothing is sent.
                if (contentInput.getText().toString().length() == 0 ||
                        contactInput.getText().toString().length() == 0) {
                    KeyboardUtils.hideKeyboard(FeedbackActivity.this, contentInput);
                    KeyboardUtils.hideKeyboard(FeedbackActivity.this, contactInput);
                    Snackbar.make(feedbackLayout, R.string.text_feed_back_tips, Snackbar.LENGTH_SHORT).show();
                    return;
                }

                // The request is bound to the activity lifecycle, so its callback is dropped once
                // the activity ends. A non-null throwable marks a failed request and its message
                // is toasted.
                HomeModel.get().commitFeedback(contentInput.getText().toString(), contactInput.getText().toString())
                        .compose(bindToLifecycle())
                        .subscribe((s, throwable) -> {
                            if (throwable != null) {
                                showError(throwable.getMessage());
                            } else {
                                onFeedbackSuccess();
                            }
                        });
            }
        });
    }

    private void initData() {
    }

    public void showError(String message) {
        toast(message);
    }

    /**
     * Runs only after a successful request. It shows the progress dialog and the success toast,
     * then closes the screen.
     */
    public void onFeedbackSuccess() {
        getDialogManager().showProgressDialogWithMessage(this, "正在上传请稍候...");
        toast("提交成功");
        finish();
    }

    private void initViews() {
        contentInput = (EditText) findViewById(R.id.edt_content);
        contactInput = (EditText) findViewById(R.id.edt_contact);
        titleBar = (TitleBar) findViewById(R.id.title_bar);
        feedbackLayout = (LinearLayout) findViewById(R.id.feedback_layout);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        initTitleBar("我要反馈");
        initViews();
        initData();
        setupSubmitAction();

    }

}
