/*
 * Shows a rank notice at the top of the screen and closes it after a fixed five seconds. Tapping
 * the rank text opens a user profile or a room, depending on the rank type in the data.
 */
package com.minevo.doudou.ui.widget.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;
import androidx.databinding.DataBindingUtil;

import com.minevo.doudou.UserProfileLauncher;
import com.minevo.doudou.databinding.DialogGiftAllServiceRankBinding;
import com.minevo.doudou.R;
import com.minevo.doudou.avroom.activity.AVRoomActivity;
import com.minevo.xchat_android_core.noble.AllServiceRankProtocol;

import java.util.concurrent.TimeUnit;

/**
 * Extends AppCompatDialog directly, not GiftAllServiceDialog. It has its own layout and a left-side window
 * animation.
 */
public class GiftAllServiceRankDialog extends AppCompatDialog {
    /**
     * Rank notice to show. When it is null the layout is left unbound, no timer starts and the
     * text has no click handler.
     */
    private AllServiceRankProtocol.DataBean data;
    private DialogGiftAllServiceRankBinding binding;

    public GiftAllServiceRankDialog(@NonNull Context context, AllServiceRankProtocol.DataBean data) {
        super(context);
        this.data = data;
    }

    /**
     * Timer callback; dismisses without checking the host, unlike the gift dialogs'
     * dismissIfValid.
     */
    private void dismissAfterDelay(Long aLong) throws Throwable {
        this.dismiss();
    }

    /**
     * Types 1 and 2 open the profile of targetUid. Type 4 treats targetUid as a room id and opens
     * that room. Any other type, such as 3, does nothing.
     */
    private void onRankClick(View v) {
        switch (data.getNoticeRankType()) {
            case 1:
            case 2:
                UserProfileLauncher.start(getContext(), data.getTargetUid());
                break;
            case 4:
                AVRoomActivity.startRoomDefault(getContext(), data.getTargetUid());
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_gift_all_service_rank, null);
        setContentView(view.getRootView());
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        binding = DataBindingUtil.bind(view);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(0));
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.dimAmount = 0.0f;
            lp.gravity = Gravity.TOP;
            lp.x = 0;
            // Pinned to the very top of the screen, full width, with no dim.
            lp.y = 0;
            // Touches outside the window reach the activity behind, which also keeps focus.
            window.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
            window.setAttributes(lp);

            window.setWindowAnimations(R.style.anim_left);
        }

        if (data != null) {
            binding.setData(data);
            // Closes the notice 5 seconds after onCreate.
            io.reactivex.rxjava3.core.Observable.timer(5L, TimeUnit.SECONDS).subscribe(this::dismissAfterDelay);
            binding.rankText.setOnClickListener(this::onRankClick);
        }
    }
}
