/*
 * Shows a gift notice in a full-width, undimmed window pinned 62dp below the top of the screen,
 * bound to one gift data bean. Touches outside the window pass through to the screen behind.
 * Tapping the receiver nick opens the room named in the data. The subclasses reuse the stored data
 * and level fields but inflate their own layouts in their own onCreate.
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

import com.minevo.doudou.databinding.DialogGiftAllServiceBinding;
import com.minevo.doudou.R;
import com.minevo.doudou.avroom.activity.AVRoomActivity;
import app.common.util.DisplayUtils;
import com.minevo.xchat_android_core.noble.AllServiceGiftProtocol;

public class GiftAllServiceDialog extends AppCompatDialog {
    /**
     * Gift notice to display; may be null, in which case onCreate shows the layout unbound.
     */
    protected AllServiceGiftProtocol.DataBean data;
    /**
     * Notice tier; starts at 1, and the level-one subclass sets it to 1 again.
     */
    protected int level = 1;
    private DialogGiftAllServiceBinding binding;

    public GiftAllServiceDialog(@NonNull Context context, AllServiceGiftProtocol.DataBean data) {
        // Theme id 0 lets AppCompatDialog fall back to the context's default dialog theme.
        this(context, 0);
        this.data = data;
    }

    public GiftAllServiceDialog(@NonNull Context context, int themeResId, AllServiceGiftProtocol.DataBean data) {
        super(context, themeResId);
        this.data = data;
    }

    public GiftAllServiceDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    private void onEnterRoomClick(View v) {
        // Opens the room by getRoomUid, as the level-two dialog does.
        AVRoomActivity.startRoomDefault(getContext(), data.getRoomUid());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_gift_all_service, null);
        setContentView(view.getRootView());
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        binding = DataBindingUtil.bind(view);

        Window window = getWindow();
        if (window != null) {
            // A transparent background and zero dim leave only the layout's own drawing visible
            // over the activity.
            window.setBackgroundDrawable(new ColorDrawable(0));
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.dimAmount = 0.0f;
            lp.gravity = Gravity.TOP;
            lp.x = 0;
            // 62dp converted to pixels for this device.
            lp.y = DisplayUtils.dp2px(getContext(), 62);

            // Not focusable keeps input focus with the activity behind; not touch-modal sends
            // touches outside the window to that activity instead of blocking them.
            window.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
            window.setAttributes(lp);

            window.setWindowAnimations(R.style.anim_right_in);
        }


        // Without data the click listener and binding are skipped, so tapping the nick does
        // nothing.
        if (data != null) {
            binding.receiverNick.setOnClickListener(this::onEnterRoomClick);
            binding.setData(data);
        }
    }
}
