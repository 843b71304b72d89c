package com.minevo.doudou.mvp;

import android.text.TextUtils;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Binding adapter that shows a record's time: a millisecond timestamp as "yyyy-MM-dd HH:mm",
 * any other text as it is.
 */
public class TimeTextBinder {

    public static final Companion Companion = new Companion();

    public static final class Companion {
        public void bindTime(TextView textView, String time) {
            if (TextUtils.isEmpty(time) || !TextUtils.isDigitsOnly(time)) {
                textView.setText(time);
                return;
            }
            textView.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
                    .format(new Date(Long.parseLong(time))));
        }
    }
}
