/*
 * Edits one profile field, chosen by the "title" extra: the self-description or the nickname. init
 * picks which EditText is shown and its length cap, and initData pre-fills it from the cached
 * UserInfo of the current uid. The 保存 title-bar action finishes with RESULT_OK. The description is
 * only handed back to the caller under "content", while the nickname is first saved to the server
 * through UserModel and returned under "contentNick" once that request succeeds.
 */
package com.minevo.doudou.ui.login;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.Snackbar;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.minevo.doudou.R;
import com.minevo.doudou.base.BaseActivity;
import com.minevo.doudou.base.TitleBar;
import com.minevo.xchat_android_library.utils.KeyboardUtils;
import com.minevo.xchat_android_core.auth.AuthModel;
import com.minevo.xchat_android_core.user.UserModel;
import com.minevo.xchat_android_core.user.bean.UserInfo;

public class ModifyInfoActivity extends BaseActivity {
    /**
     * 标题
     */
    private TextView titleView;
    /**
     * 内容的编辑框
     */
    private EditText contentEdit;
    /**
     * 协调布局
     */
    private CoordinatorLayout coordinatorLayout;
    private String title;
    private EditText nickEdit;
    private ModifyInfoActivity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_info);
        this.activity = this;
        bindViews();
        initListeners();
        init();

        initData();
    }

    /**
     * A missing title finishes the activity, but onCreate still calls initData afterward, which is
     * why initData checks the title again. A title matching neither string resource leaves both
     * edit boxes as laid out, with no length filter.
     */
    private void init() {
        title = getIntent().getStringExtra("title");
        if (TextUtils.isEmpty(title)) {
            finish();
            return;
        }


        if (title.equals(getString(R.string.text_user_info_desc))) {
            // The 60-character cap matches the bound checked by isValid.
            contentEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(60)});

        } else if (title.equals(getString(R.string.text_user_info_nick))) {
            // The nickname uses its own box, capped at 15 characters, and the description box is
            // hidden.
            nickEdit.setVisibility(View.VISIBLE);
            contentEdit.setVisibility(View.GONE);
            nickEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
        }

        initTitleBar(title);
    }

    private void initData() {
        long myUid = AuthModel.get().getCurrentUid();
        UserInfo userInfo = UserModel.get().getCacheUserInfoByUid(myUid);


        if (!StringUtil.isEmpty(title)) {
            // Nothing is pre-filled when the profile is not cached. Every title other than the
            // description fills nickEdit, not only the nickname title.
            if (userInfo != null) {
                if (title.equals(getString(R.string.text_user_info_desc))) {
                    if (!TextUtils.isEmpty(userInfo.getUserDesc())) {
                        contentEdit.setText(userInfo.getUserDesc());// 赋值
                        contentEdit.setSelection(contentEdit.length());// 光标
                    }
                } else {
                    nickEdit.setText(userInfo.getNick());
                    nickEdit.setSelection(nickEdit.length());// 光标
                }
            }
        }
    }

    /**
     * 初始化控件
     */
    private void bindViews() {
        titleView = findViewById(R.id.tv_title);
        contentEdit = findViewById(R.id.et_content);
        nickEdit = findViewById(R.id.et_content_nick);
        coordinatorLayout = findViewById(R.id.layout_coordinator);
    }

    @SuppressLint("CheckResult")
    @Override
    public void initTitleBar(String title) {
        super.initTitleBar(title);
        TitleBar tb = findViewById(R.id.title_bar);
        tb.setActionTextColor(R.color.text_color_primary);
        tb.addAction(new TitleBar.TextAction("保存") {
            @Override
            public void performAction(View view) {
                // The description is returned untrimmed; the nickname is trimmed and then stripped
                // of every newline, so " a\nb " becomes "ab".
                String content = contentEdit.getText().toString();
                String nickReplace = nickEdit.getText().toString().trim();
                String contentReplace = nickReplace.replaceAll("\\n", "");
                if (title.equals(getString(R.string.text_user_info_desc))) {
                    KeyboardUtils.hideKeyboard(getApplicationContext(), contentEdit);
                    Intent intent = new Intent();
                    intent.putExtra("content", content);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                } else if (title.equals(getString(R.string.text_user_info_nick))) {
                    KeyboardUtils.hideKeyboard(getApplicationContext(), nickEdit);
                    // A nickname that is empty after stripping is rejected with a snackbar, and no
                    // request is sent.
                    if (!contentReplace.isEmpty()) {
                        // The update object carries only the new nickname and the current uid.
                        UserInfo userInfo = new UserInfo();
                        userInfo.setNick(contentReplace);
                        long uid = AuthModel.get().getCurrentUid();
                        userInfo.setUid(uid);
                        // bindToLifecycle drops the result if the activity ends first. On error
                        // the message is toasted and the screen stays open for another try.
                        UserModel.get().requestUpdateUserInfo(userInfo)
                                .compose(bindToLifecycle())
                                .doOnError(this::onSaveError)
                                .subscribe(savedUserInfo -> onSaveSuccess(contentReplace, savedUserInfo));
                    } else {
                        Snackbar.make(coordinatorLayout, "所填内容为空！", Snackbar.LENGTH_SHORT).show();
                    }
                }
            }

            private void onSaveSuccess(String nick, UserInfo savedUserInfo) throws Throwable {
                Intent intent = new Intent();
                // The caller receives the stripped nickname under "contentNick", not the server's
                // copy in savedUserInfo.
                intent.putExtra("contentNick", nick);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }

            private void onSaveError(Throwable throwable) throws Throwable {
                toast(throwable.getMessage());
            }
        });
    }

    @Override
    public boolean isValid() {
        // True while the description text is at most 60 characters, the same bound as its input
        // filter.
        return contentEdit.length() <= 60;
    }

    private void initListeners() {

    }
}
