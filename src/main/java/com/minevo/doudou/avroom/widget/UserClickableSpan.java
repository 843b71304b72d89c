/*
 * Clickable text span tied to a user id: a click posts a ShowUserInfoDialog event on RxBus with
 * the id as a string. The span draws in a fixed ARGB color with no underline.
 */
package com.minevo.doudou.avroom.widget;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.minevo.xchat_android_core.room.bean.ShowUserInfoDialog;
import com.minevo.xchat_android_library.eventbus.RxBus;

public class UserClickableSpan extends ClickableSpan {
    private long userId;

    public UserClickableSpan(long userId) {
        this.userId = userId;
    }

    @Override
    public void onClick(View widget) {
        // An id of zero or less posts nothing.
        if (userId <= 0){
            return;
        }
        RxBus.getInstance().post(new ShowUserInfoDialog(String.valueOf(userId), -2));
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setColor(0xFFFEE057);
        ds.setUnderlineText(false);
    }
}
