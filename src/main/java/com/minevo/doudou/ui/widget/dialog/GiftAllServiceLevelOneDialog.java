/*
 * Shows a top-of-screen gift notice that closes itself after the number of seconds given in the
 * data. onCreate builds its own layout and window instead of the parent's and starts an RxJava
 * timer. onDetachedFromWindow disposes that timer so it cannot fire after the dialog has left the
 * screen. The timer closes the dialog only while the host activity reports itself valid.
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
import androidx.databinding.DataBindingUtil;

import com.minevo.doudou.databinding.GiftAllServiceLevelBinding;
import com.minevo.doudou.R;
import com.minevo.doudou.base.BaseActivity;
import com.minevo.xchat_android_core.noble.AllServiceGiftProtocol;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class GiftAllServiceLevelOneDialog extends GiftAllServiceDialog {
    private GiftAllServiceLevelBinding binding;
    /**
     * Pending auto-dismiss subscription; null before onCreate and after detaching.
     */
    private Disposable dismissTimer;

    /**
     * Kept so the host activity's state can be checked when the timer fires.
     */
    private Context context;

    public GiftAllServiceLevelOneDialog(@NonNull Context context, AllServiceGiftProtocol.DataBean data) {
        super(context, data);
        this.level = 1;
        this.context = context;
    }

    /**
     * Called once by the timer. If the context is not a BaseActivity, or isValid() is false, the
     * dialog is left open.
     */
    private void dismissIfValid(Long aLong) throws Throwable {
        if (this.context instanceof BaseActivity && ((BaseActivity) context).isValid()) {
            this.dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_gift_all_service_level_one, null);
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
            // Unlike the parent, the window sits flush at the top edge.
            lp.y = 0;
            window.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
            window.setAttributes(lp);

            window.setWindowAnimations(R.style.anim_right_in);
        }

        if ((this.data) != null) {
            // Emits once after notifyStaySecond seconds; the long cast drops any fraction, so 3.9
            // would give 3 seconds.
            dismissTimer =
                io.reactivex.rxjava3.core.Observable.timer((long) data.getNotifyStaySecond(), TimeUnit.SECONDS).subscribe(this::dismissIfValid);

            binding.setData(this.data);
        }
    }


    @Override
    public void onDetachedFromWindow() {
        if (dismissTimer != null) {
            // Disposing stops a timer that has not yet fired; setting the field to null makes a
            // second detach a no-op.
            dismissTimer.dispose();
            dismissTimer = null;
        }

        super.onDetachedFromWindow();
    }
}
