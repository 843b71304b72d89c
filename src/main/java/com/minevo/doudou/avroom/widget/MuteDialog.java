/*
 * Centered dialog fragment in which a moderator enters a reason and a duration in hours to mute a
 * user in a room. newInstance packs the room and target uids into arguments, and onAttach reads
 * them back. onViewCreated binds the views, fills the title and the reason counter, then attaches
 * listeners. The duration watcher normalizes the typed text and keeps the parsed value in
 * durationHours, which checkInput and the submit click read later. On submit the hours are
 * converted to seconds and sent through PublicChatHallModel.addMute, and the dialog closes at
 * once.
 */
package com.minevo.doudou.avroom.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.minevo.doudou.R;
import com.minevo.xchat_android_core.auth.AuthModel;
import com.minevo.xchat_android_core.bean.response.ServiceResult;
import com.minevo.xchat_android_core.public_chat_hall.model.PublicChatHallModel;
import com.minevo.xchat_android_core.user.UserModel;
import com.minevo.xchat_android_core.user.bean.UserInfo;
import com.minevo.xchat_android_library.utils.ToastUtils;

import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.Locale;

public class MuteDialog extends DialogFragment implements View.OnClickListener {

    private TextView titleText;
    private EditText reasonEdit;
    private TextView reasonLengthText;
    private EditText durationEdit;
    private TextView submitText;
    private ImageView closeIcon;

    private long roomUid;
    private long targetUid;

    /**
     * Hours parsed from the duration field by its watcher; it stays 0 for empty, "0", "0." or "."
     * input, which checkInput treats as missing.
     */
    private double durationHours;
    private String durationLimitMessage;

    private void initViews(View view) {
        titleText = view.findViewById(R.id.tv_title);
        closeIcon = view.findViewById(R.id.iv_close);
        reasonEdit = view.findViewById(R.id.edit_reason);
        reasonLengthText = view.findViewById(R.id.tv_reason_text_length_hint);
        durationEdit = view.findViewById(R.id.edit_duration);
        submitText = view.findViewById(R.id.tv_submit);
    }

    private void initData() {
        // The upper bound 12 * 60 = 720 is in hours here, the same cap the duration watcher and
        // checkInput apply.
        durationLimitMessage = String.format(Locale.getDefault(), "时长必须在 0 到 %d 小时之间", 12 * 60);

        // If no cached user is found, the title keeps its layout text; an empty nick leaves just
        // the prefix.
        UserInfo info = UserModel.get().getCacheUserInfoByUid(targetUid, true);
        if (info != null) {
            titleText.setText(String.format("禁言  %s",
                    TextUtils.isEmpty(info.getNick()) ? "" : info.getNick()));
        }
        // The counter starts at 0 of 20, and the reason watcher refreshes it on every edit.
        reasonLengthText.setText(String.format(Locale.getDefault(), "%d/%d", 0, 20));
    }

    private void initListeners() {
        closeIcon.setOnClickListener(this);
        submitText.setOnClickListener(this);
        reasonEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int len = s.length();
                reasonLengthText.setText(String.format(Locale.getDefault(), "%d/%d", len, 20));
            }
        });
        durationEdit.addTextChangedListener(new TextWatcher() {
            // These hold the current text split at its dot and are recomputed on each change that
            // contains one; decimalPart keeps the dot itself.
            private String integerPart, decimalPart;
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A leading dot is turned into "0." with the cursor moved to the end; the setText
                // call re-enters this watcher with the new text.
                if (start == 0 && s.toString().startsWith(".")) {
                    durationEdit.setText("0.");
                    durationEdit.setSelection(durationEdit.getText().toString().length());
                }

                // A leading zero may only be followed by a dot, so "05" is reset to "0" with a
                // toast, while "0.5" passes.
                if (s.toString().startsWith("0") && s.length() > 1 && s.charAt(1) != '.') {
                    ToastUtils.showToast("0后面只能是小数点");
                    durationEdit.setText("0");
                    durationEdit.setSelection(durationEdit.getText().toString().length());
                }

                if (s.toString().contains(".")) {
                    // The loop does not break, so with several dots the split is taken at the last
                    // one.
                    for (int i = 0; i < s.length(); i++) {
                        char ch = s.charAt(i);
                        if (ch == '.') {
                            integerPart = s.toString().substring(0, i);
                            decimalPart = s.toString().substring(i);
                        }
                    }

                    // decimalPart includes the dot, so at most one decimal digit is kept
                    if (!TextUtils.isEmpty(decimalPart) && decimalPart.length() > 2) {
                        // For "3.45", integerPart is "3" and decimalPart is ".45", so the field
                        // becomes "3.4".
                        durationEdit.setText(String.format("%s%s", integerPart, decimalPart.substring(0, 2)));
                        durationEdit.setSelection(durationEdit.getText().toString().length());
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s != null && !TextUtils.isEmpty(s.toString())) {
                    // These partial values give no usable duration, so durationHours is zeroed and
                    // the field is left as typed.
                    if (s.toString().equals("0.") || s.toString().equals("0") || s.toString().equals(".")) {
                        durationHours = 0;
                        return;
                    }

                    // Values above 720 are clamped in the field itself; the resulting setText runs
                    // this watcher again, and that pass stores 720.
                    if (Double.parseDouble(durationEdit.getText().toString()) > 12 * 60) {
                        durationEdit.setText(String.valueOf(12 * 60));
                        durationEdit.setSelection(durationEdit.getText().length());
                    }
                }

                // The stored value is read from the field after any clamping, not from s.
                if (TextUtils.isEmpty(durationEdit.getText().toString())) {
                    durationHours = 0;
                } else {
                    durationHours = Double.parseDouble(durationEdit.getText().toString());
                }
            }
        });
    }

    /**
     * The factory stores both uids as fragment arguments, so onAttach can read them back,
     * including after the fragment is recreated.
     */
    public static MuteDialog newInstance (long roomUid, long targetUid) {
        Bundle bundle = new Bundle();
        bundle.putLong("roomUid", roomUid);
        bundle.putLong("targetUid", targetUid);
        MuteDialog dialog = new MuteDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * The checks run in order: empty reason, zero duration, then range. The first failure shows
     * its toast and returns false.
     */
    private boolean checkInput(String reason) {
        if (TextUtils.isEmpty(reason)) {
            ToastUtils.showToast("原因不能为空");
            return false;
        }

        if (durationHours == 0) {
            ToastUtils.showToast("时长不能为空");
            return false;
        }

        if (durationHours > 12 * 60 || durationHours < 0) {
            ToastUtils.showToast(durationLimitMessage);
            return false;
        }

        return true;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Without arguments, both uids stay 0.
        if (this.getArguments() != null) {
            this.roomUid = this.getArguments().getLong("roomUid");
            this.targetUid = this.getArguments().getLong("targetUid");
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_close) {
            dismiss();
        } else if (id == R.id.tv_submit) {
            if (checkInput(reasonEdit.getText().toString())) {
                // Hours become whole seconds, truncated: 1.5 gives 5400 and 0.1 gives 360.
                long durationSeconds = (long)(durationHours * 60 * 60);
                PublicChatHallModel.get().addMute(roomUid, AuthModel.get().getCurrentUid(),
                        targetUid, durationSeconds, reasonEdit.getText().toString()).subscribe
                        (new SingleObserver<ServiceResult<Boolean>>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onSuccess(ServiceResult<Boolean> booleanServiceResult) {
                                ToastUtils.showToast("禁言成功");
                            }

                            @Override
                            public void onError(Throwable e) {
                                ToastUtils.showToast(e.getMessage());
                            }
                        });
                // dismiss runs right after subscribing, without waiting for success or error; the
                // result toasts come from the observer.
                dismiss();
            }
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The window is centered and spans the screen width, with its height fitting the content.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.CENTER;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
        return dialog;
    }

    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_public_chat_hall_mute, container, false);
        // The title bar is removed and the window background made transparent, so only the
        // inflated layout shows.
        this.getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (this.getDialog().getWindow() != null) {
            this.getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views must be bound first, because initData and initListeners use the fields set here.
        initViews(view);
        initData();
        initListeners();
    }

    public interface MuteListener {
        void onComplete();
    }
}
