/*
 * A TextView countdown like the clickable variant, but it uses setEnabled, which also switches the
 * view's disabled look. Ticks show the remaining seconds and a retry suffix with the first two
 * characters red. onFinish restores a retry label and enables the view. Screens here check that
 * label text to decide whether they may change the view's enabled state themselves.
 */
package com.minevo.doudou.ui.login;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

public class CountDownTimerButton extends CountDownTimer {

    private TextView textView;

    public CountDownTimerButton(TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        textView.setEnabled(false); //设置不能点击
        // For example, 42700 ms left gives 42, because the division truncates.
        textView.setText(millisUntilFinished / 1000 + "秒后重试");//设置倒计时时间
        SpannableString spannableString = new SpannableString(textView.getText().toString());
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.RED);
        // The span runs over indices 0 to 2 and covers the two digits of a two-digit count. With
        // one digit left, it also covers the next character.
        spannableString.setSpan(colorSpan, 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
    }

    @Override
    public void onFinish() {
        textView.setText("重新获取");
        // The view is enabled here whatever the phone field holds. The screen's watcher only takes
        // over again on the next edit.
        textView.setEnabled(true);
    }
}
