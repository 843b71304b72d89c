/*
 * A CountDownTimer that runs a resend countdown on a TextView. Each tick makes the view
 * unclickable and shows the remaining whole seconds plus a retry suffix, with the first two
 * characters in red. On finish it shows a retry label and makes the view clickable again. The
 * owner must call start().
 */
package com.minevo.doudou.ui.login;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

public class ClickableCountDownTimer extends CountDownTimer {

    private TextView textView;

    public ClickableCountDownTimer(TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        textView.setClickable(false);
        // Integer division truncates, so 59400 ms left shows as 59.
        textView.setText(millisUntilFinished / 1000 + "秒后重试");
        // The plain text just set is read back to build the spannable, and the second setText
        // below replaces it.
        SpannableString spannableString = new SpannableString(textView.getText().toString());
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.RED);
        // The span covers indices 0 and 1. For 59 that is both digits; for 9 it is the digit and
        // the first suffix character.
        spannableString.setSpan(colorSpan, 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
    }

    @Override
    public void onFinish() {
        textView.setText("重新获取");
        textView.setClickable(true);
    }
}
