/*
 * A bottom sheet in which the user picks a countdown length from a radio group, then asks
 * AvRoomModel to start it. ButterKnife binds the radio group and both buttons in onCreate, so
 * clicks reach onViewClicked only after the content view exists. Confirming maps the checked
 * button to 60, 180 or 300 seconds, or hands off to CustomTimeDialog. The countdown subscription
 * is kept in one field, and it is disposed when the window detaches.
 */
package com.minevo.doudou.avroom.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.minevo.doudou.R;
import com.minevo.xchat_android_core.room.model.AvRoomModel;
import com.minevo.xchat_android_core.statistic.StatUtil;
import com.minevo.xchat_android_library.utils.ToastUtils;

import io.reactivex.rxjava3.disposables.Disposable;

public class RoomClockDialog extends BottomSheetDialog {

    @BindView(R.id.radio_group)
    RadioGroup radioGroup;

    /**
     * Holds the subscription from the latest startCountdown call. It is disposed in
     * onDetachedFromWindow, so a result that arrives after the sheet leaves the window is not
     * delivered.
     */
    private Disposable disposable;

    public RoomClockDialog (Context context) {
        super ( context, R.style.ErbanBottomSheetDialog);
    }

    @Override
    protected void onCreate ( Bundle savedInstanceState ) {
        super.onCreate ( savedInstanceState );
        setContentView (R.layout.dialog_room_clock);
        // Binding must come after setContentView, because the binder looks up radio_group,
        // tv_cancel and tv_ok as required views and throws if any is absent.
        ButterKnife.bind(this, this);
        setCanceledOnTouchOutside ( true );
        // Keeps the collapsed state reachable and lets the behavior derive the peek height from
        // the content.
        getBehavior ().setSkipCollapsed(false);
        getBehavior ().setPeekHeight(BottomSheetBehavior.PEEK_HEIGHT_AUTO);
        // 设置背景透明,也可以在style设置 <item name="android:windowBackground">@android:color/transparent</item>
        WindowManager.LayoutParams lp = getWindow ().getAttributes ();
        // The window fills the screen, with a transparent background and no dim, so only the
        // sheet's own layout shows over the room.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow ().setBackgroundDrawable ( new ColorDrawable (0));
        getWindow ().setAttributes ( lp );
        getWindow ().setDimAmount (0);
    }

    @Override
    public void onDetachedFromWindow () {
        super.onDetachedFromWindow ();
        // Stays null until a fixed-length option has been confirmed.
        if (null != disposable) {
            disposable.dispose ();
        }
    }

    @OnClick({R.id.tv_cancel, R.id.tv_ok})
    public void onViewClicked(View view) {
        switch (view.getId ()) {
            case R.id.tv_cancel:
                dismiss ();
                break;
            case R.id.tv_ok:
                // With nothing checked, getCheckedRadioButtonId returns -1, which falls to
                // default, so confirming does nothing and the sheet stays open.
                switch(radioGroup.getCheckedRadioButtonId ()) {
                    case R.id.rb_time_1:
                        startCountdown(60);
                        break;
                    case R.id.rb_time_3:
                        startCountdown(180);
                        break;
                    case R.id.rb_time_5:
                        startCountdown(300);
                        break;
                    case R.id.rb_time_x:
                        // The custom option opens a separate dialog and closes this one without
                        // calling startCountdown here.
                        new CustomTimeDialog(getContext()).show();
                        dismiss();
                        break;
                    default:
                        break;
                }
                break;
        }
    }

    /**
     * time is in seconds, as chosen in onViewClicked. The sheet closes only on a successful
     * emission. On error it stays open and toasts the error message.
     */
    private void startCountdown(int time) {
        StatUtil.onEvent("room_countdown_click", "语音房_麦位倒计时点击确认按钮");
        disposable = AvRoomModel.get ().startCountdown (time)
                .subscribe (s -> {
                    onCountdownStarted (s);
                }, e -> {
                    ToastUtils.showToast (e.getMessage ());
                });
    }

    private void onCountdownStarted(String s) throws Throwable {
        dismiss ();
    }

}
