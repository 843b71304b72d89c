/*
 * Shows a full-screen, transparent, unfocusable overlay announcing a gift, built from the data
 * bean passed to the superclass. onCreate inflates and binds the layout and sizes the window. It
 * loads whichever optional images the bean names and starts a timer that dismisses the dialog
 * after notifyStaySecond seconds. It also registers a show listener that slides the message text
 * across the screen over the same span. The gift image opens the sender's room, the close button
 * dismisses, and the pending timer is disposed when the dialog leaves the window.
 */
package com.minevo.doudou.ui.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;

import androidx.databinding.DataBindingUtil;

import com.minevo.doudou.R;
import com.minevo.doudou.avroom.activity.AVRoomActivity;
import com.minevo.doudou.base.BaseActivity;
import com.minevo.doudou.databinding.DialogGiftAllServiceLevelThreeBinding;
import com.minevo.doudou.image.ImageLoader;
import com.minevo.xchat_android_core.noble.AllServiceGiftProtocol;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

/**
 * 所有房间通用礼物dialog
 */
public class AllServiceGiftDialog extends GiftAllServiceDialog {
    /**
     * Kept so the timed dismissal can check that the host is a live BaseActivity before
     * dismissing.
     */
    private Context hostContext;
    /**
     * Set in onCreate only when a window exists; otherwise it stays 0 and the message slide starts
     * at x = 0.
     */
    private float screenWidth;
    private Disposable timerDisposable;
    private DialogGiftAllServiceLevelThreeBinding binding;


    public AllServiceGiftDialog(Context context,
                                AllServiceGiftProtocol.DataBean data) {
        super(context, R.style.FullScreenDialog, data);
        hostContext = context;
    }

    private void onRoomClick(View view) {
        AVRoomActivity.startRoomDefault(getContext(), data.getRoomUid());
    }

    private void onCloseClick(View view) {
        dismiss();

    }

    /**
     * Called once by the timer. It dismisses only when the host context is a BaseActivity
     * reporting isValid; with any other context the dialog stays until closed by hand.
     */
    private void onAutoDismiss(Long item) throws Throwable {
        if (!(hostContext instanceof BaseActivity) || !((BaseActivity) hostContext).isValid()) {
            return;
        }
        dismiss();
    }

    /**
     * Runs after the dialog is shown, so giftMsg already has a measured width. Example:
     * screenWidth 1080, message width 600 and notifyStaySecond 5 move it by -1680 px over 5000 ms,
     * from x 1080 to -600, fully off the left edge. A null msg is not equal to "", so it still
     * animates.
     */
    private void startNotifyAnimation(DialogInterface it) {
        if (data.isSendMsg() && !Objects.equals(data.getMsg(), "")) {
            binding.giftMsg.setX(screenWidth);
            binding.giftMsg.animate()
                    .translationXBy(-(screenWidth + binding.giftMsg.getWidth()))
                    .setDuration((long) data.getNotifyStaySecond() * 1000L)
                    .setInterpolator(new LinearInterpolator())
                    .start();
        } else {
            binding.giftMsg.setVisibility(View.GONE);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come before setContentView, or the window feature request fails.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_gift_all_service_level_three, null);
        setContentView(view.getRootView());
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        binding = DataBindingUtil.bind(view);
        Window window = getWindow();
        Point realSize = new Point();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            params.dimAmount = 0f;
            params.gravity = Gravity.TOP;
            params.x = 0;
            params.y = 0;
            // These flags keep focus with the activity behind and let touches outside the dialog's
            // views reach it. Together with zero dim and a transparent background, the activity
            // stays usable under the overlay.
            window.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
            window.setAttributes(params);
            window.setWindowAnimations(R.style.anim_fade);
            // The display width is the start and travel distance of the message slide.
            Display display = window.getWindowManager().getDefaultDisplay();
            display.getSize(realSize);
            screenWidth = realSize.x;
        }

        // With null data, no click listener, timer or show listener is set, so the dialog closes
        // only by back press or outside touch.
        if (data != null) {
            binding.giftClose.setOnClickListener(this::onCloseClick);
            binding.giftImage.setOnClickListener(this::onRoomClick);
            // Emits once after notifyStaySecond seconds, the same span as the message slide, so
            // the slide ends as the dialog closes.
            timerDisposable = io.reactivex.rxjava3.core.Observable.timer((long) data.getNotifyStaySecond(), TimeUnit.SECONDS)
                    .subscribe(this::onAutoDismiss);
            // Each image is optional; an empty URL leaves that view with its layout default.
            if (!TextUtils.isEmpty(data.getBaseImg())) {
                ImageLoader.setBackground(getContext(), data.getBaseImg(), R.drawable.all_service_gift_level_three_background, binding.rootLayout);
            }
            if (!TextUtils.isEmpty(data.getCloseImg())) {
                ImageLoader.loadUrl(getContext(), data.getCloseImg(), binding.giftClose);
            }
            if (!TextUtils.isEmpty(data.getFloatImg())) {
                ImageLoader.setBackground(getContext(), data.getFloatImg(), R.drawable.all_service_gift_message_level_three_background, binding.giftMsg);
            }
            if (!TextUtils.isEmpty(data.getGiveImg())) {
                ImageLoader.loadUrl(getContext(), data.getGiveImg(), binding.giftBadge);
            }
            if (!TextUtils.isEmpty(data.getGotoImg())) {
                ImageLoader.loadUrl(getContext(), data.getGotoImg(), binding.giftImage);
            }
            binding.setData(data);

            // A roomUid of 0 means there is no room to open; INVISIBLE keeps the image's space in
            // the layout.
            binding.giftImage.setVisibility(data.getRoomUid() == 0L ? View.INVISIBLE : View.VISIBLE);
            setOnShowListener(this::startNotifyAnimation);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // Stops a pending auto-dismiss from firing after detach; nulling it makes a second detach
        // a no-op.
        if (timerDisposable != null) {
            timerDisposable.dispose();
            timerDisposable = null;
        }
        super.onDetachedFromWindow();
    }
}
