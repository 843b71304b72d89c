/*
 * Shows a top-of-screen gift notice whose optional message scrolls right to left across the full
 * screen width, and which closes itself after the data's stay time. onCreate reads the screen
 * width from the window's display, starts the auto-dismiss timer and registers slideInMessage to
 * run when the dialog is shown. Tapping the receiver nick opens the room by roomUid, and the nick
 * is hidden when roomUid is 0.
 */
package com.minevo.doudou.ui.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.minevo.doudou.databinding.DialogGiftAllServiceLevelTwoBinding;
import com.minevo.doudou.R;
import com.minevo.doudou.avroom.activity.AVRoomActivity;
import com.minevo.doudou.base.BaseActivity;
import com.minevo.xchat_android_core.noble.AllServiceGiftProtocol;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

public class GiftAllServiceLevelTwoDialog extends GiftAllServiceDialog {

    private DialogGiftAllServiceLevelTwoBinding binding;
    private Disposable timer;

    private Context context;

    /**
     * Display width in pixels, read in onCreate; stays 0 if the window is null.
     */
    private float screenWidth;

    public GiftAllServiceLevelTwoDialog(@NonNull Context context, AllServiceGiftProtocol.DataBean data) {
        super(context, data);
        this.context = context;
    }

    /**
     * Dismisses only when the context is a BaseActivity whose isValid() is true; otherwise the
     * dialog stays open.
     */
    private void dismissIfValid(Long aLong) throws Throwable {
        if (this.context instanceof BaseActivity && ((BaseActivity) context).isValid()) {
            this.dismiss();
        }
    }

    private void onEnterRoomClick(View v) {
        AVRoomActivity.startRoomDefault(getContext(), data.getRoomUid());
    }

    /**
     * Runs from the show listener. The message scrolls only when isSendMsg is true and msg is not
     * the empty string; otherwise the view is removed from the layout.
     */
    private void slideInMessage(DialogInterface dialog) {
        if (data.isSendMsg() && !Objects.equals(data.getMsg(), "")) {
            // Starts the view just past the right edge of the screen.
            binding.giftCount.setX(screenWidth);

            // Moving by screen width plus view width ends with the view fully past the left edge.
            // For example, a 1080 px screen and a 300 px view move 1380 px. The duration is
            // notifyStaySecond × 1000 ms, so 5 seconds gives 5000 ms at constant speed.
            binding.giftCount.animate()
                .translationXBy(-(screenWidth+binding.giftCount.getWidth()))
                .setDuration((long) (data.getNotifyStaySecond() * 1000f))
                .setInterpolator(new LinearInterpolator())
                .start();

        } else {
            binding.giftCount.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_gift_all_service_level_two, null);
        setContentView(view.getRootView());
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        binding = DataBindingUtil.bind(view);

        Window window = getWindow();

        Point point = new Point();

        if (window != null) {

            window.setBackgroundDrawable(new ColorDrawable(0));
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.dimAmount = 0.0f;
            lp.gravity = Gravity.TOP;
            lp.x = 0;
            lp.y = 0;
            window.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
            window.setAttributes(lp);

            window.setWindowAnimations(R.style.anim_right_in);

            Display display = window.getWindowManager().getDefaultDisplay();
            // getSize fills point with the display size in pixels; only x is used.
            display.getSize(point);

            screenWidth = point.x;
        }

        if (data != null) {
            binding.receiverNick.setOnClickListener(this::onEnterRoomClick);
            // Fires once after notifyStaySecond seconds, with any fraction dropped, and calls
            // dismissIfValid.
            timer = io.reactivex.rxjava3.core.Observable.timer((long) data.getNotifyStaySecond(), TimeUnit.SECONDS).subscribe(this::dismissIfValid);
            binding.setData(this.data);
            // A roomUid of 0 has no room to open, so the nick link is hidden.
            binding.receiverNick.setVisibility(data.getRoomUid() == 0 ? View.GONE : View.VISIBLE);
            // The animation runs when the dialog is shown, using the width read above.
            setOnShowListener(this::slideInMessage);
        }
    }


    @Override
    public void onDetachedFromWindow() {
        if (timer != null) {
            // Cancels a pending auto-dismiss once the dialog leaves the window.
            timer.dispose();
            timer = null;
        }

        super.onDetachedFromWindow();
    }
}
