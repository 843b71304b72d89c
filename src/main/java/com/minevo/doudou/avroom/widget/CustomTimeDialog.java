/*
 * A dialog that takes a countdown length in minutes, capped at 60 while typing. On confirm it
 * converts the length to seconds and asks AvRoomModel to start a room countdown. It dismisses
 * itself on success and shows the error message on failure. onCreate binds the views, attaches
 * this class as the text watcher and opens the soft keyboard, and onStart sizes and dims the
 * window.
 */
package com.minevo.doudou.avroom.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.minevo.doudou.R;
import com.minevo.xchat_android_core.room.model.AvRoomModel;
import com.minevo.xchat_android_core.statistic.StatUtil;
import com.minevo.xchat_android_library.utils.ToastUtils;

import io.reactivex.rxjava3.disposables.Disposable;

public class CustomTimeDialog extends AppCompatDialog implements TextWatcher {

    @BindView(R.id.edit_time)
    EditText editTime;

    private Unbinder unbinder;
    /**
     * Pending countdown request. It is disposed on detach so a late reply cannot dismiss a dialog
     * that has already gone.
     */
    private Disposable timeDisposable;

    public CustomTimeDialog(Context context) {
        super(context, R.style.dialog_soft_input_show);
    }

    /**
     * Records a statistics event first, then subscribes. Success goes to onCountdownStarted and
     * failure to a toast of the error's message, leaving the dialog open.
     */
    private void startCountdown(int time) {
        StatUtil.onEvent("room_countdown_click", "语音房_麦位倒计时点击确认按钮");
        timeDisposable = AvRoomModel.get().startCountdown(time)
                .subscribe(this::onCountdownStarted,
                        throwable -> ToastUtils.showToast(throwable.getMessage()));
    }

    /**
     * The result string is ignored. Any success just closes the dialog.
     */
    private void onCountdownStarted(String result) throws Throwable {
        dismiss();
    }


    /**
     * Required by TextWatcher. Only afterTextChanged acts.
     */
    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Empty text, such as after clearing the field, is allowed and not capped.
        String input = editable.toString();
        if (TextUtils.isEmpty(input)) {
            return;
        }
        int time = Integer.valueOf(input);
        // Typing 75 replaces the text with 60 and puts the cursor after its two characters. The
        // setText call fires this method again with 60, which passes the check, so the update does
        // not loop.
        if (time > 60) {
            editTime.setText("60");
            editTime.setSelection(2);
            ToastUtils.showToast("最长不能超过60分哦~");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_fragment_custom_time);
        unbinder = ButterKnife.bind(this, this);
        editTime.addTextChangedListener(this);
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Opened right after binding so the keyboard appears with the dialog.
        imm.showSoftInput(editTime, InputMethodManager.SHOW_FORCED);

    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Only the request is disposed. unbind is called unconditionally, so onCreate must have
        // run before detach.
        if (timeDisposable != null) {
            timeDisposable.dispose();
        }
        unbinder.unbind();
    }

    @Override
    protected void onStart() {
        super.onStart();
        Window window = getWindow();
        if (window != null) {
            window.addFlags(WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON);
            //去掉dialog默认的padding
            window.setBackgroundDrawable(new ColorDrawable(0));
            WindowManager.LayoutParams lp = window.getAttributes();
            // Width comes from ScreenUtil and height wraps the content. The window is centred with
            // no offset and dims what is behind it to half.
            lp.width = ScreenUtil.getDialogWidth();
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.dimAmount = 0.5f;
            lp.gravity = Gravity.CENTER;
            lp.x = 0;
            lp.y = 0;
            window.setAttributes(lp);
        }
    }

    @OnClick({R.id.tv_cancel, R.id.tv_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_ok:
                String time = editTime.getText().toString();
                if (TextUtils.isEmpty(time)) {
                    ToastUtils.showToast("请输入倒计时时间!");
                    return;
                }
                int timeInt = Integer.parseInt(time);
                // Zero minutes is rejected like empty input. Example: 5 minutes becomes 300
                // seconds.
                if (timeInt == 0) {
                    ToastUtils.showToast("请输入倒计时时间!");
                    return;
                }
                // 分钟转换为秒
                startCountdown(timeInt * 60);
                break;
        }
    }
}
